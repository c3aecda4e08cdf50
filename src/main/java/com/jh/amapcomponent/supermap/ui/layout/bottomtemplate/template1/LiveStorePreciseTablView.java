/*
 * Creates the store's horizontal tab strip: getView inflates a 50dp-tall row, keeps it hidden and
 * starts a request for the store's tabs. When a successful, non-empty reply arrives it makes the
 * row visible and binds a SingleTabAdapter with the store id and name. getHttpData reads the store
 * id from a field, so getView must set that field before the request is built.
 */
package com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.amapcomponent.supermap.api.HttpUrls;
import com.jh.amapcomponent.supermap.mode.requset.ReqSingleTabData;
import com.jh.amapcomponent.supermap.mode.response.ResSingleTabData;
import com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1.adapter.SingleTabAdapter;
import com.jh.amapcomponent.supermap.utils.SharedPMapUtils;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public class LiveStorePreciseTablView {

    /**
     * Written by getView and read by getHttpData; calling getHttpData on a fresh instance without
     * getView sends a null store id.
     */
    private String storid;
    /**
     * 获取单店 下方 TabView
     */
    public View getView(final Context context, final String storid, String storeName) {
        this.storid = storid;
        View v = LayoutInflater.from(context)
                .inflate(R.layout.map_view_live_store_tab, null);
        // The row stays hidden until data arrives, so an empty or failed load takes up no space.
        v.setVisibility(View.GONE);
        final RecyclerView recyclerView = (RecyclerView) v
                .findViewById(R.id.rcy_single_tab);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        getHttpData(new ICallBack<ResSingleTabData>() {
            @Override
            public void success(
                    ResSingleTabData obj) {
                // The reply object itself is used without a null check; a reply that is
                // unsuccessful or has no tabs leaves the row hidden.
                if (obj.getIsSuccess() && obj.getContent() != null && obj.getContent().size() > 0) {
                    v.setVisibility(View.VISIBLE);
                    SingleTabAdapter adapter = new SingleTabAdapter(context, obj.getContent(), R.layout.map_item_rcy_tab_item,storid, storeName);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
            }
        });
        // dp2px converts 50dp to pixels for the screen density, for example 100 px at density 2.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , TextUtil.dp2px(context, 50)));
        return v;
    }

    /**
     * 单点页面 下方Tab 分页
     *
     * @param callBack
     */
    public void getHttpData(
            ICallBack<ResSingleTabData> callBack) {
        ReqSingleTabData request = new ReqSingleTabData();
        request.setAppId(AppSystem.getInstance().getAppId());
        request.setStoreId(storid);
        // The role code comes from the value saved under this key, defaulting to 0 when none was
        // stored.
        request.setRoleCode(SharedPMapUtils.getInstance().getInt("RoleCode_SingleView", 0));
        request.setUserId(ILoginService.getIntance().getLastUserId());
        HttpUtil.getHttpData(request, HttpUrls.getSingleViewTab(),
                callBack, ResSingleTabData.class);
    }
}
