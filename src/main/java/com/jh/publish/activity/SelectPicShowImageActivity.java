/*
 * Lets the user pick pictures from a list of image paths passed in the launching intent or, when
 * the type is 3, pick videos found through the media store, then returns the choice to the caller.
 * In picture mode the grid adapter and an optional broadcast receiver record picked grid positions
 * as strings in mSelectList, and sendPic compresses each picked image on a worker thread before
 * setting the result and finishing. In video mode getVideos fills mGruopMap on a worker thread and
 * posts SCAN_OK, and mHandler then builds the thumbnail list and adapter on the UI thread. A tap
 * on a grid item returns one image path or one VideoInfo, except in the notice type, where no item
 * click listener is attached.
 */
package com.jh.publish.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Media;
import android.provider.MediaStore.Video.Thumbnails;
import android.provider.MediaStore.Video.VideoColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.publish.adapter.SelectPicChildAdapter;
import com.jh.publish.domain.CompressImageBean;
import com.jh.publish.domain.CompressImageUtill2;
import com.jh.publish.domain.SelectPicImageBean;
import com.jh.publish.domain.VideoInfo;
import com.jh.publish.interfaces.IPicNum;
import com.jh.publish.view.PublishPicView;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择图片功能
 * 
 */
@SuppressLint({ "ResourceAsColor", "HandlerLeak" })
public class SelectPicShowImageActivity extends PublishBaseActivity implements
		OnClickListener, IPicNum {

	public final static String PIC_INDEX = "index";
	public final static String SELECT_SHOW_PIC = "selectshowpic";
	public final static String IMG_SHOW = "imgShow";
	// Default type when the intent carries no SELECT_PIC_TYPE extra; in this type grid taps return
	// nothing, and the result comes only through sendPic.
	public static final int SELECT_PIC_TYPE_NOTICE = 2;
	public static final int ALBUM = 0;
	// Read once when the class loads; the two cache paths below are made by plain string
	// concatenation onto this value.
	public static final String STORAGE_PATH = AppSystem.getInstance()
			.getAppDirPath();

	// 缓存地址（缩略图都放在这里）
	public static final String STORAGE_PATH_CACHE = STORAGE_PATH + ".Cache/";

	// Directory for JPEG thumbnails made by getVideos when the media store has no readable
	// thumbnail for a video.
	public static final String STORAGE_PATH_CACHE_THUMBNAIL = STORAGE_PATH_CACHE
			+ "Thumbnail/";

	// Set by mHandler after a scan, in the same order as list, so a grid position indexes both.
	private ArrayList<VideoInfo> videoList;// 视频列表
	private GridView mGridView;
	private TextView cancel;
	private TextView btnSubmit;
	private TextView btnSend;

	/**
	 * 选择图片类型（单选时需校验图片大小）
	 */
	public static final int SELECT_PIC_TYPE = 1;

	// Projection for the per-video thumbnail lookup; only DATA is read from its rows.
	private String[] thumbColumns = { Thumbnails.DATA, Thumbnails.VIDEO_ID };
	// Only columns[0] is used through this array; size and duration are looked up by their column
	// names directly.
	private String[] columns = { VideoColumns.DATA, VideoColumns.DURATION,
			VideoColumns.SIZE };
	// Written by the scan thread and read by mHandler after SCAN_OK; getVideos puts in just one
	// key, the localized videos label.
	private HashMap<String, ArrayList<VideoInfo>> mGruopMap = new HashMap<String, ArrayList<VideoInfo>>();
	private List<SelectPicImageBean> listVideo = new ArrayList<SelectPicImageBean>();

	// 从本地拿到数据
	private static final int SCAN_OK = 1;
	private SelectPicChildAdapter adapter;
	// Grid data and the lookup for taps: image paths from the intent's "data" extra, or video
	// thumbnail paths after a scan.
	private ArrayList<String> list; // 全部列表地址（原文件）
	// Reused by startImageShow to hold the single path it previews.
	private ArrayList<String> tempList = new ArrayList<String>();
	private IntentFilter filter;
	private ImageSelectReceiver receiver;
	// Picked grid positions as decimal strings; handed to the adapter by reference and replaced
	// wholesale by ImageSelectReceiver.
	private ArrayList<String> mSelectList = new ArrayList<String>();
	private ProgressDialog mProgressDialog;
	// 1 means single image with a size check, 2 means notice mode, 3 means videos; it is also sent
	// back as the result code from sendPic.
	private int type;
	private ArrayList<CompressImageBean> publishPiclist;
	// 已经同步的照片
	private ArrayList<CompressImageBean> uploadPiclist;
	private int newsPartType;
	// 最大可选择数
	private int maxSelect;

	// Type and both bean lists are read before initData because it hands them to the adapter it
	// builds.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ph_selectpic_show_image);
		mGridView = (GridView) findViewById(R.id.child_grid);
		cancel = (TextView) findViewById(R.id.cancel);
		btnSubmit = (TextView) findViewById(R.id.publish);
		// Placeholder; initData replaces it with the real cap in picture mode.
		btnSubmit.setText("完成(0/9)");
		type = getIntent().getIntExtra("SELECT_PIC_TYPE", SELECT_PIC_TYPE_NOTICE);
		// 已选择待发布
		publishPiclist = (ArrayList<CompressImageBean>) getIntent()
				.getSerializableExtra("PUBLISH_PIC");
		// 已选择已同步（包括同步中的图片）
		uploadPiclist = (ArrayList<CompressImageBean>) getIntent()
				.getSerializableExtra("UPLOAD_PIC");

		newsPartType = getIntent().getIntExtra("newsPartType", 0);

		cancel.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		initData();
		// Single-pick taps are enabled only outside notice mode.
		if (type != SELECT_PIC_TYPE_NOTICE) {
			mGridView.setOnItemClickListener(new MyOnItemClickListener());
		}

	}

	// Type 3 starts the video scan behind a loading dialog, and the adapter comes later from
	// mHandler; any other type builds the adapter at once from the intent's paths, and its dialog
	// is shown only later, by sendPic.
	private void initData() {
		// 类型3为选择视频
		if (type == 3) {
			mProgressDialog = new ProgressDialog(this, getString(R.string.str_loading));
			mProgressDialog.show();
			getVideos();
		} else {
			mProgressDialog = new ProgressDialog(this);
			// 显示所有图片
			getIntent().getStringExtra("folderName");
			Intent intent = getIntent();
			list = intent.getStringArrayListExtra("data");
			// 最大可选择数
			maxSelect = intent.getIntExtra("MAX_SELECT", 9);
			btnSubmit.setText("完成(0/" + maxSelect + ")");
			adapter = new SelectPicChildAdapter(this, publishPiclist,
					uploadPiclist, list, maxSelect, mSelectList,
					newsPartType, type);
			mGridView.setAdapter(adapter);
		}
	}

	// Turns picked positions into compressed beans off the UI thread, then sets the result and
	// finishes from that thread; with nothing picked it re-enables the button that onClick
	// disabled.
	private void sendPic() {
		final List<Integer> selectItems = getSelectItems();
		if (selectItems.size() > 0) {
			mProgressDialog.show();
			new Thread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					ArrayList<CompressImageBean> beans = new ArrayList<CompressImageBean>();
					for (int i = 0; i < selectItems.size(); i++) {
						// Each bean is built from the adapter item at a picked position, in the
						// order positions appear in mSelectList.
						CompressImageBean compressImageBean = new CompressImageUtill2()
								.compressImage(
										adapter.getItem(selectItems.get(i)), 50,
										2);
						compressImageBean
								.setUploadStatus(PublishPicView.UploadStatus.pre);
						compressImageBean
								.setUploadType(PublishPicView.PublishAttachType.TYPE_PIC);
						compressImageBean.setProgress(0);
						beans.add(compressImageBean);

					}
					bundle.putSerializable("beans",
							beans);
					intent.putExtras(bundle);
					// The result code is the type rather than RESULT_OK, so a notice-mode pick
					// returns code 2.
					setResult(type, intent);
					finish();
				}
			}).start();
		} else {
			BaseToastV.getInstance(getApplicationContext()).showToastShort("请选择图片");
			btnSubmit.setEnabled(true);
		}

	}

	/**
	 * 获取选择项
	 * 
	 * @return
	 */
	public List<Integer> getSelectItems() {
		List<Integer> list = new ArrayList<Integer>();
		for (Iterator<String> it = mSelectList.iterator(); it.hasNext();) {
			String p = it.next();
			list.add(Integer.parseInt(p));
		}
		return list;
	}

	// Lists videos of five MIME types in ascending modified order, keeps each one whose size and
	// duration parse as ints, and gives it a thumbnail path from the media store or a newly made
	// one. A video is dropped if no thumbnail can be made or saved, and SCAN_OK is sent once the
	// cursor is exhausted.
	private void getVideos() {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, getString(R.string.str_toast_no_external_storage), Toast.LENGTH_SHORT)
					.show();
			mProgressDialog.dismiss();
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				// 显示视频
				String parentName = getString(R.string.str_videos);
				ArrayList<VideoInfo> chileList = new ArrayList<VideoInfo>();
				// The group is put in the map before any rows are read, so a scan that finds
				// nothing still leaves one empty group.
				mGruopMap.put(parentName, chileList);
				Uri mImageUri = Video.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = getContentResolver();
				// 只查询常见格式的视频
				Cursor mCursor = mContentResolver
						.query(mImageUri,
								null,
								Media.MIME_TYPE + "=? or " + Media.MIME_TYPE
										+ "=? or " + Media.MIME_TYPE + "=? or "
										+ Media.MIME_TYPE + "=? or "
										+ Media.MIME_TYPE + "=? ",
								new String[] { "video/mpeg", "video/mp4",
										"video/3gpp", "video/3gpp2",
										"video/avi" }, Media.DATE_MODIFIED);

				while (mCursor.moveToNext()) {
					// 获取完整路径
					VideoInfo info = null;
					String path = mCursor.getString(mCursor
							.getColumnIndex(columns[0]));

					String totalsize = mCursor.getString(mCursor
							.getColumnIndex(VideoColumns.SIZE));
					String duration = mCursor.getString(mCursor
							.getColumnIndex(VideoColumns.DURATION));
					// A null or non-integer size or duration, such as a size above
					// Integer.MAX_VALUE bytes, makes parseInt throw, and that video is skipped.
					try {
						info = new VideoInfo();
						info.setTotalsize(Integer.parseInt(totalsize));
						info.setDuration(Integer.parseInt(duration));
					} catch (Exception e) {
						continue;
					}
					info.setUrl(path);
					// 获取该视频的_id属性
					int id = mCursor.getInt(mCursor.getColumnIndexOrThrow(Media._ID));
					String selection = Thumbnails.VIDEO_ID + "=?";
					String[] selectionArgs = { "" + id };
					Cursor thumbCursor = mContentResolver.query(
							Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
							selection, selectionArgs, null);
					String thumbnail = "";
					// 如果缩略图在数据库已存在，则直接去取
					if (thumbCursor.moveToFirst()) {
						thumbnail = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(Thumbnails.DATA));
					}
					thumbCursor.close();
					boolean needsThumbnail = false;
					if (TextUtils.isEmpty(thumbnail)) {
						needsThumbnail = true;
					} else {
						// Decoding here only checks that the stored thumbnail file is readable;
						// the bitmap itself is not kept.
						Bitmap thumb = decodeFile(new File(thumbnail), 100,
								100);
						if (thumb == null) {
							needsThumbnail = true;
						}
					}
					if (needsThumbnail) {
						// Asks the media scanner to process the video file before a thumbnail is
						// made directly from it.
						scanImage(path,
								SelectPicShowImageActivity.this
										.getApplicationContext());
						// 创建缩略图
						Bitmap bitmap = getVideoThumbnail(path, 110, 130);
						if (bitmap != null) {
							thumbnail = saveToSDCard(bitmap);
							if (thumbnail == null) {
								continue;
							}
						} else {
							continue;
						}
					}
					info.setThumbnail(thumbnail);
					if (info != null) {
						mGruopMap.get(parentName).add(info);
					}
				}
				// Sent only after the cursor is closed, so mHandler reads a complete map.
				mCursor.close();
				// 通知Handler扫描视频完成
				mHandler.sendEmptyMessage(SCAN_OK);
			}
		}).start();
	}

	// Created with the activity on the main thread, so handleMessage runs on the UI thread and may
	// touch the grid.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Returns null when the map or any group in it is empty, and the else branch then
			// falls back to an empty video list.
			listVideo = subGroupOfImage(mGruopMap);
			mProgressDialog.dismiss();
			switch (msg.what) {
			case SCAN_OK:

				if (listVideo != null && listVideo.size() > 0) {
					videoList = mGruopMap.get(listVideo.get(0).getFolderName());
				} else {
					videoList = new ArrayList<VideoInfo>();
				}
				// Reversing the ascending query order puts the most recently modified video first.
				Collections.reverse(videoList);
				list = new ArrayList<String>();
				for (VideoInfo item : videoList) {
					list.add(item.getThumbnail());
				}
				// maxSelect passed here is 0, because initData skips reading MAX_SELECT for
				// videos.
				adapter = new SelectPicChildAdapter(
						SelectPicShowImageActivity.this, publishPiclist,
						uploadPiclist, list,  maxSelect,mSelectList,
						newsPartType, type);
				mGridView.setAdapter(adapter);
				break;
			}

		}
	};

	// Builds one summary bean per group with its folder name, video count and cover path, taken
	// from the last video's thumbnail or its file path when the thumbnail is empty. For example, a
	// single group of four videos gives one bean with count 4; any empty group makes the whole
	// result null.
	private List<SelectPicImageBean> subGroupOfImage(
			HashMap<String, ArrayList<VideoInfo>> groupMap) {
		if (groupMap.size() == 0) {
			return null;
		}
		List<SelectPicImageBean> list = new ArrayList<SelectPicImageBean>();
		Iterator<Map.Entry<String, ArrayList<VideoInfo>>> it = groupMap
				.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, ArrayList<VideoInfo>> entry = it.next();
			SelectPicImageBean mImageBean = new SelectPicImageBean();
			String key = entry.getKey();
			List<VideoInfo> value = entry.getValue();
			if (value.size() == 0) {
				return null;
			}
			mImageBean.setFolderName(key);
			mImageBean.setImageCounts(value.size());
			VideoInfo videoInfo = value.get(value.size() - 1);
			String topImagePath = "";
			if (TextUtils.isEmpty(videoInfo.getThumbnail())) {
				topImagePath = videoInfo.getUrl();
			} else {
				topImagePath = videoInfo.getThumbnail();
			}
			mImageBean.setTopImagePath(topImagePath);
			list.add(mImageBean);
		}
		return list;
	}

	// Unregisters before finishing and clears the field, so a second finish call does not
	// unregister again.
	@Override
	public void finish() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
			filter = null;
		}
		super.finish();
	}

	// Replaces the picked positions with the broadcast's "selected" list; when "isSend" is true
	// and the list is not empty it starts sendPic, then refreshes the title and grid.
	public class ImageSelectReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ArrayList<String> select = intent.getStringArrayListExtra("selected");
			// 是否直接发送
			boolean isSend = intent.getBooleanExtra("isSend", false);
			mSelectList.clear();
			mSelectList.addAll(select);
			if (isSend && mSelectList.size() > 0) {
				sendPic();
			}
			setActionBarTitle();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 预览单张图片
	 * 
	 * @param position
	 */
	public void startImageShow(int position) {
		tempList.clear();
		tempList.add(list.get(position));
		Intent intent = new Intent();
		intent.putExtra("image", list.get(position));
		intent.putStringArrayListExtra("paths", tempList);
		intent.setClass(this, ImageShowActivity.class);
		ImageLoader.getInstance(this).clearTmpImageView(this);
		ImageLoader.getInstance(this).clearLoad();
		startActivity(intent);
	}

	/**
	 * 设置标题栏数量改变
	 */
	public void setActionBarTitle() {
		if (btnSend != null) {
			if (mSelectList.size() == 0) {
				btnSend.setEnabled(false);
			} else {
				btnSend.setEnabled(true);
			}
			btnSend.setText(getString(R.string.str_ok) + "("
					+ mSelectList.size() + "/" + maxSelect + ")");
		}
	}

	class MyOnItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			selectOnlyOne(position);
		}

		/**
		 * 选择单个
		 * 
		 */
		private void selectOnlyOne(int position) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if (type == SELECT_PIC_TYPE) {
				if (compareFileSize(list.get(position), 5)) {
					showToast(R.string.str_toast_image_5M);
					return;
				}
				bundle.putString("path", list.get(position));
			} else {
				bundle.putSerializable("data", videoList.get(position));
			}
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * 比较文件大小
	 * 
	 * @param filePath
	 *            文件路径
	 * @param limitSize
	 *            文件大小(M)
	 * @return true:超出指定大小或文件不存在 false：没有超出
	 */
	private boolean compareFileSize(String filePath, int limitSize) {
		File file = new File(filePath);
		if (!file.exists()) {
			return true;
		}
		double size = file.length();
		return size > limitSize * 1024 * 1024;
	}

	/**
	 * 通知系统扫描文件
	 * 
	 * @param filePath
	 *            进行扫描的文件路径
	 * @param context
	 */
	private void scanImage(String filePath, Context context) {
		// Broadcasts a request for the system media scanner to index the file at this path.
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(filePath));
		scanIntent.setData(uri);
		context.sendBroadcast(scanIntent);
	}

	/**
	 * 根据视频路径生成视频缩略图(可以指定大小)
	 * 
	 * @param videoPath
	 *            视频路径
	 * @param width
	 *            指定输出视频缩略图的宽度
	 * @param height
	 *            指定输出视频缩略图的高度度
	 * @return 指定大小的视频缩略图
	 */
	private Bitmap getVideoThumbnail(String videoPath, int width, int height) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
		// Crops and scales the frame to the given size and recycles the first bitmap; the caller
		// treats a null result as having no thumbnail.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * 保存截取图到SD卡（缩略图）
	 * 
	 * @param bitmap
	 *            缩略图
	 */
	private String saveToSDCard(Bitmap bitmap) {
		// Saves to the thumbnail cache directory with a timestamped name and no extra thumbnail
		// pass.
		return saveToSDCard(STORAGE_PATH_CACHE_THUMBNAIL, bitmap, null);
	}

	/**
	 * 此方法决定加载到内存中的图片大小
	 * 
	 * @param loadBitmap
	 * @param requestWidth
	 * @param requestHeight
	 * @return
	 */
	private int calculateInSampleSize(BitmapFactory.Options loadBitmap,
			int requestWidth, int requestHeight) {
		final int height = loadBitmap.outHeight;
		final int width = loadBitmap.outWidth;
		int inSampleSize = 1;
		if (height > requestHeight || width > requestWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) requestHeight);
			final int widthRatio = Math.round((float) width
					/ (float) requestWidth);
			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height.
			// When this happens, Google on magin use the above logic to
			// determine
			// the inSampleSize. However, we want to consider the memory
			// footprint,
			// not just the final view dimensions. The logic below will
			// determine if
			// the total number of pixels is excessive and adjust the size to
			// improve
			// the memory use. Using a factor of 2 as our limit could be raised
			// to 3
			// or more if we want to be even more aggressive with memory use.
			final float totalPixels = width * height;
			// Anything more than 2x the requested pixels we'll sample down
			// further
			final float totalReqPixelsCap = requestWidth * requestHeight * 2;
			// Example: a 4000×500 image at 100×100 starts at 5, because 500/100 = 5 is below
			// 4000/100 = 40; 2,000,000 / 25 = 80,000 exceeds 20,000, so the loop climbs to 10,
			// where 2,000,000 / 100 = 20,000 stops it.
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * 保存截取图到SD卡（大图）
	 * 
	 * @param localPath
	 *            保存路径
	 * @param bitmap
	 *            缩略图
	 * @param filePath
	 *            image的文件名：xxx.jpg 没有则为空
	 */
	private String saveToSDCard(String localPath, Bitmap bitmap,
			String filePath) {
		// Same save without the extra thumbnail pass.
		return saveToSDCard(localPath, bitmap, filePath, false);
	}

	/**
	 * 保存截取图到SD卡
	 * 
	 * @param localPath
	 *            保存路径
	 * @param bitmap
	 *            缩略图
	 * @param filePath
	 *            image的文件名：xxx.jpg 没有则为空
	 * @param isThumb
	 *            是否为缩略图
	 */
	private String saveToSDCard(String localPath, Bitmap bitmap,
			String filePath, boolean isThumb) {
		String status = Environment.getExternalStorageState();
		// With no name given, a time-stamped .jpg name is made, and only its extension is kept.
		// A failed write returns null; otherwise the path is returned even if storage was not mounted.
		if (TextUtils.isEmpty(filePath)) {
			filePath = formatTime(new Date()) + ".jpg";
		}
		// The name is localPath, then a 17-digit timestamp, then the extension from filePath, so
		// photo.png keeps only .png; filePath must contain a dot, since substring(-1) would throw.
		String fileName = localPath + formatTime(new Date())
				+ filePath.substring(filePath.lastIndexOf("."));
		// 判断是否可以对SDcard进行读写操作
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			if (isThumb) {
				// Crops to the bitmap's own size, so dimensions stay unchanged.
				bitmap = ThumbnailUtils.extractThumbnail(bitmap,
						bitmap.getWidth(), bitmap.getHeight());
			}
			File path = new File(localPath);
			if (!path.exists()) {
				path.mkdirs();
			}
			FileOutputStream fout = null;
			try {
				File file = new File(fileName);
				file.createNewFile();
				fout = new FileOutputStream(file);
				// Written as JPEG at quality 70 whatever extension the name carries.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fout);
				fout.flush();
				fout.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (IOException e) {
					}
				}
			}
		} else {
			// Storage not mounted: nothing is written, but the built path is still returned below.
			showToast(R.string.str_toast_no_storage_hide);
		}
		return fileName;
	}

	private String formatTime(Date date) {
		// Pattern with millisecond precision, made fresh on each call.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return format.format(date);
	}

	/**
	 * 返回一个bitmap 图像，这个可以此方法是给定一个File 文件而返回指定的图像大小
	 * 
	 * @param f
	 * @param WIDTH
	 * @param HIGHT
	 * @return
	 */
	private Bitmap decodeFile(File f, int WIDTH, int HIGHT) {
		// Decodes in two passes: a bounds-only pass, then a downsampled RGB_565 decode, with one
		// retry at double the sample size after OutOfMemoryError. A successful result is rotated
		// by the degree readPictureDegree reports; a missing file gives null, and any other
		// failure leaves the result null.
		Bitmap b = null;
		try {
			// Decode image size
			BitmapFactory.Options bitOption = new BitmapFactory.Options();
			// With inJustDecodeBounds only outWidth and outHeight are filled, and no pixels are
			// allocated.
			bitOption.inJustDecodeBounds = true;
			bitOption.inPreferredConfig = Bitmap.Config.RGB_565;
			bitOption.inPurgeable = true;
			bitOption.inInputShareable = true;

			FileInputStream fis = new FileInputStream(f);
			decodeAndClose(fis, bitOption);

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = calculateInSampleSize(bitOption, WIDTH, HIGHT);
			try {
				o.inPreferredConfig = Bitmap.Config.RGB_565;
				o.inPurgeable = true;
				o.inInputShareable = true;
				// The bounds-only pass above read the first stream to its end, so the real decode
				// opens a new stream. Each stream is closed after its decode.
				b = decodeAndClose(new FileInputStream(f), o);
			} catch (Throwable e) {
				if (e instanceof OutOfMemoryError) {
					// Doubling the sample size quarters the pixel count, so 8 becomes 16.
					o.inSampleSize *= 2;
					b = decodeAndClose(new FileInputStream(f), o);
				}
			}
			if (null != b) {
				int degree = readPictureDegree(f.getAbsolutePath());
				if (degree != 0) {
					b = rotateBitmap(b, degree);
				}
			}
			return b;
		} catch (FileNotFoundException e) {
		}
		return null;
	}

	// Closes the stream even if decoding throws; a failing close is ignored.
	private Bitmap decodeAndClose(FileInputStream in, BitmapFactory.Options o) {
		try {
			return BitmapFactory.decodeStream(in, null, o);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 旋转bitmap
	 * 
	 * @param b
	 * @param rotateDegree
	 *            要旋转的角度
	 * @return
	 */
	private Bitmap rotateBitmap(Bitmap b, int rotateDegree) {
		// Rotates the whole bitmap around its origin, with filtering; if that throws, it retries
		// at half scale before the same rotation.
		if (null == b) {
			return null;
		}
		int w = b.getWidth();
		int h = b.getHeight();
		Matrix mtx = new Matrix();
		try {
			mtx.postRotate(rotateDegree);
			return Bitmap.createBitmap(b, 0, 0, w, h, mtx, true);
		} catch (Throwable t) {
			mtx.setScale(0.5f, 0.5f);
			mtx.postRotate(rotateDegree);
			return Bitmap.createBitmap(b, 0, 0, w, h, mtx, true);
		}
	}

	@Override
	public void onClick(View view) {
		// Submit is disabled before sendPic to block repeated taps; sendPic re-enables it only
		// when nothing is picked.
		int i = view.getId();
		if (i == R.id.cancel) {
			finish();

		} else if (i == R.id.publish) {
			btnSubmit.setEnabled(false);
			sendPic();

		}
	}

	@Override
	protected void onDestroy() {
		// Clears the shared ImageLoader's pending views and loads before the activity is torn
		// down.
		ImageLoader.getInstance(this).clearTmpImageView(this);
		ImageLoader.getInstance(this).clearLoad();
		super.onDestroy();
	}

	// Counted only by setNum, from zero; it is kept apart from mSelectList.
	private int currentSelect = 0;

	@Override
	public void setNum(boolean isAdd) {
		// The button text is counted up and down by the adapter's callbacks and shows the cap
		// given by MAX_SELECT.
		currentSelect = isAdd ? (currentSelect + 1) : (currentSelect - 1);
		btnSubmit.setText("完成(" + currentSelect + "/" + maxSelect + ")");
	}
}
