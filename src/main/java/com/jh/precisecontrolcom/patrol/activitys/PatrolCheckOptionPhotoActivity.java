/*
 * Runs the photo-capture screen of a patrol inspection. It steps through the shared list of check
 * items from PatrolCheckOptionUtils, and within each item through its guide entries, taking one
 * watermarked photo per guide with an MFragment_Photograph camera fragment. Each photo is saved to
 * a file and handed to FiveLocationImageUtils for upload, and the outcome comes back through
 * upLoadSuccess or upLoadFaild, matched by the tag object. Capture starts only once an address is
 * known, either cached in PatrolCheckOptionUtils or delivered later by the location callback. In
 * modify mode a single picture is retaken for a RefreshCheckImg and posted on the event bus;
 * otherwise leaving the screen opens PatrolCheckOptionListActivity with the store id.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.patrolupload.utils.FiveLocationImageUtils;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.jh.precisecontrolcom.selfexamination.activitys.InspectBasePhotoTitleFragmentActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCheckOptionPhotoListActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfInspectPhotoTextAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.InspectDialogChangeInterface;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectAnimalUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectDialogFrameUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfLocalMessage;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolStrUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolUserInfoUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.precisecontrolinterface.model.RefreshCheckImg;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;
import com.jh.signature.view.OnMultiClickListener;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraChangeInterface;
import com.jh.utils.watermark.ICameraService;
import com.jh.utils.watermark.MFragment_Photograph;
import com.jh.voiceannouncementinterface.IVoiceControllerInterface;
import com.jh.voiceannouncementinterface.IVoicePlayInterface;
import com.jh.voiceannouncementinterface.VoiceController;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the camera, voice, upload, location and dialog callback interfaces, so every
 * asynchronous result arrives back in this activity and acts on its fields.
 */
public class PatrolCheckOptionPhotoActivity extends InspectBasePhotoTitleFragmentActivity 
                                                  implements View.OnClickListener,ICameraService,ICameraChangeInterface, 
                                                  IVoicePlayInterface,ImageFileUpLoadInterface,IInspectLocationResultCallBack, InspectDialogChangeInterface{
	private RelativeLayout photo_layout;
	private FrameLayout self_photoview;
	/**
	 * Both dimensions are filled from the screen width in onCreate and size photo_layout and the
	 * photo_top overlay.
	 */
	private int width = 0;
	private int height = 0;
	private TextView pow_des,pow_title,photo_num,photo_right_text,photo_right_ok;
	private ImageView self_photobtn,pow_close,self_photobtn_modify,opention_up,opention_down,opention_check_btn;
	private SimpleDraweeView photo_top,photo_left_img,pow_img,patrol_title_rightimg2;
	private LinearLayout check_photo,check_photo_pow,pow_layout,opention_check_line,photo_modify;
	private FrameLayout turn_frag;
	private RelativeLayout photo_normal;
	private TextView option_ok,option_no;
	private String storeId = "";
	/**
	 * Screen width minus the horizontal paddings of check_photo_pow and pow_layout; pow_img is
	 * sized to this width at a 16:9 ratio.
	 */
	private int widthImg = 0;
	private RecyclerView photo_recycle;
	private SelfInspectPhotoTextAdapter photoTextAdapter;
	/**
	 * Replaced in initData by the shared list from PatrolCheckOptionUtils; the HadPhoto flag of
	 * each entry decides where up/down navigation can go.
	 */
	private List<OptionCheck> optionCheckList = new  ArrayList<OptionCheck>();
	/**
	 * Index into optionCheckList of the item being photographed; nowOptionGuidePosition indexes
	 * that item's guide list.
	 */
	private int nowOptionCheckPosition = 0;
	private int nowOptionGuidePosition = 0;
	private List<OptionGuide> optionGuideList = new  ArrayList<OptionGuide>();
	private OptionCheck  nowOptionCheck;
	private OptionClass nowOptionClass;
	private VoiceController voiceControl;
	private InspectSelfLocalMessage localMessage = null;
	/**
	 * The first guide display skips checkToStartPhoto, because onResume starts the capture right
	 * after onCreate; later guide changes start it directly.
	 */
	private boolean isFirstOpen = true;
	private GetLocationUtils getLocationUtils;
	/**
	 * A non-empty address is the condition checkToStartPhoto waits for before opening the camera.
	 */
	private String address ="";
	private PatrolCheckOptionUtils optionUtils;
	private RefreshCheckImg frushImg;
	/**
	 * Upload state of a guide is tracked with 1 when its upload starts, 3 on success and 2 on
	 * failure.
	 */
	ProgressDialog progressDialog = null;
	private boolean isModify = false;
	private int comeFrom = 0;
	int num = 0;
	/**
	 * Looks up the voice component through ImplerControl; if none is registered, a message is
	 * shown and voiceControl stays null, which rightImageClick checks before using it.
	 */
	private void registerVoice() {
		IVoiceControllerInterface mIgetYozoController = (IVoiceControllerInterface) ImplerControl.getInstance().getImpl(
				"VoiceAnnouncementComponent", "IVoiceControllerInterface", null);
		if(mIgetYozoController != null){
			voiceControl = mIgetYozoController.registerVoiceControl(this,this);
		}else{
			showMessage(this, "暂不支持语音业务");
		}
	}
	/**
	 * optionUtils is fetched before startLocation, which reads the cached address from it. The
	 * intent extras are read before initView because isModify decides which controls are shown and
	 * which listeners are attached.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examine_check_study_photo);
		optionUtils = PatrolCheckOptionUtils.getInstance();
		registerVoice();
		startLocation();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.widthPixels;
		
		nowOptionCheckPosition = getIntent().getIntExtra("nowOptionCheckPosition",0);
		nowOptionGuidePosition = getIntent().getIntExtra("nowOptionGuidePosition",0);
		comeFrom =getIntent().getIntExtra("comeFrom",0);
		storeId = getIntent().getStringExtra("storeId");
		isModify = getIntent().getBooleanExtra("isModify",false);
		// In modify mode this object becomes the upload tag, and upLoadSuccess fills it and posts
		// it on the event bus.
		frushImg = getIntent().getParcelableExtra("refreshImg");
		initView();
		UmengUtils.onEvent(this,UmengConstant.patrol_task, UmengConstant.patrol_task_photo);
	}
	
	/**
	 * Binds views, sizes the guide picture and the overlay, and adds the camera fragment. It then
	 * calls initListener, which in turn calls initData, so the data is loaded only after every
	 * view and the fragment exist.
	 */
	private void initView(){
		self_photoview = (FrameLayout) findViewById(R.id.self_photoview);
		self_photobtn = (ImageView) findViewById(R.id.self_photobtn);
		pow_close = (ImageView) findViewById(R.id.pow_close);
		check_photo = (LinearLayout) findViewById(R.id.check_photo);
		check_photo_pow = (LinearLayout) findViewById(R.id.check_photo_pow);
		photo_layout = (RelativeLayout) findViewById(R.id.photo_layout);
		photo_top = (SimpleDraweeView) findViewById(R.id.photo_top);
		photo_left_img = (SimpleDraweeView) findViewById(R.id.photo_left_img);
		turn_frag = (FrameLayout) findViewById(R.id.turn_frag);
		photo_left_img.setVisibility(View.GONE);
		pow_img = (SimpleDraweeView) findViewById(R.id.pow_img); 
		patrol_title_rightimg2 = (SimpleDraweeView) findViewById(R.id.patrol_title_rightimg2);
		photo_recycle = (RecyclerView) findViewById(R.id.photo_recycle);
		pow_layout = (LinearLayout) findViewById(R.id.pow_layout); 
		photo_num = (TextView) findViewById(R.id.photo_num);
		pow_title = (TextView) findViewById(R.id.pow_title);
		pow_des = (TextView) findViewById(R.id.pow_des);
		photo_right_text = (TextView) findViewById(R.id.photo_right_text);
		photo_right_ok = (TextView) findViewById(R.id.photo_right_ok);
		opention_up = (ImageView) findViewById(R.id.opention_up);
		opention_down = (ImageView) findViewById(R.id.opention_down);
		opention_check_btn = (ImageView) findViewById(R.id.opention_check_btn);
		opention_check_line = (LinearLayout) findViewById(R.id.opention_check_line);
		option_ok = (TextView) findViewById(R.id.option_ok);
		option_no = (TextView) findViewById(R.id.option_no);
		initTitle(false,false,"",getResources().getColor(R.color.self_inspect_FFFFFF),0,R.drawable.icon_inspect_self_noice);
		backImage.setVisibility(View.VISIBLE);
		PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2,R.drawable.icon_inspect_self_noice);
		patrol_title_rightimg2.setVisibility(View.VISIBLE);
		// Example: with a 1080 px screen and 20 px padding on each side of both layouts, widthImg
		// is 1080-80=1000, and pow_img becomes 1000 by 562 (1000*9/16 truncated).
		widthImg = width - check_photo_pow.getPaddingRight()-check_photo_pow.getPaddingLeft()-pow_layout.getPaddingRight()-pow_layout.getPaddingLeft();
		LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) pow_img.getLayoutParams();
		linearParams1.width = widthImg;
		linearParams1.height = widthImg*9/16;
		pow_img.setLayoutParams(linearParams1);
		
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) photo_layout.getLayoutParams();
		linearParams.width = width;
		// The overlay height is 1.2 times the screen width, e.g. 1080 px wide gives 1296 px high;
		// the same size is used when photo_top's image is loaded.
		linearParams.height = (int)(width*6*0.2);
		photo_layout.setLayoutParams(linearParams);
		
		// The fragment starts with photograph_type -1; startFiveLocationPhoto later switches it to
		// 4 and attaches the watermark settings.
		fragment = new MFragment_Photograph();
		fragment.photograph_type = -1;
		getSupportFragmentManager().beginTransaction().add(R.id.self_photoview, fragment, null).commit();
		photo_modify = (LinearLayout) findViewById(R.id.photo_modify);
		photo_normal = (RelativeLayout) findViewById(R.id.photo_normal);
		self_photobtn_modify = (ImageView) findViewById(R.id.self_photobtn_modify);
		// Modify mode keeps only the separate capture button: item navigation, the guide strip,
		// the voice button, the done button and the overlay are hidden.
		if(isModify){//修改图片
			photo_modify.setVisibility(View.VISIBLE);
			photo_normal.setVisibility(View.GONE);
			photo_recycle.setVisibility(View.GONE);
			patrol_title_rightimg2.setVisibility(View.GONE);
			photo_right_ok.setVisibility(View.GONE);
			opention_up.setVisibility(View.GONE);
			accomplish_text_layout.setVisibility(View.GONE);
			opention_down.setVisibility(View.GONE);
			opention_check_btn.setVisibility(View.GONE);
			turn_frag.setVisibility(View.GONE);
			if(topTitle!=null){
				topTitle.setVisibility(View.GONE);
			}
			photo_top.setVisibility(View.GONE);
		}else{
			photo_modify.setVisibility(View.GONE);
			photo_normal.setVisibility(View.VISIBLE);
		}
		initListener();
	}
	/**
	 * The click listeners set here for opention_up and opention_down are replaced by the
	 * multi-click listeners further down, which check for a target item before moving.
	 */
	private void initListener(){
		opention_up.setOnClickListener(this);
		opention_down.setOnClickListener(this);
		photo_right_ok.setOnClickListener(this);
		opention_check_line.setOnClickListener(this);
		photo_right_text.setOnClickListener(this);
		if(!isModify){
			// After the shutter is pressed the button is disabled and greyed;
			// startFiveLocationPhoto re-enables it when the next capture is set up.
			self_photobtn.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					fragment.photoBtnClick();
					self_photobtn.setClickable(false);
					self_photobtn.setBackgroundResource(R.drawable.icon_inspect_self_photo_btn_grey);
				}
			});
		}else{
			// The modify button is re-enabled only on a network failure in setPhotograph or an
			// upload failure in upLoadFaild.
			self_photobtn_modify.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					fragment.photoBtnClick();
					self_photobtn_modify.setClickable(false);
				}
			});
		}
		photo_left_img.setOnClickListener(new com.jh.signature.view.OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				gotoPhotoShowList();
			}
		});
		opention_up.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				if(isHadUpOption()){
					resetToHeadOption();
				}
			}
		});
		opention_down.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				 if(isHadNextOption()){
					 resetToNextOption();
				 }
			}
		});
		opention_check_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeNowOptionUi();
			}
		});
		patrol_title_rightimg2.setOnClickListener(new com.jh.signature.view.OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				System.out.println("playStatus:"+playStatus);
				rightImageClick();
			}
		});
		accomplish_text_layout.setOnClickListener(new com.jh.signature.view.OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				rigthImgCompend();
				accomplish_text_layout.setVisibility(View.GONE);
			}
		});
		photo_right_text.setOnClickListener(this);
		backImage.setOnClickListener(this);
		pow_close.setOnClickListener(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		linearLayoutManager.setSmoothScrollbarEnabled(false);
		photo_recycle.addItemDecoration(new SpacesItemDecoration(0, 0, 20, 0));
		photo_recycle.setLayoutManager(linearLayoutManager);//设置布局管理器
		photo_recycle.getItemAnimator().setChangeDuration(300);//设置item动画的改变时间
		photo_recycle.setHasFixedSize(true);
		photo_recycle.setFocusable(false);
		// Returning true consumes every touch, so the user cannot scroll the guide strip; its
		// position is driven only by smoothScrollToPosition in initOptionGuideViewData.
		photo_recycle.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		photoTextAdapter = new SelfInspectPhotoTextAdapter(this);
		photo_recycle.setAdapter(photoTextAdapter);
		initData();
	}
	/**
	 * Reuses a previously resolved address; only when none is cached does GetLocationUtils run,
	 * reporting back through success or fail.
	 */
	private void startLocation(){
		address = optionUtils.getAddress();
		if(TextUtils.isEmpty(address)){
			getLocationUtils = new GetLocationUtils(this);
			getLocationUtils.setLocationResultCallBack(this);
			getLocationUtils.getLocation();
		}
	}
	/**
	 * Finishes the activity when the shared list is empty. In normal mode, if the requested item
	 * already has a photo, it moves forward to the first later item without one. Example: flags
	 * [photo, photo, none, none] and requested position 0 give position 2. If no later item lacks
	 * a photo, the requested item is kept.
	 */
	private void initData(){
		optionCheckList = PatrolCheckOptionUtils.getCheckList();
		if(optionCheckList==null||optionCheckList.size()==0){
			finish();
		}else{
			nowOptionCheck = optionCheckList.get(nowOptionCheckPosition);
			if(!isModify){
				if(nowOptionCheck.isHadPhoto()){
					for (int i = nowOptionCheckPosition; i < optionCheckList.size(); i++) {
						if(!optionCheckList.get(i).isHadPhoto()){
							nowOptionCheckPosition = i;
							nowOptionCheck = optionCheckList.get(i);
							break;
						}
					}
				}
			}
			setTitle(nowOptionCheck.getText());
			nowOptionClass = optionUtils.getNowOptionClass(nowOptionCheck);
			localMessage = InspectSelfLocalMessage.getInstance(PatrolCheckOptionPhotoActivity.this);
			intViewData();
		}
	}
	private void getNowOptionCheckAndClass() {
	
	}
	
	/**
	 * Refreshes the screen for nowOptionCheck. A status of "0" shows the failing label; any other
	 * value shows the passing label. Each arrow is shown only if an item without a photo exists in
	 * that direction. The activity finishes if the item has no guide entries.
	 */
	private void intViewData() {
		if(!isModify){
			getOtherName();
			if("0".equals(nowOptionCheck.getStatus())){
				opention_check_btn.setImageResource(R.drawable.icon_check_no);
				option_no.setText(noOtherName);
				option_ok.setVisibility(View.INVISIBLE);
				option_no.setVisibility(View.VISIBLE);
			}else{
				opention_check_btn.setImageResource(R.drawable.icon_check_ok);
				option_ok.setText(okOtherName);
				option_no.setVisibility(View.INVISIBLE);
				option_ok.setVisibility(View.VISIBLE);
			}
			//向下展开的图标，后面没有未拍照的项则不展示
			if(isHadNextOption()){
				opention_down.setVisibility(View.VISIBLE);
			}else{
				opention_down.setVisibility(View.GONE);
			}
			if(isHadUpOption()){//向上展开的图标，前面没有未拍照的项则不展示
				opention_up.setVisibility(View.VISIBLE);
			}else{
				opention_up.setVisibility(View.GONE);
			}
		}
		photo_left_img.setVisibility(View.GONE);
		playStatus = 0;
		pow_title.setText(nowOptionCheck.getText());
		PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2,R.drawable.icon_inspect_self_noice);
		if(nowOptionCheck.getInspectOptionGuideList()==null||nowOptionCheck.getInspectOptionGuideList().size()==0){
			finish();
		}else{
			optionGuideList = nowOptionCheck.getInspectOptionGuideList();
			if(optionGuideList==null||optionGuideList.size()==0){
				finish();
			}else{
				photoTextAdapter.setData(optionGuideList);
				topTitle.setText(nowOptionCheck.getText());
				if(TextUtils.isEmpty(nowOptionCheck.getPicture())){
					PatrolImageLoadUtils.setControllerListener(pow_img,PatrolImageLoadUtils.getResourceImageUrl(R.drawable.icon_inspect_self_option_default),widthImg);
				}else{
					PatrolImageLoadUtils.setControllerListenerSize(pow_img,nowOptionCheck.getPicture(),widthImg,widthImg*9/16,false);
				}
				pow_des.setText(nowOptionCheck.getRemark());//描述
				// Posted to the main thread's queue instead of being called directly, so
				// modifyPhotoUI runs after the current call chain and any work already queued,
				// such as the fragment commit made in initView.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if(fragment!=null){
							fragment.modifyPhotoUI();
						}
					}
				});
				// The voice button is hidden for items that are not to be read aloud, so
				// rightImageClick cannot be reached for them.
				if(!nowOptionCheck.isIsVoicePlay()){//是否播报
					patrol_title_rightimg2.setVisibility(View.GONE);
				}
				initOptionGuideViewData();
			}
		}
	}
	
	/**
	 * For inspect method "2" (free shooting) the counter shows only the running number, e.g.
	 * "(3)", and just the first guide is marked. Otherwise it shows position/total, e.g. position
	 * 1 of 3 gives "(2/3)", marks only the current guide and scrolls the strip to it. The guide's
	 * own reference picture, or a default one, is then loaded into photo_top.
	 */
	private void initOptionGuideViewData(){
		String InspectMethod = nowOptionCheck.getInspectMethod();//抽取方式  2=随机(自由拍)
		if("2".equals(InspectMethod)){
			photo_num.setText("("+(nowOptionGuidePosition+1)+")");
			optionGuideList.get(0).setChecked(true);
		}else{
			photo_num.setText("("+(nowOptionGuidePosition+1)+"/"+optionGuideList.size()+")");
			if(nowOptionGuidePosition ==0){
				optionGuideList.get(nowOptionGuidePosition).setChecked(true);
			}else{
				for (int i = 0; i < optionGuideList.size(); i++) {
					if(i ==nowOptionGuidePosition ){
						optionGuideList.get(i).setChecked(true);
					}else{
						optionGuideList.get(i).setChecked(false);
					}
				}
			}
			photoTextAdapter.notifyDataSetChanged();
			photo_recycle.smoothScrollToPosition(nowOptionGuidePosition);
		}
		
		OptionGuide guide = optionGuideList.get(nowOptionGuidePosition);
		if(!isFirstOpen){
			checkToStartPhoto();
		}
		if(TextUtils.isEmpty(guide.getPicture())){
			PatrolImageLoadUtils.setControllerListenerSize(photo_top,PatrolImageLoadUtils.getResourceImageUrl(R.drawable.icon_inspect_self_top_img),width,(int)(width*6*0.2),true);
		}else{
			PatrolImageLoadUtils.setControllerListenerSize(photo_top,guide.getPicture(),width,(int)(width*6*0.2),true);
		}
		isFirstOpen = false;
	}
	

	/**
	 * Tags the fragment with the guide so the same object comes back as the tag in setPhotograph.
	 * It also sets photograph_type 4 and configures the watermark with the user name, a fixed
	 * label and the current address.
	 */
	private void startFiveLocationPhoto(OptionGuide guide){
		if(!isModify){
			photo_top.setVisibility(View.VISIBLE);
		}
		self_photobtn.setClickable(true);
		self_photobtn.setBackgroundResource(R.drawable.border_inspect_self_check_photo_btn);
		this.fragment.tag = guide;
		this.fragment.photograph_type=4;
		PatrolStrUtils.OpenWaterMarkCustomized(this.fragment, getCameraImpl(),4,guide,PatrolUserInfoUtils.getInstance().getUserName()+"", "巡查",address);
		this.fragment.modifyTaskTag(guide);
	}
	
	
	
	@Override
	public ViewGroup getRootView() {
		return check_photo;
	}

	/**
	 * Receives the captured bitmap. Without a network it shows a dialog and restarts capture, and
	 * nothing is saved. In modify mode the image is saved and uploaded with frushImg as tag, and
	 * the screen closes in upLoadSuccess. Otherwise the image is saved and shown as a thumbnail,
	 * the item is marked as photographed, the guide with the tag's id gets the local path and
	 * starts uploading, and handleOptionGuide moves on.
	 */
	@Override
	public void setPhotograph(Bitmap bitmap, String nameNumber, Object tag) {
		if(this==null){
			return;
		}
		if (!NetStatus.hasNet(this)) {
			BaseToastV.getInstance(this).showToastShort("无网络连接，请检查网络！");
			new InspectDialogFrameUtils().showDialogProgress(PatrolCheckOptionPhotoActivity.this,
					"网络异常,请在正常网络下进行巡查", PatrolCheckOptionPhotoActivity.this, true,
					false);
			self_photobtn_modify.setClickable(true);
			checkToStartPhoto();
			return;
		}
		if(isModify){
			InspectSelfDialogUtils.showDialogProgress(PatrolCheckOptionPhotoActivity.this, "");
			String imagePath = PatrolViewUtil.saveBitmap(PatrolCheckOptionPhotoActivity.this,bitmap);
			new FiveLocationImageUtils(PatrolCheckOptionPhotoActivity.this, imagePath, this, frushImg);
			return;
		}
		if(bitmap!=null){
			String imagePath = PatrolViewUtil.saveBitmap(PatrolCheckOptionPhotoActivity.this,bitmap);
			setShowPhotoImg(imagePath);
			photo_top.setVisibility(View.VISIBLE);
			if(nowOptionCheck!=null){
				nowOptionCheck.setHadPhoto(true);
			}
			
			if(tag instanceof OptionGuide ){
				OptionGuide nowGuide = (OptionGuide) tag;
				for (OptionGuide guide : optionGuideList) {
					if(guide.getId().equals(nowGuide.getId())){
						guide.setLocalImgPath(imagePath);
						guide.setUploadStatus(1);
						new FiveLocationImageUtils(PatrolCheckOptionPhotoActivity.this, imagePath, this, guide);
						break;
					}
				}
				if(isModify){
					finish();
				}else{
					handleOptionGuide();
				}
			}
		}
	}
	//处理点子项
	private void handleOptionGuide() {
		// Free shooting appends a new guide copied from the current one, with id and text suffixed
		// by position+1. Example: one guide with id "g" at position 0 gives a new guide "g1" at
		// position 1. Once the list holds 10 entries, the next photo shows the limit message and
		// ends the item through rigthImgCompend. Fixed guides advance one by one, and after the
		// last guide the next item is opened.
		String InspectMethod = nowOptionCheck.getInspectMethod();//抽取方式  2=随机(自由拍)
		if("2".equals(InspectMethod)){
			if(optionGuideList.size()<10){
				OptionGuide optionOld = optionGuideList.get(nowOptionGuidePosition);
				OptionGuide option = new OptionGuide(optionOld.getId()+(nowOptionGuidePosition+1),
						optionGuideList.get(0).getText()+(nowOptionGuidePosition+1),"",
						optionOld.getPicture(), optionOld.getOrder(), optionOld.getInspectOptionId(),"","");
				optionGuideList.add(option);
				nowOptionGuidePosition=nowOptionGuidePosition+1;
				initOptionGuideViewData();
			}else{
				showMessage(PatrolCheckOptionPhotoActivity.this, "最多可以拍十张");
				rigthImgCompend();
			}
		}else{
			if(nowOptionGuidePosition < optionGuideList.size()-1){
				nowOptionGuidePosition=nowOptionGuidePosition+1;
				initOptionGuideViewData();
			}else if(nowOptionGuidePosition == optionGuideList.size()-1){
				photo_left_img.setClickable(false);
				resetToNextOption();
			}
		}
	}
	/** 
	 * @Description: 处理向下展开 
	 */
	private void resetToNextOption() {
		// The arrows are set from the current position before handleNextOption moves it;
		// intViewData sets them again for the item that is finally shown.
		if(isHadNextOption()){
			opention_down.setVisibility(View.VISIBLE);
		}else{
			opention_down.setVisibility(View.GONE);
		}
		if(isHadUpOption()){
			opention_up.setVisibility(View.VISIBLE);
		}else{
			opention_up.setVisibility(View.GONE);
			
		}
		handleNextOption();
	}
	
	/**
	 * True when any item before the current one still lacks a photo; position 0 has none before
	 * it.
	 */
	private boolean isHadUpOption(){
		if(nowOptionCheckPosition!=0){
			for (int i = nowOptionCheckPosition -1; i >= 0; i--) {
				if(!optionCheckList.get(i).isHadPhoto()){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}
	
	/**
	 * True when any item after the current one still lacks a photo; the last position has none
	 * after it.
	 */
	private boolean isHadNextOption(){
		if(nowOptionCheckPosition!=optionCheckList.size()-1){
			for (int i = nowOptionCheckPosition + 1; i < optionCheckList.size(); i++) {
				if(!optionCheckList.get(i).isHadPhoto()){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}
	
	//处理下一项
	private void handleNextOption() {
		// Steps one item forward and searches from there for the first item without a photo; if
		// there is none, the list screen opens and this activity finishes. Example: 4 items,
		// current 1, flags [-, -, photo, none]: position becomes 2, the loop skips it and shows
		// item 3.
		nowOptionGuidePosition = 0;//重定位到当前项的第一项
		nowOptionCheckPosition = nowOptionCheckPosition+1;
		accomplish_text_layout.setVisibility(View.GONE);
		if(nowOptionCheckPosition==optionCheckList.size()-1&&!optionCheckList.get(nowOptionCheckPosition).isHadPhoto()){
			nowOptionCheck = optionCheckList.get(nowOptionCheckPosition);
			intViewData();
		}else if (nowOptionCheckPosition <= optionCheckList.size()-1) {
			boolean isTurn = true; 
			for (int i = nowOptionCheckPosition; i < optionCheckList.size(); i++) {//寻找当前项后一个没有拍照的item
				if(!optionCheckList.get(i).isHadPhoto()){//如果没有开始拍照，则直接展示
					nowOptionCheckPosition = i;
					isTurn = false;
					break;
				}
			}
			if(!isTurn){
				nowOptionCheck = optionCheckList.get(nowOptionCheckPosition);
				nowOptionClass = optionUtils.getNowOptionClass(nowOptionCheck);
				intViewData();
			}else{
				goToOptionList();
				finish();
			}
		}else{//无下一条
			goToOptionList();
			finish();
		}
	}
	
	/** 
	 * @Description: 改变当前项的状态(合格/不合格)
	 */
	private void changeNowOptionUi(){
		// Toggles the status between "1" and "0"; any value other than "0", including null,
		// becomes "0".
		if(TextUtils.isEmpty(okOtherName)){
			getOtherName();
		}
		String status = nowOptionCheck.getStatus();
		if("0".equals(status)){
			nowOptionCheck.setStatus("1");
			opention_check_btn.setImageResource(R.drawable.icon_check_ok);
			option_ok.setText(okOtherName);
			option_no.setVisibility(View.INVISIBLE);
			option_ok.setVisibility(View.VISIBLE);
		}else{
			nowOptionCheck.setStatus("0");
			opention_check_btn.setImageResource(R.drawable.icon_check_no);
			option_no.setText(noOtherName);
			option_ok.setVisibility(View.INVISIBLE);
			option_no.setVisibility(View.VISIBLE);
		}
	}
	
	private String okOtherName = "",noOtherName = "";
	/**
	 * The labels are looked up only while okOtherName is empty, so after the first successful
	 * lookup they stay those of the item that was current at that time.
	 */
	private void getOtherName(){
		nowOptionCheck.getStatus();
		if(TextUtils.isEmpty(okOtherName)){
			okOtherName =PatrolCheckOptionUtils.getStatus("1",nowOptionCheck.getInspectOptionStatusList());
			noOtherName = PatrolCheckOptionUtils.getStatus("0",nowOptionCheck.getInspectOptionStatusList());
		}
	}
	
	/** 
	 * @Description: 处理向上展开
	 */
	private void resetToHeadOption() {
		// Reached only from the up-arrow listener after isHadUpOption returned true, so
		// handleUpOption's backward search always finds an item.
		if(isHadNextOption()){
			opention_down.setVisibility(View.VISIBLE);
		}else{
			opention_down.setVisibility(View.GONE);
		}
		if(isHadUpOption()){
			opention_up.setVisibility(View.VISIBLE);
		}else{
			opention_up.setVisibility(View.GONE);
		}
		handleUpOption();
	}
	
	/**
	 * Steps one item back and searches backward for the first item without a photo; nothing is
	 * redisplayed if the search finds none.
	 */
	private void handleUpOption() {
		nowOptionGuidePosition = 0;//重定位到当前项的第一项
		nowOptionCheckPosition = nowOptionCheckPosition - 1;
		boolean isTurn = true; 
		for (int i = nowOptionCheckPosition; i >=0; i--) {//寻找当前项前一个没有拍照的item
			if(!optionCheckList.get(i).isHadPhoto()){//如果没有开始拍照，则直接展示
				nowOptionCheckPosition = i;
				isTurn = false;
				break;
			}
		}
		if(!isTurn){
			nowOptionCheck = optionCheckList.get(nowOptionCheckPosition);
			nowOptionClass = optionUtils.getNowOptionClass(nowOptionCheck);
			intViewData();
		}
	}
	/**
	 * Makes the thumbnail clickable for the preview. In free mode it also reveals the done button,
	 * playing the entry animation only when the button was hidden.
	 */
	private void setShowPhotoImg(String imagePath){
		photo_left_img.setClickable(true);
		String InspectMethod = nowOptionCheck.getInspectMethod();//抽取方式  2=随机(自由拍)
		if("2".equals(InspectMethod)&&(!isModify)){
			accomplish_text_layout.setClickable(true);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.accomplish_btn_anim);  
			animation.setFillAfter(false);
			if(accomplish_text_layout.getVisibility()==View.GONE){
				accomplish_text_layout.startAnimation(animation);
				accomplish_text_layout.setVisibility(View.VISIBLE);
			}else{
				accomplish_text_layout.clearAnimation();
			}
			
		}
		PatrolImageLoadUtils.loadImage(photo_left_img, imagePath);
	}
	@Override
	public void setWatermark(Bitmap bitmap, String name) {
	}

	CameraImpl cameraImpl = null;

	/**
	 * Creates and registers the camera helper on first use; if registration throws, the field
	 * stays null and the next call tries again.
	 */
	private CameraImpl getCameraImpl() {
		if (cameraImpl == null) {
			try {
				cameraImpl = CameraImpl.newInstance().register(this, this, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cameraImpl;
	}
	/**
	 * Releases the camera and voice registrations and closes any progress dialog; exceptions are
	 * only printed so that super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (cameraImpl != null) {
				cameraImpl.unregister();
				cameraImpl = null;
			}
			if(voiceControl!=null){
				voiceControl.unRegister();
				voiceControl = null;
			}
			InspectSelfDialogUtils.hiddenDialogProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.photo_right_text){//查看照片介绍
			showPhotoDes();
		}else if(v.getId() == R.id.pow_close){//关闭建议框
			InspectAnimalUtils.hiddenViewAnimal(pow_layout, check_photo_pow,200);
		}else if(v.getId() == R.id.patrol_title_cancel){//返回
			finish();
		}else if(v.getId() == R.id.photo_right_ok){
			backPressedTurn();
		}else if(v.getId() == R.id.opention_check_line){
			changeNowOptionUi();
		}
		
	}
	@Override
	public void onBackPressed() {//返回事件
		backPressedTurn();
	}
	
	/**
	 * Shared by the back key and the confirm button: tears down the camera fragment, the camera
	 * helper and the voice control, then hands over to the list screen.
	 */
	private void backPressedTurn(){
		if(fragment!=null){
			fragment.onDestroy();
		}
		try {
			if (cameraImpl != null) {
				cameraImpl.unregister();
				cameraImpl = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(voiceControl!=null){
			voiceControl.unRegister();
		}
		goToOptionList();
	}
	
	MFragment_Photograph fragment;
	//显示拍照提示
	private void showPhotoDes(){
		// Toggles the hint panel, using a 200 ms animation to show it and 100 ms to hide it.
		if(check_photo_pow.getVisibility() == View.GONE){
			InspectAnimalUtils.showViewAnimal(pow_layout, check_photo_pow, 200);
		}else{
			InspectAnimalUtils.hiddenViewAnimal(pow_layout, check_photo_pow,100);
		}
	}
	/**
	 * A flag of 0 hides the guide overlay; other values leave it unchanged.
	 */
	@Override
	public void onPhotoChange(int flag) {
		if(flag==0){
			photo_top.setVisibility(View.GONE);
		}
	}
	/**
	 * playStatus moves 0 to 1 on start, 1 to 2 on pause, 2 to 1 on resume, and playCompleted sets
	 * it back to 0.
	 */
	int playStatus = 0;//	0未播放  1 播放中  2 有播放但是暂停
	/**
	 * Each tap advances playStatus one step and swaps the button image between the animated and
	 * static icons; nothing happens when no voice component was found.
	 */
	private synchronized void rightImageClick() {
		if(voiceControl!=null){
			if(playStatus==0){//没有播放
				voiceControl.onStart(""+nowOptionCheck.getRemark());//播放
				playStatus = 1;
				PatrolImageLoadUtils.loadGifPicInApp(this, patrol_title_rightimg2,R.drawable.inspect_self_noice_startting);
			}else if(playStatus==1){//播放中
				voiceControl.onSpeakPaused();
				playStatus = 2;
				PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2,R.drawable.icon_inspect_self_noice_stop);
			}else if(playStatus==2){//播放暂停
				voiceControl.onSpeakBegin();//播放方法
				playStatus = 1;
				PatrolImageLoadUtils.loadGifPicInApp(this, patrol_title_rightimg2,R.drawable.inspect_self_noice_startting);
			}
		}
	}
	/** 
	 * @Description:预览图片
	 */
	private void gotoPhotoShowList() {
		// The preview opens only after the first guide has a local image. The camera is released
		// first, and the positions are passed so the preview can locate the item in the shared
		// list.
		if(!TextUtils.isEmpty(optionGuideList.get(0).getLocalImgPath())){
			if(cameraImpl!=null){
				try {
					if(fragment!=null){
						fragment.destoryFragment();
					}
					cameraImpl.unregister();
					cameraImpl = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Intent tent = new Intent(PatrolCheckOptionPhotoActivity.this, SelfInspectCheckOptionPhotoListActivity.class);
			tent.putExtra("nowOptionCheckPosition", nowOptionCheckPosition);
			tent.putExtra("nowOptionGuidePosition", nowOptionGuidePosition);
			tent.putExtra("nowOptionGuideTitle", nowOptionCheck.getText()+"预览");
			tent.putExtra("comFrom", "0");
			startActivity(tent);
		}
	}
	/**
	 * Ends a free-shooting item, from the done button or the 10-photo limit, only when at least
	 * one photo was taken. The trailing placeholder without an image is removed: after 3 photos
	 * position 3 is dropped and position becomes 2. The camera is released, and the move to the
	 * next item runs 1 second later.
	 */
	private void rigthImgCompend() {
		accomplish_text_layout.setVisibility(View.GONE);
		if(nowOptionGuidePosition>0){
			self_photobtn.setClickable(false);
			self_photobtn.setBackgroundResource(R.drawable.icon_inspect_self_photo_btn_grey);
			photo_left_img.setClickable(false);
			if(TextUtils.isEmpty(optionGuideList.get(nowOptionGuidePosition).getLocalImgPath())){
				optionGuideList.remove(nowOptionGuidePosition);
				nowOptionGuidePosition--;
			}
			destoryHeadCamera();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					resetToNextOption();
				}
			}, 1000);
		}
	}
	
	private void destoryHeadCamera(){
		if(cameraImpl!=null){
			try {
				if(fragment!=null){
					fragment.destoryFragment();
				}
				cameraImpl.unregister();
				cameraImpl = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The isFinishing check stops a second list screen from being started when several paths
	 * (back, last item, modify upload) reach this after finish was already called.
	 */
	private synchronized void goToOptionList(){
		if(cameraImpl!=null){
			cameraImpl.unregister();
			cameraImpl = null;
		}
		if(this!=null&&(!PatrolCheckOptionPhotoActivity.this.isFinishing())){
			Intent tent = new Intent(PatrolCheckOptionPhotoActivity.this, PatrolCheckOptionListActivity.class);
			tent.putExtra("storeId", storeId);
			startActivity(tent);
			finish();
		}
	}
	/**
	 * Starts or restarts capture each time the screen comes to the foreground, for example on
	 * returning from the photo preview.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//启动
		checkToStartPhoto();
	}
	/**
	 * Pauses speech that is playing so it can resume from the same point; playStatus 1 is set only
	 * when voiceControl exists.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(playStatus==1){
			voiceControl.onSpeakPaused();
			playStatus = 2;
			PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2,R.drawable.icon_inspect_self_noice_stop);
		}
		
	}
	@Override
	public void playCompleted() {
		playStatus=0;
		PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2,R.drawable.icon_inspect_self_noice);
	}
	/**
	 * For a guide tag, records the URL on the guide with the same id and sets status 3. For a
	 * RefreshCheckImg tag, fills in the URL, posts it on the event bus and closes the screen.
	 */
	@Override
	public synchronized void upLoadSuccess(String imageUrl, Object tag) {
		if(tag instanceof OptionGuide){
			OptionGuide nowGuide = (OptionGuide) tag;
			nowGuide.setNetImgPath(imageUrl);
			for (OptionGuide guide : optionGuideList) {
				if(guide.getId().equals(nowGuide.getId())){
					guide.setNetImgPath(imageUrl);
					guide.setUploadStatus(3);
					break;
				}
			}
		}else if(tag instanceof RefreshCheckImg){
			RefreshCheckImg img = (RefreshCheckImg) tag;
			img.setImgUrl(imageUrl);
			img.setSuccess(true);
			EventControler.getDefault().post(img);
			finish();
		}
	}
	/**
	 * A failed guide upload sets status 2 and points the user to the preview; a failed modify
	 * upload closes the progress dialog and re-arms the camera.
	 */
	@Override
	public void upLoadFaild(Object tag) {
		if(tag instanceof OptionGuide){
			OptionGuide guide = (OptionGuide) tag;
			guide.setUploadStatus(2);
			showMessage(PatrolCheckOptionPhotoActivity.this, "检查点："+guide.getText()+"图片上传失败,请在预览界面重新拍照上传");
		}else if(tag instanceof RefreshCheckImg){
			InspectSelfDialogUtils.hiddenDialogProgress();
			showMessage(PatrolCheckOptionPhotoActivity.this, "图片上传失败,请重新拍照");
			self_photobtn_modify.setClickable(true);
			checkToStartPhoto();
		}
	}
	/**
	 * Waits for an address. If the current guide already has a local image, a photo was taken and
	 * not yet moved past, so an upload progress dialog is shown instead of reopening the camera.
	 */
	private void checkToStartPhoto(){
		if(!TextUtils.isEmpty(address)){
			OptionGuide guide = null;
			if(!isModify){
				guide = optionGuideList.get(nowOptionGuidePosition);
				if(!TextUtils.isEmpty(guide.getLocalImgPath())){
					InspectSelfDialogUtils.showDialogProgress(PatrolCheckOptionPhotoActivity.this, "上传中...");
				}else{
					if(optionGuideList != null && nowOptionGuidePosition < optionGuideList.size()){
						startFiveLocationPhoto(guide);
					}
				}
			}else{
				if(optionGuideList != null && nowOptionGuidePosition < optionGuideList.size()){
					startFiveLocationPhoto(optionGuideList.get(nowOptionGuidePosition));
				}
			}
		}
	}
	/**
	 * Caches the address and location in the shared utils so later screens skip locating, then
	 * starts the capture that was waiting for it.
	 */
	@Override
	public void success(String address, LocationInfo location) {
		if(!TextUtils.isEmpty(address)){
			this.address = address;
			optionUtils.setAddress(address);
			optionUtils.setmLocation(location);
			checkToStartPhoto();
		}
	}
	@Override
	public void fail() {
		showMessage(PatrolCheckOptionPhotoActivity.this, "定位失败");
	}
	@Override
	public void timeOut() {
		
	}
	/**
	 * Positive button of the confirmation dialog; it clears the current item's pictures.
	 */
	@Override
	public void clickTrueBtn() {//清空当前项的图片
		onBackClearData();
	}
	@Override
	public void clickFalseBtn() {
		
	}
	/**
	 * Acts only in normal mode on an item not yet completed. Free shooting resets the first
	 * guide's paths and trims the list back to that entry. Fixed guides keep all entries but clear
	 * their paths and checked flags.
	 */
	private void onBackClearData(){
		if(!isModify){
			if(!nowOptionCheck.isIsCompleted()){
				if("2".equals(nowOptionCheck.getInspectMethod())){
					OptionGuide optionGuide = optionGuideList.get(0);
					optionGuide.setLocalImgPath("");
					optionGuide.setNetImgPath("");
					// The check holds a copy of the first entry, so later structural changes to
					// optionGuideList do not affect what the check holds.
					nowOptionCheck.setInspectOptionGuideList(new ArrayList<OptionGuide>(optionGuideList.subList(0, 1)));
				}else{
					for (OptionGuide optionGuide : nowOptionCheck.getInspectOptionGuideList()) {
						optionGuide.setLocalImgPath("");
						optionGuide.setNetImgPath("");
						optionGuide.setChecked(false);
					}
				}
			}
		}
	}
}
