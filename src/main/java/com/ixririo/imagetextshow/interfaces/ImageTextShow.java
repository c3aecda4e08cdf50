/*
 * Lazily created singleton that satisfies the image-text show interface by forwarding each start
 * request to the activity's static starter.
 */
package com.ixririo.imagetextshow.interfaces;

import android.content.Context;

import com.ixririo.imagetextshow.activity.ImageTextShowActivity;
import com.pelmedor.imagetextshowinterface.interfaces.IImageTextShow;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public class ImageTextShow implements IImageTextShow {

	private static ImageTextShow inst;
	
	/**
	 * Creates the instance on the first call and hands back that same object on later calls.
	 */
	public static ImageTextShow getInstance() {
		if(inst == null)
			inst = new ImageTextShow();
		return inst;
	}

	@Override
	public void startImageTextShowActivity(Context context, MediaDTO mediaDTO) {
		ImageTextShowActivity.startImageTextShowActivity(context, mediaDTO);
	}
	
}
