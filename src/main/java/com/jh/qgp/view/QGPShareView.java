/*
 * Shows a bottom popup share panel and passes share content to a share view obtained through
 * ShareReflection. getShareDTO fetches share data for a business item through a queued
 * ShareToOtherTask, caches the response and then calls showShareView; the four-argument
 * showShareView takes the url, title and text directly instead. Both paths build the PopupWindow
 * once, fill it with the reflected IshareView and dim the host window while it is up. A call made
 * while the popup is showing only dismisses it. When the user picks a target, a network image is
 * first cached locally, then goToShare hands the content map, square url and short-url formatter
 * to the share view and starts the share.
 */
package com.jh.qgp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.FileCache;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.NetStatus;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.dto.share.ShareReqDTO;
import com.jh.qgp.dto.share.ShareReqMainDTO;
import com.jh.qgp.dto.share.ShareResDTO;
import com.jh.qgp.refelect.ShareReflection;
import com.jh.qgp.task.ShareToOtherTask;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.utils.ShareContentUtil;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.HashMap;

/**
 * Keeps state across calls on one instance: the popup, the bound share view, the fetched response
 * and the current share type are all reused by later calls.
 */
public class QGPShareView {

    /**
     * Null until the first successful build; set back to null when the share view cannot be
     * reflected or the activity is finishing, so the next call rebuilds it.
     */
    public PopupWindow shareWin;
    private Context mContext;
    private View parentView;
    /**
     * Filled by the first successful fetch; once set, getShareDTO skips the request and reuses it
     * whatever bizId or bizName is passed.
     */
    private ShareResDTO shareResDTO;
    /**
     * Read only in goToShare, where 3 maps to share flag 1 and every other value maps to 0.
     */
    private int shareType;
    /**
     * Kept so the direct-argument showShareView can rebind new content to the already built popup
     * without reflecting a new view.
     */
    private IshareView mShareView;


    public QGPShareView(Context mContext, View parentView) {
        // When the activity is embedded in a parent activity, the parent is used instead, so the
        // popup is attached to the parent and the parent's window is the one dimmed.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.getParent() != null) {
                this.mContext = activity.getParent();
            } else {
                this.mContext = mContext;
            }
        } else {
            this.mContext = mContext;
        }
        this.parentView = parentView;
    }


    /**
     * Needs the share component to be present; otherwise it shows a toast and nothing else
     * happens, and shareType has already been updated.
     */
    public void getShareDTO(String bizId, String bizName, final int ShareType) {
        shareType=ShareType;
        if (!ShareReflection.hasShareComponent()) {
            QGPToast.getInstance(mContext).showToastShort("本应用赞不支持该功能...");
        } else {
            if (shareResDTO == null) {
                final ShareReqDTO shareReqDTO = new ShareReqDTO();
                ShareReqMainDTO shareReqMainDTO = new ShareReqMainDTO();
                shareReqMainDTO.setBizId(bizId);
                shareReqMainDTO.setBizName(bizName);
                shareReqMainDTO.setShareType(ShareType);
                shareReqMainDTO.setAppId(AppSystem.getInstance().getAppId());
                shareReqDTO.setParam(shareReqMainDTO);
                // The task runs through JHTaskExecutor; the success callback stores the response
                // before showing, which is why later calls take the cached branch.
                ShareToOtherTask reviewTask = new ShareToOtherTask(mContext, new IGetDataCallBack<ShareResDTO>() {
                    @Override
                    public void getDataSuccess(ShareResDTO result, String flag) {
                        shareResDTO = result;
                        showShareView();
                    }

                    @Override
                    public void getDataFailed(String errMsg, String flag) {
                        // The loading dialog is closed only when the context is a
                        // BaseQGPFragmentActivity; other contexts get just the error toast.
                        if (mContext instanceof BaseQGPFragmentActivity){
                            ((BaseQGPFragmentActivity) mContext).dissmissLoaddingDialog();
                        }
                        QGPToast.getInstance(mContext).showToastShort(errMsg);
                    }
                }) {
                    @Override
                    public ShareReqDTO initReqDto() {
                        return shareReqDTO;
                    }
                };
                JHTaskExecutor.getInstance().addTask(reviewTask);
            } else {
                showShareView();
            }
        }
    }


    /**
     * Assumes shareResDTO is already set, since every field of the ShareDTO is read from it.
     */
    public void showShareView() {
        if (mContext instanceof BaseQGPFragmentActivity){
            ((BaseQGPFragmentActivity) mContext).dissmissLoaddingDialog();
        }
        // Adds a source marker to the share url, for example a url ending in "?id=7" becomes one
        // ending in "?id=7&source=share"; the plain url is kept separately as shareUrl.
        String squareUrl = shareResDTO.getShareUrl() + "&source=share";
        final ShareDTO shareDTO = new ShareDTO(squareUrl, shareResDTO.getShareLogo(), shareResDTO.getShareUrl(), shareResDTO.getShareTitle(), shareResDTO.getContent(),shareResDTO.getShareType());
        // Acts as a toggle: if the popup is up it is dismissed and no new content is built into
        // it.
        if (shareWin != null && shareWin.isShowing()) {
            shareWin.dismiss();
        } else if (shareWin != null && !shareWin.isShowing()) {
            if (mContext != null && mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                // Showing a popup over a finishing activity is skipped, and the popup is kept for
                // a later call.
                if (activity != null && activity.isFinishing()) {
                    return;
                }
            }
            shareWin.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            // Dims the host window to half opacity; the dismiss listener below restores it to 1.
            backgroundAlpha(0.5f);
        } else {
            // First call only: the popup and the reflected share view are built once and reused,
            // so the ShareDTO passed to initShareView on this call stays bound to the share
            // buttons until the direct-argument overload binds new content.
            final View view = View.inflate(mContext, R.layout.qgp_share_popup, null);
            shareWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            shareWin.setFocusable(true);
            shareWin.setAnimationStyle(R.style.btpAnimBottom);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            shareWin.setBackgroundDrawable(dw);
            // The window is dimmed only once the popup is actually shown; if reflectShareView
            // returns null or the activity is finishing, the popup is dropped so a later call
            // builds it again.
            shareWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // 点击分享面板上方的空白区域时关闭弹窗
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // win_h is the top of the share panel inside the popup root, so a touch above
                    // it lies in the empty area; for example with the panel at 300 px, a release
                    // at y 120 dismisses and one at y 350 does not.
                    int win_h = view.findViewById(R.id.share_view).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < win_h) {
                            shareWin.dismiss();
                        }
                    }
                    // Every touch on the root is consumed, whether or not it dismisses.
                    return true;
                }
            });

            RelativeLayout sharebgView = (RelativeLayout) view.findViewById(R.id.share_view);
            // The reflected view is cast to RelativeLayout below, so the share component must
            // supply an IshareView that is also a RelativeLayout.
            final IshareView shareView = ShareReflection.reflectShareView(mContext);
            if (shareView != null) {
                RelativeLayout share = (RelativeLayout) shareView;
                if (mContext != null && mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    if (activity != null && activity.isFinishing()) {
                        // Dropping the new popup here means the inflated layout is discarded and
                        // the next call starts over.
                        shareWin = null;
                        return;
                    }
                }
                sharebgView.addView(share, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                initShareView(shareView, shareDTO);
                mShareView = shareView;
                shareWin.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            } else {
                shareWin = null;
            }
        }
    }


    /**
     * Unlike getShareDTO, this path uses no fetched data: the image is empty and the source type
     * is 0, so goToShare skips the image download.
     */
    public void showShareView(String shareUrl, String shareTitle, String description, final int shareType) {
        if (!ShareReflection.hasShareComponent()) {
            QGPToast.getInstance(mContext).showToastShort("本应用赞不支持该功能...");
        } else {
            this.shareType=shareType;
            if (mContext instanceof BaseQGPFragmentActivity){
                ((BaseQGPFragmentActivity) mContext).dissmissLoaddingDialog();
            }
            String squareUrl = shareUrl + "&source=share";
            final ShareDTO shareDTO = new ShareDTO(squareUrl, "", shareUrl, shareTitle, description,0);
            if (shareWin != null && shareWin.isShowing()) {
                shareWin.dismiss();
            } else if (shareWin != null && !shareWin.isShowing()) {
                if (mContext != null && mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    if (activity != null && activity.isFinishing()) {
                        return;
                    }
                }
                // Rebinds the new ShareDTO to the existing share view each time the popup is
                // reshown, so the buttons share the latest url and text.
                if (mShareView != null) {
                    initShareView(mShareView, shareDTO);
                }
                shareWin.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.5f);
            } else {
                // Same build steps as the other overload; the first ShareDTO bound here is
                // replaced on each later reshow by the rebind above.
                final View view = View.inflate(mContext, R.layout.qgp_share_popup, null);
                shareWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                shareWin.setFocusable(true);
                shareWin.setAnimationStyle(R.style.btpAnimBottom);
                ColorDrawable dw = new ColorDrawable(0xb0000000);
                shareWin.setBackgroundDrawable(dw);
                shareWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                // 点击分享面板上方的空白区域时关闭弹窗
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int win_h = view.findViewById(R.id.share_view).getTop();
                        int y = (int) event.getY();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (y < win_h) {
                                shareWin.dismiss();
                            }
                        }
                        return true;
                    }
                });

                RelativeLayout sharebgView = (RelativeLayout) view.findViewById(R.id.share_view);
                final IshareView shareView = ShareReflection.reflectShareView(mContext);
                if (shareView != null) {
                    RelativeLayout share = (RelativeLayout) shareView;
                    if (mContext != null && mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        if (activity != null && activity.isFinishing()) {
                            shareWin = null;
                            return;
                        }
                    }
                    sharebgView.addView(share, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    initShareView(shareView, shareDTO);
                    mShareView = shareView;
                    shareWin.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.5f);
                } else {
                    shareWin = null;
                }
            }
        }
    }


    /**
     * Casts the context to Activity and sets the alpha of its whole window; 0.5 dims it while the
     * popup shows, 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext)
                .getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * 分享内容
     */
    private void initShareView(final IshareView shareView, final ShareDTO shareDTO) {
        // The cancel button in the share panel closes the popup, which also fires the dismiss
        // listener and restores the window alpha.
        shareView.setCancleButton(new cancleButton() {
            @Override
            public void click() {
                shareWin.dismiss();
            }
        });
        shareView.setShareContentEvent(new ShareContentEvent() {
            @Override
            public void getShareContent() {
                // Checks run in order: no network stops first, then no installed app able to
                // share, and only then is content prepared.
                if (!NetStatus.hasNet(mContext)) {
                    Toast.makeText(mContext, "没有网络，无法分享", Toast.LENGTH_SHORT).show();
                } else if (!shareView.checkSupportShare()) {
                    Toast.makeText(mContext, "无支持分享的应用，无法分享", Toast.LENGTH_SHORT).show();
                } else {
                    getShareContentFromWeb(shareView, shareDTO);
                }
            }
        });
        // Sets the grid layout of the share targets and title handling in the share view before it
        // is shown.
        shareView.setGridView(3, 10);
        shareView.setShareWxPYQContentToTitle(true);
    }


    /**
     * 分享图片为网络地址时先下载到本地缓存，再进行分享
     */
    protected void getShareContentFromWeb(final IshareView shareView, final ShareDTO shareDTO) {
        // A null image url is treated as empty, and only http or https urls are downloaded;
        // anything else goes straight to goToShare.
        String shareImage = shareDTO.getShareImageUrl() == null ? "" : shareDTO.getShareImageUrl();
        if (!TextUtils.isEmpty(shareImage)
                && (shareImage.startsWith("http://") || shareImage
                .startsWith("https://"))) {
            final ProgressDialog progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage(mContext.getResources().getString(R.string.loading));
            progressDialog.show();
            // The cached file path is derived from the image url, so the same url reuses the same
            // file across shares.
            String imageCachePath = FileCache.getInstance(mContext)
                    .getLocalFileAbsoluteName(shareImage, FileCache.FileEnum.IMAGE);
            File imagefile = new File(imageCachePath);
            // An existing but empty file counts as missing and is downloaded again.
            if (imagefile != null && imagefile.exists() && imagefile.length() > 0) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                goToShare(shareView, shareDTO);
            } else {
                // The download writes to the cache path, so the next share of this image finds it
                // and skips the download.
                DownloadService
                        .getInstance()
                        .executeDownloadTask(shareImage, imageCachePath,
                                new DownloadListener() {

                                    @Override
                                    public void setDownloadedSize(
                                            float downloadedSize) {
                                    }

                                    @Override
                                    public void setDownAllSize(
                                            float downLoadAllSize) {
                                    }

                                    @Override
                                    public void success(String srcUrl, String fileName) {
                                        // The share starts before the dialog closes; fileName is
                                        // not used, so a failed download shares with the same
                                        // image url.
                                        goToShare(shareView, shareDTO);
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }

                                    // 图片下载失败时仍继续分享
                                    @Override
                                    public void failed(String srcUrl, Exception e) {
                                        success(srcUrl, null);
                                    }
                                });
            }
        } else {
            // No dialog is shown on this path because nothing is downloaded.
            goToShare(shareView, shareDTO);
        }
    }

    private void goToShare(IshareView shareView, final ShareDTO shareDTO) {
        // The image url is again normalised from null to empty so the share view never receives
        // null for it.
        String squareShareUrl = shareDTO.getSquareUrl();
        String shareUrl = shareDTO.getShareUrl();
        String shareImage = shareDTO.getShareImageUrl() == null ? "" : shareDTO.getShareImageUrl();
        String shareTitle = shareDTO.getShareTitle();
        String shareContent = shareDTO.getShareContent();
        // 初始化分享内容，然后调用shareView.shareContentToOthers 方法进行分享
        HashMap<Integer, String> shareContentMap = ShareContentUtil
                .getShareContentForBTP("", shareUrl, shareTitle, shareContent, "", "");
        int shareTp = shareType==3?1:0;
        // Content must be set before shareContentToOthers below, since that call starts the share
        // with whatever the view holds.
        shareView.setShareContentMap(shareUrl, shareTitle, shareContentMap, shareImage,
                "", "", shareDTO.getSourceType(), shareTp);
        shareView.setSquareShareUrl(squareShareUrl);
        // When the share view shortens the url, this callback rebuilds the text for target shareId
        // around the short url in place of the long one.
        shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
            @Override
            public String getShareShortUrlContent(String shortUrl,
                                                  String shareImage, String shareTitle, String shareContent,
                                                  String shareAppStoreUrl, String shareAppName, int shareId) {
                return ShareContentUtil.getShortShareContentForBTP("",
                        shortUrl, shareTitle, shareContent, "", "", shareId);
            }
        });

        shareView.shareContentToOthers();
    }


    /**
     * Non-static inner class, so each instance belongs to a QGPShareView; it carries the six
     * values that initShareView binds and goToShare reads.
     */
    public class ShareDTO {
        private String squareUrl;
        private String shareImageUrl;
        private String shareUrl;
        private String shareTitle;
        private String shareContent;
        /**
         * From the fetched response's share type in getShareDTO's path, and always 0 in the
         * direct-argument path.
         */
        private int sourceType;

        public ShareDTO(String squareUrl, String shareImageUrl, String shareUrl, String shareTitle, String shareContent,int sourceType) {
            this.squareUrl = squareUrl;
            this.shareImageUrl = shareImageUrl;
            this.shareUrl = shareUrl;
            this.shareTitle = shareTitle;
            this.shareContent = shareContent;
            this.sourceType = sourceType;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        public String getSquareUrl() {
            return squareUrl;
        }

        public void setSquareUrl(String squareUrl) {
            this.squareUrl = squareUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }
    }

}
