/*
 * Shows one tab of self-inspection records as a paged list. mFlag picks the tab: 0 for unchecked,
 * 1 for checked. loadData asks frushListener to fetch the page held in pageNum. The listener later
 * hands the rows back through setListData, which replaces the list on page 1 and appends on later
 * pages. A tap on a row opens a page based on its state. After a row is handed to toCheckListener,
 * the list reloads when the fragment resumes.
 */
package com.jh.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jh.business.activity.PatrolRecordsActivity;
import com.jh.business.adapter.PatrolSelfExaminationListAdapter;
import com.jh.business.interfaces.IPatrolToCheckListener;
import com.jh.business.interfaces.PatrolLawFrushInterface;
import com.jh.business.model.PatrolSelfExamination;
import com.jh.business.net.PatrolManagerContants;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.jh.patrol.fragment.PatrolBaseNoTitleListFragment;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfExaminationListFragment extends PatrolBaseNoTitleListFragment {
	/**
	 * Backing list shared with the adapter created in initView; onItemClick indexes it by row
	 * position, so it must match the adapter's rows.
	 */
	private List<PatrolSelfExamination> enforceList = new ArrayList<PatrolSelfExamination>();
	private PatrolLawFrushInterface frushListener;
	private PatrolSelfExaminationListAdapter enforceAdapter;
	private IPatrolToCheckListener toCheckListener;
	private Context mContext;
	/*
	 * 0 未自查，1 已自查
	 */
	private int mFlag = 0;
	
	/**
	 * Set only after a row is handed to toCheckListener, and cleared by each loadData, so onResume
	 * reloads just once after returning.
	 */
	private boolean isResumeFrush = false;
	
	/**
	 * Leaves frushListener and mContext unset; initView and loadData need the values supplied by
	 * the other constructors.
	 */
	public PatrolSelfExaminationListFragment() {
		super();
		
	}
	
	public PatrolSelfExaminationListFragment(PatrolLawFrushInterface frushListener,Context mContext,int flag) {
		super();
		this.frushListener =frushListener;
		this.mContext = mContext;
		this.mFlag = flag;
	}
	
	/**
	 * Only this form sets toCheckListener; without it, taps on unchecked rows in tab 0 do nothing.
	 */
	public PatrolSelfExaminationListFragment(PatrolLawFrushInterface frushListener,Context mContext,int flag,IPatrolToCheckListener toCheckListener) {
		super();
		this.frushListener = frushListener;
		this.mContext = mContext;
		this.mFlag = flag;
		this.toCheckListener = toCheckListener;
	}

	/**
	 * pageNum decides between replace and append. With 20 rows on page 1 the list holds 20; with 5
	 * more on page 2 it holds 25. An empty first page or a null list hides the list with type 2.
	 */
	public void setListData(List<PatrolSelfExamination> mEnforceList) {
		if (mEnforceList != null) {
			if (pageNum == 1) {
				enforceList.clear();
				enforceList.addAll(mEnforceList);
				// enforceAdapter only exists after initView, so results must not arrive before the
				// view is built.
				enforceAdapter.setListData(mEnforceList);
			} else {
				enforceList.addAll(mEnforceList);
				enforceAdapter.AddAllListData(enforceList);
			}
			if (enforceList.size() == 0) {
				hiddenList(2);
			} else {
				showList();
			}
		} else {
			hiddenList(2);
		}
	}

	@Override
	public void hiddenList(int type) {
		super.hiddenList(type);
	}

	/**
	 * The manager resets this to 1 when filters change, so the next setListData replaces rather
	 * than appends.
	 */
	public void setPageNum(int mPageNum) {
		this.pageNum = mPageNum;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSysNum(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_base_notitle_list, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		// The adapter gets the same list object plus the tab flag.
		enforceAdapter = new PatrolSelfExaminationListAdapter(enforceList,mContext,mFlag);
		patrol_list.setAdapter(enforceAdapter);
	}
	
	public void onHeadFrush() {
		showHeadFrush();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void loadData() {
		super.loadData();
		isResumeFrush = false;
		// Flag 0 fetches through firshFrushing and 1 through secondFrushing; any other flag
		// fetches nothing.
		if(mFlag == 0){
			frushListener.firshFrushing(pageNum);
		}else if(mFlag == 1){
			frushListener.secondFrushing(pageNum);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent,view,position,id);
		PatrolSelfExamination enforce = enforceList.get(position);
		String type = enforce.getInspectState();
		if(mFlag == 0){
			// Only state "1" goes to the check listener; any other state, including null, opens
			// the store's records.
			if("1".equals(type)){//未自查
				if(toCheckListener != null){
					toCheckListener.gotoPatrolInput(enforce);
					isResumeFrush = true;
				}
			}else{
				//已自查(待整改)
				Intent tent = new Intent(getActivity(),PatrolRecordsActivity.class);
				tent.putExtra("isOneStore", true);
				tent.putExtra("storeId", enforce.getStoreId());
				startActivity(tent);
			}
		}else if(mFlag == 1){//检查记录
			// Rows without a record id ignore the tap.
			if(!TextUtils.isEmpty(enforce.getComInspectRecordId())){
				// Version "1" opens a component looked up at runtime and shows a toast when it is
				// absent; other versions open the web detail page.
				if("1".equals(enforce.getComInspectVersion())){//新版检查
					IPatrolSelfManageInterface manageInterface = (IPatrolSelfManageInterface) ImplerControl.getInstance().getImpl(PatrolSelfContants.FOODSORIGINCOMPONENTNAME, "IPatrolSelfManageInterface", null);
					if(manageInterface != null){
						manageInterface.gotoCheckSelfInfoActivity(getActivity(),enforce.getComInspectRecordId());
					}else{
						Toast.makeText(getActivity(), "未集成相关组件", Toast.LENGTH_SHORT).show();
					}
				}else{
					goToCheckInfo(getActivity(),enforce.getStoreId(),enforce.getComInspectRecordId());
				}
			}
		}
	}
	
	/**
	 * Builds the detail URL from the base address plus the user id, the orgId read from the
	 * appId.xml asset, the app id, the store id, the task id and the session id, then opens it in
	 * the in-app web view.
	 */
	public static void goToCheckInfo(Context mContext,String storeId,String TaskId){
		String url = PatrolManagerContants.GetPIPAddress()+"/Navigation/ComInspectCheckDetail";
		String webUrl = url + "?userId=" + ContextDTO.getCurrentUserId() + "&orgId="
				+ AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId") + "&appId="
				+ AppSystem.getInstance().getAppId() + "&storeId=" + storeId +"&TaskId="+TaskId +"&sessionId="+ ContextDTO.getCurrentSessionId() + "&isshowsharebenefitbtn=0";
		JHWebViewData jhWebViewData = new JHWebViewData();
		jhWebViewData.setTitle("自改详情");
		jhWebViewData.setUrl(webUrl);
		JHWebReflection.startJHWebview(mContext, jhWebViewData);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when a row was handed to toCheckListener before leaving.
		if(isResumeFrush){
			showHeadFrush();
		}
	}
}
