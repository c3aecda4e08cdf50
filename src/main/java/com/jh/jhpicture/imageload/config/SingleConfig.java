package com.jh.jhpicture.imageload.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.jh.jhpicture.ImageLoadStateListener;

/**
 * One picture load of JHImageLoader, on Glide: where from (url), how shown (scale 1 crops to
 * the view, 2 fits into it; round corners in dp, circle or square; a fixed width, the height
 * keeping the picture's ratio) and the pictures for loading and failure.
 */
public class SingleConfig {

	/** Told of the loaded bitmap, or that it couldn't be had. */
	public interface BitmapListener {
		void onSuccess(Bitmap bitmap);

		void onFail();
	}

	public static class ConfigBuilder {
		private final Context context;
		private String url;
		private int placeHolder;
		private int error;
		private int scale;
		private int cornerDp;
		private boolean circle;
		private boolean square;
		private int adaptWidth;
		private ImageLoadStateListener listener;

		public ConfigBuilder(Context context) {
			this.context = context;
		}

		public Context getContext() {
			return context;
		}

		public ConfigBuilder url(String url) {
			this.url = url;
			return this;
		}

		/** A drawable of the app as the picture. */
		public ConfigBuilder url(int resId) {
			return url("android.resource://" + context.getPackageName() + "/" + resId);
		}

		public ConfigBuilder placeHolder(int resId) {
			placeHolder = resId;
			return this;
		}

		public ConfigBuilder error(int resId) {
			error = resId;
			return this;
		}

		public ConfigBuilder scale(int scaleMode) {
			scale = scaleMode;
			return this;
		}

		public ConfigBuilder rectRoundCorner(int dp) {
			cornerDp = dp;
			return this;
		}

		public ConfigBuilder asCircle() {
			circle = true;
			return this;
		}

		public ConfigBuilder asSquare() {
			square = true;
			return this;
		}

		public ConfigBuilder toAdaptWidth(int width) {
			adaptWidth = width;
			return this;
		}

		public ConfigBuilder setLoadStateListener(ImageLoadStateListener listener) {
			this.listener = listener;
			return this;
		}

		/** Loads the picture only as a bitmap for the listener. */
		public void asBitmap(final BitmapListener bitmapListener) {
			Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
					bitmapListener.onSuccess(bitmap);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					bitmapListener.onFail();
				}
			});
		}

		/** Shows the picture in view (its background when it is not an ImageView). */
		public void into(final View view) {
			BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap();
			if (placeHolder != 0) {
				request = request.placeholder(placeHolder);
			}
			if (error != 0) {
				request = request.error(error);
			}
			if (scale == 1 || square || circle) {
				request = request.centerCrop();
			} else if (scale == 2) {
				request = request.fitCenter();
			}
			if (listener != null) {
				listener.onLoadStarted(url);
			}
			final ImageView image = view instanceof ImageView ? (ImageView) view : new ImageView(context);
			request.into(new BitmapImageViewTarget(image) {
				@Override
				public void getSize(SizeReadyCallback cb) {
					if (view == image) {
						super.getSize(cb);
					} else if (view.getWidth() > 0 && view.getHeight() > 0) {
						cb.onSizeReady(view.getWidth(), view.getHeight());
					} else {
						cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
					}
				}

				@Override
				protected void setResource(Bitmap bitmap) {
					RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
					d.setCircular(circle);
					if (!circle) {
						d.setCornerRadius(cornerDp * context.getResources().getDisplayMetrics().density);
					}
					if (adaptWidth > 0 && bitmap.getWidth() > 0) {
						view.getLayoutParams().width = adaptWidth;
						view.getLayoutParams().height = adaptWidth * bitmap.getHeight() / bitmap.getWidth();
						view.requestLayout();
					} else if (square && view.getWidth() > 0) {
						view.getLayoutParams().height = view.getWidth();
						view.requestLayout();
					}
					if (view == image) {
						image.setImageDrawable(d);
					} else {
						view.setBackgroundDrawable(d);
					}
					if (listener != null) {
						listener.onLoadSucceed(d);
					}
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					super.onLoadFailed(e, errorDrawable);
					if (listener != null) {
						listener.onLoadFailed(e);
					}
				}
			});
		}
	}
}
