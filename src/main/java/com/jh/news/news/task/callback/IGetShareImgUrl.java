/*
 * Receives the share picture URL, or an empty string when none was obtained.
 */
package com.jh.news.news.task.callback;

public interface IGetShareImgUrl {
	public void shareImgUrl(String imgUrl);
}
