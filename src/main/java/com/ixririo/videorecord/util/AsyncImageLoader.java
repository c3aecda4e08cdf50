/*
 * Grabs a thumbnail frame from a video path on a fixed pool of ten worker threads and hands it to
 * a callback. loadImage creates a Handler bound to the calling thread, so that thread needs a
 * Looper. It then queues a task that reads a frame with MediaMetadataRetriever, re-encodes it as
 * PNG and decodes a quarter-scale copy. A successful bitmap is posted to that Handler, which calls
 * the callback on the calling thread. shutDownThreadPool nulls the pool, so loadImage must not be
 * called after it.
 */
package com.ixririo.videorecord.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ixririo.publiccomponent.view.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
public class AsyncImageLoader
{
	  // 线程池
	  private ExecutorService threadPools = null;
	
	  // 最大线程数
	  private final static int MAX_THREAD_NUM = 10;
	  
	  private final static int MSG_WHAT = 111;
	  
	  private final static int QUALITY = 100;
	  
	  private final static int SAMPLE_SIZE = 4;
	  

	  public AsyncImageLoader()
	  {
	    // 初始化线程池
	    threadPools = Executors.newFixedThreadPool(MAX_THREAD_NUM);
	  }

	  /**
	   * 异步获取视频缩略图
	   * @param imageView imageView
	   * @param imageUrl 视频地址
	   * @param imageDownloadedCallBack 回调
	   */
	  public Bitmap loadImage(final RoundedImageView imageView, final String imageUrl, final ImageDownloadedCallBack imageDownloadedCallBack)
	  {
	    // A null or empty path returns at once; no task runs and the callback is never called.
	    if (imageUrl == null || imageUrl.equals(""))
	    {
	      return null;
	    }

	    // UI线程进行控件更新
	    final Handler handler = new Handler()
	    {
	      public void handleMessage(Message msg)
	      {
		        if (msg.what == MSG_WHAT && imageDownloadedCallBack != null)
		        {
		          Bitmap bitmap = (Bitmap) msg.obj;
		          imageDownloadedCallBack.onImageDownloaded(imageView, bitmap);
		        }
	      }
	    };

	    // 线程池中获取视频缩略图
	    Thread t = new Thread()
	    {
			@Override
			public void run() {
		  	
				Bitmap map = null;
		  		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		  		try {
		                  if (imageUrl != null) {
		                	  
		              		BitmapFactory.Options options = new BitmapFactory.Options();
		              		// A sample size of 4 decodes a quarter of each dimension, e.g. a
		              		// 1920x1080 frame becomes 480x270.
		              		options.inSampleSize = SAMPLE_SIZE;
		                	  
		                      retriever.setDataSource(imageUrl);
		                      // With a negative time, the retriever ignores position and option
		                      // and may return any frame it considers representative.
		                      Bitmap bitmap = retriever.getFrameAtTime(-1);
		                      ByteArrayOutputStream baos = new ByteArrayOutputStream();
		                      // PNG is lossless, so the quality value has no effect here.
		                      bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, baos);
		                      map =
		                      BitmapFactory.decodeByteArray(baos.toByteArray(), 0, 
		                              baos.toByteArray().length, options);

		                      // The full-size frame is freed once the smaller copy exists, so only
		                      // the scaled bitmap is kept.
		                      if (bitmap != null && !bitmap.isRecycled()) {
		                          bitmap.recycle();
		                      }
		                  }
		              } catch (IllegalArgumentException ex) {
		            	
		              } catch (RuntimeException ex) {

		              } finally {
		                  try {
		                      // Runs in finally so the retriever is released on success and on
		                      // every caught failure.
		                      retriever.release();
		                  } catch (Exception ex) {
	
		                  }
		              }
		                     
				// On any failure map stays null, nothing is posted and the callback never fires.
				if (map != null) {
					// 获取成功
					Message message = new Message();
					message.what = MSG_WHAT;
					message.obj = map;
					handler.sendMessage(message);
				}
			}
	    };

	    threadPools.execute(t);
	    // Always returns null; the bitmap arrives only through the callback.
	    return null;
	  }

	  // 关闭线程池
	  public void shutDownThreadPool()
	  {
	    if (threadPools != null)
	    {
	      threadPools.shutdown();
	      threadPools = null;
	    }
	  }

	  // imageview callback回调
	  public interface ImageDownloadedCallBack
	  {
	    public void onImageDownloaded(RoundedImageView imageView, Bitmap bitmap);
	  }
}
