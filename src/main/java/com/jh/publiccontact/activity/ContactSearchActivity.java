/*
 * Search screen for contacts or messages. A two-item grid chooses searchTag (1 contacts, 2
 * messages), and the action-bar SearchView runs a SearchTask on submit. A success replaces objs
 * with grouped result maps and fills sources for the list adapter. Tapping a contact row posts a
 * ContactSearchItemClickEvent. Tapping a message row or a "more" row opens
 * ContactSearchMoreActivity with the query and tag, and sets the static clickSouces to the
 * matching group list from objs. Typing text hides the grid, clearing the text shows it again, and
 * onDestroy empties clickSouces.
 */
package com.jh.publiccontact.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.jh.common.app.util.CommonUtils;
import com.jh.eventControler.EventControler;
import com.jh.publiccomtactinterface.event.ContactSearchItemClickEvent;
import com.jh.publiccomtactinterface.model.MSpannableStringBuilder;
import com.jh.publiccontact.adapter.ChooseFixAdapter;
import com.jh.publiccontact.adapter.ContactSearchAdapter;
import com.jh.publiccontact.callback.ContactSearchCallbak;
import com.jh.publiccontact.domain.ChooseFixItem;
import com.jh.publiccontact.domain.SearchItem;
import com.jh.publiccontact.task.SearchTask;
import com.jh.publiccontact.view.SoftInputLayout;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：搜索类组件入口。
 */
public class ContactSearchActivity extends BaseActivity {

	private SoftInputLayout mMainLayout;
	
	private ListView mSearchListView;
	private TextView mEmptyText;
	private SearchView mSearchView;
	
    public GridView gridView;
	public ContactSearchAdapter adapter_Contact;
	
	/**
	 * This is the same list object that is given to adapter_Contact. It is cleared and refilled in
	 * place rather than replaced, so the adapter keeps seeing current data.
	 */
	private List<SearchItem> sources = new ArrayList<SearchItem>();//检索显示内容
	
	public int searchTag = 1;//1:通讯录检索，2:沟通消息检索
	public static int FRIENDTOTAL = 3;//录检索时，好友和成员最大显示个数
	public static int MESSAGETOTAL = 3;//沟通消息检索时，消息最大显示个数
	
	/**
	 * Replaced on each successful search. Every element must be a HashMap from group name to its
	 * SearchItem list, because getIntent casts to that type.
	 */
	private List<Object> objs;//为沟通消息更多所有数据
	
	private String searchStr;
	
    /**
     * Held statically rather than put in the Intent. It holds the same list that is stored in
     * objs, not a copy.
     */
    public static List<SearchItem> clickSouces;//点击某条记录时，所属组数据，方便更多展现
    
	@Override
	protected int getThemeId() {
		return getSearchTheme(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_search);

		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {

		// getActionBar may return null, so this code depends on the theme from getThemeId
		// providing an action bar.
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("");
		int themeIndex = CommonUtils.getThemeIndex(mContext);
		actionBar.setDisplayHomeAsUpEnabled(false);
		// Theme index 5 is the one getSearchTheme maps to the white search style, so it gets the
		// white return icon; every other theme uses the default icon.
		actionBar.setLogo(getResources().getDrawable(
				themeIndex != 5 ? R.drawable.return_selector
						: R.drawable.return_selector_white));

		mMainLayout = (SoftInputLayout) findViewById(R.id.main_layout);
		
		mEmptyText = (TextView) findViewById(android.R.id.empty);
		
		mSearchListView = (ListView) findViewById(R.id.list_search);
		
		gridView = (GridView) findViewById(R.id.gridview);
		
		final List<ChooseFixItem> initData = initChooseData();
		
		final ChooseFixAdapter chooseFixAdapter = new ChooseFixAdapter(this, initData);
		gridView.setAdapter(chooseFixAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			    
			    // The grid has only the two items built by initChooseData. Each tap marks the
			    // tapped item selected, sets the other item unselected and sets searchTag, and
			    // taps at any other position change nothing.
			    if (position == 0) {
                    
			        ChooseFixItem item = chooseFixAdapter.getItem(position);
			        item.setImageViewId(R.drawable.choose_people_select);
			        
			        item = chooseFixAdapter.getItem(position+1);
			        item.setImageViewId(R.drawable.choose_message);
			        
			        searchTag = 1;
                } else if (position == 1) {
                    
                    ChooseFixItem item = chooseFixAdapter.getItem(position);
                    item.setImageViewId(R.drawable.choose_message_select);
                    
                    item = chooseFixAdapter.getItem(position-1);
                    item.setImageViewId(R.drawable.choose_people);
                    
                    searchTag = 2;
                }
			    
			    chooseFixAdapter.notifyDataSetChanged();
			    
			}
			
		});

		adapter_Contact = new ContactSearchAdapter(this, sources);

		// Returning false lets the list still scroll and handle clicks after the keyboard has been
		// hidden.
		mSearchListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ContactSearchActivity.this.hideSoftInputMethod(mContext);
				return false;
			}
		});
		
		mSearchListView.setAdapter(adapter_Contact);
		// The list and the empty text stay hidden until the first query arrives.
		mSearchListView.setVisibility(View.GONE);
		
        mEmptyText.setVisibility(View.GONE);
		
		mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int postion,
					long id) {
				SearchItem item = adapter_Contact.getItem(postion);
				String belongGroup = item.getBelongGroup();//所属组别
				boolean isMore = item.isMore();
				// A row with a group that is not a "more" row either opens a contact or shows the
				// message in context. A "more" row opens the full group. Rows with an empty group
				// that are not "more" rows do nothing.
				if(!TextUtils.isEmpty(belongGroup) && !isMore){
					if(belongGroup.equals("好友") || belongGroup.equals("组织成员")){

					    ContactSearchItemClickEvent clickEvent = new ContactSearchItemClickEvent();
					    clickEvent.setBelongGroup(belongGroup);
					    clickEvent.setJson(item.getJson());
                        EventControler.getDefault().post(clickEvent);
					}else if(belongGroup.equals("个人消息") || belongGroup.equals("组织沟通消息")
					        || belongGroup.equals("群聊沟通消息") || belongGroup.equals("讨论组沟通消息")){//在沟通类别下，点击某条消息，需要显示更多
						Intent intent = new Intent();
						intent.putExtra("searchTag", searchTag);
	                    intent.putExtra("searchStr", searchStr);
	                    intent.putExtra("messageclick", true);
	                    intent.putExtra("messageclick_json", item.getJson());
						intent.setClass(ContactSearchActivity.this, ContactSearchMoreActivity.class);
						String title = item.getTitle();
						// The row's title is preferred as the group label, for example a title
						// "Team A" in group "群聊沟通消息" passes "Team A". The group name is still used
						// to find the list in objs.
						String belong = TextUtils.isEmpty(title) ? belongGroup:title;
						getIntent(belong, belongGroup, intent);
						startActivity(intent);
					}
				}else if(isMore){//点击更多
					Intent intent = new Intent();
					intent.setClass(ContactSearchActivity.this, ContactSearchMoreActivity.class);
					getIntent(belongGroup, belongGroup, intent);
					intent.putExtra("searchStr", searchStr);
					intent.putExtra("searchTag", searchTag);
					startActivity(intent);
				}
			}
			
			// Scans each map in objs for a key equal to belongGroup. The first match writes the
			// label as the "group" extra, points clickSouces at that entry's list and stops. If
			// nothing matches, the Intent gets no group extra and clickSouces keeps its previous
			// value.
			private void getIntent(String data, String belongGroup, Intent intent){
				if(objs != null && objs.size() > 0){
					for(Object temp: objs){
						HashMap<String, List<SearchItem>> objhash = (HashMap<String, List<SearchItem>>) temp;
						Set<Map.Entry<String, List<SearchItem>>> set = objhash.entrySet();
						for (Iterator<Map.Entry<String, List<SearchItem>>> it = set.iterator(); it.hasNext();) {
					          Map.Entry<String, List<SearchItem>> entry = it.next();
					          if(belongGroup.equals(entry.getKey())){
					        	  Bundle b = new Bundle();
					        	  b.putString("group", data);
					        	  intent.putExtras(b);
					        	  clickSouces = entry.getValue();
					        	  return;
					          }
						}
				   }
				}
			}
		});
		
		mMainLayout.setOnResizeListener(new SoftInputLayout.OnResizeListener() {
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {

				// When the layout grows taller, focus is cleared from the search view. mSearchView
				// is null until onCreateOptionsMenu runs, hence the check.
				if (h > oldh && mSearchView != null) {
					mSearchView.clearFocus();
				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The SearchView is built here, after initView, which is why the other handlers must allow
		// mSearchView to be null.
		mSearchView = new SearchView(mActionBar.getThemedContext());
		mSearchView.setQueryHint("搜索");
		mSearchView.setOnQueryTextListener(new NewOnQueryTextListener());
		mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {

			@Override
			public boolean onClose() {
				// Returning true consumes the close request, so the view does not clear and
				// collapse itself to an icon.
				return true;
			}
		});
		// These two calls open the view expanded with its text field ready, so typing can start
		// without tapping the icon first.
		mSearchView.onActionViewExpanded();
		mSearchView.setIconified(false);
		menu.add(getResources().getString(R.string.str_search))
				.setActionView(mSearchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	class NewOnQueryTextListener implements SearchView.OnQueryTextListener {
		@Override
		public boolean onQueryTextSubmit(String query) {
			mEmptyText.setVisibility(View.GONE);
			searchStr = query;
			// Old results are dropped before the task starts. searchStr keeps the submitted query
			// so the detail screens can receive it.
			sources.clear();
			SearchTask task = new SearchTask(query, searchTag, new ContactSearchCallbak() {
				
				@Override
				public void success(List<SearchItem> sourcess, List<Object> objss) {
					objs = objss;
					// A null or empty result list counts as "no results": the list is hidden and
					// the message is shown on a white background.
					if(sourcess != null && sourcess.size() > 0){
						mSearchListView.setVisibility(View.VISIBLE);
						sources.addAll(sourcess);
						adapter_Contact.notifyDataSetChanged(sourcess);
					}else{
						mSearchListView.setVisibility(View.GONE);
						adapter_Contact.notifyDataSetChanged(sourcess);
						mEmptyText.setVisibility(View.VISIBLE);
						mMainLayout.setBackgroundColor(getResources().getColor(R.color.white));
						mEmptyText.setText("无搜索结果");
					}
				}
				
				@Override
				public void fail() {
					// On failure only the message is shown. The list visibility is left as it was.
					mEmptyText.setVisibility(View.VISIBLE);
					mMainLayout.setBackgroundColor(getResources().getColor(R.color.white));
					mEmptyText.setText("查询失败，请重试");
				}
			});
			// Returning false leaves the SearchView's own submit handling in place.
			excuteTask(task);
			return false;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			// TextUtils.isEmpty is also true for null, but the null check sends null to the else
			// branch. An empty string therefore resets to the grid state, while any text, or null,
			// shows the list and enables submit.
			if (newText != null && TextUtils.isEmpty(newText)) {
			    gridView.setVisibility(View.VISIBLE);
				mSearchView.setSubmitButtonEnabled(false);
				mSearchListView.setVisibility(View.GONE);
				mEmptyText.setVisibility(View.GONE);
				mMainLayout.setBackgroundColor(getResources().getColor(R.color.white));
				sources.clear();
				if(adapter_Contact != null)
				adapter_Contact.notifyDataSetChanged(sources);
			} else {
			    mSearchListView.setVisibility(View.VISIBLE);
			    gridView.setVisibility(View.GONE);
				mSearchView.setSubmitButtonEnabled(true);
			}
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}

		return true;
	}

	public void hideSoftInputMethod(Context ct) {
		// ct must be an Activity because of these casts. Nothing happens when no view has focus or
		// the focused view has no window token.
		if(ct != null && ((Activity) ct).getCurrentFocus() != null){
	        InputMethodManager imm = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
	        IBinder binder = ((Activity) ct).getCurrentFocus().getWindowToken();
	        if(binder != null)
	        imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press of back closes the screen, and repeated key events from a held key are
		// ignored. Returning false still lets the system see the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public int getSearchTheme(Context mContext) {
		int mTheme = CommonUtils.getThemeIndex(mContext);
		int returnResId;
		// Index 2 selects green, 3 blue, 4 black and 5 white. Any other index, including 1, falls
		// through to red.
		switch (mTheme) {
		case 2:
			returnResId = R.style.Themes_search_green;
			break;
		case 3:
			returnResId = R.style.Themes_search_blue;
			break;
		case 4:
			returnResId = R.style.Themes_search_black;
			break;
		case 5:
			returnResId = R.style.Themes_search_white;
			break;
		default:
			returnResId = R.style.Themes_search_red;
			break;
		}
		return returnResId;
	}
	
	public List<ChooseFixItem> initChooseData() {
	    
	    // The order matters: position 0 is the contacts item and position 1 the messages item, as
	    // the grid click handler expects. Contacts starts selected to match the initial searchTag
	    // of 1.
	    List<ChooseFixItem> list = new ArrayList<ChooseFixItem>();
	    
        ChooseFixItem chooseFixItem_contact = new ChooseFixItem();
        chooseFixItem_contact.setImageViewId(R.drawable.choose_people_select);
        chooseFixItem_contact.setShowText("通讯录");
        list.add(chooseFixItem_contact);
        ChooseFixItem chooseFixItem_message = new ChooseFixItem();
        chooseFixItem_message.setImageViewId(R.drawable.choose_message);
        chooseFixItem_message.setShowText("沟通消息");
        list.add(chooseFixItem_message);
        
        return list;
	}
	
    /**
     * Colours every literal occurrence of target in text. For example, text "abcab" with target
     * "ab" gets spans 0–2 and 3–5, and Pattern.quote keeps characters such as "." from acting as
     * regex syntax.
     */
    public static MSpannableStringBuilder highlight(String text, String target) {
        MSpannableStringBuilder spannable = new MSpannableStringBuilder(text);
        CharacterStyle span = null;
        // 搜索词按字面匹配
       Pattern p = Pattern.compile(Pattern.quote(target));
        Matcher m = p.matcher(text);
        while (m.find()) {
            // A new span is made for each match because setting the same span object again only
            // moves it, which would leave just the last match coloured.
            span = new ForegroundColorSpan(Color.parseColor("#01b820"));// 需要重复！
            spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    @Override
    protected void onDestroy() {
        // clear() empties the very list held in objs's map as well, and then the static reference
        // is dropped.
        if (clickSouces != null) {
            clickSouces.clear();
            clickSouces = null;
            
        }
        super.onDestroy();
    }
}
