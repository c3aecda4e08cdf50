/*
 * Entry screen for vegetable-record management across the stores the user may manage. It requires
 * a logged-in user: it registers for login broadcasts, starts the login screen if needed, and
 * otherwise loads the store list at once. The store-list response chooses the content. Several
 * stores show a store picker, exactly one opens that store's records, and none shows an empty view
 * whose refresh area loads again. The login callback is registered in onCreate and removed in
 * onDestroy.
 */
package com.jh.foodorigin.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import com.jh.foodorigin.fragment.FoodsStoreSearchListFragment;
import com.jh.foodorigin.fragment.FoodsVegetableRecondsFragment;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.model.FoodsStore;
import com.jh.foodorigin.model.dto.StoreListDto;
import com.jh.foodorigin.model.param.StoreListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class FoodsVegetableMainManagerActivity extends FoodsBaseFragmentActivity implements LoginCallback, View.OnClickListener {
	
	private FrameLayout foods_fragment_main;
	private LinearLayout foods_list_empty,foods_list_empty_frush;

	List<FoodsStore> mList = new ArrayList<FoodsStore>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this runs before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// hide actionBar
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods_fragment_container1);
		foods_list_empty = (LinearLayout)findViewById(R.id.foods_list_empty);
		foods_list_empty_frush = (LinearLayout)findViewById(R.id.foods_list_empty_frush);
		foods_list_empty_frush.setOnClickListener(this);
		findViewById(R.id.foods_title_cancel).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FoodsVegetableMainManagerActivity.this.finish();
			}
		});
		foods_fragment_main = (FrameLayout)findViewById(R.id.foods_fragment_main);
		// Registered before the login check, so the result of a login started just below reaches
		// login() or loginCancel().
		LoginReceiver.registerCallBack(FoodsVegetableMainManagerActivity.this,this);
		
		//判断 是否登陆  ，未登陆的话  会提示登陆
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLogin(this);
		}else{
			loadData();//加载门店列表
		}
	}
	
	
	@Override
	public void logout(String userId) {}

	/**
	 * An anonymous login closes the screen, since the store list is requested by the real user's
	 * id and code. A real login loads that list.
	 */
	@Override
	public void login(String userId, boolean isAnon) {
		if (isAnon || FoodsVegetableMainManagerActivity.this == null) {
			finish();
		}else{
			loadData();//加载门店列表
		}
	}

	/**
	 * Without a user there is nothing to show, so cancelling login leaves the screen.
	 */
	@Override
	public void loginCancel() {
		finish();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so a finished activity gets no more login
		// callbacks.
		LoginReceiver.unregisterCallBack(FoodsVegetableMainManagerActivity.this,this);
	}
	
	
	public void loadData() {
		FoodsDialogUtils.showDialogProgress(this,"加载中,请稍后...");
		//门店列表查询
		FootsBaseTask<StoreListDto,StoreListRequest> task = new FootsBaseTask<StoreListDto,StoreListRequest>(getApplicationContext(),new FoodsCallBack<StoreListDto>() {
			@Override
			public void success(StoreListDto obj) {
				if(FoodsVegetableMainManagerActivity.this == null){
					return;
				}
				FoodsDialogUtils.hiddenDialogProgress();
				if ("true".equals(obj.getIsSuccess())) {
					// The server's list replaces mList as a whole and may be null. turnFragment
					// checks for null before using it.
					mList = obj.getContent();
					isShowEmpty(false);
					turnFragment();
				}else{
					// A server-reported failure shows the empty view, whose refresh area calls
					// loadData again.
					isShowEmpty(true);
					showMessage(FoodsVegetableMainManagerActivity.this,""+obj.getMessage());
				}
				FoodsDialogUtils.hiddenDialogProgress();
			}

			@Override
			public void fail(String errMsg) {
				if(FoodsVegetableMainManagerActivity.this == null){
					return;
				}
				FoodsDialogUtils.hiddenDialogProgress();
				showMessage(FoodsVegetableMainManagerActivity.this,errMsg);
				isShowEmpty(true);
			}
			
		},StoreListDto.class,"") {
			
			@Override
			public StoreListRequest initRequest() {
				// The request carries the app id, the current user id, and the login user code. It
				// is built when the task runs, after login has finished.
				return new StoreListRequest(AppSystem.getInstance().getAppId(),ContextDTO.getCurrentUserId(),ContextDTO.getInstance().getLoginUserCode());
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsStoreListUrl();
			}
			
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/** 显示Fragment */
	private void turnFragment() {
		// Two or more stores show the picker, one store opens its records directly, and zero or
		// null shows the empty view. Each reload replaces the fragment already in the container.
		if (mList != null && mList.size() > 1) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			FoodsStoreSearchListFragment fragment = new FoodsStoreSearchListFragment();
			Bundle args = new Bundle();
			args.putBoolean("isShowInBottom", false);
			args.putString("flag", "2");
			// The cast needs the response list to be an ArrayList of Parcelable FoodsStore items,
			// or it fails at run time.
			args.putParcelableArrayList("storeList", (ArrayList<FoodsStore>)mList);
			fragment.setArguments(args);
			ft.replace(R.id.foods_fragment_main, fragment);
			// The response can arrive after the activity has saved its state. A plain commit would
			// throw IllegalStateException there.
			ft.commitAllowingStateLoss();
		} else if (mList != null && mList.size() == 1){
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			FoodsVegetableRecondsFragment fragment = new FoodsVegetableRecondsFragment();
			Bundle args = new Bundle();
			args.putBoolean("isShowInBottom", false);
			// The only store's id is all the records fragment is given to scope its list.
			args.putString("storeId", mList.get(0).getStoreId());
			fragment.setArguments(args);
			ft.replace(R.id.foods_fragment_main, fragment);
			ft.commitAllowingStateLoss();
		}else{
			showMessage(this,"您没有可管理的门店");
			isShowEmpty(true);
		}
	}

	/**
	 * Toggles only the empty layout. The fragment container keeps whatever fragment it already
	 * holds.
	 */
	private void isShowEmpty(boolean isShow){
		if(isShow){
			foods_list_empty.setVisibility(View.VISIBLE);
		}else{
			foods_list_empty.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.foods_list_empty_frush){
			loadData();
		}
		
	}

}
