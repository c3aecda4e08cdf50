package com.ixririo.publiccomponent.filetransfer;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.FileDTO;
import com.jh.common.bean.FileUploadDTO;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.db.MySpeakStorysDBService;
import com.ixririo.publiccomponent.entity.CreateStoryReqDTO;
import com.ixririo.publiccomponent.entity.MyUploadStoryDTO;
import com.ixririo.publiccomponent.entity.StoryUploadStatus;
import com.ixririo.publiccomponent.netapi.CreateStoryForAppAPI;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.HttpResponseSyncHandler;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.SystemFacade;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Worker of TransferService for recorded stories: for each story id it is told about, it uploads
 * the last user's pending recording (audio file, then local cover) to the file server and creates
 * the story on the server, keeping the row's Status (StoryUploadStatus) up to date. It ends once
 * its queue is empty.
 */
public class UploadStoryThread extends Thread {
    private static final String TAG = "UploadStoryThread";

    private final Context mContext;
    private final SystemFacade mSystemFacade;
    private final Set<String> mQueue = new LinkedHashSet<String>();
    private final Set<String> mStopped = new LinkedHashSet<String>();

    public UploadStoryThread(Context context, SystemFacade systemFacade) {
        mContext = context.getApplicationContext();
        mSystemFacade = systemFacade;
    }

    /**
     * @param cmd a Transfer.CONTROL_* value; paused and cancelled stories are not uploaded
     * @param id  the story id (empty: nothing to queue)
     */
    public synchronized void notifyUpload(int cmd, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (cmd == Transfer.CONTROL_PAUSED || cmd == Transfer.CONTROL_CANCEL) {
            mQueue.remove(id);
            mStopped.add(id);
        } else {
            mStopped.remove(id);
            mQueue.add(id);
        }
    }

    private synchronized String next() {
        if (mQueue.isEmpty()) {
            return null;
        }
        String id = mQueue.iterator().next();
        mQueue.remove(id);
        return id;
    }

    private synchronized boolean isStopped(String id) {
        return mStopped.contains(id);
    }

    @Override
    public void run() {
        MySpeakStorysDBService db = new MySpeakStorysDBService(mContext);
        String userId = ILoginService.getIntance().getLastUserId();
        String id;
        // Waits briefly for the command that started the thread to be queued.
        long end = mSystemFacade.currentTimeMillis() + 1000;
        while ((id = next()) != null || mSystemFacade.currentTimeMillis() < end) {
            if (id == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            MyUploadStoryDTO story = db.queryUnUploadSpeakStory(userId, id);
            if (story == null || story.getToldStatus() == StoryUploadStatus.STATUS_CREATE_STORY_SUCCESS
                    || story.getToldControl() == Transfer.CONTROL_PAUSED || story.getToldControl() == Transfer.CONTROL_CANCEL) {
                continue;
            }
            setStatus(db, story, StoryUploadStatus.STATUS_RUNNING);
            int status = upload(story) ? StoryUploadStatus.STATUS_CREATE_STORY_SUCCESS : StoryUploadStatus.STATUS_UPLOAD_ERROR;
            if (isStopped(id) && status != StoryUploadStatus.STATUS_CREATE_STORY_SUCCESS) {
                status = StoryUploadStatus.STATUS_PENDING;
            }
            setStatus(db, story, status);
        }
    }

    private void setStatus(MySpeakStorysDBService db, MyUploadStoryDTO story, int status) {
        ContentValues values = new ContentValues();
        values.put("Status", status);
        db.updateUnUploadSpeakStory(values, story.getToldID());
    }

    /** true once the story was created on the server. */
    private boolean upload(MyUploadStoryDTO story) {
        if (mSystemFacade.getActiveNetworkType() == null) {
            return false;
        }
        File audio = TextUtils.isEmpty(story.getToldLocalAdudioUrl()) ? null : new File(story.getToldLocalAdudioUrl());
        String mediaUrl = audio == null ? story.getMediaUrl() : uploadFile(audio);
        if (TextUtils.isEmpty(mediaUrl) || isStopped(story.getId())) {
            return false;
        }
        String coverUrl = story.getCoverUrl();
        if (!TextUtils.isEmpty(story.getToldLocalHealUrl())) {
            coverUrl = uploadFile(new File(story.getToldLocalHealUrl()));
            if (coverUrl == null) {
                return false;
            }
        }
        CreateStoryReqDTO req = new CreateStoryReqDTO();
        req.setAppId(AppSystem.getInstance().getAppId());
        req.setUserId(ILoginService.getIntance().getLastUserId());
        req.setIsAnonymousUser(!ILoginService.getIntance().isUserLogin());
        req.setUserName(story.getCreatorNickName());
        req.setName(story.getName());
        req.setHtml(story.getHtml());
        req.setCoverUrl(coverUrl);
        req.setMediaType(story.getMediaType());
        req.setSeconds(story.getSeconds());
        req.setMediaUrl(mediaUrl);
        req.setMediaFileName(audio == null ? story.getMediaFileName() : audio.getName());
        req.setMediaFileSize(audio == null ? 0 : audio.length());
        req.setNewsPartParentId(story.getNewsPartParentId());
        req.setNewsPartId(story.getNewsPartId());
        req.setNewsPartType(story.getNewsPartType());
        req.setIdentity(story.getIdentity());
        req.setOrgId(story.getOrgId());
        req.setParamUrl(story.getParamUrl());
        final boolean[] created = new boolean[1];
        CreateStoryForAppAPI api = new CreateStoryForAppAPI(req);
        new HttpResponseSyncHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                created[0] = response != null && response.getStatus();
            }
        });
        BBStoryRestClient.executeSync(api);
        return created[0];
    }

    /** Sends the whole file as one piece; returns its URL-encoded address, or null on failure. */
    private String uploadFile(File file) {
        try {
            byte[] data = readAll(file);
            FileDTO fileDto = new FileDTO();
            fileDto.setStartPosition(0l);
            fileDto.setFileSize((long) data.length);
            fileDto.setIsClient(true);
            fileDto.setFileDataFromPhone(Base64Util.encode(data));
            fileDto.setUploadFileName(file.getName());
            FileUploadDTO fuDto = new FileUploadDTO();
            fuDto.setFileDTO(fileDto);
            JHHttpClient client = ContextDTO.getWebClient();
            client.setConnectTimeout(30000);
            client.setReadTimeout(90000);
            String url = client.request(Constants.getPicUploadUrl(), GsonUtil.format(fuDto));
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            return URLEncoder.encode(url.replace("\"", "").replace("\\\\", "\\"), "UTF-8");
        } catch (Exception e) {
            LogUtils.getInst().logE(TAG, "upload " + file + " failed: " + e.getMessage());
            return null;
        }
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
