/*
 * Holds the state of one store application (per-step completion flags, store id and state, audit
 * failure reason, protocol address and a claim flag) and fetches the application detail from the
 * server. getPresenterCallback casts the presenter's callback into mCallback, and
 * getBusinessApplyDetail queues a task whose result is passed to that callback. The request
 * carries mStoreId, so setStoreId should be called before the task is queued. getTipMessage reads
 * the step flags in a fixed order to pick the prompt that blocks a given step.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IRecruitmentCallback;
import com.jh.live.tasks.GetBusinessReplyDetailTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

/**
 * 招募申请model
 * 
 */
public class RecruitmentModel extends BaseModel {

	/**
	 * Stays null until getPresenterCallback runs. Every task callback checks for null, so results
	 * that arrive before then are dropped without notice.
	 */
	private IRecruitmentCallback mCallback;

	/**
	 * The step flags are compared with 0 in getTipMessage, and 0 matches InfoState.UNFINISHED. As
	 * int fields they start at 0, so every step counts as unfinished until its setter is called.
	 */
	private int businessLicenseInfoStatus; // 营业执照信息
	private int baseInfoStatus; // 门店信息
	private int extInfoStatus; // 门店归类
	private int securityInfoStatus; // 安全检查信息
	private int auditInfoStatus; // 认证信息
	private int liveInfoStatus; // 直播信息

	private String mAuditFailMes; // 审核不通过原因
	private boolean mIsClaim;

	private int mStoreState; // 门店状态
	private String mStoreId; // 门店ID
	private String mProtocolUrl; // 协议url

	public RecruitmentModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IRecruitmentCallback) mBasePresenterCallback;
	}

	/**
	 * 获取门店申请详情
	 */
	public void getBusinessApplyDetail() {
		// The anonymous subclass supplies the store id as the request through initRequest.
		// JHTaskExecutor runs the task, and its success and fail results go to successed and
		// failed.
		GetBusinessReplyDetailTask task = new GetBusinessReplyDetailTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResBusinessReplyDetail>() {

					@Override
					public void success(ResBusinessReplyDetail obj) {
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
			public String initRequest() {
				// Returns the value mStoreId holds when initRequest is invoked, which is null if
				// setStoreId was never called.
				return mStoreId;
			}
		};

		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 设置认证信息
	 */
	public void setAuditInfoStatus(int auditInfoStatus) {
		this.auditInfoStatus = auditInfoStatus;
	}

	/**
	 * 设置营业执照信息
	 */
	public void setBusinessLicenseInfoStatus(int blInfoStatus) {
		businessLicenseInfoStatus = blInfoStatus;

	}

	/**
	 * 设置门店信息
	 */
	public void setBaseInfoStatus(int baseInfoStatus) {
		this.baseInfoStatus = baseInfoStatus;
	}

	/**
	 * 设置门店归类信息
	 */
	public void setExtInfoStatus(int extInfoStatus) {
		this.extInfoStatus = extInfoStatus;
	}

	/**
	 * 设置直播信息
	 */
	public void setLiveInfoStatus(int liveInfoStatus) {
		this.liveInfoStatus = liveInfoStatus;
	}

	/**
	 * 设置安全信息
	 */
	public void setSecurityInfoStatus(int securityInfoStatus) {
		this.securityInfoStatus = securityInfoStatus;
	}

	/**
	 * 根据下标获取tip
	 * 
	 * @param num
	 * @return
	 */
	public String getTipMessage(int num) {
		// An empty string means no earlier step blocks the requested index.
		String message = "";
		// The license step has no index condition, so any index gets this prompt while the flag is
		// 0.
		if (businessLicenseInfoStatus == 0) {
			message = "请先维护经营许可证信息";
		} else if (baseInfoStatus == 0) {
			if (num > 2) {
				message = "请先填写门店信息";
			}
		} else if (extInfoStatus == 0) {
			if (num > 3) {
				message = "请先维护门店归类";
			}
		} else if (securityInfoStatus == 0) {
			if (num > 4) {
				message = "请先维护安全信息";
			}
		} else if (liveInfoStatus == 0) {
			if (num > 5) {
				message = "请先添加直播";
			}
		}
		return message;
	}

	/**
	 * 设置门店id
	 * 
	 * @param storeId
	 */
	public void setStoreId(String storeId) {
		this.mStoreId = storeId;
	}

	/**
	 * 获取门店id
	 * 
	 * @return
	 */
	public String getStoreId() {
		return mStoreId;
	}

	/**
	 * 设置门店状态
	 * 
	 * @param state
	 */
	public void setStoreState(int state) {
		this.mStoreState = state;
	}

	/**
	 * 获取门店状态
	 */
	public int getStoreState() {
		return mStoreState;
	}

	/**
	 * 设置门店审核不通过原因
	 * 
	 * @param auditFailMes
	 */
	public void setAuditMsg(String auditFailMes) {
		this.mAuditFailMes = auditFailMes;
	}

	/**
	 * 获取审核不通过原因
	 * 
	 * @return
	 */
	public String getAuditFailMes() {
		return mAuditFailMes;
	}

	/**
	 * 设置协议地址
	 * 
	 * @param protocolUrl
	 */
	public void setProtocolUrl(String protocolUrl) {
		this.mProtocolUrl = protocolUrl;
	}

	/**
	 * 获取协议地址
	 * 
	 * @return
	 */
	public String getProtocolUrl() {
		return mProtocolUrl;
	}

	public boolean ismIsClaim() {
		return mIsClaim;
	}

	public void setmIsClaim(boolean mIsClaim) {
		this.mIsClaim = mIsClaim;
	}

	/**
	 * 信息完成状态，0：未完成，1：已完成
	 * 
	 */
	public enum InfoState {
		/**
		 * The state codes 0 and 1 match the values held in the step status fields.
		 */
		UNFINISHED(0, "未完成"), COMPLETE(1, "已完成");

		private int state;
		private String value;

		private InfoState(int state, String value) {
			this.value = value;
			this.state = state;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * 通过状态值获取相对应的描述
		 * 
		 * @param state
		 * @return
		 */
		public static String valueOf(int state) {
			// This overloads the enum's built-in valueOf(String). It returns the description for 0
			// or 1 and an empty string for any other code.
			String value = "";
			switch (state) {
			case 0:
				value = UNFINISHED.value;
				break;
			case 1:
				value = COMPLETE.value;
			default:
				break;
			}
			return value;
		}
	}

}
