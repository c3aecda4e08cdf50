/*
 * Pages through the category list for one category id: refresh resets to page one, load-more
 * advances the page, and each call queues a GetFenLeiLieBiaoTask whose result goes to the
 * presenter's refresh or load-more callback. The page counter moves before the request is sent.
 * resetPageNum rolls it back when a load-more fails or returns no categories, so the next
 * load-more asks for the same page again.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ILiveListCategoryItemCallback;
import com.jh.live.tasks.GetFenLeiLieBiaoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.requests.ReqFenLeiLieBiaoSubDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;

/**
 * 业态直播列表model层
 *
 */
public class LiveListCategoryItemModel extends BaseModel {
	private ILiveListCategoryItemCallback mCallback;// 回调

	// 列表的id
	private String mCategoryId;// 分类id

	private ResFenLeiLieBiaoDto mDefaultCategorys;// 分类列表
	private int mPageNum = 1;// 当前页数
	private int mPageSize = 10;// 当前页条数

	public LiveListCategoryItemModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		// The presenter callback must implement ILiveListCategoryItemCallback or this cast throws;
		// the task callbacks below call mCallback without a null check.
		mCallback = (ILiveListCategoryItemCallback) mBasePresenterCallback;

	}

	public String getmCategoryId() {
		return mCategoryId;
	}

	public void setmCategoryId(String mCategoryId) {
		this.mCategoryId = mCategoryId;
	}

	public ResFenLeiLieBiaoDto getmDefaultCategorys() {
		return mDefaultCategorys;
	}

	public void setmDefaultCategorys(ResFenLeiLieBiaoDto mDefaultCategorys) {
		this.mDefaultCategorys = mDefaultCategorys;
	}

	/****************************************** 与Presenter交互 Start **************************************/
	/**
	 * 刷新列表
	 */
	public void refreshLiveList() {
		mPageNum = 1;// 把页数从第一页开始
		// The page number is copied into the request as text here, so later changes to mPageNum do
		// not alter a request already built.
		requestData(true, getRequestSubDto());
	}

	/**
	 * 加载更多列表
	 */
	public void loadMoreLiveList() {
		mPageNum++;
		requestData(false, getRequestSubDto());
	}

	/****************************************** 与Presenter交互 End **************************************/

	/**
	 * 获取请求参数
	 *
	 * @return 列表请求参数
	 */
	private ReqFenLeiLieBiaoSubDto getRequestSubDto() {

		ReqFenLeiLieBiaoSubDto subDto = new ReqFenLeiLieBiaoSubDto();
		subDto.setAppId(AppSystem.getInstance().getAppId());
		subDto.setUserId(ContextDTO.getCurrentUserId());
		subDto.setCategoryId(mCategoryId);

		subDto.setPageIndex(String.valueOf(mPageNum));// 由第几页开始
		subDto.setPageSize(String.valueOf(mPageSize));// 获取的条数
		return subDto;
	}

	/**
	 * 获取数据
	 *
	 * @param isRefresh   是否是刷新数据
	 * @param reqSubDto：条件对象
	 */
	private void requestData(final boolean isRefresh, final ReqFenLeiLieBiaoSubDto reqSubDto) {

		GetFenLeiLieBiaoTask getLiveListTask = new GetFenLeiLieBiaoTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResFenLeiLieBiaoDto>() {

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// A failed refresh leaves the page at 1; a failed load-more undoes its
						// increment.
						if (isRefresh) {
							mCallback.refreshListFailed(errMsg, isNoNetWork);
						} else {
							resetPageNum();// 页码重置
							mCallback.loadMoreListFailed(errMsg, isNoNetWork);
						}
					}

					@Override
					public void success(ResFenLeiLieBiaoDto obj) {
						if (isRefresh) {
							mCallback.refreshListSuccessed(obj);
						} else {
							// A missing or empty page counts as the end of the list: loading page
							// 4 that returns nothing sets the counter back to 3, and the empty
							// result is still passed on.
							if (obj == null || obj.getLiveCategorys() == null||obj.getLiveCategorys().size()==0) {
								resetPageNum();// 页码重置
							}
                            mCallback.loadMoreListSuccessed(obj);
						}
					}
				}) {// 回调接口

			@Override
			public ReqFenLeiLieBiaoDto initRequest() {
				ReqFenLeiLieBiaoDto mReqDTO = new ReqFenLeiLieBiaoDto();
				mReqDTO.setGetLiveCategorysNewDTO(reqSubDto);
				return mReqDTO;
			}
		};

		JHTaskExecutor.getInstance().addTask(getLiveListTask);
	}

	/**
	 * 重置页码
	 */
	private void resetPageNum() {
		// Never goes below 1, so a rollback from page 1 stays at 1.
		mPageNum--;
		if (mPageNum <= 0) {
			mPageNum = 1;
		}
	}
}
