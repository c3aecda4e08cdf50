/*
 * Runs the share flow for one story: it checks the device, builds the share link and content, and
 * opens a share dialog only when the content is set and the cover image is ready. shareStory
 * checks the network, share support and the story, then shows a progress dialog. It makes sure the
 * cover thumbnail is in the file cache, downloading it if needed, and then calls dealShare to fill
 * the dialog and register the result callback. The flags loadImgStatus and loadShortUrlStatus are
 * shared state between these steps, and showShareDialog swaps the progress dialog for the share
 * dialog only once both flags are set. After a successful share, collectShareInfo reports it
 * through a background task whose callback raises the stored and in-memory share count.
 */
package com.ixririo.audioplay.control;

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
import com.ixririo.audioplay.interfaces.IShareCallBack;
import com.ixririo.publiccomponent.comment.entity.CollectShareInfoTask;
import com.ixririo.publiccomponent.comment.entity.ShareInfoDTO;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.util.Constants;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.ixririo.publiccomponent.view.ShareDialog;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.io.File;

public class ShareControl {
    private ShareDialog shareDialog;// 分享
    private ProgressDialog progressDialog;// 对话框

    private DownloadListener picDownloadListener;// 分享图片的下载监听

    private String text_desc;
    private StoryDBService sDBService;

    private Activity activity;
    /**
     * Set to 1 once the cover image is cached, downloaded, failed or not needed; showShareDialog
     * resets it to 0.
     */
    private int loadImgStatus;
    /**
     * Set to 1 by dealShare once the dialog content is in place; showShareDialog resets it to 0.
     */
    private int loadShortUrlStatus;

    /**
     * The story of the latest shareStory call; collectShareInfo and the count callback read it
     * later, so a newer share replaces it.
     */
    private MediaDTO mStory;

    /**
     * 分享故事
     *
     * @param activity
     */
    public void shareStory(Activity activity, final MediaDTO story, final IShareCallBack mIShareCallBack) {

        this.activity = activity;
        mStory = story;
        // The checks run in order: network, then dialog support, then a null story. Each one
        // returns before the progress dialog appears.
        if (!NetworkUtils.isNetworkAvaliable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.errcode_network_unavailable),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
        }
        if (!shareDialog.checkSupportShare()) {
            BaseToast.getInstance(activity,
                    activity.getString(R.string.share_local_not_support)).show();
            return;
        }
        if (story == null) {
            LogUtil.newInstance(activity).info(
                    activity.getString(R.string.share_error));
            return;
        }
        // The progress dialog is created once and reused by later calls, so its message is set
        // only at creation.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.share_info_get));
        }
        progressDialog.show();
        String shareImageUrl = null;
        if (story.getCoverUrl() != null) {
            shareImageUrl = UrlHelpers.getThumbImageUrl(story.getCoverUrl(),
                    FileServicerType.mvpPic);
        }

        // Only an http or https thumbnail is looked up in the cache or downloaded; otherwise the
        // image counts as ready straight away.
        if (!TextUtils.isEmpty(shareImageUrl)
                && (shareImageUrl.startsWith("http://") || shareImageUrl
                .startsWith("https://"))) {
            String saveLocation = FileCache.getInstance(activity).getLocalFileAbsoluteName(
                    shareImageUrl, FileCache.FileEnum.IMAGE);

            File imagefile = new File(saveLocation);
            // A cached file counts only if it exists and is non-empty. A zero-length leftover
            // triggers a fresh download.
            if (imagefile != null && imagefile.exists() && imagefile.length() > 0) {
                loadImgStatus = 1;
                showShareDialog(progressDialog, shareDialog);
            } else {
                // The listener is built once and reused by later downloads. Both success and
                // failure mark the image ready, so a failed download never blocks the dialog.
                if (picDownloadListener == null) {
                    picDownloadListener = new DownloadListener() {

                        @Override
                        public void success(String srcUrl, String saveLocation) {
                            loadImgStatus = 1;
                            showShareDialog(progressDialog, shareDialog);
                        }

                        @Override
                        public void setDownloadedSize(float downloadedSize) {

                        }

                        @Override
                        public void setDownAllSize(float downLoadAllSize) {

                        }

                        @Override
                        public void failed(String srcUrl, Exception e) {
                            // 下载失败时也继续显示分享框
                            success(srcUrl, null);
                        }
                    };
                }
                // The download finishes later, so dealShare below usually sets the content first.
                // The dialog then opens from the listener's success.
                DownloadService.getInstance().executeDownloadTask(
                        shareImageUrl, saveLocation,
                        picDownloadListener);
            }
        } else {
            loadImgStatus = 1;
            showShareDialog(progressDialog, shareDialog);
        }
        final String appid = AppSystem.getInstance().getAppId();
        final String storyId = story.getId();
        String longUrl;// 长链接分享很有可能是空的
        // Multimedia articles use their own share URL, which may be null; dealShare turns null
        // into an empty link. Other types get a link built from the story id and app id.
        if (story.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
            longUrl = story.getShareUrl();
        } else {
            longUrl = Constants.HTTP_BASE + "/Story/GetShared?svid=" + storyId + "&appId="
                    + appid;
        }
        dealShare(story, longUrl, storyId, mIShareCallBack);

        // Supplies the text the dialog shares once it has a short URL; the text comes from
        // ShareReflection using the news format.
        shareDialog.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {

            @Override
            public String getShareShortUrlContent(String shortUrl, String imageUrl,
                                                  String shareTitle, String shareContent, String shareMessage,
                                                  String appName, int shareType) {
                System.out.println("--shorturlbbs:" + shortUrl);
                return ShareReflection.getShareContentStrByShareIdForNews(shortUrl, shareTitle,
                        shareContent, shareMessage, appName, shareType);

            }
        });
    }

    /**
     * 拼接分享出去的文案：描述加链接
     */
    private StringBuffer orgShareContent(String shareWebPageUrl, String shareTitle, String shareAppname) {
        // Joins text_desc and the link with no separator. It relies on dealShare having set
        // text_desc.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(text_desc);
        stringBuffer.append(shareWebPageUrl);

        return stringBuffer;
    }

    private void dealShare(MediaDTO story, String shortUrl, String storyId, final IShareCallBack mIShareCallBack) {

        // Stops without setting content when the given id differs from the story's. shareStory
        // passes story.getId(), so the check passes on that path.
        if (!story.getId().equals(storyId)) {
            return;
        }
        if (shortUrl == null) {
            shortUrl = "";
        }
        final String shareWebPageUrl = shortUrl;
        // 用于分享的标题会用到这段
        String shareTitle = story.getName();// 用于分享的图片会用到这段

        String shareImgUrl = null;
        if (!TextUtils.isEmpty(story.getCoverUrl())) {
            shareImgUrl = UrlHelpers.getThumbImageUrl(story.getCoverUrl(),
                    FileServicerType.mvpPic);
        }
        // shareAppname 用于分享的extraerToast也会用到这段
        String shareAppname = activity.getResources().getString(
                R.string.app_name);
        // 用于微信，短信，邮件分享的内容会用到这段
        text_desc = story.getText();
        // An empty description becomes a single space, so the content passed to the dialog is
        // never empty.
        if (TextUtils.isEmpty(text_desc)) {
            text_desc = " ";
        }


        // 用于qq等聊天分享的内容会用到这段
        // 分享内容
        shareDialog.setShareContent(shareWebPageUrl, shareTitle,
                text_desc, shareImgUrl,
                null,
                shareAppname,
                new IShareResult() {

                    @Override
                    public void faild() {
                        // A failed share closes the share dialog, while a cancel leaves it open.
                        dissmissShareDialog(shareDialog);

                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void success(String appName) {// 分享成功之后,调用这个处理，返回appName
                        // The share is recorded with the link that was actually shared before the
                        // dialog closes.
                        collectShareInfo(appName, shareWebPageUrl, mIShareCallBack);
                        dissmissShareDialog(shareDialog);
                    }
                });
        // Example with a cached image: shareStory set loadImgStatus to 1, but its showShareDialog
        // call did nothing because this flag was still 0. This call finds both flags at 1 and
        // opens the dialog.
        loadShortUrlStatus = 1;
        showShareDialog(progressDialog, shareDialog);
    }

    private void dissmissShareDialog(ShareDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showShareDialog(ProgressDialog progressDialog, Dialog dialog) {
        // Needs both flags at 1 and a visible progress dialog. If the progress dialog is already
        // gone, nothing opens and the flags stay set.
        if (loadImgStatus == 1 && loadShortUrlStatus == 1) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                loadImgStatus = 0;
                loadShortUrlStatus = 0;
                dialog.show();
            }
        }
    }

    /**
     * Holds only the callback of the most recent share; each call to collectShareInfo replaces it.
     */
    private CollectShareInfoTask.IUpdateStoryShareCallBack updateStoryShareCallBack;

    private void collectShareInfo(String appName, String shareWebPageUrl, final IShareCallBack mIShareCallBack) {
        ShareInfoDTO shareInfo = new ShareInfoDTO();
        shareInfo.setDescription(appName);
        shareInfo.setLink(shareWebPageUrl);
        shareInfo.setStoryId(mStory.getId());
        shareInfo.setWay(1);
        AppSystem appSystem = AppSystem.getInstance();
        shareInfo.setAppId(appSystem.getAppId());
        // The task gets the story's share count as it was at share time.
        CollectShareInfoTask collectShareInfoTask = new CollectShareInfoTask(
                shareInfo, activity, mStory.getShareCount());
        // Made for each share; it keeps that share's story and IShareCallBack.
        final MediaDTO sharedStory = mStory;
            updateStoryShareCallBack = new CollectShareInfoTask.IUpdateStoryShareCallBack() {

                @Override
                public void notifyShareCount(String storyId, int shareCount) {
                    // The database service is created lazily on the first count update.
                    if (sDBService == null) {
                        sDBService = new StoryDBService(activity);
                    }
                    // The stored count is the count the task reports plus one.
                    sDBService.updateStoryShareCount(storyId,
                            shareCount + 1);

                    // mStory may point to a newer story by the time this runs. If it still
                    // matches, its count goes up and the caller is told; otherwise the story
                    // captured at share time is updated.
                    if (mStory.getId().equals(storyId)) {
                        mStory
                                .setShareCount(mStory.getShareCount() + 1);
                        mIShareCallBack.setShareCount();
                    } else {
                        sharedStory
                                .setShareCount(sharedStory.getShareCount() + 1);
                    }

                }
            };
        collectShareInfoTask
                .setCallback(updateStoryShareCallBack);
        ConcurrenceExcutor.getInstance().executeTaskIfNotExist(
                collectShareInfoTask);
    }

}
