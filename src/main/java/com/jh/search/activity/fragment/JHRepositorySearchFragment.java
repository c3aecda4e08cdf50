/*
 * Shows repository search results in a pull-to-refresh grid and opens a detail screen for the
 * tapped item. setData takes each search event, records the page count, and lets the controller
 * parse the paragraph into the model. It then shows the no-data panel, stops further paging, or
 * fills the adapter from the model's list. A tap is routed by media type: audio and video fetch
 * media data through a public component and open the matching player, while other items fetch a
 * news detail through the model and open either a commercia or a news screen. Each target
 * component is looked up at run time through ImplerControl, and a missing player or detail service
 * leads to a not-supported toast.
 */
package com.jh.search.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.commercia.Interface.IOpenInterface;
import com.jh.commercia.constants.CommerciaConstants;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.search.adapter.SearchResultForRepositoryAdapter;
import com.jh.search.controller.SearchRepositoryFragmentController;
import com.jh.search.dto.NewsResultResDTO;
import com.jh.search.dto.NewsResultResDataDTO;
import com.jh.search.model.SearchRepositoryModel;
import com.jh.search.task.callback.IGetNewsResultDetailCallBack;
import com.jh.search.view.PullToRefreshViewBtp;
import com.jh.searchinterface.dto.SearchResultRepositoryContentDTO;
import com.jh.searchinterface.dto.SearchResultRepositoryDTO;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.constants.MVPPublicComponentConstants;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IGetMediaData;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IGetStoryCallBack;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JHRepositorySearchFragment extends BaseSearchResultFragment {

	private View mCurrentView;
	private SearchRepositoryFragmentController mController;
	private SearchRepositoryModel mModel;
	private GridView gridview_repository;
	private SearchResultForRepositoryAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mModel = new SearchRepositoryModel();
		mController = new SearchRepositoryFragmentController(getActivity());
		mController.setmIBaseModel(mModel);
		// Dialog shown by showProgress while audio or video media data is being fetched.
		mDialog = new ProgressDialog(getActivity(), "加载中", true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mCurrentView = inflater.inflate(R.layout.fragment_jh_repository_search,
				null);
		return mCurrentView;
	}

	@Override
	public void getViews() {
		// pulltoRefresh_mall and linear_no_data are assigned here, so setListeners, setViews and
		// setData depend on this having run first.
		pulltoRefresh_mall = (PullToRefreshViewBtp) mCurrentView
				.findViewById(R.id.pulltoRefresh_mall);
		gridview_repository = (GridView) mCurrentView
				.findViewById(R.id.gridview_repository);
		linear_no_data = (LinearLayout) mCurrentView
				.findViewById(R.id.linear_no_data);
	}

	@Override
	public void setListeners() {
		// The fragment itself handles header pulls (refresh) and footer pulls (load more).
		pulltoRefresh_mall.setOnHeaderRefreshListener(this);
		pulltoRefresh_mall.setOnFooterRefreshListener(this);
		gridview_repository.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SearchResultForRepositoryAdapter adapter = (SearchResultForRepositoryAdapter) parent
						.getAdapter();
				SearchResultRepositoryDTO repository = (SearchResultRepositoryDTO) adapter
						.getItem(position);
				SearchResultRepositoryContentDTO content = repository
						.getContent();
				// Media type 0 opens the audio player, 1 the video player and 2 a news or
				// commercia detail; any other type is ignored.
				int mediatype = repository.getMediatype();
				switch (mediatype) {
				case zero:
					goToAudioPlayDetail(repository, content);
					break;
				case one:
					goToVideoPlayDetail(repository, content);
					break;
				case two:
					goToNewsOrCommerciaDetail(repository, content);
					break;
				default:
					break;
				}

			}
		});
	}

	private void goToNewsOrCommerciaDetail(
			final SearchResultRepositoryDTO repository,
			final SearchResultRepositoryContentDTO content) {
		// An order status of 7 opens the commercia detail; every other status opens a news detail.
		if (repository.getOrderstatus() == 7) {
			// 商品
			goToCommerciaDetail(repository, content);
		} else {
			// 文章
			goToNewsDetail(repository, content);
		}
	}

	private void goToCommerciaDetail(final SearchResultRepositoryDTO repository,
			final SearchResultRepositoryContentDTO content) {
		// The commercia component is looked up first, and the detail request keyed by the content
		// id is sent only if that component exists.
		final IOpenInterface open = (IOpenInterface) ImplerControl.getInstance()
				.getImpl(CommerciaConstants.COMPONENTNAME, "IOpenInterface",
						null);
		if (open == null) {
			BaseToastV.getInstance(getActivity()).showToastShort(
					getResources().getString(
							R.string.toast_this_feature_is_not_supported));
		} else {
			mModel.getNewsDetail(getActivity(),
					new IGetNewsResultDetailCallBack<NewsResultResDTO>() {

						@Override
						public void success(NewsResultResDTO results) {
							// The reply can arrive after the fragment has left its activity;
							// returning here avoids starting an activity from a null context.
							if (getActivity() == null) {
								return;
							}
							NewsResultResDataDTO resultDTO = results.getData();
							if (resultDTO == null) {
								BaseToastV
										.getInstance(getActivity())
										.showToastShort("详情数据错误");
								return;
							}
							// The intent carries the detail id from the reply, the fixed source
							// tag fromNote, the title from the tapped item, and the detail and
							// share URLs from the reply.
							Intent intent = open
									.getCommerciaActivityIntent2(
											getActivity(), resultDTO.getId(),
											"fromNote", content.getTitle(),
											resultDTO.getDetailUrl(),
											resultDTO.getShareUrl());
							getActivity().startActivity(intent);
						}

						@Override
						public void fail(String errMsg) {
							BaseToastV.getInstance(getActivity())
									.showToastShort(errMsg);
						}
					}, content.getId());
		}
	}

	private void goToNewsDetail(final SearchResultRepositoryDTO repository,
			final SearchResultRepositoryContentDTO content) {
		final INewsInterface show = (INewsInterface) ImplerControl
				.getInstance().getImpl(NewsConstants.NEWS_COMPONENT_NAME,
						"INewsInterface", null);
		if (show == null) {
			BaseToastV.getInstance(getActivity()).showToastShort(
					getResources().getString(
							R.string.toast_this_feature_is_not_supported));
		} else {
			mModel.getNewsDetail(getActivity(),
					new IGetNewsResultDetailCallBack<NewsResultResDTO>() {

						@Override
						public void success(NewsResultResDTO results) {
							NewsResultResDataDTO resultDTO = results.getData();
							if (resultDTO == null) {
								BaseToastV
										.getInstance(getActivity())
										.showToastShort("详情数据错误");
							} else {
								// Publish time is multiplied by 1000L to give the milliseconds
								// Date expects. For example, 1,600,000,000 becomes
								// 1,600,000,000,000.
								Date date = new Date(
										repository.getPublishtime() * 1000L);
								// Besides the content id and title, the news screen gets the
								// authority group, gold and URLs from the reply, plus the publish
								// method, date and order status from the tapped item.
								show.gotoNewsDetail(getActivity(),
										content.getId(),
										resultDTO.getAuthorityGroup(),
										content.getTitle(),
										resultDTO.getGold(),
										resultDTO.getDetailUrl(),
										resultDTO.getShareUrl(),
										repository.getPublishmethod(), date,
										repository.getOrderstatus());
							}

						}

						@Override
						public void fail(String errMsg) {
							BaseToastV.getInstance(getActivity())
									.showToastShort(errMsg);
						}
					}, content.getId());
		}
	}

	/**
	 * Player control fetched on each audio tap. The success callback reads this field, so a later
	 * tap replaces the instance that callback uses.
	 */
	private IAudioPlayControl audioPlayControl;
	/**
	 * Media type codes compared in the grid's click switch.
	 */
	private static final int zero = 0;
	private static final int one = 1;
	private static final int two = 2;
	private ProgressDialog mDialog;

	/**
	 * 跳转到音频播放界面
	 */
	private void goToAudioPlayDetail(SearchResultRepositoryDTO repository,
			final SearchResultRepositoryContentDTO content) {
		IGetAudioPlayControl iGetAudioPlayControl = (IGetAudioPlayControl) ImplerControl
				.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
						"IGetAudioPlayControl", null);
		if (iGetAudioPlayControl != null) {
			audioPlayControl = iGetAudioPlayControl
					.getControl(getActivity());
		}
		final IStartAudioPlay iStartAudioPlay = (IStartAudioPlay) ImplerControl
				.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
						"IStartAudioPlay", null);
		IGetMediaData iGetMediaData = (IGetMediaData) ImplerControl
				.getInstance().getImpl(MVPPublicComponentConstants.COMPONENT_NAME,
						"IGetMediaData", null);
		
		// The not-supported toast appears when either audio service is missing; the request runs
		// only when both are present.
		if (iGetAudioPlayControl == null || iStartAudioPlay == null) {
			BaseToastV.getInstance(getActivity()).showToastShort(
					getResources().getString(R.string.toast_this_feature_is_not_supported));
		} else if (iGetMediaData != null) {
			// The dialog opens before the request and closes when it answers.
			showProgress();
			// This request runs only when the media component is also found; without it the tap
			// does nothing, with no toast and no dialog.
			iGetMediaData.getMediaData(AppSystem.getInstance().getAppId(),
					content.getId(), new IGetStoryCallBack() {
						
						@Override
						public void success(MediaDTO datas) {
							// The single result is wrapped in a one-element list, so the player
							// gets it both as the current media and as the whole playlist.
							List<MediaDTO> dtos = new ArrayList<MediaDTO>();
							dtos.add(datas);
							hideProgress();
							if (audioPlayControl != null && iStartAudioPlay != null) {
								audioPlayControl
										.setCurrentPlayMedia(datas);
								audioPlayControl.setPlayMedias(dtos);
								iStartAudioPlay.startAudioPlayActivity(getActivity(),
										AudioFrom.FROMSEARCH);
							}
						}
						
						@Override
						public void fail(String errorMsg) {
							// The dialog is dismissed on failure too, and a fixed detail-error
							// toast is shown rather than errorMsg.
							hideProgress();
							BaseToastV.getInstance(getActivity()).showToastShort(
									"详情数据错误");
						}
					});
		}
	}

	private void goToVideoPlayDetail(SearchResultRepositoryDTO repository,
			SearchResultRepositoryContentDTO content) {
		final IVideoPlayControl videoPlayControl = (IVideoPlayControl) ImplerControl
				.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
						"IVideoPlayControl", null);
		final IStartVideoPlayActivity startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl
				.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
						"IStartVideoPlayActivity", null);
		IGetMediaData iGetMediaData = (IGetMediaData) ImplerControl
				.getInstance().getImpl(MVPPublicComponentConstants.COMPONENT_NAME,
						"IGetMediaData", null);
		// The not-supported toast appears when the controller or the starter is missing; only
		// when both exist does the media request go ahead.
		if (videoPlayControl == null || startVideoPlayActivity == null) {
			BaseToastV.getInstance(getActivity()).showToastShort(
					getResources().getString(R.string.toast_this_feature_is_not_supported));
		} else if (iGetMediaData != null) {
			showProgress();
			iGetMediaData.getMediaData(AppSystem.getInstance().getAppId(),
					content.getId(),new IGetStoryCallBack() {
				
				@Override
				public void success(MediaDTO datas) {
					List<MediaDTO> dtos = new ArrayList<MediaDTO>();
					dtos.add(datas);
					// The playlist is set to the single fetched item, then the dialog is dismissed
					// and the player is opened on that item in combine mode.
					if (videoPlayControl != null && startVideoPlayActivity != null) {
						videoPlayControl.setPlayMedias(dtos);
						hideProgress();
						startVideoPlayActivity.startVideoPlayActivity(getActivity(), datas, VideoPlayMode.COMBINE);
					}
				}
				
				@Override
				public void fail(String errorMsg) {
					hideProgress();
					BaseToastV.getInstance(getActivity()).showToastShort(
							"详情数据错误");
				}
			});
		}

	}


	@Override
	public void setViews() {
		// The grid starts out behind the no-data panel, with both pull-to-refresh and load-more
		// enabled.
		setNoData();
		pulltoRefresh_mall.setNoRefresh(false);
		pulltoRefresh_mall.setNoAddMore(false);
	}

	@Override
	public EventControler getEventControler() {
		return null;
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
	public void setData(SearchEvent event) {
		// Both pull indicators are stopped first, so they end even when the event reports failure
		// and the method returns early.
		pulltoRefresh_mall.onHeaderRefreshComplete();
		pulltoRefresh_mall.onFooterRefreshComplete();
		if (!event.isSuccess()) {// 未成功
			return;
		}
		// The page count is read only when every link down to the page object is present and the
		// string is non-empty. For example, a pageCount of "5" sets mTotalPage to 5; otherwise the
		// previous total is kept.
		if (event.getResult() != null && event.getResult().getHead() != null
				&& event.getResult().getHead().getSummary() != null
				&& event.getResult().getHead().getSummary().getPage() != null) {
			if (!TextUtils.isEmpty(event.getResult().getHead().getSummary()
					.getPage().getPageCount())) {
				mTotalPage = Integer.valueOf(event.getResult().getHead()
						.getSummary().getPage().getPageCount());
			}
		}
		if (event.isRefresh()) {// 如果是刷新后台分页变量置为1
			mCurrentPage = 1;
		}

		// The controller parses the result paragraph into the model, is told whether this is a
		// refresh, and reports whether any items came back.
		boolean havaData = mController.parseSearchRepositoryResult(event
				.getResult().getParagraph(), event.isRefresh());
		if (!havaData) {
			// No items on a refresh shows the no-data panel only when the grid is already empty,
			// so earlier results stay visible. No items on a load-more turns off further load-more
			// pulls.
			if (event.isRefresh()) {
				if (mAdapter == null || mAdapter.getCount() == 0) {
					setNoData();
				}
				return;
			} else {
				pulltoRefresh_mall.setNoAddMore(true);
				return;
			}
		} else {// 有数据
			linear_no_data.setVisibility(View.GONE);
			pulltoRefresh_mall.setVisibility(View.VISIBLE);
		}

		// The adapter is created on the first page with data; after that it is given the model's
		// list again through changeDatas.
		if (mAdapter == null) {
			mAdapter = new SearchResultForRepositoryAdapter(
					mModel.getRepositoryDatas(), getActivity());
			gridview_repository.setAdapter(mAdapter);
		} else {
			mAdapter.changeDatas(mModel.getRepositoryDatas());
		}

	}

	@Override
	public void clearData() {
		// Clearing resets the model through the controller, shows the no-data panel, redraws the
		// grid, and re-enables load-more in case an earlier empty page switched it off.
		mController.clearData();
		setNoData();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		pulltoRefresh_mall.setNoAddMore(false);
	}

	@Override
	public void initSearchView(ISearchView searchView) {
		mSearchView = searchView;
	}
	
	public void showProgress() {
		// Both guards make repeated calls harmless: show runs only when the dialog is hidden, and
		// dismiss only when it is showing.
		if(mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
	}
	
	public void hideProgress() {
		if(mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

}
