/*
 * Shows the signed-in user's camera list. onCreate binds the views, builds a static pay URL from
 * session values, then asks the presenter to load devices while a loading indicator is shown. The
 * presenter answers through getCamerasDataSuccess or getCamerasDatafail, which switch between the
 * list and the state view. The state view's retry callbacks, and a successful return from the live
 * page, re-run the same presenter request. cameraDatas is the single list shared by the adapter
 * and the row click handler, so it is refilled in place rather than replaced.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.MineDeviceAdapter;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.MineDevicePresenter;
import com.jh.live.personals.callbacks.IMineDeviceViewCallback;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.StoreStateView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;

/**
 * 设备页面
 * 
 */
public class MineDeviceActivity extends JHFragmentActivity implements IMineDeviceViewCallback, IOnStateViewRefresh {
	private MineDevicePresenter mPresenter;//presenter层对象
	private ListView mine_deviceList; //设备列表
	private ImageView mine_back;//返回按钮
	private TextView mine_title;//标题
	private MineDeviceAdapter deviceAdapter;//设备列表适配器
	private ArrayList<ResultGetCameraDatas.Data> cameraDatas; //摄像机列表数据信息
	private StoreStateView sv_state;//空提示页面
	/**
	 * Request code for the live page; onActivityResult reloads the list only when this code comes
	 * back with RESULT_OK.
	 */
	private final int REQ_CODE = 0x250;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_device);
		mPresenter = new MineDevicePresenter(this, this);
		  // Order matters: initView creates cameraDatas and finds mine_deviceList, and getData
		  // uses both straight away.
		  initView();
		  setPayUrl();
		  getData();
		  // Records an analytics event for opening this page.
		  UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_mine_device);
	}
	/**
	 * Static, so the URL built by the most recently created instance can be read by other classes
	 * without a reference to this activity.
	 */
	public static String payUrl;
	private void setPayUrl(){
		String pay = HttpUtils.getPayUrls();
		// Appends user, app, org, session and account values to the pay base address as query
		// parameters. The app id is sent twice, as appId and esAppId, and isLogin is fixed at 1.
		payUrl = pay
				+ "?userId="
				+ ContextDTO.getCurrentUserId()
				+ "&appId="
				+ AppSystem.getInstance().getAppId()
				+ "&orgId="
				+ AppSystem.getInstance().readXMLFromAssets("appId.xml",
				"orgId") + "&sessionId="
				+ ContextDTO.getCurrentSessionId() + "&appName="
				+ AppSystem.getInstance().getAPPName() + "&esAppId="
				+ AppSystem.getInstance().getAppId() + "&isLogin=1" + "&account="
				+ ILoginService.getIntance().getAccount();
	}
	/**
	 * 获取数据
	 */
	private void getData() {
		// The current user id is what the presenter receives as the store id.
		String storeId = ContextDTO.getCurrentUserId();
		String account = ILoginService.getIntance().getAccount();
		//赋值对象
		deviceAdapter = new MineDeviceAdapter(this, cameraDatas);
		//设置适配器
		mine_deviceList.setAdapter(deviceAdapter);
		//显示加载中
		showLoading("加载中");
		//设置数据
		mPresenter.setStoreId(storeId);
		mPresenter.setAccount(account);
		//传数据给presenter
		mPresenter.getDeviceData();
		mine_deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The network check comes first; when offline, a click only shows a toast.
				if(!NetStatus.hasNet(MineDeviceActivity.this)){
					Toast.makeText(MineDeviceActivity.this, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
				}else{
					ResultGetCameraDatas.Data datas = cameraDatas.get(position);
					// The live page opens only when the row and all sixteen listed fields are
					// non-null; any null field shows a network-error toast instead.
					if(datas != null && datas.getSerialNumber() != null && datas.getJHmac() != null&& datas.getUID() != null
							&& datas.getDeviceName() != null&& datas.getDevicePwd() != null&& datas.getApplyName() != null
							&& datas.getAuthKey() != null&& datas.getLiveDomain() != null&& datas.getPlayWay() != null
							&& datas.getDefaulImg() != null&& datas.getOnlineStatus() != null&& datas.getLiveTitle() != null
							&& datas.getChannelNo() != null&& datas.getPlayFlvUrl() != null&& datas.getPlayHlsUrl() != null
							&& datas.getPlayRtmpUrl() != null) {
						// Started for a result with REQ_CODE, so that a RESULT_OK return triggers
						// a reload in onActivityResult.
						MineLiveActicity.startActivityForResult(MineDeviceActivity.this, datas, true,REQ_CODE);
					}else{
						Toast.makeText(MineDeviceActivity.this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		 mine_deviceList = (ListView) findViewById(R.id.mine_device_list);
		mine_title = (TextView) findViewById(R.id.tv_title);
		mine_back = (ImageView) findViewById(R.id.iv_return);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
		cameraDatas = new ArrayList<ResultGetCameraDatas.Data>();
		mine_title.setText("我的设备");
		mine_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This activity receives the state view's retry taps through refreshForNoData and
		// refreshForNoNetWork.
		sv_state.setOnStateViewRefresh(this);

	}
	//成功加载设备页面
	@Override
	public void getCamerasDataSuccess(ResultGetCameraDatas data) {
		// Callbacks can arrive after the user has left; returning early avoids touching the views
		// of a finishing or destroyed activity.
		if(checkThisIsDestory())
			return;
		hideLoading();
		// The list is cleared before the count check, so an empty result drops old rows. For
		// example, a total count of 3 adds 3 rows and notifies the adapter, while a count of 0
		// hides the list and shows the no-data view.
		cameraDatas.clear();
		if(data != null &&  data.getTotalCount() != 0){
			sv_state.hideAllView();
			mine_deviceList.setVisibility(View.VISIBLE);
			cameraDatas.addAll(data.getData());
			deviceAdapter.notifyDataSetChanged();
		}else{
			sv_state.setNoDataShow();
			mine_deviceList.setVisibility(View.GONE);
		}
	}
	@Override
	public void getCamerasDatafail(String desc,boolean isNoNetWork) {
		 if(checkThisIsDestory())
			 return;
		 hideLoading();
		 // Only this exact description selects the no-network state view. Other descriptions show
		 // a toast only when isNoNetWork is false, so a no-network failure with any other text
		 // just hides the loading indicator.
		 if("网络请求错误".equals(desc)){
				sv_state.setNoNetWorkShow();
		 }else{
			 if(!isNoNetWork){
			  Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
			 }
		 }
	}
	
	public static void startActivity(){
		// The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
		// the page from it.
		Intent intent = new Intent(AppSystem.getInstance().getContext(),MineDeviceActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppSystem.getInstance().getContext().startActivity(intent);
	}
	
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		boolean isFinish = false; 
		if (this == null || this.isFinishing()) {
		    isFinish = true;
		}
 		// isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older versions the result rests
 		// on isFinishing alone.
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		    if (this.isDestroyed()) {
		    	isFinish = true;
		    }
 		}
 		return isFinish;
	}
	@Override
	public void refreshForNoData() {
		initNetData();
	}
	@Override
	public void refreshForNoNetWork() {
		initNetData();
	}
	/**
	 * Shared retry path. Unlike getData, it keeps the existing adapter and the store id and
	 * account already set on the presenter.
	 */
	private void initNetData(){
		showLoading();
		//传数据给presenter
		mPresenter.getDeviceData();
	}
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Reloads only for the live page's request code with RESULT_OK; a cancelled return leaves
		 // the list as it is.
		 if(resultCode == RESULT_OK && requestCode == REQ_CODE){
			 showLoading();
			//传数据给presenter
			mPresenter.getDeviceData();
		 }
	 };
}
