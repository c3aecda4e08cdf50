/*
 * Runs the photo screen of a self-inspection check option. For each photo guide of the current
 * option it arms a watermarking camera, saves and uploads the shot, and then moves to the next
 * guide, the next unfinished option, or back to the list. onCreate reads the intent extras and
 * starts voice and location. intViewData and initOptionGuideViewData select the current option and
 * guide, and checkToStartPhoto arms the camera once an address is known. Each shot returns through
 * setPhotograph with its guide or replaced image as tag, and the upload callbacks match that tag
 * again; the two positions, the guide list and DialogFlag are shared across these steps.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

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
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.patrolupload.utils.FiveLocationImageUtils;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfInspectPhotoTextAdapter;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.precisecontrolcom.selfexamination.db.OptionGuideDao;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.InspectDialogChangeInterface;
import com.jh.precisecontrolcom.selfexamination.model.OptionClassFrush;
import com.jh.precisecontrolcom.selfexamination.model.ReFormSuccessEvent;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectCheckOptionImgParam;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectCheckOptionParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.service.PatrolCheckImgUpServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.utils.FiveLocationDataUpUtils;
import com.jh.precisecontrolcom.selfexamination.utils.FiveLocationImageUpUtils;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectAnimalUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectDialogFrameUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfLocalMessage;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolStrUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolUserInfoUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.precisecontrolinterface.model.RefreshExamineImg;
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
 * 项目拍照页面
 */
public class SelfInspectOptionPhotoActivity extends InspectBasePhotoTitleFragmentActivity implements View.OnClickListener, ICameraService,
		ICameraChangeInterface, IVoicePlayInterface, ImageFileUpLoadInterface, IInspectLocationResultCallBack, InspectDialogChangeInterface {
	private FrameLayout self_photoview;
	private ImageView self_photobtn;
	private SimpleDraweeView photo_top, photo_left_img;
	private ImageView pow_close;
	private SimpleDraweeView pow_img;
	private LinearLayout check_photo, check_photo_pow;
	private RecyclerView photo_recycle;
	private LinearLayout pow_layout;
	private TextView pow_title, pow_des;
	private TextView photo_right_text;
	private TextView photo_right_ok;
	private ImageView opention_check_btn, opention_up, opention_down;
	private RelativeLayout photo_layout;

	private SimpleDraweeView patrol_title_rightimg2;

	/**
	 * Camera fragment added into self_photoview. startFiveLocationPhoto sets its tag and
	 * photograph_type, and that tag comes back in setPhotograph.
	 */
	MFragment_Photograph fragment;
	private int width = 0;
	private int height = 0;
	private String storeId = "";
	private String tag = "1";// 1:新建,2:只拍照
    private String photoType="0";//只拍照时间,是编辑还是提交"0"代表编辑,"1"代表提交
	private SelfInspectPhotoTextAdapter photoTextAdapter;
	/**
	 * Chooses what clickTrueBtn does after the confirm dialog: "1" finishes, "2" moves to the next
	 * unfinished option, "3" to the previous one, and "4" returns to the list. It is assigned
	 * right after each dialog is shown.
	 */
	private String DialogFlag = "1";
	/**
	 * Usable width of the option description picture, computed in initView; the picture is sized
	 * at 16:9 from it.
	 */
	private int widthImg = 0;
	private List<OptionCheck> optionCheckList = new ArrayList<OptionCheck>();
	private int nowOptionClassPosition = 0;// 一级按钮标记
	private int nowOptionCheckPosition = 0;// 某个一级按钮下二级按钮标记
	private int nowOptionGuidePosition = 0;// 二级按钮对应的类型标记,即当前拍第几张照
	private OptionCheck nowOptionCheck;
	private List<OptionGuide> optionGuideList = new ArrayList<OptionGuide>();
	private RefreshExamineImg refreshImg;
	/**
	 * Per-user record of which options were already opened, so the description panel and auto-play
	 * happen only on the first visit.
	 */
	private InspectSelfLocalMessage localMessage = null;
	/**
	 * Set once an option's photos are finished or submitted; turnToList then posts
	 * OptionClassFrush.
	 */
	private boolean isSubmitEd = false;// 是否已经提交
	/**
	 * Lets initOptionGuideViewData skip arming the camera on its first call, which happens inside
	 * onCreate before onResume arms it.
	 */
	private boolean isFirstOpen = true;
	private GetLocationUtils getLocationUtils;
	private VoiceController voiceControl;
	/**
	 * Location text passed to the watermark camera; checkToStartPhoto arms nothing while it is
	 * empty.
	 */
	private String address = "";
	private boolean isModify = false;// 是否是修改页面
	private int comeFrom = 0;// 0待检查列表过来,1:历史检查记录列表过来
	private LinearLayout photo_modify;
	private RelativeLayout photo_normal;
	private ImageView self_photobtn_modify;
	private OptionUtils optionUtils;
	int num = 0;
	/**
	 * Voice state behind the title icon: 0 idle, 1 playing, 2 paused. rightImageClick, onPause,
	 * playCompleted and intViewData move between these states.
	 */
	int playStatus = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examine_check_study_photo);
		// Clears the static upload state held by the upload utilities so entries from an earlier
		// screen do not carry over.
		FiveLocationImageUpUtils.upLoadImagePaths = "";
		if (FiveLocationDataUpUtils.inspectOptionIds != null) {
			FiveLocationDataUpUtils.inspectOptionIds.clear();
		}
		tag = getIntent().getStringExtra("tag");
		// The extra is an int turned into "0" or "1" text (default 0) to match the string checks
		// used elsewhere.
		photoType = getIntent().getIntExtra("photoType", 0)+"";
		registerVoice();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.widthPixels;
		// Positions from the intent let the screen resume at a given option and guide, for example
		// when coming back from the preview list.
		nowOptionCheckPosition = getIntent().getIntExtra("nowOptionCheckPosition", 0);
		nowOptionGuidePosition = getIntent().getIntExtra("nowOptionGuidePosition", 0);
		comeFrom = getIntent().getIntExtra("comeFrom", 0);
		storeId = getIntent().getStringExtra("storeId");
		isModify = getIntent().getBooleanExtra("isModify", false);

        optionUtils = OptionUtils.getInstance();
		// Only tag "3" works on an existing image; its RefreshExamineImg becomes the camera tag in
		// checkToStartPhoto and the target of the edit request in checkToUpdeteImg.
		if ("3".equals(tag)) {
			refreshImg = optionUtils.getRefreshExamineImg();
		}
		// Location starts before the views are built so its callback can arm the camera as soon as
		// an address arrives.
		startLocation();
		// Registers the camera early; startFiveLocationPhoto reuses the same instance until it is
		// unregistered.
		getCameraImpl();
		initView();

        UmengUtils.onEvent(this,UmengConstant.selfInspection_task,UmengConstant.selfInspection_photo);
	}

	private void initView() {
		self_photoview = (FrameLayout) findViewById(R.id.self_photoview);
		self_photobtn = (ImageView) findViewById(R.id.self_photobtn);
		pow_close = (ImageView) findViewById(R.id.pow_close);
		check_photo = (LinearLayout) findViewById(R.id.check_photo);
		check_photo_pow = (LinearLayout) findViewById(R.id.check_photo_pow);
		photo_layout = (RelativeLayout) findViewById(R.id.photo_layout);
		photo_top = (SimpleDraweeView) findViewById(R.id.photo_top);
		photo_left_img = (SimpleDraweeView) findViewById(R.id.photo_left_img);
		photo_left_img.setVisibility(View.GONE);
		pow_img = (SimpleDraweeView) findViewById(R.id.pow_img);

		patrol_title_rightimg2 = (SimpleDraweeView) findViewById(R.id.patrol_title_rightimg2);
		photo_recycle = (RecyclerView) findViewById(R.id.photo_recycle);
		pow_layout = (LinearLayout) findViewById(R.id.pow_layout);
		pow_title = (TextView) findViewById(R.id.pow_title);
		pow_des = (TextView) findViewById(R.id.pow_des);
		photo_right_text = (TextView) findViewById(R.id.photo_right_text);
		photo_right_ok = (TextView) findViewById(R.id.photo_right_ok);
		FrameLayout frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
		frame_layout.setVisibility(View.GONE);
		opention_up = (ImageView) findViewById(R.id.opention_up);
		opention_down = (ImageView) findViewById(R.id.opention_down);
		opention_check_btn = (ImageView) findViewById(R.id.opention_check_btn);
		initTitle(false, false, "", getResources().getColor(R.color.self_inspect_FFFFFF), 0,
				R.drawable.icon_inspect_self_noice);
		backImage.setVisibility(View.VISIBLE);
		PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.icon_inspect_self_noice);
		patrol_title_rightimg2.setVisibility(View.VISIBLE);
		// Example: a screen 1080 wide with 20 px padding on each of the four sides gives 1000, and
		// the 16:9 height below is 1000 * 9 / 16 = 562 by integer division.
		widthImg = width - check_photo_pow.getPaddingRight() - check_photo_pow.getPaddingLeft()
				- pow_layout.getPaddingRight() - pow_layout.getPaddingLeft();
		LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) pow_img.getLayoutParams();
		linearParams1.width = widthImg;
		linearParams1.height = widthImg * 9 / 16;
		pow_img.setLayoutParams(linearParams1);

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) photo_layout.getLayoutParams();
		linearParams.width = width;
		// The photo area is 1.2 times the screen width, e.g. (int)(1080 * 6 * 0.2) = 1296.
		linearParams.height = (int) (width * 6 * 0.2);
		photo_layout.setLayoutParams(linearParams);

		fragment = new MFragment_Photograph();
		// Stays -1 until startFiveLocationPhoto sets type 4 for the armed guide.
		fragment.photograph_type = -1;
		getSupportFragmentManager().beginTransaction().add(R.id.self_photoview, fragment, null).commit();
		
		photo_modify = (LinearLayout) findViewById(R.id.photo_modify);
		photo_normal = (RelativeLayout) findViewById(R.id.photo_normal);
		self_photobtn_modify = (ImageView) findViewById(R.id.self_photobtn_modify);
		
		// Modify mode keeps only the single modify shutter; the guide strip, voice icon, finish
		// button, return button and option arrows are hidden.
		if(isModify){
			photo_modify.setVisibility(View.VISIBLE);
			photo_normal.setVisibility(View.GONE);
			photo_recycle.setVisibility(View.GONE);
			patrol_title_rightimg2.setVisibility(View.GONE);
			photo_right_ok.setVisibility(View.GONE);
			accomplish_text_layout.setVisibility(View.GONE);
			opention_up.setVisibility(View.GONE);
			opention_down.setVisibility(View.GONE);
			opention_check_btn.setVisibility(View.GONE);
		}else{
			opention_check_btn.setVisibility(View.GONE);
			photo_modify.setVisibility(View.GONE);
			photo_normal.setVisibility(View.VISIBLE);
		}
		// photoType "1" hides the top-right return-to-list button.
		if(photoType.equals("1")){
			photo_right_ok.setVisibility(View.GONE);
		}
		initListener();
	}

	private void initListener() {
		opention_up.setOnClickListener(this);
		photo_right_ok.setOnClickListener(this);
		opention_down.setOnClickListener(this);
		photo_right_text.setOnClickListener(this);
		backImage.setOnClickListener(this);
		pow_close.setOnClickListener(this);
		
		// Outside modify mode the full stepping UI is wired and initData loads the options; in
		// modify mode only the modify shutter is wired.
		if (!isModify) {
			self_photobtn.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					fragment.photoBtnClick();

					// The shutter stays disabled and grey after firing until
					// startFiveLocationPhoto re-enables it for the next guide, so a second tap
					// cannot shoot before the photo callback arrives.
					self_photobtn.setClickable(false);
					self_photobtn.setBackgroundResource(R.drawable.icon_inspect_self_photo_btn_grey);
				}
			});
			photo_left_img.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					gotoPhotoShowList();
				}
			});
			opention_up.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					if (isHadUpOption()) {

						// Leaving an option that already has photos asks first; confirming runs
						// clickTrueBtn, which clears the photos and calls resetToHeadOption
						// because DialogFlag is "3".
						if (isCheckPhotoes()) {
							new InspectDialogFrameUtils()
									.showDialogProgress(SelfInspectOptionPhotoActivity.this, "该操作会清除当前检查项的已有拍照，是否继续?",
											SelfInspectOptionPhotoActivity.this, false,false);
							DialogFlag = "3";
						} else {
							resetToHeadOption();
						}
					}
				}
			});
			opention_down.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					if (isHadNextOption()) {
						// Same confirm-then-move pattern for the next option, with DialogFlag "2"
						// leading clickTrueBtn to resetToNextOption.
						if (isCheckPhotoes()) {
							new InspectDialogFrameUtils().showDialogProgress(SelfInspectOptionPhotoActivity.this,
									"该操作会清除当前检查项的已有拍照，是否继续?", SelfInspectOptionPhotoActivity.this, false,false);
							DialogFlag = "2";
						} else {
							resetToNextOption();
						}
					}
				}
			});
			patrol_title_rightimg2.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {

					 System.out.println("playStatus:"+playStatus);
					 rightImageClick();

				}
			});
			accomplish_text_layout.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					rigthImgCompend();
				}
			});

			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			linearLayoutManager.setSmoothScrollbarEnabled(false);
			photo_recycle.addItemDecoration(new SpacesItemDecoration(0, 0, 20, 0));
			photo_recycle.setLayoutManager(linearLayoutManager);
			photo_recycle.getItemAnimator().setChangeDuration(300);
			photo_recycle.setHasFixedSize(true);
			photo_recycle.setFocusable(false);
			// Consuming every touch stops the user from scrolling or tapping the guide strip; it
			// moves only through smoothScrollToPosition in initOptionGuideViewData.
			photo_recycle.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			photoTextAdapter = new SelfInspectPhotoTextAdapter(this);
			photo_recycle.setAdapter(photoTextAdapter);

			// 加载数据
			initData();
		}else{
			self_photobtn_modify.setOnClickListener(new OnMultiClickListener() {
				@Override
				public void onMultiClick(View v) {
					fragment.photoBtnClick();
					self_photobtn_modify.setClickable(false);
				}
			});
		}
	}
	
	/**
	 * 开启定位
	 * */
	private void startLocation(){
		// An address already cached in OptionUtils is reused; otherwise GetLocationUtils reports
		// back through success, fail or timeOut.
		address = optionUtils.getAddress();
		if(TextUtils.isEmpty(address)){
			getLocationUtils = new GetLocationUtils(this);
			getLocationUtils.setLocationResultCallBack(this);
			getLocationUtils.getLocation();
		}
	}

	// 加载数据
	private void initData() {
		// Tag "1" walks the whole check list from the intent's index and closes when the list is
		// empty or missing; tag "2" handles one option from OptionUtils without the up and down
		// arrows.
		if ("1".equals(tag)) {
			optionCheckList = optionUtils.getCheckList();
			if (optionCheckList == null || optionCheckList.size() == 0) {
				finish();
				return;
			}
			nowOptionCheck = OptionUtils.getInstance().getNextOptionCheckList(optionCheckList, nowOptionCheckPosition);
		} else if ("2".equals(tag)) {
			opention_up.setVisibility(View.GONE);
			opention_down.setVisibility(View.GONE);
			nowOptionCheck = OptionUtils.getInstance().getOptionCheck();
		}
		localMessage = InspectSelfLocalMessage.getInstance(this);
		intViewData();
	}

	// 将检查项信息保存到本地数据库
	private void saveOptionCheckData() {
		if (nowOptionCheck != null) {
			// The option is stored as JSON together with photoType.
			OptionCheckDao.getInstantion(this).InsertOneToTable(OptionCheckDao.getOPtionCheckJson(nowOptionCheck,photoType), photoType);
		}
	}

	// 当检查项有拍照数据的时候保存数据到本地数据库
	private void saveOptionGuideData(OptionGuide optionGuide) {
		if (optionGuide != null && nowOptionCheck != null) {
			// Marks the guide with upload status 1 and fills a missing option id from the current
			// option before storing it.
			optionGuide.setUploadStatus(1);
			if(TextUtils.isEmpty(optionGuide.getInspectOptionId())){
				optionGuide.setInspectOptionId(nowOptionCheck.getInspectOptionId());
			}
			
			OptionGuideDao.getInstantion(this).InsertOneToTable(optionGuide);
		}
	}

	// 每次推出的时候删除掉异常检查项目
	private void delAbnormalData() {
		OptionCheckDao.getInstantion(this).delAbnormalData(this);
	}

	private void intViewData() {
		if (!isModify) {
			// Up and down arrows exist only in list mode outside modify mode, each shown only if
			// an unfinished option lies in that direction.
			if ("1".equals(tag)) {
				if (isHadNextOption()) {
					opention_down.setVisibility(View.VISIBLE);
				} else {
					opention_down.setVisibility(View.GONE);
				}
				if (isHadUpOption()) {
					opention_up.setVisibility(View.VISIBLE);
				} else {
					opention_up.setVisibility(View.GONE);
				}
			}
		}
		if(accomplish_text_layout != null){
			accomplish_text_layout.setVisibility(View.GONE);
		}
		photo_left_img.setVisibility(View.GONE);

		// Resets the voice state for the newly shown option.
		playStatus=0;
		if (nowOptionCheck != null) {
			pow_title.setText(nowOptionCheck.getText());
			PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.icon_inspect_self_noice);

			// An option without guides has nothing to photograph, so the screen closes.
			if (nowOptionCheck.getComInspectOptionGuideList() == null
					|| nowOptionCheck.getComInspectOptionGuideList().size() == 0) {
				finish();
				return;
			}
			optionGuideList = nowOptionCheck.getComInspectOptionGuideList();
			if (optionGuideList == null || optionGuideList.size() == 0) {
				finish();
				return;
			}
			photoTextAdapter.setData(optionGuideList);
			topTitle.setText(nowOptionCheck.getText());
			// An empty option picture falls back to a bundled default image.
			if (TextUtils.isEmpty(nowOptionCheck.getPicture())) {

				PatrolImageLoadUtils.setControllerListener(pow_img, PatrolImageLoadUtils.getResourceImageUrl(R.drawable.icon_inspect_self_option_default), widthImg);
			} else {
				PatrolImageLoadUtils.setControllerListenerSize(pow_img, nowOptionCheck.getPicture(), widthImg, widthImg * 9 / 16, false);
			}
			pow_des.setText(nowOptionCheck.getRemark());

			// The flag is kept per current user and option id; the first visit opens the
			// description panel and stores the visit so later visits skip it.
			boolean isFirst = localMessage.getIsFirstCheckOption(ContextDTO.getCurrentUserId(), nowOptionCheck.getInspectOptionId());
			// Speech still playing for the previous option is stopped before the new one may
			// start.
			if (voiceControl != null) {
				playStatus = 0;
				PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.icon_inspect_self_noice);
				voiceControl.onStopSpeak();
			}
			if(isFirst){
				showPhotoDes();
				localMessage.setIsFirstCheckOption(ContextDTO.getCurrentUserId(), nowOptionCheck.getInspectOptionId());
				// Posted to the main-thread queue so it runs after the current call chain,
				// including onCreate, returns; it then refreshes the fragment UI and auto-plays
				// the remark when the option allows voice and has a remark.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if (fragment != null) {
							fragment.modifyPhotoUI();
						}
						if(voiceControl !=null && !TextUtils.isEmpty(nowOptionCheck.getRemark()) && nowOptionCheck.isIsVoicePlay()){
							voiceControl.onStart(nowOptionCheck.getRemark());
							PatrolImageLoadUtils.loadGifPicInApp(SelfInspectOptionPhotoActivity.this,patrol_title_rightimg2, R.drawable.inspect_self_noice_startting);
							playStatus=1;
						}

					}
				});
			}
			// Options that do not allow voice hide the voice icon.
			if(!nowOptionCheck.isIsVoicePlay()){
				patrol_title_rightimg2.setVisibility(View.GONE);
			}
			// The option is written to the database each time it is shown, before its guide is
			// selected.
			saveOptionCheckData();
			initOptionGuideViewData();
		}
	}

	// 根据不同的选项拍照取证类型,对应不同的UI
	private void initOptionGuideViewData() {
		String InspectMethod = nowOptionCheck.getInspectMethod();
		// InspectMethod "2" is the open-ended mode, in which handleOptionGuide appends a guide
		// after each shot; its title shows only the running number, e.g. "(3)".
		if ("2".equals(InspectMethod)) {

			setOptionTitle("(" +( nowOptionGuidePosition+1)+ ")");
			optionGuideList.get(0).setChecked(true);
		} else {
			// Other methods show position over total, e.g. "(2/4)", and mark only the current
			// guide as checked.
			setOptionTitle("(" + (nowOptionGuidePosition + 1) + "/" + optionGuideList.size() + ")");

			if(nowOptionGuidePosition == 0){
				optionGuideList.get(nowOptionGuidePosition).setChecked(true);
			}else{
				for (int i = 0; i < optionGuideList.size(); i++) {
					if (i == nowOptionGuidePosition) {
						optionGuideList.get(i).setChecked(true);
					} else {
						optionGuideList.get(i).setChecked(false);
					}
				}
			}
			photoTextAdapter.notifyDataSetChanged();
			photo_recycle.smoothScrollToPosition(nowOptionGuidePosition);
		}
		OptionGuide guide = optionGuideList.get(nowOptionGuidePosition);
		// The guide's picture is laid over the camera area, with a bundled image when it has none.
		if (TextUtils.isEmpty(guide.getPicture())) {
			PatrolImageLoadUtils.setControllerListenerSize(photo_top, PatrolImageLoadUtils.getResourceImageUrl(R.drawable.icon_inspect_self_top_img), width, (int)(width * 6 * 0.2), true);
		} else {
			PatrolImageLoadUtils.setControllerListenerSize(photo_top, guide.getPicture(), width, (int)(width * 6 * 0.2), true);
		}
		
		// The first call comes from onCreate and onResume arms the camera right after, so arming
		// is skipped once here; later calls arm it for the newly selected guide.
		if(!isFirstOpen){
			checkToStartPhoto();
		}
		isFirstOpen = false;
	}
	
	private void setOptionTitle(String numStr) {
		topTitle.setText(nowOptionCheck.getText() + "  " + numStr);
	}
	
	private void startFiveLocationPhoto(OptionGuide guide,Object tagObj){
		// The fragment tag is the guide when one is given, otherwise tagObj (refreshImg in modify
		// and replace cases); setPhotograph and the upload callbacks branch on its type.
		Object photoTag;
		if (guide == null) {
			photoTag = tagObj;
		} else {
			photoTag = guide;
		}
		photo_top.setVisibility(View.VISIBLE);
		self_photobtn.setClickable(true);
		self_photobtn.setBackgroundResource(R.drawable.border_inspect_self_check_photo_btn);
		fragment.tag = photoTag;
		fragment.photograph_type = 4;// 拍照
		
		// getCameraImpl registers a new camera here if gotoPhotoShowList or rigthImgCompend
		// released the previous one.
		PatrolStrUtils.OpenWaterMarkCustomized(fragment, getCameraImpl(), 4, photoTag,
				"" + PatrolUserInfoUtils.getInstance().getUserName(), "自改自查", address);
		fragment.modifyTaskTag(photoTag);
	}

	@Override
	public ViewGroup getRootView() {
		return check_photo;
	}

	// 拍照完成后的回调
	@Override
	public void setPhotograph(final Bitmap bp, String filename, Object tag) {

		if(this!=null){
			// Missing network only triggers a warning; the photo is still saved and its upload
			// started.
			if(!NetStatus.hasNet(this)){
				BaseToastV.getInstance(this).showToastShort("无网络连接，请检查网络！");
			}
			if (bp != null) {

							// The file path of the saved bitmap becomes the thumbnail, the guide's
							// local path and the upload source.
							String imagePath = PatrolViewUtil.saveBitmap(this, bp);
							setShowPhotoImg(imagePath);
							photo_top.setVisibility(View.VISIBLE);

							if (tag instanceof OptionGuide) {
								OptionGuide nowGuide = (OptionGuide) tag;
								for (OptionGuide guide : optionGuideList) {
									// The guide is found in optionGuideList by id; its local path
									// is stored in the database before the upload starts.
									if (guide.getId().equals(nowGuide.getId())) {
										// 保存图片数据到本地
										guide.setLocalImgPath(imagePath);
										saveOptionGuideData(guide);

										// 上传图片
										new FiveLocationImageUpUtils(getApplicationContext(), imagePath, this, guide);
										break;
									}
								}
								
								// In modify mode the screen waits for upLoadSuccess, which closes
								// it; otherwise it advances at once without waiting for the
								// upload.
								if(isModify){
									showDialog("上传中...");
								}else{
									handleOptionGuide();
								}
							} else if (tag instanceof RefreshExamineImg) {
								showDialog("上传中...");
								// 上传图片
								new FiveLocationImageUtils(this, imagePath, this, tag);
							}

			}
		}
	}

	private void showDialog(String message) {
		PatrolDialogUtils.showDialogProgress(this, message);
	}

	private void hiddenDialog() {
		PatrolDialogUtils.hiddenDialogProgress();
	}

	private void handleOptionGuide() {
		String InspectMethod = nowOptionCheck.getInspectMethod();
		if ("2".equals(InspectMethod)) {

			// Open-ended mode appends an empty guide after each shot, copying the current guide's
			// picture, order and option id. Its id is the current id plus the next number and its
			// text is the first guide's text plus that number. Example: at position 0 with id "g"
			// the new guide is "g1" and the title shows "(2)"; at position 1 the next one is
			// "g12". After 10 guides the option is finished instead.
			if (optionGuideList.size() < 10) {

				OptionGuide optionOld = optionGuideList.get(nowOptionGuidePosition);
				OptionGuide option = new OptionGuide(optionOld.getId() + (nowOptionGuidePosition + 1),
						optionGuideList.get(0).getText() + (nowOptionGuidePosition + 1), "",
						optionOld.getPicture(), optionOld.getOrder(), optionOld.getInspectOptionId(),"","");
				optionGuideList.add(option);
				nowOptionGuidePosition++;

				initOptionGuideViewData();
			} else {// 最多十张
				showMessage(this, "最多可以拍十张");
				rigthImgCompend();
			}
		} else {
			// Fixed mode steps to the next guide; after the last guide it hides the arrows, blocks
			// the preview and finishes the option.
			if (nowOptionGuidePosition < optionGuideList.size() - 1) {
				nowOptionGuidePosition++;
				initOptionGuideViewData();
			} else if (nowOptionGuidePosition == optionGuideList.size() - 1) {
				opention_up.setVisibility(View.GONE);
				opention_down.setVisibility(View.GONE);
				photo_left_img.setClickable(false);
				goToNextOptionCheck();
			}
		}
	}

	private void resetToNextOption() {
		// Arrow visibility is computed from the position before handleOption moves it.
		if (isHadNextOption()) {
			opention_down.setVisibility(View.VISIBLE);
		} else {
			opention_down.setVisibility(View.GONE);
		}
		if (isHadUpOption()) {
			opention_up.setVisibility(View.VISIBLE);
		} else {
			opention_up.setVisibility(View.GONE);
		}

		handleOption();
	}

	private boolean isHadUpOption() {
		// Scans backward for any option not yet completed. Example: at position 2, with entry 1
		// completed and entry 0 open, it returns true; position 0 always gives false.
		if (nowOptionCheckPosition != 0) {
			for(int i = nowOptionCheckPosition-1;i>=0;i--){
				if(!optionCheckList.get(i).isIsCompleted()){
					return true;
				}
			}
		}
		return false;
	}
	private boolean isHadNextOption() {
		// Scans forward for any option not yet completed; the last position always gives false.
		if (nowOptionCheckPosition != optionCheckList.size() - 1) {
			for(int i = nowOptionCheckPosition+1;i<optionCheckList.size();i++){
				if(!optionCheckList.get(i).isIsCompleted()){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Moves to the next incomplete option after the current one. When none remains, it returns to
	 * the list and closes. If the next index is the last one and it is completed, it returns to
	 * the list and closes as well.
	 */
	private void handleOption() {
		// Every newly shown option starts from its first guide.
		nowOptionGuidePosition = 0;
		nowOptionCheckPosition++;
		accomplish_text_layout.setVisibility(View.GONE);
		if (nowOptionCheckPosition == optionCheckList.size() - 1) {
			nowOptionGuidePosition = 0;
			nowOptionCheck = optionCheckList.get(nowOptionCheckPosition);
			if(nowOptionCheck.isIsCompleted()){
				turnToList();
				finish();
			}else{
				intViewData();
			}
		} else if (nowOptionCheckPosition <= optionCheckList.size() - 1) {
			boolean isTurn = true;
			for(int i = nowOptionCheckPosition;i<optionCheckList.size();i++){
				if(!optionCheckList.get(i).isIsCompleted()){
					nowOptionCheckPosition = i;
					if(nowOptionCheckPosition == optionCheckList.size()-1){
					}
					isTurn = false;
					break;
				}
			}
			if(!isTurn){
				nowOptionCheck = optionCheckList.get(nowOptionCheckPosition);
				intViewData();
			}else{
				turnToList();
				finish();
			}
		} else {
			turnToList();
			finish();
		}
	}
	
	private void resetToHeadOption() {
		if (isHadNextOption()) {
			opention_down.setVisibility(View.VISIBLE);
		} else {
			opention_down.setVisibility(View.GONE);
		}
		if (isHadUpOption()) {
			opention_up.setVisibility(View.VISIBLE);
		} else {
			opention_up.setVisibility(View.GONE);
		}
		handleUpOption();
	}

	// 点到列表
	private void turnToList() {
		// Only a screen opened from the history list (comeFrom 1) starts the option list again for
		// the store.
		if (comeFrom == 1) {
			Intent tent = new Intent(this, SelfInspectCheckOptionListActivity.class);
			tent.putExtra("storeId", storeId);
			startActivity(tent);
		}
		// After a submission the list is told to refresh through OptionClassFrush.
		if(isSubmitEd){
			EventControler.getDefault().post(new OptionClassFrush());
		}
	}

	private void handleUpOption() {
		// Steps back and scans down to the nearest incomplete option. Both callers reach it only
		// after isHadUpOption returned true, so the scan finds one and the view is rebuilt.
		nowOptionGuidePosition = 0;
		nowOptionCheckPosition--;
		boolean isTurn = true;
		for(int i = nowOptionCheckPosition;i>=0;i--){
			if(!optionCheckList.get(i).isIsCompleted()){
				nowOptionCheckPosition = i;
				if(nowOptionCheckPosition == 0){
				}
				isTurn = false;
				break;
			}
		}
		if(!isTurn){
			nowOptionCheck = optionCheckList.get(nowOptionCheckPosition);
			intViewData();
		}
	}

	private synchronized void goToExame() {
		if (this == null || isFinishing()) {
			return;
		}
		// Opens the examination page with the URL and store id held by OptionUtils, then closes
		// this screen.
		OptionUtils.goToExamp(this, OptionUtils.getInstance().getExaminationUrl(), OptionUtils.getInstance().getStoreId());
		finish();

	}

	private void setShowPhotoImg(String imagePath) {
		try {
			photo_left_img.setClickable(true);
			String InspectMethod = nowOptionCheck.getInspectMethod();
			// In open-ended mode the finish button slides in with the first photo; later photos
			// leave it visible and only clear its animation.
			if ("2".equals(InspectMethod) && !isModify) {
				accomplish_text_layout.setClickable(true);
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.accomplish_btn_anim);
					animation.setFillAfter(false);
					if (accomplish_text_layout.getVisibility() == View.GONE) {
						accomplish_text_layout.startAnimation(animation);
						accomplish_text_layout.setVisibility(View.VISIBLE);
					} else {
						accomplish_text_layout.clearAnimation();
					}
				}
			}
			PatrolImageLoadUtils.loadImage(photo_left_img, imagePath);
		} catch (Exception e) {

		}

	}

	@Override
	public void setWatermark(Bitmap bitmap, String url) {
	}

	CameraImpl cameraImpl = null;

	private CameraImpl getCameraImpl() {
		// Created lazily; gotoPhotoShowList and rigthImgCompend set it to null so the next call
		// registers a fresh one. A failed registration leaves it null.
		if (cameraImpl == null) {
			try {
				cameraImpl = CameraImpl.newInstance().register(this, this, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cameraImpl;
	}

	@Override
	protected void onDestroy() {
		// Releases camera and voice, drops incomplete option records from the database and hides
		// any progress dialog. Failures are printed so super.onDestroy still runs.
		FiveLocationImageUpUtils.upLoadImagePaths = "";
		try {
			if (cameraImpl != null) {
				cameraImpl.unregister();
			}
			if (voiceControl != null) {
				voiceControl.unRegister();
				voiceControl = null;
			}
			delAbnormalData();
			
			hiddenDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void onBackClearData() {
		// Used before leaving an unfinished option. In open-ended mode the first guide's paths are
		// cleared and the list is cut back to that one guide; otherwise every guide loses its
		// paths and checked flag. Completed options and modify mode keep their data.
		if (!isModify) {
			if (nowOptionCheck.isIsCompleted()) {

			} else {
				String InspectMethod = nowOptionCheck.getInspectMethod();
				if ("2".equals(InspectMethod)) {
					OptionGuide optionGuide = optionGuideList.get(0);
					optionGuide.setLocalImgPath("");
					optionGuide.setNetImgPath("");

					// subList(0, 1) is a view backed by optionGuideList, so the option and that
					// list share the first guide.
					nowOptionCheck.setComInspectOptionGuideList(optionGuideList.subList(0, 1));
				} else {
					for (OptionGuide optionGuide : nowOptionCheck.getComInspectOptionGuideList()) {
						optionGuide.setLocalImgPath("");
						optionGuide.setNetImgPath("");
						optionGuide.setChecked(false);
					}
				}
			}
		}
	}
	
	private boolean isCheckPhotoes(){
		// Checks only the first guide, which has a local path once the option has a photo taken
		// from its start.
		if(!TextUtils.isEmpty(nowOptionCheck.getComInspectOptionGuideList().get(0).getLocalImgPath())){
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public void onClick(View v) {
		// photo_right_text toggles the description panel; photo_right_ok returns to the list,
		// asking first when photos would be cleared (DialogFlag "4").
		if (v.getId() == R.id.photo_right_text) {
			showPhotoDes();
		} else if (v.getId() == R.id.pow_close) {
			InspectAnimalUtils.hiddenViewAnimal(pow_layout, check_photo_pow, 200);
		} else if (v.getId() == R.id.patrol_title_cancel) {
			finish();
		} else if(v.getId() == R.id.photo_right_ok){
			if(isCheckPhotoes()){
				new InspectDialogFrameUtils().showDialogProgress(SelfInspectOptionPhotoActivity.this, "该操作会清除当前检查项的已有拍照，是否继续?", SelfInspectOptionPhotoActivity.this, false,false);
				DialogFlag = "4";
			}else{
				backPressedTurn();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Tag "3" edits a single existing image, so back leaves without the clear-photos prompt.
		if(!tag.equals("3") && isCheckPhotoes()){
			new InspectDialogFrameUtils().showDialogProgress(SelfInspectOptionPhotoActivity.this, "该操作会清除当前检查项的已有拍照，是否继续?", SelfInspectOptionPhotoActivity.this, false,false);
			DialogFlag = "4";
		}else{
			backPressedTurn();
		}
	}
	
	private void backPressedTurn() {

		// Voice is released before going back to the list.
		if (voiceControl != null) {
			voiceControl.unRegister();
		}
		turnToList();
		finish();

	}

	private void showPhotoDes() {
		// Toggles the description panel, showing it over 200 ms and hiding it over 100 ms.
		if (check_photo_pow.getVisibility() == View.GONE) {
			InspectAnimalUtils.showViewAnimal(pow_layout, check_photo_pow, 200);
		} else {
			InspectAnimalUtils.hiddenViewAnimal(pow_layout, check_photo_pow, 100);
		}
	}

	@Override
	public void onPhotoChange(int flag) {
		// Flag 0 from the camera hides the guide overlay; startFiveLocationPhoto and setPhotograph
		// show it again.
		if (flag == 0) {
			photo_top.setVisibility(View.GONE);
		}
	}

	private synchronized void rightImageClick(){
		// Cycles the voice icon: idle starts reading the remark, playing pauses, paused resumes.
		// The icon switches between the animated and the still image to match.
		if(voiceControl != null){
			if(playStatus == 0){
				voiceControl.onStart(""+nowOptionCheck.getRemark());
				playStatus = 1;
				PatrolImageLoadUtils.loadGifPicInApp(SelfInspectOptionPhotoActivity.this,patrol_title_rightimg2, R.drawable.inspect_self_noice_startting);
			}else if(playStatus == 1){
				voiceControl.onSpeakPaused();
				playStatus = 2;
				PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.icon_inspect_self_noice_stop);
			}else if(playStatus == 2){
				voiceControl.onSpeakBegin();
				playStatus = 1;
				PatrolImageLoadUtils.loadGifPicInApp(SelfInspectOptionPhotoActivity.this,patrol_title_rightimg2, R.drawable.inspect_self_noice_startting);
			}
		}
		
	}

	/**
	 * 跳转图片列表
	 * */
	private void gotoPhotoShowList(){
		// Preview opens only once the first guide has a photo. The fragment and CameraImpl are
		// released first; onResume later calls checkToStartPhoto, whose getCameraImpl call
		// registers a new one.
		if(TextUtils.isEmpty(optionGuideList.get(0).getLocalImgPath())){// 如果本地没有数据，则不能跳入
			
		}else{
			if (cameraImpl != null) {
				try {
					if(fragment != null){
						fragment.destoryFragment();
					}
					cameraImpl.unregister();
					cameraImpl = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Intent tent = new Intent(this, SelfInspectCheckOptionPhotoListActivity.class);
			tent.putExtra("nowOptionClassPosition", nowOptionClassPosition);
			tent.putExtra("nowOptionCheckPosition", nowOptionCheckPosition);
			tent.putExtra("nowOptionGuidePosition", nowOptionGuidePosition);
			tent.putExtra("nowOptionGuideTitle", nowOptionCheck.getText()+"预览");
			startActivity(tent);
		}
		
	}
	
	private void rigthImgCompend(){
		accomplish_text_layout.setVisibility(View.GONE);
		// Finishing open-ended mode needs at least one appended guide. The trailing guide added
		// for a shot never taken is dropped, e.g. after three photos the list of four shrinks to
		// three and the position moves from 3 to 2.
		if (nowOptionGuidePosition > 0) {
			self_photobtn.setClickable(false);
			self_photobtn.setBackgroundResource(R.drawable.icon_inspect_self_photo_btn_grey);
			photo_left_img.setClickable(false);
			if(TextUtils.isEmpty(optionGuideList.get(nowOptionGuidePosition).getLocalImgPath())){
				optionGuideList.remove(nowOptionGuidePosition);
				nowOptionGuidePosition--;
			}

			// The camera is released and goToNextOptionCheck runs 1000 ms later; when no
			// CameraImpl is registered, neither happens.
			if (cameraImpl != null) {
				try {
					if(fragment != null){
						fragment.destoryFragment();
					}
					cameraImpl.unregister();
					cameraImpl = null;
				
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							goToNextOptionCheck();
						}
					}, 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}
	}

	// 且拍照后选中下个选项
	private void goToNextOptionCheck() {
		// Marks a submission so turnToList will ask the list to refresh.
		isSubmitEd = true;
		if (nowOptionCheck != null) {
			// 开始上传图片
			OptionCheckDao.getInstantion(this).updatePhotoFinish(nowOptionCheck.getInspectOptionId(), "1");
			FiveLocationDataUpUtils.checkToStartUpLoad(this);
		}
		
		PreciseBusinessEvent event = new PreciseBusinessEvent();
		event.setIntFlag(1);
		EventControler.getDefault().post(event);
		
		// Single-option mode ends here: photoType "1" reports a reform success, and other values
		// ask earlier pages to redraw. List mode marks the option completed and moves on through
		// handleOption.
		if ("2".equals(tag)) {
			// 只拍照修改数据
			if("1".equals(photoType)){
				EventControler.getDefault().post(new ReFormSuccessEvent("","1"));
			}else{
				RefreshExamineImg img = new RefreshExamineImg();
				img.setRefreshAllView(true);
				EventControler.getDefault().post(img);
				EventControler.getDefault().post(img);
				EventControler.getDefault().post(new OptionClassFrush());
			}
			finish();
		} else {
			nowOptionCheck.setIsCompleted(true);
			handleOption();
		}

	}

	private void registerVoice() {
		// Voice is looked up from a separately registered component by name. When it is absent,
		// voiceControl stays null; the voice paths check for null or for playStatus 1, which is
		// only set when it exists.
		IVoiceControllerInterface mIgetYozoController = (IVoiceControllerInterface) ImplerControl.getInstance()
				.getImpl("VoiceAnnouncementComponent", "IVoiceControllerInterface", null);
		if (mIgetYozoController != null) {
			voiceControl = mIgetYozoController.registerVoiceControl(this, this);
		} else {
			showMessage(this, "暂不支持语音业务");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the camera each time the screen returns, e.g. from the preview list.
		checkToStartPhoto();
	}

	@Override
	public void playCompleted() {
		// Speech ended on its own, so the icon returns to idle and the next tap starts over.
		playStatus = 0;
		PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.icon_inspect_self_noice);

	}

	@Override
	public synchronized void upLoadSuccess(String imageUrl, Object tag) {
		// Records the network URL on the matching guide. In modify mode this upload is the whole
		// task, so the dialog shown in setPhotograph is hidden and the screen closes.
		if (tag instanceof OptionGuide) {
			OptionGuide nowGuide = (OptionGuide) tag;
			for (OptionGuide guide : optionGuideList) {
				if (guide.getId().equals(nowGuide.getId())) {
					// 记录上传后的网络图片地址
					guide.setNetImgPath(imageUrl);
					if (isModify) {
						hiddenDialog();
						finish();
						return;
					}
					break;
				}
			}
			// Outside modify mode only the network path is recorded; handleOptionGuide moves the
			// option on.
		} else if (tag instanceof RefreshExamineImg) {
			// For a replaced image the new URL is stored and sent to the server as an edit.
			refreshImg.setImgUrl(imageUrl);
			checkToUpdeteImg(imageUrl);
		}

	}
	private void checkToUpdeteData(){
		// Submits the option only once every guide has a network URL; a single empty one holds it
		// back.
		boolean isOk = true;
		for(OptionGuide optionGuide : optionGuideList){
			if(TextUtils.isEmpty(optionGuide.getNetImgPath())){
				isOk = false;
			}
		}
		if(isOk){
			showDialog("提交中...");
			nowOptionCheck.setIsCompleted(true);
			upLoadOptionData();
		}
	}

	private void checkToUpdeteImg(String imgUrl) {
		InspectCheckOptionImgParam param = new InspectCheckOptionImgParam();
		// The request pairs the existing image id with the newly uploaded URL.
		InspectCheckOptionImgParam.Corpepsi imgParam = param.new Corpepsi(refreshImg.getImgId(), refreshImg.getImgUrl());
		param.setCorpepsi(imgParam);
		PatrolCheckImgUpServiceProcessing.AddSelfOptionInspect(param, this);
		HttpRequestUtils.postHttpData(param, SelfManagerContants.ComInspectOptionResultPicturesEditPicSrc(),
				new ICallBack<PatrolBackBaseDto>() {

                    @Override
					public void success(PatrolBackBaseDto obj) {
						if (this == null) {
                            return;
                        }
						// On success the cached image is marked successful and posted so the
						// previous page can refresh, then the screen closes. On failure the dialog
						// is hidden and the screen stays open.
						hiddenDialog();
						showMessage(SelfInspectOptionPhotoActivity.this, "修改成功");
						// 修改缓存中数据
						refreshImg.setSuccess(true);
						// 通知上一页刷新
						EventControler.getDefault().post(refreshImg);

						finish();
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						hiddenDialog();
						showMessage(SelfInspectOptionPhotoActivity.this, "修改失败");
					}
				}, PatrolBackBaseDto.class);

	}

	@Override
	public void upLoadFaild(Object tag) {
		// A failed guide upload changes nothing on screen; only a replaced-image failure hides the
		// dialog and reports it.
		if (tag instanceof OptionGuide) {
			OptionGuide guide = (OptionGuide) tag;
		} else if (tag instanceof RefreshExamineImg) {
			hiddenDialog();
			showMessage(this, "上传失败");
		}
	}
	
	/**
	 * 检测开启拍照
	 * */
	private void checkToStartPhoto(){
			// Nothing is armed until an address exists, and the location success callback calls
			// back here once it arrives. In modify mode, or when the position has run past the
			// guides, refreshImg becomes the tag. A guide that already has a local photo shows the
			// upload dialog instead of reopening the camera.
			if (!TextUtils.isEmpty(address)) {// 优先判断是否定位
				if (isModify || nowOptionGuidePosition >= optionGuideList.size()) {// 否则重拍时,或者旧数据，只拍照的数据
					startFiveLocationPhoto(null,refreshImg);
				} else {
					OptionGuide guide = optionGuideList.get(nowOptionGuidePosition);
					if (!TextUtils.isEmpty(guide.getLocalImgPath())) {
						showDialog("上传中...");
					} else {
						if (optionGuideList != null && nowOptionGuidePosition < optionGuideList.size()) {
							startFiveLocationPhoto(guide,null);
						}
					}
				}
			}
	}

	@Override
	public void success(String address, LocationInfo location) {
		// Caches address and location in OptionUtils so later screens skip locating, then arms the
		// camera.
		if (!TextUtils.isEmpty(address)) {
			this.address = address;
			optionUtils.setAddress(address);
			optionUtils.setmLocation(location);
			checkToStartPhoto();
		}
	}

	@Override
	public void fail() {
		showMessage(this, "定位失败");
	}

	@Override
	public void timeOut() {
	}
	
	private void upLoadOptionData(){
		// Without network a dialog with DialogFlag "1" is shown, so confirming it closes the
		// screen.
		if (!NetStatus.hasNet(this)) {
			new InspectDialogFrameUtils().showDialogProgress(this, "网络异常,请在正常网络下进行自查", SelfInspectOptionPhotoActivity.this, true,false);
			DialogFlag = "1";
		} else {
			InspectCheckOptionParam optionParam = new InspectCheckOptionParam();
			List<String> taskIds = new ArrayList<String>();
			// Task ids come from the list when present; otherwise the single task id is wrapped in
			// a list.
			if (nowOptionCheck.getOptionTaskIdList() != null) {
				taskIds.addAll(nowOptionCheck.getOptionTaskIdList());
			} else {
				taskIds.add(nowOptionCheck.getOptionTaskId());
			}
			optionParam.setOptionTaskIds(taskIds);
			InspectCheckOptionParam.Option choose = optionParam.new Option(ContextDTO.getCurrentUserId(), OptionUtils.getInstance().getStoreId(),
					ParamUtils.getAppId(), nowOptionCheck.getInspectOptionId(),
					nowOptionCheck.getText(), nowOptionCheck.getOrder(),
					null,nowOptionCheck.getClassificationId());
			List<InspectCheckOptionParam.Option.OptionImg> optionPicsList = new ArrayList<InspectCheckOptionParam.Option.OptionImg>();
			String id = optionGuideList.get(0).getId();
			String optionType = nowOptionCheck.getInspectMethod();
			// In open-ended mode each picture is sent with the first guide's id rather than the
			// ids built in handleOptionGuide; other modes send each guide's own id.
			for (OptionGuide optionGuide : optionGuideList) {
				InspectCheckOptionParam.Option.OptionImg optionImg = choose.new OptionImg(optionGuide.getNetImgPath(),
						optionGuide.getOrder(), optionType.equals("2")?id:optionGuide.getId(), optionGuide.getText());
				optionPicsList.add(optionImg);
			}

			choose.setOptionPicsList(optionPicsList);
			optionParam.setOption(choose);
			HttpRequestUtils.postHttpData(optionParam,SelfManagerContants.SaveComInspectOption(),
					new ICallBack<PatrolBackBaseDto>() {

                        @Override
                        public void success(PatrolBackBaseDto obj) {
                            if (this == null) {
                                return;
                            }
                            hiddenDialog();

                            // As in goToNextOptionCheck, success posts PreciseBusinessEvent, then
                            // closes in single-option mode or moves to the next option in list
                            // mode.
                            isSubmitEd = true;
                            PreciseBusinessEvent event = new PreciseBusinessEvent();
                            event.setIntFlag(1);
                            EventControler.getDefault().post(event);
                            if ("2".equals(tag)) {

                                showMessage(SelfInspectOptionPhotoActivity.this, "提交成功");
                                RefreshExamineImg img = new RefreshExamineImg();
                                img.setRefreshAllView(true);
                                EventControler.getDefault().post(img);
                                EventControler.getDefault().post(new OptionClassFrush());
                                finish();
                            } else {
                                nowOptionCheck.setIsCompleted(true);
                                handleOption();
                            }

                        }

                        @Override
                        public void fail(String errMsg, boolean isNoNetWork) {
                        }
                    }, PatrolBackBaseDto.class);

		}
	}

	@Override
	public void clickTrueBtn() {
		// Confirming clears the static upload state and this option's photos, then performs the
		// action chosen by DialogFlag.
		FiveLocationImageUpUtils.upLoadImagePaths = "";
		if (FiveLocationDataUpUtils.inspectOptionIds != null) {
			FiveLocationDataUpUtils.inspectOptionIds.clear();
		}
		onBackClearData();
		if (DialogFlag.equals("1")) {
			finish();
		} else if (DialogFlag.equals("2")) {
			resetToNextOption();
		}else if (DialogFlag.equals("3")) {
			resetToHeadOption();
		}else if (DialogFlag.equals("4")) {
			backPressedTurn();
		}
	}

	@Override
	public void clickFalseBtn() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses speech and shows the paused icon, so tapping the icon resumes
		// it.
		if(playStatus==1){
			voiceControl.onSpeakPaused();
			playStatus = 2;
			PatrolImageLoadUtils.loadLocalResources(patrol_title_rightimg2, R.drawable.icon_inspect_self_noice_stop);
		}
	}
}
