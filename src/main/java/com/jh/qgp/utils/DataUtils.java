/*
 * Static helpers with no shared state: empty-list and pagination checks, reading values from an ad
 * link or an Activity intent, dp-to-pixel and digit-to-Chinese conversion, and lookup of a user
 * id. The user id lookup first parses the cached login JSON from ContextDTO. It sends an HTTP
 * request only when that JSON has no original user id, and takes the id from the reply string
 * returned by the call. The two nested DTO classes are that request body and reply, converted to
 * and from JSON with GsonUtil.
 */
package com.jh.qgp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.UrlResolution;

import java.util.List;
import java.util.Map;

public class DataUtils {
    /**
     * Null and zero-size lists both count as empty, so callers need no separate null check.
     */
    public static boolean isListEmpty(List<?> list) {
        if(list == null || list.size() == 0)
            return  true;
        return false;
    }

    /**
     * 从自定义广告链接中得到商品idList
     */
    public static String getAdsCommodityList(String advertising) {
        // Returns the "commodityids" entry of the map UrlResolution builds from the link; an empty
        // link, a missing or empty entry, or the literal text "null" all give null.
        if (!TextUtils.isEmpty(advertising)) {
            Map<String, String> urlValue = UrlResolution.URLRequest(advertising);
            String commodity = urlValue.get("commodityids");
            if (!(TextUtils.isEmpty(commodity) || "null".equals(commodity))) {
                return commodity;
            }
        }
        return null;
    }

    /**
     * A full page means more may follow: with perPageNum 20, a list of 20 gives true and 15 gives
     * false. A list of 25 is logged as a server error but still counts as more.
     */
    public static boolean checkHasLoadDown(int perPageNum, List<?> actList) {
        if (isListEmpty(actList))
            return false;
        if (actList.size() < perPageNum)
            return false;
        if (actList.size() > perPageNum) {
            LogUtil.println("server res data error");
        }
        return true;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating; 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getIntentTitle(Activity activity) {
        Intent intent = activity.getIntent();
        // The instanceof check guards the cast; a missing intent, a missing extra or an extra of
        // another type all return null.
        if (intent != null && intent.getSerializableExtra("JHMenuItem") != null
                && intent.getSerializableExtra("JHMenuItem") instanceof JHMenuItem) {
            JHMenuItem item = (JHMenuItem) intent.getSerializableExtra("JHMenuItem");
            if (item != null) {
                return item.getName();
            }
        }
        return null;
    }

    /**
     * 获取AppSystem内部的Context
     */
    public static Context getAppSystemContext() {
        Context appSystemContext = AppSystem.getInstance()
                .getContext();
        // Fails with a RuntimeException instead of returning null, so callers never receive a null
        // Context.
        if (appSystemContext == null) {
            throw new RuntimeException("AppSystemContext is null");
        }
        return appSystemContext;
    }

    /**
     * Only strings shorter than 3 characters are converted, and each character is read as a digit;
     * longer strings come back unchanged. "15" gives 十五 (a leading 1 prints only 十), "20" gives 二十
     * (a trailing 0 is dropped), "0" gives 零 and "05" gives 五.
     */
    public static String toChinese(String string) {
        String[] s1 = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        String[] s2 = { "十" };
        String result = "";
        int n = string.length();
        if(n < 3){
            for (int i = 0; i < n; i++) {
                int num = string.charAt(i) - '0';
                if (i == n - 1) {// 最后一位数
                    if (n <= 1 || num != 0) {// 只有一位数，或末尾不为0时输出
                        result += s1[num];
                    }
                } else {
                    if (num != 0 || i != 0) {// 首位为0不输出
                        if (num == 1 && i == 0) {// 如果首位是1
                            result += s2[n - 2 - i];
                        } else {
                            result += s1[num] + s2[n - 2 - i];
                        }
                    }
                }
            }
            string = result;
        }
        return string;
    }

    /**
     * Needs a logged-in user and a cached login JSON; otherwise returns null. If the JSON has an
     * original user id, that id is returned with no network call. Otherwise the current user id is
     * posted to the GetUserAccountYJ service under the CBCAddress base, and the reply's IdYJ is
     * returned as parsed, which may be null. An UnInitiateException is printed and gives null.
     */
    public static String getYJUserId(){
        if (ILoginService.getIntance().isUserLogin() && ContextDTO.getOriginString() != null) {
            String loginInfo= ContextDTO.getOriginString();
            ContextDTO.ReturnInfo info = GsonUtil.parseMessage(loginInfo, ContextDTO.ReturnInfo.class);
            if (info!=null){
                String id = info.getOriginalUserId();
                if (id != null){
                    return id;
                }
                try {
                    JHHttpClient client = ContextDTO.getWebClient();
                    GetYiJieUsrIdReqDTO reqDto = new GetYiJieUsrIdReqDTO();
                    reqDto.setUserId(ContextDTO.getCurrentUserId());
                    String res = client.request(AddressConfig.getInstance().getAddress(
                            "CBCAddress") + "Pelmedor.AMP.CBC.SV.UserManagerSV.svc/GetUserAccountYJ", GsonUtil.format(reqDto));
                    GetYiJieUsrIdResDTO returnInfo = GsonUtil.parseMessage(res, GetYiJieUsrIdResDTO.class);
                    if (returnInfo != null) {
                        return returnInfo.getIdYJ();
                    }
                } catch (ContextDTO.UnInitiateException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Request body; GsonUtil.format turns it into JSON carrying only userId.
     */
    static class GetYiJieUsrIdReqDTO {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Reply body; Gson matches JSON keys to field names, which is why the fields are capitalized.
     */
    class GetYiJieUsrIdResDTO {
        private String IdYJ;
        private boolean IsSuccess;
        private String Message;

        public String getIdYJ() {
            return IdYJ;
        }

        public void setIdYJ(String idYJ) {
            IdYJ = idYJ;
        }

        public boolean isIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(boolean isSuccess) {
            IsSuccess = isSuccess;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
