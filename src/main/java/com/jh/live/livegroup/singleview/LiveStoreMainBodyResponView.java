/*
 * Shows a titled main-body-responsibility section header. Construction inflates the layout and
 * writes the alias into its label. No request is made here, and the lifecycle, click and
 * video-index hooks have empty bodies, so the section's content comes only from its layout.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.pelmedor.commonlib.R;

/**
 * 主体责任
 *
 */
public class LiveStoreMainBodyResponView extends ALiveStoreView implements View.OnClickListener, ILiveStoreVideoList {
    private Context context;
    private RelativeLayout lsd_rl_daily_patrol_content;
    private LiveStoreDetailModel mModel;
    private String mTitle; //标题
    private ResReturnStoreDetailDto.DataBean storeDetail;


    public LiveStoreMainBodyResponView(Context context) {
        super(context);
        this.context = context;
    }



    /**
     * mTitle must be set before initView, which reads it for the label.
     */
    public LiveStoreMainBodyResponView(Context context, LiveStoreDetailModel mModel, int hight, int type, String alias) {
        this(context);
        this.hight = hight;
        this.type = type;
        this.mModel = mModel;
        this.mTitle = alias;
        initView();
    }

    private void initView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_main_body_respon_label, this, true);
        //标题
        TextView tv_daily_patrol_label = (TextView) view.findViewById(R.id.tv_daily_patrol_label);
        // Concatenation turns mTitle into a string, so a null alias is displayed as the text null
        // rather than as an empty label.
        tv_daily_patrol_label.setText("" + mTitle);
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



    @Override
    public void onClick(View v) {

    }

    @Override
    public void setLiveVideoIndex(String id) {

    }

}
