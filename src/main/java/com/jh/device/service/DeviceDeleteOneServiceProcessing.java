/*
 * Deletes one smart device through the DeleteIntelligentDeviceById endpoint. getDeleteItem wraps
 * the BaseParam<DeviceDeleteOneParam> request in a new processor and queues it inside a
 * BaseChangeTask. That task calls releaseRequest, which sends the JSON body and parses the reply
 * into a BaseReturnDto held in mResult. The outcome goes to listeners as onDeviceDeleteFinished:
 * code 0 carries the result and this processor, and code 1 carries the error message.
 */
package com.jh.device.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.device.net.EventHandler;
import com.jh.device.net.PatrolManagerContants;
import com.jh.device.net.param.BaseParam;
import com.jh.device.net.param.DeviceDeleteOneParam;
import com.jh.device.net.returndto.BaseReturnDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * 删除设备接口
 */
public class DeviceDeleteOneServiceProcessing extends PatrolBaseServiceProcessing {

    private static final String ERRMSG = "删除智能设备失败";
    /**
     * Filled by releaseRequest before the success hook reads it, so releaseSuccess depends on the
     * request having completed first.
     */
    private BaseReturnDto mResult = null;
    private BaseParam<DeviceDeleteOneParam> experienceReleaseReq;

    private DeviceDeleteOneServiceProcessing(final BaseParam<DeviceDeleteOneParam> experienceReleaseReq) {
        super();
        this.experienceReleaseReq = experienceReleaseReq;
    }

    public static void initData(final View view) {
    }

    public static void getDeleteItem(final BaseParam<DeviceDeleteOneParam> experienceReleaseReq, final Context mapFragment) {
        // Without a context no task is queued and no onDeviceDeleteFinished event is sent.
        if (mapFragment != null) {
        	DeviceDeleteOneServiceProcessing serviceProcessing = new DeviceDeleteOneServiceProcessing(experienceReleaseReq);
            BaseChangeTask task = new BaseChangeTask(mapFragment, serviceProcessing, ERRMSG);
            JHTaskExecutor.getInstance().addTask(task);
        }

    }


    @Override
	public void releaseRequest() {
		JHHttpClient client;
		try {
			client = ContextDTO.getWebClient();
			// Anything request or parsing throws must be unchecked, since releaseRequest declares
			// no exceptions. BaseChangeTask turns such errors into ERRMSG.
			String result = client.request(PatrolManagerContants.DeleteIntelligentDeviceById(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
		
				mResult =  GsonUtil.parseMessage(result, BaseReturnDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
    
    @Override
    public void releaseSuccess() {
        EventHandler.notifyEvent(EventHandler.Event.onDeviceDeleteFinished, 0, mResult, this);
    }
    
    @Override
    public void releaseFail(String ex) {
        	// The failure event carries only the message string, so listeners get no BaseReturnDto
        	// here.
        	EventHandler.notifyEvent(EventHandler.Event.onDeviceDeleteFinished, 1, ex);
    }

	

   
}
