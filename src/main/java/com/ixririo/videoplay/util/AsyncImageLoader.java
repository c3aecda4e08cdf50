/*
 * Grabs one frame from a video off the main thread, shrinks it and hands it back to a
 * caller-supplied callback. The constructor creates a fixed pool of ten threads, loadImage queues
 * one extraction task per call, and shutDownThreadPool stops the pool. Each task posts its result
 * to a Handler created inside loadImage, so the callback runs on the thread that called loadImage.
 * loadImage must only be called before shutDownThreadPool.
 */
package com.ixririo.videoplay.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.ixririo.publiccomponent.view.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(10)
public class AsyncImageLoader {
	
	/**
	 * Tasks beyond ten running at once wait in the pool's queue.
	 */
	private static final int MAX_THREAD_NUM = 10; // 最大线程数
	/**
	 * Marks result messages so the handler ignores anything else.
	 */
	private static final int MSG_WHAT = 111;
	private ExecutorService threadPools = null; // 线程池

	/**
	 * Each side is divided by four: a 1280x720 frame decodes to 320x180, one sixteenth of the
	 * pixels.
	 */
	private static final int SAMPLE_SIZE = 4; // 缩放倍数
	/**
	 * PNG is lossless, so Bitmap.compress ignores this value for the format used here.
	 */
	private static final int QUALITY = 100; // 质量

	/**
	 * 默认构造方法，构造过程中初始化线程池
	 */
	@TargetApi(10)
	public AsyncImageLoader() {

		threadPools = Executors.newFixedThreadPool(MAX_THREAD_NUM); // 最多10个线程的线程池

	}

	/**
	 * 视频截图生成完成后回调接口
	 */
	public interface ImageDownloadedCallBack {
		public void onImageDownloaded(RoundedImageView imageView, Bitmap bitmap);
	}

	/**
	 * 在线程池中异步截取视频的一帧并缩小，完成后通过回调接口在主线程传回图片。
	 * 本方法总是返回null
	 * 
	 * @param imageView
	 *            图片控件，原样传给回调接口
	 * @param imageUrl
	 *            视频地址
	 * @param imageDownloadedCallBack
	 *            截图完成后回调接口。截图完成后会调用该接口传递图片对象
	 */
	@SuppressLint("HandlerLeak")
	public Bitmap loadImage(final RoundedImageView imageView,
			final String imageUrl,
			final ImageDownloadedCallBack imageDownloadedCallBack) {
		if (imageUrl == null || imageUrl.equals("")) // 判断地址是否合法
			return null;

		// A Handler built without a Looper binds to the calling thread's Looper, so the caller
		// must be a Looper thread such as the main thread.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_WHAT) {
					if (imageDownloadedCallBack != null) {
						Bitmap bitmap = (Bitmap) msg.obj;

						imageDownloadedCallBack
								.onImageDownloaded(imageView, bitmap);
					}

				}
			}

		};
		// Only used as a Runnable; the pool's worker thread runs its run method.
		Thread thread = new Thread() {
			@Override
			public void run() {
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				
				Bitmap minBit =null;
				try {
					if (imageUrl != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = SAMPLE_SIZE;
						mmr.setDataSource(imageUrl);
						// A negative time asks for any representative frame; a null frame makes
						// compress throw NullPointerException, which the RuntimeException branch
						// absorbs, leaving minBit null.
						Bitmap bitmap = mmr.getFrameAtTime(-1);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY,
								baos);
						// The retriever returns a full-size frame, so it is re-encoded and decoded
						// again to apply inSampleSize.
						minBit = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
								baos.toByteArray().length, options);
						if (bitmap != null && bitmap.isRecycled())
							bitmap.isRecycled();
					}
				} catch (IllegalArgumentException ex) {
					
				} catch (RuntimeException ex) {
					
				} finally {
					// Released in finally so the retriever is freed whether extraction succeeded
					// or threw.
					try {
						mmr.release();
					} catch (Exception ex) {
						// Ignore failures while cleaning up.
					}
				}

				// Failed extractions send nothing, so the callback is never called for them.
				if(minBit!=null){
					Message msg = new Message();
					msg.what = MSG_WHAT;
					msg.obj = minBit;
					handler.sendMessage(msg);
				}
			}
		};

		threadPools.execute(thread);

		return null;
	}

	/**
	 * 当在应用关闭时需要释放资源时调用。主要是关闭线程池
	 */
	public void shutDownThreadPool() {
		// shutdown lets queued tasks finish; nulling the field makes a second call do nothing.
		if (threadPools != null) {
			threadPools.shutdown(); // 关闭线程池
			threadPools = null;
		}
	}
}
