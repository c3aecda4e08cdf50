package com.jh.jhpicture.imageload.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.jh.jhpicture.imageload.config.SingleConfig;

/**
 * The picture loader of the jhpicture component, on Glide.
 */
public class JHImageLoader {

	/** Sets Glide up (with the GlideModules the manifest names) for the application. */
	public static void init(Context context) {
		Glide.get(context.getApplicationContext());
	}

	/** Starts a picture load: JHImageLoader.with(context).url(url)....into(view). */
	public static SingleConfig.ConfigBuilder with(Context context) {
		return new SingleConfig.ConfigBuilder(context);
	}
}
