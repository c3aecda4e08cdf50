/*
 * Hosts the share-editing screen: it reads its launch extras, attaches one EditShareFragment into
 * R.id.frame_editshare and registers itself as the fragment's handler for six kinds of request.
 * Each request method stores the fragment's callback in its own field, then starts a picker or
 * editor through the upload helper or startActivityForResult. onActivityResult routes each answer
 * by request code back to the stored callback and clears that field after a final result. Picked
 * images are decoded, rotated and uploaded in compressed form, with one shared progress dialog
 * shown meanwhile. A ShareFinishedEvent from the event bus closes the screen.
 */
package com.jh.editshare.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ImageFactory;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.upload.UploadListener;
import com.jh.editshare.activity.fragment.EditShareFragment;
import com.jh.editshare.event.ShareFinishedEvent;
import com.jh.editshare.interfaces.IEditContent;
import com.jh.editshare.interfaces.IEditContentCallback;
import com.jh.editshare.interfaces.IEditInstructions;
import com.jh.editshare.interfaces.IEditInstructionsCallback;
import com.jh.editshare.interfaces.ISelectForm;
import com.jh.editshare.interfaces.ISelectFormCallback;
import com.jh.editshare.interfaces.ISelectRecommend;
import com.jh.editshare.interfaces.ISelectRecommendCallback;
import com.jh.editshare.interfaces.IUploadAvatar;
import com.jh.editshare.interfaces.IUploadAvatarCallback;
import com.jh.editshare.interfaces.IUploadQRCode;
import com.jh.editshare.interfaces.IUploadQRCodeCallback;
import com.jh.editshare.task.dto.result.ResultExtendDatasDto;
import com.jh.editshare.task.dto.result.ResultFormTemplateDto;
import com.jh.editshare.task.dto.result.ResultRecommendItemDto;
import com.jh.editshare.task.dto.result.ResultSysDatasDto;
import com.jh.editshare.utils.FileUtils;
import com.jh.editshare.utils.UploadImageHelper;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.fragment.JHFragmentActivity;
import com.jh.net.NetworkUtils;
import com.pelmedor.commonlib.R;

public class EditShareActivity extends JHFragmentActivity implements
		IUploadAvatar, IUploadQRCode, ISelectRecommend, ISelectForm,
		IEditContent, IEditInstructions {

	/**
	 * Intent extra keys read by initData; a caller launching this screen puts the serializable
	 * DTOs, the article id and the preview flag under these names.
	 */
	public static final String PARAM_SYS_DATAS = "sys_datas";
	public static final String PARAM_EXTEND_DATAS = "extend_datas";
	public static final String PARAM_ARTICLE_ID = "article_Id";
	public static final String PARAM_IS_FROM_PREVIEW = "is_from_preview";

	private ResultSysDatasDto mSysDatas;
	private ResultExtendDatasDto mExtendDatas;
	private String mArticleId;
	private boolean mIsFromPre;

	/**
	 * Helper that starts image pickers and uploads files; onActivityResult expects image results
	 * under request codes 0, 1 and 2001.
	 */
	private UploadImageHelper mUIHelper;
	// 接口
	private IUploadAvatarCallback mUACallback;// 上传图片
	/**
	 * Each field holds the callback of the request now in flight; a second request of the same
	 * kind before the first returns overwrites it, so only the latest caller hears the result.
	 */
	private IUploadQRCodeCallback mUQRCodeCallback; // 上传二维码
	private ISelectRecommendCallback mSRCallback; // 选择推荐
	private ISelectFormCallback mSFCallback; // 生成订制表单
	private IEditContentCallback mECCallback; // 编辑详情
	private IEditInstructionsCallback mEICallback; // 编辑投稿说明

	/**
	 * Shared by both image uploads and upLoadUserPhotoFail; each upload replaces it with a new
	 * dialog, so a dismiss acts on the most recent one.
	 */
	private ProgressDialog mProgressDialogHead;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initData must run before initFragment, because a new fragment is built from the fields
		// it fills; the helper must exist before any upload request arrives from the fragment.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editshare);
		initData();
		initFragment();
		mUIHelper = new UploadImageHelper(this);
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops the bus from delivering events to this
		// activity once it is being destroyed.
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Receives ShareFinishedEvent from the bus registered in onCreate and closes this screen
	 * without setting a result.
	 */
	public void onEventMainThread(ShareFinishedEvent evt) {
		finish();
	}

	/**
	 * 初始化传递进来的参数
	 */
	private void initData() {
		// Missing extras give false for the flag and null for the id and both DTOs; the values are
		// passed unchanged into a new fragment.
		mIsFromPre = getIntent().getBooleanExtra(PARAM_IS_FROM_PREVIEW, false);
		mArticleId = getIntent().getStringExtra(PARAM_ARTICLE_ID);
		mSysDatas = (ResultSysDatasDto) getIntent().getSerializableExtra(
				PARAM_SYS_DATAS);
		mExtendDatas = (ResultExtendDatasDto) getIntent().getSerializableExtra(
				PARAM_EXTEND_DATAS);
	}

	/**
	 * 初始化EditShareFragment
	 */
	private void initFragment() {
		// A fragment that the system restored after a turn is kept and given the callbacks again,
		// not covered by a second one.
		FragmentManager manager = getSupportFragmentManager();
		// findFragmentById returns the fragment re-created by the system from saved state, or null
		// on a first launch.
		EditShareFragment restored = (EditShareFragment) manager
				.findFragmentById(R.id.frame_editshare);
		EditShareFragment fragment = restored != null ? restored : new EditShareFragment(mIsFromPre,
				mArticleId, mSysDatas, mExtendDatas);

		// The callbacks are set on both new and restored fragments, since a re-created fragment
		// does not get this new activity instance any other way.
		fragment.setIUploadAvatar(this);
		fragment.setIUploadQRCode(this);
		fragment.setISelectRecommend(this);
		fragment.setISelectForm(this);
		fragment.setIEditContent(this);
		fragment.setIEditInstructions(this);
		if (restored != null) {
			return;
		}
		FragmentTransaction t = manager.beginTransaction();
		t.add(R.id.frame_editshare, fragment);
		// commitAllowingStateLoss lets the commit go through even if state has already been saved,
		// at the cost of losing this transaction if the activity is later restored.
		t.commitAllowingStateLoss();
	}

	/**
	 * Used before every show or dismiss of the progress dialog, so the dialog is not touched once
	 * isFinishing() or isDestory() reports true.
	 */
	private boolean checkThisIsDestory() {

		return this == null || isFinishing() || isDestory();
	}

	@Override
	public void uploadAvatar(IUploadAvatarCallback ca) {
		// The callback is stored before the picker starts so the result under code 0 or 1 can
		// reach it.
		mUACallback = ca;
		mUIHelper.setImageByTakeAndChoose();
	}

	@Override
	public void uploadQRCode(IUploadQRCodeCallback qrCa) {
		mUQRCodeCallback = qrCa;
		mUIHelper.setImageByChoose();
	}

	@Override
	public void selectRecommend(int selectCode, ISelectRecommendCallback ca) {
		mSRCallback = ca;
		// Request code 1001 ties the answer to onActivityResultForSelectRecommend; selectCode is
		// forwarded to the picker unchanged.
		Intent i = new Intent(this, SelectRecommendActivity.class);
		i.putExtra("selectCode", selectCode);
		startActivityForResult(i, 1001);
	}

	@Override
	public void selectForm(String formId, String defId, ISelectFormCallback ca) {
		mSFCallback = ca;
		Intent i = new Intent(this, EditFormActivity.class);
		i.putExtra("form_id", formId);
		i.putExtra("def_id", defId);
		startActivityForResult(i, 1002);
	}

	@Override
	public void editContent(String content, IEditContentCallback ca) {
		mECCallback = ca;
		// Content and instructions share EditContentActivity; param_edit_type 1 versus 2 and
		// request codes 1003 versus 1004 keep the two results apart.
		Intent intent = new Intent(this, EditContentActivity.class);
		intent.putExtra("param_content", content);
		intent.putExtra("param_edit_type", 1);
		startActivityForResult(intent, 1003);
	}

	@Override
	public void editInstructions(String content, IEditInstructionsCallback ca) {
		mEICallback = ca;
		Intent intent = new Intent(this, EditContentActivity.class);
		intent.putExtra("param_content", content);
		intent.putExtra("param_edit_type", 2);
		startActivityForResult(intent, 1004);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK and RESULT_CANCELED are ignored, and a cancel is passed on
		// only for codes 1001 to 1004; a cancelled image pick sends nothing to the fragment.
		if (resultCode == RESULT_OK) {
			// 0: 拍照, 1: 本地相册, 2001: 二维码
			if (requestCode == 0 || requestCode == 1) {
				onActivityResultForUploadAvatar(requestCode, resultCode, data);
			} else if (requestCode == 2001) {
				onActivityResultForUploadQRCode(requestCode, resultCode, data);
			} else if (requestCode == 1001) {
				onActivityResultForSelectRecommend(requestCode, resultCode, data);
			} else if (requestCode == 1002) {
				onActivityResultForSelectForm(requestCode, resultCode, data);
			} else if (requestCode == 1003) {
				onActivityResultForEditContent(requestCode, resultCode, data);
			} else if (requestCode == 1004) {
				onActivityResultForEditInstrucations(requestCode, resultCode,
						data);
			}
		} else if (resultCode == RESULT_CANCELED) {
			// Each cancel clears its callback so the same caller is not answered twice.
			if (requestCode == 1001) {
				if (mSRCallback != null) {
					mSRCallback.selectCancel();
					mSRCallback = null;
				}
			} else if (requestCode == 1002) {
				if (mSFCallback != null) {
					mSFCallback.selectFormCancel();
					mSFCallback = null;
				}
			} else if (requestCode == 1003) {
				if (mECCallback != null) {
					mECCallback.editContentCancel();
					mECCallback = null;
				}
			} else if (requestCode == 1004) {
				if (mEICallback != null) {
					mEICallback.editInstructionsCancel();
					mEICallback = null;
				}
			}
		}
	}

	// 处理上传头像
	private void onActivityResultForUploadAvatar(final int requestCode,
			int resultCode, Intent data) {
		// localPath comes from the helper (camera, or gallery on API 19 and later) or from a
		// MediaStore query below API 19; imageUri stays null unless that older path is taken.
		Bitmap bitmap = null;
		Uri imageUri = null;
		String localPath = "";
		try {
			// Dialog creation is wrapped so a failure there does not stop the upload, and the
			// dialog is shown only while the activity is alive.
			mProgressDialogHead = new ProgressDialog(this,
					getString(R.string.is_uploading_head), true);
			if (!checkThisIsDestory()) {
				mProgressDialogHead.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (requestCode == 1) {
			// From API 19 the gallery can return document URIs, so the helper resolves the path;
			// older versions give a MediaStore URI that is queried below.
			if (Build.VERSION.SDK_INT >= 19) {
				localPath = mUIHelper.getPath(data.getData());
			} else {
				imageUri = data.getData();
			}
		} else if (requestCode == 0) {
			if (!TextUtils.isEmpty(mUIHelper.getTakePhotoPath())) {
				localPath = mUIHelper.getTakePhotoPath();
			}
		}
		if (imageUri != null) {
			// The DATA column gives the file path behind the content URI; only the first row is
			// read.
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor actualimagecursor = managedQuery(imageUri, proj, null, null,
					null);
			int actual_image_column_index = actualimagecursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			String img_path = actualimagecursor
					.getString(actual_image_column_index);
			localPath = img_path;
			// The rotation read by the helper is applied to the bitmap decoded at the helper's
			// bitmap size.
			int picDegree = mUIHelper.readPictureDegree(img_path);
			try {
				Bitmap tmpbitmap = ImageFactory.getFileBitmap(img_path,
						mUIHelper.getBitMapSize(), mUIHelper.getBitMapSize(),
						this);
				bitmap = mUIHelper.rotaingImageView(tmpbitmap, picDegree);
				// The rotation may return the same bitmap; the source is recycled only when a new
				// one was made, so the kept result is never recycled.
				if (bitmap != tmpbitmap) {
					tmpbitmap.recycle();
				}
			} catch (JHException e) {
				e.printStackTrace();
			}
		} else {

			try {
				int picDegree = mUIHelper.readPictureDegree(localPath);
				Bitmap tmpbitmap = ImageFactory.getFileBitmap(localPath,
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

		// Upload runs only with a decoded bitmap and a network connection; a failed decode is
		// reported as an upload failure, a missing network as no network.
		if (bitmap != null
				&& NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			// The upload name is the text after the last slash: /sdcard/DCIM/a.jpg gives a.jpg,
			// and a path with no slash gives the whole path because lastIndexOf returns -1.
			final String name = localPath.substring(localPath
					.lastIndexOf("/") + 1);
			// The decoded bitmap goes back to the fragment with the result, while the bytes
			// uploaded come from FileUtils.compressPic(localPath), not from this bitmap.
			final Bitmap tBitmap = bitmap;
			mUIHelper.uploadImageToFileService(
					FileUtils.compressPic(localPath), name, new UploadListener() {

						@Override
						public void success(String url, String id) {
							if (!checkThisIsDestory()) {
								mProgressDialogHead.dismiss();
							}

							// The callback is cleared after success or failure; progress calls
							// leave it, since more of them may follow.
							mUACallback.success(url, id, tBitmap);
							mUACallback = null;
						}

						@Override
						public void setUploadedSize(float size) {
							mUACallback.setUploadedSize(size);
						}

						@Override
						public void setUpAllSize(float size) {
							mUACallback.setUpAllSize(size);
						}

						@Override
						public void failed(String url, Exception e) {
							mUACallback.failed(url, e);
							mUACallback = null;
							// The fragment hears the failure first, then the dialog is dismissed
							// and the failure toast shown.
							upLoadUserPhotoFail();
						}
					});
		} else {
			if (!checkThisIsDestory()) {
				mProgressDialogHead.dismiss();
			}

			// A null bitmap picks the upload-failed message even when offline; the no-network
			// message shows only when decoding worked.
			BaseToastV.getInstance(getApplicationContext()).showToastShort(
					getString(bitmap == null ? R.string.upload_fail
							: R.string.toast_no_network));
		}
	}

	// 处理上传二维码
	private void onActivityResultForUploadQRCode(final int requestCode,
			int resultCode, Intent data) {
		// Same flow as the avatar handler with its own dialog text and callback field; only
		// request code 2001, a gallery pick, fills the path, so there is no camera branch.
		Bitmap bitmap = null;
		Uri imageUri = null;
		String localPath = "";
		try {
			mProgressDialogHead = new ProgressDialog(this,
					getString(R.string.is_uploading_qrcode), true);
			if (!checkThisIsDestory()) {
				mProgressDialogHead.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (requestCode == 2001) {
			if (Build.VERSION.SDK_INT >= 19) {
				localPath = mUIHelper.getPath(data.getData());
			} else {
				imageUri = data.getData();
			}
		}
		if (imageUri != null) {
			String[] proj = { MediaStore.Images.Media.DATA };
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
				Bitmap tmpbitmap = ImageFactory.getFileBitmap(img_path,
						mUIHelper.getBitMapSize(), mUIHelper.getBitMapSize(),
						this);
				bitmap = mUIHelper.rotaingImageView(tmpbitmap, picDegree);
				if (bitmap != tmpbitmap) {
					tmpbitmap.recycle();
				}
			} catch (JHException e) {
				e.printStackTrace();
			}
		} else {

			try {
				int picDegree = mUIHelper.readPictureDegree(localPath);
				Bitmap tmpbitmap = ImageFactory.getFileBitmap(localPath,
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

		if (bitmap != null
				&& NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			final String name = localPath.substring(localPath
					.lastIndexOf("/") + 1);
			final Bitmap tBitmap = bitmap;
			mUIHelper.uploadImageToFileService(
					FileUtils.compressPic(localPath), name, new UploadListener() {

						@Override
						public void success(String url, String id) {
							if (!checkThisIsDestory()) {
								mProgressDialogHead.dismiss();
							}

							mUQRCodeCallback.success(url, id, tBitmap);
							mUQRCodeCallback = null;
						}

						@Override
						public void setUploadedSize(float size) {
							mUQRCodeCallback.setUploadedSize(size);
						}

						@Override
						public void setUpAllSize(float size) {
							mUQRCodeCallback.setUpAllSize(size);
						}

						@Override
						public void failed(String url, Exception e) {
							mUQRCodeCallback.failed(url, e);
							mUQRCodeCallback = null;
							// QR failures reuse upLoadUserPhotoFail, so they show the same toast
							// as avatar failures.
							upLoadUserPhotoFail();
						}
					});
		} else {
			if (!checkThisIsDestory()) {
				mProgressDialogHead.dismiss();
			}

			BaseToastV.getInstance(getApplicationContext()).showToastShort(
					getString(bitmap == null ? R.string.upload_fail
							: R.string.toast_no_network));
		}
	}

	// 选择推荐返回的结果
	private void onActivityResultForSelectRecommend(final int requestCode,
			int resultCode, Intent data) {
		// The choice is read from result_data and result_code; a missing result_code gives -1, and
		// with no stored callback, as after the activity is re-created, the result is dropped.
		if (mSRCallback != null) {
			mSRCallback.selectedRecomment(
					(ResultRecommendItemDto) data
							.getSerializableExtra("result_data"),
					data.getIntExtra("result_code", -1));
			mSRCallback = null;
		}
	}

	// 生成订制表单后结果
	private void onActivityResultForSelectForm(int requestCode, int resultCode,
			Intent data) {
		// A missing result_data extra passes null to the callback.
		if (mSFCallback != null) {
			mSFCallback
					.selectedForm((ResultFormTemplateDto) data
							.getSerializableExtra("result_data"));
			mSFCallback = null;
		}
	}

	// 编辑详情后结果
	private void onActivityResultForEditContent(int requestCode,
			int resultCode, Intent data) {
		if (mECCallback != null) {
			// Content and instruction results both use the result_content key; only the request
			// code decides which callback receives it.
			mECCallback.editContentFinished(data
					.getStringExtra("result_content"));
			mECCallback = null;
		}
	}

	// 编辑投稿说明后结果
	private void onActivityResultForEditInstrucations(int requestCode,
			int resultCode, Intent data) {
		if (mEICallback != null) {
			mEICallback.editInstructionsFinished(data
					.getStringExtra("result_content"));
			mEICallback = null;
		}
	}

	/**
	 * 上传用户头像、二维码失败
	 * 
	 */
	private void upLoadUserPhotoFail() {
		// Reached from upload failure listeners that can fire after the screen has begun closing,
		// hence the lifecycle check before dismissing.
		if (!checkThisIsDestory()) {
			mProgressDialogHead.dismiss();
		}

		BaseToastV.getInstance(getApplicationContext()).showToastShort(
				getString(R.string.upload_fail));
	}

}
