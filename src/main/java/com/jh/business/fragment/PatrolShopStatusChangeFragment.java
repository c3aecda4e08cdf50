/*
 * Lets the user pick one of three store statuses (0, 1 or 2), add an optional remark and camera
 * photos, and submit them as an UpdateStoreStatusParam for storeId. setStatus seeds the status and
 * store before use; the photo grid's plus tile opens the camera, and onActivityResult hands the
 * shot to imageResult. imageResult wraps the shot in a bean, adds it to the inherited list,
 * uploadList and imageList, and starts compression. initGridAdapter mirrors the flag "4" beans
 * into the three grid lists shown by the adapter. The static flagPath carries the tapped tile's
 * flag from click to camera result, and onStoreUpdateFinished reports the submit outcome.
 */
package com.jh.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.UpdateStoreStatusParam;
import com.jh.business.serviceProcessing.PatrolStoreStatusServiceProcessing;
import com.jh.business.util.ParamBeanUtils;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.patrol.fragment.BasePartlFragment;
import com.jh.patrol.interfaces.DelImageFileInterface;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.upload.adapter.PatrolPicAdapter;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.model.PatrolCompressImageUtill2;
import com.jh.patrol.upload.view.PatrolPicView;
import com.jh.patrol.util.CameraCanUseUtils;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageWatermarkUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.view.PatrolCountGridView;
import com.jh.utils.NetUtils;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The PatrolPicAdapter receives this fragment and calls back into addClickImageListener for each
 * tile and delImageFile for deletions, so tile behaviour lives here rather than in onItemClick.
 */
public class PatrolShopStatusChangeFragment extends BasePartlFragment implements View.OnClickListener, IGetPatrolPowClickBack, AdapterView.OnItemClickListener, DelImageFileInterface {
	/**
	 * Request code passed to startActivityForResultNew and matched in onActivityResult; other
	 * request codes are ignored.
	 */
	public static final int CHOOSE_CAPTURE = 546;// 拍摄
	private TextView status_normal, status_abnormal, status_close;
	private EditText status_edit;
	private ImageView status_sure;
	private PatrolCountGridView patrol_gridview;
	private Context mContext;
	private String cameraPath;
	private PatrolPicAdapter gridAdapter = null;
	/**
	 * Holds 0, 1 or 2, matching the three status labels in onClick, and is sent as a string in
	 * submitCheckData.
	 */
	private int changeStatus = 0;
	private String storeId = "";
	/**
	 * Static, so the value is shared by every instance. It records the flag of the last tapped
	 * tile and becomes the imageFlag of the next photo bean; 4 means the plus tile.
	 */
	private static int flagPath = 0;

	public PatrolShopStatusChangeFragment() {
		super();
	}

	/**
	 * Only this constructor sets mContext.
	 */
	public PatrolShopStatusChangeFragment(Context context) {
		super();
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both registrations happen here; onDestroy removes both.
		EventControler.getDefault().register(this);
		EventHandler.addEventHandler(evts, eventHandler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrolnew_shop_status_change, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initPatrolView(view);
	}

	private void initPatrolView(View view) {
		status_normal = (TextView) view.findViewById(R.id.status_normal);
		status_abnormal = (TextView) view.findViewById(R.id.status_abnormal);
		status_close = (TextView) view.findViewById(R.id.status_close);
		status_edit = (EditText) view.findViewById(R.id.status_edit);
		status_sure = (ImageView) view.findViewById(R.id.status_sure);

		patrol_gridview = (PatrolCountGridView) view.findViewById(R.id.status_gridview);
		// The three inherited lists hold every photo bean; the _grid copies below hold only the
		// subset the adapter displays.
		list = new ArrayList<PatrolCompressImageBean>();
		uploadList = new ArrayList<PatrolCompressImageBean>();
		imageList = new ArrayList<PatrolCompressImageBean>();

		list_grid = new ArrayList<PatrolCompressImageBean>();
		uploadList_grid = new ArrayList<PatrolCompressImageBean>();
		imageList_grid = new ArrayList<PatrolCompressImageBean>();
		imageList.clear();// 清除上次的图片记录
		// Flag "1" rebuilds the grid lists and adds the plus placeholder.
		initGridAdapter("1", PatrolPicView.PublishAttachType.TYPE_PIC);

		initlistener();
	}

	private void initlistener() {
		status_normal.setOnClickListener(this);
		status_abnormal.setOnClickListener(this);
		status_close.setOnClickListener(this);
		status_edit.setOnClickListener(this);
		status_sure.setOnClickListener(this);
	}

	/**
	 * status must be an integer string, or parseInt throws NumberFormatException. The views must
	 * already exist, so call this only after onViewCreated.
	 */
	public void setStatus(String status, String mStoreId) {
		changeStatus = Integer.parseInt(status);
		storeId = mStoreId;
		setStatusUiClick(changeStatus);
	}

	/**
	 * Resets the inherited file counter and empties every list, then rebuilds the grid so only the
	 * plus tile remains. Requires initPatrolView to have run.
	 */
	public void clearAllStatus() {
		curFileCount = 0;
		list.clear();
		uploadList.clear();
		imageList.clear();
		list_grid.clear();
		uploadList_grid.clear();
		imageList_grid.clear();
		imageList.clear();
		initGridAdapter("1", PatrolPicView.PublishAttachType.TYPE_PIC);
	}

	@Override
	public void initGridAdapter(String flag, PatrolPicView.PublishAttachType uploadType) {
		super.initGridAdapter(flag, uploadType);
		if ("1".equals(flag)) {
			list_grid.clear();
			imageList_grid.clear();
			uploadList_grid.clear();
			for (PatrolCompressImageBean bean : list) {
				if ("4".equals(bean.getImageFlag())) {
					list_grid.add(bean);
				}
			}
			for (PatrolCompressImageBean bean : imageList) {
				if ("4".equals(bean.getImageFlag())) {
					imageList_grid.add(bean);
				}
			}
			for (PatrolCompressImageBean bean : uploadList) {
				if ("4".equals(bean.getImageFlag())) {
					uploadList_grid.add(bean);
				}
			}
			// The placeholder is created once and the same instance goes into all three grid
			// lists; its flag "-1" is what pivViewClick treats as the plus tile.
			if (defaultBean == null) {
				defaultBean = new PatrolCompressImageBean();
				defaultBean.setUploadStatus(PatrolPicView.UploadStatus.uploaded);
				defaultBean.setUploadType(uploadType);
				defaultBean.setProgress(0);
				defaultBean.setIsCompress("0");
				defaultBean.setImageFlag("-1");
			}
			if (list_grid.size() < 3) {// 检查项图片数量不足3张时
				list_grid.add(defaultBean);
				imageList_grid.add(defaultBean);
				uploadList_grid.add(defaultBean);
			}
		}
		// The adapter is built once around the grid lists themselves, so clearing and refilling
		// those lists in place is what changes the display.
		if (gridAdapter == null) {
			gridAdapter = new PatrolPicAdapter(getActivity(), list_grid, imageList_grid, uploadList_grid, PatrolShopStatusChangeFragment.this);
			patrol_gridview.setAdapter(gridAdapter);
		}
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Only the three status labels and the confirm button react; a click on status_edit does
		// nothing here.
		if (v.getId() == R.id.status_normal) {
			setStatusUiClick(0);
		} else if (v.getId() == R.id.status_abnormal) {
			setStatusUiClick(1);
		} else if (v.getId() == R.id.status_close) {
			setStatusUiClick(2);
		} else if (v.getId() == R.id.status_sure) {
			hiddedKeyBoad();
			submitCheckData();
		}
	}

	/**
	 * The selected label gets a solid background with white text, and the other two get dashed
	 * borders in their own colours. A value outside 0 to 2 is stored but leaves the styling
	 * unchanged.
	 */
	private void setStatusUiClick(int mChangeStatus) {
		changeStatus = mChangeStatus;
		if (changeStatus == 0) {
			status_normal.setBackgroundResource(R.drawable.patrol_border_greenlow);
			status_normal.setTextColor(getResources().getColor(R.color.white));
			status_abnormal.setBackgroundResource(R.drawable.patrol_border_xuxian_red);
			status_abnormal.setTextColor(getResources().getColor(R.color.patrol_red_color));
			status_close.setBackgroundResource(R.drawable.patrol_border_xuxian_greylow);
			status_close.setTextColor(getResources().getColor(R.color.patrol_grey_low_color));
		} else if (1 == changeStatus) {
			status_normal.setBackgroundResource(R.drawable.patrol_border_xuxian_greenlow);
			status_normal.setTextColor(getResources().getColor(R.color.patrol_green_low_color));
			status_abnormal.setBackgroundResource(R.drawable.patrol_border_red);
			status_abnormal.setTextColor(getResources().getColor(R.color.white));
			status_close.setBackgroundResource(R.drawable.patrol_border_xuxian_greylow);
			status_close.setTextColor(getResources().getColor(R.color.patrol_grey_low_color));
		} else if (2 == changeStatus) {
			status_normal.setBackgroundResource(R.drawable.patrol_border_xuxian_greenlow);
			status_normal.setTextColor(getResources().getColor(R.color.patrol_green_low_color));
			status_abnormal.setBackgroundResource(R.drawable.patrol_border_xuxian_red);
			status_abnormal.setTextColor(getResources().getColor(R.color.patrol_red_color));
			status_close.setBackgroundResource(R.drawable.patrol_border_greylow);
			status_close.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * Requires a network connection and camera access. The capture is written to a new cache file
	 * named from the login user id plus the current milliseconds, and that path is kept in
	 * cameraPath.
	 */
	private void choiceFromPhotoes() {
		hiddedKeyBoad();
		if (!NetUtils.isNetworkConnected(getActivity().getApplicationContext())) {
			showMessage("网络连接失败");
		} else {
			if (CameraCanUseUtils.isCameraCanUse()) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraPath = com.jh.common.cache.FileCache.getInstance(getActivity()).getLocalFileAbsoluteName(ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()), com.jh.common.cache.FileCache.FileEnum.IMAGE);
				File tmpFile = new File(cameraPath);
				if (tmpFile != null) {
					// Removing any old file at that path means a file found there afterwards must
					// come from this capture, which imageResult relies on.
					if (tmpFile.exists()) {
						tmpFile.delete();
					}
					Uri outputFileUri = Uri.fromFile(tmpFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResultNew(intent, CHOOSE_CAPTURE);
				}
			} else {
				showMessage("没相机权限，请到应用程序权限管理开启权限");
				CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
			}
		}
	}

	@Override
	public void onDestroy() {
		// Undoes both registrations from onCreate and hides the patrol popup before the base
		// teardown.
		EventHandler.removeEventHandler(evts, eventHandler);
		PatrolPowUtil.getInStance().hiddenPatrolPow();
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Uri imageUri = null;
		String localPath = "";
		// resultCode is not checked, so a cancelled capture is handled by the missing-file check
		// in imageResult.
		if (requestCode == CHOOSE_CAPTURE) {// 相机拍摄
			imageResult(intent, imageUri, localPath, "");
		}
	}

	private String getDate(int flag) {
		return PatrolViewUtil.getDate(flag);
	}

	// 更新图片显示
	@Override
	public void updateUi(PatrolCompressImageBean bean, boolean del, String gridflag) {
		if (bean.getImageFlag().equals("4") || bean.getImageFlag().equals("-1")) { // 检查项类型是4或-1的加号
			initGridAdapter(gridflag, bean.getUploadType());
		}

	}

	/**
	 * flag is the tapped tile's flag. The plus tile opens the camera, a pre, uploading or uploaded
	 * picture opens the viewer, and a failed bean is queued for upload again.
	 */
	private void pivViewClick(PatrolPicView imageView, int flag) {// 图片的查看，失败重传，加号拍照
		imageView.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {
			@Override
			public void onClick(View v) {
				final int position1 = flag;
				flagPath = position1;// 临时变量，保存当前imagebean的flag值（参数）
				final PatrolCompressImageBean beanNew = (PatrolCompressImageBean) v.getTag();
				// With no tag, flagPath keeps the tile's flag, and showInitClick opens the camera
				// only if that flag is 4.
				if (beanNew == null) {// 加号的点击事件
					showInitClick();
				} else if (beanNew.getImageFlag().equals("-1")) {// 加号的图片
					flagPath = 4;
					showInitClick();
				} else if (beanNew.getUploadStatus() == PatrolPicView.UploadStatus.uploaded || beanNew.getUploadStatus() == PatrolPicView.UploadStatus.uploading || beanNew.getUploadStatus() == PatrolPicView.UploadStatus.pre) {// 可以查看图片
					if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_PIC) {
						int index = imageList.indexOf(beanNew);
						// The viewer index comes from imageList but is bounded by list.size(), so
						// a bean missing from imageList (index -1) opens nothing.
						if (index >= 0 && index < list.size()) {
							startImageShow(index);
						}
					} else if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED) {
					} else if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD) {
					}
				} else if (beanNew.getUploadStatus() == PatrolPicView.UploadStatus.failed) {// 上传失败后重新上传
					beanNew.setUploadStatus(PatrolPicView.UploadStatus.pre);
					uploadList.remove(beanNew);
					// Keeps the inherited upload counter from going below zero when the failed
					// bean is taken out of the queue.
					if (getCurrentCount() > 0) {
						setCurrentCount(getCurrentCount() - 1);
					}

					// Compression runs off the main thread. Once the compressed bean is back in
					// uploadList, message 1 goes to the inherited handler after 100 ms.
					new Thread() {
						@Override
						public void run() {
							PatrolCompressImageBean compressImageBean = beanNew;
							if (beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_PIC) {
								compressImageBean = new PatrolCompressImageUtill2().compressImage(beanNew.getLocalPath(), 50, 200);
							}
							uploadList.add(compressImageBean);
							handler.sendEmptyMessageDelayed(1, 100);
						};
					}.start();
					// Passing "0" only notifies the adapter, so the tile shows its pre status
					// without the lists being rebuilt.
					updateUi(beanNew, false, "0");
				}
			}
		});
	}

	// 相机调用
	private void showInitClick() {
		if (flagPath == 4) {
			flagPath = 4;
			choiceFromPhotoes();
		}
	}

	// 检查是否有该检查项的bean是否存在就删除
	private void checkListBean() {
		// Picks the last bean whose flag equals flagPath and deletes it unless its flag is "4".
		// Other flags therefore keep at most one photo each, while flag 4 photos accumulate.
		PatrolCompressImageBean bean = null;
		for (PatrolCompressImageBean checkBean : list) {
			if (checkBean.getImageFlag().equals("" + flagPath))
				bean = checkBean;
		}
		if (bean == null)
			return;
		else {
			if (!"4".equals(bean.getImageFlag())) {
				deleteFile(bean);
			}
		}
	}

	// 相机数据
	private void imageResult(Intent intent, Uri imageUri, String localPath, String signPath) {
		// For flags 0, 1 and 4 the photo is read from cameraPath, the file the camera intent was
		// told to write.
		if (flagPath == 1 || flagPath == 0 || flagPath == 4) {// 获取相机拍摄的路径
			signPath = cameraPath;
		}
		File cameraImg = null;// 相机拍照的路径
		if (null != signPath) {
			cameraImg = new File(signPath);
		}
		if (cameraImg != null && cameraImg.exists()) {
			PatrolCompressImageBean bean = getCameraImageBean(signPath);
			if (bean == null) {
				return;
			}
			checkListBean();
			list.add(bean);
			uploadList.add(bean);
			imageList.add(bean);
			updateUi(bean, false, "1");
			int degree = readPictureDegree(signPath);
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// Chooses sampling from the file size in KB. For example, 3000 KB exceeds 2048 and
			// gets inSampleSize 2, halving each side; 1000 KB gets 1; 300 KB gets 0, which
			// BitmapFactory treats like 1.
			long fileLength = cameraImg.length() / 1024;
			if (fileLength > 2 * 1024) {
				bitmapOptions.inSampleSize = 2;
			} else if (fileLength <= 2 * 1024 && fileLength > 400) {
				bitmapOptions.inSampleSize = 1;
			} else {
				bitmapOptions.inSampleSize = 0;
			}
			Bitmap cameraBitmap = BitmapFactory.decodeFile(signPath, bitmapOptions);// 正常大小的bitmap
			// Rotates by the EXIF angle and writes the result back over signPath before
			// compressImages runs.
			Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
			try {
				saveMyBitmap(signPath, newBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			compressImages(50, 200);
		} else {
			// This fallback covers only flags 0 and 1; with flag 4 and no file at cameraPath,
			// nothing happens.
			if (flagPath == 1 || flagPath == 0) {
				if (intent == null) {
					showMessage("获得照片失败");
				} else {
					{
						String fileName = intent.getDataString();
						// With no data URI, the small bitmap in the "data" extra is saved as a
						// JPEG at quality 100 to a new cache file; otherwise the URI is resolved
						// to a file path.
						if (fileName == null) {
							Bundle extras = intent.getExtras();
							Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
							if (bitmap == null) {
								showMessage("获得照片失败");
								return;
							}
							String tempPath = FileCache.getInstance(getActivity()).getLocalFileAbsoluteName(ILoginService.getIntance().getLoginUserId() + String.valueOf(System.currentTimeMillis()), com.jh.common.cache.FileCache.FileEnum.IMAGE);
							FileOutputStream fos = null;
							try {
								fos = new FileOutputStream(tempPath);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							PatrolCompressImageBean bean = getCameraImageBean(tempPath);
							if (bean == null) {
								return;
							}
							checkListBean();
							list.add(bean);
							uploadList.add(bean);
							imageList.add(bean);
							updateUi(bean, false, "1");
						} else {
							PatrolCompressImageBean bean = getCameraImageBean(getImagePathFromUri(Uri.parse(fileName)));
							if (bean == null) {
								return;
							}
							checkListBean();
							list.add(bean);
							uploadList.add(bean);
							imageList.add(bean);
							updateUi(bean, false, "1");
						}
					}
					compressImages(50, 200);
				}
			}
		}
	}

	/**
	 * Returns null when the fragment is detached, or when watermarking yields an empty path (after
	 * showing a message). Flags 2 and 3 skip the watermark. The bean's imageFlag is the current
	 * flagPath.
	 */
	private PatrolCompressImageBean getCameraImageBean(String imagePath) {
		PatrolCompressImageBean bean = null;
		if (getActivity() != null) {
			String path;
			if (flagPath == 2 || flagPath == 3) {
				path = imagePath;
			} else {
				path = PatrolImageWatermarkUtils.getImageWatermarkPath(getActivity(), imagePath, true, null);// 对照片添加水印
			}
			if (TextUtils.isEmpty(path)) {
				showMessage("拍照失败,请重新拍照");
			} else {
				bean = new PatrolCompressImageBean();
				bean.setLocalPath(path);
				bean.setLocalPath_temp(path);
				bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
				bean.setUploadType(uploadType);
				bean.setProgress(0);
				bean.setImageFlag("" + flagPath);
				bean.setIsCompress("0");
			}
		}
		return bean;
	}

	// 失败重置
	private void resetCameraImageBean(PatrolCompressImageBean bean) {
		if (!TextUtils.isEmpty(bean.getLocalPath())) {
			bean.setLocalPath(bean.getLocalPath());
			bean.setLocalPath_temp(bean.getLocalPath());
			bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
			bean.setUploadType(uploadType);
			bean.setProgress(0);
			bean.setImageFlag("" + flagPath);
			bean.setIsCompress("0");
			compressImages(50, 200);
		} else {
			deleteFile(bean);
		}
	}

	// 提交前判断图片是否上传完毕
	public boolean isAllCompleted() {
		// An empty list counts as completed, so a status can be submitted with no photos; the
		// placeholder lives only in the grid lists.
		boolean completed = true;
		for (PatrolCompressImageBean bean : list) {
			if (bean.getUploadStatus() != PatrolPicView.UploadStatus.uploaded) {
				completed = false;
				break;
			}
		}
		return completed;
	}

	// 提交验证数据
	private void submitCheckData() {
		if (isAllCompleted()) {
			// 对提交的bean的状态检测
			for (int i = 0; i < list.size(); i++) {
				if (!TextUtils.isEmpty(list.get(i).getUploadPath())) {
					if (!PatrolViewUtil.isAvilablePic(list.get(i).getUploadPath())) {
						resetCameraImageBean(list.get(i));
						showMessage("有图片上传失败，重新上传中");
						return;
					}
				}
			}
			UpdateStoreStatusParam submit = new UpdateStoreStatusParam();
			String remark = status_edit.getText().toString();
			if (TextUtils.isEmpty(remark)) {
				submit.setRemark("");// 解决数据保存的时候null根据赋值""
			} else {
				submit.setRemark(remark);
			}
			submit.setStatus("" + changeStatus);
			StringBuffer photoBuffer = new StringBuffer("");
			// Joins the upload paths of flag "4" beans. For example, a and b give "a;b;", trimmed
			// below to "a;b". With no paths, photos is left unset.
			for (PatrolCompressImageBean bean : list) {
				if ("4".equals(bean.getImageFlag()) && !TextUtils.isEmpty(bean.getUploadPath())) {
					photoBuffer.append(bean.getUploadPath() + ";");
				}
			}
			if (!TextUtils.isEmpty(photoBuffer.toString())) {
				String picPhotoes = photoBuffer.toString().substring(0, photoBuffer.toString().length() - 1);
				submit.setPhotos(picPhotoes);
			}
			new ParamBeanUtils<>().setParamValue(submit);
			// storeId is set after the generic fill by ParamBeanUtils, so the value from setStatus
			// is the one sent.
			submit.setStoreId(storeId);
			submitData(submit);
		} else {
			showMessage("图片正在上传，请稍后提交");
			status_sure.setEnabled(true);
		}

	}

	private void submitData(UpdateStoreStatusParam submit) {
		// The progress dialog stays up until onStoreUpdateFinished hides it.
		PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
		PatrolStoreStatusServiceProcessing.updateStoreStatus(new PatrolBaseOutParam<UpdateStoreStatusParam>(submit), this);
	}

	@Override
	public void delImageFile(PatrolCompressImageBean bean) {// 删除图片deleteFile
		deleteFile(bean); 
	}

	@Override
	public void addClickImageListener(PatrolPicView imageView, int flag) {// 自定义点击事件
		pivViewClick(imageView, flag);
	}

	private void hiddedKeyBoad() {
		// Needs an attached activity; getActivity() returning null would throw here.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(status_edit.getWindowToken(), 0);
	} 
 
	/**
	 * This is the only event this fragment listens for through EventHandler.
	 */
	private EventHandler.Event[] evts = { EventHandler.Event.onStoreUpdateFinished, };
	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onStoreUpdateFinished(Object... obj) {// 数据失败反馈的界面变化
			PatrolDialogUtils.hiddenDialogProgress();
			if (((Integer) obj[0]).intValue() == 0) {
				EventHandler.notifyEvent(EventHandler.Event.onShopStatusChangedToHidden, 101, this);
			} else if (((Integer) obj[0]).intValue() == 1) {
				if (obj[1] instanceof String) {
					showMyMessgae(obj[1].toString());
				}
			} else if (((Integer) obj[0]).intValue() == 2) {
			}
		};
	};
	/**
	 * Shared plus-tile bean, created on the first rebuild with flag "1".
	 */
	PatrolCompressImageBean defaultBean = null;

	@Override
	public void powClickBack(Object t, int flag) {

	}

	@Override
	public void powClickCancle() {
	}
}
