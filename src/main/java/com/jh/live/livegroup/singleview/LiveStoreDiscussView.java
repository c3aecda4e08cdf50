/*
 * Shows a store's comments. The four-argument constructor inflates a LiveStoreDetailCommentView
 * and requests the comments for the store id. A success, a failure and an unsuccessful reply all
 * reach setData, which gives the comment view the store's identity and then the result, or null.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.LayoutInflater;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.CommonHttpTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveDetailCommentDto;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.LiveStoreDetailCommentView;
import com.pelmedor.commonlib.R;

public class LiveStoreDiscussView extends ALiveStoreView {
	private Context context;
	private String storeId;
	private LiveStoreDetailCommentView lsd_evaluateview;
	private CommonHttpTask task;
	private LiveStoreDetailModel mModel;
	public LiveStoreDiscussView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Fields must be set before getData, since the request uses storeId and setData reads mModel.
	 */
	public LiveStoreDiscussView(Context context,LiveStoreDetailModel mModel,int h,int type) {
		this(context);
		storeId = mModel.getStoreId();
		hight = h;
		this.type = type;
		this.mModel = mModel;
		initView();
		getData();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.livestore_discussview, this, true);
		lsd_evaluateview = (LiveStoreDetailCommentView) findViewById(R.id.lsd_evaluateview);
	}

	@Override
	public void onViewCreate() {
	}

	@Override
	public void onViewResume() {
	}

	@Override
	public void onViewStop() {
	}

	@Override
	public void onViewDestory() {
		// Cancels the in-flight comment request so its callback does not reach a destroyed view.
		if (task != null) {
			task.cancleTask();
		}
	}
	/**
	 * Unlike refrushData, this method does not cancel an earlier task before replacing the
	 * reference.
	 */
	public void getData() {

		task = HttpUtil.getHttpData(new HttpUtil.Requst(storeId),
				HttpUtils.getLiveStoreDiscuss(),
				new ICallBack<ResLiveDetailCommentDto>() {
					@Override
					public void success(ResLiveDetailCommentDto obj) {
						if (obj != null && obj.isIsSuccess()) {
							setData(obj);
						} else {
							setData(null);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						setData(null);
					}
				}, ResLiveDetailCommentDto.class);
	}

	public void setData(ResLiveDetailCommentDto obj) {
		// Store identity is set before the result so the comment view has it even when the result
		// is null.
		lsd_evaluateview.setData(mModel.getAppId(), mModel.getStoreId(), mModel.getShopAppId(), mModel.getStoreName(), mModel.getStoreIcon());
		lsd_evaluateview.getLiveCommentSuccessed(obj);
	}

    @Override
    public void refrushData() {
        super.refrushData();
        // Each refresh cancels the previous task before replacing the task reference.
        if (task != null) {
            task.cancleTask();
        }
        getData();
    }

}
