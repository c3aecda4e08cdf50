/*
 * Lets the user pick a format (specification) string from a list and returns it to the caller as
 * the "format" extra with RESULT_OK. The list is shown first from a comma-joined local cache, then
 * refreshed from the measure-units service, and the result is written back to the cache. Typing in
 * the search box filters the list through loadSearchData. Its isSearch flag tells the item click
 * handler whether a tapped position refers to the filtered array or the full one. Picks from the
 * main list go to the front of a history line kept in FoodsLocalMessage; picks from the history
 * row return at once.
 */
package com.jh.foodorigin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.foodorigin.interfaces.callback.FoodsCallBack;
import com.jh.foodorigin.interfaces.callback.FoodsOnItemClick;
import com.jh.foodorigin.model.FoodsLocalMessage;
import com.jh.foodorigin.model.dto.StringArrDto;
import com.jh.foodorigin.model.param.VegetableListRequest;
import com.jh.foodorigin.net.FoodsManagerContants;
import com.jh.foodorigin.net.FootsBaseTask;
import com.jh.foodorigin.utils.FoodsDialogUtils;
import com.jh.foodorigin.utils.FoodsJavaUtils;
import com.jh.foodorigin.view.FoodsSearchTipsGroupView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two click paths meet here: View.OnClickListener serves the cancel, history-clear and text-clear
 * controls, while the FoodsOnItemClick callbacks onClick(int) and onClick1(int) read positions
 * from the format arrays and the history array respectively.
 */
public class FoodsFormatSearchListActivity extends FoodsBaseFragmentActivity implements View.OnClickListener,FoodsOnItemClick {

	private EditText foods_shop_search_edit ;
	private ImageButton foods_ed_clear;
	private TextView foods_shop_search_cancle,foods_history_clear;
	private FoodsSearchTipsGroupView tip_format,tip_history;
	/**
	 * Full format list; it stays empty until the cache or the service fills it.
	 */
	String[] strList = new String[]{};
	/**
	 * strSearchList holds the last filtered result and strHistoryList the split history line; tip
	 * positions index straight into these arrays.
	 */
	String[] strSearchList = new String[]{} , strHistoryList = new String[]{} , strHistoryCopyList = new String[]{};
	/**
	 * In-memory history, most recent first; saveHistory reorders it and writes only its first
	 * eight entries to storage.
	 */
	List<String> query = new ArrayList<String>();
	private LinearLayout format_empty ;
	private FrameLayout history_line ;
	private FoodsLocalMessage foodsLocalMessage = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foods_format_list_to_search);
		// Must be set before initData and initHistoryData, which both read and write through it.
		foodsLocalMessage = FoodsLocalMessage.getInstance(this);
		initView();
		initData();
		initHistoryData();
	}

	private void initView() {
		tip_format = (FoodsSearchTipsGroupView)findViewById(R.id.tip_format);
		tip_history = (FoodsSearchTipsGroupView)findViewById(R.id.tip_history);
		history_line = (FrameLayout)findViewById(R.id.history_line);
		format_empty = (LinearLayout)findViewById(R.id.format_empty);
		foods_shop_search_edit = (EditText) findViewById(R.id.foods_shop_search_edit);
		foods_ed_clear = (ImageButton) findViewById(R.id.foods_ed_clear);
		foods_ed_clear.setOnClickListener(this);
		foods_shop_search_cancle = (TextView)findViewById(R.id.foods_shop_search_cancle);
		foods_shop_search_cancle.setOnClickListener(this);
		foods_history_clear = (TextView)findViewById(R.id.foods_history_clear);
		foods_history_clear.setOnClickListener(this);

		foods_shop_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Reacts to the IME send action or an Enter key; event can be null for IME
				// actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				{
					String input = foods_shop_search_edit.getText().toString();
					// Empty input restores the full list (flag 0); any other input filters by the
					// typed text (flag 1).
					if(TextUtils.isEmpty(input)){
						loadSearchData(input, 0);
					}else{
						loadSearchData(input, 1);
					}
					return true;
				}
				return false;
			}
		});

		foods_shop_search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				// The full list is redrawn before every edit; afterTextChanged then replaces it
				// with the filtered view while text remains.
				loadSearchData("", 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = foods_shop_search_edit.getText().toString();
				// The clear button is visible only while the box has text.
				if(TextUtils.isEmpty(input)){
					loadSearchData(input, 0);
					foods_ed_clear.setVisibility(View.GONE);
				}else{
					foods_ed_clear.setVisibility(View.VISIBLE);
					//关键词搜索
					loadSearchData(input, 1);
				}
			}
		});

	}

	private void initData() {
		//从本地获取规格列表
		String localList = foodsLocalMessage.getFormatListLine();
		// A cached list is shown at once; with no cache a progress dialog stays up until the
		// request below answers. The request is queued in both cases, so cached data is refreshed.
		if(!TextUtils.isEmpty(localList)){
			strList = localList.split(",");
			loadSearchData("", 0);
		}else{
			FoodsDialogUtils.showDialogProgress(FoodsFormatSearchListActivity.this, "加载中,请稍后...");
		}
		//计量单位
		FootsBaseTask task = new FootsBaseTask<StringArrDto, VegetableListRequest>(getApplicationContext(), new FoodsCallBack<StringArrDto>() {

			@Override
			public void success(StringArrDto obj) {
				FoodsDialogUtils.hiddenDialogProgress();
				// Only the string "true" counts as success; anything else shows the server message
				// and leaves strList unchanged.
				if("true".equals(obj.getIsSuccess())){
					strList= obj.getContent();
					loadSearchData("", 0);
					//存本地
					StringBuffer tip = new StringBuffer();
					for(int i = 0;i < strList.length;i++){
						tip.append(strList[i]);
						if(i != strList.length-1){
							tip.append(",");
						}
					}
					foodsLocalMessage.setFormatListLine(tip.toString());
				}else{
					showMessage(FoodsFormatSearchListActivity.this,"" + obj.getMessage());
				}
			}

			@Override
			public void fail(String errMsg) {
				FoodsDialogUtils.hiddenDialogProgress();
				showMessage(FoodsFormatSearchListActivity.this,"" + errMsg);
			}
		}, StringArrDto.class, "") {

			@Override
			public VegetableListRequest initRequest() {
				return null;
			}

			@Override
			public String getHttpUrl() {
				return FoodsManagerContants.getFoodsGetMeasureUnitsUrl();
			}
		};
		JHTaskExecutor.getInstance().addTask(task);

	}

	private void initHistoryData() {
		String historyStr = foodsLocalMessage.getFormatHistoryListLine();
		// With no stored history, both the header row and the tip group are hidden; the
		// history-clear branch relies on this after it empties storage.
		if(TextUtils.isEmpty(historyStr)){
			history_line.setVisibility(View.GONE);
			tip_history.setVisibility(View.GONE);
		}else{
			strHistoryList = historyStr.split(",");
			// Seeds query in stored order, which saveHistory writes most recent first.
			for(int i = 0;i<strHistoryList.length;i++){
				query.add(strHistoryList[i]);
			}
			tip_history.initViews(strHistoryList,this,true);
			history_line.setVisibility(View.VISIBLE);
			tip_history.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.foods_shop_search_cancle){
			finish();
		}else if(v.getId() == R.id.foods_history_clear){
			// Memory and storage are both emptied before initHistoryData, so the empty line hides
			// the history section.
			query.clear();
			foodsLocalMessage.setFormatHistoryListLine("");
			initHistoryData();
		}else if(v.getId() == R.id.foods_ed_clear){
			foods_shop_search_edit.setText("");
			loadSearchData("", 0);
		}
	}

	boolean isSearch = false;
	/**
	 * Flag 0 shows all of strList and clears isSearch; any other flag filters strList by searchStr
	 * through FoodsJavaUtils.likeString. If nothing matches, the empty-state layout is shown and
	 * isSearch keeps its previous value.
	 */
	private void loadSearchData(String searchStr,int flag) {
		if(flag == 0){
			isSearch = false;
			// Old tip views are removed before initViews adds the new set.
			tip_format.removeAllViews();
			tip_format.initViews(strList, FoodsFormatSearchListActivity.this,false);
			format_empty.setVisibility(View.GONE);
			tip_format.setVisibility(View.VISIBLE);
		}else{
			//关键词搜索
			strSearchList = FoodsJavaUtils.likeString(strList,searchStr);
			if(strSearchList.length > 0){
				isSearch = true;
				tip_format.removeAllViews();
				tip_format.initViews(strSearchList,FoodsFormatSearchListActivity.this,false);
				format_empty.setVisibility(View.GONE);
				tip_format.setVisibility(View.VISIBLE);
			}else{
				format_empty.setVisibility(View.VISIBLE);
				tip_format.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Hides the soft keyboard using the search box's window token; both item click paths call it
	 * before finish.
	 */
	private void hiddedKeyBoad(){
		InputMethodManager imm = 
				(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(foods_shop_search_edit.getWindowToken(),0);
	}

	/**
	 * Gives the EditText focus and asks the window to keep the soft keyboard visible.
	 */
	public static void showSoftInputFromWindow(Activity pAtivity, EditText pEditText){
		pEditText.setFocusable(true);
		pEditText.setFocusableInTouchMode(true);
		pEditText.requestFocus();
		pAtivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  
	}

	@Override
	public void onClick(int position) {
		Intent tent = new Intent();
		String format ;
		// isSearch picks the array last passed to tip_format, so the position lines up with what
		// was shown.
		if(isSearch){
			format = strSearchList[position];
		}else{
			format = strList[position];
		}
		// The pick is recorded in history before the result is set and the screen closes.
		saveHistory(format);
		tent.putExtra("format", format);
		setResult(RESULT_OK, tent);
		hiddedKeyBoad();
		finish();
	}

	@Override
	public void onClick1(int position) {
		Intent tent = new Intent();
		// History taps return the stored entry without reordering the history.
		String format = strHistoryList[position];
		tent.putExtra("format", format);
		setResult(RESULT_OK, tent);
		hiddedKeyBoad();
		finish();
	}

	/**
	 * Moves format to the front of query, adding it if it is new, then stores the first eight
	 * entries joined by commas. Example: query [a,b,c] and format b gives [b,a,c], stored as
	 * "b,a,c"; a ninth distinct pick stays in query, but only the newest eight reach storage.
	 */
	private void saveHistory(String format) {
		if(!query.contains(format)){
			//新历史词
			query.add(0, format);
		}else{
			query.remove(format);
			query.add(0, format);
		}
		//历史 计入sp
		StringBuffer tip = new StringBuffer();
		for(int i = 0;i<query.size();i++){
			// Caps the stored line at eight entries.
			if(i == 8 ){
				break;
			}
			if(i != 0){
				tip.append(",");
			}
			tip.append(query.get(i));
		}
		if(tip.toString().length()>0){
			if(!tip.toString().contains(format)){
				tip.append("," + format);
			}
		}else{
			tip.append(format);
		}
		foodsLocalMessage.setFormatHistoryListLine(tip.toString());
	}

}
