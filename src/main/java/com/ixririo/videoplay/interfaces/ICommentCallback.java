/*
 * Passes a StoryComment together with the CreateCommentResponse of the sent comment to a single
 * callback method.
 */
package com.ixririo.videoplay.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.CreateCommentResponse;
import com.pelmedor.mvpPublicComponentInterface.model.StoryComment;

/**
 * 回复后增加
 */
public interface ICommentCallback {
	public void callBack(StoryComment storyComment,CreateCommentResponse sendComment);
}
