/*
 * Adds a media item to the current user's favorites as a background task. doTask posts the app id
 * and item id to the favorites service and keeps the parsed ReturnInfo. On a successful reply it
 * also records the item in the local collection and story tables. success() reads that same
 * ReturnInfo to report the outcome to the callback, so it depends on doTask having run first;
 * fail() reports failure.
 */
package com.ixririo.publiccomponent.netapi;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ReturnInfo;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.db.MyCollectStorysDBService;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的异步任务
 */
public class AddMVPFavoriteTask extends BaseTask {
    /**
     * The full endpoint is built once, when the class loads, from the configured "NewsAddress"
     * base plus the service path.
     */
    public static final String URL_MANAGE_ADD_TO_FAVOURITE = AddressConfig.getInstance()
            .getAddress("NewsAddress")+ "Pelmedor.AMP.News.SV.FavoritesManagerSV.svc/IFavoritesManager/AddAppFavorite";
    private MediaDTO story;
    private StoryOperateUtils.StoryActionCallback callback;
    private ReturnInfo info;
    private String json;
    private MyCollectStorysDBService db;
    private StoryDBService storyDB;

    public AddMVPFavoriteTask(MediaDTO story,
            StoryOperateUtils.StoryActionCallback callback) {
        this.story = story;
        this.callback = callback;
        // Both database helpers are created from the application context at construction, before
        // the task runs.
        db = new MyCollectStorysDBService(AppSystem.getInstance().getContext());
        storyDB = new StoryDBService(AppSystem.getInstance().getContext());
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            JSONObject obj = new JSONObject();
            // A JSONException here is only logged; the request is still sent with whatever keys
            // were added.
            try {
                obj.put("appId", AppSystem.getInstance().getAppId());
                obj.put("newsId", story.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = client.request(URL_MANAGE_ADD_TO_FAVOURITE, obj.toString());
            info = GsonUtil.fromJson(json, ReturnInfo.class);
            // Local DB rows are written as collected and the count is raised by 1 only when the
            // server reports IsSuccess.
            if (info != null && info.isIsSuccess()) {
                db.insertMyCollectStory(
                        ILoginService.getIntance().getLastUserId(),
                        story.getId());
                // The stored count is the item's current count plus one, e.g. 5 becomes 6; it is
                // not re-read from the server.
                storyDB.updateStoryCollectedStatus(story.getId(), ILoginService.getIntance()
                    .getLastUserId(), true, story.getCollectCount() + 1);
            }
        } catch (ContextDTO.UnInitiateException e) {
            // success() reports the failure to the callback since info stays null.
            info = null;
        }
    }

    @Override
    public void success() {
        super.success();
        // With a null callback nothing is reported and no toast is shown, even on success.
        if (callback != null) {
            if (info != null && info.isIsSuccess()) {
                callback.actionFinish(true, StoryOperateUtils.StoryOperateType.collect);

                BaseToast.getInstance(AppSystem.getInstance().getContext(), "收藏成功").show();

            } else {
                callback.actionFinish(false, StoryOperateUtils.StoryOperateType.collect);
            }
        }
    }

    @Override
    public void fail(String errorMessage) {
        if (callback != null) {
            callback.actionFinish(false, StoryOperateUtils.StoryOperateType.collect);
        }
    }
}
