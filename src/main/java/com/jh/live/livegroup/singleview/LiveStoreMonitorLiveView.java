/*
 * Offers an entry point to a store's monitoring video. Construction inflates a titled layout,
 * makes its content area clickable and requests store details from LiveStoreDetailModel in the
 * background. A successful reply caches the store data, and a failure leaves the cache unchanged.
 * Tapping the content area uses the cached data to open the video list through an
 * IGetLivePlayerView implementation that is looked up at tap time. A short toast appears when
 * either the data or the implementation is missing.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IGetLivePlayerView;
import com.pelmedor.commonlib.R;

/**
 * 监控直播入口
 *
 */
public class LiveStoreMonitorLiveView extends ALiveStoreView implements View.OnClickListener, ILiveStoreVideoList {
    private Context context;
    private TextView tv_license_monitor_live_label; //标题
    private RelativeLayout lsd_rl_monitor_live_content; //内容操作跳转区
    private LiveStoreDetailModel mModel;
    private String mTitle; //标题
    /**
     * Null until the store-detail request succeeds with a non-null reply; onClick depends on it.
     */
    private ResReturnStoreDetailDto.DataBean storeDetail;

    public LiveStoreMonitorLiveView(Context context) {
        super(context);
        this.context = context;
    }


    public LiveStoreMonitorLiveView(Context context, LiveStoreDetailModel mModel, int hight, int type, String alias) {
        this(context);
        this.hight = hight;
        this.type = type;
        this.mModel = mModel;
        this.mTitle = alias;
        initView();
        // initView sets the click listener before the request is sent, so a tap can arrive before
        // storeDetail is filled and then shows the store-information toast.
        initViewOper();
    }

    private void initViewOper() {
        getStoreInfo();
    }

    private void initView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_monitor_live, this, true);
        tv_license_monitor_live_label = (TextView) view.findViewById(R.id.tv_license_monitor_live_label);
        tv_license_monitor_live_label.setText(mTitle);
        lsd_rl_monitor_live_content = (RelativeLayout) view.findViewById(R.id.lsd_rl_monitor_live_content);
        lsd_rl_monitor_live_content.setOnClickListener(this);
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

    /***
     * 请求门店信息
     */
    private void getStoreInfo() {
        mModel.getStoreInfoDetail(new ILiveStoreStoreInfoCallback() {
            @Override
            public void getStoreInfoSuccessed(ResReturnStoreDetailDto data) {
                if (data != null) {
                    storeDetail = data.getData();
                }
            }

            // On failure storeDetail stays unchanged, so if nothing was cached, taps show the
            // store-information toast.
            @Override
            public void getStoreInfoFailed(String msg, boolean isNoNetWork) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == lsd_rl_monitor_live_content) {
            if (storeDetail != null){
                // Looked up on each tap rather than at construction, so the result reflects
                // whichever implementation is registered at that moment; null means none is
                // available.
                IGetLivePlayerView inter = (IGetLivePlayerView) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IGetLivePlayerView", null);
                if (inter != null) {
                    // Passes the store's company name and id, followed by an empty string and 1 as
                    // the remaining arguments.
                    inter.goToVideoListAct(context, storeDetail.getCompanyName(),
                            storeDetail.getStoreId(), "", 1);
                } else {
                    BaseToastV.getInstance(context).showToastShort("未集成相关组件");
                }
            }else{
                BaseToastV.getInstance(context).showToastShort("门店信息异常");
            }
        }
    }

    @Override
    public void setLiveVideoIndex(String index) {

    }
}
