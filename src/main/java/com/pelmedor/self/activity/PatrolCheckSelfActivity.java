/*
 * Drives a three-page store self-inspection flow. Three fragments sit in stacked frames, and the
 * page shown follows nowStep; their change listeners call back into changeStep. Base info and the
 * checklist are requested from the server, and the results arrive through the eventHandler
 * callbacks. onPause writes the check model, checklist and photo list to PatrolLocalMessage, keyed
 * by store and check type, so that initData can resume at the saved step. Step 4 submits, and a
 * successful save clears the stored data and then opens the report screen or just finishes.
 */
package com.pelmedor.self.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.fragment.PatrolCheckSelfOneFragment;
import com.pelmedor.self.fragment.PatrolCheckSelfThreeFragment;
import com.pelmedor.self.fragment.PatrolCheckSelfTwoFragment;
import com.pelmedor.self.interfaces.PatrolCheckSelfChangeListener;
import com.pelmedor.self.interfaces.PatrolCheckTypeChangeListener;
import com.pelmedor.self.interfaces.PatrolCheckWaterFinishListener;
import com.pelmedor.self.local.PatrolLocalMessage;
import com.pelmedor.self.model.CheckModel;
import com.pelmedor.self.model.CheckTypeModel;
import com.pelmedor.self.model.PatrolCheck;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.ParamUtils;
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolCheckBaseParam;
import com.pelmedor.self.net.parem.PatrolCheckListParam;
import com.pelmedor.self.net.parem.PatrolCheckSaveParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;
import com.pelmedor.self.net.returndto.PatrolCheckBaseInfoDto;
import com.pelmedor.self.net.returndto.PatrolCheckListDto;
import com.pelmedor.self.service.PatrolCheckBaseInfoServiceProcessing;
import com.pelmedor.self.service.PatrolCheckListServiceProcessing;
import com.pelmedor.self.service.PatrolCheckSaveServiceProcessing;
import com.pelmedor.self.utils.LocalUtils;
import com.pelmedor.self.utils.PatrolDialogUtils;
import com.pelmedor.self.utils.PatrolViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店巡查自查
 */
public class PatrolCheckSelfActivity extends PatrolBasetFragmentActivity
         implements PatrolCheckSelfChangeListener, View.OnClickListener,PatrolCheckTypeChangeListener,PatrolCheckWaterFinishListener{
	/**
	 * Containers for the three step pages; showOaHiddenFragment sets their visibility so that one
	 * page is shown at a time.
	 */
	private FrameLayout patrol_check_one;
	private FrameLayout patrol_check_two;
	private FrameLayout patrol_check_three;
	private FrameLayout check_self_top;
	private LinearLayout check_self;
	/**
	 * check_main is the view that receives the watermark background in setWater.
	 */
	private LinearLayout check_main;
	private PatrolCheckSelfOneFragment oneFragment;
	private PatrolCheckSelfTwoFragment twoFragment;
	private PatrolCheckSelfThreeFragment threeFragment;
	/**
	 * Created lazily, so read it through getLocalMessage rather than this field.
	 */
	private PatrolLocalMessage localMessage = null;
	/**
	 * Filled from the "storeId" intent extra; a null or empty value makes initData show a message
	 * and close the screen.
	 */
	private String storeId = "";
	/**
	 * Stays null until base info loads or initData restores it; setSecondData, loadCheckListData
	 * and submission all dereference it.
	 */
	private CheckModel checkmodel = null;
	/**
	 * Photo list for the selected check type. It is restored in initData and setSecondData, saved
	 * in onPause and read by getImagePath.
	 */
	ArrayList<PatrolCompressImageBean> list = new ArrayList<PatrolCompressImageBean>();
	private PatrolLocalMessage getLocalMessage() {
		if (localMessage == null) {
			localMessage = PatrolLocalMessage.getInstance(this);
		}
		return localMessage;
	}
	/**
	 * Returns the field itself, not a copy, so anything callers add is saved by onPause and used
	 * by turnToThird.
	 */
	public ArrayList<PatrolCompressImageBean> getImageList(){
		return list;
	}
	/**
	 * The same array is passed to addEventHandler in onCreate and removeEventHandler in onDestroy,
	 * so the two calls stay paired.
	 */
	private EventHandler.Event[] evts = {
			EventHandler.Event.onloadCheckBaseInformationFinished,     
			EventHandler.Event.onloadChecklistFinished,	
			EventHandler.Event.onSaveCheckFinished
			};
	
	/**
	 * Every callback gets a status code in obj[0] and a payload in obj[1]. Code 0 with the
	 * expected DTO type goes to its handler, and code 1 with a String is shown as a message. Code
	 * 2 does nothing, and the progress dialog is hidden in every case.
	 */
	public EventHandler eventHandler = new EventHandler()   {

		// 问题初始化
		@Override
		public void onloadCheckBaseInformationFinished(Object... obj) {
			if (PatrolCheckSelfActivity.this != null) {
				PatrolDialogUtils.hiddenDialogProgress();
				if ((Integer) obj[0] == 0) {
					if (obj[1] instanceof PatrolCheckBaseInfoDto) {
						checkBaseInfo((PatrolCheckBaseInfoDto) obj[1]);
					}
				} else if ((Integer) obj[0] == 1) {
					if (obj[1] instanceof String) {
						showMessage(PatrolCheckSelfActivity.this, obj[1].toString());
					}
				} else if ((Integer) obj[0] == 2) {

				}
			}
		}

		// 问题初始化
		@Override
		public void onloadChecklistFinished(Object... obj) {
			if (PatrolCheckSelfActivity.this != null) {
				PatrolDialogUtils.hiddenDialogProgress();
				if ((Integer) obj[0] == 0) {
					if (obj[1] instanceof PatrolCheckListDto) {
						initCheckList((PatrolCheckListDto) obj[1]);
					}
				} else if ((Integer) obj[0] == 1) {
					if (obj[1] instanceof String) {
						showMessage(PatrolCheckSelfActivity.this, obj[1].toString());
					}
				} else if ((Integer) obj[0] == 2) {

				}
			}
		}

		// 保存任务
		@Override
		public void onSaveCheckFinished(Object... obj) {
			if (PatrolCheckSelfActivity.this != null) {
				// isSubmit is set back to true before the result is checked, so a failed save can
				// be sent again through step 4.
				isSubmit = true;
				PatrolDialogUtils.hiddenDialogProgress();
				if ((Integer) obj[0] == 0) {
					if (obj[1] instanceof PatrolBackBaseDto) {
						initSuccessCheck((PatrolBackBaseDto) obj[1]);
					}
				} else if ((Integer) obj[0] == 1) {
					if (obj[1] instanceof String) {
						showMessage(PatrolCheckSelfActivity.this,obj[1].toString());
					}
				} else if ((Integer) obj[0] == 2) {

				}
			}
		}

	};
	/**
	 * Checklist for the selected check type. While it is empty, setSecondData looks in local
	 * storage first and then asks the server.
	 */
	List<PatrolCheck> checkList = new ArrayList<PatrolCheck>();
	/**
	 * Current page, 1 to 3. Back presses decrement it, and page 2 sets it in initSecondList only
	 * once checklist data is in hand.
	 */
	private int nowStep = 1;
	
	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, which is why it comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The translucent status bar flag is only added on API 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_check_self); // 引入布局文件
		storeId = getIntent().getStringExtra("storeId");
		// Both registrations are undone in onDestroy.
		EventControler.getDefault().register(this);// 注册事件
		EventHandler.addEventHandler(evts, eventHandler); // 添加监听
		initView();
	}
	
	private void initView(){
		patrol_check_one = (FrameLayout) findViewById(R.id.patrol_check_one);
		patrol_check_two = (FrameLayout) findViewById(R.id.patrol_check_two);
		patrol_check_three = (FrameLayout) findViewById(R.id.patrol_check_three);
		check_self_top = (FrameLayout) findViewById(R.id.check_self_top);
		check_self = (LinearLayout) findViewById(R.id.check_self);
		check_main = (LinearLayout) findViewById(R.id.check_main);
		initListener();
	}
	
	/**
	 * Reuses fragments already attached to the three containers, for example after recreation, and
	 * otherwise adds all three in one transaction. Only oneFragment is checked, so the code
	 * expects the three fragments to exist or be missing together.
	 */
	private void initListener(){
		// 告诉FragmentActivity，更改fragment使用fragment的管理器  
        oneFragment = (PatrolCheckSelfOneFragment) this.getSupportFragmentManager().findFragmentById(R.id.patrol_check_one);
        twoFragment = (PatrolCheckSelfTwoFragment) this.getSupportFragmentManager().findFragmentById(R.id.patrol_check_two);
        threeFragment = (PatrolCheckSelfThreeFragment) this.getSupportFragmentManager().findFragmentById(R.id.patrol_check_three);
        if (oneFragment == null) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();  
            oneFragment = new PatrolCheckSelfOneFragment();  
            ft.add(R.id.patrol_check_one, oneFragment);
            twoFragment = new PatrolCheckSelfTwoFragment();  
            ft.add(R.id.patrol_check_two, twoFragment);
            threeFragment = new PatrolCheckSelfThreeFragment(); 
            ft.add(R.id.patrol_check_three, threeFragment);
        


            // commitAllowingStateLoss does not throw if the state has already been saved, and the
            // transaction runs later on the main thread.
            ft.commitAllowingStateLoss();//告诉FragmentManager更改完毕
        }
        // initData and the listener wiring are posted to a later main-thread message, after
        // onCreate returns, because initData already calls into the fragments.
        new Handler().post(new Runnable() {// 添加延迟对象
        	
			@Override
			public void run() {
		        initData();
		        oneFragment.setChangeListener(PatrolCheckSelfActivity.this); // 添加监听         
		        oneFragment.setTypeChangeListener(PatrolCheckSelfActivity.this);
		        twoFragment.setChangeListener(PatrolCheckSelfActivity.this);
		        twoFragment.setChangeWaterListener(PatrolCheckSelfActivity.this);
		        threeFragment.setChangeListener(PatrolCheckSelfActivity.this);		        
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
	
	/** 初始化数据 **/
	public void loadData() {
		// Asks for base info with the app id, store id and current user id. The reply comes back
		// through onloadCheckBaseInformationFinished to checkBaseInfo.
		PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后 ");
		PatrolCheckBaseInfoServiceProcessing.getBaseInfo(new PatrolBaseOutParam<PatrolCheckBaseParam>(new PatrolCheckBaseParam(AppSystem.getInstance().getAppId(),storeId,ContextDTO.getCurrentUserId())),this);
	}
	/** 初始化数据 **/
	public void loadCheckListData() {
		// Needs checkmodel to have a checked type. The reply comes back through
		// onloadChecklistFinished to initCheckList, which shows page 2.
		PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后 ");
		PatrolCheckListServiceProcessing.getCheckList(new PatrolBaseOutParam<PatrolCheckListParam>(new PatrolCheckListParam(AppSystem.getInstance().getAppId(),storeId,ContextDTO.getCurrentUserId(),checkmodel.getCheckedType().getId())),this);
	}
	/**处理基础信息**/
	private void checkBaseInfo(PatrolCheckBaseInfoDto baseInfo){
		// A null content leaves the previous checkmodel in place.
		if(baseInfo.getContent() != null){
			checkmodel = baseInfo.getContent();
			oneFragment.setChangeCheckmodel(checkmodel);
			twoFragment.setChangeCheckmodel(checkmodel);
			threeFragment.setChangeCheckmodel(checkmodel);		
			
			oneFragment.setChangeCheckmodel(checkmodel);
			twoFragment.setChangeCheckmodel(checkmodel);
			threeFragment.setChangeCheckmodel(checkmodel);
		}
	}
	/**处理数据**/
	private void initCheckList(PatrolCheckListDto checkListdto){	
		if(checkListdto.getContent() != null){
			checkList = checkListdto.getContent();
			// Sets the starting status of each item: "2" when isIsNotForAll is true, otherwise
			// "0".
			for(PatrolCheck check :checkList){
				if(check.isIsNotForAll()){
					check.setStatus("2");
				}else{
					check.setStatus("0");
				}
			}
			initSecondList();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back moves one page back instead of closing the screen; it only closes when the step
		// reaches 0.
		clickBack();
	}

	/**点击返回**/
	 private void clickBack(){
		// Only the decrement is guarded; changeStep always runs. For example, nowStep 3 becomes 2
		// and reopens page 2, while nowStep 1 becomes 0 and finishes.
		if(nowStep > 0)
		  nowStep--;
		  changeStep(nowStep);
	  }
	/**
	 * Handles both user requests from the fragments and internal moves. Step 4 submits without
	 * changing nowStep, and step 2 sets nowStep only once initSecondList runs, so a missing check
	 * type keeps the current page.
	 */
	@Override
	public void changeStep(int step) {
		if(step == 4){//提交
			submitCheckSelf();
		}else if(step == 0){//退出
			finish();
		}else if(1 == step){
			nowStep = step;
			// The arguments are View visibility values: 0 is VISIBLE and 8 is GONE.
			showOaHiddenFragment(0,8,8);
		}else if(2 == step){//第二页
			setSecondData();
		}else if(3== step){
			turnToThird();
			nowStep = step;
		}
	 }
	/**隐藏OA下的其他布局**/
	private void showOaHiddenFragment(int one,int two,int three) {
		patrol_check_one.setVisibility(one);
		patrol_check_two.setVisibility(two);
		patrol_check_three.setVisibility(three);
	}	
	/**初始化数据**/
	private void initData(){		
		// finish() does not return, so the method returns explicitly when storeId is empty.
		if(TextUtils.isEmpty(storeId)){
			// The message is shown, then the screen is finished.
			showMessage(PatrolCheckSelfActivity.this, "门店信息异常");
			finish();
			return;
		}
		//获取是否是同一家店铺
		String saveStoreId = getLocalMessage().getCheckSelfStoreId();
		// Saved progress belongs to one store; opening a different store clears that store's
		// stored check data before the step is read.
		if(!saveStoreId.equals(storeId)){
			LocalUtils.clearStoreCheckData(getLocalMessage(),storeId);
		}
		//获取步骤
		int step = getLocalMessage().getCheckSelfStep(storeId);
		// Step 1 empties the stored list and photos under the last check type id, shows page 1 and
		// requests fresh base info from the server.
		if(step == 1){
			getLocalMessage().setCheckSelfList(getLocalMessage().getCheckTypeId(), new ArrayList<PatrolCheck>(),null);
			getLocalMessage().setCheckSelfPhotoList(getLocalMessage().getCheckTypeId(), new ArrayList<PatrolCompressImageBean>());
			changeStep(step);
			loadData();
		}else{			
			// Any later step restores the model, checklist and photos saved by onPause, then jumps
			// straight to the saved page.
			checkmodel = getLocalMessage().getCheckFirst(storeId);
			checkList = getLocalMessage().getCheckSelfList(getLocalMessage().getCheckTypeId());
			//获取图片
			list.addAll(getLocalMessage().getCheckSelfPhotoList(getLocalMessage().getCheckTypeId()));
			if(checkmodel != null){
				oneFragment.setChangeCheckmodel(checkmodel);
				twoFragment.setChangeCheckmodel(checkmodel);
				threeFragment.setChangeCheckmodel(checkmodel);			
			}
			changeStep(step);
		}
	}

	/**
	 * Saves only when there is a store id and a loaded model. The list and photos are stored under
	 * the checked type id, and that id is recorded so initData can read them back.
	 */
	@Override
	protected void onPause() {
		if(!TextUtils.isEmpty(storeId) && checkmodel != null){//保存店铺id
			getLocalMessage().setCheckSelfStoreId(storeId);			
			getLocalMessage().setCheckFirst(storeId, checkmodel);//初始化信息
			if(checkmodel.getCheckedType() != null){
				getLocalMessage().setCheckSelfList(checkmodel.getCheckedType().getId(),checkList,list);
				getLocalMessage().setCheckSelfPhotoList(checkmodel.getCheckedType().getId(),list);
				getLocalMessage().setCheckTypeId(checkmodel.getCheckedType().getId());
				
			}
		}
		super.onPause();
	}
	
	/**
	 * Requires a non-null checkmodel; without a chosen check type it shows a message and stays on
	 * the current page.
	 */
	private void setSecondData(){
		CheckTypeModel model = checkmodel.getCheckedType();
		if(model == null){
			showMessage(PatrolCheckSelfActivity.this, "请先选择自查类型");
		}else{
			// An empty in-memory list is refilled from local storage for this type and the photo
			// list is replaced to match. If storage is also empty, the server is asked and page 2
			// opens in the callback.
			if(checkList.size() < 1){
				checkList = getLocalMessage().getCheckSelfList(model.getId());
				list.clear();
				list.addAll(getLocalMessage().getCheckSelfPhotoList(model.getId()));
				if(checkList.size() > 0){
					initSecondList();
				}else{
					loadCheckListData();
				}
				
			}else{
				initSecondList();
			}
			twoFragment.openWaterMarker();
		}
	}
	/**
	 * Page 2 is shown even when the list is empty; the fragments only get data when there is at
	 * least one item.
	 */
	private void initSecondList(){
		nowStep = 2;
		showOaHiddenFragment(8,0,8);
		if(checkList.size() > 0){
			twoFragment.setData(checkList);
			threeFragment.setData(checkList);
		}
	}
	private void turnToThird(){
		// Before page 3 is shown, each item's image path is rebuilt from the current photo list.
		for(PatrolCheck check :checkList){
			check.setImagePath(getImagePath(check.getId()));
		}
		threeFragment.setChangeCheckmodel(checkmodel);	
		threeFragment.setData(checkList);	
		showOaHiddenFragment(8,8,0);
	}
	
	/**
	 * Joins, with ";", the upload paths of photos whose imgTypeId equals id and whose image flag
	 * is "4". For example, two matching photos with paths a/1.jpg and a/2.jpg give
	 * "a/1.jpg;a/2.jpg", and no match gives an empty string.
	 */
	private String getImagePath(String id){
		StringBuffer buffer = new StringBuffer();
		for(PatrolCompressImageBean bean :list){
			 if(bean.getImgTypeId().equals(id)
					 && "4".equals(bean.getImageFlag())){
				 if(buffer.toString().length() > 1){
					 buffer.append(";");
				  }
				 buffer.append(bean.getUploadPath());
			 }
		}
		return buffer.toString();
	}
	
	/**
	 * Called when the user picks another check type. It drops the in-memory checklist and photos
	 * and resets the stored ones under the last recorded type id.
	 */
	@Override
	public void changeCheckType() {
		checkList.clear();
		list.clear();
		
		getLocalMessage().setCheckSelfList(localMessage.getCheckTypeId(), new ArrayList<PatrolCheck>(),null);
		getLocalMessage().setCheckSelfPhotoList(localMessage.getCheckTypeId(), new ArrayList<PatrolCompressImageBean>());
	}
	
	/**
	 * isSubmit blocks a second submission until the save callback returns, and isTurn makes the
	 * navigation after a successful save happen at most once.
	 */
	boolean isSubmit = true;
	boolean isTurn = false;
	/**提交数据**/
	private void submitCheckSelf() {
        // The save parameters are built from checkmodel and checkList at the moment of submission.
        if(isSubmit ){
        	isSubmit = false;
    		PatrolCheckSaveParam saveParam = ParamUtils.getCheckSelfSaveParam(checkmodel,checkList);				 
    		PatrolDialogUtils.showDialogProgress(this, "提交中，请稍后... ");
    		PatrolCheckSaveServiceProcessing.AddSelfInspect(saveParam,this);  
       }
	}
	/**保存任务完成**/
	private synchronized void initSuccessCheck(PatrolBackBaseDto backDto) {
		// Does nothing when the screen is already closing or the reply is null.
		if(isFinishing()){
			return;
		}
		if(backDto == null){
			return;
		}
		if(this == null){
			return;
		}
		if (backDto.getIsSuccess()) {	
			// Stored data for this store is cleared in both branches, so the saved progress is not
			// resumed next time.
			if(!isTurn){
				isTurn = true;
				String reportId = backDto.getData();
				// A non-empty reportId in the reply opens PatrolCheckSelfReportActivity with it as
				// the "reportId" extra; otherwise a message is shown and the screen closes.
				if(!TextUtils.isEmpty(reportId)){
					LocalUtils.clearStoreCheckData(getLocalMessage(),storeId);
					Intent tent = new Intent(this,PatrolCheckSelfReportActivity.class);
					tent.putExtra("reportId", reportId);
					startActivity(tent);
				}else{
					LocalUtils.clearStoreCheckData(getLocalMessage(),storeId);
					showMessage(PatrolCheckSelfActivity.this, "数据提交成功");
	                finish();
				}
				finish();
			}
		}else {
			// A failed save shows the server message only when it is non-empty.
			if(!TextUtils.isEmpty(backDto.getMessage())){
			  showMessage(PatrolCheckSelfActivity.this,backDto.getMessage());
			}			
		}
	}
	

	/**
	 * Unregisters what onCreate registered, so events are no longer delivered to this closed
	 * screen.
	 */
	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);// 反注册事件
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}
	
	/**
	 * A null bitmap leaves the current background unchanged.
	 */
	@Override
	public void setWater(Bitmap bitmap){
		if(bitmap != null){
			check_main.setBackground(PatrolViewUtil.turnDrawableBitmap(new BitmapDrawable(bitmap),this));
		}
	}


}
