package com.ixririo.publiccomponent.netbase;

import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

/**
 * Handler for executeSync: clearing the inherited handler keeps messages on the calling thread.
 */
public class HttpResponseSyncHandler extends BBStoryHttpResponseHandler {

	public HttpResponseSyncHandler(BBStoryServerAPI api, BasicResponse.APIFinishCallback callback) {
		super(api, callback);
		// Set this to null so that responses are not sent to the UI thread
		handler = null;
	}
}
