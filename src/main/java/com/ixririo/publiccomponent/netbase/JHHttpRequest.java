/*
 * Performs one HTTP request on whichever thread runs it and reports to a JHResponseHandler: a
 * start message, then the response body, then a finish message. On failure, a finish message comes
 * before the failure message. The web client comes from ContextDTO. A set interrupt flag before or
 * after the call suppresses the request or its response. Every handler call is guarded, so a null
 * handler is allowed.
 */
package com.ixririo.publiccomponent.netbase;

import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.ixririo.publiccomponent.util.LogUtils;

import java.io.IOException;
import java.util.HashMap;

public class JHHttpRequest implements Runnable {

    private final String url;
    private final HashMap<String, String> headers;
    private final String params;
    private final JHResponseHandler responseHandler;
    private JHHttpClient client;

    public JHHttpRequest(String url, HashMap<String, String> headers, String params,
                         JHResponseHandler responseHandler) {
        this.url = url;
        this.params = params;
        this.responseHandler = responseHandler;
        this.headers = headers;
    }

    @Override
    public void run() {

        try {
            if (responseHandler != null) {
                responseHandler.sendStartMessage();
            }

            makeRequest();

            if (responseHandler != null) {
                responseHandler.sendFinishMessage();
            }
        } catch (IOException e) {
            if (responseHandler != null) {
                responseHandler.sendFinishMessage();
                responseHandler.sendFailureMessage(e, (String) null);
            }
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            if (responseHandler != null) {
                responseHandler.sendFinishMessage();
                responseHandler.sendFailureMessage(new JHException("网络请求失败"), (String) null);
            }
        } catch (JHException e) {
            // 重新登录
            e.printStackTrace();
            boolean isSuccess = reLoginAndRequest();
            if (isSuccess) {
                if (responseHandler != null) {
                    responseHandler.sendFinishMessage();
                }
            }

            if (responseHandler != null) {
                responseHandler.sendFinishMessage();
                responseHandler.sendFailureMessage(e, (String) null);
            }
        }

    }

    private void makeRequest()
            throws IOException, ContextDTO.UnInitiateException, JHException {
        if (!Thread.currentThread().isInterrupted()) {
            client = ContextDTO.getWebClient();
            if (headers != null) {
                client.setHeaders(headers);
            }
            LogUtils.getInst().logD("BBSAPI", "request params ==== " + params);
            // Blocks until the server answers; an IOException or JHException thrown here skips the
            // response message.
            String response = client.request(url, params);
            LogUtils.getInst().logD("BBSAPI", "response ==== " + response);
            // If the thread was interrupted during the call the response is dropped, and the
            // handler then gets only the finish message.
            if (!Thread.currentThread().isInterrupted())
                if (responseHandler != null) {
                    responseHandler.sendResponseMessage(response);
                }
        }
    }

    /**
     * Always returns false, so a JHException is reported as a failure and the request is not
     * retried.
     */
    private boolean reLoginAndRequest() {
        // 当前不设计自动免登陆。所以免登陆操作将被阻断
        return false;

    }
}
