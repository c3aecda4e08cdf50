/*
 * Runs the share flow for one story. shareStory checks network and share support, shows a progress
 * dialog, and then waits on two flags before opening the share dialog: loadImgStatus turns 1 once
 * the cover image is cached, downloaded or failed, and loadShortUrlStatus turns 1 once dealShare
 * has set the dialog content. showShareDialog is called after each step and opens the dialog only
 * when both are set, then resets them. A successful share is reported by collectShareInfo through
 * a background task whose callback updates the stored and in-memory share counts.
 */
package com.ixririo.videoplay.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.BrateBex.ShareReflection;
import com.jh.app.util.BaseToast;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.cache.FileCache;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.publicshareinterface.interfaces.IShareResult;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.util.LogUtil;
import com.ixririo.publiccomponent.comment.entity.CollectShareInfoTask;
import com.ixririo.publiccomponent.comment.entity.ShareInfoDTO;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.util.Constants;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.view.ShareDialog;
import com.ixririo.videoplay.interfaces.IShareCallBack;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.io.File;

public class ShareControl {
    /**
     * Created on the first share and reused by later ones.
     */
    private ProgressDialog progressDialog;

    /**
     * Created on the first share that has network and reused afterwards; each shareStory
     * overwrites its content through dealShare.
     */
    private ShareDialog shareDialog;

    private Activity activity;

    private StoryDBService sDBService;

    private CollectShareInfoTask.IUpdateStoryShareCallBack updateStoryShareCallBack;

    private MediaDTO mStory;

    private int loadImgStatus;// 分享图片下载状态[0-尚未完成，1-完成或下载失败]

    private int loadShortUrlStatus;// 分享短链下载状态[0-尚未完成，1-完成或下载失败]

    private DownloadListener picDownloadListener;

    /**
     * Shared between dealShare and orgShareContent; becomes a single space when the story has no
     * text.
     */
    private String text_desc;


    public void shareStory(Activity mActivity, MediaDTO miscModel,final IShareCallBack mIShareCallBack) {
        activity = mActivity;
        mStory = miscModel;
        // With no network the method returns before any dialog or flag is touched.
        if (!NetworkUtils.isNetworkAvaliable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT).show();
            return;
        } else if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
        }
        if (!shareDialog.checkSupportShare()) {
            BaseToast.getInstance(activity, activity.getString(R.string.share_local_not_support)).show();
            return;
        }
        if (mStory == null) {
            LogUtil.newInstance(activity).info(activity.getString(R.string.share_error));
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.share_info_get));
        }
        progressDialog.show();
        String shareImageUrl = null;
        if (mStory.getCoverUrlWithHttp() != null) {// 优先用封面图展示
            shareImageUrl = mStory.getCoverUrlWithHttp();
        }

        // Only an http or https cover URL is fetched; any other value, or none, counts as done at
        // once.
        if (!TextUtils.isEmpty(shareImageUrl) && (shareImageUrl.startsWith("http://") || shareImageUrl.startsWith("https://"))) {
            String saveLocation = FileCache.getInstance(activity).getLocalFileAbsoluteName(shareImageUrl, FileCache.FileEnum.IMAGE);
            File imagefile = new File(saveLocation);
            // A non-empty cached file skips the download.
            if (imagefile != null && imagefile.exists() && imagefile.length() > 0) {
                loadImgStatus = 1;
                // Trace: with a cached image the flags are 1 and 0 here, so nothing opens yet;
                // dealShare then sets the second flag and opens the dialog. With a download in
                // flight the order is reversed and the download callback opens it.
                showShareDialog(progressDialog, (Dialog) shareDialog);
            } else {
                if (picDownloadListener == null) {
                    // Built once and reused; it reads the progressDialog and shareDialog fields
                    // when it fires, so it acts on the current dialogs.
                    picDownloadListener = new DownloadListener() {
                        @Override
                        public void success(String srcUrl, String saveLocation) {
                            loadImgStatus = 1;
                            showShareDialog(progressDialog, (Dialog) shareDialog);
                        }

                        @Override
                        public void setDownloadedSize(float downloadedSize) {
                        }

                        @Override
                        public void setDownAllSize(float downLoadAllSize) {
                        }

                        @Override
                        public void failed(String srcUrl, Exception exception) {
                            // The null location is never read by success, so the dialog opens
                            // without a cached image.
                            success(srcUrl, null);// 调用失败当成功处理
                            return;
                        }
                    };
                }
                DownloadService.getInstance().executeDownloadTask(shareImageUrl, saveLocation, picDownloadListener);
            }
        } else {// 没有图片需要下载
            loadImgStatus = 1;
            showShareDialog(progressDialog, (Dialog) shareDialog);
        }
        String appid = AppSystem.getInstance().getAppId();// 应用唯一标示
        String storyId = mStory.getId();
        String longUrl = null;
        // Multimedia articles share their own share URL; every other type builds one from
        // Constants.HTTP_BASE with the story id and app id.
        if(mStory.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA){
        	longUrl = mStory.getShareUrl();
        }else{
        	longUrl = Constants.HTTP_BASE + "/Story/GetShared" + "?svid=" + storyId + "&appId=" + appid;
        }
        // The long URL is passed in as dealShare's shortUrl parameter.
        dealShare(mStory, longUrl, storyId,mIShareCallBack);
        // The content callback is set after dealShare and builds the text for each share target
        // through ShareReflection.
        shareDialog.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
            @Override
            public String getShareShortUrlContent(String shortUrl, String imageUrl, String shareTitle, String shareContent, String shareMessage, String shareAppName, int shareId) {
            	System.out.println("--shorturlbbs:"+shortUrl);
                return ShareReflection.getShareContentStrByShareIdForNews(shortUrl, shareTitle, shareContent, shareMessage, shareAppName, shareId);
            }
        });
    }

    /**
     * 初始化分享框，设置分享结果回调
     * 
     * @param miscModel
     * @param shortUrl
     * @param storyId
     */
    private void dealShare(final MediaDTO miscModel, final String shortUrl, final String storyId,final IShareCallBack mIShareCallBack) {
        // shareStory passes mStory and mStory's own id, so on that path this check always holds.
        if (miscModel.getId().equals(storyId)) {

            // A null URL becomes "" for both the dialog and the collected share info.
            final String shareWebPageUrl = (shortUrl == null) ? "" : shortUrl;// 跳转链接
            String shareTitle = miscModel.getName();
            final String shareImageUrl = miscModel.getCoverUrlWithHttp();
            final String shareAppname = activity.getResources().getString(R.string.app_name);

            text_desc = miscModel.getText();
            // Empty text is replaced by one space, used as both description and message.
            if (TextUtils.isEmpty(text_desc)) {
            	text_desc = " ";
            }
            shareDialog.setShareContent(shareWebPageUrl, shareTitle, text_desc, shareImageUrl, text_desc, shareAppname,new IShareResult() {
                @Override
                public void success(String shareAppName) {
                    collectShareInfo(shareAppName, shareWebPageUrl,mIShareCallBack);
                    dissmissShareDialog(shareDialog);
                }

                @Override
                public void faild() {
                    dissmissShareDialog(shareDialog);
                }

                @Override
                public void cancle() {
                }
            });
            // Set only after the content is in place, so the dialog never opens before
            // setShareContent.
            loadShortUrlStatus = 1;
            showShareDialog(progressDialog, (Dialog) shareDialog);
        }
    }

    private StringBuffer orgShareContent(String shareWebPageUrl, String shareTitle, String shareAppname) {
        StringBuffer msg = new StringBuffer();
        msg.append(text_desc);
        msg.append(shareWebPageUrl);
        return msg;
    }

    private void dissmissShareDialog(ShareDialog shareDialog) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void showShareDialog(ProgressDialog dialog, Dialog shareDialog) {
        // Both flags must be 1 and the progress dialog still showing; if the progress dialog was
        // dismissed, the share dialog stays closed. Resetting both flags makes the next share wait
        // again.
        if (loadImgStatus == 1 && loadShortUrlStatus == 1 && dialog != null && dialog.isShowing()) {// 分享信息都获取好啦
            dialog.dismiss();
            loadImgStatus = 0;
            loadShortUrlStatus = 0;
            shareDialog.show();
        }
    }

    /**
     * 分享信息收集
     * 
     * @param type
     *            分享类型
     * @param shareWebPageUrl
     *            短链链接
     */
    private void collectShareInfo(String type, String shareWebPageUrl,IShareCallBack mIShareCallBack) {
        ShareInfoDTO shareInfo = new ShareInfoDTO();
        shareInfo.setDescription(type);
        shareInfo.setLink(shareWebPageUrl);
        shareInfo.setStoryId(mStory.getId());
        shareInfo.setWay(1);
        shareInfo.setAppId(AppSystem.getInstance().getAppId());
        // The task starts from the story's current share count, which comes back as cont.
        CollectShareInfoTask collectShareInfoTask = new CollectShareInfoTask(shareInfo, activity, mStory.getShareCount());
        // A new callback is built for each share and captures that share's story and
        // mIShareCallBack.
        final MediaDTO sharedStory = mStory;
        updateStoryShareCallBack = new CollectShareInfoTask.IUpdateStoryShareCallBack() {
            @Override
            public void notifyShareCount(String storyId, int cont) {
                // The DB service is created on the first callback and kept.
                if (sDBService == null) {
                    sDBService = new StoryDBService(activity);
                }
                // The stored count is cont + 1; with cont 7 it stores 8.
                sDBService.updateStoryShareCount(storyId, cont + 1);
                // The count is raised locally in both branches; only the matching story
                // notifies the caller, while a different id pushes the shared story to the controller.
                if (mStory.getId().equals(storyId)) {
                    mStory.setShareCount(mStory.getShareCount() + 1);
                    mIShareCallBack.setShareCount();
                }else{
                    // Example: share story A, then start sharing story B before A's callback
                    // arrives; mStory is now B, so the captured A object is raised and pushed to
                    // VideoPlayController.
                    sharedStory.setShareCount(sharedStory.getShareCount() + 1);
                    VideoPlayController.getInstance().updateMedia(sharedStory);
                }
            }
        };
        collectShareInfoTask.setCallback(updateStoryShareCallBack);
        ConcurrenceExcutor.getInstance().executeTaskIfNotExist(collectShareInfoTask);
    }

}
