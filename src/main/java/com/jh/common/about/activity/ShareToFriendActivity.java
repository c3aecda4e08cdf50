/*
 * Screen for sharing the app with friends: it shows a QR code that can be enlarged and saved to
 * the gallery, plus a grid of share targets. When the user picks a target, the share view's
 * content callback first checks the network and whether any share-capable app is installed. It
 * then fetches share data from the server in a background task and hands the parsed result back to
 * the share view to send. Saving the QR code writes the bundled bitmap as a JPEG under
 * DCIM/Camera, registers it with MediaStore and broadcasts a media scan. Page entry and exit are
 * reported to DataCollectManager in onResume and onPause.
 */
package com.jh.common.about.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jh.app.util.BaseExcutor;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.service.AboutService;
import com.jh.common.about.view.ShareReq;
import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.JHExternalStorage;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.share.Control.ShareAppContentController;
import com.jh.common.share.ShareViewDefaultNew;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.publicshareinterface.model.GetShareInfoDTO;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareToFriendActivity extends BaseCollectActivity implements
		View.OnClickListener {

	private Button back;
	private ImageButton imageBack;

	private ShareViewDefaultNew shareView;
	/**
	 * Decoded once in onCreate from the bundled QR drawable and reused by every save.
	 */
	private Bitmap bitmap; // 缓存
	/**
	 * saveLocation holds the path of the most recently saved QR image and is set by addImage.
	 */
	private String filename, saveLocation;
	private ProgressBar progressBar;
	/**
	 * The enlarged-QR dialog, kept in a field so that clicks on the big image or the save button
	 * can dismiss it.
	 */
	private Dialog dialog;

	private JHTopTitle jhTopTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharefriend_layout_new);
		ImageView qrcodeIV = (ImageView) findViewById(R.id.qrcode_qrcode);
		jhTopTitle = (JHTopTitle) findViewById(R.id.titlerl);
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, "分享");
		qrcodeIV.setOnClickListener(this);

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.share_qrcode);

		progressBar = (ProgressBar) findViewById(R.id.shareview_progress);

		shareView = (ShareViewDefaultNew) findViewById(R.id.qrcode_shareview);
		shareView.setBackgroundColor(getResources().getColor(R.color.white));
		shareView.setShareTitleVisibility(View.GONE);
		shareView.setShareDownLineVisibility(View.GONE);
		shareView.setShareUpLineVisibility(View.GONE);
		shareView.setCancleButtonVisibile(false);
		shareView.setShareToSquare(false);
		shareView.setGridView(3, 10);
		shareView.setShowMyApp(false); // 不需要显示分享到我的应用
		shareView.setShareTopTitle("分享给好友");
		shareView.setShareContentEvent(new ShareContentEvent() {
			public void getShareContent() {
				// Without a network, the toast appears at most once per 2000 ms, throttled by
				// lastTime. A second tap 1500 ms after a toast still hides loading but shows no
				// toast.
				if (!NetStatus.hasNet(ShareToFriendActivity.this)) {
					if (System.currentTimeMillis() - lastTime > 2000) {
						lastTime = System.currentTimeMillis();
						Toast.makeText(ShareToFriendActivity.this, "没有网络，无法分享内容",
								Toast.LENGTH_SHORT).show();
					}
					shareView.hideLoading();
				} else if (!shareView.checkSupportShare()) {
					Toast.makeText(ShareToFriendActivity.this,
							"您手机上没有安装支持分享的软件", Toast.LENGTH_SHORT).show();
				} else {
					getShareContentFromWeb();
				}
			}
		});

		shareView
				.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {

					@Override
					public String getShareShortUrlContent(String s_shortUrl,
							String ss_originalUrl, String s_hareTitle,
							String s_shareContent, String s_sharePicPath,
							String systemName, int shareId) {
						// Each actual share records a collect event whose code comes from the
						// chosen target app's package name. It then builds the text for that share
						// id from the short URL, title, content and picture path.
						DataCollectManager
								.collectData(
										"0x0010",
										DataCollectManager
												.getShareAppCollectCode(shareView
														.getShareAppPackName()),
										null);
						return new ShareAppContentController()
								.getShareContentStrByShareIdForNews(
										s_shortUrl, s_hareTitle,
										s_shareContent, s_sharePicPath,
										systemName, shareId);
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.menu_config_back
				|| v.getId() == R.id.menu_config_back_imagebutton) {
			finish();
		} else if (v.getId() == R.id.qrcode_qrcode) { // 二维码
			LayoutInflater mLayoutInflater = LayoutInflater.from(this);
			View view = mLayoutInflater.inflate(R.layout.qrcode_big_layout,
					null);
			ImageView bigQrcodeIV = (ImageView) view
					.findViewById(R.id.bigQrcodeIV);
			bigQrcodeIV.setOnClickListener(this);
			Button savePhotoBT = (Button) view.findViewById(R.id.savephotoBT);
			savePhotoBT.setOnClickListener(this);
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			// 80% of the display width, truncated to int, and used for both sides so the code
			// stays square; a 1080 px wide display gives 864 x 864.
			int width = (int) (d.getWidth() * 0.8);
			ViewGroup.LayoutParams para = bigQrcodeIV.getLayoutParams();
			para.height = width;
			para.width = width;
			bigQrcodeIV.setLayoutParams(para);
			// A new Dialog is built on every tap of the small code, and the field then points at
			// the latest one, which the dismiss branches use.
			dialog = new Dialog(this, R.style.dialog_qrcode);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.setContentView(view);
			if (!dialog.isShowing())
				dialog.show();
		} else if (v.getId() == R.id.bigQrcodeIV) { // 二维码
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		} else if (v.getId() == R.id.savephotoBT) { // 保存图片
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			// Saving needs mounted external storage and a false result from
			// JHExternalStorage.isFull(1024 * 1024). Each failed check shows its own toast and
			// nothing is written.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) { // 保存图片需要sd卡
				if (JHExternalStorage.isFull(1024 * 1024)) {
					BaseToast.getInstance(ShareToFriendActivity.this,
							"SD卡空间不足，保存图片失败").show();
				} else {
					savePhoto();
				}
			} else {
				BaseToast.getInstance(ShareToFriendActivity.this, "无SD卡，保存图片失败")
						.show();
			}
		}
	}

	// 保存二维码图片到相册
	private void savePhoto() {
		// prepareTask shows the progress bar and doTask writes and registers the image; success or
		// fail then hides the bar. A null uri counts as a failed save even when the task itself
		// succeeds.
		BaseTask loadAdvertiseInfosTask = new BaseTask() {
			private Uri uri;

			@Override
			public void prepareTask(Void... params) {
				super.prepareTask(params);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void doTask() throws JHException {
				uri = addImage();
				if (uri != null) {
					// From KitKat on, a single-file scan request is broadcast for the new uri;
					// older releases get a media-mounted broadcast instead.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
						ShareToFriendActivity.this.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					} else {
						ShareToFriendActivity.this.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_MOUNTED, uri));
					}
				}
			}

			@Override
			public void fail(String errorMessage) {
				progressBar.setVisibility(View.GONE);
				BaseToast.getInstance(ShareToFriendActivity.this, "保存图片失败")
						.show();
			}

			@Override
			public void success() {
				super.success();
				progressBar.setVisibility(View.GONE);
				if (uri == null) {
					BaseToast.getInstance(ShareToFriendActivity.this, "保存图片失败")
							.show();
				} else {
					BaseToast.getInstance(ShareToFriendActivity.this, "保存图片成功")
							.show();
				}
			}
		};
		BaseExcutor baseExcutor = new BaseExcutor(loadAdvertiseInfosTask);
		baseExcutor.execute();
	}

	/**
	 * Writes the cached bitmap as a quality-100 JPEG named qrcode<current millis>.jpg. Returns
	 * null if compression fails or throws, otherwise the uri returned by the MediaStore insert.
	 */
	private Uri addImage() {
		Uri uri = null;
		Long time = System.currentTimeMillis();
		String filename = "qrcode" + time + ".jpg";
		saveLocation = Environment.getExternalStorageDirectory().toString()
				+ "/DCIM/Camera/" + filename;
		File file = new File(saveLocation);

		if (!file.exists()) {
			try {
				// Creates DCIM/Camera when it is absent. A failure here is only logged, and the
				// open below then decides whether the write goes ahead.
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		FileOutputStream fios = null;

		try {
			// Opened in append mode; because the name carries the current millisecond, the file is
			// normally new and empty.
			fios = new FileOutputStream(file, true);
			boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					fios);
			if (!isSuccess) {
				return uri;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return uri;
		} finally {
			// Flush and close each run whenever the stream was opened, even after an early return,
			// and each has its own error logging so one failure does not skip the other.
			if (fios != null) {
				try {
					fios.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fios != null) {
				try {
					fios.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		ContentValues values = new ContentValues();
		// The row records the absolute file path under DATA with the display name "qrcode". The
		// returned uri is what savePhoto uses to judge success and to broadcast.
		values.put(MediaStore.Images.Media.DATA, new File(saveLocation).getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "qrcode");
		uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		return uri;
	}

	/**
	 * Time of the last no-network toast. Starting at 1 lets the first toast show, since the
	 * current time is far more than 2000 ms past it.
	 */
	private long lastTime = 1;

	/**
	 * 从服务端获得分享内容
	 */
	protected void getShareContentFromWeb() {
		// doTask fetches the share JSON for this app id and turns a null reply into a JHException.
		// success parses that JSON again, builds per-target content through
		// ShareAppContentController and tells the share view to share.
		BaseTask getShareContentTask = new BaseTask() {

			String sharecontent = null;

			@Override
			public void doTask() throws JHException {
				AboutService aboutServer = new AboutService();
				ShareReq reqInfo = new ShareReq();
				reqInfo.setAppId(AppSystem.getInstance().getAppId());
				sharecontent = aboutServer.getShareContent(null, reqInfo);
				if (sharecontent == null) {
					throw new JHException("分享失败");
				} else {
					GetShareInfoDTO dto = GsonUtil.parseMessage(sharecontent,
							GetShareInfoDTO.class);
					// A reply whose isIsSuccess is false marks the task unsuccessful and passes on
					// the server message, if any. fail then shows that message, or the generic
					// text when it is empty.
					if (!dto.isIsSuccess()) {
						setSuccessFlag(false);
						if (!TextUtils.isEmpty(dto.getMessage())) {
							setErrorMessage(dto.getMessage());
						}
					}
				}
			}

			@Override
			public void fail(String errorMessage) {
				super.fail(errorMessage);
				if (!TextUtils.isEmpty(errorMessage)) {
					BaseToastV.getInstance(ShareToFriendActivity.this)
							.showToastShort(errorMessage);
				} else {
					BaseToastV.getInstance(ShareToFriendActivity.this)
							.showToastShort("分享失败");
				}
				// Loading is hidden on every failure path that reaches fail, so the share view is
				// not left waiting.
				shareView.hideLoading();
			}

			@Override
			public void success() {
				super.success();
				if (TextUtils.isEmpty(sharecontent)) {
					BaseToastV.getInstance(ShareToFriendActivity.this)
							.showToastShort("分享失败");
				} else {
					GetShareInfoDTO dto;
					try {
						dto = GsonUtil.parseMessage(sharecontent,
								GetShareInfoDTO.class);
						String sharContent = null;
						// Empty share content falls back to the share topic, so a reply that
						// carries only a topic still has text to send.
						if (TextUtils.isEmpty(dto.getShareContent())) {
							sharContent = dto.getShareTopic();
						} else {
							sharContent = dto.getShareContent();
						}
						HashMap<Integer, String> shareContentMap = new ShareAppContentController()
								.getShareContentForNews(dto.getShareGotoUrl(),
										dto.getShareTopic(), sharContent,
										"shareApp", dto.getShareMessSrc());
						shareView.setShareContentMap(dto.getShareGotoUrl(),
								dto.getShareTopic(), shareContentMap,
								dto.getStraightIcon(), "shareApp",
								dto.getShareMessSrc(),
								5,
								5);
						shareView.shareContentToOthers();
					} catch (GsonUtil.JSONException e) {
						// A JSON parse error goes to fail with an empty message, which shows the
						// generic toast and hides loading.
						fail("");
						return;
					}
				}
			}

			@Override
			public void prepareTask(Void... params) {
				super.prepareTask(params);
			}
		};
		// Runs through the base activity's excuteTask, whereas savePhoto runs its task through
		// BaseExcutor directly.
		excuteTask(getShareContentTask);
	}

	/**
	 * 方便其他Activity传入sourceType跳转到本Activity
	 */
	public static void startActivit(Context context, int sourceType) {
		Intent intent = new Intent();
		intent.setClass(context, ShareToFriendActivity.class);
		intent.putExtra("sourceType", sourceType);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same page code as the share collect in onCreate; each resume is paired with the
		// exit report in onPause.
		DataCollectManager.collectDataEntrancePager("0x0010");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DataCollectManager.collectDataExitPager("0x0010");
	}
}
