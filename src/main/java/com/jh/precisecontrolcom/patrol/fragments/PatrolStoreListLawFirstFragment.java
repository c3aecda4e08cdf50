/*
 * Shows a paged list of law-enforcement records that the host supplies through setListData. For
 * flag 0 it also lets the user tick records and confirm them with a watermarked photo. loadData
 * asks the refresh listener for the page that matches mFlag, and the host answers by calling
 * setListData, which replaces the list on page 1 and appends on later pages. Confirming runs as a
 * chain: the dialog's true button needs a located address, then the camera takes a watermarked
 * photo, the bitmap is saved and uploaded, and on upload success the image URL and the ids of the
 * checked records go to upResultListener. The location callback and the photo step share address
 * and startLocationBoolean, so a confirm pressed before an address exists goes on once one
 * arrives.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.patrolupload.utils.FiveLocationImageUtils;
import com.jh.precisecontrolcom.patrol.adapter.PatrolLawListAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolLawItemChoicedInterface;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolLawFrushInterface;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolLawImageUpResultListener;
import com.jh.precisecontrolcom.patrol.model.PatrolInspectEnforce;
import com.jh.precisecontrolcom.patrol.model.PatrolRecords;
import com.jh.precisecontrolcom.patrol.utils.StrUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.InspectDialogChangeInterface;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectDialogFrameUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolUserInfoUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;
import com.jh.utils.watermark.CameraImpl;
import com.jh.utils.watermark.ICameraService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's item-choice callback, the confirm-dialog callbacks, the location
 * callback, the camera service and the upload callback, so every step of the confirm chain comes
 * back into this one fragment.
 */
public class PatrolStoreListLawFirstFragment extends PatrolBaseNoTitleListFragment implements IPatrolLawItemChoicedInterface, InspectDialogChangeInterface,IInspectLocationResultCallBack,ICameraService,ImageFileUpLoadInterface{
	private PatrolLawFrushInterface frushListener;
	private Context mContext; 
	private PatrolLawImageUpResultListener upResultListener;
	
	private LinearLayout law_bottom,law_check_all;
	private TextView law_check_up,law_out;
	private PatrolLawListAdapter enforceAdapter;
	/**
	 * Picks the refresh call in loadData, is passed to the adapter and decides which bottom
	 * controls appear; only 0 starts location in onCreate.
	 */
	private int mFlag = 0;
	/**
	 * The same list object is passed to the adapter in initView, and checked state is kept on each
	 * element, so select-all and id collection read it here.
	 */
	private List<PatrolInspectEnforce> enforceList = new ArrayList<>();
	//是否全选
	private boolean isCheckAll = false;
	private ImageView law_choice;
	//返回时是否需要头刷
	private boolean isResumeFrush = false;
	
	/**
	 * Created on the first photo request and released once a photo arrives or on destroy, so each
	 * confirm registers the camera again.
	 */
	CameraImpl cameraImpl = null;
	/**
	 * Set when confirm was pressed with no address, so that success() continues straight to the
	 * photo.
	 */
	boolean startLocationBoolean = false;
	private String address;//定位后的地址
	private GetLocationUtils getLocationUtils;//地址获取类
	
	/**
	 * Leaves both listeners and mContext null, and mFlag stays 0.
	 */
	public PatrolStoreListLawFirstFragment() {}
	
	public PatrolStoreListLawFirstFragment(PatrolLawFrushInterface l,Context mContext,int flag) {
		this.frushListener = l;
		this.mContext = mContext;
		mFlag  = flag;
	}
	
	public PatrolStoreListLawFirstFragment(PatrolLawFrushInterface l,Context mContext,int flag,PatrolLawImageUpResultListener upResultListener) {
		this.frushListener = l;
		this.mContext = mContext;
		mFlag = flag;
		this.upResultListener = upResultListener;
	}
	
	/**
	 * Page 1 replaces both the local list and the adapter data. Later pages append to enforceList
	 * and give the adapter the whole accumulated list. The select-all state is reset whenever rows
	 * are added. A null argument only leads to the empty view when nothing has been loaded yet.
	 */
	public void setListData(List<PatrolInspectEnforce> mEnforceList){
		if(mEnforceList != null){
			if(pageNum == 1){
				enforceList.clear();
				enforceList.addAll(mEnforceList);
				enforceAdapter.setListData(mEnforceList);
				//重置全选状态
				isCheckAll = false;
				law_choice.setImageResource(R.drawable.icon_patrol_law_choice);
			}else{
				enforceList.addAll(mEnforceList);
				enforceAdapter.AddAllListData(enforceList);
				if(mEnforceList != null && mEnforceList.size() > 0){
					//重置全选状态
					isCheckAll = false;
					law_choice.setImageResource(R.drawable.icon_patrol_law_choice);
				}
			}
			// Example: page 1 with an empty list leaves size 0, so the empty view shows and the
			// bar is hidden; any row shows the list and whatever bar mFlag allows.
			if(enforceList.size() == 0){
				hiddenList(2);
			}else{
				showList();
				showOrHiddenBottom(true);
			}
		}else{
			if(enforceList.size() == 0){
				hiddenList(2);
			}
		}
	}
	
	/**
	 * 隐藏列表,显示无数据或被说明
	 * @param hasData
	 */
	@Override
	public void hiddenList(int hasData){
		// Hides the bottom controls together with the list, so action buttons never sit over the
		// empty view.
		super.hiddenList(hasData);
		showOrHiddenBottom(false);
	}
	
	/**
	 * 显示或隐藏底部
	 * @param isHaveData
	 */
	private void showOrHiddenBottom(boolean isHaveData){
		// Flag 0 with data shows the bulk-confirm bar and flag 3 with data shows only the
		// share-out button; any other flag, or no data, hides both.
		if(mFlag == 0 && isHaveData){
			//显示
			law_bottom.setVisibility(View.VISIBLE);
		}else if(mFlag == 3 && isHaveData){
			//已共享显示
			law_out.setVisibility(View.VISIBLE);
		}else{
			law_bottom.setVisibility(View.GONE);
			law_out.setVisibility(View.GONE); 
		}
	}
	
	/**
	 * 设置页数
	 * @param mPageNum
	 */
	public void setPageNum(int mPageNum){
		this.pageNum = mPageNum;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSysNum(getActivity());
		// Only flag 0 can confirm records, so only it looks up an address ahead of time.
		if(mFlag == 0){
			startlocation();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_patrol_check_law_notitle_list, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	//开启定位
	private void startlocation() {
		// Unregisters any earlier locator before replacing it, so a retry from clickTrueBtn does
		// not leave two registered.
		if(getLocationUtils != null){
			getLocationUtils.unRegister();
		}
		getLocationUtils = new GetLocationUtils(getActivity());
		getLocationUtils.setLocationResultCallBack(this);
		getLocationUtils.getLocation();
		
	}
	
	@Override
	public void initView(View view) {
		super.initView(view);
		law_bottom = (LinearLayout) view.findViewById(R.id.law_bottom);
		law_out = (TextView) view.findViewById(R.id.law_out);
		law_check_all = (LinearLayout) view.findViewById(R.id.law_check_all);
		law_check_up = (TextView) view.findViewById(R.id.law_check_up);
		law_choice = (ImageView) view.findViewById(R.id.law_choice);
		// The bottom controls start hidden until setListData reports rows.
		showOrHiddenBottom(false);
		
		law_check_all.setOnClickListener(this);
		law_check_up.setOnClickListener(this);
		law_out.setOnClickListener(this);
		
		// The adapter gets this fragment as its item-choice callback and reports choices through
		// itemChoiced.
		enforceAdapter = new PatrolLawListAdapter(enforceList,mContext,mFlag,this);
		patrol_list.setAdapter(enforceAdapter);
	}
	
	//头刷调用
	public void onHeadFrush(){
		showHeadFrush();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.law_check_all){
			//全选
			checkAllOrCancel();
		}else if(v.getId() == R.id.law_check_up){
			CheckAllUp();
		}else if(v.getId() == R.id.law_out){
			// upResultListener is set only by the four-argument constructor.
			upResultListener.toShareOut();
		}
	}
	
	/**
	 * Returns the inspect record ids of checked rows in list order. It runs when the upload
	 * succeeds, so it reflects the checks at that moment.
	 */
	private List<String> getAllIdList(){
		List<String> idsList = new ArrayList<>();
		for (PatrolInspectEnforce enforce : enforceList) {
			if(enforce.isChecked()){
				idsList.add(enforce.getInspectRecordId());
			}
		}
		return idsList;
	}
	
	//采集
	private void CheckAllUp() {
		// The confirm dialog opens only when at least one row is checked; its buttons call back
		// into clickTrueBtn and clickFalseBtn.
		if(getListBoolean()){
			// 提示框：
			new InspectDialogFrameUtils().showDialogProgress(getActivity(),
					"是否确定对所选商家执法通过?", this, false, false);
		}else{
			showMessage(getActivity(), "请勾选执法商家");
		}
	}
	
	//全选或者取消
	private void checkAllOrCancel(){
		// Toggles the stored flag rather than reading the rows; checkListBoolean keeps that flag
		// in step after single-row changes, so the next tap does the opposite of what is shown.
		isCheckAll = !isCheckAll;	
		if(isCheckAll){
			//显示被选中
			law_choice.setImageResource(R.drawable.icon_patrol_law_choiced);
			for (PatrolInspectEnforce enforce : enforceList) {
				enforce.setChecked(true);
			}
		}else{
			for (PatrolInspectEnforce enforce : enforceList) {
				enforce.setChecked(false);
			}
			law_choice.setImageResource(R.drawable.icon_patrol_law_choice);
		}
		enforceAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void loadData() {
		super.loadData();
		// A direct load clears any pending refresh on resume.
		isResumeFrush = false;
		// Flags 0, 1 and 2 map to the first, second and third refresh; any other value, including
		// 3, uses the fourth.
		if(mFlag == 0){
			frushListener.firshFrushing(pageNum);
		}else if(mFlag == 1){
			frushListener.secondFrushing(pageNum);
		}else if(mFlag == 2){
			frushListener.thirdFrushing(pageNum);
		}else{
			frushListener.fourFrushing(pageNum);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		PatrolInspectEnforce enforce = enforceList.get(position);
		// A record with no enforcer name opens the input page with a PatrolRecords built with true
		// and marks the list for refresh on return; otherwise it is built with false and no
		// refresh is marked.
		if(TextUtils.isEmpty(enforce.getEnforceUserName())){
			PatrolRecords patrolRecords = new PatrolRecords(enforce.getInspectRecordId(), true);
			//选择巡查记录
			new PatrolInspectInterfaceImpl().gotoPatrolInputInfoActivity(getActivity(),enforce.getStoreId(), "", patrolRecords.getId());
			isResumeFrush = true;
		}else{
			PatrolRecords patrolRecords = new PatrolRecords(enforce.getInspectRecordId(), false);
			new PatrolInspectInterfaceImpl().gotoPatrolInputInfoActivity(getActivity(), enforce.getStoreId(), "",patrolRecords.getId());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
	}

	@Override
	public void itemChoiced(int position) {
		// The position is ignored and every row is recounted.
		checkListBoolean();
	}
	
	/**
	 * 判断选中列表中是否有数据
	 * @return
	 */
	private boolean getListBoolean(){
		boolean isHave = false;
		for (PatrolInspectEnforce enforce : enforceList) {
			if(enforce.isChecked()){
				//有数据
				isHave = true;
				break;
			}
		}
		return isHave;
	}
	
	/**
	 * 检测是否全部选中
	 */
	private void checkListBoolean(){
		int trueNum = 0;
		for (PatrolInspectEnforce enforce : enforceList) {
			if(enforce.isChecked()){
				trueNum++;
			}
		}
		// Example: 3 rows with 3 checked sets select-all, and 2 of 3 clears it. An empty list
		// gives 0 == 0 and counts as all selected.
		if(trueNum == enforceList.size()){
			//当全选中时
			isCheckAll = true;
			law_choice.setImageResource(R.drawable.icon_patrol_law_choiced);
		}else{
			isCheckAll = false;
			law_choice.setImageResource(R.drawable.icon_patrol_law_choice);
		}
	}

	@Override
	public void clickTrueBtn() {
		
		// Offline only shows a toast; the flow continues regardless.
		if(mContext != null && !NetStatus.hasNet(mContext)){
			BaseToastV.getInstance(mContext).showToastShort("网络异常");
		}
		// With no address, it locates again and sets the flag so success() takes the photo once an
		// address arrives. fail and timeOut do nothing, so the chain stops if locating fails.
		if(TextUtils.isEmpty(address)){
			// 设置定位中的地址
			startLocationBoolean = true;
			showMessage(getActivity(), "定位失败,重新定位中...");
			startlocation();
		}else{
			startLocation();
		}
	}
	
	/**
	 * Clears the pending flag, registers the camera if needed and takes one photo with five
	 * watermark lines: current date, context user name, a fixed label, patrol user name and
	 * address.
	 */
	private void startLocation() {
		startLocationBoolean = false;
		if(cameraImpl == null){
			cameraImpl =  CameraImpl.newInstance().register(getActivity(), this);
		}
		
		// 写入用户名和时间
		cameraImpl.photograph(1, new String[] { StrUtils.getNowDate() + "",
				ContextDTO.getUserName(), "巡查执法",
				PatrolUserInfoUtils.getInstance().getUserName() + "",
				address + "" }, "0");
	}
	

	@Override
	public void clickFalseBtn() {
	}

	@Override
	public void onDestroy() {
		// getLocationUtils exists only when startlocation ran, which happens for flag 0.
		if(getLocationUtils != null){
			getLocationUtils.unRegister();
		}
		if(cameraImpl != null){
			cameraImpl.unregister();
			cameraImpl = null;
		}
		super.onDestroy();
	}
	@Override
	public void success(String mAddress, LocationInfo location) {
		// An empty address is ignored and the last good one is kept; a pending confirm continues
		// only on a non-empty address.
		if(!TextUtils.isEmpty(mAddress)){
			address = mAddress;
			if(startLocationBoolean){
				startLocation();
			}
		}
	}

	@Override
	public void fail() {
	}

	@Override
	public void timeOut() {
	}
	
	@Override
	public ViewGroup getRootView() {
		// The root view given to the camera service is looked up in the host activity, not in this
		// fragment's own view.
		ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(R.id.law_manager_layout);
		return viewGroup;
	}

	@Override
	public void setPhotograph(Bitmap bitmap, String url, Object tag) {
		// A null bitmap does nothing. Otherwise the camera is released, the bitmap is saved to a
		// file, and the path goes to FiveLocationImageUtils with this fragment as the upload
		// callback while a progress dialog shows.
		if (bitmap != null) {
			String imagePath = PatrolViewUtil.saveBitmap(getActivity(), bitmap);
			
			if(cameraImpl != null){
				cameraImpl.unregister();
				cameraImpl = null;
			}
			new FiveLocationImageUtils(getActivity(), imagePath, this,null);
			InspectSelfDialogUtils.showDialogProgress(getActivity(),
					"加载中,请稍后...");
		}
	}

	@Override
	public void setWatermark(Bitmap bitmap, String url) {
		
	}
	@Override
	public void onResume() {
		super.onResume();
		//需要调用头刷
		if(isResumeFrush){
			showHeadFrush();
		}
	}

	@Override
	public void upLoadSuccess(String imageUrl, Object flag) {
		// Sends the uploaded image URL together with the ids that are checked now.
		upResultListener.toUpResult(imageUrl,getAllIdList());
	}

	@Override
	public void upLoadFaild(Object flag) {
		
	}
}
