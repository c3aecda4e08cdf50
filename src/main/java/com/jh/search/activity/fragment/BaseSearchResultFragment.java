package com.jh.search.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.framework.interfaces.InitViews;
import com.jh.search.view.PullToRefreshViewBtp;
import com.jh.searchinterface.interfaces.IBaseSearchResultFragment;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

/**
 * Result page of one search type. Like the framework's screens, onCreate hands getIBaseModel() to
 * getIBaseController() and registers the page on getEventControler() (when it gives one); once
 * its view exists getViews, setViews and setListeners run. Pulling down asks the search view for
 * the first page, pulling up for the next one until mTotalPage.
 */
public abstract class BaseSearchResultFragment extends IBaseSearchResultFragment implements InitViews,
		PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener {

	protected ISearchView mSearchView;
	protected int mCurrentPage = 1;
	protected int mTotalPage = Integer.MAX_VALUE;
	protected PullToRefreshViewBtp pulltoRefresh_mall;
	protected LinearLayout linear_no_data;
	private IBaseFragmentController controller;
	private EventControler eventControler;

	public IBaseModel getIBaseModel() {
		return null;
	}

	public IBaseFragmentController getIBaseController() {
		return null;
	}

	/** The bus the page's onEvent methods listen on; null for none. */
	public EventControler getEventControler() {
		return null;
	}

	@Override
	public void getViews() {
	}

	@Override
	public void setViews() {
	}

	@Override
	public void setListeners() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = getIBaseController();
		if (controller != null) {
			controller.setmIBaseModel(getIBaseModel());
			controller.onFragmentCreateBefore(savedInstanceState);
		}
		eventControler = getEventControler();
		if (eventControler != null) {
			eventControler.register(this);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getViews();
		setViews();
		setListeners();
	}

	@Override
	public void onDestroy() {
		if (controller != null) {
			controller.onFragmentDestroyBefore();
		}
		if (eventControler != null) {
			eventControler.unregister(this);
		}
		super.onDestroy();
	}

	/** 无数据: the list gives way to the no-data view. */
	public void setNoData() {
		if (pulltoRefresh_mall != null) {
			pulltoRefresh_mall.setVisibility(View.GONE);
		}
		if (linear_no_data != null) {
			linear_no_data.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHeaderRefresh(com.jh.qgp.view.PullToRefreshViewBtp view) {
		if (mSearchView != null) {
			mCurrentPage = 1;
			mSearchView.PullDownRefresh();
		}
	}

	@Override
	public void onFooterRefresh(com.jh.qgp.view.PullToRefreshViewBtp view) {
		if (mSearchView == null) {
			return;
		}
		if (mCurrentPage >= mTotalPage) {
			BaseToastV.getInstance(getActivity()).showToastShort(getString(R.string.search_no_more_data));
			view.onFooterRefreshComplete();
		} else {
			mCurrentPage = mCurrentPage + 1;
			mSearchView.PullUpLoadMore(mCurrentPage);
		}
	}
}
