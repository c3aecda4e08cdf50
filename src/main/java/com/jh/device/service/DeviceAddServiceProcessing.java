/*
 * Binds a smart device through the AddOrUpdateIntelligentDeviceInfo endpoint. getStorePower wraps
 * the request in a new processor and a BaseChangeTask and queues that task. The task's doTask
 * calls releaseRequest, which posts the request as JSON and keeps the parsed BaseReturnDto in
 * mResult. releaseSuccess then reports onDeviceAddFinished with code 0 and that result, and
 * releaseFail reports it with code 1 and the failure message.
 */
package com.jh.device.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.device.net.EventHandler;
import com.jh.device.net.PatrolManagerContants;
import com.jh.device.net.param.DeviceAddParamRequest;
import com.jh.device.net.returndto.BaseReturnDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;

/**
 * 添加设备接口
 */
public class DeviceAddServiceProcessing extends PatrolBaseServiceProcessing {

    private static final String ERRMSG = "绑定智能设备失败";
    /**
     * Stays null until releaseRequest parses a response. Each queued task gets its own processor,
     * so this field holds the result of one request only.
     */
    private BaseReturnDto mResult = null;
    private DeviceAddParamRequest experienceReleaseReq;

    private DeviceAddServiceProcessing(final DeviceAddParamRequest experienceReleaseReq) {
        super();
        this.experienceReleaseReq = experienceReleaseReq;
    }

    public static void initData(final View view) {
    }

    public static void getStorePower(final DeviceAddParamRequest experienceReleaseReq, final Context mapFragment) {
        // With a null context nothing is queued, so no onDeviceAddFinished event follows.
        if (mapFragment != null) {
            DeviceAddServiceProcessing serviceProcessing = new DeviceAddServiceProcessing(experienceReleaseReq);
            BaseChangeTask task = new BaseChangeTask(mapFragment, serviceProcessing, ERRMSG);
            JHTaskExecutor.getInstance().addTask(task);
        }

    }

    @Override
    public void releaseRequest() {
        JHHttpClient client;
        try {
            client = ContextDTO.getWebClient();
            String result = client.request(PatrolManagerContants.AddOrUpdateIntelligentDeviceInfo(), GsonUtil.format(experienceReleaseReq));
            System.out.println("执行了,结果为" + result);
            mResult = GsonUtil.parseMessage(result, BaseReturnDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void releaseSuccess() {
        EventHandler.notifyEvent(EventHandler.Event.onDeviceAddFinished, 0, mResult, this);
    }

    @Override
    public void releaseFail(String ex) {
        EventHandler.notifyEvent(EventHandler.Event.onDeviceAddFinished, 1, ex);
    }
}
