/*
 * Filters a unit list passed in by the caller as the user types, and returns the chosen unit.
 * onCreate takes the full list from the "shopList" extra, and every text change, plus the send
 * action or Enter key, calls loadSearchShopData, which refills shopSearchList from
 * PatrolShop.likeString. Picking a row sets RESULT_OK with a "patrolShop" extra, hides the
 * keyboard and closes the screen.
 */
package com.jh.business.activity;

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

import com.jh.business.adapter.PatrolShopListAdapter;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.model.PatrolShop;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 搜索巡查单位
 */
public class PatrolShopSearchListActivity extends PatrolBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private EditText patrol_shop_search_edit;
	private ListView patrol_shop_list;
	private TextView patrol_shop_search_cancle;
	private PatrolShopListAdapter shopAdapter;
	/**
	 * Full list from the Intent; it may be null, which loadSearchShopData checks on each call.
	 */
	List<PatrolShop> shopList = new ArrayList<PatrolShop>();
    /**
     * Result list bound to the adapter; it is only cleared and refilled, never reassigned, so the
     * adapter always sees the current matches.
     */
    List<PatrolShop> shopSearchList = new ArrayList<PatrolShop>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_shop_search_list);
		shopList = this.getIntent().getParcelableArrayListExtra("shopList");
		// A missing list only warns; the screen still opens and each search then repeats a no-data
		// message.
		if(shopList == null || shopList.size() < 1){
			PatrolShopSearchListActivity.this.showMessage(PatrolShopSearchListActivity.this, "未获取到巡查单位数据");
		}
		initView();
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		patrol_shop_list = (ListView) findViewById(R.id.patrol_shop_list);
		patrol_shop_list.setOnItemClickListener(this);
		patrol_shop_search_edit = (EditText) findViewById(R.id.patrol_shop_search_edit);
		patrol_shop_search_cancle = (TextView) findViewById(R.id.patrol_shop_search_cancle);
		patrol_shop_search_cancle.setOnClickListener(this);
		patrol_shop_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Both the IME send action and a hardware Enter key run the search; returning true
				// consumes the event.
				if(actionId == EditorInfo.IME_ACTION_SEND || (event != null 
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					String searchWord = patrol_shop_search_edit.getText().toString();
					// Blank text uses mode 0, which leaves the result list empty; any text uses
					// mode 1, the fuzzy match.
					if(TextUtils.isEmpty(searchWord)){
						loadSearchShopData(searchWord,0);
					}else{
						loadSearchShopData(searchWord,1);
					}
					return true;
				}
				return false;
			}
		});
		patrol_shop_search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				// Each edit first clears the results; afterTextChanged then refills them for the
				// new text.
				loadSearchShopData("",0);
			}
			@Override
			public void afterTextChanged(Editable s) {
				String searchWord = patrol_shop_search_edit.getText().toString();
				if(TextUtils.isEmpty(searchWord)){
					loadSearchShopData(searchWord,0);
				}else{
					loadSearchShopData(searchWord,1);
				}
			}
		});
		// Focus plus the always-visible soft input mode set below opens the keyboard as soon as
		// the screen appears.
		patrol_shop_search_edit.requestFocus();
        showSoftInputFromWindow(PatrolShopSearchListActivity.this,patrol_shop_search_edit);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.patrol_shop_search_cancle){
			finish();
		}
	}


	/**
	 * @param mode 搜索模式 0代表全部显示模式 1代表模糊匹配
	 */
	private void loadSearchShopData(String shopName,int mode){
        // 搜索
        shopSearchList.clear();
        // With no full list there is nothing to filter: the adapter is not touched and a no-store
        // message is shown instead.
        if (shopList != null&&shopList.size() >= 1) {
            // Only mode 1 adds matches; with mode 0 the cleared list stays empty. Example: typing
            // "a" gives mode 1 and whatever likeString returns for "a"; erasing it gives mode 0
            // and no rows.
            if(1==mode){
                shopSearchList.addAll(PatrolShop.likeString(shopList,shopName));
                if(shopSearchList.size()<1){
                    PatrolShopSearchListActivity.this.showMessage(PatrolShopSearchListActivity.this, "未搜索到巡查单位数据");
                }
            }
            // The adapter is created on the first search and wraps shopSearchList itself, so later
            // calls only need to notify it.
            if (shopAdapter == null) {
                shopAdapter = new PatrolShopListAdapter(shopSearchList, PatrolShopSearchListActivity.this);
                patrol_shop_list.setAdapter(shopAdapter);
            } else {
                shopAdapter.notifyDataSetChanged();
            }
        } else {
        	PatrolShopSearchListActivity.this.showMessage(PatrolShopSearchListActivity.this, "暂无门店数据");
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent tent = new Intent();
		// position indexes shopSearchList, the list behind the adapter, not the full list.
		tent.putExtra("patrolShop", (Parcelable) shopSearchList.get(position));
		setResult(Activity.RESULT_OK, tent);
		// The keyboard is hidden before finishing because the window was set to keep it visible.
		hiddedKeyBoad();
		finish();
	}

    /**
     * 隐藏软键盘
     */
    private void hiddedKeyBoad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(patrol_shop_search_edit.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable in touch mode before asking for focus, then sets the activity
        // window's soft input state to always visible.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
