/*
 * Lets the user edit HTML text in a rich editor and returns the edited markup to the calling
 * activity. onCreate builds the views, picks which toolbar action to show from the edit type,
 * wires listeners and loads the passed-in content. Each editor change is copied into mEditContent,
 * which saveContent returns as the result. Inserting an image goes out through UploadImageHelper,
 * comes back in onActivityResult, is decoded as a check, uploaded, and its remote URL is inserted
 * into the editor. The font color action opens a picker activity whose chosen color is applied on
 * return.
 */
package com.jh.editshare.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ImageFactory;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.upload.UploadListener;
import com.jh.editshare.richeditor.RichEditor;
import com.jh.editshare.utils.FileUtils;
import com.jh.editshare.utils.KeyBoardHelper;
import com.jh.editshare.utils.UploadImageHelper;
import com.jh.exception.JHException;
import com.jh.fragment.JHFragmentActivity;
import com.jh.net.NetworkUtils;
import com.pelmedor.commonlib.R;

/**
 * 编辑说明、介绍页面
 * 
 */
public class EditContentActivity extends JHFragmentActivity implements
		View.OnClickListener {
	/** 传入数据key（所要编辑文本的内容） */
	public static final String PARAM_CONTENT = "param_content";
	/** 编辑类型key：1表示编辑content，2表示编辑instructions （有新增类型继续往下加数字） */
	public static final String PARAM_EDIT_TYPE = "param_edit_type";
	/** 返回编辑的内容，key */
	public static final String RESULT_CONTENT = "result_content";
	/** 编辑content */
	public static final int EDIT_CONTENT = 1;
	/** 编辑instrutions */
	public static final int EDIT_INSTRUCATIONS = 2;

	/**
	 * Created each time an image result arrives and dismissed on every failure or upload-success
	 * path while the activity is still alive.
	 */
	private ProgressDialog mProgressDialog;
	/** 上传图片 */
	private UploadImageHelper mUIHelper;
	/** 编辑的内容 */
	private String mEditContent;
	/** 保存按钮 */
	private TextView tv_next;
	/** 根布局 */
	private RelativeLayout rl_root;
	/** 工具布局 */
	private LinearLayout ll_tools;
	/** 编辑器控件 */
	private RichEditor re_content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must run first because checkEditType, initListener and initData all use the
		// views it looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_content);
		initView();
		checkEditType();
		initListener();
		initData();
		// Built last, but only used after a click or an activity result, so nothing before this
		// line needs it.
		mUIHelper = new UploadImageHelper(this);
	}

	/*
	 * 点击返回键时
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels and closes, yet reports the key as unhandled; every other key goes to the
		// superclass.
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/** 初始化控件 */
	private void initView() {
		((TextView) findViewById(R.id.tv_title))
				.setText(R.string.lbl_edit_content_title);
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setText(R.string.btn_save);
		tv_next.setVisibility(View.VISIBLE);
		re_content = (RichEditor) findViewById(R.id.re_content);
		re_content.setPadding(10, 0, 10, 10);
		rl_root = (RelativeLayout) findViewById(R.id.rl_root);
		ll_tools = (LinearLayout) findViewById(R.id.ll_tools);
	}

	/** 检查编辑框是否为图文编辑框 */
	private void checkEditType() {
		// A missing type defaults to content editing, so with no extra the image action is shown
		// and the color action hidden; any value other than 1 or 2 leaves both as the layout
		// defines them.
		int type = getIntent().getIntExtra(PARAM_EDIT_TYPE, EDIT_CONTENT);
		if (type == EDIT_CONTENT) {
			findViewById(R.id.action_insert_image).setVisibility(View.VISIBLE);
			findViewById(R.id.action_font_color).setVisibility(View.GONE);
		} else if (type == EDIT_INSTRUCATIONS) {
			findViewById(R.id.action_insert_image).setVisibility(View.GONE);
			findViewById(R.id.action_font_color).setVisibility(View.VISIBLE);
		}
	}

	/** 初始化监听 */
	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
		tv_next.setOnClickListener(this);
		re_content.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

			@Override
			public void onTextChange(String text) {
				// Only set when the editor reports a change, so it stays null until the user edits
				// something.
				mEditContent = text;
			}
		});
		// 判断键盘是否展示
		rl_root.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Measures how much taller the window's root view is than this layout; a
						// soft keyboard shrinks the layout and makes the difference large.
						int heightDiff = rl_root.getRootView().getHeight()
								- rl_root.getHeight();
						// Over 100 pixels counts as the keyboard being open, so the formatting
						// toolbar is shown only while typing, e.g. 1920 root minus 1100 layout is
						// 820 and shows it.
						if (heightDiff > 100) {
							// 显示键盘
							ll_tools.setVisibility(View.VISIBLE);
						} else {
							// 隐藏键盘
							ll_tools.setVisibility(View.GONE);
						}
					}
				});
		findViewById(R.id.action_bold).setOnClickListener(this);
		findViewById(R.id.action_align_left).setOnClickListener(this);
		findViewById(R.id.action_align_center).setOnClickListener(this);
		findViewById(R.id.action_align_right).setOnClickListener(this);
		findViewById(R.id.action_insert_image).setOnClickListener(this);
		findViewById(R.id.action_font_color).setOnClickListener(this);
	}

	/** 初始化数据 */
	private void initData() {
		String content = getIntent().getStringExtra(PARAM_CONTENT);
		// With no content the editor is explicitly emptied.
		if (null == content) {
			re_content.setHtml("");
		} else if (!content
				.equals("<font hinttype=\"edit_explain_hint\" style=\"color: #999999;font-size: 14px;line-height: 14px; text-align: left; \">您还未设置说明</font>")) {
			// Placeholder markup is not loaded, so the editor starts empty instead of treating the
			// hint as real text.
			re_content.setHtml(content);
		}
	}

	/** 保存 */
	private void saveContent() {
		// Saving without any edit returns cancelled, even when initial content was passed in,
		// because mEditContent is filled only by the change listener.
		if (mEditContent == null) {
			this.setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra(RESULT_CONTENT, mEditContent);
			this.setResult(RESULT_OK, data);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.iv_return) {
			// 返回按钮
			setResult(RESULT_CANCELED);
			finish();
		} else if (viewId == R.id.tv_next) {
			// 保存按钮
			saveContent();
		} else if (viewId == R.id.action_bold) {
			// 加粗
			re_content.setBold();
		} else if (viewId == R.id.action_align_left) {
			// 居左对齐
			re_content.setAlignLeft();
		} else if (viewId == R.id.action_align_center) {
			// 居中对齐
			re_content.setAlignCenter();
		} else if (viewId == R.id.action_align_right) {
			// 居右对齐
			re_content.setAlignRight();
		} else if (viewId == R.id.action_insert_image) {
			// 插入图片
			mUIHelper.setImageByTakeAndChoose();
		} else if (viewId == R.id.action_font_color) {
			changeFontColor();
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 0 comes back from taking a photo and 1 from choosing one, matching what
			// the image helper starts; 100 is the color picker started in changeFontColor.
			if (requestCode == 0 || requestCode == 1) {
				onActivityResultForUploadImage(requestCode, resultCode, data);
			} else if (requestCode == 100) {
				onActivityResultForColorPicker(data);
			}
		}
	}

	/** 改变字体颜色 */
	private void changeFontColor() {
		Intent intent = new Intent(this, EditShareColorPickerActivity.class);
		startActivityForResult(intent, 100);
		// The keyboard is hidden so that the toolbar disappears while the picker is in front.
		KeyBoardHelper.hideKeyBoard(this, rl_root);
	}

	/** 改变字体颜色回调 */
	private void onActivityResultForColorPicker(Intent data) {
		// If the picker sends no color, black is applied.
		int color = data.getIntExtra("result_color", Color.BLACK);
		re_content.setTextColor(color);
	}

	/** 选择图片回调 */
	private void onActivityResultForUploadImage(int requestCode, int resultCode,
			Intent data) {
		Bitmap bitmap = null;
		Uri imageUri = null;
		String localPath = "";
		Bitmap tmpbitmap;
		try {
			// The dialog is shown before decoding so the user sees progress through decoding and
			// upload; a failure here is only logged and the flow carries on.
			mProgressDialog = new ProgressDialog(this,
					this.getString(R.string.is_uploading_image), true);
			if (!checkThisIsDestory()) {
				mProgressDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (requestCode == 1) {
			// On API 19 and above the helper converts the picked URI to a file path; below that
			// the URI is resolved through a MediaStore query further down.
			if (Build.VERSION.SDK_INT >= 19) {
				localPath = mUIHelper.getPath(data.getData());
			} else {
				imageUri = data.getData();
			}
		} else if (requestCode == 0) {
			// For a photo taken with the camera, the file path stored by the helper is used when
			// one exists; otherwise localPath stays empty and decoding will fail.
			if (!TextUtils.isEmpty(mUIHelper.getTakePhotoPath())) {
				localPath = mUIHelper.getTakePhotoPath();
			}
		}
		if (imageUri != null) {
			String[] proj = { MediaStore.Images.Media.DATA };
			// Reads the DATA column of the first row to get the picked image's file path.
			Cursor actualimagecursor = managedQuery(imageUri, proj, null, null,
					null);
			int actual_image_column_index = actualimagecursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			String img_path = actualimagecursor
					.getString(actual_image_column_index);
			localPath = img_path;
			int picDegree = mUIHelper.readPictureDegree(img_path);
			try {
				// The decoded bitmap is bounded by the helper's size in both directions and then
				// rotated by the image's stored orientation.
				tmpbitmap = ImageFactory.getFileBitmap(img_path,
						mUIHelper.getBitMapSize(), mUIHelper.getBitMapSize(),
						this);
				bitmap = mUIHelper.rotaingImageView(tmpbitmap, picDegree);
				// The source bitmap is freed only when rotation produced a new one, since both may
				// be the same object.
				if (bitmap != tmpbitmap) {
					tmpbitmap.recycle();
				}
			} catch (JHException e) {
				e.printStackTrace();
			}
		} else {
			try {
				int picDegree = mUIHelper.readPictureDegree(localPath);
				tmpbitmap = ImageFactory.getFileBitmap(localPath,
						mUIHelper.getBitMapSize(), mUIHelper.getBitMapSize(),
						this);
				bitmap = mUIHelper.rotaingImageView(tmpbitmap, picDegree);
				if (bitmap != tmpbitmap) {
					tmpbitmap.recycle();
				}
			} catch (JHException e) {
				e.printStackTrace();
			}
		}
		// A failed decode also ends here; it is reported as an upload failure rather than as no network.
		if (bitmap == null
				|| !(NetworkUtils.isNetworkAvailable(getApplicationContext()))) {
			if (!checkThisIsDestory()) {
				mProgressDialog.dismiss();
			}
			BaseToastV.getInstance(getApplicationContext()).showToastShort(
					getString(bitmap == null ? R.string.upload_fail
							: R.string.toast_no_network));
			return;
		}
		// Keeps the original file name, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; it is taken
		// before compression changes the path.
		String name = localPath
				.substring(localPath.lastIndexOf("/") + 1, localPath.length());
		// The decoded bitmap only served as a check; the compressed file at the returned path is
		// what gets uploaded.
		localPath = FileUtils.compressPic(localPath);
		mUIHelper.uploadImageToFileService(localPath, name,
				new UploadListener() {

					/** 上传成功，插入图片 */
					@Override
					public void success(String path, String aurl) {
						if (!checkThisIsDestory()) {
							mProgressDialog.dismiss();
						}
						// The uploaded image's remote URL is inserted at the cursor with empty alt
						// text.
						re_content.insertImage(aurl, "");
					}

					@Override
					public void failed(String path, Exception e) {
						uploadUserPhotoFail();
					}

					@Override
					public void setUploadedSize(float size) {
					}

					@Override
					public void setUpAllSize(float size) {
					}
				});
	}

	private boolean checkThisIsDestory() {
		return (this == null || this.isFinishing() || this.isDestory());
	}

	/**
	 * Closes the progress dialog if the activity is still alive and shows an upload-failure toast;
	 * called from the upload listener's failure callback.
	 */
	private void uploadUserPhotoFail() {
		if (!checkThisIsDestory()) {
			mProgressDialog.dismiss();
		}
		BaseToastV.getInstance(getApplicationContext()).showToastShort(
				getString(R.string.upload_fail));
	}

}
