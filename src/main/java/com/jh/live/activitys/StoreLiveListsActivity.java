/*
 * Lists a store's live streams in a store entry flow: the launch intent gives the store id, store
 * type and audit state, which are stored on StoreLiveListsPresenter before it fetches the list.
 * Responses come back through successed and failed for the list and through deleteSuccessed and
 * deleteFailed for deletion. The list feeds a StoreLiveListAdapter whose item buttons report
 * clicks here, told apart by view id and a live id in the view's tag. A StoreStateView covers the
 * list for no-network or no-data states and triggers a reload when refreshed, and finish returns
 * the current live count to the caller.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.StoreLiveListAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.fragments.callbacks.IStoreLiveListsViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.StoreLiveListsPresenter;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.views.StoreStateView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 直播
 */
public class StoreLiveListsActivity extends StroreApplyBaseActivity implements View.OnClickListener, IStoreLiveListsViewCallback, IOnStateViewRefresh{
	private TextView tv_title;							//标题
	private ImageView iv_return;						//返回按钮
	private StoreLiveListsPresenter mPresenter;

	private TextView store_livelist_help;				//帮助
	private TextView store_livelist_add;				//添加
	private ListView store_livelist_listview;			//显示列表
	private RelativeLayout store_livelist_rl;   //直播列表的布局
	private TextView defult_tv;  //没有数据的显示
	private StoreLiveListAdapter mAdapter;
	public static final String LIVE_SIZE = "live_size";
	private RelativeLayout store_liveinfo_tip;    //直播listview的顶部提示框
	/**
	 * Shown over the list after a failed load; setViewVisible hides it again on any successful
	 * response.
	 */
	private StoreStateView sv_state;
	
	/**
	 * An OK return with this code reloads the list.
	 */
	public static final int REQUEST_CODE_ADD = 0x911;			//直播添加
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_liveinfo);
		mPresenter = new StoreLiveListsPresenter(this, this);
		initView();
		// getIntentData runs after initView because it may disable the add button and starts the
		// load with its loading indicator.
		getIntentData();
		initListener();
		setViews();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null){
			// -1 is used when the extra is absent.
			int storeAuditType = intent.getIntExtra("storeAuditType", -1);
			int storeType = intent.getIntExtra("storeType", -1);
			String storeId = intent.getStringExtra("store_id");
			//如果是自助认领
			if (storeType == StoreType.CLAIM.getState()){
				storeType = StoreType.AUDIT.getState();
			}
			mPresenter.setStoreType(storeType);
			mPresenter.setStoreId(storeId);
			// The request is sent only when an intent is present; with no intent nothing loads.
			initData();
			// While the store is under review the add button is disabled; the list still loads.
			if (storeAuditType == StoreAuditType.AUDITING.getState()){
				//是审核页面，就不让用户操作添加
				forbidAllView();
			}
		}
	}
	
	private void setViewVisible() {
		sv_state.setVisibility(View.GONE);
		store_livelist_rl.setVisibility(View.VISIBLE);
	}
	
	//加载网络
	private void initData() {
		showLoading();
		mPresenter.getLiveList();
	}
	
	//禁用所有页面
	private void forbidAllView() {
		store_livelist_add.setEnabled(false);
	}
	
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		store_livelist_help = (TextView) findViewById(R.id.store_livelist_help);
		store_livelist_add = (TextView) findViewById(R.id.store_livelist_add);
		store_livelist_listview = (ListView) findViewById(R.id.store_livelist_listview);
		defult_tv = (TextView) findViewById(R.id.defult_tv);
		store_livelist_rl = (RelativeLayout) findViewById(R.id.store_livelist_rl);
		store_liveinfo_tip = (RelativeLayout) findViewById(R.id.store_liveinfo_tip);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
	}
	
	private void initListener() {
		sv_state.setOnStateViewRefresh(this);
		iv_return.setOnClickListener(this);
		store_livelist_add.setOnClickListener(this);
		store_liveinfo_tip.setOnClickListener(this);
		store_livelist_help.setOnClickListener(this);
	}

	private void setViews() {
		tv_title.setText("添加直播");
	}
	
	/**
	 * The adapter is built once with the store state read at that moment; later loads only pass
	 * the new list to notifyDataChanged.
	 */
	private void setAdapter(List<ResBusniessLiveInfo> liveList) {
		if (mAdapter == null){
			mAdapter = new StoreLiveListAdapter(this, liveList, mPresenter.getStoreState());
			store_livelist_listview.setAdapter(mAdapter);
			mAdapter.setOnClickListener(this);
		} else {
			mAdapter.notifyDataChanged(liveList);
		}
	}

	public static void startActiviy(Context context , String storeId, StoreAuditType storeAuditType, StoreType storeType) {
		Intent intent = new Intent(context, StoreLiveListsActivity.class);
		intent.putExtra("storeAuditType", storeAuditType.getState());
		intent.putExtra("storeType", storeType.getState());
		intent.putExtra("store_id", storeId);
		((Activity)context).startActivityForResult(intent, RecruitmentDetailActivity.REQUEST_CODE_LIVE);
	}
	
	@Override
	public void onClick(View v) {
		//返回键
		if (R.id.iv_return == v.getId()) {
			finish();
		} else if (R.id.livelist_item_delete == v.getId()) {	//删除
			// Item buttons carry their live id as the tag; an id not found in the adapter is
			// ignored.
			String id = (String) v.getTag();
			ResBusniessLiveInfo liveInfo = mAdapter.getInfoById(id);
			if (liveInfo != null) {
				showLoading();
				// The info is stored on the presenter before deleteLive(id) sends the request, so
				// deleteSuccessed can act on it; open items are then closed.
				mPresenter.setDeleteLive(liveInfo);
				mPresenter.deleteLive(id);
				mAdapter.closeAllItems();
			}
		} else if (R.id.store_livelist_help == v.getId()) {		//查看帮助
			StoreApplyHelpActivity.startActiviy(this, "page_install");
		} else if (R.id.store_livelist_add == v.getId()) {		//添加：不做处理
		} else if (R.id.store_liveinfo_tip == v.getId()) {		//点击提示
			// Hiding the tip and marking it shown keeps successed from showing it again.
			store_liveinfo_tip.setVisibility(View.GONE);
			mPresenter.setShowTip(true);
		} else if (R.id.livelist_item_play == v.getId()){
			String id = (String) v.getTag();
			ResBusniessLiveInfo liveInfo = mAdapter.getInfoById(id);
			if (liveInfo != null) {
				if(NetStatus.hasNet(this)){
					// Only live types the player factory supports open full-screen playback;
					// others get a not-supported toast, and without network a network error toast
					// shows instead.
					if(LivePlayerFactory.isIntegrateLiveComponent(liveInfo.getLiveType())){
						AddLivePlayFullScreenActivity.startActivity(this, liveInfo.getLiveType(), liveInfo.getLiveTitle(), liveInfo.getLiveKeys());
					}else{
						BaseToastV.getInstance(this).showToastShort("不支持此功能");
					}
				}else{
					BaseToastV.getInstance(this).showToastShort(getResources().getString(R.string.errcode_network_unavailable));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode){
			if (REQUEST_CODE_ADD == requestCode){
				mPresenter.getLiveList();
			}
		}
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		// The result carries the presenter's list size at this moment, for example 0 when no
		// streams are held.
		intent.putExtra(LIVE_SIZE, mPresenter.getLiveInfos().size());
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void successed(ResBusniessLiveListInfo data) {
		dismissLoading();
		// The state view is hidden even when isIsSuccess is false; in that case only the message
		// is toasted.
		setViewVisible();
		if (data.isIsSuccess()) {
			//初始化adapter
			setAdapter(data.getInfos());
			//如果是列表
			if (data.getInfos() != null && data.getInfos().size() > 0){
				// The tip appears only for a non-empty list, when it has not been dismissed and
				// the store is not under review.
				if (!mPresenter.isShowTip() && mPresenter.getStoreState() != StoreAuditType.AUDITING.getState()){
					store_liveinfo_tip.setVisibility(View.VISIBLE);
				}
			}
		} else {
			BaseToastV.getInstance(this).showToastShort(data.getMessage());
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		dismissLoading();
		// No network and no data get different state views, both of which can trigger a refresh.
		if (isNoNetWork){
			sv_state.setNoNetWorkShow();
		} else {
			sv_state.setNoDataShow();
		}
	}

	@Override
	public void deleteSuccessed(ResulLivePraiseDto data, String id) {
		dismissLoading();
		// The id is looked up again in the adapter; the presenter drops that info and the adapter
		// is refreshed from the presenter's list.
		ResBusniessLiveInfo liveInfo = mAdapter.getInfoById(id);
		if (liveInfo != null) {
			mPresenter.deleteLive(liveInfo);
			setAdapter(mPresenter.getLiveInfos());
		}
	}

	@Override
	public void deleteFailed(String msg, boolean isNoNetWork) {
		dismissLoading();
		BaseToastV.getInstance(this).showToastShort(msg);
	}

	@Override
	public void refreshForNoData() {
		refreshData();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshData();
	}
	
	private void refreshData() {
		// Both refresh paths hide every state view and repeat the initial load with its loading
		// indicator.
		sv_state.hideAllView();
		initData();
	}

	
}
