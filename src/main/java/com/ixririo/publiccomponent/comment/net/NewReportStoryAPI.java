/*
 * Sends a report about a media item to the app feedback service as a feedback record.
 * getRequestParams maps the report type to a description label and fills a FeedbackInfoDTO from
 * the running app, the device and the signed-in user. It adds the media item's news id and title,
 * and wraps the record under a feedbackDto key. Unlike the other comment APIs here, the endpoint
 * is a full address built from AddressConfig rather than a relative path, and the reply gets only
 * the base class's default parsing.
 */
package com.ixririo.publiccomponent.comment.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.ixririo.publiccomponent.model.FeedbackInfoDTO;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import org.json.JSONObject;

/**[描述]：举报微站
 */
public class NewReportStoryAPI extends BBStoryServerAPI {
    public static final int OTHER = 0;
    public static final int ILLEGAL = 1;
    public static final int JURISPRUDENCE = 2;
    public static final int INFRINGEMENT = 3;
    /**
     * This is static final, so AddressConfig is read once, when the class first loads. A later
     * change to the configured feedback address does not reach this path.
     */
    private static final String REPORT_PATH = AddressConfig.getInstance().getFeedBackAddress() + "Pelmedor.AMP.UFM.SV.AppFeedbackSV.svc/SubmitAppFeekback";
    private String mAppId;
    private MediaDTO dto;
    private int mType;//	举报说说的类型  0为其他；1为违法；2为淫秽；3为侵权

    /**
     *
     * @param appId appId
     * @param dto  Media
     * @param type 举报说说的类型  0为其他；1为违法；2为淫秽；3为侵权
     */
    public NewReportStoryAPI(String appId, MediaDTO dto, int type) {
        super(REPORT_PATH);
        mAppId = appId;
        this.dto = dto;
        mType = type;
    }

    @Override
    protected String getRequestParams() {
        String description = "";
        // Types 0 to 3 each get their own label. Any other value leaves the description empty, and
        // the report is still sent.
        switch (mType) {
            case 0:
                description = "其他举报原因 ";
                break;
            case 1:
                description = "违法举报原因 ";
                break;
            case 2:
                description = "涉黄举报原因 ";
                break;
            case 3:
                description = "侵权举报原因 ";
                break;
            default:
                break;
        }
        String postParams;
        JSONObject request = new JSONObject();
        try {
            // This local dto shadows the MediaDTO field, which is why the media values further
            // down are read through this.dto.
            FeedbackInfoDTO dto = new FeedbackInfoDTO();
            dto.setAppId(AppSystem.getInstance().getAppId());
            dto.setAppPackageId(AppSystem.getInstance().getAppPackageId());

            Context c = AppSystem.getInstance().getContext();
            //获取包管理器
            PackageManager pm = c.getPackageManager();

            // This reads this app's own versionName. NameNotFoundException from here is the only
            // checked failure the catch handles, and it falls back to the base class's body.
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);
            String version = pi.versionName;
            dto.setClientVersion(version);
            dto.setDescription(description);
            dto.setPhoneModel(Build.MODEL);
            dto.setPhoneOS("android " + Build.VERSION.RELEASE);
            // ProcessState and OpinionInfoType are fixed for every report this class sends. Only
            // the description, user and media fields vary.
            dto.setProcessState("0");
            dto.setUserId(ContextDTO.getUserId());
            String userCode = ContextDTO.getUserName();
            // A null or empty name from ContextDTO falls back to the account stored in
            // SharedPreferencesUtil.
            if (userCode == null || userCode.equals("")) {
                userCode = SharedPreferencesUtil.getInstance().getAccount();
            }
            dto.setUserName(userCode);
            dto.setOpinionInfoType(1);
            dto.setNewsId(this.dto.getaNewsId());
            dto.setNewsTitle(this.dto.getName());
            StringBuffer stringBuffer = new StringBuffer();
            // GsonUtil.format serializes the record, and the record is nested by hand one level
            // deep, giving {"feedbackDto":{...}}.
            stringBuffer.append("{\"feedbackDto\":").append(GsonUtil.format(dto)).append("}");
            postParams = stringBuffer.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            postParams = super.getRequestParams();
        }


        return postParams;
    }


    @Override
    protected BasicResponse parseResponse(JSONObject response) {
        return super.parseResponse(response);
    }
}
