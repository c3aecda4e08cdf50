/*
 * Holds a store's extended business info (category selections, restaurant size, takeaway and
 * delivery flags) and moves it between the presenter and the server. getBusinessExInfo queues a
 * load task whose result first rebuilds the restaurant-size options, then merges categories and
 * flags into the fields. Setters and addCategory/removeCategory then edit those fields, and
 * submitExInfo queues a task that reads them when it builds its request. Both tasks report back
 * only through the callback that getPresenterCallback installs.
 */
package com.jh.live.storeenter.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.req.ReqBusniessBaseInfo;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessExInfo;
import com.jh.live.storeenter.dto.resp.ResBusinessCategory;
import com.jh.live.storeenter.dto.resp.ResBusinessStoreSizeTypes;
import com.jh.live.storeenter.dto.resp.ResBusniessExInfo;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.storeenter.presenter.callback.IStoreExInfoCallback;
import com.jh.live.storeenter.task.GetBusinessExInfoTask;
import com.jh.live.storeenter.task.SubmitBusinessExInfoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;
import java.util.List;

public class StoreExInfoModel extends BaseModel {

	private String mStoreId;
	private int mStoreState;// 门店状态，随请求提交
	private int mStoreStateReal;// 门店真实状况，由 getStoreState 返回

	private String mDistrictCode;
	/**
	 * Replaced as a whole by setCategorys; the selection itself is tracked separately in
	 * mCategoryIds.
	 */
	private List<ResBusinessCategory> mCategoryTags = new ArrayList<ResBusinessCategory>();

	private int mRestaurSize = 0;// 餐厅规模
	private int mBusNet = 0;// 是否已上线外卖，1：是
	private int mCollDistr = 0;// 收货是否已绑定配送（0：否，1：是）
	private String moduleId;// 功能模块ID
	private String cooperlayOutId;
	
	private String mOperItem;// 修改经营项目

	/**
	 * Category codes sent on submit: seeded from checked tags by setCategorys, then edited by
	 * addCategory/removeCategory, which lock on this list.
	 */
	private List<String> mCategoryIds = new ArrayList<String>();
	private List<String> bindStoreId=new ArrayList<>();

	private IStoreExInfoCallback mCallback;
	/**
	 * Options list rebuilt on every successful load; getRestaurSizeDatas hands out this same
	 * instance, so callers see it cleared and refilled.
	 */
	private ArrayList<DataModel> restaurSizeDatas = new ArrayList<DataModel>();

	public StoreExInfoModel(IBasePresenterCallback pCallback) {
		super(pCallback);
		mStoreId = "00000000-0000-0000-0000-000000000000";
		mBusNet = 0;
		mCollDistr = 0;
	}

	@Override
	public void getPresenterCallback() {
		// Until this runs mCallback stays null, and every task handler below then skips its
		// callback, so results are silently dropped.
		mCallback = (IStoreExInfoCallback) mBasePresenterCallback;
	}

	public void setStoreId(String storeId) {
		mStoreId = storeId;
	}

	/**
	 * Both fields get the same value here; only mStoreState goes into requests, while
	 * getStoreState reads mStoreStateReal.
	 */
	public void setStoreState(int storeState) {
		mStoreStateReal = storeState;
		this.mStoreState = storeState;
	}
	
	public void setBindStoreId(List<String> list){
		bindStoreId = list;
	}

	/**
	 * Categories merge only when the response has at least one; the three numeric fields are
	 * overwritten from the response every time.
	 */
	private void setData(ResBusniessExInfo obj) {
		if (obj != null && obj.getCategories() != null
				&& obj.getCategories().size() > 0) {
			setCategorys(obj.getCategories());
		}
		mRestaurSize = obj.getRestaurSize();
		mBusNet = obj.getBusNet();
		mCollDistr = obj.getCollDistr();
	}

	private void reGroupData(ResBusniessExInfo obj) {
		// Clearing first means a response with a null or empty size list leaves no options at all.
		restaurSizeDatas.clear();
		if (obj != null && obj.getRestList() != null
				&& obj.getRestList().size() > 0) {
			List<ResBusinessStoreSizeTypes> list = obj.getRestList();
			for (ResBusinessStoreSizeTypes temp : list) {
				DataModel dataModel = new DataModel();
				// Keys and values are turned into strings, e.g. key 2 becomes code "2".
				dataModel.setCode(String.valueOf(temp.getKey()));
				dataModel.setName(String.valueOf(temp.getValue()));
				restaurSizeDatas.add(dataModel);
			}
		}
	}

	public ArrayList<DataModel> getRestaurSizeDatas() {
		return restaurSizeDatas;
	}

	public void setCategorys(List<ResBusinessCategory> categoryTags) {
		mCategoryTags = categoryTags;
		// Codes are appended, never cleared: with ids [A] and tags A and B checked, C unchecked,
		// the result is [A, B].
		for (ResBusinessCategory resBusinessCategory : categoryTags) {
			if (resBusinessCategory.getIsChecked() == 1
					&& !mCategoryIds.contains(resBusinessCategory
							.getCategoryCode())) {
				mCategoryIds.add(resBusinessCategory.getCategoryCode());
			}
		}
	}

	public List<ResBusinessCategory> getCategoryTags() {
		return mCategoryTags;
	}

	public void removeCategory(String categoryCode) {
		synchronized (mCategoryIds) {
			// List.remove(Object) drops only the first matching code; an absent code changes
			// nothing.
			mCategoryIds.remove(categoryCode);
		}
	}

	public void addCategory(String categoryCode) {
		synchronized (mCategoryIds) {
			// No duplicate check here, so adding a code twice needs two removals.
			mCategoryIds.add(categoryCode);
		}
	}

	public List<String> getCategoryIds() {
		return mCategoryIds;
	}

	public void setDistrictCode(String districtCode) {
		this.mDistrictCode = districtCode;
	}

	public String getDistrictCode() {
		return mDistrictCode;
	}

	public void setRestaurSize(int restaurSize) {
		this.mRestaurSize = restaurSize;
	}

	public int getRestaurSize() {
		return mRestaurSize;
	}

	public void setBusNet(boolean isOpen) {
		this.mBusNet = isOpen ? 1 : 0;
	}

	public boolean getBusNet() {
		// Any stored value other than 1, such as 2 from the server, reads as false.
		return this.mBusNet == 1 ? true : false;
	}

	public void setCollDistr(boolean isOpen) {
		this.mCollDistr = isOpen ? 1 : 0;
	}

	public boolean getCollDistr() {
		return this.mCollDistr == 1 ? true : false;
	}

	public int getStoreState() {
		return mStoreStateReal;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getCooperlayOutId() {
		return cooperlayOutId;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public void setOperItem(String operItem) {
		this.mOperItem=operItem;
		
	}

	public void getBusinessExInfo() {
		GetBusinessExInfoTask task = new GetBusinessExInfoTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResBusniessExInfo>() {

					@Override
					public void success(ResBusniessExInfo obj) {
						// Size options and fields are updated before the presenter is told, so it
						// can read them from the getters inside successed.
						reGroupData(obj);
						setData(obj);
						if (mCallback != null) {
							mCallback.successed(obj);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.failed(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public ReqBusniessBaseInfo initRequest() {
				ReqBusniessBaseInfo req = new ReqBusniessBaseInfo();
				req.setStoreId(mStoreId);
				req.setStoreStatus(mStoreState);
				req.setAppId(AppSystem.getInstance().getAppId());
				req.setUserId(ContextDTO.getCurrentUserId());
				return req;
			}

		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void submitExInfo() {
		SubmitBusinessExInfoTask task = new SubmitBusinessExInfoTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<StoreExInfoRes>() {

					@Override
					public void success(StoreExInfoRes obj) {
						if (mCallback != null) {
							mCallback.submitSuccessed(obj);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mCallback != null) {
							mCallback.submitFailed(errMsg, isNoNetWork);
						}
					}
				}) {

			@Override
			public ReqSubmitBusinessExInfo initRequest() {
				ReqSubmitBusinessExInfo req = new ReqSubmitBusinessExInfo();
				req.setAppId(AppSystem.getInstance().getAppId());
				// Sends the selection list held in mCategoryIds together with the flags in their
				// 0/1 form.
				req.setCategories(mCategoryIds);
				req.setStoreId(mStoreId);
				req.setStoreStatus(mStoreState);
				req.setAppName(AppSystem.getInstance().getAPPName());
				req.setCooperlayOutId(cooperlayOutId);
				req.setModuleId(moduleId);
				req.setUserId(ContextDTO.getCurrentUserId());
				req.setRestaurSize(mRestaurSize);
				req.setBusNet(mBusNet);
				req.setCollDistr(mCollDistr);
				req.setOperItem(mOperItem);
				req.setBindStoreId(bindStoreId);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	};
}
