/*
 * Loads the smart-device list from the GetIntelligentDeviceList endpoint. getList creates a
 * processor for the BaseParam<DeviceListParam> request and hands it to JHTaskExecutor inside a
 * BaseChangeTask. When the task runs, releaseRequest sends the JSON request and parses the reply
 * into a DeviceListDto kept in mResult. releaseSuccess then fires onDeviceListFinished with code 0
 * and that list, and releaseFail fires it with code 1 and the message.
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
import com.jh.device.net.returndto.DeviceListDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * 设备列表信息请求
 */
public class DeviceListServiceProcessing extends PatrolBaseServiceProcessing {

    private static final String ERRMSG = "获取智能设备列表失败";
    /**
     * Holds the parsed list for one request. It stays null until releaseRequest finishes parsing.
     */
    private DeviceListDto mResult = null;
    private BaseParam<DeviceListParam> experienceReleaseReq;

    private DeviceListServiceProcessing(final BaseParam<DeviceListParam> experienceReleaseReq) {
        super();
        this.experienceReleaseReq = experienceReleaseReq;
    }

    public static void initData(final View view) {
    }

    public static void getList(final BaseParam<DeviceListParam> experienceReleaseReq, final Context mapFragment) {
        // Skipped entirely for a null context, so the caller receives no event at all.
        if (mapFragment != null) {
        	DeviceListServiceProcessing serviceProcessing = new DeviceListServiceProcessing(experienceReleaseReq);
            BaseChangeTask task = new BaseChangeTask(mapFragment, serviceProcessing, ERRMSG);
            JHTaskExecutor.getInstance().addTask(task);
        }

    }


    @Override
	public void releaseRequest() {
		JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.GetIntelligentDeviceList(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
		
				mResult =  GsonUtil.parseMessage(result, DeviceListDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// A missing web client surfaces as JHException with ERRMSG, the same text
			// BaseChangeTask uses for any other failure of this request.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
    
    @Override
    public void releaseSuccess() {
        EventHandler.notifyEvent(EventHandler.Event.onDeviceListFinished, 0, mResult, this);
    }
    
    @Override
    public void releaseFail(String ex) {
        	EventHandler.notifyEvent(EventHandler.Event.onDeviceListFinished, 1, ex);
    }

	

   
}
