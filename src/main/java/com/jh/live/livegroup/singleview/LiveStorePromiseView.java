/*
 * Shows the store's service promises in a vertical list filled from an asynchronous model request
 * made at construction. A response with its success flag set and a non-empty data list creates the
 * adapter. Any other response, and a failed request, hide both the container and the list. The
 * adapter is built only the first time data arrives, so a later getData call with new data leaves
 * the list as it was.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jh.live.livegroup.adapter.LiveStorePromiseAdapter;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStorePromiseCallback;
import com.jh.live.tasks.dtos.results.ResGetStorePromiseDto;
import com.pelmedor.commonlib.R;

/**
 * 商家服务承诺
 */
public class LiveStorePromiseView extends ALiveStoreView {
    private RecyclerView rcyLivestorePromise;
    private RelativeLayout rvLivestore;

    private LiveStorePromiseAdapter liveStorePromiseAdapter;
    private Context context;
    private LiveStoreDetailModel mModel;
    private String storeId;

    public LiveStorePromiseView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The store id is read from the model here, so mModel must be non-null; initView runs before
     * initData so the callback finds the views already looked up.
     */
    public LiveStorePromiseView(Context context, LiveStoreDetailModel mModel, int h, int type) {
        this(context);
        this.mModel = mModel;
        this.storeId=mModel.getStoreId();
        this.hight = h;
        this.type = type;
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {

    }

    private void initData() {
        getData();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.livestore_promiseview, this, true);
        rcyLivestorePromise = (RecyclerView) findViewById(R.id.rcy_livestore_promise);
        rvLivestore = (RelativeLayout) findViewById(R.id.rv_livestore_promise);
        LinearLayoutManager levelLayoutManager = new LinearLayoutManager(context);
        rcyLivestorePromise.setLayoutManager(levelLayoutManager);
    }

    @Override
    public void onViewCreate() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewStop() {

    }

    @Override
    public void onViewDestory() {

    }

    public void getData() {

        // The hide branches are identical and cover a null response, a false success flag, a null
        // or empty data list, and a failed request.
        mModel.requestStorePromise(1, storeId, new ILiveStorePromiseCallback() {
            @Override
            public void getPromiseSuccessed(ResGetStorePromiseDto data) {
                if (data != null && data.isIsSuccess()) {
                    if (data.getData() != null && data.getData().size() != 0) {
                        updateUI(data);
                    } else {
                        rvLivestore.setVisibility(View.GONE);
                        rcyLivestorePromise.setVisibility(View.GONE);
                    }
                } else {
                    rvLivestore.setVisibility(View.GONE);
                    rcyLivestorePromise.setVisibility(View.GONE);
                }
            }

            @Override
            public void getPromiseFailed(String msg, boolean isNetWorkError) {
                rvLivestore.setVisibility(View.GONE);
                rcyLivestorePromise.setVisibility(View.GONE);
            }
        });
    }

    private void updateUI(ResGetStorePromiseDto data) {
        // Checking the adapter first means a repeated success does not replace the list; the data
        // list goes straight to the adapter together with the store id and a fixed string
        // argument.
        if (liveStorePromiseAdapter == null && data.getData() != null) {
            liveStorePromiseAdapter = new LiveStorePromiseAdapter(context, data.getData(), storeId, "3");
            rcyLivestorePromise.setAdapter(liveStorePromiseAdapter);
        }

    }

}
