/*
 * Entry screen for purchase management that decides which fragment fills foods_fragment_main. A
 * user who is not logged in is sent to login, and the LoginCallback methods then either load data
 * or close the screen. When a store id extra is given, the purchase records fragment for that
 * store is shown directly. Without one, loadData fetches the user's stores and turnFragment
 * chooses a store search list for several stores, the records fragment for exactly one, or the
 * empty view for none. The empty view's refresh row repeats the fetch.
 */
package com.jh.foodorigin.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.foodorigin.fragment.FoodsPurchaseRecondsFragment;
import com.jh.foodorigin.fragment.FoodsStoreSearchListFragment;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.FoodsStore;
import com.jh.foodorigin.model.dto.StoreListDto;
import com.jh.foodorigin.model.param.StoreListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodsinterface.constants.FoodsContants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能详细描述：进货管理主页面
 */
public class FoodsPurchaseMainManagerActivity extends FoodsBaseFragmentActivity implements LoginCallback  ,View.OnClickListener{
	
	/**
	 * Placeholder shown by isShowEmpty when loading fails or there are no stores.
	 */
	private LinearLayout foods_list_empty ;
	/**
	 * Tapping this row retries loadData.
	 */
	private LinearLayout foods_list_empty_frush ;
	//主界面
	private FrameLayout foods_fragment_main;
	private String storeId;
	private boolean isCanEdit;
	
	/**
	 * Store list from the last successful fetch; it is replaced with the server content and may
	 * then be null.
	 */
	List<FoodsStore> mList = new ArrayList<FoodsStore>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// getActionBar exists only from API 11, hence the check for versions above
		// GINGERBREAD_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) 
		{	       
			ActionBar actionBar=getActionBar();
			if (actionBar!=null)
			{
				actionBar.hide();
			}		
		}
		super.onCreate(savedInstanceState);
		LoginReceiver.registerCallBack(FoodsPurchaseMainManagerActivity.this,this);
		setContentView(R.layout.activity_foods_fragment_container1);

		foods_list_empty = (LinearLayout)findViewById(R.id.foods_list_empty);
		foods_list_empty_frush = (LinearLayout)findViewById(R.id.foods_list_empty_frush);
		foods_list_empty_frush.setOnClickListener(this);
		foods_fragment_main = (FrameLayout)findViewById(R.id.foods_fragment_main);
		LoginReceiver.registerCallBack(this,this);
		
		findViewById(R.id.foods_title_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// When not logged in, the extras are not read here; the screen waits for login or
		// loginCancel.
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(FoodsPurchaseMainManagerActivity.this);
		}else{
			storeId = getIntent().getStringExtra(FoodsContants.STORE_ID);
			// Defaults to true and is passed on only on the direct store-id path.
			isCanEdit = getIntent().getBooleanExtra(FoodsContants.ISCANEDIT,true);
			initListener();
		}
	}
	
	/**
	 * An empty or missing store id means the store must be chosen from the fetched list; otherwise
	 * the records fragment is shown straight away with the edit flag.
	 */
	private void initListener() {
		if(TextUtils.isEmpty(storeId)){
			loadData();
		}else{
			foods_list_empty.setVisibility(View.GONE);
			FragmentManager mainFragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = mainFragmentManager.beginTransaction();
			FoodsPurchaseRecondsFragment fragment = new FoodsPurchaseRecondsFragment();
			Bundle args = new Bundle();
			args.putBoolean("isShowInBottom", false); 
			args.putString(FoodsContants.STORE_ID,storeId);
			args.putBoolean(FoodsContants.ISCANEDIT,isCanEdit);
			fragment.setArguments(args);
			ft.replace(R.id.foods_fragment_main, fragment );
			// commitAllowingStateLoss lets the replace go through even after the activity state
			// has been saved, at the cost of the change not being part of that saved state.
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Logout events are ignored by this screen.
	 */
	public void logout(String logoutParam) {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registration made in onCreate so login events stop reaching this activity
		// once it is destroyed.
		LoginReceiver.unregisterCallBack(FoodsPurchaseMainManagerActivity.this,this);
	}

	/**
	 * An anonymous login closes the screen. A real login always takes the store-list path, because
	 * the store id extra is read only in onCreate.
	 */
	public void login(String loginParam, boolean isAnony) {
		if(isAnony||this == null){
			finish();
		}else{
			loadData();
		}
	}

	@Override
	public void loginCancel() {
		finish();
	}
	/**
	 * Fetches the stores the current user can manage, identified by app id, user id and login user
	 * code, then calls turnFragment on success or shows the empty view on failure.
	 */
	public void loadData(){
		FoodsDialogUtils.showDialogProgress(this,"加载中,请稍后...");
		FootsBaseTask<StoreListDto,StoreListRequest> task = new FootsBaseTask<StoreListDto,StoreListRequest>(
				this.getApplicationContext(), new FoodsCallBack<StoreListDto>() {
					@Override
					public void success(StoreListDto obj) {
						if(FoodsPurchaseMainManagerActivity.this == null){
							return;
						}
						FoodsDialogUtils.hiddenDialogProgress();
						if ("true".equals(obj.getIsSuccess())) {
							mList = obj.getContent();
							isShowEmpty(false);
							turnFragment();
						} else {
							// A server-side failure shows the empty view along with the server's
							// message.
							isShowEmpty(true);
							showMessage(FoodsPurchaseMainManagerActivity.this,""+ obj.getMessage());
						}
						FoodsDialogUtils.hiddenDialogProgress();
					}

					@Override
					public void fail(String errMsg) {
						if(FoodsPurchaseMainManagerActivity.this == null){
							return;
						}
						FoodsDialogUtils.hiddenDialogProgress();
						showMessage(FoodsPurchaseMainManagerActivity.this, errMsg);
						isShowEmpty(true);
					}
				}, StoreListDto.class, "") {

			@Override
			public StoreListRequest initRequest() {
				return new StoreListRequest(AppSystem.getInstance().getAppId(),ContextDTO.getCurrentUserId(),ContextDTO.getInstance().getLoginUserCode());
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsStoreListUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	/**
	 * Toggles only the empty placeholder; any fragment already in the container stays as it is.
	 */
	private void isShowEmpty(boolean isShow){
		if(isShow){
			foods_list_empty.setVisibility(View.VISIBLE);
		}else{
			foods_list_empty.setVisibility(View.GONE);
		}
	}
	/**
	 * Chooses by store count. With 3 stores, FoodsStoreSearchListFragment gets the whole list and
	 * flag "1". With 1 store, FoodsPurchaseRecondsFragment gets that store's id. With 0 stores or
	 * a null list, the user sees a message and the empty view.
	 */
	private void turnFragment(){
		if(FoodsPurchaseMainManagerActivity.this == null){
			return ;
		}
		if(mList!=null&&mList.size()>1){
			FragmentManager mainFragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = mainFragmentManager.beginTransaction();
			FoodsStoreSearchListFragment fragment = new FoodsStoreSearchListFragment();
			Bundle args = new Bundle();
			args.putBoolean("isShowInBottom", false); 
			args.putString("flag", "1");
			// The cast needs mList to be an ArrayList, which holds only if the server content was
			// delivered as one.
			args.putParcelableArrayList("storeList", (ArrayList<? extends Parcelable>) mList);
			fragment.setArguments(args);
			ft.replace(R.id.foods_fragment_main, fragment );
			ft.commitAllowingStateLoss();
		}else if(mList!=null&&mList.size() == 1){
			FragmentManager mainFragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = mainFragmentManager.beginTransaction();
			FoodsPurchaseRecondsFragment fragment = new FoodsPurchaseRecondsFragment();
			Bundle args = new Bundle();
			args.putBoolean("isShowInBottom", false);
			// The single store's id is passed under the literal key "storeId", and no edit flag is
			// added.
			args.putString("storeId",mList.get(0).getStoreId());
			fragment.setArguments(args);
			ft.replace(R.id.foods_fragment_main, fragment );
			ft.commitAllowingStateLoss();
		}else{
			showMessage(FoodsPurchaseMainManagerActivity.this,"您没有可管理的门店");
			isShowEmpty(true);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the refresh row is handled here; the back button has its own listener.
		if(v.getId() == R.id.foods_list_empty_frush){
			loadData();
		}
	}
}
