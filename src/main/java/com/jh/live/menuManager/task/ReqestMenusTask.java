/*
 * Runs one HTTP request as a JHBaseTask: doTask sends mParams to mUrl through the shared web
 * client and keeps the raw response text, and the success or fail hook then hands that text or the
 * error message to the IMenuCallBack, tagged with mType so one callback can tell several requests
 * apart.
 */
package com.jh.live.menuManager.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.menuManager.view.IMenuCallBack;
import com.jh.net.JHHttpClient;

public class ReqestMenusTask extends JHBaseTask {

    private String mMenuResult;
    /**
     * mType is handed back unchanged in both success and fail so the callback knows which request
     * finished.
     */
    private int mType;
    private IMenuCallBack mCallback;
    private String mUrl;
    private String mParams;

    public ReqestMenusTask(IMenuCallBack callback, int type, String url,
                           String params) {
        super();
        this.mCallback = callback;
        this.mType = type;
        this.mUrl = url;
        this.mParams = params;
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            mMenuResult = webClient.request(mUrl, mParams);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(e);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            mCallback.fail(mType, errorMessage);
        }
    }

    @Override
    public void success() {
        super.success();
        if (mCallback != null) {
            mCallback.success(mType, mMenuResult);
        }
    }
}
