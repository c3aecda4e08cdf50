/*
 * Shows a grid of share targets and sends the current content to the one the user taps. The
 * targets are built from the installed activities that accept an image ACTION_SEND intent, plus a
 * QR-code entry when that component is present. Callers first store content through a
 * setShareContent or setShareContentMap overload. A tap records the position, makes sure any
 * http(s) image is cached and compressed, then shares or asks ShareContentEvent for content.
 * shareToFriend builds a ShareInfoDto, may post to the square when the user is logged in, and
 * always hands off to shareToApp, which picks content keys and finish actions per package. Every
 * finished share passes through shareToTargetFinish, which dismisses the progress dialog through
 * shareProgressHandler, reports to IShareResult and resets squareUrl.
 */
package com.jh.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.cache.db.QrShareDB;
import com.jh.common.cache.db.dto.QrShareDTO;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.CollectService;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.control.AppShareController;
import com.jh.common.control.QrShareCallBack;
import com.jh.common.control.SnsTaskCallBack;
import com.jh.common.control.SquareShareController;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.dto.ShareDto;
import com.jh.common.dto.ShareInfoDto;
import com.jh.common.dto.UploadShareInfo;
import com.jh.common.login.ILoginService;
import com.jh.common.reflect.JHWebReflection;
import com.jh.common.share.Control.ShareAppIdController;
import com.jh.common.utils.ShareUrls;
import com.jh.component.Components;
import com.jh.exception.JHException;
import com.jh.net.JHFileNotFoundException;
import com.jh.net.JHHttpClient;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.publicshareinterface.model.Apptype;
import com.jh.util.GUID;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.YJViewUtils;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every constructor runs initView, so the target list is built from the packages installed when
 * the view is created. Only getShareAppInfosOnlyWX replaces that list afterwards.
 */
public class ShareView extends RelativeLayout implements IshareView {

    protected static final int SHARE_TO_SQUARE = 0;
    protected static final int SHARE_TO_FRIEND = 1;
    /**
     * Used as both the shareTo value and the target app name when a share goes to the square
     * instead of an installed app.
     */
    private static final String SQUARE_NAME = "square";
    private Context context;

    private GridView gridView;

    private View layout_2;

    private LayoutInflater inflater;
    private LinearLayout shareview_addview;
    private Button button;
    private TextView shareListTitle;
    private cancleButton cButton;
    private TextView share_text_link; // 显示的内容文字 并为点击 文字
    private List<ShareInfo> shareInfos;
    /** 第三方授权ID */
    private String wxAppId, sinaAppWBId, qqAppId, yxAppId, rrAppId, rrApiKey, rrSecretKey;

    /**
     * Resolved once per instance at construction; commitShareInfoToService posts each finished
     * square share record to this address.
     */
    private final String SHARESERVICEADDRESS = ShareUrls.AddPicFromUrl();

    /**
     * -1 means no target has been tapped yet. shareContentToOthers refuses to share in that state,
     * and getShareAppPackName indexes shareInfos with this value directly, so a tap must come
     * first.
     */
    private int currentSharePosition = -1;
    /**
     * These fields are overwritten by each setShareContentInit call. originId, path, shareUid and
     * shareUserId are set only by the mini-program overload and read only for the WeChat share
     * type 413 case.
     */
    private String shareContent, shareTitle, shareUserId, shareUid, originId;
    private int sourceType;
    private IShareResult sResult;// 分享结果回调
    private AppShareController controller;

    private ShareContentEvent shareContentEvent; // 回调函数

    /**
     * getShareContent looks up keys 2000 to 2003 here, depending on the target, and falls back to
     * shareContent. The map setters copy key 2004 into shareContent.
     */
    private Map<Integer, String> shareContentMap; // 按分享类型区分的分享内容
    private String shareImageUrl; // 分享中的图片Url
    private String fromAppName;

    private String shareWebPageUrl; // 分享中的链接Url
    private String path;
    private String shareMessage;
    private String squareUrl;

    /**
     * Copied into UploadShareInfo on every app share; the value 413 changes WeChat sharing when
     * YJViewUtils reports a YJ component.
     */
    private int shareType;
    /**
     * A square share also needs a logged-in user; both conditions are checked in shareToFriend.
     */
    private boolean shareToSquare = true; // 是否分享到广场
    /**
     * Only read while a list is being built. initView builds the first list inside the
     * constructor, before any setter can run, so setShowMyApp later affects only
     * getShareAppInfosOnlyWX.
     */
    private boolean isShowMyApp = true; // 是不是包含我自己Package

    private ProgressDialog shareProgressDialog;
    private TextView share_line_up, share_line_down;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the view. Every message, whatever its what value, only dismisses the progress
     * dialog. Senders use sendEmptyMessage(0) so the dismissal happens on that thread.
     */
    private Handler shareProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
                shareProgressDialog.dismiss();
            }
        }
    };
    /**
     * Static, so it is shared by all ShareView instances. Each list build resets it so that only
     * the first Laiwang activity found in that build gets a label.
     */
    private static boolean isFrist = false;
    /**
     * Per-instance counterparts of isFrist for QQ and SMS; reset to true at the start of every
     * list build.
     */
    private boolean isQQFirst;
    private boolean isMMsFirst;
    private IShareShortUrlContent shortUrlContentCallback;// 短链回调函数
    /**
     * gotoshare shares only when this is true and otherwise asks shareContentEvent for content.
     * shareToTargetFinish shows a failure toast when it is still false.
     */
    private boolean hasSetShareContent = false; // 是否有分享内容
    private String shareUrl;
    /**
     * Holds packages that the com.jh pattern branches have already labelled, so such a package
     * appears once even when it has several share activities. It is never cleared.
     */
    private HashSet<String> enterpriseSet = new HashSet<>();

    /**
     * All three constructors store context and inflater before initView, because initView inflates
     * the layout and builds the list with them.
     */
    public ShareView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    @Override
    public void setHasShareContent(boolean hasSet) {
        this.hasSetShareContent = hasSet;
    }

    public void setShowMyApp(boolean isShowMyApp) {
        this.isShowMyApp = isShowMyApp;
    }

    public void setShareToSquare(boolean shareToSquare) {
        this.shareToSquare = shareToSquare;
    }

    @Override
    public void setShareContentEvent(ShareContentEvent shareContentEvent) {
        this.shareContentEvent = shareContentEvent;
    }

    @Override
    public void setCancleButton(cancleButton cButton) {
        this.cButton = cButton;
    }

    /**
     * Stores content without touching hasSetShareContent or sResult; the public overloads decide
     * whether to set those.
     */
    private void setShareContentInit(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl,
                                     String shareMessage, String fromAppName, int sourceType, int shareType) {
        this.shareWebPageUrl = shareWebPageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareMessage = shareMessage;
        this.fromAppName = fromAppName;
        this.sourceType = sourceType;
        this.shareType = shareType;
    }

    /**
     * Adds the mini-program fields that shareToApp attaches to WeChat shares of type 413.
     */
    private void setShareContentInit(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl,
                                     String shareMessage, String fromAppName, int sourceType, int shareType, String originId, String path, String shareUid, String shareUserId) {
        this.shareWebPageUrl = shareWebPageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
        this.shareMessage = shareMessage;
        this.fromAppName = fromAppName;
        this.sourceType = sourceType;
        this.shareType = shareType;
        this.originId = originId;
        this.path = path;
        this.shareUid = shareUid;
        this.shareUserId = shareUserId;
    }

    private void setShareContentInit(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl,
                                     String shareMessage, String fromAppName, int sourceType) {
        setShareContentInit(shareWebPageUrl, shareTitle, shareContent, shareImageUrl, shareMessage, fromAppName,
                sourceType, 0);
    }

    /**
     * Unlike the overloads that take IShareResult or a map, this one leaves hasSetShareContent and
     * sResult unchanged. A tap therefore still goes to shareContentEvent unless
     * setHasShareContent(true) is also called.
     */
    public void setShareContent(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl,
                                String shareMessage, String fromAppName, int sourceType, int shareType) {
        setShareContentInit(shareWebPageUrl, shareTitle, shareContent, shareImageUrl, shareMessage, fromAppName,
                sourceType, shareType);
    }

    public void setShareContent(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl,
                                String shareMessage, String fromAppName, int sourceType) {
        setShareContent(shareWebPageUrl, shareTitle, shareContent, shareImageUrl, shareMessage, fromAppName,
                sourceType, 0);
    }

    /**
     * Passes shareType 0 to the nine-argument overload, which also stores sResult and marks
     * content as set.
     */
    public void setShareContent(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl,
                                String shareMessage, String fromAppName, IShareResult sResult, int sourceType) {
        setShareContent(shareWebPageUrl, shareTitle, shareContent, shareImageUrl, shareMessage, fromAppName, sResult,
                sourceType, 0);
    }

    @Override
    public String setShareContentMap(String shareWebPageUrl, String shareTitle, HashMap<Integer, String> contentMap, String shareImageUrl,
                                     String shareMessage, String fromAppName, int sourceType, int shareType) {
        // contentMap must not be null, since key 2004 is read from it at once.
        this.shareContentMap = contentMap;
        String shareContentInfo = "";
        // If key 2004 is missing, shareContent becomes null. getShareContent then returns null for
        // any target whose own key is also missing.
        setShareContentInit(shareWebPageUrl, shareTitle, contentMap.get(2004), shareImageUrl,
                shareMessage, fromAppName, sourceType, shareType);
        hasSetShareContent = true;
        // The returned string is always empty.
        return shareContentInfo;
    }

    @Override
    public String setShareContentMapMinePro(String shareWebPageUrl, String shareTitle, HashMap<Integer, String> contentMap, String shareImageUrl,
                                            String shareMessage, String fromAppName, int sourceType, int shareType, String originId, String path, String shareUid, String shareUserId) {
        // Same as setShareContentMap, but also stores originId, path, shareUid and shareUserId for
        // the WeChat type 413 share.
        this.shareContentMap = contentMap;
        String shareContentInfo = "";
        setShareContentInit(shareWebPageUrl, shareTitle, contentMap.get(2004), shareImageUrl,
                shareMessage, fromAppName, sourceType, shareType, originId, path, shareUid, shareUserId);
        hasSetShareContent = true;
        return shareContentInfo;
    }

    @Override
    public void setShareContent(String shareWebPageUrl, String shareTitle, String shareContent, String shareImageUrl, String shareMessage, String fromAppName, IShareResult sResult, int sourceType, int shareType) {
        setShareContentInit(shareWebPageUrl, shareTitle, shareContent, shareImageUrl,
                shareMessage, fromAppName, sourceType, shareType);
        hasSetShareContent = true;
        this.sResult = sResult;
    }

    @Override
    public boolean checkSupportShare() {
        // True when the built list has at least one entry; a lone QR-code entry counts.
        return shareInfos != null && shareInfos.size() > 0;
    }

    public void addView(int gridViewStyle) {
        // GridViewFactory picks the grid for the given style, and initView asks for style 1. Four
        // columns is the starting layout, which setGridView can change afterwards.
        gridView = GridViewFactory.getGridView(context, gridViewStyle);
        gridView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (gridView != null) {
            shareview_addview.addView(gridView);
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(5);
            gridView.setVerticalScrollBarEnabled(false);
        } else {
            gridView = new GridView(context);
            shareview_addview.addView(gridView);
        }
    }

    private void checkImageUrl() {
        if (!TextUtils.isEmpty(shareImageUrl) && !shareImageUrl.startsWith("https://")
                && !shareImageUrl.startsWith("http://")) {
            shareImageUrl = null;
        }
    }

    private void initView() {
        setShowMyApp(isShowMyApp);
        // The controller must exist before clearTags runs below, because clearTags clears the
        // controller's share map.
        controller = new AppShareController();
        // With attachToRoot true, inflate returns this view itself. The next line therefore sets
        // ShareView's own layout params to full width and wrapped height.
        layout_2 = inflater.inflate(R.layout.shareviewlayout, this, true);
        layout_2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shareview_addview = (LinearLayout) layout_2.findViewById(R.id.shareview_addview);
        // The grid has to exist before the adapter is attached further down.
        addView(1);


        button = (Button) layout_2.findViewById(R.id.shareview_cancel);

        setBackgroundResource(R.drawable.papernormal_white);
        share_line_up = (TextView) findViewById(R.id.share_line_up);
        share_line_down = (TextView) findViewById(R.id.share_line_down);
        share_text_link = (TextView) findViewById(R.id.share_text_link);
        clearTags();
        // App IDs are read before the list is built, because wxAppId decides whether WeChat gives
        // one entry or a friend and timeline pair.
        getShareAppIds();

        // Created once and reused. It is shown only when context is an Activity that is not
        // finishing.
        shareProgressDialog = new ProgressDialog(context, "获取分享数据");
        shareProgressDialog.setCancelable(true);

        shareInfos = getShareAppInfos();
        // Sorted once by ShareInfo's own ordering; adapter positions from here on are the indices
        // that shareToApp and shareToTargetFinish use.
        Collections.sort(shareInfos); // 排序

        shareListTitle = (TextView) layout_2.findViewById(R.id.share_list_title);

        // The adapter is attached only when the list has entries; getShareAppInfosOnlyWX later
        // casts the grid's adapter back to ShareAdapter.
        if (shareInfos != null && shareInfos.size() > 0) {
            ShareAdapter adapter = new ShareAdapter(context, shareInfos, 4);
            adapter.setButtonClick(new ShareAdapter.ImageButtonClick() {
                // Time of the last tap, accepted or not; it starts at 0, so the first tap always
                // passes.
                private long currentTime;

                @Override
                public void click(final int position) {
                    // 防止一秒内重复点击
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        currentTime = System.currentTimeMillis();
                        return;
                    } else {
                        currentTime = System.currentTimeMillis();
                    }
                    // The position is recorded first so that shareContentToOthers and
                    // getShareAppPackName can use it later, for example after content arrives
                    // through shareContentEvent.
                    setCurrentSharePosition(position);
                    CollectService.startCollectService(context, CollectDBHelper.UploadInfoType.all);

                    // Validating the URL before the cache lookup keeps non-http paths from being
                    // downloaded.
                    checkImageUrl();
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        String path = getLocalImg(shareImageUrl);
                        // An empty path means the image is not cached, or compressing it failed.
                        // The download's success callback compresses the file and then continues
                        // through gotoshare.
                        if (TextUtils.isEmpty(path)) {
                            System.out.println("下载图片");
                            downloadImgFromWeb(shareImageUrl, position);
                        } else {
                            gotoshare(position);
                        }
                    } else {
                        gotoshare(position);
                    }
                }
            });

            gridView.setAdapter(adapter);

        }
        // Cancel only notifies cButton and then sResult; it does not hide or detach this view.
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cButton != null) {
                    cButton.click();
                }
                if (sResult != null) {
                    sResult.cancle();
                }
            }
        });
        // 清理过期的二维码分享图片
        long currTime = System.currentTimeMillis();
        List<QrShareDTO> shaDtos = QrShareDB.getInstance(context).getQrShareDTOAgo(currTime);
        if (shaDtos != null && shaDtos.size() > 0) {
            for (int i = 0; i < shaDtos.size(); i++) {
                File file = new File(shaDtos.get(i).getQrImageUrl());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        QrShareDB.getInstance(context).delete(currTime);
    }

    /**
     * 采取的第三方分享
     *
     * @param toAppName 分享到应用包名
     * @param position  对应点击Position
     */
    private void shareToApp(final String toAppName, final int position) {
        shareToApp(toAppName, position, false);
    }


    /**
     * Builds the upload record and ShareDto for one target, then dispatches on the package name.
     * Each SnsTaskCallBack supplies the content key for its target in onGetShareContent. Its
     * onFinish runs shareToTargetFinish before the controller's launch method for that target.
     */
    private void shareToApp(final String toAppName, final int position, boolean isShortUrl) {
        // 上传分享信息到Service
        final UploadShareInfo info = new UploadShareInfo();
        info.setAppId(AppSystem.getInstance().getAppId());
        info.setShareTo(toAppName);
        info.setUserId(ContextDTO.getCurrentUserId());
        info.setUrl(shareWebPageUrl);
        info.setShareType(shareType); // 设置分享类型

        // Location comes from the "instance_id" config value, or an empty string when it is
        // absent.
        info.setLocationId(CollectConfig.getInstance().getString("instance_id", ""));
        // Marked anonymous exactly when no user is logged in.
        info.setAnonymous(ILoginService.getIntance().isUserLogin() ? false : true);
        final ShareDto shareDto = new ShareDto(shareWebPageUrl, shareTitle, shareContent,
                shareImageUrl, toAppName, shareMessage, fromAppName, shareContentMap);
        if (toAppName.equals("com.tencent.mm")) {
            // For share type 413 inside a YJ component, the mini-program fields are attached and
            // isShortUrl is forced to true. onFinish then launches through shareToWeiXin2 instead
            // of shareToWeiXin.
            if (YJViewUtils.isYJComponent() && info.getShareType() == 413) {
                shareDto.setOriginId(originId);
                shareDto.setPath(path);
                shareDto.setShareUid(shareUid);
                shareDto.setShareUserId(shareUserId);
                isShortUrl = true;
            }
            controller.share(shareDto, context, info, shareProgressHandler, shortUrlContentCallback, shareInfos
                    .get(position).getStartClass(), new SnsTaskCallBack() {

                @Override
                public String onGetShareContent() {
                    String content;
                    // Without wxAppId, key 2000 is used; with it, the app ID is set on the DTO and
                    // key 2001 is used. Example: map {2001:"A"} with wxAppId set gives "A". With
                    // wxAppId empty, key 2000 is missing, so shareContent is returned.
                    if (TextUtils.isEmpty(wxAppId)) {
                        content = getShareContent(shareDto, 2000); // 只分享至微信
                    } else {
                        shareDto.setAppId(wxAppId);
                        content = getShareContent(shareDto, 2001); // 微信好友
                    }
                    return content;
                }

                @Override
                public void onFinish(ShareInfoDto dto) {
                    shareToTargetFinish(position);
                    if (YJViewUtils.isYJComponent() && info.getShareType() == 413) {
                        controller.shareToWeiXin2(context, shareInfos.get(position).getStartClass());
                    } else {
                        controller.shareToWeiXin(context, shareInfos.get(position).getStartClass());
                    }
                }

            }, isShortUrl);
        } else if (toAppName.equals("com.tencent.mobileqq")) {
            controller.share(shareDto, context, info, shareProgressHandler, shortUrlContentCallback, shareInfos
                    .get(position).getStartClass(), new SnsTaskCallBack() {

                @Override
                public String onGetShareContent() {
                    String content;
                    // Same choice as WeChat: key 2000 without qqAppId, key 2001 with it.
                    if (TextUtils.isEmpty(qqAppId)) {
                        content = getShareContent(shareDto, 2000);
                    } else {
                        shareDto.setAppId(qqAppId);
                        content = getShareContent(shareDto, 2001); // QQ好友
                    }
                    return content;
                }

                @Override
                public void onFinish(ShareInfoDto dto) {
                    shareToTargetFinish(position);
                    controller.shareToQQ(context);
                }

            }, isShortUrl);

        } else if (toAppName.equals("com.alibaba.android.babylon")) {
            controller.share(shareDto, context, info, shareProgressHandler, shortUrlContentCallback, shareInfos
                    .get(position).getStartClass(), new SnsTaskCallBack() {

                @Override
                public String onGetShareContent() {
                    // Laiwang uses the default key 2003 and no app ID.
                    return getShareContent(shareDto, 2003);
                }

                @Override
                public void onFinish(ShareInfoDto dto) {
                    shareToTargetFinish(position);
                    controller.shareToLW(context);
                }

            }, isShortUrl);
        } else if (toAppName.equals("com.sina.weibo")) {
            controller.share(shareDto, context, info, shareProgressHandler,
                    shortUrlContentCallback, shareInfos.get(position).getStartClass(),
                    new SnsTaskCallBack() {

                        @Override
                        public String onGetShareContent() {
                            // sinaAppWBId is set even when empty; Sina always reads key 2002.
                            shareDto.setAppId(sinaAppWBId);
                            return getShareContent(shareDto, 2002); // 新浪微博
                        }

                        @Override
                        public void onFinish(ShareInfoDto dto) {
                            shareToTargetFinish(position);
                            controller.shareToSinaWB(context);
                        }

                    }, isShortUrl);
        } else if (toAppName.equals("com.tencent.WBlog")) {
            controller.share(shareDto, context, info, shareProgressHandler,
                    shortUrlContentCallback, shareInfos.get(position).getStartClass(),
                    new SnsTaskCallBack() {

                        @Override
                        public String onGetShareContent() {
                            // Tencent Weibo shares key 2002 with Sina but sets no app ID.
                            return getShareContent(shareDto, 2002); // 腾讯微博
                        }

                        @Override
                        public void onFinish(ShareInfoDto dto) {
                            shareToTargetFinish(position);
                            controller.shareToTencentWB(context);
                        }

                    }, isShortUrl);
        } else if (toAppName.equals("qrcode_share")) {
            // The dialog is dismissed before the QR share starts. That share has two completion
            // paths. The SnsTaskCallBack finish passes a null QrShareDTO to shareToQrcode, while
            // QrShareCallBack passes the generated one. Both run shareToTargetFinish first.
            shareProgressHandler.sendEmptyMessage(0);
            controller.share(shareDto, context, info, shareProgressHandler, shortUrlContentCallback,
                    shareInfos.get(position).getStartClass(), new SnsTaskCallBack() {

                        @Override
                        public String onGetShareContent() {
                            return getShareContent(shareDto, 2003); // 二维码分享
                        }

                        @Override
                        public void onFinish(ShareInfoDto dto) {
                            shareToTargetFinish(position);
                            /** 二维码分享方式 */
                            controller.shareToQrcode(context, shareDto.getShareToAppName(), info, null);
                        }
                    }, new QrShareCallBack() {

                        @Override
                        public void onSuccess(QrShareDTO dto) {
                            shareToTargetFinish(position);
                            controller.shareToQrcode(context, shareDto.getShareToAppName(), info, dto);
                        }
                    }, isShortUrl);
        } else {
            // Any other package, including enterprise contact targets, uses key 2003 and is
            // launched by package name on finish.
            controller.share(shareDto, context, info, shareProgressHandler,
                    shortUrlContentCallback, shareInfos.get(position).getStartClass(),
                    new SnsTaskCallBack() {

                        @Override
                        public String onGetShareContent() {
                            return getShareContent(shareDto, 2003); // 默认
                        }

                        @Override
                        public void onFinish(ShareInfoDto dto) {
                            shareToTargetFinish(position);
                            controller.shareToOtherApps(context, shareDto.getShareToAppName());
                        }

                    }, isShortUrl);
        }
    }

    /**
     * Posts the share to the square through the SquareShareController singleton. On finish, the
     * record is uploaded to the share service and the target finish runs.
     */
    private void shareToSquare(final int position, ShareInfoDto dto) {
        // 上传分享信息到Service
        final UploadShareInfo info = new UploadShareInfo();
        info.setAppId(AppSystem.getInstance().getAppId());
        info.setShareTo(SQUARE_NAME);
        info.setUserId(ContextDTO.getCurrentUserId());
        info.setUrl(TextUtils.isEmpty(squareUrl) ? shareWebPageUrl : squareUrl);
        info.setLocationId(CollectConfig.getInstance().getString("instance_id", ""));
        ShareDto shareDto = new ShareDto(shareWebPageUrl, shareTitle, shareContent, shareImageUrl,
                SQUARE_NAME, shareMessage, fromAppName, shareContentMap);
        SquareShareController.getInstance().share(context, shareDto, dto, info, shareProgressHandler,
                position, shortUrlContentCallback, new SnsTaskCallBack() {

                    @Override
                    public String onGetShareContent() {
                        return getShareContent(shareDto, 2003);
                    }

                    @Override
                    public void onFinish(ShareInfoDto dto) {
                        shareToSquareFinished(dto, position);
                    }
                });
    }

    private String getShareContent(ShareDto shareDto, int type) {
        // Takes the map entry for the given key and falls back to shareContent when the entry is
        // missing or empty. Example: map {2003:""} with shareContent "hi" returns "hi"; a null map
        // also returns shareContent.
        String content = null;
        if (shareDto.getShareContentMap() != null) {
            content = shareDto.getShareContentMap().get(type);
        }
        if (TextUtils.isEmpty(content)) {
            content = shareContent;
        }
        return content;
    }

    private void commitShareInfoToService(final ShareInfoDto dto) {
        // Runs the upload as a BaseTask on ConcurrenceExcutor, so the view does not wait for the
        // network.
        BaseTask task = new BaseTask() {
            @Override
            public void doTask() throws JHException {
                JHHttpClient client = null;
                try {
                    client = ContextDTO.getWebClient();
                } catch (com.jh.common.bean.ContextDTO.UnInitiateException e) {
                    e.printStackTrace();
                }
                LogUtil.newInstance(context).info("JHShare", "{\"dto\":" + GsonUtil.format(dto) + "}");
                if (client != null) {
                    // Allows 30 s to connect and 90 s to read the response.
                    client.setConnectTimeout(30 * 1000);
                    client.setReadTimeout(90 * 1000);
                    // The body wraps the DTO's JSON under a "dto" key; the same string is logged
                    // just before.
                    client.request(SHARESERVICEADDRESS, "{\"dto\":" + GsonUtil.format(dto) + "}");
                }
            }

            @Override
            public void success() {
                LogUtil.newInstance(context).info("JHShare", "share  sucess");
                super.success();
            }

            @Override
            public void fail(String errorMessage) {
                LogUtil.newInstance(context).info("JHShare", "share error" + errorMessage);
                super.fail(errorMessage);
            }
        };
        ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);
    }

    /**
     * Each value comes from ShareAppIdController by key. An empty wxAppId or qqAppId makes the
     * list and content choice fall back to the no-app-ID behaviour.
     */
    private void getShareAppIds() {
        wxAppId = ShareAppIdController.getShareAppId(context, "wxAppId");
        sinaAppWBId = ShareAppIdController.getShareAppId(context, "sinaWBAppId");
        qqAppId = ShareAppIdController.getShareAppId(context, "qqAppId");
        yxAppId = ShareAppIdController.getShareAppId(context, "yxAppId");
        rrAppId = ShareAppIdController.getShareAppId(context, "rrAppId");
        rrApiKey = ShareAppIdController.getShareAppId(context, "rrApiKey");
        rrSecretKey = ShareAppIdController.getShareAppId(context, "rrSecretKey");

    }

    /**
     * 分享到外部
     */
    @Override
    public void shareContentToOthers() {
        shareContentToOthers(false);
    }

    @Override
    public void shareContentToOthers(boolean isShortUrl) {
        int position = getCurrentSharePosition();
        // Fails with a toast when no target has been tapped yet.
        if (position == -1) {
            BaseToastV.getInstance(context).showToastShort("分享失败");
            return;
        }

        if (!TextUtils.isEmpty(shareImageUrl)) {
            String path = getLocalImg(shareImageUrl);
            if (TextUtils.isEmpty(path)) {
                System.out.println("下载图片");
                downloadImgFromWeb(shareImageUrl, getCurrentSharePosition(), isShortUrl);
            } else {
                shareToFriend(getCurrentSharePosition(), isShortUrl);
            }
        } else {
            shareToFriend(getCurrentSharePosition(), isShortUrl);
        }

    }

    public void setShareTitleVisibility(int visibility) {
        shareListTitle.setVisibility(visibility);
    }

    public void setShareUpLineVisibility(int visibility) {
        share_line_up.setVisibility(visibility);
    }

    public void setShareDownLineVisibility(int visibility) {
        share_line_down.setVisibility(visibility);
    }

    /**
     * Lists WeChat activities that accept text/plain ACTION_SEND. Without wxAppId, WeChat targets
     * are offered only when this list is non-empty.
     */
    private List<ResolveInfo> getLocalWeichat(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");
        intent.setPackage("com.tencent.mm");

        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> mApps = pm.queryIntentActivities(intent, 0);
        return mApps;
    }

    /**
     * 获取本机已安装的可分享应用，并生成分享列表
     *
     * @return 分享列表
     */
    private List<ShareInfo> getShareAppInfos() {
        // Resets the first-of-a-kind flags so that each build labels the first SMS, QQ and Laiwang
        // activity it meets.
        isFrist = false;
        isQQFirst = true;
        isMMsFirst = true;
        List<ShareInfo> infos = new ArrayList<ShareInfo>();
        List<ResolveInfo> mApps = getLocalShareApps(context);
        if (mApps != null && mApps.size() > 0) {
            // Records what has been seen. Most packages are keyed by package name alone. WeChat
            // with an app ID is keyed by package plus activity class, so both the friend and
            // timeline activities pass.
            HashMap<String, Integer> mapFlag = new HashMap<String, Integer>();
            for (ResolveInfo info : mApps) {
                int scort = -1;
                String pName = info.activityInfo.packageName;
                // Example key: "com.tencent.mm" + "com.tencent.mm.ui.tools.ShareImgUI". A WeChat
                // activity with an empty class name is never skipped here.
                if (pName.equals("com.tencent.mm") && !TextUtils.isEmpty(wxAppId)) {
                    String clssName = info.activityInfo.name;
                    if (!TextUtils.isEmpty(clssName)) {
                        if (mapFlag.containsKey(pName + clssName)) {
                            continue;
                        }
                    }
                } else {
                    if (mapFlag.containsKey(pName)) {
                        continue;
                    }
                }

                // These patterns are recompiled for every activity and tested with find. pattern5
                // has no end anchor, so it matches any package that starts with "com.jh." followed
                // by a letter or digit. The contact pattern is tested first, so
                // "com.jh.APPx.contact" takes the contact branch.
                Pattern pattern = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.contact$");
                Matcher matcher = pattern.matcher(pName);

                Pattern pattern2 = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.appcustom$");
                Matcher matcher2 = pattern2.matcher(pName);

                Pattern pattern3 = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.news$");
                Matcher matcher3 = pattern3.matcher(pName);

                Pattern pattern4 = Pattern.compile("^com\\.jinher\\.commonlib$");
                Matcher matcher4 = pattern4.matcher(pName);

                Pattern pattern5 = Pattern.compile("^com\\.jh\\.[A-Za-z0-9]");
                Matcher matcher5 = pattern5.matcher(pName);

                LogUtil.newInstance(context).error("pName", "pName=" + pName);
                LogUtil.newInstance(context).error("info.activityInfo.name",
                        "info.activityInfo.name=" + info.activityInfo.name);
                String aName = null;
                int resId = 0;
                Drawable resDrawable = null;
                // Bluetooth gets no label but is still recorded in mapFlag below, so later
                // Bluetooth activities are skipped.
                if (!pName.equals("com.android.bluetooth")) {
                    // The two messaging packages share isMMsFirst, so only whichever appears first
                    // becomes the SMS entry, with scort 6.
                    if (pName.equals("com.android.mms") || pName.equals("com.sonyericsson.conversations")) {
                        if (isMMsFirst) {
                            isMMsFirst = false;
                            aName = "信息";
                            resId = R.drawable.share_platform_sms;
                            scort = 6;
                        }
                    } else if (pName.equals("com.sina.weibo")) {
                        aName = "新浪微博";
                        resId = R.drawable.share_platform_sina;
                        scort = 4;
                    } else if (pName.equals("com.tencent.mobileqq")) {
                        // qq分享单独拎出来
                        if (isQQFirst) {
                            isQQFirst = false;
                            aName = "腾讯QQ";
                            resId = R.drawable.share_platform_qq;
                            scort = 5;
                        }
                    } else if (pName.equals("com.tencent.WBlog")) {
                        aName = "腾讯微博";
                        resId = R.drawable.share_platform_tencent;
                    } else if (pName.equals("com.renren.mobile.android")) {
                        // 人人不显示在分享列表中
                    } else if (pName.equals("com.alibaba.android.babylon")) {
                        if (!isFrist) {
                            isFrist = true;
                            aName = "来往";
                            resId = R.drawable.share_platform_laiwang;
                        }
                    } else if (pName.equals("com.tencent.mm")) {
                        // Without an app ID, only ShareImgUI becomes the single WeChat entry, with
                        // scort 1. If WeChat has no text/plain activity, continue skips before
                        // mapFlag is written, so every WeChat activity is checked the same way.
                        if (TextUtils.isEmpty(wxAppId)) {
                            List<ResolveInfo> localWeichat = getLocalWeichat(context);
                            if (localWeichat == null || localWeichat.size() == 0) {
                                continue;
                            }
                            if (info.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                                aName = "微信";
                                resId = R.drawable.share_platform_wxfriend;
                                scort = 1;
                            }
                        } else {
                            // With an app ID, ShareImgUI becomes the friend entry (2) and
                            // ShareToTimeLineUI the timeline entry (3).
                            if (info.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                                aName = "微信好友";
                                resId = R.drawable.share_platform_wxfriend;
                                scort = 2;
                            } else if (info.activityInfo.name
                                    .equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                                aName = "微信朋友圈";
                                resId = R.drawable.share_platform_wxgroup;
                                scort = 3;
                            }
                        }
                    } else if (pName.equals("im.yixin")) {
                        if (info.activityInfo.name
                                .equals("im.yixin.activity.share.ShareToSnsActivity")) {
                            aName = "易信";
                            resId = R.drawable.share_platform_yx;
                        }
                    } else if (matcher.find()) {
                        // Contact packages take their label and icon from the application info and
                        // get scort 8. enterpriseSet keeps one entry per package.
                        if (!enterpriseSet.contains(info.activityInfo.packageName)) {
                            aName = info.activityInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString();// 获取应用名称
                            resDrawable = info.activityInfo.applicationInfo.loadIcon(getContext().getPackageManager());
                            enterpriseSet.add(info.activityInfo.packageName);
                            scort = 8;
                        }
                    } else if (matcher2.find() || matcher3.find() || matcher4.find() || matcher5.find()) {
                        // Other com.jh packages are labelled only for the two activities that
                        // isShareToContact accepts.
                        if (isShareToContact(info)) {
                            if (!enterpriseSet.contains(info.activityInfo.packageName)) {
                                aName = info.activityInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString();// 获取应用名称
                                resDrawable = info.activityInfo.applicationInfo.loadIcon(getContext()
                                        .getPackageManager());
                                enterpriseSet.add(info.activityInfo.packageName);
                            }
                        }
                    }
                }

                // The package is recorded whether or not an entry is added. A package whose first
                // activity gave no entry is therefore not looked at again, except WeChat with an
                // app ID, which is keyed per class.
                if (pName.equals("com.tencent.mm") && !TextUtils.isEmpty(wxAppId)) {
                    String clssName = info.activityInfo.name;
                    if (!TextUtils.isEmpty(clssName)) {
                        mapFlag.put(pName + clssName, 1);
                    } else {
                        mapFlag.put(pName, 1);
                    }
                } else {
                    mapFlag.put(pName, 1);
                }
                if (!TextUtils.isEmpty(aName) && scort > 0) {
                    // This app's own package is listed only through a contact-share activity and
                    // only while isShowMyApp is true.
                    if (!pName.equalsIgnoreCase(getContext().getPackageName())) {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setSortNum(scort);
                        shareInfo.setAppName(aName);
                        shareInfo.setPackageName(pName);
                        shareInfo.setStartClass(info.activityInfo.name);
                        shareInfo.setResId(resId);
                        shareInfo.setResDrawable(resDrawable);
                        infos.add(shareInfo);
                    } else {
                        if (isShareToContact(info) && isShowMyApp) {
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setSortNum(scort);
                            shareInfo.setAppName(aName);
                            shareInfo.setPackageName(pName);
                            shareInfo.setStartClass(info.activityInfo.name);
                            shareInfo.setResId(resId);
                            shareInfo.setResDrawable(resDrawable);
                            infos.add(shareInfo);
                        }
                    }
                }
            }
            mapFlag.clear();
        }

        // The QR entry has no real package. Its name "qrcode_share" is what shareToApp dispatches
        // on, and it gets scort 7.
        boolean hasQrComp = Components.hasComponent("qrcode");
        if (hasQrComp) { // 是否集成二维码
            int scort = 7;
            ShareInfo qrcodeInfo = new ShareInfo();
            String aName2 = "二维码";
            qrcodeInfo.setAppName(aName2);
            qrcodeInfo.setSortNum(scort);

            String pName2 = "qrcode_share";
            qrcodeInfo.setPackageName(pName2);
            qrcodeInfo.setStartClass("");
            qrcodeInfo.setResId(R.drawable.share_platform_qr);
            infos.add(qrcodeInfo);
        }

        return infos;
    }

    private boolean isShareToContact(ResolveInfo info) {
        // Compares the activity class name, ignoring case, against the two contact-share
        // activities.
        return "com.jh.contactfriendcomponent.ui.ShareToContactActivity".equalsIgnoreCase(info.activityInfo.name)
                || "com.jh.utils.ShareActivityDialog".equalsIgnoreCase(info.activityInfo.name);
    }

    /**
     * 根据指定的分享类型图片、文字、音频、视频等 获取当前支持应用 包括三方应用
     */
    private List<ResolveInfo> getLocalShareApps(Context mContext) {
        List<ShareInfo> shareAppList = new ArrayList<ShareInfo>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("image/*");
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> mApps = pm.queryIntentActivities(intent, 0);
        return mApps;

    }

    /**
     * 设置cancleButton是否可见
     *
     * @param isVisible
     */
    public void setCancleButtonVisibile(boolean isVisible) {
        if (isVisible) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGridView(int numColumns, int horizontalSpacing) {
        if (gridView != null) {
            gridView.setNumColumns(numColumns);
            gridView.setHorizontalSpacing(horizontalSpacing);
        }
    }

    @Override
    public void setSquareShareUrl(String squareUrl) {
        this.squareUrl = squareUrl;
    }

    public void shareToFriend(int position) {
        shareToFriend(position, false);
    }

    /**
     * Builds the square DTO from the stored content with a fresh GUID for each call. The square
     * share runs only for a logged-in user with shareToSquare on, but the app share always runs.
     * With both, each path that finishes calls shareToTargetFinish and so reports success
     * separately.
     */
    public void shareToFriend(int position, boolean isShortUrl) {

        // Fails only when both the content and the title are null; empty strings pass.
        if (shareContent == null && shareTitle == null) {
            BaseToastV.getInstance(context).showToastShort("分享失败");
            shareProgressHandler.sendEmptyMessage(0);
            return;
        }
        ShareInfo info = shareInfos.get(position);

        ShareInfoDto dto = new ShareInfoDto();
        dto.setAppId(AppSystem.getInstance().getAppId());
        dto.setAppName(AppSystem.getInstance().getAPPName());
        dto.setAppType(Apptype.getApptype());
        dto.setContent(shareContent);
        dto.setIUSInfoId(GUID.getGUID());
        dto.setPhotoUrl(shareImageUrl);
        dto.setSmPhotoUrl(shareImageUrl);
        dto.setSource(sourceType);
        dto.setTitle(shareTitle);
        dto.setUserIcon("");
        dto.setUserId(ContextDTO.getCurrentUserId());
        dto.setUserName("");

        if (ILoginService.getIntance().isUserLogin() && shareToSquare) {
            shareToSquare(position, dto);
        }
        shareToApp(info.getPackageName(), position, isShortUrl);

    }

    /**
     * Called by every target's finish path. It dismisses the dialog through the handler and
     * reports the tapped package to sResult.
     */
    private void shareToTargetFinish(int position) {
        shareProgressHandler.sendEmptyMessage(0);
        String packName = shareInfos.get(position).getPackageName();
        if (sResult != null) {
            sResult.success(packName);
        }
        // Even after sResult.success, a share without content set shows a failure toast. Only a
        // share with content clears squareUrl.
        if (!hasSetShareContent) {
            BaseToastV.getInstance(context).showToastLong("分享失败");
        } else {
            squareUrl = "";
        }
    }

    /**
     * The record is uploaded before the finish step runs.
     */
    private void shareToSquareFinished(ShareInfoDto dto, int position) {
        commitShareInfoToService(dto);
        shareToTargetFinish(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getCurrentSharePosition() {
        return currentSharePosition;
    }

    public void setCurrentSharePosition(int currentSharePosition) {
        this.currentSharePosition = currentSharePosition;
    }

    @Override
    public void skipToWebContent(
            final Context context,
            final String url,
            final String linkText) {

        // Shows the link text followed by " >>", underlined. A tap opens the URL in the app's web
        // view titled with linkText, using the context passed in here rather than the view's own.
        share_text_link.setText(linkText + " >>");
        /* 加下划线显示 */
        TextPaint tp = share_text_link.getPaint();
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        share_text_link.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                JHWebReflection.startJHWebview(context,
                        new JHWebViewData(url, linkText), true);

            }
        });
    }

    public IShareShortUrlContent getGetShortUrlContent() {
        return shortUrlContentCallback;
    }

    /**
     * 获取短链的网络请求callback
     *
     * @param shortUrlContentCallback
     */
    @Override
    public void setGetShortUrlContent(IShareShortUrlContent shortUrlContentCallback) {
        this.shortUrlContentCallback = shortUrlContentCallback;
    }

    @Override
    public void clearTags() {
        controller.getShareMap().clear();
        SquareShareController.getInstance().setShareDto(null);
    }

    private void downloadImgFromWeb(final String shareImageUrl, final int position) {
        downloadImgFromWeb(shareImageUrl, position, false);
    }

    /**
     * Downloads to the FileCache path for the URL. On success, it compresses the file and
     * continues through gotoshare with the same position and short-URL flag. On failure, it shows
     * a toast and dismisses the dialog, so the share stops.
     */
    private void downloadImgFromWeb(final String shareImageUrl, final int position, final boolean isShortUrl) {
        final FileCache fileCache = FileCache.getInstance(context);
        final String shareImaLocalPath = fileCache.getLocalFileAbsoluteName(shareImageUrl, FileCache.FileEnum.IMAGE);
        // The dialog is shown only when context is a non-finishing Activity. When context is not
        // an Activity, the cast throws and the exception is swallowed, so the download continues
        // without a dialog.
        if (!shareProgressDialog.isShowing() && context != null) {
            try {
                Activity activity = (Activity) context;
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        shareProgressDialog.show();
                    }
                }
            } catch (Exception e) {
            }
        }
        DownloadService.getInstance().executeDownloadTask(shareImageUrl, shareImaLocalPath, new DownloadListener() {

            @Override
            public void success(String srcUrl, String saveLocation) {
                // 压缩文件
                ImageFactory.compressPicPath(120, 160, shareImaLocalPath, context);
                gotoshare(position, isShortUrl);
            }

            @Override
            public void setDownloadedSize(float downloadedSize) {
            }

            @Override
            public void setDownAllSize(float downLoadAllSize) {
            }

            @Override
            public void failed(String srcUrl, Exception e) {
                BaseToastV.getInstance(context).showToastLong("分享失败");
                if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
                    shareProgressDialog.dismiss();
                }
            }
        });
    }

    public void hideLoading() {
        // Dismisses the dialog through the handler, so it is safe to call from a thread other than
        // the one that created the view.
        shareProgressHandler.sendEmptyMessage(0);
    }

    private void gotoshare(final int position) {

        gotoshare(position, false);
    }

    /**
     * Shows the dialog under the same Activity check as the download. With content set, it shares
     * at once. Otherwise it asks shareContentEvent to supply content, and nothing is shared in
     * this call.
     */
    private void gotoshare(final int position, final boolean isShortUrl) {

        if (!shareProgressDialog.isShowing() && context != null) {
            try {
                Activity activity = (Activity) context;
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        shareProgressDialog.show();
                    }
                }
            } catch (Exception e) {
            }
        }

        if (hasSetShareContent) {
            shareToFriend(position, isShortUrl);
        } else {
            if (shareContentEvent != null) {
                shareContentEvent.getShareContent();
            } else {
                BaseToastV.getInstance(context).showToastLong("分享失败");
            }
        }
    }

    private String getLocalImg(String imageUrl) {
        // Returns the compressed path only when ShareUtil reports the image cached. In every other
        // case, including a missing file during compression, it returns an empty string, which
        // callers read as "download first".
        String imgLocalPath = "";
        if (!TextUtils.isEmpty(imageUrl)) {

            if (ShareUtil.hasImageCache(imageUrl)) {
                FileCache fileCache = new FileCache();
                String saveLocation = fileCache.getLocalFileAbsoluteName(imageUrl, FileCache.FileEnum.IMAGE);
                try {
                    // 压缩图片
                    String compressLocation = ImageFactory.compressPicPath(120, 160, saveLocation, context);
                    imgLocalPath = compressLocation;
                } catch (JHFileNotFoundException e) {
                }
            }
        }
        return imgLocalPath;
    }


    @Override
    public void setShareWxPYQContentToTitle(
            boolean IsShareContentToTitle) {
        // Passes the current wxAppId with the title flag to ShareToWeixin.
        ShareToWeixin.getInstance(context, wxAppId).setContentToTitle(IsShareContentToTitle);
    }

    @Override
    public int getShareAppPackName() {
        if (shareInfos != null) {
            ShareInfo shareInfo1 = shareInfos.get(currentSharePosition);
            if (shareInfo1.getAppName() != null) {
                String shareAppName = shareInfo1.getAppName();
                if ("信息".equals(shareAppName)) {
                    return 1006;
                }
                if ("新浪微博".equals(shareAppName)) {
                    return 1001;
                }
                if ("腾讯QQ".equals(shareAppName)) {
                    return 1003;
                }
                if ("腾讯微博".equals(shareAppName)) {
                    return 1002;
                }
                if ("微信".equals(shareAppName) || "微信好友".equals(shareAppName)) {
                    return 1004;
                }
                if ("微信朋友圈".equals(shareAppName)) {
                    return 1005;
                }
            }
        }
        return 0;
    }

    @Override
    public void onDestory() {
        // Dismisses the dialog only when it is showing, so it can be called when no share is in
        // progress.
        if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
            shareProgressDialog.dismiss();
        }
    }

    @Override
    public void setHideCancel() {
        button.setVisibility(View.GONE);
    }

    @Override
    public void setShareTopTitle(String title) {

    }

    @Override
    public void getShareAppInfosOnlyWX() {
        isFrist = false;
        isQQFirst = true;
        isMMsFirst = true;
        List<ShareInfo> infos = new ArrayList<>();
        List<ResolveInfo> mApps = getLocalShareApps(context);
        if (mApps != null && mApps.size() > 0) {
            HashMap<String, Integer> mapFlag = new HashMap<String, Integer>();
            for (ResolveInfo info : mApps) {
                int scort = -1;
                String pName = info.activityInfo.packageName;
                if (pName.equals("com.tencent.mm") && !TextUtils.isEmpty(wxAppId)) {
                    String clssName = info.activityInfo.name;
                    if (!TextUtils.isEmpty(clssName)) {
                        if (mapFlag.containsKey(pName + clssName)) {
                            continue;
                        }
                    }
                } else {
                    if (mapFlag.containsKey(pName)) {
                        continue;
                    }
                }

                Pattern pattern = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.contact$");
                Matcher matcher = pattern.matcher(pName);

                Pattern pattern2 = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.appcustom$");
                Matcher matcher2 = pattern2.matcher(pName);

                Pattern pattern3 = Pattern.compile("^com\\.jh\\.APP[A-Za-z0-9]+\\.news$");
                Matcher matcher3 = pattern3.matcher(pName);

                Pattern pattern4 = Pattern.compile("^com\\.jinher\\.commonlib$");
                Matcher matcher4 = pattern4.matcher(pName);

                Pattern pattern5 = Pattern.compile("^com\\.jh\\.[A-Za-z0-9]");
                Matcher matcher5 = pattern5.matcher(pName);

                LogUtil.newInstance(context).error("pName", "pName=" + pName);
                LogUtil.newInstance(context).error("info.activityInfo.name",
                        "info.activityInfo.name=" + info.activityInfo.name);
                String aName = null;
                int resId = 0;
                Drawable resDrawable = null;
                // Non-WeChat packages leave aName null and are dropped by the add check below.
                if (pName.equals("com.tencent.mm")) {
                    // Without an app ID, only ShareImgUI is kept, and only when WeChat also
                    // accepts text/plain. With an app ID, only the friend and timeline activities
                    // are kept; any other WeChat activity is skipped by continue.
                    if (TextUtils.isEmpty(wxAppId)) {
                        aName = "微信";
                        List<ResolveInfo> localWeichat = getLocalWeichat(context);
                        if (localWeichat == null || localWeichat.size() == 0) {
                            continue;
                        }
                        if (info.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                            resId = R.drawable.share_platform_wxfriend;
                            scort = 1;
                        } else {
                            continue;
                        }
                    } else {
                        if (info.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                            aName = "微信好友";
                            resId = R.drawable.share_platform_wxfriend;
                            scort = 2;
                        } else {
                            if (info.activityInfo.name.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                                aName = "微信朋友圈";
                                resId = R.drawable.share_platform_wxgroup;
                                scort = 3;
                            } else {
                                continue;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(aName) && scort > 0) {
                    if (!pName.equalsIgnoreCase(getContext().getPackageName())) {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setSortNum(scort);
                        shareInfo.setAppName(aName);
                        shareInfo.setPackageName(pName);
                        shareInfo.setStartClass(info.activityInfo.name);
                        shareInfo.setResId(resId);
                        shareInfo.setResDrawable(resDrawable);
                        infos.add(shareInfo);
                    } else {
                        if (isShareToContact(info) && isShowMyApp) {
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setSortNum(scort);
                            shareInfo.setAppName(aName);
                            shareInfo.setPackageName(pName);
                            shareInfo.setStartClass(info.activityInfo.name);
                            shareInfo.setResId(resId);
                            shareInfo.setResDrawable(resDrawable);
                            infos.add(shareInfo);
                        }
                    }
                }
            }
            mapFlag.clear();
        }
        Collections.sort(infos);

        // The list is replaced only when at least one WeChat entry was found; otherwise the
        // previous list stays. After a replacement, positions refer to the new entries, so an
        // earlier currentSharePosition now points into the new list.
        if (infos.size() > 0) {
            shareInfos.clear();
            shareInfos.addAll(infos);
            ((ShareAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
    }
}
