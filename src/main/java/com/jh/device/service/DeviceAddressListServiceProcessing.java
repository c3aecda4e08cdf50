/*
 * Fetches the list of places where smart devices are located, from the getLiveTitleInfo endpoint.
 * getStorePower puts a fresh processor inside a BaseChangeTask and queues it. releaseRequest
 * stores the parsed DeviceAddressListDto in mResult, which releaseSuccess later sends out under
 * onDeviceAddressListFinished with code 0. On failure, releaseFail sends the same event with code
 * 1 and the message in place of a result.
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
import com.jh.device.net.returndto.DeviceAddressListDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * 设备所在的场所列表接口
 */
public class DeviceAddressListServiceProcessing extends PatrolBaseServiceProcessing {

    private static final String ERRMSG = " 获取智能设备场所失败";
    /**
     * Written only by releaseRequest and read by releaseSuccess. If the request never ran, the
     * success event carries null.
     */
    private DeviceAddressListDto mResult = null;
    private BaseParam<CommonParam> experienceReleaseReq;

    private DeviceAddressListServiceProcessing(final BaseParam<CommonParam> experienceReleaseReq) {
        super();
        this.experienceReleaseReq = experienceReleaseReq;
    }

    public static void initData(final View view) {
    }

    public static void getStorePower(final BaseParam<CommonParam> experienceReleaseReq, final Context mapFragment) {
        // Each call builds its own processor, so two requests in flight never share mResult.
        if (mapFragment != null) {
            DeviceAddressListServiceProcessing serviceProcessing = new DeviceAddressListServiceProcessing(experienceReleaseReq
                    );
            BaseChangeTask task = new BaseChangeTask(mapFragment, serviceProcessing, ERRMSG);
            JHTaskExecutor.getInstance().addTask(task);
        }

    }


    @Override
	public void releaseRequest() {
		JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();
			// The body is GsonUtil's JSON form of the whole BaseParam wrapper, not just the inner
			// CommonParam.
			String result = client.request(PatrolManagerContants.getLiveTitleInfo(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			
				mResult = GsonUtil.parseMessage(result, DeviceAddressListDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// Only ContextDTO.UnInitiateException is caught here. Unchecked failures from the
			// request or from parsing reach BaseChangeTask, which maps them to the same ERRMSG.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
    
    @Override
    public void releaseSuccess() {
        EventHandler.notifyEvent(EventHandler.Event.onDeviceAddressListFinished, 0, mResult, this);
    }
    
    @Override
    public void releaseFail(String ex) {
        	EventHandler.notifyEvent(EventHandler.Event.onDeviceAddressListFinished, 1, ex);
    }

	

   
}
