/*
 * Manages the live-push flow for a patrol through PushLiveModel: getting a push address, reporting
 * push state and reporting push end, plus scale animations for a random-button label. Every
 * request follows the same routing. A successful server result goes to PushLiveView, an
 * unsuccessful one only shows its message as a toast, and a network failure shows a toast and also
 * calls the view's fail method. Results arrive asynchronously through INetworkCallBack.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.presenter;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushEnd;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushPath;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushState;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.mvp.model.PushLiveModel;
import com.jh.precisecontrolcom.randomexamine.mvp.view.PushLiveView;

public class PushLivePresenter {
	private Context mContext;
	private PushLiveModel mPushLiveModel;
	private PushLiveView mPushLiveView;
	
	
	//随机按钮Animation
	private Animation scaleAnimation;
	
	public PushLivePresenter(Context context,PushLiveView pushLiveView) {
		this.mContext = context;
		this.mPushLiveView = pushLiveView;
		mPushLiveModel = new PushLiveModel();
	}
	
	
	/**
	 * 推送直播状态
	 * @param mRespPushPath 推流地址信息
	 * @param patrolId 检查ID
	 */
	public void requestRanPushState(RespPushPath mRespPushPath,String patrolId){
		// Takes a RespPushPath, the type requestRanPushPath hands to the view, together with the
		// patrol id, and passes both to the model after the callback.
		mPushLiveModel.requestRanPushState(mContext, new INetworkCallBack<RespPushState>() {
			
			@Override
			public void success(RespPushState result) {
				boolean isSuccess = result.isSuccess();
				// View calls are null-checked, but toasts are shown even with no view attached.
				if(isSuccess == true){
					if(mPushLiveView != null){
						mPushLiveView.pushStateSuccess(result);					
					}
				}else{
					BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
				}
				
			}
			
			@Override
			public void fail(String errMsg) {
				BaseToastV.getInstance(mContext).showToastShort(errMsg);
				if(mPushLiveView != null){
					mPushLiveView.pushStateFail(errMsg);
				}
				
			}
		},mRespPushPath,patrolId);
	}
	
	/**
	 * 获取推流地址
	 */
	public void requestRanPushPath(){
		// Takes no arguments beyond the context; the model builds the request.
		mPushLiveModel.requestRanPushPath(mContext, new INetworkCallBack<RespPushPath>() {
			
			@Override
			public void success(RespPushPath result) {
				boolean isSuccess = result.isSuccess();
				if(isSuccess == true){
					if(mPushLiveView != null){
						mPushLiveView.pushPathSuccess(result);						
					}
				}else {
					BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
				}
			}
			
			@Override
			public void fail(String errMsg) {
				BaseToastV.getInstance(mContext).showToastShort(errMsg);
				if(mPushLiveView != null){
					mPushLiveView.pushPathFail(errMsg);
				}
			}
		});
	}
	
	
	/**
	 * 推送直播结束
	 * @param pushId
	 */
	public void requestRanPushEnd(String pushId){
		// The push id identifies which push session the model reports as ended.
		mPushLiveModel.requestRanPushEnd(mContext, pushId, new INetworkCallBack<RespPushEnd>() {
			
			@Override
			public void success(RespPushEnd result) {
				boolean isSuccess = result.isSuccess();
				if(isSuccess == true){
					if(mPushLiveView != null){
						mPushLiveView.pushEndSuccess(result);
					}
				}else{
					BaseToastV.getInstance(mContext).showToastShort(result.getMessage());
				}
			}
			
			@Override
			public void fail(String errMsg) {
				BaseToastV.getInstance(mContext).showToastShort(errMsg);
				if(mPushLiveView != null){
					mPushLiveView.pushEndFail(errMsg);	
				}
			}
		});
	}
	
	

	/**
	 * 随机按钮缩小效果图
	 */
	public void scaleRandomButton_shrink(TextView tvRandomText) {
		// Shrinks the label to 90% over 800 ms and holds it there through fill-after.
		scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, tvRandomText.getPivotX(), tvRandomText.getPivotY());
		scaleAnimation.setDuration(800);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillBefore(false);
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setStartOffset(0);
		tvRandomText.startAnimation(scaleAnimation);
	}
	
	/**
	 * 随机按钮循环放弃缩小动画
	 */
	public void scaleRandomButton_round(TextView tvRandomText) {
		// Without fill-after, the label returns to full size when the 300 ms shrink ends.
		scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, tvRandomText.getPivotX(), tvRandomText.getPivotY());
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(false);
		scaleAnimation.setFillBefore(true);
		tvRandomText.startAnimation(scaleAnimation);
	}
	

	/**
	 * 随机按钮 放大获取开始随机效果图
	 */
	public void scaleRandomButton_magnify(TextView tvRandomText) {
		// Start and end scales are both 1.0, so starting it replaces a held shrink and shows the
		// label at full size for 800 ms.
		scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, tvRandomText.getPivotX(), tvRandomText.getPivotY());
		scaleAnimation.setDuration(800);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillBefore(false);
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setStartOffset(0);
		tvRandomText.startAnimation(scaleAnimation);
	}
	
}
