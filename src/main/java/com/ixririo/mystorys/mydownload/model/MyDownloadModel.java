/*
 * Reads and deletes the last logged-in user's stored stories and reports each outcome by posting
 * an event on EventControler, which MyDownloadPresenter receives. Query methods run on the
 * caller's thread and open a fresh DownloadDBService each time, while deletion runs inside a
 * BaseTask. The db field is shared, so deletion reuses whatever service a query last created, or
 * builds one from the application context if none exists yet.
 */
package com.ixririo.mystorys.mydownload.model;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.download.DownloadDBCache;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.ixririo.mystorys.mydownload.model.dto.ClickDataEvent;
import com.ixririo.mystorys.mydownload.model.dto.DelResultEvent;
import com.ixririo.mystorys.mydownload.model.dto.DownloadDataEvent;
import com.ixririo.mystorys.mydownload.model.dto.UnDownloadDataEvent;
import com.ixririo.publiccomponent.db.DownloadDBService;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.filetransfer.Constants;
import com.ixririo.publiccomponent.util.MVPPlayUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.List;

public class MyDownloadModel implements IModelDeal {
    /**
     * Replaced by every query method; deleData only creates it while it is still null.
     */
    private DownloadDBService db;

    @Override
    public void getDownloadData(Context mContext) {
        db = new DownloadDBService(mContext);
        List<MyDowloadStoryDTO> downloaded = db.queryDownloadedStorys(ILoginService.getIntance().getLastUserId());
        DownloadDataEvent event = new DownloadDataEvent();
        event.setDownloaded(downloaded);
        EventControler.getDefault().post(event);
    }

    @Override
    public void deleData(final List<MyDowloadStoryDTO> ids) {
        // Deletion is wrapped in a BaseTask on a ConcurrenceExcutor, and the task's success
        // callback posts the result.
        ConcurrenceExcutor concurrenceExcutor = new ConcurrenceExcutor(1);
        concurrenceExcutor.addTask(new BaseTask() {
            @Override
            public void doTask() throws JHException {
                if (db == null)
                    db = new DownloadDBService(AppSystem.getInstance().getContext());
                // Each story is removed in turn from its database table, from the media cache and
                // from the player state.
                for (MyDowloadStoryDTO id : ids) {
                    deleteMyStory(id);
                }
            }

            @Override
            public void success() {
                DelResultEvent event = new DelResultEvent();
                // Always an empty result here; the presenter treats an empty or null result as a
                // successful delete.
                event.setResulst("");
                EventControler.getDefault().post(event);
            }
        });

    }


    @Override
    public void getAudioData(Context mContext, String id) {
        // Same lookup as getVideoData; the presenter, not this method, picks audio or video from
        // the returned media type.
        db = new DownloadDBService(mContext);
        MediaDTO dto = db.queryStory(ILoginService.getIntance().getLastUserId(), id);
        ClickDataEvent event = new ClickDataEvent();
        event.setMediaDTO(dto);
        EventControler.getDefault().post(event);
    }

    @Override
    public void getVideoData(Context mContext, String id) {
        db = new DownloadDBService(mContext);
        MediaDTO dto = db.queryStory(ILoginService.getIntance().getLastUserId(), id);
        ClickDataEvent event = new ClickDataEvent();
        event.setMediaDTO(dto);
        EventControler.getDefault().post(event);
    }

    @Override
    public void getUnDownloadedData(Context mContext) {
        db = new DownloadDBService(mContext);
        List<MyDowloadStoryDTO> undownload = db.queryUnDownloadStorys(ILoginService.getIntance().getLastUserId());
        UnDownloadDataEvent event = new UnDownloadDataEvent();
        event.setUnDownloaded(undownload);
        EventControler.getDefault().post(event);
    }

    private void deleteMyStory(MyDowloadStoryDTO myOperateStory) {
        String userId = ILoginService.getIntance().getLastUserId();
        // Any status other than 200 is treated as unfinished and removed from the undownloaded
        // table; exactly 200 goes to the downloaded table.
        if (myOperateStory.getDownloadStatus() != 200) {
            // 未下载完成的
            db.deleteUnDownloadStory(userId, myOperateStory.getId());
        } else {
            db.deleteDownloadedStory(userId, myOperateStory.getId());
        }
        // 删除媒体文件的缓存
        DownloadDBCache dbCache = DownloadDBCache.getInstance(AppSystem
                .getInstance().getContext());
        // The cache key is a URL prefix followed by the story's media URL; for example, a video
        // with media URL a.mp4 gives VIDEO_DOWNLOAD_BASE_URL followed by a.mp4.
        String httpUrl = "";
        if (myOperateStory.getMediaType() == StoryUtil.MediaType.video.value()) {
            httpUrl = Constants.VIDEO_DOWNLOAD_BASE_URL
                    + myOperateStory.getMediaUrl();
        } else {
            // Non-video stories use the public prefix when the app's package name equals one
            // specific value, and the audio prefix otherwise.
            if (AppSystem.getInstance().getPackageName()
                    .equals("com.jh.bbstory")) {
                httpUrl = Constants.PUBLIC_DOWNLOAD_URL_PREFIX
                        + myOperateStory.getMediaUrl();
            } else {
                httpUrl = Constants.AUDIO_DOWNLOAD_URL_PREFIX
                        + myOperateStory.getMediaUrl();
            }
        }
        dbCache.deleteTable(httpUrl);
        // Finally clears the play utility's download state for this story id.
        MVPPlayUtils.getInstance().clearDown(myOperateStory.getId());
    }
}
