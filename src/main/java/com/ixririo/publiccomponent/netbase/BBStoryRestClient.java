/*
 * Static entry points that send a BBStoryServerAPI's request, either through one shared
 * AsyncJHHttpClient or, for executeSync, on the calling thread. Only the POST type is dispatched,
 * and any other type returns without a request or callback. Exceptions thrown while dispatching
 * are printed and swallowed.
 */
package com.ixririo.publiccomponent.netbase;

public class BBStoryRestClient {

	private static AsyncJHHttpClient sClient = new AsyncJHHttpClient();

	private BBStoryRestClient() {

	}

	/**
	 * 提供调用的方法，发起一个web操作
	 */
	public static void execute(BBStoryServerAPI api) {
		try {
			switch (api.getHttpRequestType()) {
			case BBStoryServerAPI.HTTP_REQUEST_TYPE_POST:
				sClient.post(api.getAbsoluteUrl(), null, api.getRequestParams(), api.getResponseHandler());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void executeUrl(BBStoryServerAPI api) {
		try {
			switch (api.getHttpRequestType()) {
			case BBStoryServerAPI.HTTP_REQUEST_TYPE_POST:
				// Passes the API's url as given, with no base address, so it must already be
				// complete.
				sClient.post(api.getUrl(), null, api.getRequestParams(), api.getResponseHandler());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void executeSync(BBStoryServerAPI api) {
		try {
			switch (api.getHttpRequestType()) {
			case BBStoryServerAPI.HTTP_REQUEST_TYPE_POST:
				new JHHttpRequest(api.getAbsoluteUrl(), null, api.getRequestParams(), api.getResponseHandler()).run();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
