package com.ixririo.publiccomponent.db;

import android.content.Context;

import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.jh.common.login.ILoginService;

import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Which stories the signed-in user has downloaded, or is downloading, kept in step with the
 * download table: the download service tells it of every change.
 */
public class DownloadDataObserver implements Observer {
    private static DownloadDataObserver instance;
    private final Context context;
    private final Set<String> downloaded = new HashSet<String>();
    private final Set<String> downloading = new HashSet<String>();

    private DownloadDataObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadDataObserver getInst(Context context) {
        if (instance == null) {
            instance = new DownloadDataObserver(context);
        }
        return instance;
    }

    /** Reads the user's downloaded and pending stories from the download table again. */
    public synchronized void loadDBdata() {
        String userId = ILoginService.getIntance().getLastUserId();
        DownloadDBService service = new DownloadDBService(context);
        downloaded.clear();
        for (MyDowloadStoryDTO story : service.queryDownloadedStorys(userId)) {
            downloaded.add(story.getId());
        }
        downloading.clear();
        for (MyDowloadStoryDTO story : service.queryUnDownloadStorys(userId)) {
            downloading.add(story.getId());
        }
    }

    /** Whether the story is on the device. */
    public synchronized boolean hasDownLoaded(String storyId) {
        return downloaded.contains(storyId);
    }

    /** Whether the story is on the device or on its way. */
    public synchronized boolean isDownLoad(String storyId) {
        return downloaded.contains(storyId) || downloading.contains(storyId);
    }

    @Override
    public void update(Observable observable, Object data) {
        loadDBdata();
    }
}
