/*
 * Shows live-store search results by embedding a fragment from the live component, which
 * ImplerControl looks up under the name "ISearchLiveStoreInterface". It uses the same layout as
 * the live search page. onCreate links a SearchLiveStoreModel to its controller. onCreateView
 * inflates the layout and keeps the StateView. getViews adds the component's fragment into
 * template_container or shows the no-data state. setData switches between the no-network state and
 * the content, tracks the inherited mCurrentPage and mTotalPage, and hands parsed store data to
 * the component. pullRefresh, pullUpLoading, setSort and setFilt act only after initSearchView has
 * stored the search view.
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
import com.jh.liveinterface.interfaces.ISearchLiveStoreInterface;
import com.jh.search.controller.SearchLiveStoreFragmentController;
import com.jh.search.model.SearchLiveStoreModel;
import com.jh.search.view.StateView;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.ISearchControlInterface;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

public class JHLiveStoreSerachFragment extends BaseSearchResultFragment implements ISearchControlInterface {
	/**
	 * State overlay found in onCreateView; getViews and setData dereference it, so both rely on
	 * the view existing.
	 */
	private StateView sv_state;
	
	private View mCurrentView;
	private SearchLiveStoreFragmentController mController;
	private SearchLiveStoreModel mModel;
	
	/**
	 * Store fragment built by the component; null when no component exists or it returns none, in
	 * which case no transaction touches it.
	 */
	private Fragment mFragment;
	/**
	 * Null when no live-store component is registered; each call on it sits behind a null check.
	 */
	private ISearchLiveStoreInterface mLiveComInterface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mModel = new SearchLiveStoreModel();
		mController = new SearchLiveStoreFragmentController(getActivity());
		// The model set here is the one setData reads from after the controller parses a result.
		mController.setmIBaseModel(mModel);
	}
	
	/**
	 * 初始化界面组件
	 */
	@Override
	public void getViews() {
		// Runs initTemplateFragemnt, which uses sv_state and therefore needs onCreateView to have
		// run before it.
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
		// The returned object is cast to ISearchLiveStoreInterface; a null result sends
		// initTemplateFragemnt to the no-data branch.
		mLiveComInterface = (ISearchLiveStoreInterface)ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISearchLiveStoreInterface", null);
		if(mLiveComInterface != null){
			sv_state.hideAllView();
			// The component is handed this fragment, whose ISearchControlInterface methods expose
			// paging, sort and filter.
			mFragment = mLiveComInterface.getFragment(this);
			if(mFragment != null){
				FragmentManager fm = this.getChildFragmentManager();
				FragmentTransaction fragemntTransaction = fm.beginTransaction();
				fragemntTransaction.add(R.id.template_container, mFragment);
				// Allowing state loss means a commit after the host saved its state is dropped on
				// restore rather than raising an exception.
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
			// Resetting here keeps the next pull-up request at page 2.
			mCurrentPage = 1;
			mLiveComInterface.clearData();
		}
	}
	/**
	 * mFragment is handed to the hide and show calls of the transaction only when it is
	 * non-null.
	 */
	@Override
	public void setData(SearchEvent event) {
		
		// A transaction is opened and committed on every call, even when mFragment is null and it
		// carries no hide or show.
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
			// On a failed refresh nothing below changes: counters and the component's list keep
			// their values.
			if(event.isSuccess()){
				if(event.getResult() != null &&
						event.getResult().getHead() != null && 
						event.getResult().getHead().getSummary() != null && 
						event.getResult().getHead().getSummary().getPage() != null && 
						!TextUtils.isEmpty(event.getResult().getHead().getSummary().getPage().getPageCount())){
						// For example, a pageCount of "3" gives mTotalPage 3; a missing or empty
						// count leaves the old total.
						mTotalPage = Integer.valueOf(event.getResult().getHead().getSummary().getPage().getPageCount());
				}
				// The old list is cleared before parsing so that refreshed results do not append
				// to earlier pages.
				if(event.isRefresh()){
					mCurrentPage = 1;
					mLiveComInterface.clearData();
				}
				// The refresh flag is passed on to the controller; the boolean says whether the
				// paragraph yielded items in the model.
				boolean isHaveData = mController.parseSearchLiveStoreResult(event.getResult().getParagraph(),event.isRefresh());
				if(isHaveData){
					mLiveComInterface.setData(mModel.getLiveDatas());
				}else{
					// An empty parse hands the component null instead of an empty list.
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
			// The counter goes back to 1 before the search view is asked to reload.
			mCurrentPage = 1;
			mSearchView.PullDownRefresh();
		}
	}

	@Override
	public void pullUpLoading() {
		if(mSearchView != null){
			// Compared with >=. For example, with a total of 3, pages 1 and 2 advance and page 3
			// shows the no-more-data toast.
			if(mCurrentPage >= mTotalPage){
				BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.search_no_more_data));
				if(mLiveComInterface != null){
					mLiveComInterface.noMoreData();
				}
			}else{
				// The counter is advanced before the request, so mCurrentPage names the page in
				// flight; setData rolls it back if that load fails.
				mCurrentPage = mCurrentPage + 1;
				mSearchView.PullUpLoadMore(mCurrentPage);
			}
		}
	}
	
	@Override
	public void setSort(String sort) {
		if(mSearchView != null){
			// Forwarded only once a search view is set; before that, the value is dropped.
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
