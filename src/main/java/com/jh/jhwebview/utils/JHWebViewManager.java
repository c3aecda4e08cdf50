/*
 * Configures an Android WebView for hybrid pages and routes its navigation, JavaScript bridge
 * calls and page lifecycle events to native handlers. initWebView applies settings, installs the
 * nested WebViewClientHttps and a video-capable chrome client, instantiates plug-in classes named
 * by JHWebviewController into the JHWebView's handler lists, and finally registers JavaScript
 * interfaces, so the order of those steps matters. URLs a page navigates to pass through a chain
 * in shouldOverrideUrlLoading: first the plug-in handlers, then system intents, new WebView
 * activities or "jhoabrowser" bridge calls. Bridge calls go to dealOAUrl, which maps a method name
 * to an IBusinessDeal kept in a soft-reference cache and passes it Base64-decoded arguments.
 * Results and errors go back to the page as "javascript:" strings posted as WebEvents, and HTTPS
 * requests are probed by httpsCert before the WebView loads them.
 */
package com.jh.jhwebview.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.jh.jhwebview.imgselect.ImgSelectController;
import com.jh.jhwebview.impl.JHWebviewController;
import com.jh.jhwebview.impl.StartJHWeActivityImpl;
import com.jh.jhwebview.interfaces.IJHWebviewCallback;
import com.jh.jhwebview.jsinterface.videoEndJS;
import com.jh.jhwebview.liveformobile.manager.OnLiveForAEM;
import com.jh.jhwebview.liveformobile.manager.OnliveForMobileControl;
import com.jh.jhwebview.localfile.AttachmentDownloadControl;
import com.jh.jhwebview.localfile.LocalFileUploadController;
import com.jh.jhwebview.location.LocationController;
import com.jh.jhwebview.meeting.JoinMeetingsControl;
import com.jh.jhwebview.meeting.OpenMeetingsControl;
import com.jh.jhwebview.morebutton.MoreButtonControl;
import com.jh.jhwebview.oabusiness.additionoption.AdditionalOptionsControl;
import com.jh.jhwebview.oabusiness.oalogin.CheckUpdateControl;
import com.jh.jhwebview.oabusiness.oalogin.GetCordovaVersionControl;
import com.jh.jhwebview.oabusiness.oalogin.GoBackControl;
import com.jh.jhwebview.oabusiness.oalogin.GoBackFinishActivityControl;
import com.jh.jhwebview.oabusiness.oalogin.OALoginControl;
import com.jh.jhwebview.oabusiness.oalogin.RefreshParentPageControl;
import com.jh.jhwebview.oabusiness.oaselectpeople.H5SelectPeopleControl;
import com.jh.jhwebview.oabusiness.picsaveforh5.GetCommonDataControl;
import com.jh.jhwebview.oabusiness.picsaveforh5.GetVersionForH5Control;
import com.jh.jhwebview.oabusiness.picsaveforh5.OrganizationToIMControl;
import com.jh.jhwebview.oabusiness.picsaveforh5.PicSaveForH5Control;
import com.jh.jhwebview.oabusiness.picsaveforh5.ToChangeStoreControl;
import com.jh.jhwebview.oabusiness.picsaveforh5.ToSelfCheckTastControl;
import com.jh.jhwebview.orgManage.OrgManageControl;
import com.jh.jhwebview.patrol.PatrolTurnInfoControl;
import com.jh.jhwebview.patrol.TurnToCheckSelfInfoControl;
import com.jh.jhwebview.patrol.WebViewTurnToFrushControl;
import com.jh.jhwebview.qgp.coupon.GoodsCouponControl;
import com.jh.jhwebview.qgp.coupon.GoodsCouponIndexControl;
import com.jh.jhwebview.qgp.manager.CopyDistributionManager;
import com.jh.jhwebview.qgp.manager.GoToWalletPageControl;
import com.jh.jhwebview.qgp.manager.IntegralTypeControl;
import com.jh.jhwebview.qgp.manager.MyDiyGroupControl;
import com.jh.jhwebview.qgp.manager.YJLogoutControl;
import com.jh.jhwebview.qgp.meal.GoodsMealControl;
import com.jh.jhwebview.qgp.payment.PaymentControl;
import com.jh.jhwebview.qgp.shoppingcart.ShoppingCartControl;
import com.jh.jhwebview.qrcode.JHcommonScanController;
import com.jh.jhwebview.qrcode.QrCodeController;
import com.jh.jhwebview.qrcodeloginforpc.QrcodeLoginForPcControl;
import com.jh.jhwebview.sharetoothers.ShareToOthersManager;
import com.jh.jhwebview.toast.ShowToastControl;
import com.jh.jhwebview.uploadforjc.UploadFileForJCController;
import com.jh.jhwebview.uploadforjc.UploadFileNewForJCController;
import com.jh.jhwebview.user.UserGroupController;
import com.jh.jhwebview.userlogin.manager.UserLoginInfoManager;
import com.jh.jhwebview.video.VideoControl;
import com.jh.jhwebview.view.JHWebView;
import com.jh.jhwebview.voiceannouncements.VoiceAnnouncementsControl;
import com.jh.jhwebview.webchromeclient.VideoEnabledWebChromeClient;
import com.jh.jhwebview.webgoback.WebViewGoBackControl;
import com.jh.jhwebview.webgoback.WebViewGoBackOrFinishControl;
import com.jh.net.NetworkUtils;
import com.jh.util.Base64Util;
import com.jh.utils.NetUtils;
import com.jh.utils.UrlResolution;
import com.jh.webviewinterface.controller.JHWebViewUtil;
import com.jh.webviewinterface.dto.JHWebViewCallBackDto;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IAddJsInterface;
import com.jh.webviewinterface.interfaces.IMoreButtonItemView;
import com.jh.webviewinterface.interfaces.IOnBackPressed;
import com.jh.webviewinterface.interfaces.IPageFinished;
import com.jh.webviewinterface.interfaces.IReplaceRightView;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlLoading;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;
import com.pelmedor.filemanagernewinterface.interfaces.IStartActivityForFileM;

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
 * 功能描述: <br> webview管理类
 * 
 */
public class JHWebViewManager  {
	private View nonVideoLayout; // 全屏时候隐藏内容
    private ViewGroup videoLayout; // 全屏视频布局
    private WebView mWebView;
    private WebSettings webSettings;
    private Context context;
    private JHWebView jhWebView;
    private List<IJHWebviewCallback> callbacks;
    /**
     * Last URL seen in the else-branch of shouldOverrideUrlLoading, stored before the https
     * rewrite; loadQrH5Url reads its query values, so it is stale or null until the first
     * navigation goes through that branch.
     */
    private String httpUrl;
    private ProgressBar progressBar;
    /**
     * Reassigned from jhWebView.getJhWebviewCallback() each time a client callback fires, so it
     * follows whichever callback the JHWebView holds at that moment rather than the one present at
     * init.
     */
    private IJHWebviewCallback ijhWebviewCallback;
    /**
     * Created in setWebChromeClient and also wrapped by the videoEndJS bridge in
     * addJavascriptInterface, so both share one instance; it is null until setWebChromeClient has
     * run.
     */
    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;
    /**
     * Keys are trimmed method names; the soft references let the garbage collector drop idle
     * handlers under memory pressure, after which dealOAUrl builds a new one on the next call.
     */
    private HashMap<String, SoftReference<IBusinessDeal>> businessDealMap = new HashMap<String, SoftReference<IBusinessDeal>>(); //业务处理类Map缓存
	/**
	 * May stay null; file chooser requests then still store their callback but no selection dialog
	 * opens.
	 */
	private SelectSystemPhotoInterface MselectSystemPhotoInterface;

	/**
	 * 设置选择相机和图库监控接口
	 * @param mselectSystemPhotoInterface
	 */
    public void setMselectSystemPhotoInterface(
            SelectSystemPhotoInterface mselectSystemPhotoInterface) {
        MselectSystemPhotoInterface = mselectSystemPhotoInterface;
    }

    /**
     * 初始化webview，加载webview配置，监听事件处理
     * 
     * @param wv
     * @param ajhWebView
     * @param progressBar
     */
    public void initWebView(WebView wv, View nonVideoLayout,View videoLayout, JHWebView ajhWebView,
                            ProgressBar progressBar) {
        // These fields are stored before the jhWebView null check, so context and layouts are set
        // even when no configuration follows.
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = (ViewGroup)videoLayout;
        mWebView = wv;
        jhWebView = ajhWebView;
        this.progressBar = progressBar;
        // Context comes from the WebView; later casts to Activity in checkToGoBackOrFinish and
        // dealOAUrl assume the WebView was created with an Activity.
        context = mWebView.getContext();
        // With a null JHWebView nothing is configured, because every later step reads callbacks
        // and handler lists from it.
        if (jhWebView != null) {
            setWebSettings(mWebView);
            setWebViewClient(mWebView);
            // The chrome client must exist before addJavascriptInterface, which wraps it in the
            // videoEndJS bridge; running the bridge step earlier would wrap null.
            setWebChromeClient(mWebView, jhWebView);
            // Plug-in lists must be filled here before addJavascriptInterface, which iterates
            // getAddjsInterfaces to let each plug-in register its own bridge.
            initOperationClass(jhWebView);
            addJavascriptInterface();
        }
    }

    /**
     * 初始化回退，监听等需要业务处理的类
     * 
     * @param jhWebView 
     */
    private void initOperationClass(JHWebView jhWebView) {
        // Each entry is a class name; an empty or null list registers no plug-ins and leaves the
        // JHWebView lists untouched.
        List<String> operations = JHWebviewController.getInstance()
                .getOperations();
        if (operations != null) {
        	for (String clsName : operations) {
        		// A null or unrelated instance fails every instanceof test and is skipped; one
        		// instance implementing several interfaces is added to each matching list.
        		Object instance =  BrateBex.newInstance().getInstance(clsName);
	          if (instance instanceof IOnBackPressed) {
	            // Get-or-create, append, set back: calling this again on the same JHWebView
	            // appends a second instance of every plug-in, doubling their callbacks.
	            List<IOnBackPressed> list = jhWebView.getBackOperations();
	            if (null == list) {
	              list = new ArrayList<IOnBackPressed>();
	            }
	            list.add((IOnBackPressed) instance);
	            jhWebView.setBackOperations(list);
	          }
	          if (instance instanceof IShouldOverrideUrlLoading) {
	            List<IShouldOverrideUrlLoading> list = jhWebView.getShoudOvers();
	            if (null == list) {
	              list = new ArrayList<IShouldOverrideUrlLoading>();
	            }
	            list.add((IShouldOverrideUrlLoading) instance);
	            jhWebView.setShoudOvers(list);
	          }
	          if (instance instanceof IPageFinished) {
	            List<IPageFinished> list = jhWebView.getPageFinisheds();
	            if (null == list) {
	              list = new ArrayList<IPageFinished>();
	            }
	            list.add((IPageFinished) instance);
	            jhWebView.setPageFinisheds(list);
	          }
	          if (instance instanceof IAddJsInterface) {
	            List<IAddJsInterface> list = jhWebView.getAddjsInterfaces();
	            if (null == list) {
	              list = new ArrayList<IAddJsInterface>();
	            }
	            list.add((IAddJsInterface) instance);
	            jhWebView.setAddjsInterfaces(list);
	          }
	          if(instance instanceof IReplaceRightView) {
	        	  List<IReplaceRightView> list = jhWebView.getRightViews();
	            if (null == list) {
	              list = new ArrayList<IReplaceRightView>();
	            }
	            list.add((IReplaceRightView) instance);
	            jhWebView.setRightViews(list);
	          }
	          if(instance instanceof IMoreButtonItemView) {
	        	  List<IMoreButtonItemView> list = jhWebView.getMoreButtonItemViews();
	            if (null == list) {
	              list = new ArrayList<IMoreButtonItemView>();
	            }
	            list.add((IMoreButtonItemView) instance);
	            jhWebView.setMoreButtonItemViews(list);
	          }
        	}
        }
    }

    /**
     * 设置web属性
     * 
     * @param mWebView
     */
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    public void setWebSettings(WebView mWebView) {
        // Kept in a field, though the mixed-content and image settings below read getSettings()
        // again; both refer to the same WebView.
        webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);// 使得webview使用页面相同大小
        webSettings.setDomStorageEnabled(true);// 开启DOM存储
        webSettings.setAllowFileAccess(true);// 可以读取文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setUseWideViewPort(true);// 支持宽窗口视图
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 允许使用Web缓存
        // Required for every page-to-native path in this class: the registered JavaScript
        // interfaces and the "javascript:" strings loaded after page finish and on errors.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // 禁用保存密码提示框
        webSettings.setSavePassword(false);
        // 开启混合模式加载
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 允许图片加载
        mWebView.getSettings().setBlockNetworkImage(false);
        webSettings.setTextZoom(100);// 防止页面字体随着系统字体的大小而发生变化
        // The result is the default agent followed by comma-separated key=value pairs, for example
        // "<default>,appid=<id>,versionCode=<v>,...,tag=jhwebview,from=android,deviceid=<id>,networkType=<type>,...";
        // pages can read these from navigator.userAgent.
        String userAgent = webSettings.getUserAgentString();
        // 添加userAgentString用于webview访问页面
        webSettings.setUserAgentString(userAgent + ",appid="
                + AppSystem.getInstance().getAppId() + ",versionCode="
                + AppSystem.getInstance().readXMLFromAssets("appId.xml",
                        "versioncode") + ",versionwebview="
                + AppSystem.getInstance().readXMLFromAssets("appId.xml",
                        "versionwebview")
                + ",tag=jhwebview,from=android,deviceid="
                + ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId() + ",networkType="
                + NetUtils.GetNetworkType(context)
                + ",haveAliPaySDK=1,haveJdPaySDK=1,haveWeixinPaySDK=1,havePaypalSDK=1,haveCCPSelectPeopleForH5=1,haveYjpaySDK=1"
                + ",YJVersion=819");
    }

    /**
     * 设置WebChromeClient：进度、文件选择、弹框和标题处理，支持全屏视频
     * 
     * @param webview
     */
    private void setWebChromeClient(final WebView webview,
                                    final JHWebView jhWebView) {

        // Inflated with a null parent because the chrome client attaches it itself while a video
        // is loading in full screen.
        View loadingView = LayoutInflater.from(context).inflate(
                R.layout.view_loading_video_nor, null);
        videoEnabledWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout,
                videoLayout, loadingView, jhWebView)
            {
            // Moves the shared progress bar, which onPageStarted shows and onPageFinished hides;
            // progressBar must be non-null or this throws.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("xyt progress:" + newProgress);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            // The one- and two-argument forms carry no @Override and are matched by name; each
            // stores the callback and asks the photo dialog to open.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // Static field shared with JHWebViewFragment, which delivers the chosen file; a
                // new request replaces any callback still pending there.
                JHWebViewFragment.uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback,
                                        String acceptType) {
                JHWebViewFragment.uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                JHWebViewFragment.uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // Returning true tells the WebView this client owns filePathCallback, so the page gets
            // its result only when the fragment invokes the stored callback.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // The Uri[] form uses its own static field, separate from uploadMessage used by
                // the openFileChooser forms.
                JHWebViewFragment.uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url,
                                            String message, JsResult result) {
                // The local context shadows the outer field and is the WebView's own context.
                Context context = view.getContext();
                Activity webviewActivity = null;
                if (context instanceof Activity) {
                    webviewActivity = (Activity) context;
                    // Only a live Activity reaches the default handling, so no dialog is attached
                    // to a finishing or non-Activity context.
                    if (null != webviewActivity && !webviewActivity.isFinishing()) {
                        return super
                                .onJsBeforeUnload(view, url, message, result);
                    }
                }
                // Returning true tells the WebView the client handled the event, so no dialog is
                // shown and the page is not asked again here.
                return true;
            }

            @SuppressWarnings("ConstantConditions")
			@SuppressLint("NewApi")
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                // Any exception from the default alert handling is logged and the method falls
                // through to return true.
                try {

                    Context context = view.getContext();
                    Activity webviewActivity = null;
                    if (context instanceof Activity) {
                        webviewActivity = (Activity) context;
                        if (null != webviewActivity
                                && !webviewActivity.isFinishing()) {
                            return super.onJsAlert(view, url, message, result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for non-Activity or finishing contexts and after an exception; the
                // WebView then shows no alert of its own.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Read on each title change so a callback set on the JHWebView after init still
                // receives titles.
                IJHWebviewCallback ijhWebviewCallback = jhWebView.getJhWebviewCallback();
                if (ijhWebviewCallback != null) {
                    ijhWebviewCallback.onReceivedTitle(view, title);
                }
            }
        };
        webview.setWebChromeClient(videoEnabledWebChromeClient);
    }

    /**
     * 打开选择相机和图库弹框
     */
    private void openImageChooserActivity() {
        // Without a registered interface the stored ValueCallback is left pending and no dialog
        // appears.
        if (MselectSystemPhotoInterface != null) {
            MselectSystemPhotoInterface.openSelectDialog();
        }
    }
    
    /**
     * Installs the client on the mWebView field; initWebView passes that same WebView as the
     * argument.
     */
    private void setWebViewClient(final WebView webView) {
    	mWebView.setWebViewClient(new WebViewClientHttps(webView));
    }

    /**
     * 检查点击回退按钮时需要回退还是finish
     */
    public void checkToGoBackOrFinish() {
        // A new control is built on every call rather than taken from businessDealMap.
        if (jhWebView != null) {
            IBusinessDeal bDeal = new WebViewGoBackOrFinishControl(jhWebView);
            // Empty business and tag strings; the cast fails if the context is not an Activity.
            bDeal.onStart((Activity) context, "", "");
        }
    }

    /**
     * 添加js接口
     */
    public void addJavascriptInterface() {
        // Also refreshes the field; the main callback registers its interfaces before any plug-in.
        ijhWebviewCallback = jhWebView.getJhWebviewCallback();
        if (ijhWebviewCallback != null) {
            ijhWebviewCallback.addJavascriptInterface();
        }
        List<IAddJsInterface> addjsInterfaces = jhWebView.getAddjsInterfaces();
        // An absent or empty plug-in list just skips to the video bridge below.
        if (addjsInterfaces == null || addjsInterfaces.isEmpty()) {
        } else {
            for (IAddJsInterface iAddJsInterface : addjsInterfaces) {
                iAddJsInterface.addJavascriptInterface(mWebView);
            }
        }
        
        // Registered last under the JavaScript name "_VideoEnabledWebView"; it holds the same
        // chrome client instance that manages the full-screen layouts.
        videoEndJS innerVideoEndJS = new videoEndJS(videoEnabledWebChromeClient);
        mWebView.addJavascriptInterface(innerVideoEndJS, "_VideoEnabledWebView");
    }

    private String DealDefaultPort(String url) {
        String defaultPort = ":80/";
        String newChar = "/";
        if (url.contains(defaultPort)) {
            url = url.replace(defaultPort, newChar);
        }
        return url;
    }

	private boolean needParse(String url) {
		return url.startsWith("jhoabrowser");
	}

    private boolean isNormalUrl(String url) {
        return url.startsWith("http:") || url.startsWith("https:");
    }

    /**
     * Dispatches one bridge call: validates the name against isSupportMethod, finds or builds its
     * handler, then starts it with decoded arguments; tagStr is the page's own tag for matching
     * error replies.
     */
    private void dealOAUrl(String methodName, String businessStr, String tagStr) {
        // Null or empty names are reported to the page as functionNotSupport.
        if (TextUtils.isEmpty(methodName)) {
            setErrorResult(ResultTypeEnum.functionNotSupport, tagStr);
        } else if (isSupportMethod(methodName.trim())) {
            IBusinessDeal bDeal = null;
            // Cache hit: reuse the handler while its soft reference still holds it.
            if (businessDealMap.containsKey(methodName.trim())) {
                SoftReference<IBusinessDeal> deal = businessDealMap
                        .get(methodName.trim());
                if (deal != null) {
                    bDeal = deal.get();
                }
            }
            // Reached on a miss or a cleared reference; the stale entry is removed before a new
            // handler is built.
            if (bDeal == null) {
                businessDealMap.remove(methodName.trim());
                // Branches mix equals and contains and the first match wins, so a name containing
                // several keys goes to the earliest branch in this chain.
                if (methodName.trim().equals("setGroupAdmini")) {
                    bDeal = new UserGroupController();
                } else if (methodName.trim().equals("scanCode")) {
                    bDeal = new QrCodeController();
                } else if (methodName.trim().equals("audioFunction")) {
                    bDeal = new AudioControl();
                } else if (methodName.trim().equals("turnToPatrolCheckInfo")) {
                    bDeal = new PatrolTurnInfoControl(jhWebView);
                } else if (methodName.trim().equals("videoFunction")) {
                    bDeal = new VideoControl();
                } else if (methodName.trim().equals("showDatePickfunction")) {
                    bDeal = new DatePick();
                } else if (methodName.trim().equals("userLoginFunction")) {
                    // A shared singleton rather than a new instance, so cached and uncached calls
                    // reach the same object.
                    bDeal = UserLoginInfoManager.getInstance();
                } else if (methodName.trim().equals("locationFuction")) {
                    bDeal = new LocationController();
                } else if (methodName.trim().equals("selectImgFuction")) {
                    bDeal = new ImgSelectController(mWebView);
                } else if (methodName.trim().equals("transDiary")) {
                    bDeal = new ChooseCCPUserController();
                } else if (methodName.trim().equals("oaLoginFunction")) {
                    bDeal = new OALoginControl();
                } else if (methodName.trim().equals("uploadFile")) {
                    bDeal = new LocalFileUploadController();
                } else if (methodName.trim().contains(
                        "C6OfficeSign")) {
                    bDeal = new CplusControl();
                } else if (methodName.trim().equals("downloadSingleFunction")) {
                    bDeal = new DownloadController();
                } else if (methodName.trim().contains("openMeetingsFunction")) {
                    bDeal = new OpenMeetingsControl();
                } else if (methodName.trim().contains("joinMeetingsFunction")) {
                    bDeal = new JoinMeetingsControl();
                }
                // 代分销修改h5获取连接
                else if (methodName.trim().contains("copyDistributeUrl")) {
                    bDeal = new CopyDistributionManager();
                } // 积分中心返回
                else if (methodName.trim().contains("integralTypeUrl")) {
                    bDeal = new IntegralTypeControl();
                }
                else if (methodName.trim().contains("share")) {
                    bDeal = new MyDiyGroupControl();
                } else if (methodName.trim()
                        .contains("oaPlusOrJCPlusLoginOutFuction")) {
                    // 不做处理
                } else if (methodName.trim().contains("checkUpgradeFuction")) {
                    bDeal = new CheckUpdateControl(mWebView);
                } else if (methodName.trim()
                        .contains("closeCurrentPagetFuction")) {
                    bDeal = new GoBackControl();
                } else if (methodName.trim().contains(
                        "finishCurrentNativePageFuction")) {
                    bDeal = new GoBackFinishActivityControl();
                } else if (methodName.trim().contains(
                        "getCurrentLocalVersion")) {
                    bDeal = new GetCordovaVersionControl(mWebView);
                } else if (methodName.trim().contains("JHVoiceAnnouncements")) {
                    bDeal = new VoiceAnnouncementsControl();
                } else if (methodName.trim().contains("QRCodeLoginForPC")) {
                    bDeal = new QrcodeLoginForPcControl();
                } else if (methodName.trim().contains("JHSelectCCPPeople")) {
                    bDeal = new H5SelectPeopleControl(mWebView);
                } else if (methodName.trim().contains("PicViewerForH5")) {
                    bDeal = new PicSaveForH5Control(mWebView);
                } else if (methodName.trim().contains("GetAppVersion")) {
                    bDeal = new GetVersionForH5Control(mWebView);
                } else if (methodName.trim()
                        .contains("AdditionalOptionsNodeForH5")) {
                    bDeal = new AdditionalOptionsControl();
                } else if (methodName.trim().contains("scanCodeForOA")) {
                    bDeal = new QrCodeController();
                }else if (methodName.trim().contains(
                        "LVP_ToLiveVideo")){
                    bDeal = new OnliveForMobileControl();
                }
                else if (methodName.trim().contains(
                        "Local_ToLiveVideo")){
                    bDeal = new OnLiveForAEM();
                }
                else if(methodName.trim().equals("payFunction")){
                    if(jhWebView != null){
                        bDeal = new PaymentControl(jhWebView);
                    }
                } else if (methodName.trim().contains("attachmentDownload")) {
                    bDeal = new AttachmentDownloadControl();
                } else if (methodName.trim().contains("setMoreButtonShowOrHidden")) {
                    bDeal = new MoreButtonControl(jhWebView);
                } else if (methodName.trim().contains("refreshParentPage")) {
                    bDeal = new RefreshParentPageControl();
                } else if (methodName.trim().contains("showToastFunction")) {
                    bDeal = new ShowToastControl();
                }else if (methodName.trim().contains("clickResultFunction")) {
                    bDeal = new ShareToOthersManager();
                }else if(methodName.trim().contains("jhwebviewGoback")){
                    bDeal = new WebViewGoBackOrFinishControl(jhWebView);
                } else if (methodName.trim().contains("refreshFormData")) {
                    bDeal = new WebViewTurnToFrushControl(jhWebView);
                } else if (methodName.trim().contains("goBackToNativePage")) {
                    bDeal = new WebViewGoBackControl(jhWebView);
                } else if(methodName.trim().contains("uploadFileForJC")){
                    // Chooses the controller at build time depending on whether a FileManagerNew
                    // implementation is available; the choice stays cached until the soft
                    // reference is cleared.
                    IStartActivityForFileM startFiles = (IStartActivityForFileM) ImplerControl.getInstance().getImpl("FileManagerNew",
                            "IStartActivityForFileM", null);
                    if(startFiles !=null){
                        bDeal = new UploadFileNewForJCController();
                    }else {
                        bDeal = new UploadFileForJCController();
                    }

                }else if(methodName.trim().contains("shoppingCartToOrder")){
                    bDeal = new ShoppingCartControl(jhWebView);
                } else if (methodName.trim().contains("getPatrolCheckInfo")) {
                    bDeal = new TurnToCheckSelfInfoControl(jhWebView);
                } else if (methodName.trim().contains("setMealToOrder")) {
                    bDeal = new GoodsMealControl(jhWebView);
                }else if (methodName.trim().contains("setCouponJump")) {
                    bDeal = new GoodsCouponControl(jhWebView);
                }else if (methodName.trim().contains("setCouponIndex")) {
                    bDeal = new GoodsCouponIndexControl(jhWebView);
                }else if (methodName.trim().contains("chooseorgFunction")) {
                    bDeal = new OrgManageControl();
                }else if (methodName.trim().contains("validateFunction")) {
                    bDeal = new AuthenVerificationControl();
                }else if (methodName.trim().contains("JHCommonScan")) {
                    bDeal = new JHcommonScanController();
                }else if (methodName.trim().contains("getCommonData")) {
                    bDeal = new GetCommonDataControl(mWebView);
                }else if (methodName.trim().contains("jhOrganizationToIM")){
                    bDeal = new OrganizationToIMControl();
                }else if (methodName.trim().contains("ToSelfCheckTastList")){
                    bDeal = new ToSelfCheckTastControl(mWebView);
                }else if (methodName.trim().contains("ToComStoreChangePage")){
                    bDeal = new ToChangeStoreControl();
                }else if (methodName.trim().contains("openBMWallet")) {
                    bDeal = new GoToWalletPageControl();
                }else if (methodName.trim().contains("YJLoginOutFuction")) {
                    bDeal = new YJLogoutControl(mWebView);
                }
                // Caches even a null handler, so names such as "saveVauleFunction" with no branch
                // store a soft reference to null and rebuild each time.
                businessDealMap
                        .put(methodName.trim(), new SoftReference<IBusinessDeal>(bDeal));
            }
            // No handler means nothing to run and no error result is sent to the page.
            if (bDeal == null) {
                return;
            }
            try {
                // scanCode ignores the page arguments and gets empty strings.
                if (methodName.trim().equals("scanCode")) {
                    bDeal.onStart((Activity) context, "", "");
                } else {
                    // Both arguments are Base64 and decoded as UTF-8; a null argument or malformed
                    // data throws into the catch below.
                    bDeal.onStart((Activity) context, new String(
                            Base64Util.decode(businessStr),
                            "utf-8"), new String(Base64Util.decode(tagStr),
                            "utf-8"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception here, including one thrown inside onStart, is reported as
                // base64DecodeError with the still-encoded tag.
                setErrorResult(ResultTypeEnum.base64DecodeError, tagStr);
            }
        } else {
        	// This one unsupported name is silently ignored; it is compared untrimmed, so padded
        	// spellings still produce an error.
        	if (!"getOrganizationThemeIndex".equals(methodName)) {
        		setErrorResult(ResultTypeEnum.functionNotSupport, tagStr);
			}
        }
    }

    /**
     * Method Description:错误处理
     *
     * @param type
     */
    private void setErrorResult(ResultTypeEnum type, String business) {
    	// The toast is shown for every error type, not only unsupported functions.
    	if(context != null){
            BaseToastV.getInstance(context).showToastShort(
                    context.getResources().getString(R.string.toast_unsupported));
        }
        // For example parseURLError with business "" yields
        // "javascript:setCommonError(<code>,'<message>','')"; a null business becomes the text
        // null because escapeJs returns null.
        String jsToWeb = "javascript:setCommonError(" + type.getCode() + ",'"
                + type.getMessage() + "','" + escapeJs(business) + "')";
        WebEvent event = new WebEvent();
        event.setJsToWeb(jsToWeb);
        // The script is posted to the event bus as a WebEvent instead of loaded here, so its
        // subscriber decides when it reaches the page.
        EventControler.getDefault().post(event);
    }

    private boolean isSupportMethod(String methodName) {
        // Whitelist of bridge names; only the first comparison trims, so callers must pass a
        // trimmed name, and "saveVauleFunction" is matched by contains while the rest need exact
        // equality.
        return methodName.trim().equals("audioFunction")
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
                || methodName.equals("setGroupAdmini")
                || methodName.equals("openBMWallet")
                || methodName.equals("YJLoginOutFuction");
    }

    /**
     * 解析方法
     * @param url
     */
    public void dealOAUrl(String url) {
        // Public entry for a raw bridge URL; it applies the same parsing as the jhoabrowser branch
        // of shouldOverrideUrlLoading.
        Uri myUri = Uri.parse(url);
        String methodName = myUri.getHost();
        Set<String> queryParameterNames = UriEncoder
                .getQueryParameterNames(myUri);
        String[] strings = new String[2];
        // Exactly two distinct parameter names are required; one, three or none give parseURLError
        // with an empty tag.
        if (queryParameterNames != null && queryParameterNames.size() == 2) {
            int index = 0;
            for (String key : queryParameterNames) {
                List<String> vaules = myUri.getQueryParameters(key);
                if (vaules != null && vaules.size() > 0) {
                    // A key with no value leaves its slot null, which later fails Base64 decoding
                    // and returns base64DecodeError.
                    strings[index] = vaules.get(0);
                }
                index++;
            }
            // Values are assigned in the iteration order of the set from UriEncoder, the first as
            // business data and the second as tag.
            dealOAUrl(methodName, strings[0], strings[1]);
        } else {
            setErrorResult(ResultTypeEnum.parseURLError, "");
        }
    }

    @SuppressLint("NewApi")
    private WebResourceResponse processRequest(Uri originUri) {
        // Stays null on success, which tells the WebView to fetch the resource itself.
        WebResourceResponse response = null;
        try {
            URL url = new URL(originUri.toString());
            // The cast holds because shouldInterceptRequest only passes URLs starting with
            // "https".
            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            // Opens a separate probe connection; a JHException thrown from certificate checks
            // lands in the catch below.
            httpsCert(urlConnection);
            urlConnection.disconnect();
        }catch (Exception e) {
            // Any failure returns an empty response with null MIME type, encoding and data, so the
            // WebView receives no content for that request.
            response = new WebResourceResponse(null, null, null);
        }
        return response;
    }

    /**
     * Connects, then checks each server certificate's validity dates and subject alternative names
     * against the host; mismatches toast and throw JHException, while handshake failures only
     * toast.
     */
    private void httpsCert(HttpsURLConnection con) {
        if (con != null) {
            try {
                con.connect();
                Certificate[] certs = con.getServerCertificates();
                // Every certificate in the returned chain is checked, not only the leaf, so a
                // single expired intermediate rejects the request.
                for (Certificate cert : certs) {
                    X509Certificate certX = (X509Certificate) cert;
                    try {
                        // Validity is checked against the device clock; expired or not-yet-valid
                        // certificates toast and throw JHException.
                        certX.checkValidity(new Date(System.currentTimeMillis()));
                    } catch (CertificateExpiredException e) {
                        e.printStackTrace();
                        showToast("证书不受信任或者连接代理");
                        throw new JHException();
                    } catch (CertificateNotYetValidException e) {
                        e.printStackTrace();
                        showToast("证书不受信任或者连接代理");
                        throw new JHException();
                    }
                    try {
                        // A certificate without this extension ends the whole method with return,
                        // so the remaining certificates in the chain are not checked.
                        Collection<List<?>> subjectAlternativeNames = certX.getSubjectAlternativeNames();
                        if (subjectAlternativeNames == null) {
                            return;
                        }
                        boolean isContains = false;
                        for (List<?> list : subjectAlternativeNames) {
                            // Each entry is a list of type tag and value; tag 2 is a DNS name, and
                            // any entry of another type sets isContains.
                            if (!list.get(0).equals(2)) {
                                isContains = true;
                                continue;
                            } else {
                                String name = list.get(1).toString();
                                String host = con.getURL().getHost();
                                if (name.contains("*.")) {
                                    // Strips an asterisk and following dots: "*.example.com"
                                    // becomes "example.com", which then matches host
                                    // "api.example.com".
                                    Pattern pattern = Pattern.compile("\\*\\.*");
                                    Matcher matcher = pattern.matcher(name);
                                    StringBuffer sbr = new StringBuffer();
                                    while (matcher.find()) {
                                        matcher.appendReplacement(sbr, "");
                                    }
                                    matcher.appendTail(sbr);
                                    name = sbr.toString();
                                }
                                // Substring test on the host; the first DNS name it contains ends
                                // the scan.
                                if (host.contains(name)) {
                                    isContains = true;
                                    break;
                                }
                            }
                        }
                        // No matching name and no non-DNS entry means the host was not covered, so
                        // the request is rejected.
                        if (!isContains) {
                            showToast("证书不受信任或者连接代理");
                            throw new JHException();
                        }
                    } catch (CertificateParsingException e) {
                        // A parsing failure is only logged and the loop moves on to the next
                        // certificate.
                        e.printStackTrace();
                    }
                }
            } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
                e.printStackTrace();
                showToast("证书不受信任或者连接代理");
            } catch (javax.net.ssl.SSLHandshakeException e){
                e.printStackTrace();
                showToast("证书不受信任或者连接代理");
            } catch (JHException e) {
                // Rethrown so processRequest turns it into an empty response.
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showToast(String str){
        BaseToastV.getInstance(context).showToastShort(str);
    }

    public void loadQrH5Url(String value) {
        // Uses httpUrl from the last intercepted navigation; with none recorded, the scan result
        // is dropped.
        if (!TextUtils.isEmpty(httpUrl)) {
            String[] objs = URLRequest(httpUrl);
            String jsToWeb = "javascript:ScanningInfo("+ "'"+escapeJs(value)+"'"+ ","+
                    "'"+((objs == null || TextUtils.isEmpty(objs[0])) ? "" : escapeJs(objs[0]))+"'"+ ","
                    +"'"+((objs == null || TextUtils.isEmpty(objs[1])) ? "" : escapeJs(objs[1]))+"'"+")";
            Log.e("js-----", httpUrl + "---"+ jsToWeb);
            WebEvent event = new WebEvent();
            event.setJsToWeb(jsToWeb);
            EventControler.getDefault().post(event);
        }
    }

    /**
     * 转义单引号js字符串中的特殊字符
     */
    private static String escapeJs(String str) {
        // Null passes through unchanged, so callers concatenating the result get the text null.
        if (str == null) {
            return null;
        }
        // Backslashes are escaped first so the ones added for quotes and newlines are not doubled:
        // "it's" becomes "it\'s", "a\b" becomes "a\\b".
        return str.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Returns the values of the first two query parameters by position, ignoring their names:
     * "h?a=1&b=2&c=3" gives ["1","2"]; null when there is no query.
     */
    public static String[] URLRequest(String URL) {
        String[] mapRequest = new String[2];
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            mapRequest = null;
        } else {
            String[] arrSplit = strUrlParam.split("[&]");
            // Capped at two entries; later parameters are ignored.
            for (int i = 0; i < arrSplit.length && i < mapRequest.length; i++) {
                String[] arrSplitEqual = arrSplit[i].split("[=]");
                // A parameter without "=" or with an empty value leaves its slot null; "k=v=w"
                // keeps only "v".
                if (arrSplitEqual.length > 1) {
                    mapRequest[i] = arrSplitEqual[1];
                }
            }
        }
        return mapRequest;
    }

    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String s = strURL.trim();
        // Only the part between the first and second "?" is kept; "a?x=1?y=2" yields "x=1".
        String[] arrSplit = s.split("[?]");
        // Single-character inputs return null before the split result is used.
        if (s.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }
    
    /**
     * Inner, non-static class: it reads and writes the outer context, jhWebView, httpUrl,
     * progressBar and ijhWebviewCallback.
     */
    public class WebViewClientHttps extends WebViewClient {
    	
    	/**
    	 * The WebView given at construction; plug-in DTOs receive this one rather than the
    	 * per-call view argument.
    	 */
    	private WebView webView;
    	
    	public WebViewClientHttps(WebView webView){
    		this.webView = webView;
    	}

    	 @Override
 		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
 		    // Only HTTPS requests are probed; everything else returns null so the WebView handles
 		    // it normally.
 		    return url.startsWith("https") ? processRequest(Uri.parse(url)) : null;
 		}
    	
    	@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			 boolean flag;
            // These three early branches hand the URL to an external app via ACTION_VIEW and sit
            // outside the try block below.
            if(url!= null && url.startsWith("weixin://wap/pay?")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                flag = true;
            } else if (url != null && url.startsWith("sms:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                flag = true;
            }else if (url != null && url.contains("exportData")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                flag = true;
            }else {
                Uri myUri = null;
                // The raw URL is recorded before the https rewrite, so loadQrH5Url sees what the
                // page asked for.
                httpUrl = url;
                String httpsUrl = url;
                httpsUrl = NetworkUtils.replaceHttpToHttps(httpsUrl);
                try {
                    // The main callback is notified, but its result does not affect whether
                    // loading is overridden.
                    ijhWebviewCallback = jhWebView.getJhWebviewCallback();
                    if (ijhWebviewCallback != null) {
                        ijhWebviewCallback
                                .shouldOverrideUrlLoading(view, httpsUrl);
                    }
                    int dealCount = 0;
                    boolean dealResult = false;
                    List<IShouldOverrideUrlLoading> shoudOvers = jhWebView
                            .getShoudOvers();
                    if (shoudOvers == null || shoudOvers.isEmpty()) {

                    } else {
                        // Every handler is asked needDeal, but only the first to accept runs;
                        // later accepting ones are just counted.
                        for (IShouldOverrideUrlLoading iShouldOverrideUrlLoading : shoudOvers) {
                            // The needDeal probe carries a null WebView; only the accepted handler
                            // receives the real one.
                            if (iShouldOverrideUrlLoading
                                    .needDeal(new JHWebViewCallBackDto(
                                            null, httpsUrl,
                                            jhWebView.getTag()))) {
                                dealCount++;
                                if (dealCount == 1) {
                                    dealResult = iShouldOverrideUrlLoading
                                            .shouldOverrideUrlLoading(new JHWebViewCallBackDto(
                                                    webView, httpsUrl,
                                                    jhWebView.getTag()));
                                }
                            }
                        }
                    }
                    // Logged so a conflicting plug-in registration is visible; routing still uses
                    // the first handler.
                    if (dealCount > 1) {
                        Log.e(JHWebviewConstants.COMPONENTNAME,
                                "more than one class deal shouldoverrideurlloading");
                    }
                    // A handler returning true ends processing; false lets the built-in chain
                    // below continue.
                    if (dealResult) {
                        return true;
                    }
                    // Port normalisation happens after plug-ins, so they see ":80/" URLs while the
                    // chain below does not.
                    httpsUrl = DealDefaultPort(httpsUrl);

                    // Meeting links go to an external app via ACTION_VIEW.
                    if (httpsUrl.contains("jhKey=meet")) {
                        myUri = Uri.parse(httpsUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, myUri);
                        context.startActivity(it);
                        return true;

                    } else if (httpsUrl.startsWith("sohuvideo://")) {
                        return true;
                    } else if (httpsUrl.startsWith("tel:")) {
                        myUri = Uri.parse(httpsUrl);
                        Intent it = new Intent(Intent.ACTION_DIAL, myUri);
                        context.startActivity(it);
                        return true;
                    } else if (JHWebViewUtil.isJhWebViewIntercept(httpsUrl)) {
                        new StartJHWeActivityImpl().startJHWebViewActivity(
                                context,
                                new JHWebViewData(httpsUrl, "云景"),
                                false);
                        return true;
                    } else if (httpsUrl.contains("jhvipbrowser://activationcodegotoLogin")){
                        //激活码登录操作
                        ILoginService.getIntance().reLogin(context);
                        return true;
                    }else if (httpsUrl.contains("active=finish")){
                        // The page is closed only when the context is an Activity, but the URL is
                        // consumed either way.
                        if(context instanceof Activity){
                            ((Activity) context).finish();
                        }
                        return true;
                    } else if (httpsUrl != null
                            && httpsUrl.contains("newpage=1")) {
                        JHWebViewData jhWebViewData = new JHWebViewData();
                        Map<String, String> params = UrlResolution.URLRequest(httpsUrl);
                        if (params.containsKey("newpage")) {
                            params.remove("newpage");
                        }
                        jhWebViewData.setUrl(UriEncoder.appendParams(params, httpsUrl));
                        // Configured address rewritten to https; a URL starting with it (ignoring
                        // case) is flagged as supporting cross access in the new page.
                        String address = NetworkUtils.replaceHttpToHttps(AppSystem.getInstance().readXMLFromAssets("appId.xml",  "c+ipaddress"));
                        if (!TextUtils.isEmpty(address) && httpsUrl.toLowerCase().startsWith(address.toLowerCase())) {
                            jhWebViewData.setSupportCross(true);
                        }
                        new StartJHWeActivityImpl().startJHWebViewActivity(
                                context,
                                jhWebViewData,
                                true);
                        return true;
                    } else if (httpsUrl.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(httpsUrl));
                        context.startActivity(intent);
                        return true;
                    } else if (httpsUrl.startsWith("jhoabrowser://loadHomePage")) {
                        // Returns to the app's first screen instead of loading a home page in this
                        // WebView.
                        AppManager.gotoFirst ( context ) ;
                        return true;
                    } else if (needParse(httpsUrl)) {
                        myUri = Uri.parse(httpsUrl);
                        String methodName = myUri.getHost();
                        // A host-less bridge URL gives a null method name, throws here, and falls
                        // into the catch, which defers to the default handling.
                        if(methodName.trim().contains("jhwebviewGoback")) {
                            checkToGoBackOrFinish();
                            return true;
                        }

                        Set<String> queryParameterNames = UriEncoder
                                .getQueryParameterNames(myUri);
                        // Same two-parameter parsing as the public dealOAUrl(String), repeated
                        // inline.
                        String[] strings = new String[2];
                        if (queryParameterNames != null
                                && queryParameterNames.size() == 2) {
                            int index = 0;
                            for (String key : queryParameterNames) {
                                List<String> vaules = myUri
                                        .getQueryParameters(key);
                                if (vaules != null && vaules.size() > 0) {
                                    strings[index] = vaules.get(0);
                                }
                                index++;
                            }
                            dealOAUrl(methodName, strings[0], strings[1]);
                        } else {
                            setErrorResult(ResultTypeEnum.parseURLError, "");
                        }
                        // Bridge URLs are always consumed, whether dispatched or rejected.
                        flag = true;
                    } else if (!isNormalUrl(httpsUrl)) {
                        // Any non-http(s) scheme left at this point is swallowed without loading.
                        flag = true;
                    } else if (FileTypeUtils.isFile(httpsUrl)){
                        myUri = Uri.parse(httpsUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
                        context.startActivity(intent);
                        flag = true;
                    } else {
                        // The https-rewritten URL is passed to the default handling, which lets
                        // the WebView load it.
                        flag = super.shouldOverrideUrlLoading(view, httpsUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the chain falls back to the default handling for the
                    // rewritten URL.
                    flag = super.shouldOverrideUrlLoading(view, httpsUrl);
                }
            }
            return flag;
		}
    	
    	@Override
    	public void onPageFinished(WebView view, String url) {
            // The main callback is told first, then plug-ins, then the page receives user info.
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null) {
                ijhWebviewCallback.onPageFinished(view, url);
            }
            List<IPageFinished> pageFinisheds = jhWebView.getPageFinisheds();
            if (pageFinisheds == null || pageFinisheds.isEmpty()) {

            } else {
                // Unlike URL overriding, every accepting handler runs here; each gets its own DTO
                // with the view's main and current URLs.
                for (IPageFinished iPageFinished : pageFinisheds) {
                    JHWebViewCallBackDto callBackDto = new JHWebViewCallBackDto(webView,
                            url, jhWebView.getTag());
                    callBackDto.setMainUrl(jhWebView.getMainUrl());
                    callBackDto.setCurrentUrl(jhWebView.getCurrentUrl());
                    boolean needDeal = iPageFinished.needDeal(callBackDto);
                    if (needDeal) {
                        iPageFinished.onPageFinished(callBackDto);
                    }
                }
            }
            // Login state is sent as a code: "1" when logged in, "2" otherwise.
            String userLoginStatu = null;
            if (ILoginService.getIntance().isUserLogin()) {
                userLoginStatu = "1";
            } else {
                userLoginStatu = "2";
            }

            // Injects for example "javascript:GetAppUserInfo("appId","userId","1")" on every page
            // finish; values are inserted without escaping.
            jhWebView.loadUrl("javascript:GetAppUserInfo(\""
                    + AppSystem.getInstance().getAppId() + "\""
                    + ",\"" + ContextDTO.getCurrentUserId() + "\""
                    + ",\"" + userLoginStatu + "\")");
            // Hides the bar shown in onPageStarted.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null) {
                ijhWebviewCallback.onReceivedError(view, errorCode,
                        description, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null) {
                ijhWebviewCallback.onLoadResource(view, url);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend,
                Message resend) {
            // The default would send dontResend; resending means reloading a POSTed page resubmits
            // its form without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            ijhWebviewCallback = jhWebView.getJhWebviewCallback();
            if (ijhWebviewCallback != null) {
                ijhWebviewCallback.onPageStarted(view, url, favicon);
            }
            // Shown on each page start; onProgressChanged then advances it until onPageFinished
            // hides it.
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }
}
