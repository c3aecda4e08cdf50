package com.ixririo.publiccomponent.util;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.comment.net.BeginListenAPI;
import com.ixririo.publiccomponent.comment.net.EndListenAPI;
import com.ixririo.publiccomponent.db.MyCollectStorysDBService;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.filetransfer.DownloadStoryDTO;
import com.ixririo.publiccomponent.filetransfer.TransferManager;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A listener's operations on one story: praise, collect, download, and play statistics. Praise,
 * collect and download counts go to the MVP user service's ReviewStory (the same call that
 * DeleteMyCollectStoryAPI sends with Type 4 to remove a collect); on success the local story
 * tables take the new state and the callback is told.
 */
public class StoryOperateUtils {

    public interface StoryActionCallback {
        void actionFinish(boolean successed, StoryOperateType operateType);
    }

    public enum StoryOperateType {
        collect, download, praise
    }

    private static final int REVIEW_PRAISE = 1;
    private static final int REVIEW_COLLECT = 2;
    private static final int REVIEW_DOWNLOAD = 3;

    /** Local start time and the server's begin-listen time of each story being played. */
    private static final Map<String, Long> playBegins = new HashMap<String, Long>();
    private static final Map<String, String> listenBegins = new HashMap<String, String>();

    /**
     * Praises the story. hasPraised and praiseCount are the state before the praise; the local
     * story row takes the praised state and the count one higher once the server agrees.
     */
    public static void likedStory(Context context, final String storyId, boolean hasPraised,
            int praiseCount, final StoryActionCallback callback) {
        final int count = hasPraised ? praiseCount : praiseCount + 1;
        review(storyId, REVIEW_PRAISE, StoryOperateType.praise, callback, new Runnable() {
            @Override
            public void run() {
                new StoryDBService(AppSystem.getInstance().getContext())
                        .updateStoryPraiseStatus(storyId, userId(), true, count);
            }
        });
    }

    /** Collects the story; hasCollected and collectCount are the state before the collect. */
    public static void favoriteStory(Context context, final String storyId, boolean hasCollected,
            int collectCount, final StoryActionCallback callback) {
        final int count = hasCollected ? collectCount : collectCount + 1;
        review(storyId, REVIEW_COLLECT, StoryOperateType.collect, callback, new Runnable() {
            @Override
            public void run() {
                Context c = AppSystem.getInstance().getContext();
                new MyCollectStorysDBService(c).insertMyCollectStory(userId(), storyId);
                new StoryDBService(c).updateStoryCollectedStatus(storyId, userId(), true, count);
            }
        });
    }

    /**
     * Queues the story's media in the download list and starts the transfer service. The callback
     * hears success when the story was newly queued; the server then counts the download and the
     * local row takes downloadCount plus one.
     */
    public static void downloadStory(Context context, final DownloadStoryDTO story,
            final int downloadCount, StoryActionCallback callback) {
        FileServicerType type = story.getMediaType() == StoryUtil.MediaType.video.value()
                ? FileServicerType.videoDownload : FileServicerType.audio;
        if (enqueue(context, story, type, callback)) {
            review(story.getId(), REVIEW_DOWNLOAD, StoryOperateType.download, null, new Runnable() {
                @Override
                public void run() {
                    new StoryDBService(AppSystem.getInstance().getContext())
                            .updateStoryDownloadStatus(story.getId(), userId(), downloadCount + 1);
                }
            });
        }
    }

    /** Queues a video whose download address came from GetVideoDownLoadUrl. */
    public static void downloadVideoStory(Context context, DownloadStoryDTO story,
            StoryActionCallback callback) {
        if (enqueue(context, story, FileServicerType.videoDownload, callback)) {
            review(story.getId(), REVIEW_DOWNLOAD, StoryOperateType.download, null, null);
        }
    }

    /**
     * Play statistics. type 1 tells the server that playing began (BeginListen); type 2 that it
     * ended (EndListen) with the seconds played (playedMillis, or the time since the begin when
     * that is 0) and the stop position in seconds. An end without a recorded begin is not sent.
     */
    public static void statisticStoryPlay(final String storyId, int type, long time,
            long playedMillis, long positionMillis) {
        if (storyId == null) {
            return;
        }
        final String appId = AppSystem.getInstance().getAppId();
        if (type == 1) {
            synchronized (playBegins) {
                playBegins.put(storyId, time);
                listenBegins.remove(storyId);
            }
            BeginListenAPI api = new BeginListenAPI(appId, storyId, userId());
            new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
                @Override
                public void onRemoteApiFinish(BasicResponse response, String msg) {
                    if (response instanceof BeginListenAPI.BeginListenResponse && response.getStatus()) {
                        synchronized (playBegins) {
                            listenBegins.put(storyId,
                                    ((BeginListenAPI.BeginListenResponse) response).getUserInfoList());
                        }
                    }
                }
            });
            BBStoryRestClient.execute(api);
        } else if (type == 2) {
            Long begin;
            String beginTime;
            synchronized (playBegins) {
                begin = playBegins.remove(storyId);
                beginTime = listenBegins.remove(storyId);
            }
            if (begin == null || beginTime == null) {
                return;
            }
            long played = playedMillis > 0 ? playedMillis : time - begin;
            EndListenAPI api = new EndListenAPI(appId, beginTime, userId(),
                    (int) (played / 1000), (int) (positionMillis / 1000), storyId);
            new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
                @Override
                public void onRemoteApiFinish(BasicResponse response, String msg) {
                }
            });
            BBStoryRestClient.execute(api);
        }
    }

    private static String userId() {
        return ILoginService.getIntance().getLastUserId();
    }

    /** Adds the story to the download list; false (and a failed callback) when it was not new. */
    private static boolean enqueue(Context context, DownloadStoryDTO story, FileServicerType type,
            StoryActionCallback callback) {
        long id;
        try {
            TransferManager manager = TransferManager.getInstance(context);
            id = manager.enqueue(new TransferManager.Request(story), type);
            if (id >= 0) {
                manager.startTransferService(TransferManager.DOWNLOAD_STORY, story.getId());
            }
        } catch (RuntimeException e) {
            LogUtils.getInst().logW("StoryOperateUtils", "download " + story.getId() + ": " + e);
            id = -1;
        }
        if (callback != null) {
            callback.actionFinish(id >= 0, StoryOperateType.download);
        }
        return id >= 0;
    }

    /** Sends ReviewStory; on success runs onSuccess, then tells the callback. */
    private static void review(String storyId, int reviewType, final StoryOperateType operateType,
            final StoryActionCallback callback, final Runnable onSuccess) {
        ReviewStoryAPI api = new ReviewStoryAPI(storyId, reviewType);
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String msg) {
                boolean ok = response != null && response.getStatus();
                if (ok && onSuccess != null) {
                    onSuccess.run();
                }
                if (callback != null) {
                    callback.actionFinish(ok, operateType);
                }
            }
        });
        BBStoryRestClient.execute(api);
    }

    /** Body {"arg":[{"AppId":..,"StoryId":..,"Type":..}]}, as DeleteMyCollectStoryAPI sends it. */
    private static class ReviewStoryAPI extends BBStoryServerAPI {
        private final String storyId;
        private final int type;

        ReviewStoryAPI(String storyId, int type) {
            super("/Pelmedor.AMP.MVP.SV.UserSV.svc/ReviewStory");
            this.storyId = storyId;
            this.type = type;
        }

        @Override
        protected String getRequestParams() {
            try {
                JSONObject req = new JSONObject();
                req.put("AppId", AppSystem.getInstance().getAppId());
                req.put("Type", type);
                req.put("StoryId", storyId);
                return "{\"arg\":[" + req.toString() + "]}";
            } catch (JSONException e) {
                return super.getRequestParams();
            }
        }
    }
}
