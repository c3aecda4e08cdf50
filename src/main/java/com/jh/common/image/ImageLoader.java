package com.jh.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.pelmedor.commonlib.R;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.jh.common.cache.FileCache;

/**
 * Loads pictures by address into image views, through Glide (memory and disk cached).
 */
public class ImageLoader {

	private static ImageLoader instance;

	private final Context context;

	public ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * Shows the picture at url in the view, and defaultRes (a drawable id, or 0 or -1 for none)
	 * while it loads and when it can't be had.
	 */
	public static void load(Context context, ImageView imageView, String url, int defaultRes) {
		into(request(context, url, defaultRes), imageView);
	}

	/** The same, decoded at width by height pixels. */
	public static void load(Context context, ImageView imageView, String url, int defaultRes, int width, int height) {
		into(request(context, url, defaultRes).override(width, height), imageView);
	}

	/** load, with this loader's context. */
	public void load1(ImageView imageView, String url, int defaultRes) {
		load(context, imageView, url, defaultRes);
	}

	public void load1(ImageView imageView, String url, int defaultRes, int width, int height) {
		load(context, imageView, url, defaultRes, width, height);
	}

	private static DrawableRequestBuilder<String> request(Context context, String url, int defaultRes) {
		DrawableRequestBuilder<String> request = Glide.with(context).load(TextUtils.isEmpty(url) ? null : url);
		if (defaultRes > 0) {
			request = request.placeholder(defaultRes).error(defaultRes);
		}
		return request;
	}

	/**
	 * Loads into the view as into(ImageView) does, but Glide keeps its request under its own key,
	 * since callers tag their views with their own objects.
	 */
	private static void into(DrawableRequestBuilder<String> request, ImageView imageView) {
		if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
			request.centerCrop();
		} else if (imageView.getScaleType().name().startsWith("FIT_")) {
			request.fitCenter();
		}
		request.into(target(imageView));
	}

	private static GlideDrawableImageViewTarget target(ImageView imageView) {
		return new GlideDrawableImageViewTarget(imageView) {
			@Override
			public void setRequest(Request request) {
				view.setTag(R.id.image_request, request);
			}

			@Override
			public Request getRequest() {
				return (Request) view.getTag(R.id.image_request);
			}
		};
	}

	/** Stops a load into the view, so it no longer replaces what the view shows. */
	public static void cancelLoad(ImageView imageView) {
		Glide.clear(target(imageView));
	}

	/** Fetches the picture into the disk cache at width by height, from any thread. */
	public void preLoadImage(String url, int width, int height) {
		Glide.with(context).load(url).downloadOnly(width, height);
	}

	/** Drops the pictures held in memory. */
	public void clearLoad() {
		Glide.get(context).clearMemory();
	}

	/**
	 * Stops the loads that the page has under way; they start again when the page comes back to
	 * the front. A page already destroyed has none.
	 */
	public void clearTmpImageView(Context page) {
		if (page instanceof Activity && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				&& ((Activity) page).isDestroyed())) {
			Glide.with((Activity) page).pauseRequests();
		}
	}

	/**
	 * The picture at url decoded at width by height, from memory when held there; null when it
	 * can't be had. Not on the main thread.
	 */
	public Bitmap getBitmap(String url, int width, int height) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		MemoryCache memory = MemoryCache.getInstance(context);
		Bitmap bitmap = memory.get(url);
		if (bitmap == null && !TextUtils.isEmpty(url)) {
			try {
				bitmap = Glide.with(context).load(url).asBitmap().into(width, height).get();
				memory.put(url, bitmap);
			} catch (Exception e) {
				return null;
			}
		}
		return bitmap;
	}

	/** Empties the picture caches, in memory and on disk, and the files kept in FileCache. */
	public void clearCache() {
		MemoryCache.getInstance(context).clear();
		Glide.get(context).clearMemory();
		new Thread() {
			@Override
			public void run() {
				Glide.get(context).clearDiskCache();
				FileCache.getInstance(context).clear();
			}
		}.start();
	}
}
