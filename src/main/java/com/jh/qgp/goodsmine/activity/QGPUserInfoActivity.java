/*
 * Shows the signed-in user's profile as a list of avatar, nickname, code and gender rows, keeps
 * those rows in step with the cached user info, and lets the user change the gender or the avatar.
 * setViews builds the rows, and initUserInfo attaches a cache observer; both the first read and
 * later cache updates go through setData into the rows. A gender change runs setSexByNet, then an
 * optional employee-record task, then updateNews. An avatar change runs from a bottom dialog to
 * the camera or the picker, then onActivityResult decodes and checks the image,
 * uploadHeadToFileService uploads it and updates user data, and an employee-record commit may
 * follow. Both edit paths reuse one set of request fields, and progressDialogHead is shown in
 * onActivityResult and dismissed by whichever callback ends the avatar flow.
 */
package com.jh.qgp.goodsmine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ImageFactory;
import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.upload.UploadListener;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.net.NetStatus;
import com.jh.net.NetworkUtils;
import com.jh.permissioninterface.interfaces.CameraIntentCallback;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.goodsmine.adapter.QGPUserInfoItemAdapter;
import com.jh.qgp.goodsmine.callback.IResult;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataBaseParam;
import com.jh.qgp.goodsmine.dto.UpdateUserDataParams;
import com.jh.qgp.goodsmine.dto.UpdateUserDataReq;
import com.jh.settingcomponent.usercenter.extensible.dto.UpdateUserDataRes;
import com.jh.qgp.goodsmine.dto.UploadUserHeader;
import com.jh.qgp.goodsmine.dto.user.QGPMineItem;
import com.jh.settingcomponent.usercenter.model.EmplyeeInfoRet;
import com.jh.qgp.goodsmine.task.CommitEmployeeDataTask;
import com.jh.qgp.goodsmine.task.UpdateUserInfoTask;
import com.jh.qgp.goodsmine.util.BitmapUtils;
import com.jh.qgp.goodsmine.util.FileUtils;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QGPUserInfoActivity extends BaseQGPActivity implements View.OnClickListener {

	/**
	 * Width and height passed to ImageFactory.getFileBitmap when decoding the chosen avatar. The
	 * bitmap only decides whether the upload starts; the file that is uploaded comes from
	 * FileUtils.compressPic(sPath).
	 */
	private static final int BITMAP_SIZE = 100;

	private static final int THREAD_SLEEP_TIME = 1000;

	/**
	 * Handled in onActivityResult, where it sets RESULT_OK on this activity and starts no avatar
	 * work.
	 */
	private static final int REQUEST_CODE_GO_TO_HOME_TOWN = 3000;

	private ListView lv_qgp_userinfo;
	private QGPUserInfoItemAdapter itemAdapter;

	private List<QGPMineItem> datas;

	private BasicUserInfo user;

	private CacheObjectObserver UserinfoObserver1;

	/**
	 * returnUserDTO wraps params, which holds list, which holds the single param. Each edit path
	 * clears list and overwrites param's key and value before it builds a task, so the same
	 * objects carry either a Gender or a HeaderIcon change.
	 */
	private UpdateUserDataReq returnUserDTO;
	private UpdateUserDataParams params = new UpdateUserDataParams();
	private List<UpdateUserDataBaseParam> list = new ArrayList<UpdateUserDataBaseParam>();
	private UpdateUserDataBaseParam param = new UpdateUserDataBaseParam();
	/**
	 * Created anew on every RESULT_OK in onActivityResult. It is dismissed by the network-failure
	 * branch, upLoadUserPhotoFail, or a success callback of the upload chain.
	 */
	private ProgressDialog progressDialogHead;

	/**
	 * 设置头像弹框
	 */
	private Dialog setHeadDialog;
	/**
	 * 拍照后存的临时路径
	 */
	private String takePhotoPath;

	private Dialog setSexDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it is in effect when the layout is
		// inflated.
		setTheme(R.style.Base_Theme_AppCompat);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qgpuser_info);
	}

	@Override
	public void getViews() {
		lv_qgp_userinfo = (ListView) findViewById(R.id.lv_qgp_userinfo);
	}

	@Override
	public void setViews() {
		returnUserDTO = new UpdateUserDataReq();
		// Row order matters: setData writes by index (0 head, 1 name, 3 gender), while clicks are
		// routed by each row's left text id. The nickname and gender here are placeholders until
		// setData has a user.
		datas = new ArrayList<QGPMineItem>();
		datas.add(new QGPMineItem(R.string.userinfo_item_head, R.drawable.userheaddefault));
		datas.add(new QGPMineItem(R.string.userinfo_item_name, "示例昵称"));
		datas.add(new QGPMineItem(R.string.userinfo_item_qgcode, R.drawable.qgp_mine_qrcode));
		datas.add(new QGPMineItem(R.string.userinfo_item_sex, "男"));

		if (itemAdapter == null) {
			itemAdapter = new QGPUserInfoItemAdapter(this, datas);
		}
		lv_qgp_userinfo.setAdapter(itemAdapter);

		// initUserInfo must run after the adapter is set, because setData calls
		// itemAdapter.updateSingleRow on this list.
		initTitle();
		initUserInfo();
	}

	private void initTitle() {
		JHTopTitle jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);

		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);

		jhTopTitle.setText(0, "个人资料");
	}

	private void initUserInfo() {
		// On CHANGEED the user is re-read from the controller. For every state, including CLEAR,
		// setData runs again, and with an unchanged user it rewrites the same values. Errors are
		// ignored.
		UserinfoObserver1 = new CacheObjectObserver() {

			@Override
			public void update(CacheState cacheState) {
				if (cacheState == CacheState.CHANGEED) {
					user = UserInfoController.getDefault().getBasicUserInfo();
				} else if (cacheState == CacheState.CLEAR) {

				}
				setData();
			}

			@Override
			public void error(String errorMessage) {

			}
		};

		// Returns the current cached user and registers the observer in one call. The following
		// setData paints the first values; with a null user the placeholder rows stay.
		user = UserInfoController.getDefault().getBaseAndAttachObserver(UserinfoObserver1);
		setData();
	}

	protected void setData() {
		// The login id is stored in the shared params every time, even when user is null, so later
		// update requests carry it.
		params.setID(ILoginService.getIntance().getLoginUserId());
		if (user != null) {
			// Each change to datas is followed by updateSingleRow with the row's text id, so only
			// that row is redrawn. The code row at index 2 is never changed here.
			datas.get(0).setRightIconUrl(user.getHeadIcon());
			itemAdapter.updateSingleRow(lv_qgp_userinfo, R.string.userinfo_item_head);

			datas.get(1).setRightText(user.getName());
			itemAdapter.updateSingleRow(lv_qgp_userinfo, R.string.userinfo_item_name);

			datas.get(3).setRightText(user.getGender());
			itemAdapter.updateSingleRow(lv_qgp_userinfo, R.string.userinfo_item_sex);

		}
	}

	@Override
	public void setListeners() {
		lv_qgp_userinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Dispatch is by the row's string resource id, not by position. The code row opens
				// only when user is non-null, because its extras are read from user.
				QGPMineItem item = (QGPMineItem) parent.getItemAtPosition(position);
				int textId = item.getLeftTextId();
				if (textId == R.string.userinfo_item_head) {
					setHead();
				} else if (textId == R.string.userinfo_item_name) {
					startActivity(new Intent(QGPUserInfoActivity.this, QGPSetNicknameActivity.class));
				} else if (textId == R.string.userinfo_item_qgcode && user != null) {
					Intent intent = new Intent(QGPUserInfoActivity.this, QGPMembershipCodeActivity.class);
					intent.putExtra("user_name", user.getName());
					intent.putExtra("user_head_image", user.getHeadIcon());
					startActivity(intent);
				} else if (textId == R.string.userinfo_item_sex) {
					setSex();
				}
			}
		});
	}

	/**
	 * 设置头像
	 */
	private void setHead() {

		// Built once and reused. This activity is the click listener for the dialog's three
		// buttons, and onClick handles them.
		if (setHeadDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.qgp_mine_fragment_sethead_dialog, null);
			setHeadDialog = new Dialog(this, R.style.dialog);
			setHeadDialog.setCanceledOnTouchOutside(true);
			setHeadDialog.setCancelable(true);
			setHeadDialog.setContentView(view);

			WindowManager.LayoutParams mParams = setHeadDialog.getWindow().getAttributes();
			mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			mParams.gravity = Gravity.BOTTOM; // 设置dialog位置底部
			setHeadDialog.getWindow().setAttributes(mParams);

			view.findViewById(R.id.tv_qgp_mine_fragment_setType_takephoto).setOnClickListener(this);
			view.findViewById(R.id.tv_qgp_mine_fragment_setType_slectlocal).setOnClickListener(this);
			view.findViewById(R.id.tv_qgp_mine_fragment_setType_cancel).setOnClickListener(this);
		}

		setHeadDialog.show();
	}

	private void setSex() {

		// Built once like the avatar dialog; its man, girl and cancel buttons are also handled in
		// onClick.
		if (setSexDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.qgp_mine_fragment_setsex_dialog, null);
			setSexDialog = new Dialog(this, R.style.dialog);
			setSexDialog.setCanceledOnTouchOutside(true);
			setSexDialog.setCancelable(true);
			setSexDialog.setContentView(view);

			WindowManager.LayoutParams mParams = setSexDialog.getWindow().getAttributes();
			mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			mParams.gravity = Gravity.BOTTOM; // 设置dialog位置底部
			setSexDialog.getWindow().setAttributes(mParams);

			view.findViewById(R.id.tv_qgp_mine_fragment_setSex_man).setOnClickListener(this);
			view.findViewById(R.id.tv_qgp_mine_fragment_setSex_girl).setOnClickListener(this);
			view.findViewById(R.id.tv_qgp_mine_fragment_setSex_cancel).setOnClickListener(this);
		}

		setSexDialog.show();

	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.tv_qgp_mine_fragment_setType_takephoto) {
			setHeadDialog.dismiss();
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// Example path: <appDir>/.image/<millis>.jpg. It is kept in takePhotoPath because
			// onActivityResult for request code 0 reads the photo from this file.
			takePhotoPath = AppSystem.getInstance().getAppDirPath()
					+ "/.image/" + System.currentTimeMillis() + ".jpg";
			// The ".image" subfolder under the app directory is created here.
			if(!new File(takePhotoPath).getParentFile().exists()){
				new File(takePhotoPath).getParentFile().mkdirs();
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePhotoPath)));
			// Request code 0 marks the camera and 1 the picker; onActivityResult branches on these
			// values.
			startActivityForResultNew(intent, 0);

		} else if (vid == R.id.tv_qgp_mine_fragment_setType_slectlocal) {
			setHeadDialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, getString(R.string.choosephoto)), 1);

		} else if (vid == R.id.tv_qgp_mine_fragment_setType_cancel) {
			setHeadDialog.dismiss();

		} else if (vid == R.id.tv_qgp_mine_fragment_setSex_man) {
			setSexDialog.dismiss();
			setSexByNet("男");

		} else if (vid == R.id.tv_qgp_mine_fragment_setSex_girl) {
			setSexDialog.dismiss();
			setSexByNet("女");

		} else if (vid == R.id.tv_qgp_mine_fragment_setSex_cancel) {
			setSexDialog.dismiss();

		}
	}

	private void setSexByNet(final String sex) {
		// Nothing is sent while user is null. A gender equal to the stored one sends no request.
		if (user == null) {
			return;
		}
		// Compared with the stored gender, so picking the current value returns here without a
		// request or a message.
		final String mSex = user.getGender();
		if (sex.equals(mSex)) { // 性别没有改变
			return;
		}

		// With a network: if the employee id is non-empty, differs from the all-zero id, and a
		// stored gender exists, the employee record is committed first and updateNews runs only
		// after that succeeds. Otherwise updateNews runs directly.
		if (NetStatus.hasNet(getApplicationContext())) {
			String employeeId = ContextDTO.getInstance().getEmployeeId();
			if (!TextUtils.isEmpty(employeeId) && !employeeId.equals("00000000-0000-0000-0000-000000000000") && !TextUtils.isEmpty(mSex)) {
				// Any sex other than the first option is sent as the second option.
				CommitEmployeeDataTask task = new CommitEmployeeDataTask("Gender", "男".equals(sex) ? "男" : "女", new IResult() {

					@Override
					public void success(Object object) {
						EmplyeeInfoRet emp = (EmplyeeInfoRet) object;
						if (emp != null && emp.isIsSuccess()) {
							updateNews(sex);
						} else {
							BaseToastV.getInstance(getApplicationContext()).showToastShort("修改失败");
						}
					}

					@Override
					public void fail(Object object) {
						BaseToastV.getInstance(getApplicationContext()).showToastShort("修改失败");
					}
				});
				excuteTask(task);
			} else {

				updateNews(sex);
			}
		} else {

			BaseToastV.getInstance(getApplicationContext()).showToastShort("网络连接失败，请检查网络");
		}
	}

	private void updateNews(final String sex) {
		// Reuses the shared request fields, so any earlier HeaderIcon entry is replaced by a
		// single Gender entry.
		list.clear();
		param.setKey("Gender");
		param.setValue(sex);
		list.add(param);
		params.setList(list);
		returnUserDTO.setModifyDTO(params);

		UpdateUserInfoTask infoTask = new UpdateUserInfoTask(returnUserDTO, new IResult() {

			@Override
			public void success(Object object) {

				UpdateUserDataRes userDataRes = (UpdateUserDataRes) object;
				if (userDataRes != null) {
					boolean isSuccess = userDataRes.isIsSuccess();
					if (isSuccess) {
						BaseToastV.getInstance(getApplicationContext()).showToastShort("修改成功");
						// saveBaseAndNotify fires the cache observer, which runs setData and
						// redraws the gender row with the new value.
						if (user != null) {
							user.setGender(sex);
							UserInfoController.getDefault().saveBaseAndNotify(user);
						}
					}
				} else {

					BaseToastV.getInstance(getApplicationContext()).showToastShort("修改失败");
				}
			}

			@Override
			public void fail(Object object) {
				BaseToastV.getInstance(getApplicationContext()).showToastShort("修改失败");
			}

		});
		excuteTask(infoTask);
	}

	/**
	 * 拍照权限适配：如果有权限管理组件的话，执行带回调的方法，否则执行普通 startActivityForResult
	 */
	private void startActivityForResultNew(Intent intent, int requestCode) {
		// With the permission component present, the CAMERA permission is requested and
		// CameraIntentCallback receives the intent and request code. Without the component, the
		// intent starts directly.
		if (Components.hasComponent("permissionmanager")) {
			// 调用拍照权限
			IPermissionControl permissionControl = (IPermissionControl) ImplerControl.getInstance().getImpl("permissionmanager", "IPermissionControl", null);
			if (permissionControl != null) {
				permissionControl.requestPermission(this, Manifest.permission.CAMERA, new CameraIntentCallback(this, intent, requestCode));
			}
		} else {
			startActivityForResult(intent, requestCode);
		}
	}

	@SuppressLint("NewApi") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing happens unless resultCode is RESULT_OK. The progress dialog is shown before the
		// request code is even checked, so every later path must end with a dismiss.
		super.onActivityResult(requestCode, resultCode, data);

		Bitmap bitmap = null;
		Uri imageUri = null;

		String sPath = "";
		if (resultCode == RESULT_OK) {
			try {
				progressDialogHead = new ProgressDialog(this, getString(R.string.is_uploading_head), true);
				if (this != null && !isFinishing() && !isDestory()) {
					progressDialogHead.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// From API 19 on, BitmapUtils.getPath turns the picked Uri into a file path. On older
			// versions the Uri is kept and its DATA column is read below.
			if (requestCode == 1) {// 从相册中选取

				if (Build.VERSION.SDK_INT >= 19) {
					sPath = BitmapUtils.getPath(this, data.getData());
				} else {
					imageUri = data.getData();
				}
			} else if (requestCode == 0) {// 拍照的图片保存到产品相应的文件夹内
				if (!TextUtils.isEmpty(takePhotoPath)) {
					sPath = takePhotoPath;
				}
			} else if (requestCode == REQUEST_CODE_GO_TO_HOME_TOWN) {
				setResult(RESULT_OK);
			}

			// imageUri is non-null only on the pre-19 picker path. managedQuery reads the DATA
			// column of the first row to get the file path, which also becomes sPath for the
			// upload.
			if (imageUri != null) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor = managedQuery(imageUri, proj, null, null, null);
				int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor.moveToFirst();
				String img_path = actualimagecursor.getString(actual_image_column_index);
				sPath = img_path;
				// The image is rotated by its recorded degree. When rotaingImageView returns a new
				// bitmap, the source is recycled; when it returns the same instance, that instance
				// is kept.
				int picDegree = BitmapUtils.readPictureDegree(img_path);
				try {
					Bitmap tmpbitmap = ImageFactory.getFileBitmap(img_path, BITMAP_SIZE, BITMAP_SIZE, this);
					bitmap = BitmapUtils.rotaingImageView(tmpbitmap, picDegree);
					if (bitmap != tmpbitmap) {
						tmpbitmap.recycle();
					}
				} catch (JHException e) {
					e.printStackTrace();
				}
			} else {
				try {
					int picDegree = BitmapUtils.readPictureDegree(sPath);
					Bitmap tmpbitmap = ImageFactory.getFileBitmap(sPath, BITMAP_SIZE, BITMAP_SIZE, this);
					bitmap = BitmapUtils.rotaingImageView(tmpbitmap, picDegree);
					if (bitmap != tmpbitmap) {
						tmpbitmap.recycle();
					}
				} catch (JHException e) {
					e.printStackTrace();
				}
			}

			// The upload needs both a decoded bitmap and a network. name is the last path segment,
			// so "/x/.image/123.jpg" gives "123.jpg". Otherwise, including when no bitmap was
			// decoded, the dialog is dismissed and the network message is shown.
			if (bitmap != null && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				final String name = sPath.substring(sPath.lastIndexOf("/") + 1);
				uploadHeadToFileService(QGPUserInfoActivity.this, FileUtils.compressPic(sPath), name, bitmap);
			} else {
				if (this != null && !isFinishing() && !isDestory()) {
					progressDialogHead.dismiss();
				}
				BaseToastV.getInstance(getApplicationContext()).showToastShort("网络连接失败，请检查网络");
			}
		}
	}

	/**
	 * Each upload gets a random UUID. On success, the returned uploadSrc goes into the shared
	 * request as HeaderIcon and an UpdateUserInfoTask is sent. Any failure along the chain ends in
	 * upLoadUserPhotoFail.
	 */
	public void uploadHeadToFileService(Activity context, final String path, final String name, Bitmap bitmap) {
		UploadUserHeader upload = new UploadUserHeader(path, name, UUID.randomUUID().toString(), new UploadListener() {

			@Override
			public void setUploadedSize(float size) {
			}

			@Override
			public void success(String fileName, final String uploadSrc) {
				list.clear();
				param.setKey("HeaderIcon");
				param.setValue(uploadSrc);
				list.add(param);
				params.setList(list);
				returnUserDTO.setModifyDTO(params);

				UpdateUserInfoTask infoTask = new UpdateUserInfoTask(returnUserDTO, new IResult() {

					@Override
					public void success(Object object) {
						UpdateUserDataRes userDataRes = (UpdateUserDataRes) object;
						if (userDataRes != null) {
							boolean isSuccess = userDataRes.isIsSuccess();
							if (isSuccess) {

								String employeeId = ContextDTO.getInstance().getEmployeeId();
								// When the employee id is empty or all-zero, the flow ends here.
								// Otherwise the employee commit finishes it, shows the success
								// message, and closes the dialog.
								if (TextUtils.isEmpty(employeeId) || employeeId.equals("00000000-0000-0000-0000-000000000000")) {
									BaseToastV.getInstance(QGPUserInfoActivity.this.getApplicationContext()).showToastShort(getString(R.string.upload_head_success));
									if (QGPUserInfoActivity.this != null && !QGPUserInfoActivity.this.isFinishing() && !QGPUserInfoActivity.this.isDestory()) {
										progressDialogHead.dismiss();
									}
									if (user != null) {
										// The head icon is set to the local compressed file path,
										// not uploadSrc. saveBaseAndNotify then fires the
										// observer, which redraws the avatar row.
										user.setHeadIcon(path);
										UserInfoController.getDefault().saveBaseAndNotify(user);
									}
								} else { // 同步员工信息中的头像
									excuteTask(retrunEmployeeDataTask(path, uploadSrc));
								}

							} else {
								upLoadUserPhotoFail();
							}
						} else {
							upLoadUserPhotoFail();
						}
					}

					@Override
					public void fail(Object object) {
						upLoadUserPhotoFail();
					}

				});
				excuteTask(infoTask);
			}

			@Override
			public void setUpAllSize(float allSize) {
			}

			@Override
			public void failed(String fileName, Exception e) {
				upLoadUserPhotoFail();
			}

		});
		upload.doTask();
	}
	
	/**
	 * 同步员工信息中的头像
	 */
	private CommitEmployeeDataTask retrunEmployeeDataTask(final String path ,final String uploadSrc) {
		// This commits the avatar to the employee record. Here uploadSrc is the uploaded URL.
		CommitEmployeeDataTask task = new CommitEmployeeDataTask("HeaderIcon", uploadSrc, new IResult() {


			@Override
			public void success(Object object) {
				EmplyeeInfoRet emp = (EmplyeeInfoRet) object;
				if (emp != null && emp.isIsSuccess()) {
					BaseToastV.getInstance(QGPUserInfoActivity.this.getApplicationContext()).showToastShort(getString(R.string.upload_head_success));
					if (QGPUserInfoActivity.this != null && !QGPUserInfoActivity.this.isFinishing() && !QGPUserInfoActivity.this.isDestory()) {
						progressDialogHead.dismiss();
					}
					// On this path the local path becomes the head icon and uploadSrc becomes the
					// head URL icon, and both are saved and broadcast to the observer.
					if (user != null) {
						user.setHeadIcon(path);
						user.setHeadUrlIcon(uploadSrc);
						UserInfoController.getDefault().saveBaseAndNotify(user);
					}

				} else {
					upLoadUserPhotoFail();
				}
			}

			@Override
			public void fail(Object object) {
				upLoadUserPhotoFail();
			}
		});
		return task;
		
	}

	/**
	 * Shared end of every failed avatar step: the dialog is dismissed only while the activity is
	 * still alive, and the failure message is shown in every case.
	 */
	private void upLoadUserPhotoFail() {
		if (this != null && !isFinishing() && !isDestory()) {
			progressDialogHead.dismiss();
		}
		BaseToastV.getInstance(getApplicationContext()).showToastShort(getString(R.string.upload_fail));
	}

	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}
}
