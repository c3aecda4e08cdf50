/*
 * Screen where a store applicant provides qualification documents: a quantization-level image, or
 * a mark that the level is still being applied for, plus a set of health-certificate images.
 * StartActivity launches it for a result with extras. onCreate binds the views, wires the
 * listeners, then feeds the extras into SubmitQualificationsPresenter. When a store id is present
 * it asks the presenter to load existing data, which returns through the request callbacks. Picked
 * images are uploaded by an album component looked up at runtime, and their web paths go into the
 * presenter's request DTO. saveQualifications validates that DTO before submitting, and finish
 * returns RESULT_OK with the store id only after a successful submit.
 */
package com.jh.live.storeenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.adapters.UploadPicAdapter;
import com.jh.live.storeenter.dto.req.ReqSubmitQualificationsDto;
import com.jh.live.storeenter.dto.resp.ResQualificationsDto;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.storeenter.interfaces.ISubmitQualificationsViewCallback;
import com.jh.live.storeenter.presenter.SubmitQualificationsPresenter;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.GridViewShowAll;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SubmitQualificationsActivity extends StroreApplyBaseActivity
		implements ISubmitQualificationsViewCallback, View.OnClickListener {
	public static final String RESULT_IS_FINISHED = "finished";

	private IStartAlbumsInterface mAlbums;
	/**
	 * Set only from the submit response and handed back to the caller in finish; the storeId read
	 * in initData is a separate local.
	 */
	private String storeId;
	/**
	 * Set once a submit succeeds; finish reads it to choose between RESULT_OK and RESULT_CANCELED.
	 */
	private boolean mIsSaveSuccessed = false;
	/**
	 * Assigned from the presenter's checkCanSubmit after a successful submit.
	 */
	private boolean mIsFinished = false;
	/**
	 * Stays false here; the isForbid extra is applied to the adapter directly in initData instead.
	 */
	private boolean isForbidView = false; // 是否禁止页面操作

	private TextView tv_title;
	private TextView tv_save;
	private TextView tv_upload_quantization_level;
	private TextView tv_applying_quantization_level;
	private TextView tv_quantization_level_hint;
	private SimpleDraweeView riv_upload_quantization_level;
	private ImageView iv_delete_upload_quantization_level;
	private TextView tv_applying_quantization_level_hint;
	private GridViewShowAll gvsa_health_certificate;

	private UploadPicAdapter mUploadHCAdapter;
	/**
	 * Created with this as both context and view callback; it owns the request DTO that getmInfo
	 * returns.
	 */
	private SubmitQualificationsPresenter mPresenter = new SubmitQualificationsPresenter(this, this);

	/**
	 * Packs the arguments under the keys initData reads back; storeType travels as the int from
	 * getState, and the caller gets the outcome in onActivityResult under requestCode.
	 */
	public static void StartActivity(Activity context, String storeId, StoreType storeState, String moduleId,
			String cooperlayOutId, int requestCode, String moduleName, int isForbid) {
		Intent intent = new Intent(context, SubmitQualificationsActivity.class);
		intent.putExtra("storeId", storeId);
		intent.putExtra("storeType", storeState.getState());
		intent.putExtra("moduleId", moduleId);
		intent.putExtra("cooperlayOutId", cooperlayOutId);
		intent.putExtra("moduleName", moduleName);
		intent.putExtra("isForbid", isForbid);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_qualifications);
		// Order matters: initListener uses the views bound here and creates mUploadHCAdapter,
		// which initData may then disable and which the load callback fills.
		initView();
		initListener();
		initData();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.lbl_title_qualifications);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_upload_quantization_level = (TextView) findViewById(R.id.tv_upload_quantization_level);
		tv_applying_quantization_level = (TextView) findViewById(R.id.tv_applying_quantization_level);
		tv_quantization_level_hint = (TextView) findViewById(R.id.tv_quantization_level_hint);
		riv_upload_quantization_level = (SimpleDraweeView) findViewById(R.id.riv_upload_quantization_level);
		iv_delete_upload_quantization_level = (ImageView) findViewById(R.id.iv_delete_upload_quantization_level);
		tv_applying_quantization_level_hint = (TextView) findViewById(R.id.tv_applying_quantization_level_hint);
		gvsa_health_certificate = (GridViewShowAll) findViewById(R.id.gvsa_health_certificate);
		// The upload tab starts selected, matching the layout shown before any data arrives.
		tv_upload_quantization_level.setSelected(true);
		setImageViewWidth(riv_upload_quantization_level);
		setColumnWidth(gvsa_health_certificate);
		// Looked up by name and may be null; both picker methods then do nothing.
		mAlbums = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums", "IStartAlbumsInterface", null);
	}

	/**
	 * 初始化事件监听
	 */
	private void initListener() {
		findViewById(R.id.iv_return).setOnClickListener(this);
		tv_save.setOnClickListener(this);
		tv_upload_quantization_level.setOnClickListener(this);
		tv_applying_quantization_level.setOnClickListener(this);
		riv_upload_quantization_level.setOnClickListener(this);
		iv_delete_upload_quantization_level.setOnClickListener(this);

		gvsa_health_certificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UploadPicAdapter adapter = (UploadPicAdapter) parent.getAdapter();
				// An item equal to "add_pic" opens the picker; any other item opens a viewer over
				// all images, starting at the tapped position.
				if (adapter.getItem(position).equals("add_pic")) {
					SubmitQualificationsActivity.this.uploadCertificate();
				} else {
					ImageShowActivity.startViewPic(SubmitQualificationsActivity.this, adapter.getAllImage(), position);
				}
			}

		});

		mUploadHCAdapter = new UploadPicAdapter(this, new UploadPicAdapter.IOnImageDeleteListener() {

			@Override
			public void onImageDelete(List<String> imgs) {
				// After a delete inside the grid, the remaining list replaces the presenter's
				// certificates so the DTO matches what is shown.
				mPresenter.setHealthCertiUrls(imgs);
			}

		});
		// isForbidView is still false at this point.
		mUploadHCAdapter.setIsForbidView(isForbidView);
		gvsa_health_certificate.setAdapter(mUploadHCAdapter);
	}

	/**
	 * 初始化页面数据
	 */
	private void initData() {
		// Assumes the activity was started through StartActivity, so the extras bundle is present.
		String storeId = getIntent().getExtras().getString("storeId");
		int storeType = getIntent().getExtras().getInt("storeType");
		String cooperlayOutId = getIntent().getStringExtra("cooperlayOutId");
		String moduleId = getIntent().getStringExtra("moduleId");
		String moduleName = getIntent().getStringExtra("moduleName");
		// Defaults to -1 when absent; only the value 1 locks the page.
		int isForbid = getIntent().getIntExtra("isForbid", -1);// 是否禁止页面操作
																// 1-是
		if (!TextUtils.isEmpty(moduleName)) {
			tv_title.setText(moduleName);
		}
		mPresenter.setmStoreId(storeId);
		// CLAIM, PERFECTED and CLAIMED all collapse to AUDIT before reaching the presenter; every
		// other state passes through unchanged. For example, a store launched as CLAIMED is
		// handled as AUDIT.
		if (storeType == StoreType.CLAIM.getState()) {
			storeType = StoreType.AUDIT.getState();
		} else if (storeType == StoreType.PERFECTED.getState()) {
			storeType = StoreType.AUDIT.getState();
		} else if (storeType == StoreType.CLAIMED.getState()) {
			storeType = StoreType.AUDIT.getState();
		}
		mPresenter.setmStoreStatus(storeType);
		mPresenter.setModuleId(moduleId);
		mPresenter.setCooperlayOutId(cooperlayOutId);
		// Without a store id nothing is loaded, and the form starts empty in upload mode.
		if (!TextUtils.isEmpty(storeId)) {
			refreshData();
		}
		// Runs after the load request has been issued; the adapter is told separately because it
		// was created unlocked.
		if (isForbid == 1) {// 禁止页面操作
			forbidAllView();
			mUploadHCAdapter.setIsForbidView(true);
		}
	}

	private void refreshData() {
		// The spinner is dismissed by whichever request callback runs.
		showLoading();
		mPresenter.requestQualifications();
	}

	private void forbidAllView() {
		tv_save.setEnabled(false); // 保存按钮不可点击
		riv_upload_quantization_level.setEnabled(false);// 量化等级不可点击
		iv_delete_upload_quantization_level.setEnabled(false);// 量化等级删除按钮不可点击
		gvsa_health_certificate.setEnabled(false);// 健康证图片不可点击
		tv_upload_quantization_level.setEnabled(false);// 上传量化等级不可点击
		tv_applying_quantization_level.setEnabled(false);// 正在申请量化等级不可点击
	}

	@Override
	public void finish() {
		if (mIsSaveSuccessed) {
			Intent intent = new Intent(this, StoreEnterStepActivity.class);
			intent.putExtra("store_id", storeId);
			setResult(Activity.RESULT_OK, intent);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.iv_return) {
			finish();
		} else if (viewId == R.id.tv_save) {
			saveQualifications();
		} else if (viewId == R.id.riv_upload_quantization_level) {
			uploadQuantization();
		} else if (viewId == R.id.iv_delete_upload_quantization_level) {
			deleteQuantization();
		} else if (viewId == R.id.tv_upload_quantization_level) {
			showUploadLevel();
		} else if (viewId == R.id.tv_applying_quantization_level) {
			hideUploadLevel();
		}
	}

	/**
	 * 提交资质资料
	 */
	private void saveQualifications() {
		ReqSubmitQualificationsDto info = mPresenter.getmInfo();
		// Checks run in order. A level URL is required only when levelReplying is "0" (upload
		// mode), and the certificate list must be non-null and non-empty. For example, applying
		// mode with no level URL but two certificates passes and submits.
		if (info.getLevelReplying().equals("0") && TextUtils.isEmpty(info.getLevelUrl())) {
			BaseToastV.getInstance(this).showToastShort("请上传量化等级");
		} else if (info.getHealthCertiUrls() == null) {
			BaseToastV.getInstance(this).showToastShort("请上传健康证");
		} else if (info.getHealthCertiUrls().size() == 0) {
			BaseToastV.getInstance(this).showToastShort("请上传健康证");
		} else {
			// Dismissed by the submit callbacks.
			showLoading();
			mPresenter.submitQualifications();
		}
	}

	/**
	 * 显示等级上传布局
	 */
	private void showUploadLevel() {
		tv_upload_quantization_level.setSelected(true);
		tv_applying_quantization_level.setSelected(false);
		tv_quantization_level_hint.setVisibility(View.VISIBLE);
		riv_upload_quantization_level.setVisibility(View.VISIBLE);
		tv_applying_quantization_level_hint.setVisibility(View.GONE);
		// The delete button appears only if the DTO already holds a level URL.
		if (!TextUtils.isEmpty(mPresenter.getmInfo().getLevelUrl()))
			iv_delete_upload_quantization_level.setVisibility(View.VISIBLE);
		// The tag holds the web path of the image last shown, and it is re-applied to the
		// presenter before chooseUploadLevel runs.
		if (riv_upload_quantization_level.getTag() != null) {
			mPresenter.setQuantization(String.valueOf(riv_upload_quantization_level.getTag()));
		}
		mPresenter.chooseUploadLevel();
	}

	/**
	 * 隐藏等级上传布局
	 */
	private void hideUploadLevel() {
		tv_upload_quantization_level.setSelected(false);
		tv_applying_quantization_level.setSelected(true);
		tv_quantization_level_hint.setVisibility(View.GONE);
		// Hides the image and its delete button but keeps the tag, so showUploadLevel can restore
		// the path.
		riv_upload_quantization_level.setVisibility(View.GONE);
		tv_applying_quantization_level_hint.setVisibility(View.VISIBLE);
		iv_delete_upload_quantization_level.setVisibility(View.GONE);
		mPresenter.chooseApplyingLevel();
	}

	/**
	 * 上传量化等级
	 */
	private void uploadQuantization() {
		// A visible delete button means an image is already set, so tapping it previews that image
		// instead of opening the picker.
		if (iv_delete_upload_quantization_level.getVisibility() == View.VISIBLE) {
			List<String> imagePaths = new ArrayList<>();
			imagePaths.add(mPresenter.getmInfo().getLevelUrl());
			ImageShowActivity.startViewPic(this, imagePaths, 0);
		} else if (mAlbums != null) {
			// Single-image picker with auto upload; the callback receives the uploaded photo's web
			// path.
			AlbumsAttrs attrs = new AlbumsAttrs();
			attrs.isSingleChoose = true;
			attrs.max_choose_count = 1;
			attrs.isAutoUpload = true;
			attrs.dialogType = AlbumsContants.AlbumsDialogType.ScanLand;
			attrs.scanAttrs.picPath = Environment.getExternalStorageDirectory().getPath();
			attrs.scanAttrs.fuzziness = 8;
			mAlbums.showAlbumsDialog(this, attrs, new IOnChoosePhotoFinishedListener() {

				@Override
				public void choosePhotoFinished(AlbumsAttrs attrs) {
					List<PhotoModel> photos = attrs.selectedPhoto;
					if (photos != null && photos.size() > 0) {
						PhotoModel model = photos.get(0);
						// If the upload failed, a toast is shown and the current image, tag and
						// DTO are left unchanged.
						if (model.isUploadSuccessed()) {
							String path = model.getWebPath();
							// Stored even when the path is empty; only a non-empty path updates
							// the view.
							mPresenter.setQuantization(path);
							if (!TextUtils.isEmpty(path)) {
								// Requests a thumbnail sized 456 x 276 dp in pixels; a null result
								// becomes a null Uri and no image is shown.
								String image = DisplayUtils.getImageThumbnail(path,
										DisplayUtils.dip2px(SubmitQualificationsActivity.this, 456),
										DisplayUtils.dip2px(SubmitQualificationsActivity.this, 276));
								Uri uri;
								if (image != null)
									uri = Uri.parse(image);
								else
									uri = null;
								riv_upload_quantization_level.setImageURI(uri);
								iv_delete_upload_quantization_level.setVisibility(View.VISIBLE);
								// Records the path so showUploadLevel can restore it after
								// switching tabs.
								riv_upload_quantization_level.setTag(path);
								List<String> supplierUrls = new ArrayList<>();
								supplierUrls.add(path);
								// The same single path also becomes the supplier URL list.
								mPresenter.setSupplierUrls(supplierUrls);
							} else {
								// With an empty path only the placeholder is reset; the tag and
								// delete button stay as they were.
								GenericDraweeHierarchy hierarchy = riv_upload_quantization_level.getHierarchy();
								hierarchy.setPlaceholderImage(R.drawable.img_upload_photo);
							}
						} else {
							BaseToastV
									.getInstance(SubmitQualificationsActivity.this)
									.showToastShort(
											getString(R.string.toast_upload_quantization_pic_failed));
						}
					}
				}

				@Override
				public void choosePhotoCanceled() {

				}

				@Override
				public void cantTakePhoto(String msg) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
				}
			});
		}
	}

	/**
	 * 删除量化等级
	 */
	private void deleteQuantization() {
		// Resets the image, tag and delete button together so the next tap on the image opens the
		// picker again.
		riv_upload_quantization_level.setImageResource(R.drawable.img_upload_photo);
		riv_upload_quantization_level.setTag(null);
		iv_delete_upload_quantization_level.setVisibility(View.GONE);
		mPresenter.deleteQuantization();
	}

	/**
	 * 上传健康证
	 */
	private void uploadCertificate() {
		// Picks up to 9 images and keeps only those whose upload succeeded. For example, if 3 are
		// chosen and 1 fails, 2 paths are added and the failure is dropped without a message.
		if (mAlbums != null) {
			AlbumsAttrs attrs = new AlbumsAttrs();
			attrs.isSingleChoose = true;
			attrs.max_choose_count = 9;
			attrs.isAutoUpload = true;
			attrs.dialogType = AlbumsContants.AlbumsDialogType.ScanLand;
			attrs.scanAttrs.picPath = Environment.getExternalStorageDirectory().getPath();
			attrs.scanAttrs.fuzziness = 6;
			attrs.scanAttrs.isSmall = true;
			mAlbums.showAlbumsDialog(this, attrs, new IOnChoosePhotoFinishedListener() {

				@Override
				public void choosePhotoFinished(AlbumsAttrs attrs) {
					List<PhotoModel> photos = attrs.selectedPhoto;
					if (photos != null && photos.size() > 0) {
						List<String> pics = new ArrayList<>();
						for (PhotoModel model : photos) {
							if (model.isUploadSuccessed()) {
								pics.add(model.getWebPath());
							}
						}
						mUploadHCAdapter.addImages(pics);
						// The presenter receives the adapter's full list, so the DTO holds earlier
						// certificates as well as the new ones.
						mPresenter.setHealthCertiUrls(mUploadHCAdapter.getAllImage());
					}
				}

				@Override
				public void choosePhotoCanceled() {

				}

				@Override
				public void cantTakePhoto(String msg) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
				}
			});
		}
	}

	@Override
	public void submitQualificationsSuccessed(StoreExInfoRes data) {
		// Skips all UI work if the activity was destroyed while the request was in flight; the
		// same guard appears in each callback.
		if (!checkThisIsDestory()) {
			dismissLoading();
			mIsSaveSuccessed = true;
			mIsFinished = mPresenter.checkCanSubmit();
			// This id reaches the caller through finish, which now returns RESULT_OK.
			storeId = data.getStoreId();
			BaseToastV.getInstance(this).showToastShort("保存成功！");
			finish();
		}
	}

	@Override
	public void submitQualificationsFailed(String msg, boolean isNoNetWork) {
		if (!checkThisIsDestory()) {
			dismissLoading();
			BaseToastV.getInstance(this).showToastShort(msg);
		}
	}

	@Override
	public void requestQualificationsSuccessed(ResQualificationsDto data) {
		if (!checkThisIsDestory()) {
			// "0" means upload mode and any other value means applying. Going through
			// showUploadLevel or hideUploadLevel also records that choice in the presenter.
			if (data.getLevelReplying().equals("0")) {
				showUploadLevel();
			} else {
				hideUploadLevel();
			}
			// Sets the delete button explicitly, because showUploadLevel ran before the presenter
			// had the loaded URL.
			if (TextUtils.isEmpty(data.getLevelUrl())) {
				iv_delete_upload_quantization_level.setVisibility(View.GONE);
			} else {
				String image = DisplayUtils.getImageThumbnail(data.getLevelUrl(),
						DisplayUtils.dip2px(this, 456), DisplayUtils.dip2px(this, 276));
				Uri uri;
				if (image != null)
					uri = Uri.parse(image);
				else
					uri = null;
				riv_upload_quantization_level.setImageURI(uri);
				riv_upload_quantization_level.setTag(data.getLevelUrl());
				iv_delete_upload_quantization_level.setVisibility(View.VISIBLE);
				mPresenter.setQuantization(data.getLevelUrl());
			}
			// Certificates are passed on only when the server returns a non-empty list.
			if (data.getHealthCertiUrls() != null && data.getHealthCertiUrls().size() > 0) {
				mUploadHCAdapter.addImages(data.getHealthCertiUrls());
				mPresenter.setHealthCertiUrls(data.getHealthCertiUrls());
			}
            // Dismissed only after the view and presenter are filled.
            dismissLoading();
		}
	}

	@Override
	public void requestQualificationsFailed(String msg, boolean isNoNetWork) {
		if (!checkThisIsDestory()) {
			dismissLoading();
			BaseToastV.getInstance(this).showToastShort(msg);
		}
	}

	/**
	 * 设置GridView的列宽
	 */
	@SuppressLint("NewApi")
	private void setColumnWidth(GridViewShowAll gridView) {
		int screenWidth = DisplayUtils.getScreenWidth(this);
		// Three columns share the screen width minus 54 dp. For example, a 1080 px screen at
		// density 3 gives 54 dp = 162 px, so each column is (1080 - 162) / 3 = 306 px.
		gridView.setColumnWidth((screenWidth - DisplayUtils.dip2px(this, 54)) / 3);
	}

	/**
	 * 设置ImageView的宽高
	 */
	private void setImageViewWidth(SimpleDraweeView img) {
		int screenWidth = DisplayUtils.getScreenWidth(this);
		int width = (screenWidth - DisplayUtils.dip2px(this, 54)) / 3;
		// Keeps a 114:69 width-to-height ratio using integer arithmetic; a width of 306 gives 306
		// * 69 / 114 = 185.
		int height = (width * 69) / 114;
		// The cast requires the image's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
		params.width = width;
		params.height = height;
		img.setLayoutParams(params);
	}
}
