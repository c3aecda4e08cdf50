/*
 * Process-wide coordinator for cached requests waiting to be uploaded. It wraps the SQLite cache
 * and tracks network availability through a connectivity listener. On insert or reconnect it asks
 * the transfer manager to start its service. Upload runs on an UploadThread: it notifies
 * observers, passes each cached item with this manager to a CacheApi, stops early when stop() was
 * called or the network flag is down, and then notifies observers of the end.
 */
package com.ixririo.publiccomponent.cache;

import android.content.Context;
import android.net.NetworkInfo;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.filetransfer.TransferManager;
import com.ixririo.publiccomponent.netbase.CacheApi;
import com.ixririo.publiccomponent.receiver.ConnectivityListener;
import com.ixririo.publiccomponent.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @ClassName: CacheManager
 * @Description: 缓存管理类
 *
 */
public class CacheManager {
    private List<CacheUploadObserver> mOberverList;
    private Context mContext;
    /**
     * Seeded from the current network state at construction, then updated by the connectivity
     * listener callbacks.
     */
    private boolean mIsNetworkAvildable;
    private BBStoryCache mDatabase;
    private static CacheManager mCacheManagerInst;
    /**
     * Cleared by start() and set by stop(); upload checks it before each item.
     */
    private boolean mIsStop = false;

    private ConnectivityListener mConnectivityListener = new ConnectivityListener() {
        @Override
        public void onConnected(Context ctx, int type, NetworkInfo info) {
            mIsNetworkAvildable = true;
            start();
        }

        @Override
        public void onDisconnected(Context ctx) {
            mIsNetworkAvildable = false;
        }

        @Override
        public void onAirplaneModeChanged(Context ctx, boolean isAirplaneModeOn) {
            // Turning airplane mode off does not mark the network available; that waits for
            // onConnected.
            if (isAirplaneModeOn) {
                mIsNetworkAvildable = false;
            }
        }
    };

    private CacheManager(Context context) {
        mContext = context;
        mDatabase = new BBStoryCache(context);
        mIsNetworkAvildable = NetworkUtils.isNetworkAvaliable(mContext);
        mOberverList = new ArrayList<CacheManager.CacheUploadObserver>();
    }

    public static CacheManager getInstance() {
        if (mCacheManagerInst == null) {
            // The application context is kept, so the singleton does not hold on to an activity.
            mCacheManagerInst = new CacheManager(AppSystem.getInstance()
                    .getContext().getApplicationContext());
        }

        return mCacheManagerInst;
    }

    public boolean delete(CacheItem item) {
        // True only when exactly one row was removed; an item whose id matches no row gives false.
        return mDatabase.delete(item) == 1;
    }

    public boolean insert(CacheItem item) {
        // insert 返回新行id，失败时为-1
        boolean success = mDatabase.insert(item) != -1;
        // Transfers are started even when the insert failed.
        start();
        return success;
    }

    public void start() {
        mIsStop = false;
        TransferManager.getInstance(mContext).startTransferService(null, "");
    }

    private List<CacheItem> get() {
        return mDatabase.get();
    }

    private void upload() {
        callOberverStart();
        List<CacheItem> list = get();
        for (CacheItem item : list) {
            // Checked once per item, so an upload already running is not interrupted.
            if (mIsStop) {
                break;
            }

            if (!mIsNetworkAvildable) {
                break;
            }

            CacheApi api = new CacheApi(item, this);
            api.upload();
        }
        // Also reached after an early break, so each start notification is paired with an end.
        callOberverEnd();
    }

    public void stop() {
        mIsStop = true;
    }

    public interface CacheUploadObserver {
        public void onUploadStart();

        public void onUploadEnd();
    }

    public void registerObserver(CacheUploadObserver observer) {
        // Duplicates are ignored, so each observer is notified once per event.
        if (!mOberverList.contains(observer)) {
            mOberverList.add(observer);
        }
    }

    public void unregisterObserver(CacheUploadObserver observer) {
        if (mOberverList.contains(observer)) {
            mOberverList.remove(observer);
        }
    }

    public void callOberverStart() {
        // Iterating over a copy lets an observer register or unregister from inside its callback
        // without disturbing the loop.
        List<CacheUploadObserver> list = new ArrayList<CacheUploadObserver>();
        list.addAll(mOberverList);
        for (CacheUploadObserver o : list) {
            o.onUploadStart();
        }
    }

    public void callOberverEnd() {
        List<CacheUploadObserver> list = new ArrayList<CacheUploadObserver>();
        list.addAll(mOberverList);
        for (CacheUploadObserver o : list) {
            o.onUploadEnd();
        }
    }

    public static class UploadThread extends Thread {
        private CacheManager mCm;

        public UploadThread(CacheManager cm) {
            mCm = cm;
        }

        @Override
        public void run() {
            mCm.upload();
        }
    }
}
