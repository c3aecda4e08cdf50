/*
 * Fetches the list of branch-office types as a background task and announces the result through
 * EventOldHandler. getStoreListInfo queues a task built around a new instance that holds the
 * request parameter. releaseRequest serialises requestParam with Gson, posts it to the store-type
 * list address and parses the reply into a ReturnStoreTypeDto. Success sends that object with code
 * 0 under onStorePowTypeChanged, and failure sends the error message with code 1 under the same
 * event.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.CommonParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnStoreTypeDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 选择分局
 *
 */
public class PatrolStoreTypeServiceProcessing extends PatrolBaseServiceProcessing {

    /**
     * Serves as the task's failure text and as the message of the exception thrown when the web
     * client is missing.
     */
    private static final String ERRMSG = "选择分局数据获取失败";

    /**
     * 请求参数
     */
    private PatrolBaseOutParam<CommonParam> requestParam;

    /**
     * 返回参数对象
     */
    private ReturnStoreTypeDto mResult = null;

    /**
     * Private, so getStoreListInfo is the only way to create and queue a request.
     */
    private PatrolStoreTypeServiceProcessing(PatrolBaseOutParam<CommonParam> requestParam) {
        this.requestParam = requestParam;
    }

    public static void initData(View view) {

    }
    /**
     * 获取分局种类列表
     */
    public static void getStoreListInfo(PatrolBaseOutParam<CommonParam> requestParam, PatrolStoreChoicesFragment mapFragment) {
        // A null fragment silently skips the request; the task's context is the fragment's host
        // activity.
        if (mapFragment != null) {
            PatrolStoreTypeServiceProcessing ts = new PatrolStoreTypeServiceProcessing(requestParam);
            PatrolBaseChangeTask bct = new PatrolBaseChangeTask(mapFragment.getActivity(), ts, ERRMSG);
            JHTaskExecutor.getInstance().addTask(bct);
        }
    }

    @Override
    public void releaseRequest() {
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String res = webClient.request(PatrolManagerContants.getPatrolStoreTypeList(), GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + res);
            mResult = GsonUtil.parseMessage(res, ReturnStoreTypeDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only a missing web client is converted here; network or parse errors are not caught
            // in this method.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void releaseSuccess() {
        // Listeners must read the result from the event, because mResult is set only after
        // releaseRequest completes.
        EventOldHandler.notifyEvent(EventOldHandler.Event.onStorePowTypeChanged, 0, mResult, this);
    }

    @Override
    public void releaseFail(String errorMessage) {
        EventOldHandler.notifyEvent(EventOldHandler.Event.onStorePowTypeChanged, 1, errorMessage);
    }
}
