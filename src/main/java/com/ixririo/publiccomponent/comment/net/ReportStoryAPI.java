/*
 * Reports a story to the user service by app id, story id and report type. The three constructor
 * values become a JSON object nested under an arg key, and the reply gets only the base class's
 * default parsing.
 */
package com.ixririo.publiccomponent.comment.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**[描述]：举报微站
 */
public class ReportStoryAPI extends BBStoryServerAPI {
    private static final String REPORT_PATH = "/Pelmedor.AMP.MVP.SV.UserSV.svc/ReportStory";
    private String mAppId;
    private String mStoryId;
    private int mType;//	举报说说的类型  0为其他；1为违法；2为淫秽；3为侵权
    public static final int OTHER = 0;
    public static final int ILLEGAL  = 1;
    public static final int JURISPRUDENCE = 2;
    public static final int INFRINGEMENT = 3;

    /**
     *
     * @param appId       appId
     * @param storyId     WeiStory id
     * @param type        举报说说的类型  0为其他；1为违法；2为淫秽；3为侵权
     */
    public ReportStoryAPI(String appId, String storyId, int type) {
        super(REPORT_PATH);
        mAppId = appId;
        mStoryId = storyId;
        mType = type;
    }

    @Override
    protected String getRequestParams() {
        String postParams;
        JSONObject request = new JSONObject();
        try {
            request.put("AppId", mAppId);
            request.put("StoryId", mStoryId);
            // The type is sent as the raw int given to the constructor, with no check against the
            // constants declared above.
            request.put("Type", mType);
            StringBuffer stringBuffer = new StringBuffer();
            // The values are wrapped one level deep, for example
            // {"arg":{"AppId":...,"StoryId":...,"Type":1}}, rather than sent flat.
            stringBuffer.append("{\"arg\":").append(request.toString()).append("}");
            postParams = stringBuffer.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON throws, the body comes from the base class instead.
            postParams= super.getRequestParams();
        }


        return postParams;
    }


    @Override
    protected BasicResponse parseResponse(JSONObject response) {
        return super.parseResponse(response);
    }
}
