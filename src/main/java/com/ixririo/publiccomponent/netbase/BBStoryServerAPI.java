/*
 * Base for one server call. Subclasses supply the relative URL, the request body and the parsing,
 * and the defaults give a JSON POST with an empty body. The absolute URL joins the relative path
 * to one of two configured base addresses, chosen by the training flag. A
 * BBStoryHttpResponseHandler registers itself on the instance, and BBStoryRestClient then reads
 * the URL, body, type and handler from it to send the call.
 */
package com.ixririo.publiccomponent.netbase;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.util.LogUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BBStoryServerAPI {
    public static final int COOKIE_FORBIDDEN = 0;
    public static final int COOKIE_PREFERED = 1;
    public static final int COOKIE_REQUIRED = 2;

    public static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    public static final int HTTP_REQUEST_TYPE_GET = 1;
    public static final int HTTP_REQUEST_TYPE_POST = 2;
    public static final int HTTP_REQUEST_TYPE_PUT = 3;
    public static final int HTTP_REQUEST_TYPE_DELETE = 4;

    /**
     * Trailing slashes are stripped once when the class loads, so relative URLs should begin with
     * a slash: a base of "x/api//" with "/list" gives "x/api/list".
     */
    public static final String BASE_URL = AddressConfig.getInstance().getAddress("MVPAddress").replaceAll("/+$", "");
    public static final String BASE_TRAINING_URL = AddressConfig.getInstance()
            .getAddress("PatrolBusinessAddress").replaceAll("/+$", "");

    private final String mRelativeURL;
    private JHResponseHandler mResponseHandler;
    /**
     * Defaults to false, so the one-argument constructor targets BASE_URL.
     */
    private boolean isTraining;

    public BBStoryServerAPI(String url) {
        mRelativeURL = url;
    }

    public BBStoryServerAPI(String url, boolean isTraining) {
        mRelativeURL = url;
        this.isTraining = isTraining;
    }

    public void setResponseHandler(JHResponseHandler responseHandler) {
        this.mResponseHandler = responseHandler;
    }

    public String getUrl() {
        return mRelativeURL;
    }

    public JHResponseHandler getResponseHandler() {
        return mResponseHandler;
    }

    /**
     * 用于制定cookie是否传递
     */
    public int isCookiedRequired() {
        return COOKIE_PREFERED;
    }

    protected String getContentType() {
        return CONTENT_TYPE_JSON;
    }

    /**
     * 返回http请求方式，默认是Post，可由子类重载实现
     */
    protected int getHttpRequestType() {
        return HTTP_REQUEST_TYPE_POST;
    }

    /**
     * 用于把需要的参数拼成字符串返回，例如json格式数据，直接在其中拼凑成String并返回
     */
    protected String getRequestParams() {
        // The empty default makes the request send an empty body.
        return "";
    }

    /**
     * 对json进行解析，把执行结果包裹在BasicResponse中，解析失败时返回null
     */
    protected BasicResponse parseResponse(JSONObject json) {
        // Stays null on a JSONException, which BBStoryHttpResponseHandler reports as a JSON error.
        BasicResponse response = null;

        try {

            LogUtils.getInst().logD("BBSAPI", "response === " + json.toString());
            response = new BasicResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * 当请求失败的处理，通常是IO操作的异常抛出
     */
    protected String requestFailed(Throwable e, String errorResponse) {
        // The stock text is used only when no throwable is given; otherwise it is replaced by the
        // throwable's message, even when that message is null.
        String errMsg = AppSystem.getInstance().getContext()
                .getString(R.string.errcode_network_unavailable);
        if (e != null) {
            LogUtils.getInst().logW("BBStoryAPI", e.getMessage() + " " + errorResponse);
            errMsg = e.getMessage();
        }
        return errMsg;
    }

    protected String requestFailed(Throwable e, JSONObject errorResponse) {
        String errMsg = AppSystem.getInstance().getContext()
                .getString(R.string.errcode_network_unavailable);
        if (e != null) {
            // Joins the throwable's message and the JSON error body with a comma.
            errMsg = e.getMessage() + ", " + errorResponse.toString();
        }
        return errMsg;
    }

    protected String getAbsoluteUrl() {
        // For example, with the training flag set, a relative URL of "/a" becomes
        // BASE_TRAINING_URL + "/a".
        return !isTraining ? BASE_URL + mRelativeURL : BASE_TRAINING_URL + mRelativeURL;
    }

}
