/*
 * Contract for opening the image-text display screen for a given MediaDTO, with InterfaceName as
 * the string key for its implementation.
 */
package com.pelmedor.imagetextshowinterface.interfaces;

import android.content.Context;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public interface IImageTextShow {
	String InterfaceName = "IImageTextShow";
	/**
	 * 传递图文实体 跳转至图文展示Activity
	 * @param fromActivity
	 */
	void startImageTextShowActivity(Context fromActivity,MediaDTO media);
}
