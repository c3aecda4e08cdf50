package com.jh.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.CollectService;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.collect.db.task.bean.CollectUpLoadContentBase;
import com.jh.common.collect.db.task.bean.locationinfo.UpLoadDataForLocationContentAi;
import com.jh.common.collect.db.task.bean.locationinfo.UpLoadDataForLocationContentBody;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;

/**
 * 定位采集：每次位置更新记入采集库，距上次上传满一个周期时启动位置上传
 */
public class JHLocationService implements LocationListener {
	/**
	 * 定位更新距离(米)
	 */
	public static int mDistance = 100;
	/**
	 * Stored locations are uploaded at most once per this many milliseconds.
	 */
	private static final long UPLOAD_CYCLE = 10 * 60 * 1000;
	private Context context;

	public JHLocationService(Context context) {
		this.context = context;
	}

	@Override
	public void onLocationChanged(final Location location) {
		// The database write runs off the main thread that delivers the update.
		JHTaskExecutor.getInstance().addTask(new DelayTask() {
			@Override
			public void doTask() throws JHException {
				CollectDBHelper.getInstance(context).insertLocationInfo(getLocationInfo(location));
				if (System.currentTimeMillis() - CollectConfig.getLastUploadLocation() >= UPLOAD_CYCLE) {
					CollectService.startCollectService(context, CollectDBHelper.UploadInfoType.location);
				}
			}
		});
	}

	private UpLoadDataForLocationContentBody getLocationInfo(Location location) {
		UpLoadDataForLocationContentBody body = new UpLoadDataForLocationContentBody();
		UpLoadDataForLocationContentAi ai = new UpLoadDataForLocationContentAi();
		ai.setLongitude(String.valueOf(location.getLongitude()));
		ai.setLatitude(String.valueOf(location.getLatitude()));
		ai.setProvider(location.getProvider());
		body.setAi(ai);
		CollectUpLoadContentBase bi = new CollectUpLoadContentBase();
		bi.setAppid(AppSystem.getInstance().getAppId());
		bi.setSessionid(CollectConfig.getInstanceId());
		String recoredtime = "" + location.getTime();
		bi.setRecoredtime(recoredtime);
		String userid = ILoginService.getIntance().getLoginUserId();
		bi.setUserid(userid);
		bi.setRealuserid(ILoginService.getIntance().isUserLogin() ? userid : "");
		bi.setMsgid(userid + recoredtime);
		body.setBi(bi);
		return body;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
