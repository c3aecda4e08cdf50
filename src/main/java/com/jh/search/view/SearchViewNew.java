/*
 * A search bar with a type picker, search history and a hint dropdown, driven by a
 * SearchViewController and SearchViewModel that share this view's Tag. The constructor registers
 * with the default EventControler, and config loading starts each time the view is attached. User
 * actions (typing, the editor's search action, history tags, hint rows, voice text) set parameters
 * on the controller and call search. Results, hints, history and type lists come back as events to
 * the onEventMainThread overloads, each filtered by Tag. isSearchResult switches the layout
 * between the main page and the result state; paging, sort and filter expect SearchMainTypeEvent
 * to have selected a type first.
 */
package com.jh.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.MainItem;
import com.jh.search.controller.SearchViewController;
import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.search.dto.SearchHintDTO;
import com.jh.search.event.SearchHintCancelEvent;
import com.jh.search.event.SearchHintEvent;
import com.jh.search.event.SearchHistoryEvent;
import com.jh.search.event.SearchMainTypeEvent;
import com.jh.search.model.SearchViewModel;
import com.jh.search.utils.DialogUtils;
import com.jh.search.utils.ImageUtils;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.contants.SearchEnum.SearchType;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.event.SearchTypeChangeEvent;
import com.jh.searchinterface.interfaces.ISearchResetListener;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索
 */
public class SearchViewNew extends RelativeLayout implements ISearchView {

	private LayoutInflater mInflater;
	private View layout;
	
	private PopupSearchType pwSearchType;
	private ImageView img_return;
	private LinearLayout ll_search_type;
	private TextView tv_search_type;
	
	private ImageView iv_search_type_open;
	private ImageView iv_search_icon;
	private EditText et_search;
	private ImageButton btn_search_clear;
	private TextView tv_cancel;
	
	private RelativeLayout rl_search_history;
	private TextView tv_search_history_clear;
	private TagLayout tl_search_history;
	
	private Bitmap mIconDown;
	private Bitmap mIconUp;
	
	private EventControler mEventHandler;
	
	/**
	 * Config entry of the selected type; supplies the url, page size and hint settings for every
	 * search, and is set only by changeSearchType.
	 */
	private MainItem mCurrentMainItem;
	
	private SearchViewModel mModel;
	private SearchViewController mController;
	
	private PopupSearchHint pwSearchHint;

	private String Tag;//搜索VIEW 标识，使用内置搜索的Controller与Model传值用到
	/**
	 * Cleared just before a programmatic setText so afterTextChanged skips one hint request;
	 * afterTextChanged sets it back to true after every change.
	 */
	private boolean isCanSearchHint = true;

	/**
	 * Null until the first changeSearchType call; compared against event types so results for
	 * another type are dropped.
	 */
	private SearchEnum.SearchType mCurrentType;
	
	private ISearchResetListener searchResetListener;

	/**
	 * 是否是搜索结果（true-搜索结果状态   false-搜索主页面）
	 */
	private boolean isSearchResult;


	public SearchViewNew(Context context, String tag) {
		super(context);
		Tag = tag;
		init();
	}

	/**
	 * Tag stays null on this path, so this view only handles events whose tag is null too.
	 */
	public SearchViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public SearchViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Returns true when it consumed a back action by leaving the result state, and false on the
	 * main page so the caller can handle back itself.
	 */
	public boolean gotoReturn(){
		if(isSearchResult){
			goBackSearchMain(et_search.getText().toString().trim());
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		initData();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(mEventHandler!=null)
			mEventHandler.unregister(this);
		if(mController!=null)
			mController.onDestory();
	}

	/** 
	 * 下拉刷新（从该页面的第1页开始）
	 */
	public void PullDownRefresh() {
		// Resets paging to page 1 with the current type's page size before searching again.
		mController.setSearchParams(1, mCurrentMainItem.getPagesize());
		mController.search(true,false);
		
	}

	/**
	 * 上拉加载更多（从指定的page页开始）
	 * @param page 指定请求的页码
	 */
	public void PullUpLoadMore(int page) {
		mController.setSearchParams(page, mCurrentMainItem.getPagesize());
		mController.search(false,false);
	}
	
	/**
     * 根据排序方式搜索
     * @param sort 排序方式 如"销量" 
     */
	public void setSort(String sort) {
		// A new sort restarts at page 1, so paging does not continue from pages fetched in the old
		// order.
		mController.setSearchParams(sort);
		mController.setSearchParams(1, mCurrentMainItem.getPagesize());
		mController.search();
	}
	
	/**
     * 根据筛选项搜索
     * @param filt 筛选项
     */
	public void setFilt(String filt) {
		mController.setSearchParams(filt,1,mCurrentMainItem.getPagesize());
		mController.search();
	}
	
	private void init() {
		// initEvent must come before initController, which hands mEventHandler to the controller;
		// setView and initListener need the views that initView looks up.
		initEvent();
		initController();//必须在setData前
		initView();
		setView();
		initListener();
	}

	public String getSearchViewTag() {
		return Tag;
	}

	private void initController() {
		mController = new SearchViewController(getContext(),Tag);
		mModel = new SearchViewModel(Tag);
		mController.setmIBaseModel(mModel);
		mController.setEventHandler(mEventHandler);
	}

	private void initEvent() {
		if (mEventHandler == null) {
			mEventHandler = EventControler.getDefault();
		}
		mEventHandler.register(this);
	}

	private void initView() {	
		mInflater = LayoutInflater.from(getContext());
		// With attachToRoot true, inflate returns this view itself, so layout is this
		// RelativeLayout and the params below apply to it.
		layout = mInflater.inflate(R.layout.search_view_new, this,true);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		img_return = (ImageView) layout.findViewById(R.id.img_return);
		tv_cancel =  (TextView)layout.findViewById(R.id.tv_cancel);
		
		ll_search_type = (LinearLayout) layout.findViewById(R.id.ll_search_type);
		tv_search_type = (TextView) layout.findViewById(R.id.tv_search_type);
		iv_search_type_open = (ImageView) layout.findViewById(R.id.iv_search_type_open);
		iv_search_icon = (ImageView) layout.findViewById(R.id.iv_search_icon);
		et_search = (EditText)layout.findViewById(R.id.et_search);
		et_search.requestFocus();
		btn_search_clear = (ImageButton) layout.findViewById(R.id.btn_search_clear);
		
		rl_search_history = (RelativeLayout) layout.findViewById(R.id.rl_search_history);
		tv_search_history_clear = (TextView) layout.findViewById(R.id.tv_search_history_clear);
		tl_search_history = (TagLayout) layout.findViewById(R.id.tl_search_history);
		
		mIconDown =  BitmapFactory.decodeResource(this.getResources(), R.drawable.search_cornerfold);
		// The open-state arrow is the closed-state bitmap rotated by 180 degrees.
		mIconUp = ImageUtils.ImageRotate(mIconDown, 180);
		
		//初始化搜索联想PopupWindow
		pwSearchHint = new PopupSearchHint(getContext());
		pwSearchHint.initPopup(new ArrayList<SearchHintDTO>(), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Adapter adapter = parent.getAdapter();
				SearchHintDTO dto = (SearchHintDTO) adapter.getItem(position);
				if(dto!=null){
					// The setText below would otherwise fire afterTextChanged and request hints
					// for a key that is being searched directly.
					isCanSearchHint = false;//不开启联想
					//直接搜索
					et_search.setText(dto.getSearch_key());
					mController.setSearchParams(mCurrentType,mCurrentMainItem.getUrl(),dto.getSearch_key(),1,mCurrentMainItem.getPagesize());
					mController.search();
				}
			};
		});
	}
	
	private void setView() {
		img_return.setVisibility(View.VISIBLE);
		btn_search_clear.setVisibility(View.GONE);
	
	}
	
	private void initListener() {
		//Clicks
		ll_search_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// pwSearchType is only created once SearchMainTypeEvent arrives with a valid
				// config, so a click before then is ignored.
				if(pwSearchType==null){
					return;
				}
				pwSearchType.showAsDropDown(v);
				// Called after showing, so the popup reports isShowing and the up arrow is drawn.
				changeSearchTypeImg();
			}
		});
		//return
		img_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isSearchResult){
					goBackSearchMain(et_search.getText().toString().trim());
				}else{
					finishCurrentActivity();
				}
				
			}
		});
		//EditText获取焦点
		et_search.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Focusing the box leaves the result state and reloads the history for the
					// current type.
					goBackSearchMain(et_search.getText().toString().trim());
				}
			}
		});
		//搜索框文字变化监听
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// Only a non-null empty text hides the clear button; any other value shows it.
				if(s!=null&& s.length()==0){
					btn_search_clear.setVisibility(View.GONE);
				}else{
					btn_search_clear.setVisibility(View.VISIBLE);
				}
				if(isCanSearchHint&&mCurrentMainItem!=null&&s!=null){
					getSearchHint(s.toString().trim());
				}
				isCanSearchHint = true;
			}
		});
		//搜索框回车监听
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
	        @Override  
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {  
	                // Returning true consumes the action; a rejected search returns false so the
	                // editor keeps its default handling.
	                return searchClick(v);  
	            }  
	            return false;  
	         }  
	     });  
		//按删除按钮
		btn_search_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty text also fires afterTextChanged, which hides this button, and
				// getSearchHint ignores the empty key.
				et_search.setText("");
				if (isSearchResult) {//搜索结果状态下返回搜索主页面
					goBackSearchMain("");
				} 
			}
		});
		//点击搜索按钮
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				searchClick(tv_cancel);
			}
		});
		//点击清除历史记录按钮
		tv_search_history_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showAlertDialog(getContext(), -1, R.string.confirm_clear_search_history, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// -清除搜索历史
						mController.clearSearchHistory(ContextDTO.getUserId(),mCurrentType);
						// -隐藏搜索历史
						tl_search_history.removeAllViews();
						Toast.makeText(getContext(), getContext().getString(R.string.clear_search_history_success), Toast.LENGTH_SHORT).show();
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			}

		});
	}
	
	protected void finishCurrentActivity() {
		Context context = getContext();
		// When the context is not an Activity, nothing happens.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.finish();
		}
	}

	/**
	 * 搜索返回主页面
	 */
	private void goBackSearchMain(String search) {
		// Restores the main-page controls and clears the controller's stored search state before
		// asking for the current type's history.
		isSearchResult = false;
		tv_cancel.setVisibility(View.VISIBLE);
		ll_search_type.setVisibility(View.VISIBLE);
		iv_search_icon.setVisibility(View.VISIBLE);
		
		rl_search_history.setVisibility(View.VISIBLE);
		mController.clearSearchDto();// 清除之前所有搜索记录
		// 获取搜索历史
		mController.requestSearchHistory(mCurrentType); 
	}

	/**
	 * 获取搜索联想
	 * @param search
	 */
	private void getSearchHint(String search) {
		// An empty or all-space key sends no hint request.
		if(!TextUtils.isEmpty(search)){
			//搜索联想
			mController.pushSearchHintTask(mCurrentType, search, mCurrentMainItem.getHintcount(), mCurrentMainItem.isShowhintresultcount());
		}
	}
	
	/**
	 * 进入搜索结果状态
	 */
	private void goSearchResultStatus() {
		isSearchResult = true;
		tv_cancel.setVisibility(View.GONE);
		ll_search_type.setVisibility(View.GONE);
		iv_search_icon.setVisibility(View.GONE);
		
		rl_search_history.setVisibility(View.GONE);
	}

	/**
	 * 点击搜索或者回车
	 * @param v
	 * @return 是否不需要去继续消化点击事件
	 */
	private boolean searchClick(TextView v) {
		
		String search = et_search.getText().toString().trim();
		// An empty key is rejected for every type except Mall, where an empty search is allowed;
		// for example, an empty box on a Library type shows the input toast.
		if (TextUtils.isEmpty(search)&&SearchType.Mall!=mCurrentType) {
			BaseToastV.getInstance(getContext()).showToastShort(getResources().getString(R.string.search_input_hint));
			return false;
		}
		// Before SearchMainTypeEvent has chosen a type there are no url or page size, so the
		// search is dropped.
		if (mCurrentMainItem == null) {
			return false;
		}

			// Hides the keyboard by the window token of whichever view started the search.
			InputMethodManager imm = (InputMethodManager)et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			 imm.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
		mController.setSearchParams(mCurrentType,mCurrentMainItem.getUrl(),search,1,mCurrentMainItem.getPagesize());
		// The reset listener is told after the new parameters are set but before the request
		// starts.
		if(searchResetListener !=null){
			searchResetListener.searchReset();
		}
		mController.search();
		
		return true;
	}

	/**
	 * 初始化排序子项
	 */
	public void setData(LinearLayout linear_search_sort) {
		
		//初始化子项内容
		linear_search_sort.removeAllViews();
		if(mCurrentMainItem!=null){
			List<ChildItem> items = mModel.getChildConfig(mCurrentMainItem.getId());
			if(items!=null&&items.size()!=0){
				for (ChildItem childItem : items) {
					SearchSortView view = new SearchSortView(getContext());
					view.setData(Tag, mCurrentMainItem, childItem,mController);
					view.setGravity(Gravity.CENTER);
					linear_search_sort.addView(view);
				}
				if(items.size()==1){
					linear_search_sort.setGravity(Gravity.LEFT);
					if(linear_search_sort.getChildAt(0)!=null&&linear_search_sort.getChildAt(0) instanceof SearchSortView){
						((SearchSortView)linear_search_sort.getChildAt(0)).setGravity(Gravity.LEFT);
					}
					
				}
			}
		}
	}

	private void initData() {
			// Runs on every attach, so reattaching the view parses both configs again.
			mController.parseSearchMainConfig();//初始化类型
			mController.parseSearchChildConfig();//初始化子控件信息
	}


	
	private void changeSearchType(MainItem dto) {
		// valueOf throws IllegalArgumentException when the config type string names no SearchType
		// constant.
		SearchType type = SearchType.valueOf(dto.getType());
		// Picking the type already selected changes nothing; on the first call mCurrentType is
		// null, so the switch always proceeds.
		if(!type.equals(mCurrentType)){
			
			tv_search_type.setText(dto.getName());
			
			//隐藏上一个TYPE搜索联想
			SearchHintCancelEvent event = new SearchHintCancelEvent(Tag);
			event.setCancelType(mCurrentType);
			mEventHandler.post(event);
			
			//type类型改变任务
			SearchTypeChangeEvent changeEvent = new SearchTypeChangeEvent(Tag);
			changeEvent.setOldType(mCurrentType);
			changeEvent.setNewType(type);
			mEventHandler.post(changeEvent);

			// Updated only after both events are posted so that they still carry the old type.
			mCurrentType = type;
			mCurrentMainItem = dto;


			mController.clearSearchDto();
			//设置为空,防止type变化时携带key搜索（例如：a商品搜索abc,切换搜索为b商品，搜索输入栏还会显示abc！）
			et_search.setText("");
			mController.requestSearchHistory(mCurrentType);
			// After a switch, history and hot keys are requested for the new type.
			mController.requestHotKey(mCurrentType);
		}
	
		
	}


	public SearchEnum.SearchType getCurrentType() {
		return mCurrentType;
	}

	private void changeSearchTypeImg() {
		if(pwSearchType!=null){
			// Chooses the arrow by the popup's current state, so it is called right after showing
			// or dismissing.
			if(!pwSearchType.isShowing()){
				iv_search_type_open.setImageBitmap(mIconDown);
			}else{
				iv_search_type_open.setImageBitmap(mIconUp);
			}
		}
		
	}


	public SearchViewController getSearchViewController() {
		return mController;
	}

	/**
	 * A null Tag matches only a null event tag.
	 */
	private boolean checkEventTag(String eventTag) {
		return TextUtils.equals(Tag, eventTag);
	}

	/**主类型加载完毕获取消息*/
	public void onEventMainThread(SearchMainTypeEvent event) {
		if(!checkEventTag(event.getTag())){
			return;
		}
		// Entries marked not to show are removed from this list before it feeds the popup and the
		// default choice.
		List<MainItem> mainConfig = mModel.getMainConfig();
		boolean isConfigError = false;
		if(mainConfig==null){
			isConfigError = true;
		}else{
			Iterator<MainItem> iterator = mainConfig.iterator();
			while (iterator.hasNext()) {
				MainItem next = iterator.next();
				if(!next.isShow()){//去除不需要显示的
					iterator.remove();
				}
			}
			if(mainConfig.size()==0){
				isConfigError = true;
			}
		}
		// With no config or no visible entries, no type is chosen, so mCurrentMainItem stays null
		// and searchClick ignores searches.
		if(isConfigError){
			ll_search_type.setVisibility(GONE);
			BaseToastV.getInstance(getContext()).showToastShort(getResources().getString(R.string.init_search_type_error));
		}else{
			//初始化
			if(pwSearchType==null){
				pwSearchType = new PopupSearchType(getContext());
				pwSearchType.initPopup(mainConfig, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Adapter adapter = parent.getAdapter();
						MainItem dto = (MainItem) adapter.getItem(position);
						if(dto!=null){
							pwSearchType.dismiss();
							changeSearchTypeImg();
							changeSearchType(dto);
						}
					}
				});
			}else{
				pwSearchType.setSearchType(mainConfig);
			}
			MainItem defaultType;
			// A type supplied by the model wins, falling back to the first config entry when it is
			// not listed. Otherwise the asset value picks the type, for example "graphic" selects
			// Library, and an empty, unknown or hidden value gives the first visible entry.
			if(mModel.getNetSearchType()!=SearchType.UnAvailable){
				defaultType = mModel.getMainConfigByType(mModel.getNetSearchType());
				if(defaultType==null)
					defaultType = mModel.getMainConfig().get(0);
			}else{
				String searchDefaultType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "SearchDefaultType");
				if(TextUtils.isEmpty(searchDefaultType)){
					defaultType = mainConfig.get(0);
				}else if(searchDefaultType.equals("electricity")){
					defaultType = mModel.getMainConfigByType(SearchType.Mall);
				}else if(searchDefaultType.equals("graphic")){
					defaultType = mModel.getMainConfigByType(SearchType.Library);
				}else if(searchDefaultType.equals("live")){
					defaultType = mModel.getMainConfigByType(SearchType.Live);
				}else if(searchDefaultType.equals("liveStore")){
					defaultType = mModel.getMainConfigByType(SearchType.LiveStore);
				}else{
					defaultType = mainConfig.get(0);
				}
				//配置的默认类型不在可显示的类型中时，使用第一个
				if(defaultType==null)
					defaultType = mainConfig.get(0);
			}
			changeSearchType(defaultType);
		}
	}
	
	

	/**搜索历史改变后加载或查询完毕获取消息**/
	public void onEventMainThread(SearchHistoryEvent event) {
		// History for another type, for example a reply arriving after the user switched types, is
		// ignored.
		if(!checkEventTag(event.getTag())
				||!event.getType().equals(mCurrentType)){
			return;
		}
		tl_search_history.removeAllViews();
		for (HistorySearchKeyDTO dto : event.getDtos()) {
			// Inflated without a parent; the tag takes its layout params from TagLayout when it is
			// added.
			LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.textview_search_tag, null);
			((TextView)tv.findViewById(R.id.tv_tag_name)).setText(dto.getKey());
			// The DTO is stored on the view so historyTagClick can read the key back.
			tv.setTag(dto);
			tv.setOnClickListener(historyTagClick);
			tl_search_history.addView(tv);
		}
	}
	
	/**
	 * Searches a history key directly like a hint row does, but also notifies the reset listener
	 * first.
	 */
	public  OnClickListener historyTagClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HistorySearchKeyDTO dto = (HistorySearchKeyDTO) v.getTag();
			if(dto!=null){
				isCanSearchHint = false;//不开启联想
				et_search.setText(dto.getKey());
				//直接搜索
				mController.setSearchParams(mCurrentType,mCurrentMainItem.getUrl(),dto.getKey(),1,mCurrentMainItem.getPagesize());
				if(searchResetListener !=null){
					searchResetListener.searchReset();
				}
				mController.search();
			}
		}
	};
	

	/**搜索联想查询完毕获取消息**/
	public void onEventMainThread(SearchHintEvent event) {
		if(!checkEventTag(event.getTag())){
			return;
		}
		// A hint list is shown only on the main page, for the current type, when it is not empty
		// and its key equals the current trimmed text. For example, after typing "ab" then "abc",
		// a late reply for "ab" is dropped.
		if(!isSearchResult
				&&event.getType().equals(mCurrentType)
				&&event.getKey().equals(et_search.getText().toString().trim())
				&&event.getDtos()!=null
				&&event.getDtos().size()!=0){
			pwSearchHint.setSearchHintData(event.getDtos());
			pwSearchHint.showAsDropDown(ll_search_type);
		}
	}
	

	/**搜索结果后加载或查询完毕获取到搜索结果消息**/
	public void onEventMainThread(SearchEvent event) {
		if(!checkEventTag(event.getTag())){
			return;
		}
		// A failed search shows its message but still switches to the result state.
		mController.hideProgress();
		if(!event.isSuccess()){
			
			BaseToastV.getInstance(getContext()).showToastShort(event.getErrorMsg());
		}
		// Dropping focus lets the next tap on the box fire the focus listener, which returns to
		// the main page.
		et_search.clearFocus();
		goSearchResultStatus();
	}

	/**
	 * 搜索重置回调函数
	 * @param iSearchResetListener
	 */
	public void setResetSearchListener(ISearchResetListener iSearchResetListener){
		this.searchResetListener = iSearchResetListener;
	}

	/**
	 * 语音搜索
	 * @param result
	 */
	public void searchByVoice(String result){
		// Empty voice text is ignored; otherwise the text goes into the box and follows the same
		// path as the search button.
		if(!TextUtils.isEmpty(result)){
			et_search.setText(result);
			searchClick(et_search);
		}
	}

}
