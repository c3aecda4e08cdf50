/*
 * Turns the outcome of an HTTP call into one call on a BasicResponse.APIFinishCallback, letting
 * the owning BBStoryServerAPI parse the body or word the failure. The constructor registers the
 * handler on the API, so it has to be built before the API is executed. After the first outcome
 * mApi is cleared, so later failures and later non-null successes do nothing.
 */
package com.ixririo.publiccomponent.netbase;

import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BBStoryHttpResponseHandler extends JHResponseHandler {
    private BBStoryServerAPI mApi;
    private BasicResponse.APIFinishCallback mCallback;

    public BBStoryHttpResponseHandler(BBStoryServerAPI api, BasicResponse.APIFinishCallback callback) {
        mApi = api;
        mCallback = callback;

        // Without this, the API would hand a null handler to the request and no result would reach
        // the callback.
        mApi.setResponseHandler(this);
    }

    @Override
    public void onFailure(Throwable e, String errorResponse) {
        super.onFailure(e, errorResponse);
        if (mApi != null) {
            // With the base API, a non-null throwable yields its own message and a null throwable
            // yields the stock network-unavailable text.
            mCallback.onRemoteApiFinish(null, mApi.requestFailed(e, errorResponse));
            mApi = null;
        }
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        super.onSuccess(statusCode, response);
        String errMsg = null;
        // A null body is reported even if mApi was already cleared.
        if (response == null) {
            errMsg = AppSystem.getInstance().getContext()
                    .getString(R.string.errcode_network_responseisnull);
            mCallback.onRemoteApiFinish(null, errMsg);
        } else {
            if (mApi == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                BasicResponse resp = mApi.parseResponse(json);
                if (resp == null) {
                    errMsg = AppSystem.getInstance().getContext()
                            .getString(R.string.errcode_network_jsonexception);

                } else if (resp.getStatus() == false) {
                    errMsg = resp.getMessage();
                } else {
                    errMsg = resp.getMessage();
                }
                if (mCallback != null) {
                    mCallback
                            .onRemoteApiFinish(resp, (errMsg != null ? errMsg : ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not a JSON object, for example plain "OK", lands here and the
                // callback gets a null response with the parser's message.
                mCallback.onRemoteApiFinish(null,
                        e.getMessage());
            }

        }
        mApi = null;
    }

}
