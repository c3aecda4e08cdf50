/*
 * Loads the devices of a place from the GetPlaceIntelligentDeviceList endpoint. It takes the same
 * BaseParam<DeviceListParam> request and uses the same ERRMSG text as DeviceListServiceProcessing.
 * Only the endpoint, the result type DeviceStoreListDto and the event onStoreDeviceListFinished
 * differ. getList queues a BaseChangeTask around a fresh processor. The task's releaseRequest
 * fills mResult, and the success or fail hook reports it with code 0 or 1.
 */
package com.jh.device.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.device.net.EventHandler;
import com.jh.device.net.PatrolManagerContants;
import com.jh.device.net.param.BaseParam;
import com.jh.device.net.param.DeviceListParam;
import com.jh.device.net.returndto.DeviceStoreListDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * 获取智能设备列表接口
 */
public class DeviceStoreListServiceProcessing extends PatrolBaseServiceProcessing {

    private static final String ERRMSG = "获取智能设备列表失败";
    /**
     * Set from the parsed reply in releaseRequest and sent out by releaseSuccess. It is null if
     * parsing never ran.
     */
    private DeviceStoreListDto mResult = null;
    private BaseParam<DeviceListParam> experienceReleaseReq;

    private DeviceStoreListServiceProcessing(final BaseParam<DeviceListParam> experienceReleaseReq) {
        super();
        this.experienceReleaseReq = experienceReleaseReq;
    }

    public static void initData(final View view) {
    }

    public static void getList(final BaseParam<DeviceListParam> experienceReleaseReq, final Context mapFragment) {
        // A null context means nothing is queued, so listeners for onStoreDeviceListFinished hear
        // nothing.
        if (mapFragment != null) {
        	DeviceStoreListServiceProcessing serviceProcessing = new DeviceStoreListServiceProcessing(experienceReleaseReq);
            BaseChangeTask task = new BaseChangeTask(mapFragment, serviceProcessing, ERRMSG);
            JHTaskExecutor.getInstance().addTask(task);
        }

    }


    @Override
	public void releaseRequest() {
		JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.GetPlaceIntelligentDeviceList(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			
				mResult =  GsonUtil.parseMessage(result, DeviceStoreListDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// Only this exception type is caught here. Other unchecked errors pass to
			// BaseChangeTask, which maps them to the same ERRMSG.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
    
    @Override
    public void releaseSuccess() {
        EventHandler.notifyEvent(EventHandler.Event.onStoreDeviceListFinished, 0, mResult, this);
    }
    
    @Override
    public void releaseFail(String ex) {
        	// Code 1 with the message tells failure apart from the code 0 success event, which
        	// carries the DeviceStoreListDto.
        	EventHandler.notifyEvent(EventHandler.Event.onStoreDeviceListFinished, 1, ex);
    }

	

   
}
