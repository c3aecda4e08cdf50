/*
 * Shows a store list by placing a StoreEditListParentFragment into the frame, configured from the
 * launch intent: uuid, app id and an entry mode (whereIn). Subclasses can fix the entry mode
 * through isWhereIn; otherwise the intent's whereIn extra is used, defaulting to 1.
 * startNetActivity registers a callback in the static callbacks map under a random UUID and passes
 * that UUID along; the entry is removed when this activity is destroyed. OK results from store
 * editing (152), store opening and step requests make the fragment reload its network data.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.StoreEditListParentFragment;
import com.jh.live.tasks.dtos.results.RelatiListDto;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 餐厅联盟列表
 */
public class StoreEditListActivity extends JHFragmentActivity {
	protected static final String PARAM_STORE_APPID = "appId";

	/**请求创建门店*/
	public static final int REQ_OPENSTORE = 9;
	/**
	 * Request code for a step flow; an OK return with it triggers a list reload.
	 */
	public static final int STORE_STEP_REQ = 0x401;

	private static final String ISONLINE_BUY = "OnlineBuy";
	private String mUUID;
	// 变换Fragment
	private Fragment mFragment;
	private String mAppId;
	private static final String WHERE_IN = "whereIn";
	private boolean isOnLineBuy = false;
	/**
	 * 0 means not yet decided: initData falls back to the intent value when isWhereIn returns 0.
	 */
	private int whereIn = 0;//非餐联逻辑时区分入口

	/**
	 * Static map shared by every instance, keyed by the uuid extra that is also passed to the
	 * fragment.
	 */
	public static HashMap<String, IGetStoreList> callbacks = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_store_edit_list);
		initData();
		initFragment();

		UmengUtils.onEvent(this, UmengConstant.hdygcy_task,
				UmengConstant.hdygcy_store_list_select);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		mUUID = getIntent().getStringExtra("uuid");
		mAppId = getIntent().getStringExtra(PARAM_STORE_APPID);
		isOnLineBuy = getIntent().getBooleanExtra(ISONLINE_BUY, false);
		whereIn = isWhereIn();
		// A subclass returning a non-zero value overrides whatever the intent says.
		if (whereIn == 0) {
			whereIn = getIntent().getIntExtra(WHERE_IN, 1);
		}
	}
	
	/**
	 * 展示界面
	 */
	private void initFragment() {
		mFragment=new StoreEditListParentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("mUUID", mUUID);
		bundle.putBoolean("isShowBack", true);
		bundle.putInt("whereIn", whereIn);
		// Mode 6 is the one startNetActivity sets; only then are the add and item-state flags,
		// title and store infos forwarded, with both flags defaulting to true.
		if (whereIn == 6) {
			bundle.putBoolean("isAdd",getIntent().getBooleanExtra("isAdd",true));
			bundle.putBoolean("isItemState",getIntent().getBooleanExtra("isItemState",true));
			bundle.putString("title",getIntent().getStringExtra("title"));
			bundle.putSerializable("StoreBaseInfo",(Serializable) getIntent().getSerializableExtra("StoreBaseInfo"));
		}
		mFragment.setArguments(bundle);
		//通过这个接口 设置参数
		((StoreEditListParentFragment)mFragment).setParams(mAppId);
		FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frame_live_store_list_edit, mFragment);
		transaction.commitAllowingStateLoss();
	}
	
	public static void startActivity(String appId,int whereIn){
		Intent intent =new Intent(AppSystem.getInstance().getContext(), StoreEditListActivity.class);
		intent.putExtra(PARAM_STORE_APPID, appId);
		intent.putExtra(WHERE_IN, whereIn);
		// NEW_TASK is set because the start comes from AppSystem's context rather than from a
		// known activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppSystem.getInstance().getContext().startActivity(intent);
	}
	/**
	 * 启动门店列表Activity
	 */
	public static void startActivityForResult(String appId,int whereIn,int reqCode){
		Intent intent =new Intent(AppSystem.getInstance().getContext(), StoreEditListActivity.class);
		intent.putExtra(PARAM_STORE_APPID, appId);
		intent.putExtra(WHERE_IN, whereIn);
		((Activity)AppSystem.getInstance().getContext()).startActivityForResult(intent,reqCode);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(RESULT_OK == resultCode){
			// All three request codes lead to the same reload; other codes and non-OK results are
			// ignored.
			if(152 == requestCode){
				((StoreEditListParentFragment)mFragment).initNetData();
			}else if(REQ_OPENSTORE == requestCode){
				((StoreEditListParentFragment)mFragment).initNetData();
			}else if(requestCode == STORE_STEP_REQ){
				((StoreEditListParentFragment)mFragment).initNetData();
			}
		}
	}
	
	public static void startNetActivity(String title, boolean isAdd, boolean isItemState,List<RelatiListDto> infos, IGetStoreList callback) {
		// A fresh UUID per launch keeps simultaneous callers from overwriting each other's
		// callback entry.
		String uuid = UUID.randomUUID().toString();
		StoreEditListActivity.callbacks.put(uuid, callback);
		Intent intent = new Intent(
				AppSystem.getInstance().getContext(),
				StoreEditListActivity.class);
		intent.putExtra(StoreEditListActivity.PARAM_STORE_APPID,
				AppSystem.getInstance().getAppId());
		// The list is cast to Serializable to go into the intent, so the list implementation
		// passed in must be serializable.
		intent.putExtra("StoreBaseInfo",(Serializable) infos);
		intent.putExtra(StoreEditListActivity.WHERE_IN, 6);
		intent.putExtra("isAdd", isAdd);
		intent.putExtra("title", title);
		intent.putExtra("uuid", uuid);
		intent.putExtra("isItemState", isItemState);
		((Activity)AppSystem.getInstance().getContext()).startActivity(intent);
	}

	/**
	 * 由子类来重写表示入口
	 */
	protected int isWhereIn(){
		return 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only launches made through startNetActivity carry a uuid, so only those remove a map
		// entry; others leave mUUID null and skip this.
		if (!TextUtils.isEmpty(mUUID)){
			callbacks.remove(mUUID);
		}
	}
}
