/*
 * Acts as a hub screen for a store's daily responsibility items: each tile opens another screen or
 * component for the store whose id came in the storeId extra. onCreate removes the window title,
 * hides the action bar and makes the status bar translucent before inflating the layout. onClick
 * dispatches on the clicked view id. Sign and promise open PatrolPromiseListActivity with
 * different title types, and five food-safety tiles call turnToWebFirst on different
 * PatrolStartStoreInfo activity classes. Purchase tickets and the check calendar are looked up as
 * optional components through ImplerControl, and a toast is shown when none is found.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.jh.foodsinterface.constants.FoodsContants;
import com.jh.foodsinterface.interfaces.IFoodsPurchaseManageInterface;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.pelmedor.commonlib.R;

public class PatrolMainResponsibilityActivity extends PatrolBaseFragmentActivity implements
		View.OnClickListener {
	private ImageView backImage;
	private TextView topTitle;
	/**
	 * Overwritten in onCreate with the storeId extra, which is null when the extra is absent.
	 */
	private String storeId = "";
	private LinearLayout store_healthy_licence, store_reconds,store_sign,store_suopiao;
	private LinearLayout store_chenjian,store_chuyu,store_liuyang,store_tianjiaji,store_xiaodu;
	private LinearLayout store_promise;
	/**
	 * Both are set just before each PatrolPromiseListActivity launch: the sign tile uses 1/0 and
	 * the promise tile uses 2/0.
	 */
	private int titleType;
	private int rightType;

	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			android.app.ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_main_responsibility);
		storeId = getIntent().getStringExtra("storeId");
		initView();
	}

	private void initView() {
		topTitle = (TextView) findViewById(R.id.patrol_title);
		topTitle.setText(getResources().getString(R.string.patrol_daily_responsible));
		backImage = (ImageView) findViewById(R.id.patrol_title_cancel);

		backImage.setOnClickListener(this);
		backImage.setVisibility(View.VISIBLE);

		store_healthy_licence = (LinearLayout) findViewById(R.id.store_healthy_licence);
		// Some fields are bound to ids with other names, such as store_reconds_line here and
		// store_laji for store_chuyu; onClick compares against these ids.
		store_reconds = (LinearLayout) findViewById(R.id.store_reconds_line);
		store_sign = (LinearLayout) findViewById(R.id.store_sign);
		store_suopiao= (LinearLayout) findViewById(R.id.store_suopiao);
		store_chenjian= (LinearLayout) findViewById(R.id.store_chenjian);
		store_chuyu= (LinearLayout) findViewById(R.id.store_laji);
		store_liuyang= (LinearLayout) findViewById(R.id.store_liuyang);
		store_tianjiaji= (LinearLayout) findViewById(R.id.store_tianjiaji);
		store_xiaodu= (LinearLayout) findViewById(R.id.store_xiaodu);
		store_promise = (LinearLayout) findViewById(R.id.store_promise);
		
		store_healthy_licence.setOnClickListener(this);
		store_reconds.setOnClickListener(this);
		store_sign.setOnClickListener(this);
		store_suopiao.setOnClickListener(this);
		store_chenjian.setOnClickListener(this);
		store_chuyu.setOnClickListener(this);
		store_liuyang.setOnClickListener(this);
		store_tianjiaji.setOnClickListener(this);
		store_xiaodu.setOnClickListener(this);
		
		store_promise.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.store_healthy_licence) {

		} else if (v.getId() == R.id.store_reconds_line) {
			goToCheckSelfCalendar();
		}else if(v.getId() == R.id.store_sign){
			titleType = 1;
			rightType = 0;
			PatrolPromiseListActivity.toStartActivity(this, storeId, titleType, rightType);
		}else if(v.getId() == R.id.store_promise){
			titleType = 2;
			rightType = 0;
			PatrolPromiseListActivity.toStartActivity(this, storeId, titleType, rightType);
		}else if(v.getId() == R.id.store_suopiao){
			goToFoodPurchase();
		}else if (v.getId() == R.id.patrol_title_cancel) {
			finish();
		}else if(v.getId() == R.id.store_chenjian){
			// Each food-safety tile calls turnToWebFirst on a fresh instance of a different
			// PatrolStartStoreInfo activity class, passing this activity and storeId.
			new PatrolStartStoreInfoFifthActivity().turnToWebFirst(this,storeId);
		}else if(v.getId() == R.id.store_laji){//store_chuyu:厨余
			new PatrolStartStoreInfoFirstActivity().turnToWebFirst(this,storeId);
		}else if(v.getId() == R.id.store_liuyang){//store_liuyang:留样
			new PatrolStartStoreInfoFourthActivity().turnToWebFirst(this,storeId);
		}else if(v.getId() == R.id.store_tianjiaji){//store_tianjiaji:添加
			new PatrolStartStoreInfoSecondActivity().turnToWebFirst(this,storeId);
		}else if(v.getId() == R.id.store_xiaodu){//store_xiaodu: 消毒
			new PatrolStartStoreInfoThirdActivity().turnToWebFirst(this,storeId);
		}
	}

	private void gotoWebFive(String type) {

	}

	private void goToSign() {
		Intent tent = new Intent(this,PatrolStoreRegulationsActivity.class);
		tent.putExtra("storeId",getIntent().getStringExtra("storeId"));
		tent.putExtra("switchModule","4");
		tent.putExtra("isLook",true);
		startActivity(tent);
	}
	/**
	 * 索票单
	 */
	private void goToFoodPurchase() {
		IFoodsPurchaseManageInterface igsi = (IFoodsPurchaseManageInterface)ImplerControl.getInstance().getImpl(FoodsContants.FOODSORIGINCOMPONENTNAME, "IFoodsPurchaseManageInterface", null);
		if(igsi!=null){

			igsi.gotoFoodsPurchaseActivity(this, getIntent().getStringExtra("storeId"),false);
		}else {
			Toast.makeText(this, "未集成相关组件", Toast.LENGTH_SHORT).show();
		}
	}
	private void goToCheckSelfCalendar() {
		//优先寻找精准执行模块，如果没有找到，则跳转自查日历模块
		IPatrolInspectInterface impl=(IPatrolInspectInterface)ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
		// When no precise-control implementation is found, the self-check calendar component is
		// tried. Only the precise-control path also passes the storeName extra.
		if(impl==null){
			IPatrolSelfManageInterface igsi = (IPatrolSelfManageInterface)ImplerControl.getInstance().getImpl(PatrolSelfContants.FOODSORIGINCOMPONENTNAME, "IPatrolSelfManageInterface", null);
			if(igsi!=null){
				igsi.gotoCheckCalendarActivity(this, getIntent().getStringExtra("storeId"),false);
			}else {

				Toast.makeText(this, "未集成相关组件", Toast.LENGTH_SHORT).show();
			}
		}else{
			impl.gotoStoreCalendarActivity(this, getIntent().getStringExtra("storeId"),getIntent().getStringExtra("storeName"));
		}
	}
}
