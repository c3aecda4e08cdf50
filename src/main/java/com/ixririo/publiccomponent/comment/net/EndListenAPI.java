/*
 * Reports to the user service that listening to a story has ended, with when it began, how long it
 * lasted and where it stopped. Only the request body is built here; the base class parses the
 * response.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结束播放故事
 */
public class EndListenAPI extends BBStoryServerAPI {
		
	private final static String END_LISTEN_PATH = "/Pelmedor.AMP.MVP.SV.UserSV.svc/EndListen";
	
	private String mAppId;
	
	private String mStoryId;
	
	private String mBeginTime;
	
	private String mListenerId;
	
	private int mSeconds;
	
	private int mStopPosition;
	
	/**
	 * EndListenAPI构造器。
	 * @param appId
	 * @param beginTime
	 * @param listenerId
	 * @param seconds
	 * @param stopPosition
	 * @param storyId
	 */
	public EndListenAPI(String appId, String beginTime, String listenerId,
			int seconds, int stopPosition, String storyId) {
		// The parameter order differs from the body's: storyId comes last, after the two ints.
		super(END_LISTEN_PATH);
		mAppId = appId;
		mBeginTime = beginTime;
		mListenerId = listenerId;
		mSeconds = seconds;
		mStopPosition = stopPosition;
		mStoryId = storyId;
	}
	
	@Override
	protected String getRequestParams() {
		String args = "";
		try {
			JSONObject jsObj = new JSONObject();
			
			jsObj.put("AppId", mAppId);
			
			jsObj.put("StoryId", mStoryId);
			
			jsObj.put("BeginTime", mBeginTime);
			
			jsObj.put("ListenerId", mListenerId);
			
			// Both ints are sent as JSON numbers, not strings, and zero is sent as 0 rather than
			// left out.
			jsObj.put("Seconds", mSeconds);
			
			jsObj.put("StopPosition", mStopPosition);
			
			StringBuffer sb = new StringBuffer();
			sb.append("{\"arg\":").append(jsObj.toString()).append("}");
			args = sb.toString();
			return args;
		} catch(JSONException e) {
			e.printStackTrace();
			args = super.getRequestParams();
		}
		return args;
	}

}
