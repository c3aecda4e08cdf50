package com.ixririo.publiccomponent.record.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.activity.MVPBaseActivity;
import com.ixririo.publiccomponent.db.ImageDBService;
import com.ixririo.publiccomponent.db.UploadAttachmentDBService;
import com.ixririo.publiccomponent.entity.AttachementInfo;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.record.entity.CategoryTreeDTO;
import com.ixririo.publiccomponent.record.netapi.GetCategoryTreeListAPI;
import com.ixririo.publiccomponent.record.view.ChooseLabelsPop;
import com.ixririo.publiccomponent.util.FilePieceType;
import com.ixririo.publiccomponent.util.Helpers;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 创建故事页面的基类：故事名/描述的输入限制、分类选择、封面和描述图片的拍照/相册选取、附件入库。
 */
public abstract class RecordBaseActivity extends MVPBaseActivity {
	/** 图片用途：封面 */
	public static final int PHOTO_FOR_HEAD = 0;
	/** 图片用途：插入描述 */
	public static final int PHOTO_FOR_CONTENT = 1;
	private static final int REQ_CODE_TAKE_PHOTO = 1001;
	private static final int REQ_CODE_PICK_PHOTO = 1002;
	private static final int MAX_NAME_LENGTH = 30;
	private static final int MAX_CONTENT_LENGTH = 2000;
	private static final int HEAD_PHOTO_SIZE = 480;

	private List<CategoryTreeDTO> mCategory;
	private String curCategoryId;
	private String curCategoryName;
	private String headPhotoLocalUrl;
	private int mPhotoFor = PHOTO_FOR_HEAD;

	public abstract void deleteHeadPhoto();

	public abstract void cancleDeal(boolean reUpload, boolean isDealBack);

	/** 去拍照/选图前：暂停录音或播放 */
	public abstract void startCameraNotify();

	public abstract String getStoryId();

	/** 拍照/选图回来后：恢复录音或播放 */
	public abstract void endCameraNotify();

	public abstract void intsertPhotoToContentText(String localUrl);

	public abstract void setHeadPhoto(Bitmap thumb);

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public String getCurCategoryId() {
		return curCategoryId;
	}

	public void setCurCategoryId(String curCategoryId) {
		this.curCategoryId = curCategoryId;
	}

	public String getCurCategoryName() {
		return curCategoryName;
	}

	public void setCurCategoryName(String curCategoryName) {
		this.curCategoryName = curCategoryName;
	}

	public String getHeadPhotoLocalUrl() {
		return headPhotoLocalUrl;
	}

	public void setHeadPhotoLocalUrl(String headPhotoLocalUrl) {
		this.headPhotoLocalUrl = headPhotoLocalUrl;
	}

	public List<CategoryTreeDTO> getmCategory() {
		return mCategory;
	}

	/** 从服务器取故事分类树 */
	public void getCategorysFromService() {
		GetCategoryTreeListAPI api = new GetCategoryTreeListAPI(AppSystem.getInstance().getAppId(), true);
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String remoteCallClass) {
				if (response instanceof GetCategoryTreeListAPI.GetCategoryTreeListResponse) {
					mCategory = ((GetCategoryTreeListAPI.GetCategoryTreeListResponse) response).getCategoryTreeList();
				}
			}
		});
		BBStoryRestClient.execute(api);
	}

	/** 在anchor下弹出分类选择，选中后记下分类并写在anchor上 */
	public void showChooseLablesPop(final TextView anchor) {
		if (mCategory == null || mCategory.size() == 0) {
			getCategorysFromService();
			return;
		}
		ChooseLabelsPop pop = new ChooseLabelsPop(this, ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDisplayMetrics().heightPixels / 2, mCategory);
		pop.setDealSelected(new ChooseLabelsPop.DealSelected() {
			@Override
			public void deal(String categoryName, String id, int pos) {
				setCurCategoryId(id);
				setCurCategoryName(categoryName);
				anchor.setText(getString(R.string.store_category) + ":" + categoryName);
			}
		});
		pop.showAsDropDown(anchor);
	}

	public TextWatcher getStoryNameWatcher(EditText editText) {
		return new LengthWatcher(editText, MAX_NAME_LENGTH);
	}

	public TextWatcher getStoryContentWatcher(EditText editText) {
		return new LengthWatcher(editText, MAX_CONTENT_LENGTH);
	}

	/** 超过最大长度的输入被截掉 */
	private class LengthWatcher implements TextWatcher {
		private final EditText editText;
		private final int max;

		LengthWatcher(EditText editText, int max) {
			this.editText = editText;
			this.max = max;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() > max) {
				s.delete(max, s.length());
				editText.setSelection(s.length());
				showToast("最多输入" + max + "个字");
			}
		}
	}

	/** 故事名为空时自动命名，"Record_"开头 */
	public String nameStoryName() {
		return "Record_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	}

	/** 确认放弃录音的提示，确定后交给cancleDeal */
	public void showCancleAudioPrompt(final boolean reUpload, final boolean isDealBack, String msg) {
		new AlertDialog.Builder(this).setMessage(msg)
				.setPositiveButton(R.string.res_label_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancleDeal(reUpload, isDealBack);
					}
				}).setNegativeButton(R.string.res_label_cancel, null).show();
	}

	/**
	 * 封面操作：拍照、从相册选取，有封面时还可删除。
	 */
	public AlertDialog getPhotoOperateDialog(boolean hasPhoto) {
		String[] items = hasPhoto ? new String[] { "拍照", "从相册选取", "删除封面" } : new String[] { "拍照", "从相册选取" };
		return new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					doTakePhoto(PHOTO_FOR_HEAD);
				} else if (which == 1) {
					doPickPhotoFromGallery(PHOTO_FOR_HEAD);
				} else {
					setHeadPhotoLocalUrl(null);
					deleteHeadPhoto();
				}
			}
		}).create();
	}

	public void doTakePhoto(int photoFor) {
		mPhotoFor = photoFor;
		startCameraNotify();
		try {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CODE_TAKE_PHOTO);
		} catch (Exception e) {
			showToast("无法打开相机");
			endCameraNotify();
		}
	}

	public void doPickPhotoFromGallery(int photoFor) {
		mPhotoFor = photoFor;
		startCameraNotify();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		try {
			startActivityForResult(intent, REQ_CODE_PICK_PHOTO);
		} catch (Exception e) {
			showToast("无法打开相册");
			endCameraNotify();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null
				|| (requestCode != REQ_CODE_TAKE_PHOTO && requestCode != REQ_CODE_PICK_PHOTO)) {
			return;
		}
		File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
				getStoryId() + "_" + System.currentTimeMillis() + ".jpg");
		try {
			if (requestCode == REQ_CODE_TAKE_PHOTO) {
				Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
				if (bitmap == null) {
					return;
				}
				OutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} else {
				Uri uri = data.getData();
				if (uri == null) {
					return;
				}
				InputStream in = getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (mPhotoFor == PHOTO_FOR_CONTENT) {
			intsertPhotoToContentText(file.getAbsolutePath());
		} else {
			setHeadPhotoFile(file.getAbsolutePath());
		}
		endCameraNotify();
	}

	/** 封面：缩小、圆角后显示，并缓存到数据库 */
	private void setHeadPhotoFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / HEAD_PHOTO_SIZE);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return;
		}
		setHeadPhotoLocalUrl(path);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		new ImageDBService(this).insertImageCache(getStoryId(), bytes.toByteArray());
		setHeadPhoto(Helpers.getRoundedCornerBitmap(bitmap));
	}

	/**
	 * 把一个要上传的文件记为故事的附件，返回它的字节数。
	 */
	protected long saveFilePiece(String storyId, String localUrl, FilePieceType type) {
		if (TextUtils.isEmpty(localUrl)) {
			return 0;
		}
		String path = localUrl.startsWith("file://") ? Uri.parse(localUrl).getPath() : localUrl;
		long size = new File(path).length();
		AttachementInfo info = new AttachementInfo();
		info.setStoryId(storyId);
		info.setFileType(type.value());
		info.setLocalUrl(path);
		info.setTotalBytes(size);
		info.setUploadStatus(0);
		info.setStartPosition(0);
		new UploadAttachmentDBService(this).insertAttachementInfo(ILoginService.getIntance().getLastUserId(), info);
		return size;
	}
}
