/*
 * Configures an X5 WebView for hybrid pages and routes the page's navigation and bridge calls to
 * native code. initWebView stores the views, applies settings, installs a WebViewClient and a
 * video-capable chrome client, loads the plug-in classes listed by JHWebviewController into the
 * JHX5WebView hook lists, and registers JavaScript bridges. Each navigation goes to the page
 * callback and the plug-ins first, then through a chain of scheme and substring checks. URLs
 * starting with jhoabrowser are split into a host (the method name) and two query values, and
 * dealOAUrl runs them through an IBusinessDeal handler cached by soft reference. Errors return to
 * the page as a setCommonError call posted through EventControler, and HTTPS resources are probed
 * on a second connection whose certificates are checked. initWebView must run before anything
 * else, because the other methods read the fields it sets.
 */
package com.jh.jhwebview.x5web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.brateBex.BrateBex;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.jhwebview.audio.AudioControl;
import com.jh.jhwebview.authenVerification.AuthenVerificationControl;
import com.jh.jhwebview.ccp.ChooseCCPUserController;
import com.jh.jhwebview.cplus.CplusControl;
import com.jh.jhwebview.datepick.DatePick;
import com.jh.jhwebview.download.DownloadController;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.fragment.JHWebViewFragment;
import com.jh.jhwebview.fragment.SelectSystemPhotoInterface;
import com.jh.jhwebview.impl.JHWebviewController;
import com.jh.jhwebview.impl.StartJHWeActivityImpl;
import com.jh.jhwebview.liveformobile.manager.OnLiveForAEM;
import com.jh.jhwebview.liveformobile.manager.OnliveForMobileControl;
import com.jh.jhwebview.localfile.AttachmentDownloadControl;
import com.jh.jhwebview.localfile.LocalFileUploadController;
import com.jh.jhwebview.location.LocationController;
import com.jh.jhwebview.meeting.JoinMeetingsControl;
import com.jh.jhwebview.meeting.OpenMeetingsControl;
import com.jh.jhwebview.oabusiness.additionoption.AdditionalOptionsControl;
import com.jh.jhwebview.oabusiness.oalogin.GoBackControl;
import com.jh.jhwebview.oabusiness.oalogin.GoBackFinishActivityControl;
import com.jh.jhwebview.oabusiness.oalogin.OALoginControl;
import com.jh.jhwebview.oabusiness.oalogin.RefreshParentPageControl;
import com.jh.jhwebview.oabusiness.picsaveforh5.OrganizationToIMControl;
import com.jh.jhwebview.oabusiness.picsaveforh5.ToChangeStoreControl;
import com.jh.jhwebview.orgManage.OrgManageControl;
import com.jh.jhwebview.qgp.manager.CopyDistributionManager;
import com.jh.jhwebview.qgp.manager.IntegralTypeControl;
import com.jh.jhwebview.qgp.manager.MyDiyGroupControl;
import com.jh.jhwebview.qrcode.JHcommonScanController;
import com.jh.jhwebview.qrcode.QrCodeController;
import com.jh.jhwebview.qrcodeloginforpc.QrcodeLoginForPcControl;
import com.jh.jhwebview.sharetoothers.ShareToOthersManager;
import com.jh.jhwebview.toast.ShowToastControl;
import com.jh.jhwebview.uploadforjc.UploadFileForJCController;
import com.jh.jhwebview.uploadforjc.UploadFileNewForJCController;
import com.jh.jhwebview.user.UserGroupController;
import com.jh.jhwebview.userlogin.manager.UserLoginInfoManager;
import com.jh.jhwebview.utils.FileTypeUtils;
import com.jh.jhwebview.utils.MoreButtonX5Control;
import com.jh.jhwebview.video.VideoControl;
import com.jh.jhwebview.voiceannouncements.VoiceAnnouncementsControl;
import com.jh.net.NetworkUtils;
import com.jh.util.Base64Util;
import com.jh.utils.NetUtils;
import com.jh.utils.UrlResolution;
import com.jh.webviewinterface.controller.JHWebViewUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.dto.JHX5WebViewCallBackDto;
import com.jh.webviewinterface.interfaces.IAddJsX5Interface;
import com.jh.webviewinterface.interfaces.IMoreButtonItemView;
import com.jh.webviewinterface.interfaces.IOnBackPressed;
import com.jh.webviewinterface.interfaces.IPageX5Finished;
import com.jh.webviewinterface.interfaces.IReplaceRightView;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlX5Loading;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;
import com.pelmedor.filemanagernewinterface.interfaces.IStartActivityForFileM;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Holds state for one WebView: initWebView overwrites mWebView, context and the layouts, and
 * navigation overwrites httpUrl, so one instance should not be shared between WebViews.
 */
public class JHX5WebViewManager {
    private WebView mWebView;
    /**
     * Re-read from jhWebView before each use in the client callbacks, so a callback replaced on
     * the JHX5WebView is used from the next event on.
     */
    private IJHX5WebviewCallback ijhWebviewCallback;
    /**
     * Set through the setter below; while it is null, a file-chooser request from the page stores
     * its upload callback but opens nothing.
     */
    private SelectSystemPhotoInterface MselectSystemPhotoInterface;
    /**
     * The last URL that reached the general branch of shouldOverrideUrlLoading, stored before the
     * http-to-https rewrite; loadQrH5Url reads its first two query values.
     */
    private String httpUrl;
    /**
     * Created in setWebChromeClient and handed to the video bridge in addJavascriptInterface, so
     * the chrome client must exist before the bridge is added.
     */
    private VideoEnabledX5WebChromeClient videoEnabledWebChromeClient;
    private View nonVideoLayout;
    private ViewGroup videoLayout;
    private WebSettings webSettings;
    private JHX5WebView jhWebView;
    private Context context;
    /**
     * Keyed by trimmed method name. Soft references let the garbage collector drop idle handlers
     * under memory pressure, and dealOAUrl then builds a new one on the next call for that name.
     */
    private HashMap<String,SoftReference<IBusinessDeal>> businessDealMap = new HashMap<String, SoftReference<IBusinessDeal>>();
    private ProgressBar progressBar;//进度条
    private List<IJHX5WebviewCallback> callbacks;

    public void setMselectSystemPhotoInterface(SelectSystemPhotoInterface MselectSystemPhotoInterface) {
        this.MselectSystemPhotoInterface = MselectSystemPhotoInterface;
    }

    /**
     * Stores the views and the context taken from the WebView, then wires everything only when
     * jhX5WebView is non-null; otherwise the fields are set but no client, settings or bridge is
     * installed.
     */
    public void initWebView(WebView webView, View view,View customViewContainer,JHX5WebView jhX5WebView,ProgressBar pb){
       this.nonVideoLayout = view;
        this.videoLayout = (ViewGroup) customViewContainer;
        this.mWebView = webView;
        this.jhWebView = jhX5WebView;
        this.progressBar = pb;
        // The context must be set here because setWebSettings, called next, reads the telephony
        // service through it.
        this.context = webView.getContext();
        // Order matters: the chrome client must exist before addJavascriptInterface passes it to
        // the video bridge, and initOperationClass must fill the IAddJsX5Interface list before
        // addJavascriptInterface walks it.
        if(jhWebView != null){
            setWebSettings(webView);
            setWebViewClient(webView);
            setWebChromeClient(webView,jhX5WebView);
            initOperationClass(jhX5WebView);
            addJavascriptInterface();
        }
    }

    /**
     * Each listed class name is instantiated through BrateBex. One object that implements several
     * hook interfaces is added to every matching list on the JHX5WebView, and each list is
     * fetched, created if null, appended and stored back. Calling this twice adds the same kinds
     * of hooks again, because nothing checks for duplicates.
     */
    private void initOperationClass(JHX5WebView jhX5WebView){

        List<String> operations = JHWebviewController.getInstance().getOperations();
        if(operations!=null) {
            for (String cls : operations) {
                // A null instance fails every instanceof test below, so a name that cannot be
                // instantiated is skipped.
                Object clazz = BrateBex.newInstance().getInstance(cls);
                if(clazz!=null&&clazz instanceof IOnBackPressed)
                {
                    List<IOnBackPressed> backOperations = jhX5WebView.getBackOperations();
                    if (backOperations == null)
                        backOperations = new ArrayList<IOnBackPressed>();
                    backOperations.add((IOnBackPressed) clazz);
                    jhX5WebView.setBackOperations(backOperations);
                }
                if(clazz!=null&&clazz instanceof IShouldOverrideUrlX5Loading)
                {
                    List<IShouldOverrideUrlX5Loading> shoudOvers = jhX5WebView.getShoudOvers();
                    if (shoudOvers == null)
                        shoudOvers = new ArrayList<IShouldOverrideUrlX5Loading>();
                    shoudOvers.add((IShouldOverrideUrlX5Loading) clazz);
                    jhX5WebView.setShoudOvers(shoudOvers);
                }
                if(clazz!=null&&clazz instanceof IPageX5Finished)
                {
                    List<IPageX5Finished> backOperations = jhX5WebView.getPageFinisheds();
                    if (backOperations == null)
                        backOperations = new ArrayList<IPageX5Finished>();
                    backOperations.add((IPageX5Finished) clazz);
                    jhX5WebView.setPageFinisheds(backOperations);
                }
                if(clazz!=null&&clazz instanceof IAddJsX5Interface)
                {
                    List<IAddJsX5Interface> backOperations = jhX5WebView.getAddjsInterfaces();
                    if (backOperations == null)
                        backOperations = new ArrayList<IAddJsX5Interface>();
                    backOperations.add((IAddJsX5Interface) clazz);
                    jhX5WebView.setAddjsInterfaces(backOperations);
                }
                if(clazz!=null&&clazz instanceof IReplaceRightView)
                {
                    List<IReplaceRightView> backOperations = jhX5WebView.getRightViews();
                    if (backOperations == null)
                        backOperations = new ArrayList<IReplaceRightView>();
                    backOperations.add((IReplaceRightView) clazz);
                    jhX5WebView.setRightViews(backOperations);
                }

                if(clazz!=null&&clazz instanceof IMoreButtonItemView)
                {
                    List<IMoreButtonItemView> backOperations = jhX5WebView.getMoreButtonItemViews();
                    if (backOperations == null)
                        backOperations = new ArrayList<IMoreButtonItemView>();
                    backOperations.add((IMoreButtonItemView) clazz);
                    jhX5WebView.setMoreButtonItemViews(backOperations);
                }

            }
        }
    }

    /**
     * Turns on JavaScript, DOM storage, file access and app cache, and fixes the text zoom at 100
     * so the system font scale does not resize page text. It then appends comma-separated
     * key=value pairs to the default user agent, so pages can read app id, versions, device id,
     * network type and the feature flags from navigator.userAgent.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void setWebSettings(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        // 100 percent keeps page layout independent of the user's font-size setting.
        webSettings.setTextZoom(100);
        String userAgent = webSettings.getUserAgentString();
        String extendUserAgent = "";
        String appId = AppSystem.getInstance().getAppId();
        String vertionCode = AppSystem.getInstance().readXMLFromAssets("appId.xml", "versioncode");
        String versionwebview = AppSystem.getInstance().readXMLFromAssets("appId.xml", "versionwebview");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // On Android, getDeviceId needs the phone-state permission and throws SecurityException
        // without it, so this method depends on that permission being granted.
        String deviceId = tm.getDeviceId();
        String netWorkType = NetUtils.GetNetworkType(context);
        // The appended text begins with a comma, giving for example "<default
        // agent>,appid=A,versionCode=V,...,haveYjpaySDK=1" as one string.
        extendUserAgent = ",appid="+appId+",versionCode="+vertionCode+",versionwebview="+versionwebview+",tag=jhwebview,from=android,deviceid="+deviceId+",networkType="+netWorkType+",haveAliPaySDK=1,haveJdPaySDK=1,haveWeixinPaySDK=1,havePaypalSDK=1,haveCCPSelectPeopleForH5=1,haveYjpaySDK=1";
        userAgent += extendUserAgent;
        webSettings.setUserAgentString(userAgent);
    }


    private void setWebChromeClient(WebView webView,JHX5WebView jhX5WebView) {
        // Inflated with no parent; VideoEnabledX5WebChromeClient shows it while a full-screen
        // video is loading.
        View loadingView = LayoutInflater.from(context).inflate(
                R.layout.view_loading_video_nor, null); // loading视频等待界面
        videoEnabledWebChromeClient = new VideoEnabledX5WebChromeClient(nonVideoLayout, videoLayout, loadingView,jhX5WebView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
		        System.out.println("xyt progress:"+progress);
                // The progress value runs 0 to 100; onPageStarted makes the bar visible and
                // onPageFinished hides it.
                progressBar.setProgress(progress);
                super.onProgressChanged(view, progress);
            }

            // The openFileChooser overloads serve the older single-file callback forms. Each
            // stores the callback in the static JHWebViewFragment.uploadMessage for the fragment
            // to answer with the picked file, so a second request replaces the first pending
            // callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                JHWebViewFragment.uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                JHWebViewFragment.uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                JHWebViewFragment.uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The multi-file form goes into a separate static field; returning true tells the
                // WebView that the app will answer the callback.
                JHWebViewFragment.uploadMessageAboveL = valueCallback;
                openImageChooserActivity();
                return true;
            }

            // 页面已关闭或不在Activity中时不弹出对话框
            @Override
            public boolean onJsBeforeUnload(WebView view, String url,
                                            String message, JsResult result) {
                Context mContext = view.getContext();
                if (mContext instanceof Activity) {
                    Activity webviewActivity = (Activity) mContext;
                    if (webviewActivity != null && !webviewActivity.isFinishing()) {
                        return super.onJsBeforeUnload(view, url, message, result);
                    }
                }
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                try {
                    // Same Activity check as onJsBeforeUnload; the try also catches any exception
                    // from showing the dialog, and true is returned so the page is not left
                    // waiting.
                    Context mContext = view.getContext();
                    if (mContext instanceof Activity) {
                        Activity webviewActivity = (Activity) mContext;
                        if (webviewActivity != null && !webviewActivity.isFinishing()) {
                            return super.onJsAlert(view, url, message, result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is passed on after the default handling, to whichever callback the
                // JHX5WebView holds now.
                IJHX5WebviewCallback ijhWebviewCallback = jhX5WebView.getJhWebviewCallback();
                if (ijhWebviewCallback != null)
                    ijhWebviewCallback.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(videoEnabledWebChromeClient);
    }

    /**
     * 打开照片选择
     */
    private void openImageChooserActivity() {//打开本地文件
        // With no photo interface set this is a no-op and the stored upload callback stays
        // unanswered.
        if(MselectSystemPhotoInterface != null)
        MselectSystemPhotoInterface.openSelectDialog();
    }

    private void setWebViewClient(WebView webView) {
        // Installs the client on mWebView while passing webView; initWebView sets both to the same
        // object.
        mWebView.setWebViewClient(new WebViewClientHttps(webView));
    }



    /**
     * Casts the context to Activity, so the WebView must have been created with an Activity
     * context.
     */
    public void checkToGoBackOrFinish() {
        if (jhWebView != null) {
            IBusinessDeal bDeal = new X5WebViewGoBackOrFinishControl(jhWebView);
            bDeal.onStart((Activity) context, "", "");
        }
    }

    /**
     * Registers bridges in this order: the page callback's own interfaces, then every plug-in's,
     * then the video bridge under the name "_VideoEnabledWebView", which is the name page script
     * must use to reach it.
     */
    public void addJavascriptInterface() {
        ijhWebviewCallback = jhWebView.getJhWebviewCallback();
        if (ijhWebviewCallback != null)
            ijhWebviewCallback.addJavascriptInterface();
        List<IAddJsX5Interface> addjsInterfaces = jhWebView.getAddjsInterfaces();
        if(addjsInterfaces!=null&&!addjsInterfaces.isEmpty()){

            for (IAddJsX5Interface iAddJsInterface : addjsInterfaces){
                iAddJsInterface.addJavascriptInterface(mWebView);
            }
        }
        mWebView.addJavascriptInterface(new videoEndX5JS(videoEnabledWebChromeClient),
                "_VideoEnabledWebView");
    }

    /**
     * Keeps the WebView passed at creation; it is the view given to plug-ins in the DTOs built
     * below.
     */
    public class WebViewClientHttps extends WebViewClient {
        private WebView webView;

        public WebViewClientHttps(WebView webView){
            this.webView = webView;
        }

        @Override
        public       WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            // Only https URLs are probed. Returning null lets the WebView fetch the resource
            // itself; processRequest returns an empty response when the probe fails, which
            // replaces the resource. Every probed resource costs one extra connection.
            if (!url.startsWith("https")) {
                return null;
            }
            return processRequest(Uri.parse(url));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // These request-object overloads defer to the default, so the certificate probe runs
            // only when the SDK calls the String overload above.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
            return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.
                        startActivity(intent);
                return true;
            } else if (url != null && url.startsWith("sms:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.
                        startActivity(intent);
                return true;
            } else if (url != null && url.contains("exportData")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.
                        startActivity(intent);
                return true;
            } else {
                // Stored before the rewrite, so httpUrl keeps the URL as the page requested it.
                httpUrl = url;
                String newUrl = url;
                // From here on the callback, the plug-ins and every later check see the rewritten
                // URL.
                newUrl = NetworkUtils.replaceHttpToHttps(newUrl);
                try {
                    //新添加回调到外面接收消息
                    ijhWebviewCallback = jhWebView.getJhWebviewCallback();
                    // The callback is only notified; its return value plays no part in the
                    // decision.
                    if(ijhWebviewCallback != null)
                        ijhWebviewCallback.shouldOverrideUrlLoading(view,newUrl);
                    List<IShouldOverrideUrlX5Loading> shoudOvers = jhWebView.getShoudOvers();
                    boolean isDealResult = false;
                    // count is the number of plug-ins whose needDeal accepts the URL. Only the
                    // first to accept runs shouldOverrideUrlLoading; the rest are counted for the
                    // log. With three plug-ins where the second and third accept, the second
                    // handles the URL, count ends at 2 and the error is logged.
                    int count = 0;
                    if(shoudOvers != null && !shoudOvers.isEmpty()){
                        for(IShouldOverrideUrlX5Loading iShouldOverrideUrlLoading : shoudOvers){
                            // needDeal receives a DTO with a null WebView, while the plug-in that
                            // handles the URL receives this client's WebView.
                            if(iShouldOverrideUrlLoading.needDeal(new JHX5WebViewCallBackDto(null, newUrl, jhWebView.getTag()))){
                                count++;
                                if(count == 1){
                                    isDealResult = iShouldOverrideUrlLoading.shouldOverrideUrlLoading(new JHX5WebViewCallBackDto(webView, newUrl, jhWebView.getTag()));
                                }
                            }
                        }

                    }
                    if(count > 1){
                        Log.e(JHWebviewConstants.COMPONENTNAME, "more than one class deal shouldoverrideurlloading");
                    }
                    // Only a true result from the first accepting plug-in stops the chain; false
                    // continues with the built-in checks.
                    if(isDealResult){
                        return true;
                    }
                    newUrl = DealDefaultPort(newUrl);
                    //新为会议创建 加入通道
                    if (newUrl.contains("jhKey=meet")) {
                        Uri uri = Uri.parse(newUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(it);
                        return true;
                    } else if (newUrl.startsWith("sohuvideo://")) {
                        return true;
                    } else if (newUrl.startsWith("tel:")) {
                        Uri uri = Uri.parse(newUrl);
                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                        context.startActivity(it);
                        return true;
                    } else if (JHWebViewUtil.isJhWebViewIntercept(newUrl)) {
                        StartJHWeActivityImpl starWe = new StartJHWeActivityImpl();
                        JHWebViewData data = new JHWebViewData(newUrl, "云景");
                        starWe.startJHWebViewActivity(context, data, false);
                        return true;

                    } else if (newUrl != null
                            && newUrl.contains("jhvipbrowser://activationcodegotoLogin")) {
                        ILoginService.getIntance().reLogin(context);
                        return true;
                    } 
                    else if (newUrl != null
                            && newUrl.contains("active=finish")) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                            return true;
                        } else {
                            return true;
                        }

                    } // 新版可以打开多个h5页面
                    else if(newUrl != null
                            && newUrl.contains("newpage=1")){
                        JHWebViewData jhWebViewData = new JHWebViewData();
                        Map<String, String> stringMap = UrlResolution.URLRequest(newUrl);
                        if(stringMap.containsKey("newpage")){
                            stringMap.remove("newpage");
                        }
                        String newHref = UriEncoder.appendParams(stringMap, newUrl);
                        jhWebViewData.setUrl(newHref);
                        String webIps = NetworkUtils.replaceHttpToHttps(AppSystem.getInstance().readXMLFromAssets("appId.xml", "c+ipaddress"));
                        if(!TextUtils.isEmpty(webIps) && newUrl.toLowerCase().startsWith(webIps.toLowerCase()))
                        {
                            jhWebViewData.setSupportCross(true);
                        }
                        StartJHWeActivityImpl starWe = new StartJHWeActivityImpl();
                        starWe.startJHWebViewActivity(context, jhWebViewData, true);

                        return true;
                    }
                    else if (newUrl.startsWith("tel:")) {
                        Uri uri = Uri.parse(newUrl);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        context.startActivity(intent);
                        return true;
                    } else if (newUrl.startsWith("jhoabrowser://loadHomePage")) {
                        AppManager.gotoFirst(context);
                        return true;
                    } else if (needParse(newUrl)) {
                        Uri uri = Uri.parse(newUrl);
                        String host = uri.getHost();
                        // A URL without a host makes host null; the resulting exception is caught
                        // below and falls back to default loading.
                        if (host.trim().contains("jhwebviewGoback")) {
                            checkToGoBackOrFinish();
                        } else {
                            Set<String> set = UriEncoder.getQueryParameterNames(uri);
                            String businessStr = "";
                            String tagStr = "";
                            String[] strs = new String[2];
                            if (set != null && set.size() == 2) {
                                int index = 0;
                                for (String key : set) {
                                    List<String> values = uri.getQueryParameters(key);
                                    // A key whose value list is empty leaves its slot null, which
                                    // is passed on as is.
                                    if (values != null && values.size() > 0) {
                                        strs[index] = values.get(0);
                                    }
                                    index++;
                                }
                                businessStr = strs[0];
                                tagStr = strs[1];
                                dealOAUrl(host, businessStr, tagStr);
                            } else {
                                setErrorResult(ResultTypeEnum.parseURLError, "");
                            }
                        }
                        return true;
                    } else if (!isNormalUrl(newUrl)) {
                       return true;
                    } else if(FileTypeUtils.isFile(newUrl)){
                        Uri uri = Uri.parse(newUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        return true;
                    }else {
                        return super.shouldOverrideUrlLoading(view, newUrl);
                    }

                } catch (Exception e) {
                    // Any exception in the chain falls back to default loading of the rewritten
                    // URL.
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, newUrl);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Notifies the callback, then each plug-in that accepts a DTO carrying the main and
            // current URL, then sends the login state to the page and hides the progress bar.
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null)
                ijhWebviewCallback.onPageFinished(view, url);
            List<IPageX5Finished> pageFinisheds = jhWebView.getPageFinisheds();
            if(pageFinisheds!=null&&!pageFinisheds.isEmpty()){
                for (IPageX5Finished iPageFinished : pageFinisheds){
                    // A fresh DTO is built for each plug-in, so changes one plug-in makes to its
                    // DTO do not reach the next.
                    JHX5WebViewCallBackDto callBackDto = new JHX5WebViewCallBackDto(webView,url,jhWebView.getTag());
                    callBackDto.setMainUrl(jhWebView.getMainUrl());
                    callBackDto.setCurrentUrl(jhWebView.getCurrentUrl());
                    boolean needDeal = iPageFinished.needDeal(callBackDto);
                    if(needDeal)
                        iPageFinished.onPageFinished(callBackDto);
                }
            }
            // The page receives "1" for a logged-in user and "2" otherwise.
            String isLogin = "2";
            boolean userLogin = ILoginService.getIntance().isUserLogin();
            if (userLogin) {
                isLogin = "1";
            }
            // Calls the page's GetAppUserInfo with app id, user id and login flag as string
            // arguments, for example GetAppUserInfo("A","U","1"); it does nothing useful unless
            // the page defines that function.
            jhWebView.loadUrl("javascript:GetAppUserInfo(\"" + AppSystem.getInstance().getAppId() + "\",\"" + ContextDTO.getCurrentUserId() + "\",\"" + isLogin + "\")");
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors are passed to the callback and then to the default handling; nothing else
            // reacts to them here.
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null)
                ijhWebviewCallback.onReceivedError(view, errorCode, description, failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null)
                ijhWebviewCallback.onLoadResource(view, url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                                       Message resend) {
            // Resends every form resubmission without asking the user, so reloading a POST result
            // posts it again.
            resend.sendToTarget();
        }



        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the progress bar at each page start; onProgressChanged then updates it.
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null)
                ijhWebviewCallback.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

    }


    // 处理默认Port的问题
    private String DealDefaultPort(String newUrl) {
        // Replaces every ":80/" in the string, including in path or query; ":8080/" is left alone
        // because ":80/" does not occur in it.
        if (newUrl.contains(":80/")) {
            newUrl = newUrl.replace(":80/", "/");
        }
        return newUrl;
    }

    private boolean needParse(String url) {
        // A plain prefix test, so any URL whose scheme begins with jhoabrowser goes to the
        // method-call parser.
        if (url.startsWith("jhoabrowser")) {
            return true;
        }
        return false;
    }

    // 根据方法的类型，调用不同的方法类来执行具体的业务方法
    private void dealOAUrl(String methodName, String businessStr,
                             String tagStr) {
        // A missing or empty host reports functionNotSupport with the tag still in its raw encoded
        // form.
        if (TextUtils.isEmpty(methodName)) {
            setErrorResult(ResultTypeEnum.functionNotSupport,tagStr);
        } else if (isSupportMethod(methodName.trim())) {
            IBusinessDeal bDeal = null;
            // Reuses the cached handler for this name unless the soft reference has been cleared.
            if(businessDealMap.containsKey(methodName.trim())){
                SoftReference<IBusinessDeal> softReference = businessDealMap.get(methodName.trim());
                if(softReference != null){
                    bDeal = softReference.get();
                }
            }
            // Builds a handler when none is cached. The first branch that matches wins, and
            // several tests use contains, so a name containing "share" anywhere is taken by the
            // "share" branch before any later contains test.
            if(bDeal == null){
                businessDealMap.remove(methodName.trim());
                if (methodName.trim().equals("setGroupAdmini")){
                    bDeal = new UserGroupController();
                } else if (methodName.trim().equals("scanCode")){
                    bDeal = new QrCodeController();
                } else if (methodName.trim().equals("audioFunction")) {
                    bDeal = new AudioControl();
                } else if(methodName.trim().equals("turnToPatrolCheckInfo")){
                    bDeal = new PatrolX5TurnInfoControl(jhWebView);
                }
                else if (methodName.trim().equals("videoFunction")) {
                    bDeal = new VideoControl();
                } else if (methodName.trim().equals("showDatePickfunction")) {
                    bDeal = new DatePick();
                } else if (methodName.trim().equals("userLoginFunction")) {
                    bDeal = UserLoginInfoManager.getInstance();
                } else if (methodName.trim().equals("locationFuction")) {
                    bDeal = new LocationController();
                } else if (methodName.trim().equals("selectImgFuction")) {
                    bDeal = new ImgSelectX5Controller(mWebView);
                } else if (methodName.trim().equals("transDiary")) {
                    bDeal = new ChooseCCPUserController();
                } else if (methodName.trim().equals("oaLoginFunction")) {
                    bDeal = new OALoginControl();
                } else if (methodName.trim().equals("uploadFile")) {
                    bDeal = new LocalFileUploadController();
                } else if ( methodName.trim().contains("C6OfficeSign")){
                    bDeal = new CplusControl();
                } else if ( methodName.trim().equals("downloadSingleFunction")){
                    bDeal = new DownloadController();
                } else if ( methodName.trim().contains("openMeetingsFunction")){
                    bDeal = new OpenMeetingsControl();
                } else if ( methodName.trim().contains("joinMeetingsFunction")){
                    bDeal = new JoinMeetingsControl();
                }else if(methodName.trim().contains("copyDistributeUrl")){
                    bDeal=new CopyDistributionManager();
                }else if(methodName.trim().contains("integralTypeUrl")){
                    bDeal=new IntegralTypeControl();
                }else if(methodName.trim().contains("share")){
                    bDeal=new MyDiyGroupControl();
                }else if(methodName.trim().contains("oaPlusOrJCPlusLoginOutFuction")){
                    //目前不需要做什么处理
                }else if(methodName.trim().contains("checkUpgradeFuction")){
                    bDeal=new CheckUpdateX5Control(mWebView);
                }else if(methodName.trim().contains("closeCurrentPagetFuction")){
                    bDeal=new GoBackControl();
                }else if(methodName.trim().contains("finishCurrentNativePageFuction")){
                    bDeal=new GoBackFinishActivityControl();
                }else if(methodName.trim().contains("getCurrentLocalVersion")){
                    //目前不需要做什么处理
                }else if(methodName.trim().contains("JHVoiceAnnouncements")){
                    bDeal=new VoiceAnnouncementsControl();
                }else if(methodName.trim().contains("QRCodeLoginForPC")){
                    bDeal=new QrcodeLoginForPcControl();
                }else if(methodName.trim().contains("JHSelectCCPPeople")){
                    bDeal=new H5SelectPeopleX5Control(mWebView);
                }else if(methodName.trim().contains("PicViewerForH5")){
                    bDeal=new PicSaveForH5X5Control(mWebView);
                }else if(methodName.trim().contains("GetAppVersion")){ //获得当前的app版本号
                    bDeal=new PicSaveForH5X5Control(mWebView);
                }
                else if(methodName.trim().contains("AdditionalOptionsNodeForH5")){
                    bDeal = new AdditionalOptionsControl();
                }else if (methodName.trim().contains("scanCodeForOA")) {
                    bDeal = new QrCodeController();
                }else if (methodName.trim().contains("LVP_ToLiveVideo")) { //打开直播功能
                    bDeal = new OnliveForMobileControl();
                }else if(methodName.trim().contains("Local_ToLiveVideo")){
                    bDeal=new OnLiveForAEM();
                } else if (methodName.trim().equals("payFunction") && jhWebView != null) {
                    bDeal = new PaymentX5Control(jhWebView);
                } else if (methodName.trim().contains("attachmentDownload")) {
                    bDeal=new AttachmentDownloadControl();
                } else if(methodName.trim().contains("setMoreButtonShowOrHidden")){//控制更多按钮
                    bDeal=new MoreButtonX5Control(jhWebView);
                } else if(methodName.trim().contains("refreshParentPage")){//刷新父级嵌套对应的child页面
                    bDeal=new RefreshParentPageControl();
                } else if(methodName.trim().contains("showToastFunction")){//提示功能
                    bDeal=new ShowToastControl();
                } else if(methodName.trim().contains("clickResultFunction")){//获得当前点击分享按钮的信息
                    bDeal=new ShareToOthersManager();
                } else if(methodName.trim().contains("jhwebviewGoback")){
                    bDeal=new WebViewGoBackOrFinishX5Control(jhWebView);
                } else if(methodName.trim().contains("refreshFormData")){
                    bDeal=new WebViewTurnToFrushX5Control(jhWebView);
                }else if(methodName.trim().contains("goBackToNativePage")){
                    bDeal = new WebViewGoBackX5Control(jhWebView);
                }  else if(methodName.trim().contains("uploadFileForJC")){
                    // Chooses the newer upload controller when the FileManagerNew component
                    // provides an implementation, and the older one otherwise.
                    IStartActivityForFileM startFiles = (IStartActivityForFileM) ImplerControl.getInstance().getImpl("FileManagerNew", "IStartActivityForFileM", null);
                    if(startFiles!=null){
                        bDeal = new UploadFileNewForJCController();
                    } else {
                        bDeal = new UploadFileForJCController();
                    }

                }else if(methodName.trim().contains("shoppingCartToOrder")){ //购物车结算功能
                    bDeal=new ShoppingCartX5Control(jhWebView);
                }else if(methodName.trim().contains("getPatrolCheckInfo")){ //当前页面获得巡查自检需要的信息
                    bDeal=new TurnToCheckSelfInfoX5Control(jhWebView);
                }else if(methodName.trim().contains("setMealToOrder")){//套餐列表去首页功能
                    bDeal=new GoodsMealX5Control(jhWebView);
                }else if(methodName.trim().contains("setCouponJump")){//优惠券跳转
                    bDeal=new GoodsCouponX5Control(jhWebView);
                }else if(methodName.trim().contains("setCouponIndex")){//点商户优惠券去首页
                    bDeal=new GoodsCouponIndexX5Control(jhWebView);
                }else if(methodName.trim().contains("chooseorgFunction")){//选组织页面的业务处理
                    bDeal = new OrgManageControl();
                }else if(methodName.trim().contains("validateFunction")){// 人像认证
                    bDeal = new AuthenVerificationControl();
                }else if(methodName.trim().contains("JHCommonScan")){// 扫一扫功能
                    bDeal = new JHcommonScanController();
                }else if(methodName.trim().contains("getCommonData")){
                    bDeal = new GetCommonDataX5Control(mWebView);
                }else if(methodName.trim().contains("jhOrganizationToIM")){//选择自定义分组成员
                    bDeal = new OrganizationToIMControl();
                }else if(methodName.trim().contains("ToSelfCheckTastList")){//跳转到巡查自检的起始页面
                    bDeal = new ToSelfCheckTastX5Control(mWebView);
                }else if(methodName.trim().contains("ToComStoreChangePage")){//启动库存盘点功能
                    bDeal = new ToChangeStoreControl();
                }
                // The result is cached even when it is null; a soft reference to null reads back
                // as null, so the next call for that name runs the factory again.
                businessDealMap.put(methodName.trim(),new SoftReference<IBusinessDeal>(bDeal));
            }
            // Names that pass isSupportMethod but match no branch, or match one that builds
            // nothing, return here with no error sent to the page.
            if (bDeal == null) {
                return;
            }
            try {
                // scanCode gets empty arguments; every other handler gets the business data and
                // tag Base64-decoded as UTF-8 strings. onStart receives the context cast to
                // Activity.
                if(methodName.trim().equals("scanCode")){
                    bDeal.onStart((Activity) context, "", "");
                } else {
                    bDeal.onStart((Activity) context, new String(Base64Util.decode(businessStr),"utf-8"), new String(Base64Util.decode(tagStr),"utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                setErrorResult(ResultTypeEnum.base64DecodeError, tagStr);
            }
        } else if ("getOrganizationThemeIndex".equals(methodName)) {
        } else {
            // Unsupported names show a toast and report functionNotSupport with the raw tag;
            // getOrganizationThemeIndex, just above, is ignored without any report.
            setErrorResult(ResultTypeEnum.functionNotSupport,tagStr);
        }
    }


    private void setErrorResult(ResultTypeEnum type,String tagStr)
    {
        // Shows the generic unsupported toast, then posts a WebEvent carrying
        // setCommonError(code,'message','tag'); a subscriber to EventControler runs that script in
        // the page. For a parse error the tag argument is the empty string ''.
        if (context != null)
            BaseToastV.getInstance(context).showToastShort(context.getResources().getString(R.string.toast_unsupported));
        String jsToWeb = "javascript:setCommonError(" + type.getCode() + ",'" + type.getMessage() + "','" + tagStr + "')";
        WebEvent wc = new WebEvent();
        wc.setJsToWeb(jsToWeb);
        EventControler.getDefault().post(wc);
    }

    private boolean isNormalUrl(String url) {
        // A plain prefix test; schemes other than http or https are treated as not loadable by the
        // WebView.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return true;
        }
        return false;
    }

    private boolean isSupportMethod(String methodName) {
        // Only the first test trims, but dealOAUrl already passes a trimmed name.
        // saveVauleFunction is the only substring match; every other name must be equal. Names
        // accepted here that no factory branch matches end with a null handler.
        if (methodName.trim().equals("audioFunction")
                || methodName.equals("videoFunction")
                || methodName.equals("showDatePickfunction")
                || methodName.equals("userLoginFunction")
                || methodName.equals("locationFuction")
                || methodName.equals("selectImgFuction")
                || methodName.equals("uploadFile")
                || methodName.equals("oaLoginFunction")
                || methodName.contains("saveVauleFunction")
                || methodName.equals("transDiary")
                || methodName.equals("C6OfficeSign")
                || methodName.equals("downloadSingleFunction")
                || methodName.equals("openMeetingsFunction")
                || methodName.equals("integralTypeUrl")
                || methodName.equals("joinMeetingsFunction")
                || methodName.equals("copyDistributeUrl")
                || methodName.equals("LVP_ToLiveVideo")
                || methodName.equals("Local_ToLiveVideo")
                || methodName.equals("payFunction")
                || methodName.equals("attachmentDownload")
                || methodName.equals("share")
                || methodName.equals("oaPlusOrJCPlusLoginOutFuction")
                || methodName.equals("checkUpgradeFuction")
                || methodName.equals("closeCurrentPagetFuction")
                || methodName.equals("setMoreButtonShowOrHidden")
                || methodName.equals("showToastFunction")
                || methodName.equals("setCouponIndex")
                || methodName.equals("refreshParentPage")
                || methodName.equals("clickResultFunction")
                || methodName.equals("goBackToNativePage")
                || methodName.equals("uploadFileForJC")
                || methodName.equals("shoppingCartToOrder")
                || methodName.equals("getCurrentLocalVersion")
                || methodName.equals("JHVoiceAnnouncements")
                || methodName.equals("QRCodeLoginForPC")
                || methodName.equals("JHSelectCCPPeople")
                || methodName.equals("PicViewerForH5")
                || methodName.equals("AdditionalOptionsNodeForH5")
                || methodName.equals("setMealToOrder")
                || methodName.equals("setCouponJump")
                || methodName.equals("GetAppVersion")
                || methodName.equals("getPatrolCheckInfo")
                || methodName.equals("chooseorgFunction")
                || methodName.equals("scanCode")
                || methodName.equals("scanCodeForOA")
                || methodName.equals("validateFunction")
                || methodName.equals("turnToPatrolCheckInfo")
                || methodName.equals("finishCurrentNativePageFuction")
                || methodName.equals("JHCommonScan")
                || methodName.equals("getCommonData")
                || methodName.equals("refreshFormData")
                || methodName.equals("jhOrganizationToIM")
                || methodName.equals("ToSelfCheckTastList")
                || methodName.equals("ToComStoreChangePage")
                || methodName.equals("setGroupAdmini")) {
            return true;
        }
        return false;
    }

    public void dealOAUrl(String url) {
        // Parses a jhoabrowser URL from outside the WebView with the same rule as the navigation
        // branch: the host is the method and the first values of exactly two query parameters are
        // data and tag. It has no jhwebviewGoback shortcut, and a null host reaches dealOAUrl,
        // which reports functionNotSupport.
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        Set<String> set = UriEncoder.getQueryParameterNames(uri);
        String businessStr = "";
        String tagStr = "";
        String[] strs = new String[2];
        if (set != null && set.size() == 2) {
            int index = 0;
            for (String key : set) {
                List<String> values = uri.getQueryParameters(key);
                if (values != null && values.size() > 0) {
                    strs[index] = values.get(0);
                }
                index++;
            }
            businessStr = strs[0];
            tagStr = strs[1];
            dealOAUrl(host, businessStr, tagStr);
        } else {
            setErrorResult(ResultTypeEnum.parseURLError, "");
        }
    }

    @SuppressLint("NewApi")
    private WebResourceResponse processRequest(Uri uri){
        // Opens a separate HTTPS connection to the same URL only to inspect its certificates, then
        // disconnects. It returns null when httpsCert finishes normally and an empty response with
        // null type, encoding and body when anything throws, including the JHException raised for
        // a rejected certificate.
        WebResourceResponse webResourceResponse = null;
        try {
            URL url = new URL(uri.toString());
            HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
            httpsCert(con);
            con.disconnect();
        } catch (Exception e) {
            webResourceResponse = new WebResourceResponse(null, null, null);
        }
        return webResourceResponse;
    }

    private void httpsCert(HttpsURLConnection con){
        if (con != null) {
            try {
                // Connects, then checks each certificate in the server chain in order: first its
                // validity dates against the current time, then its subject alternative names
                // against the requested host.
                con.connect();
                Certificate[] certs = con.getServerCertificates();
                for(Certificate cert: certs){
                    X509Certificate certX = (X509Certificate)cert;
                    try {
                        // An expired or not-yet-valid certificate shows the warning toast and
                        // throws JHException, which the outer catch rethrows so processRequest
                        // blocks the resource.
                        certX.checkValidity(new Date(System.currentTimeMillis()));
                    } catch (CertificateExpiredException e) {
                        e.printStackTrace();
                        showToast("证书不受信任或者连接代理");
                        throw new JHException();
                    } catch (CertificateNotYetValidException e){
                        e.printStackTrace();
                        showToast("证书不受信任或者连接代理");
                        throw new JHException();
                    }

                    try {
                        Collection<List<?>> sans = certX.getSubjectAlternativeNames();
                        // A certificate without subject alternative names ends the whole method,
                        // so certificates later in the chain are not checked.
                        if (sans == null) {
                            return;
                        }
                        boolean flag = false;

                        for (List<?> san : sans) {
                            // In X.509 general names type 2 is a DNS name; an entry of any other
                            // type also sets the flag and is skipped.
                            if (! san.get(0).equals(2)) {
                                flag = true;
                                continue;
                            }
                            String host = san.get(1).toString();

                            String url = con.getURL().getHost();

                            // The pattern removes each "*" together with the dots directly after
                            // it, so "*.a.test" becomes "a.test" and then matches a request host
                            // such as "api.a.test" by containment.
                            if (host.contains("*.")) {
                                Pattern pattern = Pattern.compile("\\*\\.*");
                                Matcher matcher = pattern.matcher(host);
                                StringBuffer sbr = new StringBuffer();
                                while (matcher.find()) {
                                    matcher.appendReplacement(sbr, "");
                                }
                                matcher.appendTail(sbr);
                                host = sbr.toString();
                            }

                            if (url.contains(host)) {
                                flag = true;
                                break;
                            }
                        }

                        // If no entry matched, the warning toast is shown and JHException is
                        // thrown, which blocks the resource.
                        if (! (flag)) {
                            showToast("证书不受信任或者连接代理");
                            throw new JHException();
                        }
                    }catch (CertificateParsingException e) {
                        // A certificate whose names cannot be parsed is skipped and the loop moves
                        // to the next one.
                        e.printStackTrace();
                    }
                }
            } catch (SSLPeerUnverifiedException e) {
                // An unverified peer or a failed handshake shows the toast but is not rethrown, so
                // processRequest returns null and the WebView loads the resource itself.
                e.printStackTrace();
                showToast("证书不受信任或者连接代理");
            } catch (SSLHandshakeException e){
                e.printStackTrace();
                showToast("证书不受信任或者连接代理");
            } catch (JHException e) {
                // Rethrown so processRequest's catch turns a rejected certificate into the empty
                // response.
                throw e;
            } catch (Exception e) {
                // Any other failure, such as a connection error, is swallowed and counts as a
                // pass.
                e.printStackTrace();
            }
        }
    }

    private void showToast(String str){
        // Short toast on the stored context; it relies on initWebView having set that context.
        BaseToastV.getInstance(context).showToastShort(str);

    }

    // 刷新二维码数据的H5回调
    public void loadQrH5Url(String targetStr) {
        // Does nothing until a navigation has set httpUrl. It takes the first two query values of
        // that URL as method and tag and posts ScanningInfo('target','method','tag') as a
        // WebEvent. For httpUrl "x?a=M&b=T" and target it's, the script is
        // ScanningInfo('it\'s','M','T'); a null target becomes the text 'null'.
        if (!TextUtils.isEmpty(httpUrl)) {
            String[] objs = URLRequest(httpUrl);
            // 扫描内容放入js字符串前转义
            String safeTarget = targetStr == null ? null : targetStr.replace("\\", "\\\\").replace("'", "\\'");
            String method = "'" + (TextUtils.isEmpty(objs[0]) ? "" : objs[0]) + "'";
            String tag = "'" + (TextUtils.isEmpty(objs[1]) ? "" : objs[1]) + "'";
            String jsToWeb = "javascript:ScanningInfo('" + safeTarget + "'" + "," + method + "," + tag + ")";
            Log.e("js-----", httpUrl + "---" + jsToWeb);
            WebEvent wc = new WebEvent();
            wc.setJsToWeb(jsToWeb);
            EventControler.getDefault().post(wc);
        }
    }

    /**
  * 按顺序解析出url参数中前两个参数的值
  * @param URL  url地址
  * @return  参数值数组，url中没有参数时为null
  */
    // 解析的方法是operation=tecLoadServerPage&tag=bG9n 必须按照这样的流程解析
 public static String[] URLRequest(String URL) {
  // Positional: keys are ignored and only the values of the first two pairs are kept. For
  // "h/p?operation=X&tag=Y&z=1" the result is ["X","Y"]. A pair without a value leaves a null
  // slot, a value holding "=" keeps only the part before it, and a URL with no query gives null.
  String[] mapRequest = new String[2];

  String strUrlParam = TruncateUrlPage(URL);
  if (strUrlParam == null) 
  {
      mapRequest = null;
      return mapRequest;
   }
   String[] arrSplit = null;

   arrSplit = strUrlParam.split("[&]");
   // The bound of two keeps extra pairs from indexing past the array.
   for (int i = 0; i < arrSplit.length && i < mapRequest.length; i++) {
    String[] arrSplitEqual = null;
    arrSplitEqual = arrSplit[i].split("[=]");

    if (arrSplitEqual.length > 1) {
     mapRequest[i] = arrSplitEqual[1];
    }
   }
  return mapRequest;
 }

 /**
  * 去掉url中的路径，留下请求参数部分
  * @param strURL  url地址
  * @return url请求参数部分
  */
 private static String TruncateUrlPage(String strURL) {
  // Returns the text between the first "?" and any second "?", or null when there is none. For
  // "a?x=1" it returns "x=1"; for "a?" the split drops the trailing empty part and the result is
  // null.
  String strA = null;

  String[] arrUrl = null;

  String strUrlTemp = strURL.trim();
  arrUrl = strUrlTemp.split("[?]");

  // Both conditions must hold: a one-character string never yields a query, and a single split
  // part means no text after a "?".
  if (strUrlTemp.length() > 1 && arrUrl.length > 1) {
   if (arrUrl[1] != null) {
    strA = arrUrl[1];
   }
  }
  return strA;
 }
}
