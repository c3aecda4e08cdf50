/*
 * Loads one page of stories for a single category and passes it to the content view. getNetData
 * checks the network and clears cached ad data for the view's operate id. On a fresh load (not
 * load-more) it also refreshes the category story cache and clears new-message marks. It then
 * builds GetStoryListAPI with a page size of 20, attaches a BBStoryHttpResponseHandler whose
 * callback delivers the list or a toast, and executes the request.
 */
package com.ixririo.videoplay.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixririo.publiccomponent.ad.controller.ADSpUtil;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.netapi.GetStoryListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPContentVP;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

public class MVPContentPresenter implements IMVPContentVP.IMVPContentPresenter {
    /**
     * Number of stories requested per page.
     */
    private static final int _20 = 20;

    private IMVPContentVP.IMVPContentView<IMVPContentVP.IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView;

    public MVPContentPresenter(IMVPContentVP.IMVPContentView<IMVPContentVP.IMVPContentPresenter, CategoryStoryResponseDTO> mIMVPContentView) {
        this.mIMVPContentView = mIMVPContentView;
        // The presenter registers itself with the view here, so the view passed in must not be
        // null.
        this.mIMVPContentView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getNetData(final boolean isLoadMore, final String appid) {
        final Activity activity = mIMVPContentView.getActivity();
        // Without network only a toast is shown, and the view receives no callback for this call.
        if (!NetworkUtils.isNetworkAvaliable(activity)) {
            Toast.makeText(activity, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        ADSpUtil.getInstance(activity).clearADDataWithId(mIMVPContentView.getOperateId());
        List<String> strs = new ArrayList<>();
        // The category filter is a one-element list holding the view's category id.
        strs.add(mIMVPContentView.getCategoryId());

        // Cache refresh and message clearing happen only on a fresh load, so paging does not
        // discard state tied to what is already loaded.
        if (!isLoadMore) {
            CacheRefreshManager.getInstance().refresh_CategoryStorys("", appid);
            MVPMessageManager.getInstance().removeNewMessage(activity, "", appid);
        }

        GetStoryListAPI api;
        // Load-more passes the view's last id as the paging cursor; a fresh load passes an empty
        // id and starts from the top.
        if (isLoadMore) {
            String lastId = mIMVPContentView.getLastId();
            api = new GetStoryListAPI(appid, StoryUtil.StorySortID.defaultOrder.value(), true, _20, lastId, strs, null,mIMVPContentView.getMediaTypeList());
        } else {
            api = new GetStoryListAPI(appid, StoryUtil.StorySortID.defaultOrder.value(), true, _20, "", strs, null,mIMVPContentView.getMediaTypeList());
        }
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response != null && response.getStatus()) {
                    // Success implies the response is a GetStoryListResponse; the view gets its
                    // list together with the same isLoadMore flag.
                    GetStoryListAPI.GetStoryListResponse resp = (GetStoryListAPI.GetStoryListResponse) response;
                    List<CategoryStoryResponseDTO> list = resp.getStoryList();
                    mIMVPContentView.callback(list, isLoadMore);
                } else {
                    // Failures with an empty display message produce no toast at all.
                    if (!TextUtils.isEmpty(displayErrMessage)) {
                        Toast.makeText(activity, displayErrMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The handler is built around the same api object before execute is called, and it
        // supplies the callback above.
        BBStoryRestClient.execute(api);
    }

    @Override
    public void destory() {

    }
}
