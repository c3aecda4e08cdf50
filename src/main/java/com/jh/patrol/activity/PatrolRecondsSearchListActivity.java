/*
 * Filters patrol records received in the Intent by shop name as the user types, and opens the
 * details of a tapped record. recordsList holds the full list and is not reassigned after
 * onCreate; recordsSearchList is what the adapter shows, and loadSearchShopData refills it in
 * place, so the one adapter only needs notifyDataSetChanged. Flag 1 filters through
 * PatrolRecords.likeString and flag 0 shows every record. onResume raises the keyboard on the
 * first resume and hides it on later ones, for example on return from the detail screen.
 */
package com.jh.patrol.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.patrol.adapter.PatrolRecondsListAdapter;
import com.jh.patrol.model.PatrolRecords;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查记录列表搜索Activity
 */
public class PatrolRecondsSearchListActivity extends PatrolBaseActivity implements OnClickListener,OnItemClickListener {

	
	private ListView patrol_shop_list;//巡查记录列表
	private EditText patrol_shop_search_edit;//店铺名称搜索栏
	private TextView patrol_shop_search_cancle;//取消
	private PatrolRecondsListAdapter shopAdapter;//巡查记录列表适配器
	
	List<PatrolRecords> recordsList = new ArrayList<PatrolRecords>();//巡查记录列表数据
	List<PatrolRecords> recordsSearchList = new ArrayList<PatrolRecords>();//巡查记录搜索列表数据
	/**
	 * True until the first onResume raises the keyboard; then it is flipped so later resumes hide
	 * it.
	 */
	boolean isShowKey = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_patrol_shop_search_list);
		// This replaces the initialized list; when the extra is missing an empty list is used
		// instead.
		recordsList = this.getIntent().getParcelableArrayListExtra("recordsList");
		// A missing or empty list shows a message but the screen still opens; null is replaced
		// with an empty list so later addAll calls have a list to copy.
		if(null == recordsList || recordsList.size() <1){
			if(null == recordsList){
				recordsList = new ArrayList<PatrolRecords>();
			}
			showMessage(this, "未获取到巡查记录");
		}
		initView();
	}

	
	/**
	 * 初始化界面
	 */
	private void initView() {
		patrol_shop_list = (ListView)this.findViewById(R.id.patrol_shop_list);
		patrol_shop_list.setOnItemClickListener(this);
		patrol_shop_search_edit = (EditText)this.findViewById(R.id.patrol_shop_search_edit);
		patrol_shop_search_cancle = (TextView)this.findViewById(R.id.patrol_shop_search_cancle);
		patrol_shop_search_cancle.setOnClickListener(this);
		patrol_shop_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts to the IME send action or a hardware Enter key; event is null for plain
				// IME actions, hence the null check.
				if(actionId == EditorInfo.IME_ACTION_SEND || (event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            		String searchName = patrol_shop_search_edit.getText().toString();
            		// An empty query shows a hint but still reloads with flag 0, so the full list
            		// comes back.
            		if(TextUtils.isEmpty(searchName)){
            			PatrolRecondsSearchListActivity.this.showMessage(PatrolRecondsSearchListActivity.this, "请先输入您要搜索的内容");
                		loadSearchShopData(searchName,0);
            		}else{
            			loadSearchShopData(searchName,1);
            		}
            		// Returning true consumes the action so the editor does not handle it further.
            		return true;
            	}
				return false;
			}
		});
		patrol_shop_search_edit.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                         
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            	// Each edit first resets to the full list here, and afterTextChanged then filters
            	// again. The adapter is first created by one of these calls, so until the first
            	// edit or search action the list view has no adapter.
            	loadSearchShopData("",0);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            	String searchName = patrol_shop_search_edit.getText().toString();
        		if(TextUtils.isEmpty(searchName)){
        			loadSearchShopData(searchName,0);
        		}else{
        			loadSearchShopData(searchName,1);
        		}
            }
        });
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_shop_search_cancle) {// 取消搜索
			this.finish();
		} 
	}
	
	
	/**
	 * 搜索巡查记录列表数据
	 */
	private void loadSearchShopData(String shopName,int flag){
		// Clearing and refilling keeps the same list object the adapter was given, which is why
		// notifyDataSetChanged is enough on later calls.
		recordsSearchList.clear();
		if(1 == flag){
			recordsSearchList.addAll(PatrolRecords.likeString(recordsList, shopName));
			if(recordsSearchList.size() <1){
				// Shown when the filter matches nothing, for example a typed name that no record
				// contains.
				showMessage(this, "未搜索到巡查记录");
			}
		}else{
			recordsSearchList.addAll(recordsList);
		}
		if(shopAdapter == null){
			shopAdapter = new PatrolRecondsListAdapter(recordsSearchList,this);
			patrol_shop_list.setAdapter(shopAdapter);
		}else{
			shopAdapter.notifyDataSetChanged();
		}
		
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent tent = new Intent(PatrolRecondsSearchListActivity.this,PatrolRecordsInfoActivity.class);
		// position indexes the displayed filtered list, not recordsList: if a filter leaves two
		// records, tapping row 1 opens the second match.
		tent.putExtra("patrolReconds", (android.os.Parcelable) recordsSearchList.get(position));
		startActivity(tent);
		// Hides the keyboard once the detail screen has been started.
		hiddedKeyBoad();
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hiddedKeyBoad(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(patrol_shop_search_edit.getWindowToken(), 0);
	}
	
	
	/**
	 * 弹出键盘
	 * @param activity
	 * @param editShow
	 */
	public static void showSoftInputFromWindow(Activity activity, EditText editShow) {
	    // Makes the field focusable and focused, then sets the window to always show the soft
	    // keyboard, so it appears once the window has focus.
	    editShow.setFocusable(true);
	    editShow.setFocusableInTouchMode(true);
	    editShow.requestFocus();
	    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		 if(isShowKey){
         	// Guards against onResume running before initView has bound the field.
         	if(patrol_shop_search_edit!= null){
         		patrol_shop_search_edit.requestFocus();
             	showSoftInputFromWindow(this, patrol_shop_search_edit);
             	isShowKey = !isShowKey;
         	}
         }else{
         	if(patrol_shop_search_edit!= null){
         		// Switches the window mode to always hidden as well, so the keyboard stays down on
         		// return from the detail screen.
         		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
         		hiddedKeyBoad();
         	}
         }
	}
	
	
}
