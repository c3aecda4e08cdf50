/*
 * Shows the patrol records received in the "recordsList" extra and filters them in memory by the
 * typed keyword through PatrolRecords.likeString. The text watcher and the search key both call
 * loadSearchShopData, which refills recordsSearchList. That list feeds the adapter and is indexed
 * again when a row is tapped to open PatrolRecordsInfoActivity. The keyboard is forced open on the
 * first resume and hidden on later ones.
 */
package com.jh.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.business.adapter.PatrolRecondsListAdapter;
import com.jh.business.model.PatrolRecords;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查记录搜索的列表界面
 *
 */
public class PatrolRecondsSearchListActivity extends PatrolBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private EditText patrol_shop_search_edit;				// 店铺搜索
	private TextView patrol_shop_search_cancle;				// 返回
	private ListView patrol_shop_list;						// 巡查记录
	private PatrolRecondsListAdapter shopAdapter;			// 巡查记录 适配器

	/**
	 * This field is replaced in onCreate by the extra, which may be null, so loadSearchShopData
	 * checks for null.
	 */
	List<PatrolRecords> recordsList = new ArrayList<PatrolRecords>();			// 记录列表
	/**
	 * This list is shared with the adapter and with onItemClick, so a row position indexes it
	 * directly.
	 */
	List<PatrolRecords> recordsSearchList = new ArrayList<PatrolRecords>();			// 匹配后的 记录列表
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_shop_search_list);
		// A missing or empty list is reported here, but the screen still opens and the search box
		// stays usable.
		recordsList = getIntent().getParcelableArrayListExtra("recordsList");
		if(recordsList == null || recordsList.size() <1){
			showMessage(this, "未获取到巡查记录");
		}
		initView();
	}
	private void initView() {
		patrol_shop_list 			= (ListView) findViewById(R.id.patrol_shop_list);					// 巡查记录列表
		patrol_shop_list.setOnItemClickListener(this);
		patrol_shop_search_edit 	= (EditText) findViewById(R.id.patrol_shop_search_edit);			// 搜索输入框
		patrol_shop_search_cancle  = (TextView) findViewById(R.id.patrol_shop_search_cancle);			// 搜索返回
		patrol_shop_search_cancle.setOnClickListener(this);

		// 关键字搜索事件相关
		patrol_shop_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,	KeyEvent event) {
				// Both the IME search action and a hardware Enter count as a search. A null event
				// means no key press was delivered, so only the action id can match.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH)	|| (event != null	&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String keyStr = patrol_shop_search_edit.getText().toString(); // 输入店铺关键字
					if (TextUtils.isEmpty(keyStr)) {
						showMessage(PatrolRecondsSearchListActivity.this, "请先输入您要搜索的内容");
						// Flag 0 skips filtering, so an empty keyword brings back the full list
						// instead of an empty result.
						loadSearchShopData(keyStr,0);
					} else { // 关键字不为空 直接搜索
						loadSearchShopData(keyStr,1);
					}
					// Returning true consumes the action so that the editor does not handle it
					// again.
					return true;
				} 
				return false;
			}
		});
		
		// 文本改变事件监听
		patrol_shop_search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				// Runs before each edit and resets to the full list. afterTextChanged then applies
				// the new keyword, so each keystroke ends with the list filtered by the current
				// text.
				loadSearchShopData("",0);
			}
			@Override
			public void afterTextChanged(Editable s) {
				String keyStr = patrol_shop_search_edit.getText().toString(); // 输入店铺关键字
				if (TextUtils.isEmpty(keyStr)) {
					loadSearchShopData(keyStr,0);
				} else { // 关键字不为空 直接搜索
					loadSearchShopData(keyStr,1);
				}
			}
		});
	}

	boolean isShowKey = true;		// 用于第一次进入此界面，强制弹出键盘
	@Override
	protected void onResume() {			// 强制在第一次进入时候弹 键盘
		super.onResume();
		// On the first resume the flag flips to false. Any later resume, such as a return from the
		// record detail, hides the keyboard instead.
		if(isShowKey && (patrol_shop_search_edit != null)){
			patrol_shop_search_edit.requestFocus();
			showSoftInputFromWindow(this, patrol_shop_search_edit);
			isShowKey = !isShowKey;
		}else if(patrol_shop_search_edit != null){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			hiddedKeyBoad();
		}
	}

	/**
	 * 点击返回 关闭界面
	 */
	@Override
	public void onClick(View v) {
	     if(v.getId() == R.id.patrol_shop_search_cancle){
	    	 finish();
	     }
	}
	
	/**
	 * 根据关键字筛选巡查记录
	 * @param shopName
	 */
	private void loadSearchShopData(String shopName,int flag){
		// Cleared first so that results from earlier keywords never remain.
		recordsSearchList.clear();								//	用于匹配输入的符合列表
		// The early return leaves recordsSearchList empty and skips the adapter update.
		if(recordsList == null || recordsList.size() == 0){
			showMessage(PatrolRecondsSearchListActivity.this, "未搜索到巡查记录");
			return;
		}
		if(1 == flag){
			// The result of likeString is copied into recordsSearchList instead of replacing it,
			// so the list object stays the one the adapter was built with.
			recordsSearchList.addAll(PatrolRecords.likeString(recordsList, shopName));			// 此处不需要做数据转换，数据类似相同
			if(recordsSearchList.size()<1){
				showMessage(PatrolRecondsSearchListActivity.this, "未搜索到巡查记录");
			}
		}else{
			recordsSearchList.addAll(recordsList);
		}
		// The adapter is created on the first search only. Until the user types or searches, the
		// list view has no adapter and shows no rows.
		if (shopAdapter == null) {
			shopAdapter = new PatrolRecondsListAdapter(PatrolRecondsSearchListActivity.this, recordsSearchList,0);
			patrol_shop_list.setAdapter(shopAdapter);
		}
		shopAdapter.setListData(recordsSearchList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent tent = new Intent(PatrolRecondsSearchListActivity.this,PatrolRecordsInfoActivity.class);
		// PatrolRecords must be Parcelable to be passed here, which holds because the records
		// arrived as a parcelable extra.
		tent.putExtra("patrolReconds",(Parcelable) recordsSearchList.get(position));
		startActivity(tent);
		hiddedKeyBoad();
	}

	/**
	 * 隐藏键盘
	 */
	private void hiddedKeyBoad(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);    
		// Uses the search box's window token, so it needs initView to have run first.
		imm.hideSoftInputFromWindow(patrol_shop_search_edit.getWindowToken(), 0);   
	}
	
	/**
	 * 打开键盘
	 * @param activity
	 * @param editText
	 */
	public static void showSoftInputFromWindow(Activity activity,  
	        EditText editText) {    
	    editText.setFocusable(true);    
	    editText.setFocusableInTouchMode(true);    
	    editText.requestFocus();    
	    // ALWAYS_VISIBLE asks the window to show the keyboard when it gains focus. onResume later
	    // overrides this with ALWAYS_HIDDEN.
	    activity.getWindow().setSoftInputMode(    
	            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);    
	} 
}
