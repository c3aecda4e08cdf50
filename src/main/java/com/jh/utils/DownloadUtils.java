/*
 * Downloads one fixed file to external storage and uploads a bundled database file, reporting
 * elapsed times and sizes to the Handler given at construction. downloadFile streams the URL into
 * filepath on a new thread and posts progress after every 20 reads, then a final message.
 * uploadFile uploads JHLiveStore.db from filepath; when that file is missing it first copies it
 * out of the assets on a background thread, and the upload starts from there. The messages are
 * told apart by their what codes: 3 for download, 2 for upload progress, 5 for upload done and 7
 * for upload failed. Nothing is sent while the handler is null.
 */
package com.jh.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {

	/**
	 * The directory sits under the external storage root; mkdir creates only the last level, so
	 * its parent must already exist.
	 */
	String sdcard = Environment.getExternalStorageDirectory() +"/";
	String filepath = sdcard + "jinhereds/";
	String urlString = "http://files.example/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=49e54e46-3e17-4ca4-8f03-db71fb8f9655/2017113016/3a0b3c06-4fc3-4539-83bf-02ab858fd526_20171130040441-6499.png";
	String upUrl = "http://upload.example/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
	URL url;

	TextView down, up;
	Context context;
	private Handler handler;

	public DownloadUtils(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 下载文件到SD卡的方法
	 */
	public void downloadFile() {
		Thread thread = new Thread(){
			@Override
			public void run() {
				super.run();
				HttpURLConnection conn = null;
				InputStream inputStream = null;
				OutputStream outputStream = null;
				try {
					// url is an instance field written by this thread, so downloads started on the
					// same instance share it.
					url = new URL(urlString);
					conn = (HttpURLConnection) url.openConnection();
					// 读取网络返回的数据流
					inputStream = conn.getInputStream();
					// HttpURLConnection returns -1 when the server sends no length; this value is
					// used only in the final message.
					int fileSize = conn.getContentLength();
					// 获取文件名称
					String fileName = urlString.substring(urlString.lastIndexOf("/") + 1);
					File dir = new File(filepath);
					if (!dir.exists()) {
						Log.e("DOWN", "去下载");
						dir.mkdir();
					}
					File file = new File(filepath + fileName);
					long downSTime = System.currentTimeMillis();
					// 以流的方式把网络的数据复制到本地
					outputStream = new FileOutputStream(file);
					int readLength = -1;
					int readTime = 0;
					byte[] bufer = new byte[1024];
					while ((readLength = inputStream.read(bufer)) != -1) {
						readTime ++;
						outputStream.write(bufer, 0, readLength);
						// Example: reads 20, 40 and 60 each post a message in which ioLength holds
						// the read count, not a byte total, and downTime holds the elapsed
						// milliseconds.
						if (readTime % 20 == 0) {
							long time = System.currentTimeMillis() - downSTime;
							sendDownHandle(time, readTime);
						}
					}
					// Closing here makes the final timing include the flush; the finally block
					// closes the streams again and also covers the exception path.
					outputStream.flush();
					outputStream.close();
					inputStream.close();
					long time = System.currentTimeMillis() - downSTime;
					sendDownHandle(time, fileSize);
				} catch (Exception e) {
					// A download failure is only printed; no failure message reaches the handler.
					e.printStackTrace();
				} finally {
					closeQuietly(outputStream);
					closeQuietly(inputStream);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * The long millisecond value widens to double for the bundle.
	 */
	private void sendDownHandle(double time, int size) {
		if (handler != null) {
			Message message = new Message();
			message.what = 3;
			Bundle bundle = new Bundle();
			bundle.putDouble("downTime", time);
			bundle.putInt("ioLength", size);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	private void sendUpHandle(double time, int size) {
		if (handler != null) {
			Message message = new Message();
			message.what = 2;
			Bundle bundle = new Bundle();
			bundle.putDouble("upTime", time);
			bundle.putInt("fileLength", size);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	private void sendUpFinishedHandle() {
		if (handler != null) {
			Message message = new Message();
			message.what = 5;
			handler.sendMessage(message);
		}
	}

	private void sendUpFailedHandle() {
		if (handler != null) {
			Message message = new Message();
			message.what = 7;
			handler.sendMessage(message);
		}
	}

	/**
	 * Close errors are printed, not rethrown, so cleanup in finally cannot replace the exception
	 * that caused it.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void uploadFile() {
		// The fixed name must match the asset that copyFilesFassets opens.
		String filename = filepath + "JHLiveStore.db";
 		File file = new File(filename);
		if (!file.exists()) {
			File f = new File(filepath);
			if (!f.exists()) {
				f.mkdir();
			}
			
			// The copy runs on its own thread, so in this branch uploadFile returns before the
			// upload starts.
			copyFilesFassets(context, filename);
		} else {
			uploadFileToServer(filename);
		}
	}
	
	private void uploadFileToServer(String filename) {
		final long startSTime = System.currentTimeMillis();
		// Any upload already queued in UpLoadService is cancelled before this one is queued.
		UpLoadService.getInstance().cancelAll();
		// The remote name is the text after the last '/', here "JHLiveStore.db".
		UpLoadService.getInstance().executeUploadTask(filename, filename.substring(filename.lastIndexOf("/") + 1), new UploadListener() {
			
			@Override
			public void success(String filePath, String uploadSrc) {
				Log.d("fk", "upload success");
				sendUpFinishedHandle();
			}
			
			@Override
			public void setUploadedSize(float uploadedSize) {
				Log.d("fk", "upload size : " + uploadedSize);
				long time = System.currentTimeMillis() - startSTime;
				// The float size is cut to an int for the message, so 1536.7 becomes 1536.
				sendUpHandle(time, (int)uploadedSize);
			}
			
			@Override
			public void setUpAllSize(float uploadedSize) {
				Log.d("fk", "upload all size : " + uploadedSize);
			}
			
			@Override
			public void failed(String filePath, Exception e) {
				Log.d("fk", "upload failed :: " + e.getMessage());
				sendUpFailedHandle();
			}
		});
	}
	
	private void copyFilesFassets(final Context context, final String newPath) {
		Thread thread = new Thread(){
			@Override
			public void run() {
				super.run();
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					is = context.getAssets().open("JHLiveStore.db");
					File nFile = new File(newPath);
					if (nFile != null) {
						fos = new FileOutputStream(nFile);
						byte[] buffer = new byte[1024];
						int byteCount = 0;
						while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
							fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
						}
						fos.flush();//刷新缓冲区
						is.close();
						fos.close();
						
						// The upload starts only after the copy is flushed and both streams are
						// closed.
						uploadFileToServer(newPath);
					} else {
						System.out.println("1222222222");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A copy failure posts the same code 7 as a failed upload.
					sendUpFailedHandle();
				} finally {
					closeQuietly(fos);
					closeQuietly(is);
				}
			}
		};
		
		thread.start();
	}
}
