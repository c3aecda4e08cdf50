/*
 * Resolves each map body's remote big, small and select icon URLs to local file paths and starts a
 * download for any icon not yet on disk, writing the paths back onto the beans.
 * downloadThreadMapIcon runs that pass on a background AsyncTask and cancels the task this
 * instance started before. The task's result goes to the OnDownloadMapIcon listener on the main
 * thread. getInstance creates a new object on each call, so the task and the listener belong to
 * that one instance.
 */
package com.jh.amapcomponent.supermap.presenter.domian;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.common.app.util.Md5Util;
import com.jh.common.download.DownloadService;

import java.io.File;
import java.util.List;

public class DownloadMapIcon {
    public static DownloadMapIcon getInstance() {
        return new DownloadMapIcon();
    }

    /**
     * Cancelling with true lets the earlier run be interrupted. A cancelled AsyncTask calls
     * onCancelled instead of onPostExecute, so only the newest task of this instance reaches the
     * listener.
     */
    public void downloadThreadMapIcon(CategoryMapData.ContentBean.MapInfoListBean mapData, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean) {
        if (myTask != null) {
            myTask.cancel(true);
        }
        myTask = new MyTask(mapData, eventInfoListBean);
        myTask.execute();
    }

    /**
     * The beans are changed in place, so callers see the local paths once the listener fires. The
     * map's own bodies are handled before the event bodies, and a null mapData or a null event
     * list is skipped.
     */
    public void downloadMapIcon(CategoryMapData.ContentBean.MapInfoListBean mapData, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean) {
        if (mapData != null) {
            for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean bean : mapData.getMapBodyInfoList()) {
                bean.setLocalBigIcon(startMapIcon(bean.getBigIcon()));
                bean.setLocalSmallIcon(startMapIcon(bean.getSmallIcon()));
                bean.setLocalSelectIcon(startMapIcon(bean.getSelectIcon()));
            }
        }
        if (eventInfoListBean != null) {
            for (CategoryMapData.ContentBean.EventInfoListBean beanPreant : eventInfoListBean) {
                for (CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean beanX : beanPreant.getMapBodyInfoList()) {
                    beanX.setLocalBigIcon(startMapIcon(beanX.getBigIcon()));
                    beanX.setLocalSmallIcon(startMapIcon(beanX.getSmallIcon()));
                    beanX.setLocalSelectIcon(startMapIcon(beanX.getSelectIcon()));
                }
            }
        }
    }

    /**
     * Returns an empty string for a null or empty URL. A download starts only when no file exists
     * at the local path with "_b" appended, and the path is returned whether or not the file is
     * there yet.
     */
    public String startMapIcon(String iconUrl) {
        String loacalUrl = "";
        if (TextUtils.isEmpty(iconUrl)) {
            return loacalUrl;
        }
        loacalUrl = getLoacalPath(iconUrl);
        File file = new File(loacalUrl + "_b");
        if (!file.exists()) {
            DownloadService.getInstance().syncAdvanceTask(iconUrl, loacalUrl);
        }

        return loacalUrl;
    }

    /**
     * The file is named by the MD5 of the URL, so the same URL always maps to the same path. When
     * external storage is mounted, the jhDownloadMap folder is created under its root if absent;
     * mkdir creates only that one level. When storage is not mounted, the bare hash is returned
     * with no directory.
     */
    private String getLoacalPath(String iconUrl) {
        String loacalUrl = "";
        String name = Md5Util.getMD5Str(iconUrl);
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            loacalUrl = android.os.Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/jhDownloadMap/";
            File file = new File(loacalUrl);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return loacalUrl + name;
    }

    MyTask myTask;

    /**
     * Captures the beans when it is built and ignores the execute parameters.
     */
    private class MyTask extends AsyncTask<String, Integer, Boolean> {

        final List<CategoryMapData.ContentBean.EventInfoListBean> mEventInfoListBean;
        final CategoryMapData.ContentBean.MapInfoListBean mMapData;

        public MyTask(CategoryMapData.ContentBean.MapInfoListBean mapData, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean) {
            this.mMapData = mapData;
            this.mEventInfoListBean = eventInfoListBean;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                downloadMapIcon(mMapData, mEventInfoListBean);
                // onPostExecute reports the result to the listener once. When an exception is
                // caught, it reports false.
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (mOnDownloadMapIcon != null) {
                mOnDownloadMapIcon.onDownloadMap(aBoolean);
            }
        }
    }

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that creates this
     * object. Only a message whose what is 1 is handled, and it reports success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mOnDownloadMapIcon != null) {
                        mOnDownloadMapIcon.onDownloadMap(true);
                    }
                    break;
            }

        }
    };

    public interface OnDownloadMapIcon {
        void onDownloadMap(boolean isSuccura);
    }

    /**
     * The listener is read when a task finishes, not when it starts. Null means the result is
     * dropped.
     */
    private OnDownloadMapIcon mOnDownloadMapIcon;

    public void setOnDownloadMapIcon(OnDownloadMapIcon mOnDownloadMapIcon) {
        this.mOnDownloadMapIcon = mOnDownloadMapIcon;
    }
}
