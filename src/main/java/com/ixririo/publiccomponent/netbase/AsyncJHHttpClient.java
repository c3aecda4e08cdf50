/*
 * Sends HTTP posts off the caller's thread by wrapping each request and its handler in a
 * JHHttpRequest and submitting it to a pool, so post returns at once and results arrive only
 * through the handler.
 */
package com.ixririo.publiccomponent.netbase;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class AsyncJHHttpClient {

    private ThreadPoolExecutor threadPool;

    public AsyncJHHttpClient() {
        // A cached pool creates threads as needed and reuses idle ones, so concurrent posts do not
        // wait behind each other.
        this.threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    }

    public void post(String uriRequest, HashMap<String, String> headers, String params,
                     JHResponseHandler responseHandler) {
        sendRequest(uriRequest, headers, params, responseHandler);
    }

    private void sendRequest(String uriRequest, HashMap<String, String> headers, String params,
                             JHResponseHandler responseHandler) {
        threadPool.submit(new JHHttpRequest(uriRequest, headers, params, responseHandler));
    }

}
