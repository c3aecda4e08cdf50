/*
 * Shows mall-channel search results in a GridView inside a pull-to-refresh container, and the
 * class is marked @Deprecated. onCreate builds the model and controller, then a template adapter
 * from the nested factory. That one object is kept both as mTemplateAdapter for layout switching
 * and as mAdapter for grid work, and when it is null, setData does nothing. getViews picks one or
 * two columns from the template configuration, and SearchSingleMulChangeEvent switches between
 * them later. setData ends the refresh indicators, updates the page counters, parses through the
 * controller, and then either shows the no-data layout or binds the adapter.
 */
package com.jh.search.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.base.BaseGridviewForFooterAdapter;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.ISingleMulChange;
import com.jh.goodslisttemplate.interfaces.ITemplateAction;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.search.controller.SearchMallFragmentController;
import com.jh.search.model.SearchMallModel;
import com.jh.search.view.PullToRefreshViewBtp;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.event.SearchSingleMulChangeEvent;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

/**
 * 
 * 商城频道
 *
 */
@Deprecated
public class JHMallSearchFragment extends BaseSearchResultFragment {
	
	/**
	 * True when items use the single-column list layout; set from the template in getViews and
	 * from SearchSingleMulChangeEvent.
	 */
	private boolean isList = false;
	private View mCurrentView;
		
	private GridView gridview_mall;// gridview显示商城频道搜索结果
	
	/**
	 * Parses search paragraphs into mModel and clears them in clearData.
	 */
	private SearchMallFragmentController mController;
	private SearchMallModel mModel;
	
	/**
	 * Same object as mTemplateAdapter, cast to the grid adapter type; a null here disables setData
	 * entirely.
	 */
	private BaseGridviewForFooterAdapter mAdapter;
	private ISingleMulChange mTemplateAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mModel = new SearchMallModel();
		mController = new SearchMallFragmentController(getActivity());
		mController.setmIBaseModel(mModel);
		// The factory can return null when no template type or template component matches, leaving
		// both adapter fields null.
		mTemplateAdapter = SearchGoodsListFactory.getAdapter(mController,mModel);
		mAdapter = (BaseGridviewForFooterAdapter)mTemplateAdapter;
		if(mAdapter != null){
			// Footer support is switched off on the adapter; paging is driven by the
			// pull-to-refresh footer instead.
			mAdapter.setSupportFooter(false);
		}
	}

	/**
	 * 初始化界面组件
	 */
	@Override
	public void getViews() {
		// The views are looked up from mCurrentView, so getViews must run after onCreateView.
		pulltoRefresh_mall = (PullToRefreshViewBtp) mCurrentView.findViewById(R.id.pulltoRefresh_mall);
		gridview_mall = (GridView) mCurrentView.findViewById(R.id.gridview_mall);
		
		TemplateParseXmlUtils parseUtils = new TemplateParseXmlUtils();
		String pageType = parseUtils.getTmeplateByBussiness(TemplateConstants.TEMPLATE);
		// Template type one selects the single-column list layout; any other value, including an
		// empty one, gives two columns.
		if(TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType)){
			isList = true;
			if(mAdapter != null){
				mTemplateAdapter.changeItemLayout(true);
				gridview_mall.setNumColumns(1);
			}
		}else{
			gridview_mall.setNumColumns(2);
		}
		
		// This no-data layout is swapped with the grid container in setData.
		linear_no_data = (LinearLayout) mCurrentView.findViewById(R.id.linear_no_data);
	}
	@Override
	public void setListeners() {
		// Header pulls and footer pulls both call back into this fragment.
		pulltoRefresh_mall.setOnHeaderRefreshListener(this);
		pulltoRefresh_mall.setOnFooterRefreshListener(this);
	}
	@Override
	public void setViews() {
		setNoData();
		// The false arguments are presumably the cleared state of both flags; setData sets
		// setNoAddMore(true) when a load-more finds nothing, and clearData resets it.
		pulltoRefresh_mall.setNoRefresh(false);
		pulltoRefresh_mall.setNoAddMore(false);
	}

	@Override
	public EventControler getEventControler() {
		return EventControler.getDefault();
	}
	
	/**
	 * The first visible position is saved before the column count changes and then restored, so
	 * the grid stays near the same item after switching between list and grid.
	 */
	public void onEventMainThread(SearchSingleMulChangeEvent event){
		this.isList = event.isIslist();
		
		int position = gridview_mall.getFirstVisiblePosition();
		if (this.isList) {
			if(mAdapter != null){
				mTemplateAdapter.changeItemLayout(true);
				gridview_mall.setNumColumns(1);
			}
		} else {
			if(mAdapter != null){
				mTemplateAdapter.changeItemLayout(false);
				gridview_mall.setNumColumns(2);
			}
		}
		// A negative first position is clamped to 0 before setSelection.
		if (position < 0) {
			position = 0;
		}
		gridview_mall.setSelection(position);
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates the layout; child views are found later in getViews.
		mCurrentView = inflater.inflate(R.layout.fragment_jh_mall_search, null);
		return mCurrentView;
	}
	
	@Override
	public IBaseFragmentController getIBaseController() {
		return mController;
	}
	@Override
	public IBaseModel getIBaseModel() {
		return mModel;
	}

	@Override
	public void initSearchView(ISearchView searchView) {
		 mSearchView = searchView;
	}

	@Override
	public void setData(SearchEvent event) {
		if(mAdapter != null){
			// Both refresh indicators are ended first, so the spinner stops even when the event
			// reports failure.
			pulltoRefresh_mall.onHeaderRefreshComplete();
			pulltoRefresh_mall.onFooterRefreshComplete();
			
			if(event.isSuccess()){
				if(event.getResult() != null &&
						event.getResult().getHead() != null && 
						event.getResult().getHead().getSummary() != null && 
						event.getResult().getHead().getSummary().getPage() != null && 
						!TextUtils.isEmpty(event.getResult().getHead().getSummary().getPage().getPageCount())){
						// For example, a pageCount of "4" sets mTotalPage to 4; a null link or
						// empty count keeps the previous total.
						mTotalPage = Integer.valueOf(event.getResult().getHead().getSummary().getPage().getPageCount());
				}
				
				// A refresh restarts paging; the controller receives the same flag when it parses.
				if(event.isRefresh()){
					mCurrentPage = 1;
				}
				
				boolean isHaveData = mController.parseSearchMallResult(event.getResult().getParagraph(),event.isRefresh());
				
				if(!isHaveData){
					if(event.isRefresh()){//刷新时
						// The no-data layout only appears if the adapter is still empty after a
						// refresh that returned nothing.
						if(mAdapter == null || mAdapter.getCount() == 0){
							setNoData();
						}
					}else{//加载更多时
						// An empty load-more result marks the footer as having nothing more to
						// add.
						pulltoRefresh_mall.setNoAddMore(true);
					}
				}else{
					linear_no_data.setVisibility(View.GONE);
					pulltoRefresh_mall.setVisibility(View.VISIBLE);
					// The first successful result binds the adapter; later refreshes bind it
					// again, while load-more only notifies it, so appended items extend the
					// existing grid.
					if(gridview_mall.getAdapter() == null){
						gridview_mall.setAdapter(mAdapter);
					}else{
						if(event.isRefresh()){
							gridview_mall.setAdapter(mAdapter);
						}else{
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	@Override
	public void clearData() {
		// The controller empties its data before the adapter is notified, so the grid redraws with
		// no items.
		mController.clearData();
		setNoData();
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
		// Clears the no-more flag so that a new search can page again.
		pulltoRefresh_mall.setNoAddMore(false);
	}
	
	/**
	 * Builds the goods-list adapter from the SEARCHGOODSLIST template setting and the template
	 * component.
	 */
	private static class SearchGoodsListFactory{
		public static ISingleMulChange getAdapter(SearchMallFragmentController controller,SearchMallModel model){
			ISingleMulChange templateAdapter = null;
			TemplateParseXmlUtils parseUtils = new TemplateParseXmlUtils();
			
			//交互模板判定
			String pageType = parseUtils.getTmeplateByBussiness(TemplateConstants.SEARCHGOODSLIST);
			ITemplateAction iTemplateAction = null;
			// An empty template type, or one other than one or two, leaves iTemplateAction null
			// and the method returns null.
			if(!TextUtils.isEmpty(pageType)){
				if(TemplateConstants.TEMPLATE_TYPE_ONE.equalsIgnoreCase(pageType)){
					iTemplateAction = new SearchGoodsListTemplateImpl(controller,model);
				}else if(TemplateConstants.TEMPLATE_TYPE_TWO.equalsIgnoreCase(pageType)){
					iTemplateAction = new SearchGoodsListByCarTemplateImpl(controller, model);
				}
				
				//模板展示模板判定
				if(iTemplateAction != null){
					// The template component builds the adapter from the business key, the page
					// type and the chosen action object; if the component is missing, no adapter
					// is built.
					IGetTemplateView impl = (IGetTemplateView)ImplerControl.getInstance().getImpl(TemplateConstants.COMPONENT_NAME, "IGetTemplateView", null);
					if(impl != null){
						templateAdapter = impl.getTemplateAdapter(TemplateConstants.SEARCHGOODSLIST, pageType, iTemplateAction);
					}
				}
			}
			return templateAdapter;
		}
	}
}
