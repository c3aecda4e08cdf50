/*
 * Shows live search results by embedding a fragment from a separately registered live component,
 * which ImplerControl looks up under the name "ISearchLiveInterface". onCreate pairs a
 * SearchLiveModel with a SearchLiveFragmentController. onCreateView inflates the layout and finds
 * the StateView. getViews then embeds the component's fragment, or shows the no-data state when no
 * component is found. Each SearchEvent given to setData toggles the no-network state, updates the
 * inherited page counters and passes the parsed results to the component; paging, sort and filter
 * requests go out through mSearchView, which initSearchView must set first.
 */
package com.jh.search.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.ISearchLiveInterface;
import com.jh.search.controller.SearchLiveFragmentController;
import com.jh.search.model.SearchLiveModel;
import com.jh.search.view.StateView;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.ISearchControlInterface;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

public class JHLiveSerachFragment extends BaseSearchResultFragment implements ISearchControlInterface {
	/**
	 * Overlay for the no-data and no-network states; it is assigned in onCreateView, so getViews
	 * and setData must run after the view is inflated.
	 */
	private StateView sv_state;
	
	private View mCurrentView;
	private SearchLiveFragmentController mController;
	private SearchLiveModel mModel;
	
	/**
	 * Fragment returned by the live component; stays null when no component is found or the
	 * component returns none.
	 */
	private Fragment mFragment;
	/**
	 * Null when ImplerControl finds no implementation; every use of it is guarded, so the fragment
	 * then only shows its state view.
	 */
	private ISearchLiveInterface mLiveComInterface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mModel = new SearchLiveModel();
		mController = new SearchLiveFragmentController(getActivity());
		// The controller writes parsed results into this model, and setData later reads them back
		// through getLiveDatas.
		mController.setmIBaseModel(mModel);
	}
	
	/**
	 * 初始化界面组件
	 */
	@Override
	public void getViews() {
		// Needs sv_state, so it depends on onCreateView having already run.
		initTemplateFragemnt();
	}
	@Override
	public void setListeners() {}
	@Override
	public void setViews() {}

	@Override
	public EventControler getEventControler() {
		return EventControler.getDefault();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mCurrentView = inflater.inflate(R.layout.fragment_jh_live_search, null);
		sv_state = (StateView)mCurrentView.findViewById(R.id.sv_state);
		return mCurrentView;
	}
	
	/**
	 * 初始化直播Fragemnt
	 */
	private void initTemplateFragemnt(){
		// Looks up the live component's search implementation by component constant and interface
		// name, casting the returned object to ISearchLiveInterface.
		mLiveComInterface = (ISearchLiveInterface)ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,"ISearchLiveInterface",null);
		if(mLiveComInterface != null){
			sv_state.hideAllView();
			// The component receives this fragment, which implements ISearchControlInterface, when
			// it builds its own fragment.
			mFragment = mLiveComInterface.getFragment(this);
			if(mFragment != null){
				FragmentManager fm = this.getChildFragmentManager();
				FragmentTransaction fragemntTransaction = fm.beginTransaction();
				fragemntTransaction.add(R.id.template_container, mFragment);
				// The commit goes ahead even if the host state was already saved; the transaction
				// can then be lost on restore instead of throwing.
				fragemntTransaction.commitAllowingStateLoss();
			}
		}else{
			sv_state.setNoDataShow(false);
		}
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
	public void clearData() {
		if(mLiveComInterface != null){
			// With the counter back at 1, the next load-more requests page 2.
			mCurrentPage = 1;
			mLiveComInterface.clearData();
		}
	}
	/**
	 * Hide and show are skipped when initTemplateFragemnt left mFragment null.
	 */
	@Override
	public void setData(SearchEvent event) {
		
		// The hide or show transaction is committed on every event, before and regardless of
		// whether the result is used.
		FragmentManager fm = this.getChildFragmentManager();
		FragmentTransaction fragemntTransaction = fm.beginTransaction();
		if(event.isNoNet()){
			sv_state.setNoNetWorkShow(false);
			if(mFragment != null){
				fragemntTransaction.hide(mFragment);
			}
		}else{
			sv_state.hideAllView();
			if(mFragment != null){
				fragemntTransaction.show(mFragment);
			}
		}
		fragemntTransaction.commitAllowingStateLoss();
		
		if(mLiveComInterface != null){
			// A failed refresh leaves the counters and the component's list untouched.
			if(event.isSuccess()){
				if(event.getResult() != null &&
						event.getResult().getHead() != null && 
						event.getResult().getHead().getSummary() != null && 
						event.getResult().getHead().getSummary().getPage() != null && 
						!TextUtils.isEmpty(event.getResult().getHead().getSummary().getPage().getPageCount())){
						// For example, a pageCount of "5" sets mTotalPage to 5; if any link in the
						// chain is null or the string is empty, the previous total is kept.
						mTotalPage = Integer.valueOf(event.getResult().getHead().getSummary().getPage().getPageCount());
				}
				// Clearing the component's list first makes a refresh replace results instead of
				// appending to them.
				if(event.isRefresh()){
					mCurrentPage = 1;
					mLiveComInterface.clearData();
				}
				// The controller is told whether this is a refresh and reports whether the
				// paragraph held any items; the model is only read when it did.
				boolean isHaveData = mController.parseSearchLiveResult(event.getResult().getParagraph(),event.isRefresh());
				if(isHaveData){
					mLiveComInterface.setData(mModel.getLiveDatas());
				}else{
					// When parsing finds nothing, the component receives null instead of the
					// model's list.
					mLiveComInterface.setData(null);
				}
			}else if(!event.isRefresh()){
				// A failed load-more steps the page number back and stops the footer.
				mCurrentPage--;
				mLiveComInterface.noMoreData();
			}
		}
	}

	@Override
	public void pullRefresh() {
		if(mSearchView != null){
			// The counter is reset before the search view reloads from the first page.
			mCurrentPage = 1;
			mSearchView.PullDownRefresh();
		}
	}

	@Override
	public void pullUpLoading() {
		if(mSearchView != null){
			// Loading stops once the page counter reaches or passes the total.
			if(mCurrentPage >= mTotalPage){
				BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.search_no_more_data));
				if(mLiveComInterface != null){
					mLiveComInterface.noMoreData();
				}
			}else{
				// For example, at page 2 of 5 the counter becomes 3 and page 3 is requested; if
				// that load fails, setData steps it back to 2.
				mCurrentPage = mCurrentPage + 1;
				mSearchView.PullUpLoadMore(mCurrentPage);
			}
		}
	}
	
	@Override
	public void setSort(String sort) {
		if(mSearchView != null){
			// Sort and filter values are forwarded unchanged and are ignored until initSearchView
			// has set mSearchView.
			mSearchView.setSort(sort);
		}
	}

	@Override
	public void setFilt(String filt) {
		if(mSearchView != null){
			mSearchView.setFilt(filt);
		}
	}


	

}
