/*
 * A labelled store-detail row that opens a web page from the patrol business component when
 * tapped. Each full constructor stores height, type, model and title, inflates the label layout
 * into itself and attaches the click listener. On a tap the component is looked up through
 * ImplerControl, and a toast is shown when it is not present. The lifecycle hooks and the video
 * index setter do nothing here.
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
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.pelmedor.commonlib.R;

public class LiveStoreCheckMoreItemsView extends ALiveStoreView implements View.OnClickListener, ILiveStoreVideoList {

    private Context context;
    private String mTitle;
    private LiveStoreDetailModel mModel;
    private RelativeLayout lsd_rl_manage_rule_content;
    /**
     * Starts at -1 and is changed only by the constructor that takes an int flag.
     */
    private int flag = -1;
    private ResReturnStoreDetailDto.DataBean storeDetail;
    /**
     * Screen type handed to the web page; only the constructor that takes it sets it, so after the
     * other full constructor it stays null.
     */
    private String scrType;

    public LiveStoreCheckMoreItemsView(Context context) {
        super(context);
        this.context = context;
    }

    public LiveStoreCheckMoreItemsView(Context context, LiveStoreDetailModel mModel,int h,int type,int flag,String alias) {
        this(context);
        // hight and type are inherited from the base class.
        this.hight =h;
        this.type =type;
        this.mModel =mModel;
        this.flag = flag;
        mTitle=alias;
        // mTitle must be set before initView, which writes it into the label.
        initView();
        initViewOper();
    }

    public LiveStoreCheckMoreItemsView(Context context, LiveStoreDetailModel mModel,int h,int type,String alias,String scrType) {
        this(context);
        this.hight =h;
        this.type =type;
        this.mModel =mModel;
        this.flag =flag;
        mTitle=alias;
        this.scrType =scrType;
        initView();
        initViewOper();
    }

    /**
     * Nothing runs after inflation, so this row requests no data of its own.
     */
    private void initViewOper() {
    }

    private void initView(){
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // returned root is this view itself.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.livestore_patrol_promise_label, this, true);
        TextView tv_manage_rule_label = (TextView) view.findViewById(R.id.tv_manage_rule_label);
        tv_manage_rule_label.setText(mTitle);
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
    public void onClick(View v) {
        // Only taps on the content area lead anywhere.
        if(v == lsd_rl_manage_rule_content){
            goWebView();
        }
    }

    private void goWebView() {
        IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
        if (igsi != null) {
            // Needs a non-null mModel; the constructor that takes only a context leaves it unset.
            igsi.goTurnToWebFirst(context,mModel.getStoreId(),scrType);
        } else {
            BaseToastV.getInstance(context).showToastShort("未集成相关组件");
        }
    }

    private void goToExportFileActivity(){
        IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
        if (igsi == null) {
            BaseToastV.getInstance(context).showToastShort("未集成相关组件");
        }
    }

    private void goToExportFileHistoryActivity(){
        IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
        if (igsi == null) {
            BaseToastV.getInstance(context).showToastShort("未集成相关组件");
        }
    }

    @Override
    public void setLiveVideoIndex(String id) {

    }
}
