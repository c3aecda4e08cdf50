/*
 * Fetches the organization info for the current app with two requests. The first asks for the
 * app's owner type and owner id, and the second queries that owner's organization on the CBC or
 * EBC endpoint. doTask stores the raw response and the parsed OrgInfoDto in fields, which success
 * and fail then report to the IGetOrgInfo callback. Any exception inside doTask is rethrown as a
 * JHException.
 */
package com.jh.news.org;

import android.text.TextUtils;
import com.jh.common.org.*;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseActivityTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class GetOwnerTask extends BaseActivityTask {
    private OrgInfoDto orgInfo;
    /**
     * Raw body of the second request; it stays null if doTask stops before that request, and an
     * empty string here makes success call noContent.
     */
    private String orgString=null;
    private IGetOrgInfo callBack;

    public GetOwnerTask(android.app.Activity act, IGetOrgInfo callBack) {
        super(act, act.getString(R.string.get_fabu_infoing));
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String url = AddressConfig.getInstance().getAddress("FaceShareUrl")
                    + "Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetAppOwnerType";
            String httpJsonParameter = "{\"appId\":\"" + AppSystem.getInstance().getAppId() + "\"}";
            String result = client.request(url, httpJsonParameter);
            if (TextUtils.isEmpty(result)) {
                throw new JHException("获取失败");
            }
            AppIdOwnerIdTypeDTO dto = GsonUtil.parseMessage(result, AppIdOwnerIdTypeDTO.class);
            int ownerType = dto.getOwnerType();
            // Owner type 0 selects the CBC lookup keyed by SubId; any other value selects the EBC
            // lookup keyed by orgId.
            if (ownerType == 0) {// CBC
                url = AddressConfig.getInstance().getCBCAddress() + "Pelmedor.AMP.CBC.SV.OrganizationSV.svc/GetOrgInfoBySubId";
                httpJsonParameter = "{\"SubId\":\"" + dto.getOwnerId() + "\"}";
            } else {// EBC
                url =AddressConfig.getInstance().getAddress("EBCAddress")
                        + "Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetOrgBaseInfoById";
                httpJsonParameter = "{\"orgId\":\"" + dto.getOwnerId() + "\"}";
            }

            //只会请求一次接口，直接在改地方处理orgInfo对象
            orgString= client.request(url, httpJsonParameter);
            if (!TextUtils.isEmpty(orgString)) {
				orgInfo = GsonUtil.parseMessage(orgString, OrgInfoDto.class);
                String logoUrl = orgInfo.getLogoUrl();
                // A non-empty logo path without an http or https scheme is treated as relative and
                // rewritten to a 100x100 thumbnail URL: "a/b.png" becomes the file server address,
                // then the thumbnail path, then imgURL=a/b.png&width=100&height=100.
                if (!TextUtils.isEmpty(logoUrl)
                        && !logoUrl.startsWith("http://")
                        && !logoUrl.startsWith("https://") ) {
                    orgInfo.setLogoUrl(AddressConfig.getInstance().getFileServerAddress()
                            + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage//GetImageThumbnail?imgURL="
                            + orgInfo.getLogoUrl() + "&width=100&height=100");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException();
        }
    }


    @Override
    public void success() {
        // 成功后操作
        super.success();
        if (callBack != null) {
            // An empty body means there is no organization content; otherwise orgInfo is passed
            // on, and it is null when the body was null.
            if(orgString!=null&&orgString.equalsIgnoreCase("")){
                callBack.noContent();
            }else{
                callBack.success(orgInfo);
            }
        }
    }

    @Override
    public void fail(String msg) {
        // 失败后操作
        msg = msg == null || msg.equals("") ? "获取信息失败" : msg;
        super.fail(msg);
        if (callBack != null) {
            callBack.fail();
        }
    }
}
