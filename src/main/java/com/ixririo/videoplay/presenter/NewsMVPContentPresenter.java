/*
 * Loads one page of news stories for the content view as a background task. getNetData checks the
 * network, clears cached ad data, and on a fresh load refreshes the story cache and clears
 * new-message marks. It then creates an anonymous NewsGetStoryListAPI for the view's news id with
 * a page size of 20 and submits it to ConcurrenceExcutor. The task's overridden success and fail
 * deliver the list to the view or show a toast.
 */
package com.ixririo.videoplay.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.app.util.ConcurrenceExcutor;
import com.ixririo.publiccomponent.ad.controller.ADSpUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netapi.NewsGetStoryListAPI;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP;

public class NewsMVPContentPresenter implements IMVPContentVP.IMVPContentPresenter {
    /**
     * Number of stories requested per page.
     */
    private static final int _20 = 20;

    private IMVPContentVP.IMVPContentView<IMVPContentVP.IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView;

    public NewsMVPContentPresenter(IMVPContentVP.IMVPContentView<IMVPContentVP.IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView) {
        this.mIMVPContentView = mIMVPContentView;
        this.mIMVPContentView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getNetData(final boolean isLoadMore, final String appid) {
        final Activity activity = mIMVPContentView.getActivity();
        // Without network only a toast is shown, and no task is queued.
        if (!NetworkUtils.isNetworkAvaliable(activity)) {
            Toast.makeText(activity, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        ADSpUtil.getInstance(activity).clearADDataWithId(mIMVPContentView.getOperateId());
        // Cache refresh and message clearing apply only to a fresh load, never to paging.
        if (!isLoadMore) {
            CacheRefreshManager.getInstance().refresh_CategoryStorys("", appid);
            MVPMessageManager.getInstance().removeNewMessage(activity, "", appid);
        }
        // Load-more passes the view's last id as the cursor; a fresh load passes an empty id.
        NewsGetStoryListAPI api = new NewsGetStoryListAPI(mIMVPContentView.getNewsId(),appid, _20, isLoadMore?mIMVPContentView.getLastId():"") {

            @Override
            public void success() {
                // The base success runs first, then the task's list field is handed to the view
                // with the load-more flag.
                super.success();
                mIMVPContentView.callback(list, isLoadMore);
            }

            @Override
            public void fail(String errorMessage) {
                super.fail(errorMessage);
                // Empty error messages are silent.
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The task goes to the shared executor, so getNetData returns before any result arrives.
        ConcurrenceExcutor.getInstance().addTask(api);

    }

    @Override
    public void destory() {

    }
}
