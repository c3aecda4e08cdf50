/*
 * Runs the third step of a self-inspection flow. It shows the store and check details from a
 * CheckModel, lists check items through an adapter, and collects a remark and a signature image
 * before moving on. Tapping the signature picture opens SignatureActivity, and the result comes
 * back as a SignEvent on the main thread. That image is wrapped in a bean, rotated, re-saved and
 * compressed, and updateUi refreshes the picture view and copies an uploaded path into the model.
 * onViewCreated must run before setChangeCheckmodel or setData, because both use the views and
 * lists created there.
 */
package com.pelmedor.self.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.eventControler.EventControler;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.patrolupload.view.PatrolPicView;
import com.jh.signature.activity.SignatureActivity;
import com.jh.signature.model.SignEvent;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolSelfCheckThreeInfoAdapter;
import com.pelmedor.self.interfaces.PatrolCheckSelfChangeListener;
import com.pelmedor.self.interfaces.PatrolCheckSelfItemImgClickListener;
import com.pelmedor.self.model.CheckModel;
import com.pelmedor.self.model.PatrolCheck;
import com.pelmedor.self.utils.PatrolViewUtil;
import com.pelmedor.self.view.CountListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatrolCheckSelfThreeFragment extends PatrolBaseCheckTitleFragment implements View.OnClickListener,PatrolCheckSelfItemImgClickListener {
	private SimpleDraweeView patrol_top_img;
	private TextView patrol_top_text;
	private TextView self_next_save;
	private PatrolPicView  patrol_sign_self;
	private TextView patrol_dianpu;
	private TextView patrol_type;
	private TextView patrol_check_time;
	private TextView patrol_check_cishu;
	private TextView patrol_yetai;
	private EditText patrol_des;
	private PatrolSelfCheckThreeInfoAdapter selfCheckAdapter;
	private PatrolCheckSelfChangeListener changeListener;
	/**
	 * Replaced wholesale by setData; the adapter holds the same list reference.
	 */
	private List<PatrolCheck> checkList = new ArrayList<PatrolCheck>();
	private CountListView listView;
	private CheckModel checkmodel = null;
	private String signImageFlag = "self";
	
	/**
	 * Static, so it is shared by every instance; it is set to 3 on each SignEvent, becomes the
	 * bean's image flag, and gates the only branch in updateUi.
	 */
	private static int flagPath=3;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSysNum(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_check_self_three, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		// Registration lets onEventMainThread receive the signature result; onDestroy removes it.
		EventControler.getDefault().register(this);
		initListener();
	}

	/**
	 * Fills the views and lists, so it needs initView and initListener to have run first.
	 */
	public	void setChangeCheckmodel(CheckModel checkmodel){
		this.checkmodel = checkmodel;
		initDataView();
	}
	
	private void initView(View view) {
		String title = getResources().getString(R.string.self_check_title);
		int titlecolor = getResources().getColor(R.color.patrol_self_FFFFFF);
		initTitle(view, false, true, title, titlecolor, R.drawable.patrol_baifanhui, 0);
		backImage.setOnClickListener(this);
		patrol_dianpu = (TextView) view.findViewById(R.id.patrol_dianpu);
		patrol_type = (TextView) view.findViewById(R.id.patrol_type);
		patrol_check_time = (TextView) view.findViewById(R.id.patrol_check_time);
		patrol_check_cishu = (TextView) view.findViewById(R.id.patrol_check_cishu);
		patrol_yetai = (TextView) view.findViewById(R.id.patrol_yetai);
		patrol_des = (EditText) view.findViewById(R.id.patrol_des);
		patrol_top_img=(SimpleDraweeView) view.findViewById(R.id.patrol_top_img);
		patrol_top_text=(TextView) view.findViewById(R.id.patrol_top_text);
		self_next_save = (TextView) view.findViewById(R.id.self_next_save);
		listView = (CountListView) view.findViewById(R.id.check_self_two_list);
		patrol_sign_self=(PatrolPicView) view.findViewById(R.id.patrol_sign_self);
		selfCheckAdapter = new PatrolSelfCheckThreeInfoAdapter(getActivity(), this);
		listView.setAdapter(selfCheckAdapter);
	}
	
	private void initListener(){ 
		patrol_sign_self.setOnClickListener(this);
		self_next_save.setOnClickListener(this);
		// Giving the store-name text focus keeps the initial focus off the remark field.
		patrol_dianpu.setFocusable(true);
		patrol_dianpu.setFocusableInTouchMode(true);
		patrol_dianpu.requestFocus();
		patrol_des.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is not written, so clearing the field leaves the previous remark in
				// the model.
				if(!TextUtils.isEmpty(s.toString())){
					if(checkmodel!=null){
						checkmodel.setRemark(s.toString());
					}
				}
			}
		});
		patrol_sign_self.setImageBackground(R.drawable.patrol_addimg_moddle);
		patrol_sign_self.setImageScaleType(ImageView.ScaleType.FIT_XY);
		// These base-class lists are created here; initDataView, onEventMainThread and
		// isAllCompleted all read them.
		list=new ArrayList<PatrolCompressImageBean>();
		uploadList = new ArrayList<PatrolCompressImageBean>();
		imageList = new ArrayList<PatrolCompressImageBean>();
		// Wires a tap on the signature picture to open the signing screen.
		pivViewClick(patrol_sign_self, 0); //签字

	}
	
	/**
	 * 填充控件值
	 */
	private void initDataView(){
		if(checkmodel!=null){
			patrol_des.setText(checkmodel.getRemark());
			String signPath = checkmodel.getInspectSignature();
			if(!TextUtils.isEmpty(signPath)){
				// A restored signature is marked uploaded, with its local path as upload path, so
				// isAllCompleted passes without re-uploading and saveSignImage writes the same
				// path back.
				PatrolCompressImageBean bean = new PatrolCompressImageBean();
				bean.setLocalPath(signPath);
				bean.setLocalPath_temp(signPath);
				bean.setUploadStatus(PatrolPicView.UploadStatus.uploaded);
				bean.setUploadPath(signPath);
				bean.setUploadType(uploadType);
				bean.setProgress(0);
				bean.setImageFlag("3");
				bean.setIsCompress("1");
				list.add(bean);
				uploadList.add(bean);
				imageList.add(bean);
				updateUi(bean, false, "1");
			}
		}
		patrol_check_time.setText(checkmodel.getInspectDate());
		// Shows text meaning "check number N this year", using the year count from the model.
		patrol_check_cishu.setText("本年度第"+checkmodel.getYearTimes()+"次检查");
		patrol_dianpu.setText(checkmodel.getStoreName());
		if(checkmodel.getCheckedType()!=null){
			patrol_type.setText(checkmodel.getCheckedType().getText());
		}
		// Combines the type and subtype, e.g. "Retail(Grocery)".
		patrol_yetai.setText(checkmodel.getStoreTypeName()+"("+checkmodel.getStoreSecTypeName()+")");
	}
	/**
	 * 步骤切换监听
	 * @param mChangeListene
	 */
	public void setChangeListener(PatrolCheckSelfChangeListener mChangeListene){
		this.changeListener  = mChangeListene;
	}
	
	/**
	 * Also loads the model's watermark image into the header at half the width value, when one is
	 * set.
	 */
	public void setData(List<PatrolCheck> mCheckList){
		checkList = mCheckList;
		selfCheckAdapter.setData(checkList);
		if (!TextUtils.isEmpty(checkmodel.getWaterImage())) {
			PatrolImageLoadUtils.setControllerListener(patrol_top_img,
					checkmodel.getWaterImage(), width / 2, patrol_top_text);
		}
	}
	@Override
	public void onClick(View v) {
		// The save button goes to submission and the title's back button returns to step 2.
		if (v.getId() == R.id.self_next_save){
			turnToSubmit(); 
		} else if (v.getId() == R.id.patrol_title_cancel){
			changeListener.changeStep(2);
		} 
	}
	/**
	 * Ignores flag; the tap always opens the signing screen with a file name of "customer" plus
	 * PatrolViewUtil.getDate(1).
	 */
	private void pivViewClick(final PatrolPicView imageView, final int flag) {
		imageView.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {

			@Override
			public void onClick(View v) {

				signImageFlag = "customer";
				turnToSign("customer" + getDate(1));  
			
			}


		});
	}
	private String getDate(int flag){	return PatrolViewUtil.getDate(flag);	}

	private void turnToSign(String fileName){
		// 跳转到 签字控件
		SignatureActivity.startSignatureActivity(this.getActivity(),
				getResources().getColor(R.color.patrol_self_grey_color),
				getResources().getColor(R.color.white), 15, fileName);
	}
	
    /**
     * Only one signature is kept: an existing bean at index 0 goes to deleteFile before the new
     * path is handled.
     */
    public void onEventMainThread(SignEvent event) {
    	String signPath = event.getSignBackImgPath();
    	flagPath=3;
		if (list != null && list.size() > 0) {
			// 替换的话,先删除
			deleteFile(list.get(0));
		}
		imageResult(signPath);
    }
	
	

	/**
	 * Does nothing unless the path is non-empty and the file exists; a null bean means the
	 * fragment is detached.
	 */
	private void imageResult(String imagepath){ 
		if(!TextUtils.isEmpty(imagepath)){
			String imagePath = imagepath;
			File cameraImg = null;
			if(imagePath != null){
				cameraImg = new File(imagePath);
			}
			if(cameraImg != null && cameraImg.exists()){
				PatrolCompressImageBean bean = getCameraImageBean(imagePath);
				if(bean != null){	
					list.add(bean);
					uploadList.add(bean);
					imageList.add(bean);
					// The view updates with status pre before the bitmap work, so the picture
					// shows at once.
					updateUi(bean, false, "1");
					int degree = 0;
					try {
						degree = readPictureDegree(imagePath);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					// Size in KB. For example, 3000 KB exceeds 2048, so it decodes at half width
					// and height; 1000 KB uses 1; 400 KB or less uses 0, which BitmapFactory
					// treats like 1.
					long fileLength = cameraImg.length()/1024;
					if(fileLength > 2*1024){
						bitmapOptions.inSampleSize = 2;
					}else if(fileLength <= 2*1024 && fileLength > 400){
						bitmapOptions.inSampleSize = 1;
					}else{
						bitmapOptions.inSampleSize = 0;
					}
					Bitmap cameraBitmap = BitmapFactory.decodeFile(imagePath,bitmapOptions);
					// Rotates by the degree from readPictureDegree, which stays 0 if that throws.
					// The result overwrites the file at the same path, so later steps use the
					// rotated image.
					Bitmap newBitmap = rotaingImageView(cameraBitmap, degree);
					try {
						saveMyBitmap(imagePath, newBitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Compression and upload of pending beans are handed to the base class.
					compressImages(50, 200);
				}
			}
		}
	}
	
	/**
	 * 将拍照返回的路径封装成CompressImageBean这个bean类
	 */
	private PatrolCompressImageBean getCameraImageBean(String imagePath){
		
		if (getActivity() == null) { 
			return null;
		}
		String path = imagePath;
		PatrolCompressImageBean bean =  new PatrolCompressImageBean();
		bean.setLocalPath(path);
		bean.setLocalPath_temp(path);
		bean.setUploadStatus(PatrolPicView.UploadStatus.pre);
		bean.setUploadType(uploadType);
		bean.setProgress(0);
		// Gives "3" here, and "0" marks the image as not yet compressed, unlike the restored
		// bean's "1".
		bean.setImageFlag(flagPath+"");
		bean.setIsCompress("0");
		return bean;
	}
	
	private void saveSignImage(PatrolCompressImageBean bean){
		// Only an uploaded bean updates the model, so a pending or failed signature leaves the
		// earlier path, and turnToSubmit sees it.
		if(bean.getUploadStatus() == PatrolPicView.UploadStatus.uploaded && checkmodel != null){
			checkmodel.setInspectSignature(bean.getUploadPath());
		}
	}
	
	@Override
	public void updateUi(PatrolCompressImageBean bean, boolean del,
			String gridflag) {
		if (getActivity() == null) {
			return;
		}
		saveSignImage(bean);
			// Only the signature slot exists here, so other flag values change nothing in the
			// view.
			if(flagPath==3){
				PatrolPicView imageView=patrol_sign_self;
				if(imageView!=null){
					imageView.setHiddenAndShow(bean.getUploadType(),
							(bean.getUploadStatus() == PatrolPicView.UploadStatus.failed),
							bean.getProgress(),
							bean.getUploadStatus());
					// The tag holds the current bean, and the delete listener reads it back from
					// the view.
					imageView.setTag(bean);
					imageView.setDeletePicListener(new PatrolPicView.DeletePicListener() {

						@Override
						public void deletPic(View v) {
							PatrolCompressImageBean beanNew = (PatrolCompressImageBean) v.getTag();
							// Audio and video go through a confirmation dialog; other types are
							// deleted directly.
							if(beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_AUD
									|| beanNew.getUploadType() == PatrolPicView.PublishAttachType.TYPE_VED){ //针对音频和视频的删除做的操作
								showDeleteDialog(beanNew);
							}else{
								deleteFile(beanNew);
							}	
						}
					});
					imageView.setImage(bean, bean.getUploadType(),bean.getUploadStatus(), 960, 450);
					// Beans built in this class carry flag "3", so the delete control is hidden
					// for them.
					if (!"4".equals(bean.getImageFlag())) {
						imageView.setDeleteDismiss();
					}
				}
			}
	}
	@Override
	public void onDestroy() {
		// Balances the registration in onViewCreated.
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	public void clickCheckItemImg(PatrolCheck assessment) {
		// Opens the image viewer with the item's stored image path.
		PatrolImageLoadUtils.startImageListShow(getActivity(), assessment.getImagePath());
	}

	@Override
	public void clickHeLiQueXiang(PatrolCheck assessment) {
		
	}
	
	/**
	 * Also true when list is empty, i.e. no signature was ever added.
	 */
	public boolean isAllCompleted(){//没有则全部为true
		
		for (PatrolCompressImageBean bean : list) {
			if (bean.getUploadStatus() != PatrolPicView.UploadStatus.uploaded) {
				return false;
			}
		}
		
		return true;
	}

	
	
	/**
	 * Submission needs every image uploaded and a signature path in the model, and the checks run
	 * in that order.
	 */
	private void turnToSubmit(){
		if(!isAllCompleted()){
			showMyMessgae("有图片正在上传，请稍后提交");
			// Calls compression again so pending images keep going while the user waits.
			compressImages(50, 200);
		}else{
			if(TextUtils.isEmpty(checkmodel.getInspectSignature())){
				showMyMessgae("请先签字");
			}else{
				// Disabling the button stops a second tap from sending step 4 twice.
				self_next_save.setClickable(false);
				changeListener.changeStep(4);
			}
		}
	}
}
