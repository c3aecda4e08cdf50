/*
 * Shows one patrol inspection record. onCreate takes the record id, binds the views and queues an
 * asynchronous detail request; its success callback stores patrolSubmit and checkAllList, sets the
 * action buttons in handleCheckResultUi, then updateUi fills the texts, signatures, random-photo
 * grid, check list and profile images. tempList holds image URLs in a fixed order (enforcer
 * signature, store signature, then each check-item picture), so onClick can map the four preview
 * views to indexes 0–3. The activity also acts as an ICameraService: a watermark of user name plus
 * date is requested, and the bitmap given to setWatermark becomes the scroll view background.
 */
package com.jh.business.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.adapter.PatrolRecondsCheckAdapter;
import com.jh.business.adapter.PatrolRecondsPhotoAdapter;
import com.jh.business.model.PatrolCheckSubmit;
import com.jh.business.model.PatrolRecondsInfoDto;
import com.jh.business.model.PatrolRecords;
import com.jh.business.model.PatrolSubmit;
import com.jh.business.model.RecondsInfoId;
import com.jh.business.net.PatrolRecordsInfoTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.util.StrUtils;
import com.jh.patrol.view.CountListView;
import com.jh.patrol.view.PatrolScrollView;
import com.jh.patrol.view.RotateTextView;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordsInfoActivity extends PatrolBaseActivity implements
		View.OnClickListener, ICameraService{

	private TextView topTitle;// 标题 巡查记录
	private TextView patrolName;// 巡查人
	private TextView patrolTime;// 巡查时间
	private TextView patrolAddress;
	private TextView patrol_goto_check;
	/**
	 * Result text drawn inside the seal; initPatrolView rotates it by 30 degrees, and updateUi
	 * sets its text and color.
	 */
	private RotateTextView patrol_info_status;
	/**
	 * Seal frame, hidden at setup and made visible by the animation listener in updateUi.
	 */
	private FrameLayout patrol_seal;
	private ImageView backImage;// 返回上一页面
	private CountListView patrol_list;
	private GridView patrol_gridview;
	private TextView patrol_type;//巡查类型
	private TextView patrol_area;//巡查品牌
	private TextView patrol_dianpu;//店铺名称
	private SimpleDraweeView patrol_head_view;//头像
    private RelativeLayout info_line;
    
    /**
     * Record passed by the caller; only its id is read here.
     */
    private PatrolRecords patrolReconds;
    private ImageView patrol_reconds_status;
    private LinearLayout patrol_type_line; 
    private LinearLayout patrol_result_line; 
    private LinearLayout patrol_result_hand_line; 
    private LinearLayout patrol_area_line; 
    private LinearLayout patrol_dianpu_line; 
    private LinearLayout patrol_sign_self_line; 
    private LinearLayout patrol_sign_customer_line; 
    private LinearLayout patrol_des_line; 
    private TextView patrol_check_result;
    private TextView patrol_des;
    private TextView patrol_result;
    private TextView patrol_title_right;
    private LinearLayout patrol_result_date_line;
    private TextView patrol_result_date;
    
    private TextView patrol_img_textone;//拍照Textone
    private TextView patrol_img_texttwo;//拍照Texttwo
    private SimpleDraweeView patrol_img_addone;//拍照addone
    private SimpleDraweeView patrol_img_addtwo;//拍照addtwo
    private SimpleDraweeView patrol_sign_self;//执法人签名
    
    private SimpleDraweeView patrol_sign_customer;//店铺签名
	private PatrolScrollView mypatrol_scrollview;
	
	private SimpleDraweeView wartmark_bottom_img;
	private SimpleDraweeView wartmark_bottom_img1;
    private SimpleDraweeView patrol_top_img;
    private SimpleDraweeView patrol_top_img1;
    private TextView patrol_top_text;
    private TextView patrol_top_text1;
    private TextView patrol_bottom_text;
    private TextView patrol_bottom_text1;
	
	/**
	 * Replaced by the response's options list in the success callback, so it may become null
	 * there.
	 */
	private List<PatrolCheckSubmit> checkAllList = new ArrayList<PatrolCheckSubmit>();
	/**
	 * Check items whose picture is non-empty, in list order; the first two feed the two preview
	 * slots.
	 */
	private List<PatrolCheckSubmit> checkTwoList = new ArrayList<PatrolCheckSubmit>();
	private PatrolRecondsCheckAdapter adapter = null;
	private PatrolRecondsPhotoAdapter gridAdapter = null;

	private BasicUserInfo userInfo = null;
	/**
	 * Id used for the detail request and forwarded to the result and detail screens.
	 */
	private String recondsId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_reconds_info);
		
		// A non-null parcelable record wins; the string extra is only read when it is absent, even
		// if the record's own id is empty.
		patrolReconds = getIntent().getParcelableExtra("patrolReconds");
		if (patrolReconds != null) {
			recondsId = patrolReconds.getId();
		} else {
			recondsId = getIntent().getStringExtra("recondsId");
		}

		// finish() does not stop onCreate, so return here to skip the view setup and the network
		// request when there is no id.
		if (TextUtils.isEmpty(recondsId)) {
			showMessage(this, "数据异常");
			this.finish();
			return;
		}
		getSysNum(this);
		initPatrolView();
		// Watermark text is the user name, two spaces, then the current date.
		getCameraImpl().watermark(getTrueUserName()+"  "+StrUtils.getNowDate());
	}

	CameraImpl cameraImpl = null;
	/**
	 * Lazily registers this activity as context and camera service; if register throws, the field
	 * stays null and the next call tries again.
	 */
	private CameraImpl getCameraImpl(){
		if(cameraImpl == null){
			try {
				cameraImpl = CameraImpl.newInstance().register(this, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cameraImpl;
	}
	
	/**初始化控件*/
	private void initPatrolView() {

		patrol_seal = (FrameLayout) findViewById(R.id.patrol_seal);
		patrol_seal.setVisibility(View.GONE);
		patrol_info_status = (RotateTextView)findViewById(R.id.patrol_info_status);
		patrol_info_status.setDegrees(30);
		topTitle = (TextView) findViewById(R.id.patrol_title);
		
		patrol_title_right = (TextView)findViewById(R.id.patrol_title_right);
		
		topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
		topTitle.setText(getResources().getString(R.string.patrol_title_recondsinfo));
		
		backImage = (ImageView) findViewById(R.id.patrol_title_cancel);

		backImage.setOnClickListener(this);
		patrol_list = (CountListView)findViewById(R.id.patrol_list);
		
		patrolName = (TextView) findViewById(R.id.patrol_name);
		patrolTime = (TextView) findViewById(R.id.patrol_time);
		patrol_result_date = (TextView) findViewById(R.id.patrol_result_date);
		patrol_result_date_line = (LinearLayout) findViewById(R.id.patrol_result_date_line);
		info_line = (RelativeLayout) findViewById(R.id.info_line);
		patrolAddress = (TextView) findViewById(R.id.patrol_address);
		patrol_goto_check = (TextView)findViewById(R.id.patrol_goto_check);
		patrol_reconds_status = (ImageView)findViewById(R.id.patrol_reconds_status);
		patrol_head_view = (SimpleDraweeView)findViewById(R.id.patrol_head_view);
		patrol_type = (TextView)findViewById(R.id.patrol_type);
		patrol_area = (TextView)findViewById(R.id.patrol_area);
		patrol_dianpu = (TextView)findViewById(R.id.patrol_dianpu);
		patrol_type_line = (LinearLayout) findViewById(R.id.patrol_type_line);
		
	    
	    patrol_result_line = (LinearLayout) findViewById(R.id.patrol_result_line);
	    patrol_result_hand_line = (LinearLayout) findViewById(R.id.patrol_result_hand_line);
	    patrol_area_line = (LinearLayout) findViewById(R.id.patrol_area_line);
	    patrol_dianpu_line = (LinearLayout) findViewById(R.id.patrol_dianpu_line);
	    patrol_sign_self_line = (LinearLayout) findViewById(R.id.patrol_sign_self_line);
	    patrol_sign_customer_line = (LinearLayout) findViewById(R.id.patrol_sign_customer_line);
	    patrol_des_line = (LinearLayout) findViewById(R.id.patrol_des_line);
	    patrol_check_result = (TextView) findViewById(R.id.patrol_check_result);
	    patrol_des = (TextView) findViewById(R.id.patrol_des);
	    patrol_result = (TextView) findViewById(R.id.patrol_result);
	    
	    patrol_img_textone = (TextView) findViewById(R.id.patrol_img_textone);
	    patrol_img_texttwo = (TextView) findViewById(R.id.patrol_img_texttwo);
	    patrol_img_addone = (SimpleDraweeView) findViewById(R.id.patrol_img_addone);
	    patrol_img_addtwo = (SimpleDraweeView) findViewById(R.id.patrol_img_addtwo);
	    patrol_sign_self = (SimpleDraweeView) findViewById(R.id.patrol_sign_self);
	    
	    patrol_sign_customer= (SimpleDraweeView) findViewById(R.id.patrol_sign_customer);
	    
	    mypatrol_scrollview = (PatrolScrollView) findViewById(R.id.mypatrol_scrollview);
	    patrol_gridview = (GridView) findViewById(R.id.patrol_gridview);
	    
	    wartmark_bottom_img = (SimpleDraweeView) findViewById(R.id.wartmark_bottom_img);
	    wartmark_bottom_img1 = (SimpleDraweeView) findViewById(R.id.wartmark_bottom_img1);
	    patrol_top_img = (SimpleDraweeView) findViewById(R.id.patrol_top_img);
	    patrol_top_img1 = (SimpleDraweeView) findViewById(R.id.patrol_top_img1);
	    patrol_top_text = (TextView) findViewById(R.id.patrol_top_text);
	    patrol_top_text1 = (TextView) findViewById(R.id.patrol_top_text1);
	    patrol_bottom_text = (TextView) findViewById(R.id.patrol_bottom_text);
	    patrol_bottom_text1 = (TextView) findViewById(R.id.patrol_bottom_text1);
	    
		patrol_goto_check.setOnClickListener(this);
		
		patrol_sign_self.setOnClickListener(this);
		patrol_sign_customer.setOnClickListener(this);

	    patrol_img_textone.setOnClickListener(this);
	    patrol_img_texttwo.setOnClickListener(this);
	    
	    patrol_check_result.setOnClickListener(this);
		
	    patrol_img_addone.setOnClickListener(this);
	    patrol_img_addtwo.setOnClickListener(this);
	    
	    
	    patrol_img_textone.setOnClickListener(this);
	    patrol_img_texttwo.setOnClickListener(this);
		
		patrol_sign_self_line.setOnClickListener(this);
		patrol_sign_customer_line.setOnClickListener(this);
		
		// The request is queued before the grid is attached, so initGridAdapter first binds the
		// still-empty RandomList; updateUi later fills it and calls initGridAdapter again to
		// refresh.
		getRecondsInfoOptions(recondsId);
		
		initGridAdapter();
	}
	
	/**
	 * Null until a successful response arrives; the navigation branches in onClick check it.
	 */
	private PatrolSubmit patrolSubmit;

	/**
	 * Runs after each successful load. Everything inside the null check reads the record; the
	 * check-item part runs even when the record is missing.
	 */
	private void updateUi() {
		if (patrolSubmit != null) {
			patrol_info_status.setText(patrolSubmit.getEnforceResult());
			
			try {
				// Color.parseColor throws on a missing or malformed color string; the catch leaves
				// the text in its current color.
				patrol_info_status.setTextColor(Color.parseColor(patrolSubmit.getColor()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			scaleAnimation = AnimationUtils.loadAnimation(this,
					R.anim.patrol_animal_seal); 
			patrol_seal.startAnimation(scaleAnimation); 
			
			// The listener shows the seal at animation start and keeps it visible at the end, so
			// it does not vanish once the animation is over.
			scaleAnimation.setAnimationListener(new Animation.AnimationListener() { 
				
				@Override 
				public void onAnimationStart(Animation animation) { 
					patrol_seal.setVisibility(View.VISIBLE); 
					
				} 
				
				@Override 
				public void onAnimationRepeat(Animation animation) { 
					
				} 
				
				@Override 
				public void onAnimationEnd(Animation animation) { 
					patrol_seal.setVisibility(View.VISIBLE);
				} 
			});
			
			patrolName.setText(patrolSubmit.getEnforceUserName());
			patrolTime.setText(StrUtils.turnDateFormat(patrolSubmit.getInspectDate()));
			patrolAddress.setText(patrolSubmit.getLocation());
			patrol_type.setText(patrolSubmit.getEnforceType());
			PatrolUserInfoUtils.getInstance();
			// The avatar is the current user's head icon from PatrolUserInfoUtils, not a value
			// from the record.
			userInfo = PatrolUserInfoUtils.getUserInfo();
			if(userInfo !=null){
				PatrolImageLoadUtils.loadImage(patrol_head_view, userInfo.getHeadIcon());
			}
			// String concatenation turns a null field into the text "null" rather than failing.
			patrol_dianpu.setText(""+patrolSubmit.getStoreName());
			patrol_result.setText(""+patrolSubmit.getProcessResult());
			patrol_check_result.setText(""+patrolSubmit.getInspectResult());
			patrol_des.setText(""+patrolSubmit.getRemark());
			
			if (patrolSubmit.getEnforceSignature() != null) {
				PatrolImageLoadUtils.loadImage(
						patrol_sign_self,
						patrolSubmit.getEnforceSignature());
			}
			
			if (patrolSubmit.getStoreSignature() != null) {
				PatrolImageLoadUtils.loadImage(
						patrol_sign_customer,
						patrolSubmit.getStoreSignature());
			}
			
			// Both signatures are added even when null, so indexes 0 and 1 stay reserved and the
			// check pictures always start at index 2.
			tempList.add(patrolSubmit.getEnforceSignature());
			tempList.add(patrolSubmit.getStoreSignature());
			
			// Photos come as one semicolon-separated string; empty segments are skipped, e.g.
			// "a.jpg;;b.jpg;" adds a.jpg and b.jpg.
			String imageArr = patrolSubmit.getRandomPic();
			if(!TextUtils.isEmpty(imageArr)){
				String [] arr = imageArr.split(";");
				for(int i =0;i<arr.length;i++){
					if(!TextUtils.isEmpty(arr[i])){
						RandomList.add(arr[i]);
					}
				}
				initGridAdapter();
			}
		}
		
		// Each check item with a picture is added to tempList and checkTwoList in the same loop,
		// so tempList index 2+n matches checkTwoList index n.
		if (checkAllList != null && checkAllList.size()>0) {
			adapter = new PatrolRecondsCheckAdapter(checkAllList, this);
			patrol_list.setAdapter(adapter);
			for(PatrolCheckSubmit check:checkAllList){
				if(!TextUtils.isEmpty(check.getPicture())){
					tempList.add(check.getPicture());
					checkTwoList.add(check);
				}
			}
		} else {
			showMessage(this, "未获取到检查项数据");
		}
		
		// The first preview slot is filled when at least one item has a picture, the second when
		// at least two do.
		if(checkTwoList.size()>0){
			PatrolCheckSubmit check = checkTwoList.get(0);
			patrol_img_textone.setText(check.getInspectOptionText());
			PatrolImageLoadUtils.loadImage(patrol_img_addone, check.getPicture());
			
		}
		if(checkTwoList.size()>1){
			PatrolCheckSubmit check1 = checkTwoList.get(1);
			patrol_img_texttwo.setText(check1.getInspectOptionText());
			PatrolImageLoadUtils.loadImage(patrol_img_addtwo, check1.getPicture());
		}
		
		// ScrollView scrolls to a focused child, so the nested list and grid are made
		// non-focusable and the page is moved back to the top.
		patrol_list.setFocusable(false);
		patrol_gridview.setFocusable(false);
		mypatrol_scrollview.scrollTo(0, 0);
		mypatrol_scrollview.smoothScrollTo(0, 0);
		
		//加载网络图片，宽度为屏幕宽度的一半
		if(!TextUtils.isEmpty(patrolSubmit.getInsAuthUserProfileJson())){
			String [] image = patrolSubmit.getInsAuthUserProfileJson().split(";");
			if(image.length >0){
				PatrolImageLoadUtils.setControllerListener(patrol_top_img,
						image[0],
						width/2,
						patrol_top_text); 
			}
			if(image.length == 2){
				PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img,
						image[1],width/2,
						patrol_bottom_text); 
			}
		}
		
		// Same split as above, drawn into the second set of top and bottom views.
		if(!TextUtils.isEmpty(patrolSubmit.getEnfAuthUserProfileJson())){
			String [] image = patrolSubmit.getEnfAuthUserProfileJson().split(";");
			if(image.length >0){
				PatrolImageLoadUtils.setControllerListener(patrol_top_img1,image[0],width/2,patrol_top_text1);
			}
			if(image.length == 2){
				PatrolImageLoadUtils.setControllerListener(wartmark_bottom_img1,
						image[1],width/2,
						patrol_bottom_text1); 
			}
		}
	}
	
	Animation scaleAnimation; 
	
	/**
	 * Image URLs for the viewer, indexed as built in updateUi; onClick relies on that order.
	 */
	public ArrayList<String> tempList = new ArrayList<String>();
	/**
	 * The photo adapter is built on this same list, so entries added in updateUi show after
	 * notifyDataSetChanged.
	 */
	public ArrayList<String> RandomList = new ArrayList<String>();
	
	private String signImageFlag = "self";
	
	/**
	 * Opens the image viewer on tempList[position] with the whole list as the pages. Out-of-range
	 * positions are ignored; e.g. with one picture item, size is 3 and position 3 does nothing.
	 * The image loader's temporary views and loads are cleared before the launch.
	 */
	public void startImageShow(int position) {
		if (tempList.size() > position) {
			Intent intent = new Intent();
			intent.putExtra("image", tempList.get(position));
			intent.putStringArrayListExtra("paths", tempList);
			intent.setClass(this, ImageShowActivity.class);
			ImageLoader.getInstance(this).clearTmpImageView(this);
			ImageLoader.getInstance(this).clearLoad();
			startActivity(intent);
		}
	}
	
	/**
	 * Creates and binds the adapter only on the first call; later calls just refresh it.
	 */
	public void initGridAdapter(){
			
		if(gridAdapter == null){
			gridAdapter = new PatrolRecondsPhotoAdapter(this,RandomList);
			patrol_gridview.setAdapter(gridAdapter);
		}
		gridAdapter.notifyDataSetChanged();
		
	}

	/** 点击事件处理 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.patrol_title_cancel) {
			finish();
		} else if (v.getId() == R.id.patrol_sign_self) {
			startImageShow(0);
		} else if (v.getId() == R.id.patrol_sign_customer) {
			startImageShow(1);
		} else if (v.getId() == R.id.patrol_img_addone) {
			startImageShow(2);
		} else if (v.getId() == R.id.patrol_img_addtwo) {
			startImageShow(3);
		} else if (v.getId() == R.id.patrol_goto_check) {
			// Ignored until the record has loaded; an explicitly null status list is passed to the
			// result screen.
			if (patrolSubmit != null) {
				Intent tent = new Intent(this,
						PatrolCheckResultActivity.class);
				tent.putExtra("storeId", patrolSubmit.getStoreId());
				tent.putExtra("checkId", recondsId);
				tent.putParcelableArrayListExtra("statusList", null);
				startActivity(tent);
				finish();
			}
		} else if (v.getId() == R.id.patrol_title_right) {
			if (patrolSubmit != null) {
				Intent tent = new Intent(this,
						PatrolLawEnforcementDetailActivity.class);
				tent.putExtra("storeId", patrolSubmit.getStoreId());
				tent.putExtra("InspectRecordId", recondsId);
				startActivity(tent);
				finish();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Hides the patrol popup before the activity is torn down.
		PatrolPowUtil.getInStance().hiddenPatrolPow();
		super.onDestroy();
	}
	
	/**
	 * 获取巡查记录详情及检查项
	 */
	private void getRecondsInfoOptions(final String id) {
		PatrolDialogUtils.showDialogProgress(PatrolRecordsInfoActivity.this,
				"加载中,请稍后...");
		PatrolRecordsInfoTask task = new PatrolRecordsInfoTask(getApplicationContext(),
				new IPatrolCallBack<PatrolRecondsInfoDto>() {

					@Override
					public void success(PatrolRecondsInfoDto obj) {
						
						PatrolDialogUtils.hiddenDialogProgress();
						// A null response or null content counts as failure. The options list is
						// not checked here; updateUi tolerates null.
						if (obj != null && obj.getContent() != null) {
							patrolSubmit = obj.getContent();
							checkAllList = obj.getOptions();
							// Buttons are set before updateUi so their state matches the response
							// flags.
							handleCheckResultUi(obj.isData(),obj.isHaveEnforcePriviledge(),obj.getContent().getReformType());
							updateUi();
						} else {
							showMessage(PatrolRecordsInfoActivity.this, "数据加载失败");
						}

					}

					@Override
					public void fail(String errMsg) {
						PatrolDialogUtils.hiddenDialogProgress();
						showMessage(PatrolRecordsInfoActivity.this, errMsg);
					}
				}) {

			@Override
			public RecondsInfoId initRequest() {
				RecondsInfoId recondsInfoId = new RecondsInfoId(id, AppSystem
						.getInstance().getAppId(), ContextDTO.getCurrentUserId());
				return recondsInfoId;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**处理执法结果*/
	private void handleCheckResultUi(boolean isCheckEd,boolean isCanHandleCheck,String ReformType){
		if(isCheckEd){
			patrol_goto_check.setVisibility(View.GONE);
			patrol_title_right.setVisibility(View.VISIBLE);
			patrol_title_right.setText("执法详情");
			patrol_title_right.setOnClickListener(this);
			
			if(ReformType == null || "0".equals(ReformType)){
				patrol_title_right.setVisibility(View.GONE);
			}
			
		}else if(isCanHandleCheck){
			patrol_goto_check.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public ViewGroup getRootView() {
		return info_line;
	}

	@Override
	public void setPhotograph(Bitmap bitmap, String url, Object tag) {
		
	}

	@Override
	public void setWatermark(Bitmap bitmap,String url) {
		if(bitmap!=null){
			mypatrol_scrollview.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap), this));
			if(cameraImpl != null)
				cameraImpl.unregister();
		}
	}

	/**
	 * Name lookup falls back from the employee name to the basic user info name, then to
	 * PatrolUserInfoUtils.getUserName; any exception in that last step yields an empty string.
	 */
	private String getTrueUserName() {
        EmployeeInfo empInfo = UserInfoController.getDefault().getEmlopyee();
        PatrolUserInfoUtils.getInstance();
        BasicUserInfo userInfo = PatrolUserInfoUtils.initUserInfo();
        String s;
        if (empInfo != null && empInfo.getName() != null) {
            s = "" + empInfo.getName();
        } else if (userInfo != null && userInfo.getName() != null) {
            s = userInfo.getName();
        } else {
        	s = "";
        	   try {
        		   PatrolUserInfoUtils.getInstance();
				s = PatrolUserInfoUtils.getUserName();
			} catch (Exception e) {
			}
        }
        return s;
    }
}
