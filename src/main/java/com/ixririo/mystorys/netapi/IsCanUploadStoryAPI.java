/*
 * Asks the app service whether the app is over its storage limit before an upload. The caller's
 * IsAppOverStorageDTO is serialized whole with GsonUtil inside an arg object. The nested response
 * type exposes the reply's top-level IsSuccess flag.
 */
package com.ixririo.mystorys.netapi;

import com.jh.util.GsonUtil;
import com.ixririo.mystorys.entity.IsAppOverStorageDTO;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于判断APP是否可以上传，保证空间容量数小于约定容量数
 * 
 * 
 * 
 */
public class IsCanUploadStoryAPI extends BBStoryServerAPI {

	private static final String RELATIVE_URL = "/Pelmedor.AMP.MVP.SV.AppSV.svc/IsAppOverStorage";
	private IsAppOverStorageDTO mStory;

	public IsCanUploadStoryAPI(IsAppOverStorageDTO story) {
		super(RELATIVE_URL);
		this.mStory = story;
	}

	@Override
	protected String getRequestParams() {
		// There is no try block here: whatever GsonUtil.format returns for the DTO is appended as
		// is.
		StringBuffer sb = new StringBuffer();
		sb.append("{\"arg\":");
		sb.append(GsonUtil.format(mStory));
		sb.append("}");
		return sb.toString();
	}

	@Override
	protected BasicResponse parseResponse(JSONObject json) {
		BasicResponse mBasicResponse;
		try {
			mBasicResponse = new IsCanUploadResponseAPI(json);
		} catch (Exception e) {
			e.printStackTrace();
			mBasicResponse = super.parseResponse(json);
		}
		return mBasicResponse;
	}

	public static class IsCanUploadResponseAPI extends BasicResponse {

		private boolean isSuccess;

		public IsCanUploadResponseAPI(JSONObject json) throws JSONException {
			super(json);
			// IsSuccess is read from the top level of the reply, not from Data; if it is missing,
			// parseResponse catches the exception and falls back to the base class parser.
			isSuccess = json.getBoolean("IsSuccess");
		}

		public boolean getIsSuccess() {
			return isSuccess;
		}

	}

}
