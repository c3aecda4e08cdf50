/*
 * A deprecated bar entry for one sort or filter option, set up by setData from a ChildItem, its
 * MainItem and a SearchViewController. The item chooses one of three modes: filter, which posts a
 * SearchFilterShowEvent carrying a SearchSortFilterView; drop-down, for items with part items,
 * which flips a list arrow and posts a SearchSortDropDownEvent; or plain sort, which flips an
 * ascending/descending arrow, stores the sort parameter and runs the search. Entries that share a
 * Tag coordinate through EventControler: selecting one posts a SearchSortSelectedEvent, and the
 * others with that tag unselect and reset their arrows. The arrow ImageViews keep their Boolean
 * direction in their view tags.
 */
package com.jh.search.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.eventControler.EventControler;
import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.MainItem;
import com.jh.search.config.dto.MainPartItem;
import com.jh.search.config.dto.MainPartListItem;
import com.jh.search.config.dto.MainPartListSecondItem;
import com.jh.search.controller.SearchViewController;
import com.jh.search.event.SearchFilterShowEvent;
import com.jh.search.event.SearchSortDropDownEvent;
import com.jh.search.event.SearchSortSelectedEvent;
import com.jh.search.task.callback.ISearchFilterCallBack;
import com.jh.search.utils.ImageUtils;
import com.jh.search.utils.ThemeSkinUtils;
import com.pelmedor.commonlib.R;

/**
 * 排序控件
 */
@Deprecated
public class SearchSortView extends RelativeLayout {
	
	/**
	 * Groups entries that belong to one bar; events are handled only when their tag equals this
	 * value.
	 */
	private String Tag;

	private View layout_2;
	
	private LinearLayout linear_search_sort_parent;
	
	private TextView lbl_search_sort_name;
	
	private ImageView img_search_sort_icon;
	
	private ImageView img_search_sort_list_icon;
	
	private ImageView img_search_sort_filter;
	
	/**
	 * Set when the entry becomes selected and cleared by setThisUnSelected; showDropDownList uses
	 * it to pick gray or colored arrows.
	 */
	private boolean mThisSelected = false;
	
	/**
	 * The themed up arrow; mArrowDown is this image rotated 180 degrees. The gray pair is the
	 * unselected look.
	 */
	private Bitmap mArrowUp;
	
	private Bitmap mArrowDown;
	
	private Bitmap mArrowUpGray;
	
	private Bitmap mArrowDownGray;
	
	private MainItem mMain;
	
	private ChildItem mItem;
	
	private SearchViewController mController;
	
	private SearchSortFilterView mFilterView;
	
	/**
	 * Receives results from the filter view: a non-empty filter type highlights the entry, and
	 * clear resets every selection in mMain, clears the controller's filter and searches again.
	 */
	private ISearchFilterCallBack mFilterCallBack = new ISearchFilterCallBack() {
		
		@Override
		public void filterComfirm(String filtType) {
			if(TextUtils.isEmpty(filtType)){//筛选条件为空，则取消筛选选中样式
				setFilterUnSelected();
			}else{
				setFilterSelected();
			}
		}
		
		@Override
		public void filterClear() {
			setFilterUnSelected();
			clearFilterCache();
			mController.clearSearchFilterType();
			mController.search();
		}
		
		@Override
		public void filterCancel() {
			
		}
	};

	public SearchSortView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView();
	}   
	
	public SearchSortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public SearchSortView(Context context) {
		super(context);
		initView();
	}
	
	/**
	 * 加载UI
	 */
	private void initView(){
		//加载布局
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// With attachToRoot set to true, inflate returns the root, so layout_2 is this view
		// itself.
		layout_2 = inflater.inflate(R.layout.search_sort_view, this, true);
		// Weight 1 gives each entry an equal share of the spare space in a LinearLayout parent.
		layout_2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0f));
		//父区域
		linear_search_sort_parent = (LinearLayout) layout_2.findViewById(R.id.linear_search_sort_parent);
		//名称
		lbl_search_sort_name = (TextView) layout_2.findViewById(R.id.lbl_search_sort_name);
		//排序图标
		img_search_sort_icon = (ImageView) layout_2.findViewById(R.id.img_search_sort_icon);
		//列表图标
		img_search_sort_list_icon = (ImageView) layout_2.findViewById(R.id.img_search_sort_list_icon);
		//筛选
		img_search_sort_filter = (ImageView) layout_2.findViewById(R.id.img_search_sort_filter);
		
		// getBackGroundImage assigns mArrowUp itself and also returns it.
		mArrowUp = getBackGroundImage();
		mArrowDown = ImageUtils.ImageRotate(mArrowUp, 180);
		
		mArrowUpGray = BitmapFactory.decodeResource(getResources(), R.drawable.search_unfold_gray);
		mArrowDownGray = ImageUtils.ImageRotate(mArrowUpGray, 180);
		
		// Registers for the onEventMainThread handlers below; detaching from the window unregisters.
		EventControler.getDefault().register(this);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventControler.getDefault().register(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		EventControler.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}
	
	public void setData(String tag, MainItem main, ChildItem item, SearchViewController controller){
		Tag = tag;
		mMain = main;
		mItem = item;
		mController = controller;
		
		// All three icons are hidden first, and each helper below shows only the ones this item
		// needs.
		img_search_sort_icon.setVisibility(View.GONE);
		img_search_sort_list_icon.setVisibility(View.GONE);
		img_search_sort_filter.setVisibility(View.GONE);
		lbl_search_sort_name.setText(mItem.getName());
		
		//设置箭头
		//排序
		setSortArrow();
		//二级
		setSortDrowArrow();
		//筛选
		if(mItem.isFilter()){
			img_search_sort_filter.setVisibility(View.VISIBLE);
			
			mFilterView = new SearchSortFilterView(getContext());
			mFilterView.setData(Tag, mMain, mItem, mFilterCallBack);
		}
		
		linear_search_sort_parent.setTag(item);
		
		if(mItem.isFilter()){
			linear_search_sort_parent.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SearchFilterShowEvent event = new SearchFilterShowEvent(Tag);
					event.setView(mFilterView);
					EventControler.getDefault().post(event);
				}
			});
		}else{
			// Drop-down entries start selected. setSortDrowArrow has left the list tag true, so
			// setThisSelected draws the colored down arrow, and changeSortListIcon then flips it
			// to the up arrow with the tag set to false. The label becomes the first part's name.
			if(mItem.getPartItems() != null && mItem.getPartItems().size() > 0){
				setThisSelected();
				//一二级列表指向
				changeSortListIcon();
				lbl_search_sort_name.setText(mItem.getPartItems().get(0).getPartName());
				
				//设置已选中，并添加点击事件listener
				linear_search_sort_parent.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showDropDownList();
					}
				});
			}else{
				//设置点击事件
				linear_search_sort_parent.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//选中、清除二级列表缓存、箭头变化
						setThisSelected();
						//箭头变化、参数缓存
						changeSortArrow();
						// The arrow has already flipped, so the tag gives the new direction.
						// Example: sortType "price" with a default of ascending (tag true) flips
						// to false on the first click and sends "price_desc".
						if(img_search_sort_icon.getVisibility() ==  View.VISIBLE){
							Object obj = img_search_sort_icon.getTag();
							if(obj != null){
								boolean arrowUp = (Boolean) obj;
								if(arrowUp){
									mController.setSearchParams(mItem.getSortType()+"_asc");
								}else{
									mController.setSearchParams(mItem.getSortType()+"_desc");
								}
							}
						}else{
							mController.setSearchParams(mItem.getSortType());
						}
						// A new sort always restarts at page 1 with the item's page size.
						mController.setSearchParams(1, mItem.getPageSize());
						
						//触发搜索动作
						mController.search();
					}
				});
			}
		}
	}
	
	/**
	 * 筛选被选中
	 */
	private void setFilterSelected(){
		ThemeSkinUtils.getThemeId(getContext(), lbl_search_sort_name);
		ThemeSkinUtils.setImageResource(getContext(), img_search_sort_filter);
	}
	
	/**
	 * 筛选未被选中
	 */
	private void setFilterUnSelected(){
		lbl_search_sort_name.setTextColor(getContext().getResources().getColor(R.color.search_sort_font_color));
		img_search_sort_filter.setImageResource(R.drawable.search_choice);
	}
	
	/**
	 * 设置名称
	 */
	public void setSortName(String name){
		lbl_search_sort_name.setText(name);
	}
	
	/**
	 * 设置选中样式
	 */
	public void setThisSelected(){
		
		// Also posts a SearchSortSelectedEvent so that sibling entries with the same tag unselect;
		// this entry ignores its own event because the event's view equals this.
		ThemeSkinUtils.getThemeId(getContext(), lbl_search_sort_name);
		
		mThisSelected = true;

		if(mItem.getPartItems() != null && mItem.getPartItems().size() > 0){
			// For items with part items the tag is always set, because setData calls
			// setSortDrowArrow before anything else can reach this line. The colored arrow keeps
			// its current direction.
			if(((Boolean)img_search_sort_list_icon.getTag())){
				img_search_sort_list_icon.setImageBitmap(mArrowDown);
			}else{
				img_search_sort_list_icon.setImageBitmap(mArrowUp);		
			}
		}
		notifyOtherCancel();
	}
	
	/**
	 * 设置未选中样式
	 */
	private void setThisUnSelected(){
		lbl_search_sort_name.setTextColor(getContext().getResources().getColor(R.color.search_sort_font_color));
		
		mThisSelected = false;
	}
	
	/**
	 * 通知其他排序不被选中
	 */
	private void notifyOtherCancel(){
		SearchSortSelectedEvent event = new SearchSortSelectedEvent(Tag);
		event.setView(this);
		EventControler.getDefault().post(event);
	}
	
	/**
	 * 效验标识
	 */
	private boolean checkEventTag(String tag){
		// A null Tag (setData not called, or given none) matches only a null event tag.
		return TextUtils.equals(Tag, tag);
	}
	
	/**
	 * 筛选选中事件处理
	 */
	public void onEventMainThread(SearchFilterShowEvent event){
		if(checkEventTag(event.getTag())){
			//收起二级列表
			if(img_search_sort_list_icon.getVisibility() == View.VISIBLE){
				// A list tag of false pairs with the up arrow, so showing the filter turns it back
				// to down with the tag set to true.
				if(!((Boolean)img_search_sort_list_icon.getTag())){
					img_search_sort_list_icon.setImageBitmap(mArrowDown);
					img_search_sort_list_icon.setTag(true);
				}
			}
		}
	}
	
	/**
	 * 排序列表选中事件处理
	 */
	public void onEventMainThread(SearchSortSelectedEvent event){
		// Filter entries never unselect, and the entry that posted the event is skipped.
		if(checkEventTag(event.getTag()) && !mItem.isFilter()){
			if(!event.getView().equals(this)){
				//设置为非选中状态
				setThisUnSelected();
				//清除缓存
				clearSortCache();
			}
		}
	}
	
	/**
	 * 设置排序箭头
	 */
	private void setSortArrow(){
		// A sort value of 0 shows the arrow. A sortDefault of 0 starts at up with the tag true;
		// any other value starts at down with the tag false. The gray images mark the unselected
		// reset state.
		if(mItem.getSort() == 0){//排序项可见，并设置图片与数据标记
			if(mItem.getSortDefault() == 0){//排序默认是升序
				img_search_sort_icon.setImageBitmap(mArrowUpGray);
				img_search_sort_icon.setTag(true);
			}else{//排序默认是降序	
				img_search_sort_icon.setImageBitmap(mArrowDownGray);
				img_search_sort_icon.setTag(false);
			}
			img_search_sort_icon.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置下拉列表箭头
	 */
	private void setSortDrowArrow(){
		setSortDrowArrow(mArrowDown);
	}
	
	/**
	 * Always resets the tag to true, the down-arrow state, whatever the bitmap passed in.
	 */
	private void setSortDrowArrow(Bitmap bitmap){
		if(mItem.getPartItems() != null && mItem.getPartItems().size() > 0){
			img_search_sort_list_icon.setImageBitmap(bitmap);
			img_search_sort_list_icon.setTag(true);
			img_search_sort_list_icon.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Flips the direction and switches to the colored images, so a clicked sort entry leaves the
	 * gray reset look.
	 */
	private void changeSortArrow(){
		if(img_search_sort_icon.getVisibility() == View.VISIBLE){
			Object obj = img_search_sort_icon.getTag();
			if((Boolean) obj){//箭头向上
				img_search_sort_icon.setImageBitmap(mArrowDown);
				img_search_sort_icon.setTag(false);
			}else{//箭头向下
				img_search_sort_icon.setImageBitmap(mArrowUp);
				img_search_sort_icon.setTag(true);
			}
		}
	}
	
	private void showDropDownList(){
		if(img_search_sort_list_icon.getVisibility() == View.VISIBLE){
			SearchSortDropDownEvent event = new SearchSortDropDownEvent(Tag);
			event.setItem(mItem);
			event.setView(this);
			// The returned open flag is true when the arrow has just turned to down (tag true).
			// Arrows are drawn gray while the entry is not selected.
			event.setOpen(changeSortListIcon(!mThisSelected));
			
			EventControler.getDefault().post(event);
		}
	}
	
	/**
	 * 切换二级列表指向
	 */
	private boolean changeSortListIcon(boolean isGray){
		boolean open = false;
		if(((Boolean)img_search_sort_list_icon.getTag())){
			img_search_sort_list_icon.setImageBitmap(isGray ? mArrowUpGray : mArrowUp);
			img_search_sort_list_icon.setTag(false);
			open = false;
		}else{
			img_search_sort_list_icon.setImageBitmap(isGray ? mArrowDownGray : mArrowDown);
			img_search_sort_list_icon.setTag(true);
			open = true;
		}
		return open;
	}
	
	public boolean changeSortListIcon(){
		return changeSortListIcon(false);
	}
	
	/**
	 * 清楚缓存
	 */
	public void clearCache(){
		// After clearing, drop-down entries are selected again and keep their highlight, filter
		// entries lose the filter highlight, and plain sort entries become unselected.
		clearFilterCache();
		clearSortCache();
		
		//配置项设置为未选中
		if(mItem.isFilter()){
			setFilterUnSelected();
		}else if(mItem.getPartItems() != null && mItem.getPartItems().size() > 0){
			setThisSelected();
		}else{
			setThisUnSelected();
		}
	}
	
	/**
	 * 清楚筛选缓存
	 */
	private void clearFilterCache(){
		// Clears every filter choice stored on mMain: part selections, each list item's chosen
		// second item, value and name, and each second item's selected flag.
		if(mMain.getPartitems() != null){
			for(MainPartItem item : mMain.getPartitems()){
				item.setSelected(false);
			}
		}
		
		if(mMain.getPartlistitems() != null){
			for(MainPartListItem item : mMain.getPartlistitems()){
				item.setSelectedSecondItem(null);
				item.setSelectedValue("");
				item.setSelectedValueName("");
				if(item.getPartListSecondItems() != null){
					for(MainPartListSecondItem second : item.getPartListSecondItems()){
						second.setSelected(false);
						// Second items of type "1" also have their value emptied.
						if(second.getSecondItemType().equals("1")){
							second.setSecondItemValue("");
						}
					}
				}
			}
		}

		if(mFilterView != null)mFilterView.clearCache();
	}
	
	/**
	 * 清楚排序缓存
	 */
	private void clearSortCache(){
		
		//二级列表下拉箭头设置为灰色
		setSortDrowArrow(mArrowDownGray);
		//排序图标设置为默认图标
		setSortArrow();
	}
	
	private Bitmap getBackGroundImage(){
		int themeId  =  CommonUtils.getThemeIndex(this.getContext());
		// Themes 1 and 4 both use the red arrow, 2 uses green and 3 uses blue; 5 and every other
		// value use the plain arrow.
		switch(themeId ){
			case 1:
				mArrowUp = BitmapFactory.decodeResource(getResources(), R.drawable.search_unfold_red);
				break;
			case 2:
				mArrowUp = BitmapFactory.decodeResource(getResources(), R.drawable.search_unfold_green);
				break;
			case 3:
				mArrowUp = BitmapFactory.decodeResource(getResources(), R.drawable.search_unfold_blue);
				break;
			case 4:
				mArrowUp = BitmapFactory.decodeResource(getResources(), R.drawable.search_unfold_red);
				break;	
			case 5:
				mArrowUp = BitmapFactory.decodeResource(getResources(), R.drawable.search_unfold);
				break;
		    default:
		    	mArrowUp = BitmapFactory.decodeResource(getResources(), R.drawable.search_unfold);
		    	break;
		   }
		return mArrowUp;
	}
	
}
