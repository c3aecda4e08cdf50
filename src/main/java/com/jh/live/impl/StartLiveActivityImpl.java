/*
 * Turns clicks from the news and template components into navigation into the live module, and it
 * also serves as the callback for the data request a click starts. Among the INewsInterface
 * methods, only newsClickEvent does work; getCommentsRedPoint returns false and the others are
 * empty. A click carries a JSON string that is parsed into a LiveEquipmentDto. A new instance
 * holding that dto is given to LiveListRequestPresenter as its callback. The success method that
 * receives the result opens LiveListActivity, LiveDetailActivity or LiveDetailH5Activity from the
 * application context, and a failure shows a toast.
 */
package com.jh.live.impl;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.activitys.LiveListActivity;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.personals.LiveListRequestPresenter;
import com.jh.live.personals.callbacks.ILiveRequestCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jh.util.GsonUtil;

import java.util.Date;

public class StartLiveActivityImpl implements INewsInterface, ILiveRequestCallback {

	/**
	 * Set only on the per-click instances created in newsClickEvent. It is null on the instance
	 * that receives the click itself.
	 */
	private LiveEquipmentDto mDto;
	@Override
	public boolean getCommentsRedPoint(Context context, String userId) {
		return false;
	}

	@Override
	public void gotoNewsComment(Context context) {

	}

	@Override
	public void gotoNewsDetail(Context context, String newsId, String group,
			String title, String gold, String detailUrl,
			String shareUrl, int publishMethod, Date publishTime, int newsType) {

	}

	@Override
	public void gotoNewsPublish(Context context) {

	}

	@Override
	public void gotoNewsSearch(Context context) {


	}

	@Override
	public void gotoUploadChromeClient(Context context, CusTomTable customTable) {

	}

	@Override
	public void newsClickEvent(ClickEvent clickEvent) {
		// The cast happens before the try block, so only parsing and presenter errors are caught
		// below.
		String equipment = (String) clickEvent.getObject();
		try {
			// The parsed equipment is kept in a field of a per-click callback because the success
			// callbacks need it after the asynchronous request returns.
			LiveEquipmentDto dto = GsonUtil.parseMessage(equipment,
					LiveEquipmentDto.class);

			// A payload that parses to null starts no request.
			if(dto!=null) {
				// The per-click object is the callback, so exactly one of the request*Successed methods or
				// fail() is invoked with the result.
				StartLiveActivityImpl callback = new StartLiveActivityImpl();
				callback.mDto = dto;
				LiveListRequestPresenter presenter = new LiveListRequestPresenter(clickEvent.getContext(),dto.getEquipmentType(),dto.getEquipmentId(), callback, dto.getAppId());
				presenter.requestLiveData();
			}
		}catch (Exception e){
			// Errors are only printed, and the user gets no toast.
			e.printStackTrace();

		}


	}

	@Override
	public void newsTurnViewClickEvent(TurnViewClickEvent clickEvent) {

	}

	@Override
	public void fail(String errMsg, boolean isNoNetWork) {
		// The application context is used because the callback object holds no Activity.
		// isNoNetWork does not change the message.
		BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(errMsg);
	}

	@Override
	public void requestFenLeiLieBiaoSuccessed(ResFenLeiLieBiaoDto fenLeiLieBiaoDto) {
		// A null result opens nothing.
		if(fenLeiLieBiaoDto!=null) {
			Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveListActivity.class);
			intent.putExtra("LiveEquipmentDto", mDto);
			intent.putExtra("ResFenLeiLieBiaoDto", fenLeiLieBiaoDto);
			// A start from the application context rather than an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppSystem.getInstance().getContext().startActivity(intent);
		}
	}

	@Override
	public void requestYeQianYeSuccessed(ResYeQianYeDto yeQianYeDto) {
		// Same as the list case above, except the result is put under the "ResYeQianYeDto" extra
		// key.
		if(yeQianYeDto!=null) {
			Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveListActivity.class);
			intent.putExtra("LiveEquipmentDto", mDto);
			intent.putExtra("ResYeQianYeDto", yeQianYeDto);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppSystem.getInstance().getContext().startActivity(intent);
		}
	}

	@Override
	public void requestSheBeiLieBiaoSuccessed(ResSheBeiLieBiaoDto sheBeiLieBiaoDto) {
		if(sheBeiLieBiaoDto!=null) {
			// With live details: integrated player or H5 page depending on live type; otherwise show the list
			if(sheBeiLieBiaoDto.getfLiveDetail()!=null) {
				// The live type decides between the integrated native player and the H5 detail
				// page.
				if(LivePlayerFactory.isIntegrateLiveComponent(sheBeiLieBiaoDto.getfLiveDetail().getLiveType())){
					// The host app id is the default, and it is replaced by the app id of the
					// first live source when the source list is not empty.
					String appId =  AppSystem.getInstance().getAppId();
					if(sheBeiLieBiaoDto.getLiveSources() != null && !sheBeiLieBiaoDto.getLiveSources().getLiveSources().isEmpty()) {
						appId = sheBeiLieBiaoDto.getLiveSources().getLiveSources().get(0).getAppId();
					}
					LiveDetailActivity.startActivity(AppSystem.getInstance().getContext(), sheBeiLieBiaoDto.getfLiveDetail().getLiveType(),sheBeiLieBiaoDto.getfLiveDetail().getLiveId(),"",mDto.getEquipmentId(),appId,sheBeiLieBiaoDto.getfLiveDetail().getLiveName(),sheBeiLieBiaoDto.getfLiveDetail().getLiveKeys(),sheBeiLieBiaoDto.getfLiveDetail().getDefPicUrl());
				}else{
					String appId =  AppSystem.getInstance().getAppId();
					if(sheBeiLieBiaoDto.getLiveSources() != null && !sheBeiLieBiaoDto.getLiveSources().getLiveSources().isEmpty()) {
						appId = sheBeiLieBiaoDto.getLiveSources().getLiveSources().get(0).getAppId();
					}
					LiveDetailH5Activity.startActivity(AppSystem.getInstance().getContext(), sheBeiLieBiaoDto.getfLiveDetail().getLiveName(),sheBeiLieBiaoDto.getfLiveDetail().getLiveId(),mDto.getEquipmentId(),appId);
				}
			}else{
				// Without live details, the list screen is opened with the live sources instead.
				Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveListActivity.class);
				intent.putExtra("LiveEquipmentDto", mDto);
				intent.putExtra("ResLiveSourcesDto",sheBeiLieBiaoDto.getLiveSources());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppSystem.getInstance().getContext().startActivity(intent);
			}
		}
	}
}
