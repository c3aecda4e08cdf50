/*
 * Fetches the inspection task list once as a JHBaseTask and reports the outcome through an
 * IPatrolCallBack. doTask checks connectivity, posts the body supplied by the subclass's
 * initRequest, and stores the parsed reply in mResult. success hands that result to the callback,
 * while fail runs the base handling first and then forwards the message. Only doTask sets mResult,
 * so success passes null unless doTask completed.
 */
package com.pelmedor.self.service;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.self.interfaces.IPatrolCallBack;
import com.pelmedor.self.net.PatrolManagerContants;
import com.pelmedor.self.net.returndto.PatrolCheckOptionDto;

public abstract class GetCheckOptionDataTask extends JHBaseTask {
    private static final String ERRMSG = "获取自检自查数据失败";
    private IPatrolCallBack<PatrolCheckOptionDto> mCallback;
    private Context mContext;
    private PatrolCheckOptionDto mResult;

    /**
     * 构造器
     *
     * @param mContext  上下文
     * @param mCallback 回调
     */
    public GetCheckOptionDataTask(Context mContext, IPatrolCallBack<PatrolCheckOptionDto> mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
    }

    /**
     * 具体的逻辑实现
     *
     * @throws JHException
     */
    @Override
    public void doTask() throws JHException {
        // Without a network, the task fails with a fixed message before any client is obtained.
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException("网络异常");
        }
        JHHttpClient client;
        String result;
        try {
            client = ContextDTO.getWebClient();
            result = client.request(PatrolManagerContants.GetComInspectTaskList(), initRequest());
            System.out.println("返回的数据为：" + result);
            mResult = GsonUtil.parseMessage(result, PatrolCheckOptionDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * 成功后实现的后续操作
     */
    @Override
    public void success() {
        // A null callback is allowed; the result is then dropped.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * 失败后实现的后续操作
     *
     * @param errorMessage
     */
    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            mCallback.fail(errorMessage);
        }
    }

    /**
     * @return 获取请求体 对于每次请求的内容不一样，由子类实现
     */
    public abstract String initRequest();

}
