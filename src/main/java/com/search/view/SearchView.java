/*
 * Search results list that pages with pull-to-refresh and opens a detail screen for a tapped
 * result. Header and footer pulls ask the ISearchView host to reload or to load a given page.
 * Results come in through setData, which parses them into the shared model through the controller,
 * updates the adapter and the empty panel, and reports through IResultCallBack whether anything
 * was found. mCurrentPage and mTotalPage are shared between the pull handlers and setData. A tap
 * is routed by media type to an audio, video, news or commercial detail. Each is looked up as a
 * component at the time of the tap and shown as unsupported when absent.
 */
package com.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.commercia.Interface.IOpenInterface;
import com.jh.commercia.constants.CommerciaConstants;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.searchinterface.dto.SearchResultRepositoryContentDTO;
import com.jh.searchinterface.dto.SearchResultRepositoryDTO;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.IResultCallBack;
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
import com.search.adapter.SearchResultForRepositoryAdapter;
import com.search.callback.IGetNewsResultDetailCallBack;
import com.search.controller.SearchRepositoryFragmentController;
import com.search.controller.SearchRepositoryModel;
import com.search.dto.NewsResultResDTO;
import com.search.dto.NewsResultResDataDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchView extends LinearLayout implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView pulltoRefresh_mall;
	private Bitmap mArrowUp;
	private ProgressDialog mDialog;
	/**
	 * One-based page last requested; header pulls and refresh results reset it to 1, and footer
	 * pulls advance it.
	 */
	protected int mCurrentPage = 1;
	/**
	 * Page count from the last result that reported one; until then it stays at Integer.MAX_VALUE,
	 * so footer pulls keep loading.
	 */
	protected int mTotalPage = Integer.MAX_VALUE;
	private ListView gridview_repository;
	private LinearLayout linear_no_data;
	private SearchResultForRepositoryAdapter mAdapter;
	private SearchRepositoryFragmentController mController;
	private SearchRepositoryModel mModel;
	private ISearchView mISearchView;
	private IResultCallBack mIResultCallBack;
	/**
	 * Kept from the last audio tap so the media-fetch callback can use it after the fetch returns.
	 */
	private IAudioPlayControl audioPlayControl;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchView(Context context) {
		super(context);
		initView(context);
	}

	public SearchView(Context context, ISearchView mISearchView,
			IResultCallBack mIResultCallBack) {
		super(context);
		this.mIResultCallBack = mIResultCallBack;
		this.mISearchView = mISearchView;
		initView(context);
	}

	/**
	 * Inflates the layout into this view and wires both pull listeners to this class. It also
	 * gives the controller the same model whose repository list the adapter later shows.
	 */
	private void initView(Context context) {
		View.inflate(getContext(), R.layout.view_search, this);
		pulltoRefresh_mall = (PullToRefreshView) findViewById(R.id.pulltoRefresh_mall);
		pulltoRefresh_mall.setNoRefresh(false);
		pulltoRefresh_mall.setOnHeaderRefreshListener(this);
		pulltoRefresh_mall.setOnFooterRefreshListener(this);
		linear_no_data = (LinearLayout) findViewById(R.id.linear_no_data);
		mModel = new SearchRepositoryModel();
		gridview_repository = (ListView) findViewById(R.id.gridview_repository);
		mController = new SearchRepositoryFragmentController(context);
		mController.setmIBaseModel(mModel);
		mDialog = new ProgressDialog(context, "加载中", true);
		setListener();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Restarts from page 1 before asking the host to reload, so the next footer pull asks for
		// page 2.
		mCurrentPage = 1;
		mISearchView.PullDownRefresh();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Paging stops once the page reaches or passes the count. For example, with a page count
		// of 3, page 3 shows the no-more-data toast, and so does a lower count reported later.
		if (mCurrentPage >= mTotalPage) {
			BaseToastV
					.getInstance(getContext())
					.showToastShort(
							getContext().getResources().getString(
									R.string.search_no_more_data));
			pulltoRefresh_mall
					.onFooterRefreshComplete(-12);
		} else {
			// The page number is raised before the request, e.g. from 1 to 2, and the new number
			// is what the host receives.
			mCurrentPage++;
			mISearchView.PullUpLoadMore(mCurrentPage);
		}
	}

	private void setListener() {
		// set click listener for gridview
		gridview_repository.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Time of the last accepted tap; starting at zero lets the first tap through.
			private long lastTime;

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Taps within two seconds of the last accepted one are dropped. E.g. taps at 0 ms
				// and 1500 ms open one detail; a third at 2100 ms opens another, since the dropped
				// tap did not move lastTime.
				if ((System.currentTimeMillis() - lastTime) < 2000) {
					return;
				}
				lastTime = System.currentTimeMillis();

				SearchResultForRepositoryAdapter adapter = (SearchResultForRepositoryAdapter) parent
						.getAdapter();
				SearchResultRepositoryDTO dto = (SearchResultRepositoryDTO) adapter
						.getItem(position);

				SearchResultRepositoryContentDTO content = dto.getContent();

				// Type 0 opens audio, 1 video and 2 news or commercial content; any other type
				// does nothing.
				int mediatype = dto.getMediatype();
				switch (mediatype) {
				case 0:
					goToAudioPlayDetail(dto, content);
					break;
				case 1:
					goToVideoPlayDetail(dto, content);
					break;
				case 2:
					goToNewsOrCommerciaDetail(dto, content);
					break;

				default:
					break;
				}

			}

		});
	}

	/**
	 * Looks up the video control, the player-screen starter and the media fetcher. The media for
	 * the content id is loaded behind the progress dialog, becomes the only entry of the play
	 * list, and is then played in combined mode.
	 */
	private void goToVideoPlayDetail(SearchResultRepositoryDTO dto,
			final SearchResultRepositoryContentDTO content) {
		final IVideoPlayControl videoPlayControl = (IVideoPlayControl) ImplerControl
				.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
						"IVideoPlayControl", null);
		final IStartVideoPlayActivity startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl
				.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
						"IStartVideoPlayActivity", null);
		final IGetMediaData iGetMediaData = (IGetMediaData) ImplerControl
				.getInstance().getImpl(
						MVPPublicComponentConstants.COMPONENT_NAME,
						"IGetMediaData", null);

		// The "not supported" toast appears when either video component is missing; media is
		// fetched only when both are present.
		if (videoPlayControl == null || startVideoPlayActivity == null) {
			BaseToastV
					.getInstance(getContext())
					.showToastShort(
							getResources()
									.getString(
											R.string.toast_this_feature_is_not_supported));
		} else if (iGetMediaData != null) {
			showProgress();
			iGetMediaData.getMediaData(AppSystem.getInstance().getAppId(),
					content.getId(), new IGetStoryCallBack() {

						@Override
						public void success(MediaDTO dto) {
							List<MediaDTO> dtos = new ArrayList<MediaDTO>();
							dtos.add(dto);
							if (videoPlayControl != null
									&& startVideoPlayActivity != null) {
								videoPlayControl.setPlayMedias(dtos);
								hideProgress();
								startVideoPlayActivity
										.startVideoPlayActivity(getContext(),
												dto, VideoPlayMode.COMBINE);
							}

						}

						@Override
						public void fail(String errorMsg) {
							// A failed fetch hides the dialog and shows a fixed detail-error toast
							// rather than errorMsg.
							hideProgress();
							BaseToastV.getInstance(getContext()).showToastShort(
									"详情数据错误");

						}

					});
		}
	}

	/**
	 * Fetches the detail record for the content id through the model. When the record has data, it
	 * opens the news component's detail screen with fields taken from the record, the search
	 * result and its content.
	 */
	private void goToNewsDetail(final SearchResultRepositoryDTO dto,
			final SearchResultRepositoryContentDTO content) {
		final INewsInterface show = (INewsInterface) ImplerControl
				.getInstance().getImpl(NewsConstants.NEWS_COMPONENT_NAME,
						"INewsInterface", null);
		if (show == null) {
			BaseToastV
					.getInstance(getContext())
					.showToastShort(
							getResources()
									.getString(
											R.string.toast_this_feature_is_not_supported));
		} else {
			mModel.getNewsDetail(getContext(),
					new IGetNewsResultDetailCallBack<NewsResultResDTO>() {

						@Override
						public void success(NewsResultResDTO result) {
							NewsResultResDataDTO data = result.getData();
							// A reply without a data block gets the detail-error toast and opens
							// nothing.
							if (data == null) {
								BaseToastV.getInstance(getContext())
										.showToastShort("详情数据错误");
							} else {
								// Publish time is multiplied by 1000, treating it as seconds; e.g.
								// 60 becomes a Date 60000 ms after the epoch.
								Date publishTime = new Date(
										dto.getPublishtime() * 1000L);
								String title = content.getTitle();
								// Removes opening font tags of any class and closing font tags
								// while keeping the text between them. A null title throws inside
								// the try and is passed on as null.
								try {
									title = title.replaceAll(
											"<font class=\".*?\">", "");
									title = title.replaceAll("</font>", "");
								} catch (Exception e) {
									e.printStackTrace();
								}
								show.gotoNewsDetail(getContext(),
										content.getId(),
										data.getAuthorityGroup(), title,
										data.getGold(), data.getDetailUrl(),
										data.getShareUrl(),
										dto.getPublishmethod(), publishTime,
										dto.getOrderstatus());
							}
						}

						@Override
						public void fail(String errMsg) {
							// The error text from the detail request is shown as given.
							BaseToastV.getInstance(getContext()).showToastShort(
									errMsg);
						}
					}, content.getId());
		}
	}

	private void goToNewsOrCommerciaDetail(SearchResultRepositoryDTO dto,
			SearchResultRepositoryContentDTO content) {
		// Results with order status 7 open as a commercial detail, all others as news.
		if (dto.getOrderstatus() == 7) {
			goToCommerciaDetail(dto, content);
		} else {
			goToNewsDetail(dto, content);
		}
	}

	/**
	 * Fetches the same detail record as the news path. It then asks the commercial component for
	 * an intent built from the record's id and URLs and the content title, with "fromNote" as the
	 * source.
	 */
	private void goToCommerciaDetail(final SearchResultRepositoryDTO dto,
			final SearchResultRepositoryContentDTO content) {
		final IOpenInterface open = (IOpenInterface) ImplerControl
				.getInstance().getImpl(CommerciaConstants.COMPONENTNAME,
						"IOpenInterface", null);
		if (open == null) {
			BaseToastV
					.getInstance(getContext())
					.showToastShort(
							getResources()
									.getString(
											R.string.toast_this_feature_is_not_supported));
		} else {
			mModel.getNewsDetail(getContext(),
					new IGetNewsResultDetailCallBack<NewsResultResDTO>() {

						@Override
						public void success(NewsResultResDTO result) {
							NewsResultResDataDTO data = result.getData();
							if (data == null) {
								BaseToastV.getInstance(getContext())
										.showToastShort("详情数据错误");
							} else {
								Context context = getContext();
								// The intent builder takes an Activity, so when this view's
								// context is not one, nothing is opened.
								if (context instanceof Activity) {
									Activity activity = (Activity) context;
									Intent intent = open
											.getCommerciaActivityIntent2(
													activity, data.getId(),
													"fromNote",
													content.getTitle(),
													data.getDetailUrl(),
													data.getShareUrl());
									getContext().startActivity(intent);
								}
							}
						}

						@Override
						public void fail(String errMsg) {
							BaseToastV.getInstance(getContext()).showToastShort(
									errMsg);
						}
					}, content.getId());
		}
	}

	/**
	 * Empties the parsed results, switches to the no-data panel, and refreshes any adapter so the
	 * list shows empty. It also lets footer pulls load more again.
	 */
	public void clearData() {
		mController.clearData();
		setNoData();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		pulltoRefresh_mall.setNoAddMore(false);
	}

	public void setData(SearchEvent event) {
		// Always stops the header spinner, even when the event reports failure. A failed load-more
		// steps the page number back and stops the footer spinner.
		pulltoRefresh_mall.onHeaderRefreshComplete();
		if (event.isSuccess()) {
			if (event.getResult() != null
					&& event.getResult().getHead() != null
					&& event.getResult().getHead().getSummary() != null
					&& event.getResult().getHead().getSummary().getPage() != null
					&& !TextUtils.isEmpty(event.getResult().getHead()
							.getSummary().getPage().getPageCount())) {

				// E.g. a page count of "3" sets mTotalPage to 3; when any link in the chain is
				// missing or the count is empty, the previous value stays.
				mTotalPage = Integer.valueOf(event.getResult().getHead()
						.getSummary().getPage().getPageCount());
			}

			if (event.isRefresh()) {
				mCurrentPage = 1;
			}

			// The boolean says whether this page brought any items; the refresh flag is passed on
			// to the controller along with the result paragraph.
			boolean isHaveData = mController.parseSearchRepositoryResult(event
					.getResult().getParagraph(), event.isRefresh());

			if (!isHaveData) {
				if (event.isRefresh()) {
					// An empty refresh shows the no-data panel only when nothing is listed yet, so
					// an existing list stays visible; the host still hears false.
					if (mAdapter == null || mAdapter.getCount() == 0) {
						setNoData();
					}
					mIResultCallBack.callback(false);
				} else {
					// An empty load-more turns off further loading at the footer instead of
					// showing the empty panel.
					pulltoRefresh_mall.setNoAddMore(true);
					pulltoRefresh_mall
							.onFooterRefreshComplete(-12);
				}
			} else {
				mIResultCallBack.callback(true);
				linear_no_data.setVisibility(View.GONE);
				pulltoRefresh_mall.setVisibility(View.VISIBLE);
				// The adapter is created on the first result with data and bound to the model's
				// list. Later results hand it the current list and close the footer spinner.
				if (mAdapter == null) {
					mAdapter = new SearchResultForRepositoryAdapter(
							mModel.getRepositoryDatas(), getContext());
					gridview_repository.setAdapter(mAdapter);
				} else {
					mAdapter.changeDatas(mModel.getRepositoryDatas());
					pulltoRefresh_mall
							.onFooterRefreshComplete(-10);
				}
			}

		} else if (!event.isRefresh()) {
			mCurrentPage--;
			pulltoRefresh_mall.onFooterRefreshComplete(-10);
		}
	}

	/**
	 * Hides the whole pull-to-refresh list and shows the empty panel; a successful setData with
	 * data swaps them back.
	 */
	public void setNoData() {
		pulltoRefresh_mall.setVisibility(View.GONE);
		linear_no_data.setVisibility(View.VISIBLE);
	}

	/**
	 * Works like the video path, but the play control comes from a getter component. On success
	 * the fetched media becomes both the current item and the single-item play list, and the
	 * player screen opens marked as coming from search.
	 */
	private void goToAudioPlayDetail(final SearchResultRepositoryDTO dto,
			final SearchResultRepositoryContentDTO content) {
		final IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl
				.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
						"IGetAudioPlayControl", null);
		// When the getter is missing, audioPlayControl keeps its earlier value, but that case ends
		// at the unsupported toast below.
		if (getPlayControl != null) {
			audioPlayControl = getPlayControl.getControl(getContext());
		}
		final IStartAudioPlay startAudioPlay = (IStartAudioPlay) ImplerControl
				.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
						"IStartAudioPlay", null);
		final IGetMediaData iGetMediaData = (IGetMediaData) ImplerControl
				.getInstance().getImpl(
						MVPPublicComponentConstants.COMPONENT_NAME,
						"IGetMediaData", null);
		// The "not supported" toast appears when either audio component is missing; media is
		// fetched only when both are present.
		if (getPlayControl == null || startAudioPlay == null) {
			BaseToastV
					.getInstance(getContext())
					.showToastShort(
							getResources()
									.getString(
											R.string.toast_this_feature_is_not_supported));
		} else if (iGetMediaData != null) {
			showProgress();
			iGetMediaData.getMediaData(AppSystem.getInstance().getAppId(),
					content.getId(), new IGetStoryCallBack() {

						@Override
						public void success(MediaDTO dto) {
							List<MediaDTO> dtos = new ArrayList<MediaDTO>();
							dtos.add(dto);
							// The dialog is hidden before the controls are checked, so it closes
							// even if playback does not start.
							hideProgress();
							if (audioPlayControl != null
									&& startAudioPlay != null) {
								audioPlayControl.setCurrentPlayMedia(dto);
								audioPlayControl.setPlayMedias(dtos);
								startAudioPlay.startAudioPlayActivity(
										getContext(),
										AudioFrom.FROMSEARCH);
							}

						}

						@Override
						public void fail(String errorMsg) {
							hideProgress();
							BaseToastV.getInstance(getContext()).showToastShort(
									"详情数据错误");

						}
					});
		}
	}

	public void showProgress() {
		// The isShowing checks make a second show or hide call do nothing.
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
	}

	public void hideProgress() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

}
