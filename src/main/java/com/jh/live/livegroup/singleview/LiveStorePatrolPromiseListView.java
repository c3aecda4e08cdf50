/*
 * Shows one tappable label row whose text comes from the alias passed in, and opens the store's
 * patrol promise list when that row is tapped. Construction inflates the row, sets up its click
 * listener, then starts an asynchronous store-detail request and caches the result in storeDetail.
 * The tap handler checks that cache: until the request has returned non-null data, a tap shows an
 * error toast instead of navigating. The patrol component is looked up at tap time, so the view
 * still builds when that component is absent.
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
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.pelmedor.commonlib.R;

/**
 * 安心消众承诺列表
 */
public class LiveStorePatrolPromiseListView extends ALiveStoreView implements  View.OnClickListener,ILiveStoreVideoList {
    private   Context context;
    private LiveStoreDetailModel mModel;
    private String alias;
    /**
     * Chooses the title type sent to the patrol list: true gives 1 and false gives 2.
     */
    private boolean flag = false;
    /**
     * Null until a successful response with non-null data arrives; it is used only as a readiness
     * check before navigating.
     */
    private ResReturnStoreDetailDto.DataBean storeDetail;
    private RelativeLayout lsd_rl_manage_rule_content;

    public LiveStorePatrolPromiseListView(Context context) {
        super(context);

        this.context = context;
    }
    /**
     * Fields are set before initView so the label can read alias; the model must be non-null
     * because getStoreInfo calls it right after the layout is built.
     */
    public LiveStorePatrolPromiseListView(Context context,LiveStoreDetailModel modle,int h,int type,String alias,boolean flag) {
        this(context);
        this.hight = h;
        this.type = type;
        this.mModel = modle;
        this.flag = flag;
        this.alias = alias;
        initView();
        initViewOper();
    }


    private void initViewOper() {
        getStoreInfo();
    }

    private void initView() {

        // 将布局文件导入到当前视图中
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_patrol_promise_label, this, true);
        TextView tv_manage_rule_label = (TextView) view.findViewById(R.id.tv_manage_rule_label);
        tv_manage_rule_label.setText(alias);
        lsd_rl_manage_rule_content = (RelativeLayout) view.findViewById(R.id.lsd_rl_manage_rule_content);
        lsd_rl_manage_rule_content.setOnClickListener(this);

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
    public void setLiveVideoIndex(String videoId) {

    }

    @Override
    public void onClick(View view) {

        if(view == lsd_rl_manage_rule_content){
            gotoQua();
        }

    }

    // 获取商家详细信息
    private void getStoreInfo() {

        // The callback can arrive any time after construction; a failure leaves storeDetail
        // unchanged, so taps keep showing the error toast.
        mModel.getStoreInfoDetail(new ILiveStoreStoreInfoCallback() {
            @Override
            public void getStoreInfoSuccessed(final ResReturnStoreDetailDto data) {

                if (data != null) {

                    storeDetail = data.getData();

                }
            }

            @Override
            public void getStoreInfoFailed(String msg, boolean isNetworkError) {

            }
        });

    }

    /**
     * 跳转列表
     */
    private void gotoQua() {

        IPatrolBusinessManageInterface   igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
        if (igsi != null){

            // Null here means the detail request has not succeeded yet, or its response carried no
            // data.
            if (storeDetail == null) {
                BaseToastV.getInstance(context).showToastShort("数据错误");
            } else{
                int flag1;
                int titleType;
                // Both branches send 0 as the second flag, so only the title type differs.
                if (flag){
                    flag1 = 0;
                    titleType=1;
                }else {
                    flag1 = 0;
                    titleType=2;
                }
                igsi.goToPatrolPromiseList(context,mModel.getStoreId(),titleType,flag1);
            }
        }else{
            BaseToastV.getInstance(context).showToastShort("未集成相关组件");
        }
    }
}
