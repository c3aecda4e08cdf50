/*
 * Declares one entry point that starts loading comment data for a publish time.
 */
package com.jh.news.mycomment.model;

import java.util.Date;

public interface IModelDeal {

	void getCommentData(Date PublishTime);
	
	
	
}
