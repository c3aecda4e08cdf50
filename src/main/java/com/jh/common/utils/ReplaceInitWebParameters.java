/*
 * Rewrites web URLs before they are loaded, filling in user, session, app and organization values.
 * The route depends on the URL's shape. With "jhparams=", each name listed in jhParams is replaced
 * by a live value and the list is dropped. On the BTP address or the matched host, missing userId,
 * sessionId and changeOrg are appended as text. With "jhCordova=1", values come from
 * CPlusLoginResultSharePreference. The two-argument overload returns the string, or null after
 * opening login. The three-argument overload returns a ReplaceTempObj and may fetch a code
 * asynchronously, handing the final link to the callback.
 */
package com.jh.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.reflect.LBSReflction;
import com.jh.component.getImpl.ImplerControl;
import com.jh.getcode.GetCodeManager;
import com.jh.getcode.GetCodeResponseDTO;
import com.jh.getparameter.GetParameterManager;
import com.jh.getparameter.GetParameterResponseDTO;
import com.jh.organizationinterface.data.OrganizationData;
import com.jh.organizationinterface.interfaces.IOrganizationView;
import com.jh.publicInterfaces.IReplaceUrlResult;
import com.jh.utils.GetWebUrl;
import com.jh.utils.UrlResolution;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReplaceInitWebParameters {

    /**
     * Result of the three-argument overload: the rewritten url, whether the caller may load it
     * now, and whether a code request was started. isCanLoadUrl is set to true at the start of
     * that method and cleared by the login or code paths.
     */
    public static class ReplaceTempObj {

        private String url;
        private boolean isCanLoadUrl;
        private boolean isGetCode = false;


        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public boolean isCanLoadUrl() {
            return isCanLoadUrl;
        }
        public void setCanLoadUrl(boolean isCanLoadUrl) {
            this.isCanLoadUrl = isCanLoadUrl;
        }
        public boolean isGetCode() {
            return isGetCode;
        }
        public void setGetCode(boolean isGetCode) {
            this.isGetCode = isGetCode;
        }

    }

    /**
     * Returns the input unchanged when it is empty or matches no route. Returns null when the user
     * is logged out and the URL carries needLogin=1, after login has been started, so callers must
     * handle null.
     */
    public static String replaceParamters(Context mContext, String url){
        // URLs carrying "state=tallelin" skip all rewriting and are resolved by GetWebUrl in the
        // final branch.
        if (!TextUtils.isEmpty(url) && !url.contains("state=tallelin")) {
            // The test ignores case, but the lookup below uses the exact key "jhParams". Any other
            // spelling leaves jhParams null, so only isLogin (and the login check) is applied.
            if (url.toLowerCase().contains("jhparams=")) {
                Map<String, String> params = UrlResolution
                        .URLRequest(url);

                // The asset orgId feeds orgId, changeOrg and curChangeOrg alike.
                String orgId = AppSystem.getInstance().readXMLFromAssets(
                        "appId.xml", "orgId");

                // jhParams is a name list such as "[userId|sessionId|appId|changeOrg|orgId]", and
                // each check is a case-sensitive substring test. That example fills userId,
                // sessionId, appId, changeOrg and orgId; curChangeOrg stays unfilled because its
                // capital C does not match "curChangeOrg".
                String jhParams = params.get("jhParams");
                if (jhParams != null) {
                    if (jhParams.contains("userId")) {
                        params.put("userId", ILoginService
                                .getIntance().getLoginUserId());
                    }

                    if (jhParams.contains("appId")) {
                        params.put("appId",
                                AppSystem.getInstance()
                                        .getAppId());
                    }

                    if (jhParams.contains("orgId")) {
                        params.put("orgId", orgId);
                    }

                    if (jhParams.contains("changeOrg")) {
                        params.put("changeOrg", orgId);
                    }

                    if (jhParams.contains("curChangeOrg")) {
                        params.put("curChangeOrg", orgId);
                    }

                    //sessionId 参数
                    if (jhParams.contains("sessionId")) {
                        params.put("sessionId",
                                ContextDTO.getCurrentSessionId());
                    }

                    //account
                    if (jhParams.contains("account")) {
                        params.put("account",
                                ContextDTO.getUserName());
                    }

                    //appName
                    if (jhParams.contains("appName")) {
                        params.put("appName",
                                AppSystem.getInstance().getAPPName());
                    }

                }
                // The placeholder list is dropped so it is not sent on.
                params.remove("jhParams");
                //处理当前登录状态参数isLogin
                if (ILoginService.getIntance().isUserLogin()) {
                    params.put("isLogin", "1");
                } else {
                    params.put("isLogin", "0");
                    //如果没有登陆且状态值为"needLogin=1"则去登陆界面登陆
                    if(params != null && params.containsKey("needLogin") && params.get("needLogin").equals("1")){
                        LoginActivity.startLogin(AppSystem.getInstance().getContext());
                        return null;
                    }
                }

                //添加appServer的类型
                if (jhParams != null && jhParams.contains("appServer")) {
                    params.put("appServer", CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAppServiceType());
                }

                // serviceUrl is the only name passed to appendParams as excluded.
                Set<String> excludePath = new HashSet<>();
                excludePath.add("serviceUrl");
                url = UriEncoder.appendParams(params, url, excludePath);
            } else {
                // Second route: the URL starts with the configured BTPAddress, or its host passes
                // isZphHost. Values are glued on as raw text rather than through appendParams.
                if(url.startsWith(AddressConfig.getInstance().getAddress("BTPAddress")) || isZphHost(url)){
                    Map<String, String> mapRequest = UrlResolution.URLRequest(url);
                    if(ILoginService.getIntance().isUserLogin()){
                        // A non-empty parameter map means a query already exists, so new pairs
                        // start with "&".
                        if(mapRequest.keySet() != null && mapRequest.keySet().size() > 0){
                            boolean isHaveUserId = false;
                            boolean isHaveSessionId = false;
                            boolean isHaveChangeOrg = false;
                            // Keys match without regard to case, so "USERID=5" counts as present
                            // and is not added again.
                            for (String strRequestKey : mapRequest.keySet()) {
                                if(strRequestKey.equalsIgnoreCase("userId")){
                                    isHaveUserId = true;
                                } else if(strRequestKey.equalsIgnoreCase("sessionId")){
                                    isHaveSessionId = true;
                                } else if(strRequestKey.equalsIgnoreCase("changeOrg")){
                                    isHaveChangeOrg = true;
                                }
                            }
                            if(!isHaveUserId){
                                url = url + "&userId=" + ILoginService.getIntance().getLoginUserId();
                                // After this, isHaveUserId is always true, so sessionId is added
                                // whenever it is missing. Example, logged in, "p?a=1" becomes
                                // "p?a=1&userId=U&sessionId=S&changeOrg=O".
                                isHaveUserId = !isHaveUserId;
                            }
                            if(isHaveUserId&& !isHaveSessionId){
                                url = url + "&sessionId=" + ContextDTO.getCurrentSessionId();
                            }
                            if(!isHaveChangeOrg){
                                String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                                url = url + "&changeOrg=" + orgId;
                            }
                        }else if(mapRequest.keySet() != null && mapRequest.keySet().size() == 0){
                            if(url.endsWith("?")){
                                url = url + "userId=" + ILoginService.getIntance().getLoginUserId();
                            }else{
                                url = url + "?userId=" + ILoginService.getIntance().getLoginUserId();
                            }
                            url = url + "&sessionId=" + ContextDTO.getCurrentSessionId();
                            String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                            url = url + "&changeOrg=" + orgId;
                        }
                    }else{
                        if(mapRequest.keySet() != null && mapRequest.keySet().size() > 0){
                            boolean isHaveChangeOrg = false;
                            for (String strRequestKey : mapRequest.keySet()) {
                                if(strRequestKey.equalsIgnoreCase("changeOrg")){
                                    isHaveChangeOrg = true;
                                }
                            }
                            if(!isHaveChangeOrg){
                                String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                                url = url + "&changeOrg=" + orgId;
                            }
                        }else if(mapRequest.keySet() != null && mapRequest.keySet().size() == 0){
                            String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                            if(url.endsWith("?")){
                                url = url + "changeOrg=" + orgId;
                            }else{
                                url = url + "?changeOrg=" + orgId;
                            }
                        }
                    }
                }else if(url.contains("jhCordova=1")){
                    Map<String, String> params = UrlResolution.URLRequest(url);
                    if(params.containsKey("jhParams")){

                        CPlusLoginResultSharePreference cpsp = CPlusLoginResultSharePreference.getInstance(mContext);

                        String jhParams = params.get("jhParams");

                        if (jhParams.contains("deptName")) {
                            params.put("deptName",cpsp.getDEPT_NAME());
                        }

                        if (jhParams.contains("userName")) {
                            params.put("userName",cpsp.getUserName());
                        }

                        if (jhParams.contains("userId")) {
                            params.put("userId",cpsp.getUserId());
                        }

                        //签名
                        if (jhParams.contains("appSign")) {
                            params.put("appSign",cpsp.getAppSign());
                        }

                        //添加appServer的类型
                        if (jhParams.contains("appServer")) {
                            params.put("appServer", CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAppServiceType());
                        }

                        // Here jhParams is removed only when it was present.
                        params.remove("jhParams");
                    }
                    //处理当前登录状态参数isLogin
                    if (ILoginService.getIntance().isUserLogin()) {
                        params.put("isLogin", "1");
                    } else {
                        params.put("isLogin", "0");
                        //如果没有登陆且状态值为"needLogin=1"则去登陆界面登陆
                        if(params != null && params.containsKey("needLogin") && params.get("needLogin").equals("1")){
                            LoginActivity.startLogin(AppSystem.getInstance().getContext());
                            return null;
                        }
                    }
                    Set<String> excludePath = new HashSet<>();
                    excludePath.add("serviceUrl");
                    url = UriEncoder.appendParams(params, url, excludePath);
                }
            }
        }else if(!TextUtils.isEmpty(url) && url.contains("state=tallelin")){
            url = GetWebUrl.getUrl(mContext, "tallelin", url);
        }
        return url;
    }
    /**
     * The marker's "#" is swapped for "_" at entry to the three-argument overload, so it is not
     * read as the start of a fragment. Its presence is later what triggers the code request.
     */
    private static final String originalStr = "state=STATE#JHChat_redirect";
    private static final String replaceStr = "state=STATE_JHChat_redirect";

    /**
     * Matches the host literal exactly, or any subdomain of it, ignoring case. A host that merely
     * ends with the same letters without the preceding dot does not match. A URL whose host Uri
     * cannot read gives false.
     */
    private static boolean isZphHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("zph.iuoooo.com") || host.endsWith(".zph.iuoooo.com");
    }

    /**
     * Follows the same three routes as the two-argument overload, with four differences. Tallelin
     * URLs are returned without rewriting. A needed login clears isCanLoadUrl instead of returning
     * null. App and org ids may come from the organization component. selectCityCode and storeId
     * can also be added.
     */
    public static ReplaceTempObj replaceParamters(final Context mContext, String url, final IReplaceUrlResult callback){

        ReplaceTempObj obj = new ReplaceTempObj();

        if(url.contains(originalStr)){
            // 将url中的“#”替换掉
            url = url.replace(originalStr,replaceStr);
        }

        // The organization component, found through ImplerControl, supplies appId and innerOrgId.
        // If the component or its data is null, both fall back to AppSystem's appId and the asset
        // orgId. These ids are used by the first two routes only.
        String initAppId = AppSystem.getInstance().getAppId();
        String initOrgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
        String orgId;
        String appId;
        IOrganizationView organizationView = (IOrganizationView)ImplerControl.getInstance().getImpl("jh_organization", "IOrganizationView", null);
        if(organizationView != null){
            OrganizationData organizationData = organizationView.getOrganizationData();
            if(organizationData != null){
                appId = organizationData.getAppId();
                orgId = organizationData.getInnerOrgId();
            }else{
                appId = initAppId;
                orgId = initOrgId;
            }
        }else{
            appId = initAppId;
            orgId = initOrgId;
        }
        obj.setUrl(url);
        obj.setCanLoadUrl(true);
        // When no route applies, url goes on unchanged to the marker check below.
        if (!TextUtils.isEmpty(url) && !url.contains("state=tallelin")) {
            if (url.toLowerCase().contains("jhparams=")) {
                Map<String, String> params = UrlResolution
                        .URLRequest(url);

                String jhParams = params.get("jhParams");
                if (jhParams != null) {
                    if (jhParams.contains("userId")) {
                        params.put("userId", ILoginService
                                .getIntance().getLoginUserId());
                    }

                    if (jhParams.contains("appId")) {
                        params.put("appId",
                                appId);
                    }

                    if (jhParams.contains("orgId")) {
                        params.put("orgId", orgId);
                    }

                    if (jhParams.contains("changeOrg")) {
                        params.put("changeOrg", orgId);
                    }

                    if (jhParams.contains("curChangeOrg")) {
                        params.put("curChangeOrg", orgId);
                    }

                    //sessionId 参数
                    if (jhParams.contains("sessionId")) {
                        params.put("sessionId",
                                ContextDTO.getCurrentSessionId());
                    }

                    //account
                    if (jhParams.contains("account")) {
                        params.put("account",
                                ContextDTO.getUserName());
                    }

                    // Sends an empty string when no cached city info exists.
                    if (jhParams.contains("selectCityCode")) {
                        String code = "";
                        if(LBSReflction.getCacheCityInfo() != null){
                            code = LBSReflction.getCacheCityInfo().getCode();
                        }
                        params.put("selectCityCode",code);
                    }

                    //appName
                    if (jhParams.contains("appName")) {
                        params.put("appName",
                                AppSystem.getInstance().getAPPName());
                    }

                    //添加appServer的类型
                    if (jhParams.contains("appServer")) {
                        params.put("appServer", CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAppServiceType());
                    }

                }
                params.remove("jhParams");
                //处理当前登录状态参数isLogin
                if (ILoginService.getIntance().isUserLogin()) {
                    params.put("isLogin", "1");
                } else {
                    params.put("isLogin", "0");
                    //如果没有登陆且状态值为"needLogin=1"则去登陆界面登陆
                    if(params != null && params.containsKey("needLogin") && params.get("needLogin").equals("1")){
                        // Login is started but the URL is still built and returned. Callers must
                        // check isCanLoadUrl before loading.
                        LoginActivity.startLogin(mContext);
                        obj.setCanLoadUrl(false);
                    }
                }

                Set<String> excludePath = new HashSet<>();
                excludePath.add("serviceUrl");
                url = UriEncoder.appendParams(params, url, excludePath);
                // storeId is appended with "&" after appendParams, and only when the reset flag is
                // on and a parameter model exists.
                if(GetParameterManager.isResetVigorous()){
                    GetParameterResponseDTO model =  GetParameterManager.getParameter();
                    if(model!=null){
                        url = url+"&storeId="+model.getStoreId();
                    }
                }
            } else {
                // Same logic as the two-argument second route, but changeOrg uses the orgId chosen
                // above.
                if(url.startsWith(AddressConfig.getInstance().getAddress("BTPAddress")) ||
                        isZphHost(url)){
                    Map<String, String> mapRequest = UrlResolution.URLRequest(url);
                    if(ILoginService.getIntance().isUserLogin()){
                        if(mapRequest.keySet() != null && mapRequest.keySet().size() > 0){
                            boolean isHaveUserId = false;
                            boolean isHaveSessionId = false;
                            boolean isHaveChangeOrg = false;
                            for (String strRequestKey : mapRequest.keySet()) {
                                if(strRequestKey.equalsIgnoreCase("userId")){
                                    isHaveUserId = true;
                                } else if(strRequestKey.equalsIgnoreCase("sessionId")){
                                    isHaveSessionId = true;
                                } else if(strRequestKey.equalsIgnoreCase("changeOrg")){
                                    isHaveChangeOrg = true;
                                }
                            }
                            if(!isHaveUserId){
                                url = url + "&userId=" + ILoginService.getIntance().getLoginUserId();
                                isHaveUserId = !isHaveUserId;
                            }
                            if(isHaveUserId&& !isHaveSessionId){
                                url = url + "&sessionId=" + ContextDTO.getCurrentSessionId();
                            }
                            if(!isHaveChangeOrg){
                                url = url + "&changeOrg=" + orgId;
                            }
                        }else if(mapRequest.keySet() != null && mapRequest.keySet().size() == 0){
                            if(url.endsWith("?")){
                                url = url + "userId=" + ILoginService.getIntance().getLoginUserId();
                            }else{
                                url = url + "?userId=" + ILoginService.getIntance().getLoginUserId();
                            }
                            url = url + "&sessionId=" + ContextDTO.getCurrentSessionId();
                            url = url + "&changeOrg=" + orgId;
                        }
                    }else{
                        if(mapRequest.keySet() != null && mapRequest.keySet().size() > 0){
                            boolean isHaveChangeOrg = false;
                            for (String strRequestKey : mapRequest.keySet()) {
                                if(strRequestKey.equalsIgnoreCase("changeOrg")){
                                    isHaveChangeOrg = true;
                                }
                            }
                            if(!isHaveChangeOrg){
                                url = url + "&changeOrg=" + orgId;
                            }
                        }else if(mapRequest.keySet() != null && mapRequest.keySet().size() == 0){
                            if(url.endsWith("?")){
                                url = url + "changeOrg=" + orgId;
                            }else{
                                url = url + "?changeOrg=" + orgId;
                            }
                        }
                    }
                }else if(url.contains("jhCordova=1")){
                    // Identical to the two-argument third route, except that a needed login clears
                    // isCanLoadUrl instead of returning null.
                    Map<String, String> params = UrlResolution.URLRequest(url);
                    if(params.containsKey("jhParams")){

                        CPlusLoginResultSharePreference cpsp = CPlusLoginResultSharePreference.getInstance(mContext);

                        String jhParams = params.get("jhParams");

                        if (jhParams.contains("deptName")) {
                            params.put("deptName",cpsp.getDEPT_NAME());
                        }

                        if (jhParams.contains("userName")) {
                            params.put("userName",cpsp.getUserName());
                        }

                        if (jhParams.contains("userId")) {
                            params.put("userId",cpsp.getUserId());
                        }

                        //签名
                        if (jhParams.contains("appSign")) {
                            params.put("appSign",cpsp.getAppSign());
                        }

                        //添加appServer的类型
                        if (jhParams.contains("appServer")) {
                            params.put("appServer", CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAppServiceType());
                        }

                        params.remove("jhParams");
                    }
                    //处理当前登录状态参数isLogin
                    if (ILoginService.getIntance().isUserLogin()) {
                        params.put("isLogin", "1");
                    } else {
                        params.put("isLogin", "0");
                        //如果没有登陆且状态值为"needLogin=1"则去登陆界面登陆
                        if(params != null && params.containsKey("needLogin") && params.get("needLogin").equals("1")){
                            LoginActivity.startLogin(AppSystem.getInstance().getContext());
                            obj.setCanLoadUrl(false);
                        }
                    }
                    Set<String> excludePath = new HashSet<>();
                    excludePath.add("serviceUrl");
                    url = UriEncoder.appendParams(params, url, excludePath);
                }
            }
        }
        // The marker triggers an asynchronous code request, and the final link reaches the caller
        // only through callback. On success the marker is cut out wherever it sits and the code is
        // appended. For example, "p?state=STATE_JHChat_redirect&a=1" becomes "p?a=1&code=C".
        if(url.contains(replaceStr)){
            GetCodeManager.getCode(new ReplaceCallBack(url) {
                @Override
                public void success(GetCodeResponseDTO response) {
                    // A null response calls neither success nor fail on the callback.
                    if (response != null) {
                        String newLink = this.url.replace(replaceStr + "&", "").replace("&" + replaceStr, "").replace(replaceStr, "");
                        String lastLink;
                        lastLink = newLink + "&code=" + response.getCode();
                        if (callback != null) {
                            callback.success(lastLink);
                        }
                    }
                }
                @Override
                public void fail(String errMsg) {
                    // The error text is not passed on.
                    if (callback != null) {
                        callback.fail();
                    }
                }
            });
            // The returned url still holds the marker; the caller should wait for the callback
            // instead of loading it.
            obj.setGetCode(true);
            obj.setCanLoadUrl(false);
        }
        obj.setUrl(url);
        return obj;
    }
    /**
     * Carries the rewritten url into the anonymous subclass. success and fail do nothing unless
     * overridden.
     */
    public static class ReplaceCallBack{
        String url;
        public ReplaceCallBack(String url){
            this.url = url;
        }
        public void success(GetCodeResponseDTO responseObject){

        }
        public void fail(String errMsg){

        }

    }

}
