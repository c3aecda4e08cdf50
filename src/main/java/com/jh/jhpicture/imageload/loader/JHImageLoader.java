package com.jh.jhpicture.imageload.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The picture loader of the jhpicture component, on Glide.
 */
public class JHImageLoader {

	/** Sets Glide up (with the GlideModules the manifest names) for the application. */
	public static void init(Context context) {
		Glide.get(context.getApplicationContext());
	}
}
