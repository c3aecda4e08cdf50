/*
 * Shows a bottom popup that offers to save one image URL to the gallery. show toggles a
 * PopupWindow that is built on first use. The save button queues a JHBaseTask that downloads the
 * image through SaveToLocalSync and copies it into a folder on external storage. On success the
 * copy is registered with MediaStore and a toast appears; a failure shows a "保存失败" toast.
 */
package com.jh.qgp.goods.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.cache.SaveToLocalSync;
import com.jh.exception.JHException;
import com.jh.persistence.file.FileUtil;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodsShowPopView implements View.OnClickListener{

	private Context mContext;
	private View parentView;
	public PopupWindow goodsBuyPop;
	private View mPopView;
	private String url;


	public GoodsShowPopView(Context mContext, View parentView , String url) {
		this.mContext = mContext;
		this.parentView = parentView;
		this.url = url;
	}

	public void show() {
		// Three cases: if the popup is showing it is dismissed, if it is built but hidden it is
		// shown again, and if it is not built it is built and shown, so a second call to show
		// closes it.
		if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
			goodsBuyPop.dismiss();
		} else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
			goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			initPopwindow();
			goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	
	
	private void initPopwindow() {
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the layout root's layout params, so the PopupWindow's
		// own width and height decide the size.
		mPopView = inflater.inflate(R.layout.qgp_view_show_goods_pop, null);
		mPopView.findViewById(R.id.savetolocal).setOnClickListener(this);
		mPopView.findViewById(R.id.cancel_savetolocal).setOnClickListener(this);
		
		// Passing true makes the popup focusable; init then sets the same size and focus again and
		// adds the animation style.
		goodsBuyPop = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		goodsBuyPop.setContentView(mPopView);
		init(goodsBuyPop);
	}

	private void init(PopupWindow pop) {

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setFocusable(true);
		pop.setAnimationStyle(R.style.btpAnimBottom);
	}

	@Override
	public void onClick(View v) {
		//保存图片到本地
		if(v.getId() == R.id.savetolocal) {
			// The popup closes at once; the save runs on the task executor and reports its result
			// later through a toast.
			saveImageToAlbum(url);
			goodsBuyPop.dismiss();
		}
		else if(v.getId() == R.id.cancel_savetolocal){
			goodsBuyPop.dismiss();
		}
		
	}
	
	
	/**
	 * @Description 下载图片到本地
	 * @param urlString
	 */
	private void saveImageToAlbum(final String urlString) {
		JHBaseTask baseTask = new JHBaseTask() {

			private String imageFileName;

			@Override
			public void doTask() throws JHException {
				try {
					// The download name comes from the current time down to the millisecond, so
					// saves made moments apart get different names.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMddhhmmssSSS");
					String filename = dateFormat.format(new Date()) + ".jpg";
					SaveToLocalSync task = new SaveToLocalSync(urlString,
							filename, mContext, new String[] { "image/*",
									"application/octet-stream" });

					// The file path returned by SaveToLocalSync is copied to a new path built by
					// getImagePath, which is the one later given to MediaStore.
					String oldPath = task.getFile();
					imageFileName = getImagePath(urlString);
					FileUtil.copyFile(oldPath, imageFileName);
				} catch (Exception e) {
					// Any download or copy error is rethrown as a JHException with no message.
					throw new JHException();
				}
			}

			@Override
			public void success() {
				super.success();
				
				try {
					// imageFileName belongs to this task, so an overlapping save cannot change it.
					if (!TextUtils.isEmpty(imageFileName)) {
						// 写入媒体库
						ContentResolver cr = mContext
								.getContentResolver();
						ContentValues cv = new ContentValues(4);
						cv.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
								System.currentTimeMillis());
						cv.put(MediaStore.Images.ImageColumns.MIME_TYPE,
						"image/png");
						cv.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
						cv.put(MediaStore.Images.ImageColumns.DATA,
								imageFileName);
						// The inserted row's DATA column points at the copied file, which makes
						// the copy visible to gallery apps through MediaStore.
						cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
						//图片已成功保存到相册
						new GoodsShowSaveSucessToast(mContext).show();
					}
					else std();
					
				} catch (Exception e) {
					std();
				}   
				
			}
			
			private void std(){
				Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void fail(String errorMessage) {
				super.fail(errorMessage);
				std();
			}
		};
		JHTaskExecutor.getInstance().addTask(baseTask);
	}

	/**
	 * Names the file after the current time in milliseconds, inside a fixed folder under external
	 * storage, and creates the folder first if it is missing.
	 */
	private String getImagePath(String url) {
		String date = System.currentTimeMillis() + ".jpg";
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/" + "PhotoWallFalls/";
		File fileDir = new File(path);
		// 如果目录不存在，建一个
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		String filePath = path + date;
		return filePath;
	}

}
