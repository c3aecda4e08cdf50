/*
 * Lets the user pick a patrol unit by filtering a locally loaded shop list as they type, then
 * returns the chosen shop to the caller. onCreate loads the full list once into shopList, and
 * initView wires the text field, the list and the cancel button. Every text change or search key
 * runs loadSearchShopData. That method clears shopSearchList in place and refills it from
 * shopList, then tells the one PatrolShopListAdapter bound to that same list object to redraw.
 * Tapping a row puts that shop in the result Intent under "patrolShop" with RESULT_OK and
 * finishes, while cancel finishes without setting a result.
 */
package com.jh.patrol.activity;

import android.app.Activity;
import android.content.Context;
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

import com.jh.patrol.adapter.PatrolShopListAdapter;
import com.jh.patrol.model.PatrolShop;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolShopSearchListActivity extends PatrolBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private ListView patrol_shop_list;
	private TextView patrol_shop_search_cancle;
	private EditText patrol_shop_search_edit;
	private PatrolShopListAdapter shopAdapter;
	
	/**
	 * shopList holds every shop and is only read after onCreate. shopSearchList is the adapter's
	 * backing list, so it has to be changed in place and not reassigned, or the adapter would keep
	 * showing the old object.
	 */
	List<PatrolShop> shopList = new ArrayList<PatrolShop>();
	List<PatrolShop> shopSearchList = new ArrayList<PatrolShop>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_shop_search_list);
		shopList = PatrolShop.getShopListJson(this);
		// Null or empty data still lets the screen open, and loadSearchShopData repeats this check
		// on each search.
		if (shopList == null || shopList.size() < 1) {
			showMessage(this, "未获取到巡查单位数据");
		}
		initView();
	}

	private void initView() {
		patrol_shop_list = (ListView) findViewById(R.id.patrol_shop_list);
		patrol_shop_list.setOnItemClickListener(this);
		patrol_shop_search_edit = (EditText) findViewById(R.id.patrol_shop_search_edit);
		patrol_shop_search_cancle = (TextView) findViewById(R.id.patrol_shop_search_cancle);
		patrol_shop_search_cancle.setOnClickListener(this);
		patrol_shop_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// Returning true consumes the search or Enter action so the editor does not handle
				// it further.
				boolean flag = false;
				if(actionId == EditorInfo.IME_ACTION_SEARCH || 
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					String search = patrol_shop_search_edit.getText().toString();
					// An empty query uses type 0, which leaves the result list empty instead of
					// listing every shop.
					if (TextUtils.isEmpty(search)) {
						loadSearchShopData(search,0);
					}else {
						loadSearchShopData(search,1);
					}
	                flag = true;
	            }
	            return flag;
			}
		});
		patrol_shop_search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				// Each edit first empties the results here, and afterTextChanged then refills them
				// for the new text. Typing "ab" therefore clears and filters the list once per
				// character.
				loadSearchShopData("",0);
			}
			@Override
			public void afterTextChanged(Editable editable) {
				String search = patrol_shop_search_edit.getText().toString();
				if (TextUtils.isEmpty(search)) {
					loadSearchShopData(search,0);
				}else {
					loadSearchShopData(search,1);
				}
			}
		});
		patrol_shop_search_edit.requestFocus();
		showSoftInputFromWindow(this,patrol_shop_search_edit);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.patrol_shop_search_cancle) {
			finish();
		}
	}
	
	/**
	 * Type 1 filters shopList by search through PatrolShop.likeString, and any other type only
	 * clears. The first call creates and attaches the adapter and later calls only notify it,
	 * which works because shopSearchList is the same object each time.
	 */
	private void loadSearchShopData(String search, int type){
		shopSearchList.clear();
		if (shopList == null || shopList.size() < 1) {
			showMessage(this, "暂无门店数据");
			return;
		}
		if (1 == type) {
			shopSearchList.addAll(PatrolShop.likeString(shopList,search));
			if (shopSearchList.size() < 1) {
				showMessage(this, "未搜索到巡查单位数据");
			}
		}
		
		if (shopAdapter == null) {
			shopAdapter = new PatrolShopListAdapter(shopSearchList, this);
			patrol_shop_list.setAdapter(shopAdapter);
		} else {
			shopAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent tent = new Intent();
		// position indexes shopSearchList, which is the adapter's data. The cast requires PatrolShop
		// to be Parcelable.
		tent.putExtra("patrolShop", (Parcelable) shopSearchList.get(position));
		PatrolShopSearchListActivity.this.setResult(RESULT_OK, tent);
		// The keyboard was forced visible on entry, so it is hidden before the screen closes.
		hiddedKeyBoad();
		finish();
	}
	private void hiddedKeyBoad(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(patrol_shop_search_edit.getWindowToken(),0);
	}
	/**
	 * SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains focus, so
	 * the keyboard appears on opening without a tap.
	 */
	public static void showSoftInputFromWindow(Activity activity, EditText editText) {  
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);  
		editText.requestFocus();  
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	} 
}
