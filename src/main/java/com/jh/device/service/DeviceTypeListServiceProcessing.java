/*
 * Fetches the list of device types from the GetDeviceTypeList endpoint. getStorePower queues a
 * BaseChangeTask that wraps a new processor holding the BaseParam<CommonParam> request.
 * releaseRequest sends that request as JSON and stores the parsed DeviceTypeListDto in mResult.
 * releaseSuccess then reports onDeviceTypeListFinished with code 0, the list and this processor,
 * and releaseFail reports it with code 1 and the message.
 */
package com.jh.device.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.device.net.EventHandler;
import com.jh.device.net.PatrolManagerContants;
import com.jh.device.net.param.BaseParam;
import com.jh.device.net.param.CommonParam;
import com.jh.device.net.returndto.DeviceTypeListDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * 设备类型列表接口
 */
public class DeviceTypeListServiceProcessing extends PatrolBaseServiceProcessing {

    private static final String ERRMSG = "获取执法权限失败";
    /**
     * Shared only between releaseRequest, which writes it, and releaseSuccess, which reads it.
     * Each queued task has its own copy.
     */
    private DeviceTypeListDto mResult = null;
    private BaseParam<CommonParam> experienceReleaseReq;

    private DeviceTypeListServiceProcessing(final BaseParam<CommonParam> experienceReleaseReq) {
        super();
        this.experienceReleaseReq = experienceReleaseReq;
    }

    public static void initData(final View view) {
    }

    public static void getStorePower(final BaseParam<CommonParam> experienceReleaseReq, final Context mapFragment) {
        // A null context skips the request, so no onDeviceTypeListFinished event is sent.
        if (mapFragment != null) {
        	DeviceTypeListServiceProcessing serviceProcessing = new DeviceTypeListServiceProcessing(experienceReleaseReq);
            BaseChangeTask task = new BaseChangeTask(mapFragment, serviceProcessing, ERRMSG);
            JHTaskExecutor.getInstance().addTask(task);
        }

    }


    @Override
	public void releaseRequest() {
		JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.GetDeviceTypeList(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			
				mResult = GsonUtil.parseMessage(result, DeviceTypeListDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// The uninitialised-client case becomes JHException with ERRMSG. BaseChangeTask throws
			// it again with that same ERRMSG.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
    
    @Override
    public void releaseSuccess() {
        EventHandler.notifyEvent(EventHandler.Event.onDeviceTypeListFinished, 0, mResult, this);
    }
    
    @Override
    public void releaseFail(String ex) {
        	EventHandler.notifyEvent(EventHandler.Event.onDeviceTypeListFinished, 1, ex);
    }

	

   
}
