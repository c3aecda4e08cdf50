/*
 * Shows an article preview page in a WebView and lets the user move on to editing that article or
 * share it. onCreate builds the views and requests the share dialog and view from the "share"
 * component. It then reads the intent extras and either loads the preview URL or finishes with a
 * toast. Sharing runs through webviewShare, which attaches callbacks to shareView; picking a
 * target sends GetShareShortUrlTask, and its result fills the share content and reopens the panel
 * through initShareView(true). The activity is registered with EventControler from onCreate to
 * onDestroy, so a ShareFinishedEvent closes it.
 */
package com.jh.editshare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.editshare.event.ShareFinishedEvent;
import com.jh.editshare.task.GetEditContentsTask;
import com.jh.editshare.task.GetShareShortUrlTask;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestArticleIdUserIdDto;
import com.jh.editshare.task.dto.request.RequestGetShareShortUrlDto;
import com.jh.editshare.task.dto.result.ResultGetEditContentsDto;
import com.jh.editshare.task.dto.result.ResultGetShareShortUrlDto;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

/**
 * 预览页面
 */
public class EditSharePreviewActivity extends JHFragmentActivity implements View.OnClickListener {
    /**
     * Intent extra keys read by initData; the article id and preview URL are required, and a
     * missing or empty value shows a toast and finishes the activity.
     */
    public static final String PARAM_PREVIEW_URL = "preview_url";
    public static final String PARAM_ARTICLE_ID = "article_Id";
    public static final String PARAM_IS_SHOW_EDIT = "is_show_edit";
    public static final String PARAM_IS_SHOW_SHARE = "is_show_share";

    private WebView wv_preview;
    private ProgressDialog mProgressDialog;
    private ImageView image_edit ;
    private ImageView image_share ;
    /**
     * Sent with both the edit-content request and the short-URL request.
     */
    private String mArticleId;//文章id
    /**
     * Decides whether the edit button is visible and which shareFrom value the first short-URL
     * request sends.
     */
    private boolean mIsShowEdit;
    /**
     * Auto-share flag; onPageFinished clears it on first use, so later page loads in the same
     * WebView do not open the share panel again.
     */
    private boolean mIsShowShare;
    /**
     * Number of short-URL requests built so far; only the value 0 changes the shareFrom sent.
     */
    private int mShareCount = 0;
    private LinearLayout ll_share_root;
    /**
     * Created once in initShareView after the element check succeeds; until then shareDialog and
     * shareView are null and webviewShare does nothing.
     */
    private IShareDialog shareDialog;
    private IshareView shareView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editshare_preview);
        initView();
        // Requests the share components without opening them; an auto-share from onPageFinished
        // only shows the panel if shareView has been set by then.
        initShareView(false);
        initListener();
        initData();
        // Runs even when initData has already called finish, so onDestroy always has a
        // registration to remove.
        EventControler.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventControler.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes the preview when a ShareFinishedEvent is delivered on the main thread through
     * EventControler.
     */
    public void onEventMainThread(ShareFinishedEvent event) {
        finish();
    }

    private void initView() {
        // 设置页面头部
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_preview_title);
        image_edit = (ImageView) findViewById(R.id.es_preview);
        // The edit image starts with its drawable set here; initData later hides it unless
        // PARAM_IS_SHOW_EDIT was true.
        image_edit.setBackgroundResource(R.drawable.mypersonaleditor);
        image_share = (ImageView) findViewById(R.id.es_share);
        image_share.setVisibility(View.VISIBLE);
        image_edit.setOnClickListener(this);
        image_share.setOnClickListener(this);


        wv_preview = (WebView) findViewById(R.id.wv_preview);
        // JavaScript, the app cache and DOM storage are turned on so the article page can run its
        // scripts and keep local data.
        wv_preview.getSettings().setJavaScriptEnabled(true);
        wv_preview.getSettings().setAppCacheEnabled(true);
        wv_preview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv_preview.getSettings().setDomStorageEnabled(true);
        wv_preview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {  //网页页面结束
                // Opens the share panel once, after the first page has finished loading, when the
                // caller asked for it through PARAM_IS_SHOW_SHARE.
                if (mIsShowShare) {
                    mIsShowShare = false;
                    webviewShare();
                }
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in; any other URL is loaded in
                // this same WebView, and returning true stops the WebView from handling the link
                // itself.
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        ll_share_root = (LinearLayout) findViewById(R.id.ll_share_root);

    }

    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
    }


    private void initData() {
        mIsShowEdit = getIntent().getBooleanExtra(PARAM_IS_SHOW_EDIT, false);
        mIsShowShare = getIntent().getBooleanExtra(PARAM_IS_SHOW_SHARE, false);
        image_edit.setVisibility(mIsShowEdit?View.VISIBLE :View.GONE);
        mArticleId = getIntent().getStringExtra(PARAM_ARTICLE_ID);
        // The article id is checked first, so when both extras are missing only the article-id
        // toast appears.
        if (TextUtils.isEmpty(mArticleId)) {
            BaseToastV.getInstance(this).showToastShort(getString(R.string.toast_preview_article_id_is_null));
            finish();
        }else {
            String url = getIntent().getStringExtra(PARAM_PREVIEW_URL);
            if (TextUtils.isEmpty(url)) {
                BaseToastV.getInstance(this).showToastShort(getString(R.string.toast_preview_url_is_null));
                finish();
            }else {
                wv_preview.loadUrl(url);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The return, edit and share views are handled here; es_preview is the edit image and
        // es_share is the share image.
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.es_preview) {//编辑
            gotoEditShare();
        } else if (id == R.id.es_share) {//分享
            webviewShare();
        }
    }

    /**
     * mProgressDialog stays null until gotoEditShare creates it, so before the first edit these
     * helpers do nothing.
     */
    private void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    //跳转到编辑发布页面
    private void   gotoEditShare(){
        // Each tap on edit builds a new dialog and replaces the field.
        mProgressDialog = new ProgressDialog(this, getString(R.string.progressdialog_goto_edit), true);
        showProgressDialog();
        // On success the form data and rich-text content go to EditShareActivity, marked with
        // is_from_preview; the preview stays open under it.
        GetEditContentsTask task = new GetEditContentsTask(this, new ICallBack<ResultGetEditContentsDto>() {
            @Override
            public void success(ResultGetEditContentsDto obj) {
                dismissProgressDialog();

                // 将文章的表单和富文本内容传入编辑发布页面，以供编辑。
                Intent intent = new Intent(EditSharePreviewActivity.this, EditShareActivity.class);
                intent.putExtra("is_from_preview", true);
                intent.putExtra("article_Id", obj.getArticleId());
                intent.putExtra("sys_datas", obj.getSysDatas());
                intent.putExtra("extend_datas", obj.getExtendDatas());

                startActivity(intent);
            }

            @Override
            public void fail(String errMsg) {
                dismissProgressDialog();
                BaseToastV.getInstance(EditSharePreviewActivity.this).showToastShort(errMsg);
            }
        }) {
            @Override
            public RequestArticleIdUserIdDto initRequest() {
                RequestArticleIdUserIdDto dto = new RequestArticleIdUserIdDto();
                dto.setArticleId(mArticleId);
                dto.setUserId(ContextDTO.getCurrentUserId());
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);

    }


    /**
     * Checks that some share app is installed, attaches the content and target-selection callbacks
     * to shareView, then toggles the share panel.
     */
    private void  webviewShare(){
        if (shareView != null) {
            Boolean isShowShareView = shareView.checkSupportShare();
            if (!isShowShareView) {
                BaseToastV.getInstance(EditSharePreviewActivity.this).showToastShort("您手机上没有安装可分享的软件");
            }else {
                shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {

                    // Builds the content map from the arguments passed in and returns the entry
                    // for flag; a flag other than 2000 to 2004 gives null.
                    @Override
                    public String getShareShortUrlContent(String ShortUrl, String imgUrl,
                                                          String linkToTitle, String ShareContent, String ShareMessage, String sourceName,
                                                          int flag) {
                        HashMap<Integer, String> contentMap = getShareContentMap(ShortUrl, linkToTitle, ShareContent, ShareMessage, sourceName);
                        return contentMap.get(flag);
                    }
                });

                shareView.setShareContentEvent(new ShareContentEvent() {
                    @Override
                    public void getShareContent() {
                        // Maps the selected target id to the request's shareType: 1001 to 2, 1002
                        // and 1006 to 4, 1003 to 3, 1004 to 0, 1005 to 1, and any other id to 4.
                        int shareAppPackName = shareView.getShareAppPackName(); // 获取选中的 选择框id
                        final int shareType;//分享平台类型
                        switch (shareAppPackName) {
                            case 1001:
                                shareType = 2;
                                break;
                            case 1002:
                            case 1006:
                                shareType = 4;
                                break;
                            case 1003:
                                shareType = 3;
                                break;
                            case 1004:
                                shareType = 0;
                                break;
                            case 1005:
                                shareType = 1;
                                break;
                            default:
                                shareType = 4;
                                break;
                        }
                        GetShareShortUrlTask task = new GetShareShortUrlTask(EditSharePreviewActivity.this, new ICallBack<ResultGetShareShortUrlDto>() {
                            @Override
                            public void success(ResultGetShareShortUrlDto obj) {
                                // The share view's onDestory runs on both success and failure
                                // before the result is handled.
                                shareView.onDestory();
                                if (obj.isIsSuccess()) {
                                    String shortUrl = obj.getArticleUrl();
                                    SharedPreferences sp = getSharedPreferences("StraightIcon", Context.MODE_PRIVATE);
                                    // An empty title becomes a single space, and an empty
                                    // description falls back to that title; with both empty, the
                                    // title and the content are both " ".
                                    String realTitle = "";
                                    String title = " ";
                                    if (TextUtils.isEmpty(obj.getArticleTitle())) {
                                        realTitle = title;
                                    } else {
                                        realTitle = obj.getArticleTitle();
                                    }
                                    String ShareContent = "";
                                    if (TextUtils.isEmpty(obj.getArticleDesc())) {
                                        ShareContent = realTitle;
                                    } else {
                                        ShareContent = obj.getArticleDesc();
                                    }
                                    // ShareContent is passed as both content and message, so
                                    // entries 2000 and 2001 use the description cut to 100
                                    // characters, unless it is exactly "shareApp".
                                    HashMap<Integer, String> contentMap = getShareContentMap(obj.getArticleUrl(), realTitle, ShareContent, ShareContent, AppSystem.getInstance().getAPPName());
                                    shareView.setShareContentMap(shortUrl, realTitle, contentMap, sp.getString("StraightIcon", ""), ShareContent, AppSystem.getInstance().getAPPName(), 3,3);
                                    shareView.shareContentToOthers(true);
                                    // Runs the element check again, and with isShowAuto true it
                                    // calls webviewShare, which toggles the share dialog.
                                    initShareView(true);
                                }else {
                                    BaseToastV.getInstance(EditSharePreviewActivity.this)
                                            .showToastShort(obj.getMessage());
                                }
                            }

                            @Override
                            public void fail(String errMsg) {
                                shareView.onDestory();
                                BaseToastV.getInstance(EditSharePreviewActivity.this)
                                        .showToastShort(errMsg);
                            }
                        }) {
                            @Override
                            public RequestGetShareShortUrlDto initRequest() {
                                RequestGetShareShortUrlDto dto = new RequestGetShareShortUrlDto();
                                dto.setArticleId(mArticleId);
                                dto.setUserId(ContextDTO.getCurrentUserId());
                                // 第一次分享时按是否显示编辑按钮区分来源，之后都为 old
                                if(0 == mShareCount){
                                    dto.setShareFrom(mIsShowEdit ? "old" : "edit");
                                }else {
                                    dto.setShareFrom("old");
                                }
                                // Incremented while the request is built, so the count rises once
                                // for each task that builds its request.
                                mShareCount++;
                                dto.setShareType(shareType);
                                return dto;
                            }
                        };
                        JHTaskExecutor.getInstance().addTask(task);
                    }
                });
                showShareLayout();
            }
        }

    }


    /**
     * Builds share text keyed by flag: 2004 holds the content, 2001 the message alone, 2000 the
     * message with a "#source#【title】" prefix and the URL, 2002 the SinaWB text and 2003 the
     * default text. For example, with source "App", title "T", a 150-character message and URL
     * "u", 2001 is the first 100 characters and 2000 is "#App#【T】" plus those 100 characters plus
     * "u".
     */
    private HashMap<Integer, String> getShareContentMap(String ShortUrl, String linkToTitle, String ShareContent, String ShareMessage, String sourceName) {
        HashMap<Integer, String> contentMap = new HashMap<Integer, String>();

        contentMap.put(2004, ShareContent);

        String SinaWB = "#" + sourceName + "#【" + linkToTitle + "】" + ShortUrl; //微博内容
        String DefaultShareContent = "#" + sourceName + "#【" + linkToTitle + "】" + ShareContent + ShortUrl; // 默认分享内容
        String WXQQ_hasAppId = "";//有appid分享
        String WXQQ_noAppId = "";//没有appid分享

        // An empty message or the value "shareApp" skips this branch, and the content is used in
        // place of the message.
        if (!TextUtils.isEmpty(ShareMessage) && !ShareMessage.equals("shareApp"))//设置不为null,且不等于分享APP
        {
            if (ShareMessage.length() <= 100) {
                WXQQ_hasAppId = ShareMessage;
                WXQQ_noAppId = "#" + sourceName + "#【" + linkToTitle + "】" + ShareMessage + ShortUrl;

            } else {
                WXQQ_hasAppId = ShareMessage.substring(0, 100); //只要前面100 位
                WXQQ_noAppId = "#" + sourceName + "#【" + linkToTitle + "】" + ShareMessage.substring(0, 100) + ShortUrl;
            }

        } else {
            WXQQ_noAppId = "#" + sourceName + "#【" + linkToTitle + "】" + ShareContent + ShortUrl;
            WXQQ_hasAppId = ShareContent;
        }
        // For "shareApp" the SinaWB text leaves out the bracketed title and uses the content in
        // its place.
        if (!TextUtils.isEmpty(ShareMessage) && ShareMessage.equals("shareApp")) {

            SinaWB = "#" + sourceName + "#" + ShareContent + ShortUrl;
        }

        contentMap.put(2000, WXQQ_noAppId);
        contentMap.put(2001, WXQQ_hasAppId);
        contentMap.put(2002, SinaWB);
        contentMap.put(2003, DefaultShareContent);//default content
        return contentMap;
    }




    /**
     * Runs ElementJudgeUtil.shareElement first; on success it gets the IGetView implementation
     * registered as "share" from ImplerControl, and on failure it hides the share root layout.
     */
    private void initShareView(final boolean isShowAuto) {

        //这里需要校验要素
        ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
            @Override
            public void success() {
                IGetView shareViewInterface = (IGetView) ImplerControl.getInstance()
                        .getImpl("share", "IGetView", null);
                // The dialog is created only on the first successful check; later calls reuse it,
                // and shareView ends up as the dialog's own view.
                if (shareDialog == null) {

                    shareDialog = shareViewInterface
                            .getShareDialog(EditSharePreviewActivity.this);
                    shareView = shareViewInterface
                            .getShareViewNew(EditSharePreviewActivity.this);
                    shareView = shareDialog.getShareView();
                    if (shareView!=null){
                        shareView.setShareTopTitle("分享到");
                    }



                }
                // Only initShareView(true), called after a successful short-URL result, opens the
                // panel straight away.
                if (shareView != null && isShowAuto) {
                    webviewShare();
                }
            }

            @Override
            public void faild(int elementType, String msg) {
                ll_share_root.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Toggles the share dialog: if it is already showing it is dismissed, otherwise shareView is
     * made visible and the dialog is shown; the cancel button hides it through hideShareLayout.
     */
    private void showShareLayout() {
        cancleButton cancleButton = new cancleButton() {
            @Override
            public void click() {
                hideShareLayout();
            }
        };
        shareView.setGridView(3, 10);
        shareView.setCancleButton(cancleButton);
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
        } else {
            ((RelativeLayout) shareView).setVisibility(View.VISIBLE);
            shareDialog.show();
        }
    }

    /**
     * Acts only when the view is visible: it sets the view to GONE, starts a 500 ms slide down by
     * the view's height and dismisses the dialog. shareView is cast to RelativeLayout here, so the
     * share view it uses must be one.
     */
    private void hideShareLayout() {
        if (((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
            ((RelativeLayout) shareView).setVisibility(View.GONE);

            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, ((RelativeLayout) shareView).getHeight());
            translateAnimation.setDuration(500);
            ((RelativeLayout) shareView).startAnimation(translateAnimation);
            shareDialog.dismiss();
        }
    }
}
