/*
 * Lets a user compose a picture-collection post: a title plus photos taken from a picker screen or
 * the camera, sent together as one request. The static starter packs the app and section ids into
 * the intent, and initView reads them back and builds three lists that hold the same picture beans
 * and are handed to the adapter. onActivityResult appends each returned photo to all three lists,
 * refreshes the list view and asks for compression. Publishing is a chain: prePublish validates,
 * the login manager reports the user identity asynchronously, and publish then builds the request
 * and queues it on a background executor.
 */
package com.jh.publish.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.exception.JHException;
import com.jh.publish.adapter.PublishImageCollectionsAdapter;
import com.jh.publish.domain.CompressImageBean;
import com.jh.publish.domain.ImageBean;
import com.jh.publish.domain.PublishContentDto;
import com.jh.publish.domain.ReqDto;
import com.jh.publish.task.ICallBack;
import com.jh.publish.task.PublishImagesTask;
import com.jh.publish.view.PublishPicView;
import com.jh.utils.NetUtils;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PublishImageCollectionsActivity extends PublishBaseActivity implements View.OnClickListener{
	/**
	 * CHOOSE_CAPTURE is the request code for the camera; SELECT_PIC_TYPE_NOTICE serves both as the
	 * picker's request code and as its SELECT_PIC_TYPE extra; COMPRESS and MIN are the arguments
	 * given to compressImages, and MIN is also the message sent to the handler.
	 */
	public static final int CHOOSE_CAPTURE = 546;//相机返回
	public static final int SELECT_PIC_TYPE_NOTICE=2;
	public static final int COMPRESS = 50;
	public static final int MIN = 1;
	private EditText title;
	private LinearLayout ll_publish;
	private LinearLayout ll_camera;
	private LinearLayout ll_photo_album;
	private ListView image_list;
	private TextView publish;
	private TextView cancel;
	private LayoutInflater inflater;
	private int newsPartType;
	/**
	 * Chosen in showCamera before the camera starts and read back in onActivityResult to find the
	 * captured file.
	 */
	private String cameraPath;
	private TextView tv_publish_title;
	private ProgressDialog mProgressDialog;
	private Dialog dialog;
	private Dialog CancelPublishdialog;
	private String appId;
	private String lvOnePartId;
	private String lvTwoPartId;
	private BitmapFactory.Options opts;

	/**
	 * The extra keys here must match the ones initView reads; a missing newsPartType is read back
	 * as 0.
	 */
	public static void startPublishImageCollectionsActivity(Context context, String appId, String lvOnePartId, String lvTwoPartId, int newsPartType) {
		Intent intent = new Intent(context,PublishImageCollectionsActivity.class);
		intent.putExtra("lvOnePartId",lvOnePartId);
		intent.putExtra("lvTwoPartId",lvTwoPartId);
		intent.putExtra("newsPartType",newsPartType);
		intent.putExtra("appId",appId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_images_new);
		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		appId = intent.getStringExtra("appId");
		lvOnePartId = intent.getStringExtra("lvOnePartId");
		lvTwoPartId = intent.getStringExtra("lvTwoPartId");
		newsPartType = intent.getIntExtra("newsPartType", 0);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		title = (EditText) findViewById(R.id.et_title);
		ll_publish = (LinearLayout) findViewById(R.id.ll_publish);
		ll_camera = (LinearLayout) findViewById(R.id.ll_camera);
		ll_photo_album = (LinearLayout) findViewById(R.id.ll_photo_album);
		image_list = (ListView) findViewById(R.id.image_list);
		cancel = (TextView) findViewById(R.id.cancel);
		publish = (TextView) findViewById(R.id.publish);
		tv_publish_title = (TextView) findViewById(R.id.tv_publish_title);
		tv_publish_title.setText("图集投稿");
		cancel.setOnClickListener(this);
		ll_photo_album.setOnClickListener(this);
		ll_camera.setOnClickListener(this);
		publish.setOnClickListener(this);
		opts = new BitmapFactory.Options();		
		// 设置该属性为true,不去真正加载一张图片，只读取图片的宽高（返回null）
		opts.inJustDecodeBounds  =  true;
		opts.inSampleSize = 1;
		// The lists must exist before the adapter is built, because the adapter receives these
		// same instances and later additions show once notifyDataSetChanged is called.
		list = new ArrayList<CompressImageBean>();
		uploadList = new ArrayList<CompressImageBean>();
		imageList = new ArrayList<CompressImageBean>();
		adapter = new PublishImageCollectionsAdapter(this, list
				,imageList
				,uploadList);
		// 添加Item到ListView中
		image_list.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (ll_photo_album == v) {// 图库
			DataCollectManager.collectData("0x0015", "0x0030", null);
			// The limit of 50 is checked against imageList before either source opens, so with 49
			// pictures the picker still opens.
			if(imageList.size() >= 50){
				BaseToastV.getInstance(getApplicationContext()).showToastShort(getResources().getString(R.string.str_max_num_fifty));
			}else{
				showGallery();
			}
		} else if (ll_camera == v) {// 拍照
			DataCollectManager.collectData("0x0015", "0x0030", null);
			if(imageList.size() >= 50){
				BaseToastV.getInstance(getApplicationContext()).showToastShort(getResources().getString(R.string.str_max_num_fifty));
			}else{
				showCamera();
			}
		} else if (cancel == v) {//取消
			// The title is not trimmed here, unlike in prePublish, so a title of only spaces
			// counts as content and brings up the confirmation dialog.
			if (TextUtils.isEmpty(title.getText().toString())
					&& list.size() <= 0) {
				title.requestFocus();
				inputMethodManagerHidd(title);
				this.finish();
			} else {
				showCancelPublishDialog();
			}
		} else if (publish == v) {// 发布
			// The button stays disabled while a publish is in progress; every early exit in
			// prePublish and both request callbacks enable it again, which prevents a second
			// submission during the request.
			publish.setEnabled(false);
			prePublish();
		}
	}

	/**
	 * Checks run in order: a trimmed title, at least one picture, then isAllCompleted; only when
	 * all pass is the identity requested, and publish runs inside that callback rather than on
	 * this call.
	 */
	private void prePublish() {
		if (TextUtils.isEmpty(title.getText().toString().trim())) {
			BaseToastV.getInstance(this).showToastShort("请输入标题");
			publish.setEnabled(true);
		} else {
			if (list == null || list.size() == 0) {
				BaseToastV.getInstance(this).showToastShort("请上传图片");
				publish.setEnabled(true);
			} else {
				boolean isAllCompleted = isAllCompleted();
				if (!isAllCompleted) {
					BaseToastV.getInstance(
							PublishImageCollectionsActivity.this)
							.showToastShort("图片正在上传，请稍后发布");
					publish.setEnabled(true);
					return;
				}
				LoginAPPTypeManager.getInstance().getUserIdentity(
						new LoginAppTypeCallBack() {
							@Override
							public void apptype(int apptype, String orgId, String orgCreatorId) {
								publish(apptype, orgId);
							}
						});
			}

		}

	}

	 /**
	  * Only the identity argument is used; the org id in the request comes from the login
	  * manager's getOrgId instead.
	  */
	 private void publish(int identity, String orgId) {
		 PublishContentDto dto = new PublishContentDto();
		 ReqDto reqDto = new ReqDto();
		 String loginOrgId = LoginAPPTypeManager.getInstance().getOrgId();
		 reqDto.setAppId(appId);
		 reqDto.setOrgId(loginOrgId);
		 reqDto.setUserId(ContextDTO.getCurrentUserId());
		 reqDto.setUserName(ContextDTO.getUserName());
		 reqDto.setClientType(2);
		 reqDto.setName(title.getText().toString());
		 reqDto.setNewsPartId(lvTwoPartId);
		 reqDto.setNewsPartParentId(lvOnePartId);
		 // Sends 0 for a logged-in user and 1 otherwise.
		 reqDto.setIsAnonymousUser(ILoginService.getIntance().isUserLogin() ? 0
				 : 1);
		 reqDto.setNewsPartType(newsPartType);
		 reqDto.setMediaType(4);
		 reqDto.setIdentity(identity);
		 // This local list shadows the imageList field: it collects the ImageBeans sent to the
		 // server, and the field keeps the CompressImageBeans.
		 List<ImageBean> imageList = new ArrayList<ImageBean>();
		 if (list != null && list.size() > 0) {
			 for (CompressImageBean bean : list) {
				 // Beans that are not pictures, or are not yet uploaded, are skipped; because the
				 // cover test looks at the output list, if the first bean is skipped the second
				 // uploaded one becomes the cover.
				 if (bean.getUploadType() == PublishPicView.PublishAttachType.TYPE_PIC
						 && bean.getUploadStatus() == PublishPicView.UploadStatus.uploaded) {
					 ImageBean imageBean = new ImageBean();
					 // The upload path gets width and height parameters appended, so a bean of 800
					 // by 600 gives a URL ending in 800 and then 600.
					 imageBean.setImgUrl(bean.getUploadPath()
							 + "&widht="
							 + bean.getWidth()
							 + "&height="
							 + bean.getHeight());
					 imageBean.setImgDesc(bean.getDetail() == null ? ""
							 : bean.getDetail());
					 if (imageList.size() == 0) {
						 imageBean.setCover(1);
					 }
					 imageList.add(imageBean);
				 }
			 }
		 }
		 reqDto.setPicList(imageList);
		 dto.setArg(reqDto);
		 mProgressDialog = new ProgressDialog(this, "正在发布……");
		 mProgressDialog.show();
		 // Without a user id no request is sent. The progress dialog is dismissed and the
		 // publish button is enabled again.
		 if (!TextUtils.isEmpty(dto.getArg().getUserId())) {
			 ConcurrenceExcutor
			 .getInstance()
			 .addTask(
					 new PublishImagesTask(
							 dto,
							 new ICallBack<PublishImagesTask.ResultDTO>() {
								 @Override
								 public void success(
										 PublishImagesTask.ResultDTO obj) {
									 // The dialog is dismissed whatever the outcome; only a
									 // successful result records the collected data and closes the
									 // screen, and a failed result just shows the server's
									 // message.
									 mProgressDialog.dismiss();
									 if (obj.IsSuccess) {
										 BaseToastV
										 .getInstance(
												 getApplicationContext())
												 .showToastShort(
														 obj.Message);
										 DataCollectManager.collectData("0x0015", "0x0034", obj.Data);
										 finish();
									 } else {
										 BaseToastV
										 .getInstance(
												 getApplicationContext())
												 .showToastShort(
														 obj.Message);
									 }
									 publish.setEnabled(true);
								 }

								 @Override
								 public void fail(
										 PublishImagesTask.ResultDTO obj) {
									 mProgressDialog.dismiss();
									 BaseToastV
									 .getInstance(
											 getApplicationContext())
											 .showToastShort(
													 "发布失败");
									 publish.setEnabled(true);
								 }
							 }));
		 } else {
			 mProgressDialog.dismiss();
			 publish.setEnabled(true);
			 // The exception is thrown and caught on the spot, only to print a stack trace;
			 // nothing reaches the caller.
			 try {
				 throw new JHException(
						 "Network_requests_userId_is_empty");
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
	}
	// 相机图片
	private void showCamera() {
		// The camera opens only while a network connection is present; otherwise a toast is shown.
		boolean isNetworkConnected = NetUtils.isNetworkConnected(getApplicationContext());
		if (isNetworkConnected) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file name is the login user id plus the current milliseconds, so each capture
			// gets its own path.
			cameraPath = FileCache
					.getInstance(this)
					.getLocalFileAbsoluteName(
							ILoginService.getIntance().getLoginUserId()
							+ String.valueOf(System.currentTimeMillis()),
							FileCache.FileEnum.IMAGE);
			
			File tmpFile = new File(cameraPath);
			if(tmpFile != null){
				// Any old file at the path is deleted so that the exists check in onActivityResult
				// sees only what the camera writes.
				if(tmpFile.exists()){
					tmpFile.delete();
				}
				Uri outputFileUri = Uri.fromFile(tmpFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResultNew(intent, CHOOSE_CAPTURE);	
			}
		} else {
			BaseToastV.getInstance(getApplicationContext()).showToastShort("网络连接失败");
		}
	}

	/**
	 * 打开相册
	 */
	private void showGallery() {
		// Also requires a connection; the current imageList and uploadList travel to the picker as
		// extras, and the result comes back under SELECT_PIC_TYPE_NOTICE.
		boolean isNetworkConnected = NetUtils
				.isNetworkConnected(getApplicationContext());
		if (isNetworkConnected) {
			Intent intent = new Intent(this, SelectPicActivity.class);
			intent.putExtra("SELECT_PIC_TYPE",SELECT_PIC_TYPE_NOTICE);
			intent.putExtra("SELECT_PIC_URL",new ArrayList<String>());
			intent.putExtra("PUBLISH_PIC", imageList);
			intent.putExtra("UPLOAD_PIC", uploadList);
			intent.putExtra("newsPartType", newsPartType);
			ImageLoader.getInstance(this).clearLoad();
			startActivityForResult(intent,SELECT_PIC_TYPE_NOTICE);
		} else {
			BaseToastV.getInstance(getApplicationContext()).showToastShort(
					"网络连接失败");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			final Intent intent) {
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_PIC_TYPE_NOTICE) {
				@SuppressWarnings("unchecked")
				List<CompressImageBean> beans = (List<CompressImageBean>) intent.getSerializableExtra("beans");
				list.addAll(beans);
				uploadList.addAll(beans);
				imageList.addAll(beans);
				// The picker path asks for processing with a handler message instead of calling
				// compressImages directly.
				handler.sendEmptyMessage(MIN);
			} else if (requestCode == CHOOSE_CAPTURE) {
				CompressImageBean bean = null;
				String tempPath = null;
				File cameraImg = null;
				if(cameraPath != null){
					cameraImg = new File(cameraPath);
				}
				// This branch covers a camera that wrote to the EXTRA_OUTPUT file; the else branch
				// handles cameras that return a URI or a thumbnail instead.
				if (cameraImg != null && cameraImg.exists()) {
					bean = new CompressImageBean();
					bean.setLocalPath(cameraPath);
					bean.setLocalPath_temp(cameraPath);
					bean.setUploadStatus(PublishPicView.UploadStatus.pre);
					bean.setUploadType(PublishPicView.PublishAttachType.TYPE_PIC);
					bean.setProgress(0);

					list.add(bean);
					uploadList.add(bean);
					imageList.add(bean);
					// Scrolls to the newly added last row.
					image_list.setSelection(list.size() - 1);
					adapter.notifyDataSetChanged();
					// 读取图片的旋转角度
					int degree =readPictureDegree(cameraPath);
					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					// A sample size of 8 decodes an eighth of each side, so a 4000 by 3000 photo
					// becomes 500 by 375 before rotation.
					bitmapOptions.inSampleSize = 8;
					// 生成压缩的图片
					Bitmap cameraBitmap = BitmapFactory.decodeFile(cameraPath, bitmapOptions);
					Bitmap newBitmap = rotaingImageView(cameraBitmap,degree);
					try {
						saveMyBitmap(cameraPath, newBitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
					compressImages(COMPRESS, MIN);
				} else {
					String localPath = null;
					if (intent == null) {
						BaseToastV.getInstance(getApplicationContext()).showToastShort(
								"获得照片失败");
					} else {
						{
							String imageUrl = intent.getDataString();
							if (imageUrl == null) {
								Bundle extras = intent.getExtras();
								// This branch is for cameras that return only a thumbnail in the
								// "data" extra instead of writing a file. If there are no extras
								// or no "data", the photo cannot be read.
								Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
								if (bitmap == null) {
									BaseToastV.getInstance(getApplicationContext()).showToastShort(
											"获得照片失败");
									return;
								}
								// 生成一个文件插入指定路径
								tempPath = FileCache
										.getInstance(this)
										.getLocalFileAbsoluteName(
												ILoginService.getIntance()
												.getLoginUserId()
												+ String.valueOf(System.currentTimeMillis()),
												FileCache.FileEnum.IMAGE);
								FileOutputStream fos = null;
								try {
									fos = new FileOutputStream(tempPath);
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								}
								// The thumbnail is stored as JPEG at full quality so it can be
								// handled like any captured file.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								try {
									if (fos != null) {
										fos.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
								localPath = tempPath;
								bean = new CompressImageBean();
								bean.setLocalPath(localPath);
								bean.setLocalPath_temp(localPath);
								bean.setUploadStatus(PublishPicView.UploadStatus.pre);
								bean.setUploadType(PublishPicView.PublishAttachType.TYPE_PIC);
								bean.setProgress(0);
								list.add(bean);
								uploadList.add(bean);
								imageList.add(bean);
								image_list.setSelection(list.size() - 1);
								adapter.notifyDataSetChanged();
							} else {
								// A returned URI is turned into a file path, which serves as both
								// the local and the temporary path.
								Uri imageUri = Uri.parse(imageUrl);

								bean = new CompressImageBean();
								bean.setLocalPath(getImagePathFromUri(imageUri));
								bean.setLocalPath_temp(getImagePathFromUri(imageUri));
								bean.setUploadStatus(PublishPicView.UploadStatus.pre);
								bean.setUploadType(PublishPicView.PublishAttachType.TYPE_PIC);
								bean.setProgress(0);

								list.add(bean);
								uploadList.add(bean);
								imageList.add(bean);
								image_list.setSelection(list.size() - 1);
								adapter.notifyDataSetChanged();
							}
						}
						// This runs for every non-null intent after the bean has been added.
						compressImages(COMPRESS, MIN);
					}
				}
			} 
		}
	}
	
	/** 
	 * 读取图片的旋转的角度 
	 * @param path 图片绝对路径 
	 * @return 图片的旋转角度 
	 */  
	@Override
	public int readPictureDegree(String path) {  
		// Only the three plain rotation tags map to a degree; a missing tag, flipped orientations
		// and read errors all give 0.
		int degree  = 0;  
		try {  
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);  
			switch (orientation) {  
			case ExifInterface.ORIENTATION_ROTATE_90:  
				degree = 90;  
				break;  
			case ExifInterface.ORIENTATION_ROTATE_180:  
				degree = 180;  
				break;  
			case ExifInterface.ORIENTATION_ROTATE_270:  
				degree = 270;  
				break;  
			}  
		} catch (IOException e) {  
			e.printStackTrace();  
		}  
		return degree;  		
	}  
	
	/** 
	 * 旋转图片 
	 * @param angle 
	 * @param bitmap 
	 * @return Bitmap 
	 */  
	@Override
	public Bitmap rotaingImageView (Bitmap bitmap,int angle) {  
		//旋转图片 动作  
		Matrix matrix = new Matrix();;  
		// For 90 or 270 the width and height swap, so a 500 by 375 bitmap comes out 375 by 500;
		// filtering is on to smooth the result.
		matrix.postRotate(angle);  
		// 创建新的图片  
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);  
		return resizedBitmap;  
	}  
	/** 
	 * 保存文件 
	 * @param bitName 
	 * @param mBitmap 
	 * @throws IOException 
	 */  
	@Override
	public void saveMyBitmap(String bitName,Bitmap mBitmap) throws IOException {  
		// createNewFile has no effect when the file exists, and opening the stream truncates it,
		// so the bitmap overwrites the old contents; only that call's IOException escapes, later
		// stream errors are caught and printed.
		File file = new File(bitName);  
		file.createNewFile();  
		FileOutputStream fOut = null;  
		try {  
			fOut = new FileOutputStream(file);  
		} catch (FileNotFoundException e) {  
			e.printStackTrace();  
		}  
		// PNG is lossless, so the quality value 100 has no effect.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);  
		try {  
			fOut.flush();  
		} catch (IOException e) {  
			e.printStackTrace();  
		}  
		try {  
			fOut.close();  
		} catch (IOException e) {  
			e.printStackTrace();  
		}  
	}  
	
	
	public EditText getTitleEditText() {
		return title;
	}

	/**
	 * After the base class reacts to a data change, the list scrolls to the last row if there is
	 * one.
	 */
	@Override
	protected void changeData() {
		super.changeData();
		if(adapter.getCount()>0){
			image_list.setSelection(adapter.getCount()-1);
		}
	}

	/**
	 *  显示取消发布动态提示
	 */
	private void showCancelPublishDialog() {
		// A new dialog is built on each call; confirming closes the screen, while the cancel
		// button or a touch outside only dismisses the dialog.
		CancelPublishdialog = new Dialog(this,R.style.process_dialog);
		View alert = View.inflate(this, R.layout.ph_dialog_del_layout, null);
		TextView tv_title = (TextView) alert.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.publish_back_prop_msg));
		TextView tv_cancel = (TextView) alert.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CancelPublishdialog.dismiss();
			}
		});
		TextView tv_delete = (TextView) alert.findViewById(R.id.tv_delete);
		tv_delete.setText("确定");
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CancelPublishdialog.dismiss();
						finish();
			}
		});
		CancelPublishdialog.setContentView(alert);
		CancelPublishdialog.setCanceledOnTouchOutside(true);
		CancelPublishdialog.show();
	}
	


	/**
	 * 返回键的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same test as the cancel button: with a title or any picture, the key is consumed and the
		// confirmation dialog is shown instead of leaving.
		if (KeyEvent.KEYCODE_BACK==keyCode) {
		    if(!TextUtils.isEmpty(title.getText().toString()) || list.size() > 0){
		    	showCancelPublishDialog();
		    	return true;
		    }
		}
		// When no dialog is shown, the back key goes to the superclass, so the default back
		// handling runs.
		return super.onKeyDown(keyCode, event);
	}
}
