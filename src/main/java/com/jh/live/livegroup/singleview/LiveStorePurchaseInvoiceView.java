/*
 * Shows one tappable label row, using the same row layout as the patrol promise entry, with its
 * text taken from the alias passed in. Tapping the row looks up the foods purchase component at
 * that moment and opens its purchase screen for this store, or shows a toast when the component is
 * not integrated. No data is loaded at construction, so the row works as soon as it is built.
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
import com.jh.foodsinterface.constants.FoodsContants;
import com.jh.foodsinterface.interfaces.IFoodsPurchaseManageInterface;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreVideoList;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.pelmedor.commonlib.R;

public class LiveStorePurchaseInvoiceView extends ALiveStoreView implements View.OnClickListener,ILiveStoreVideoList {
    private   Context context;
    private LiveStoreDetailModel mModel;
    private String mTitle;
    private boolean flag = false;
    private ResReturnStoreDetailDto.DataBean storeDetail;
    private RelativeLayout lsd_rl_manage_rule_content;

    public LiveStorePurchaseInvoiceView(Context context) {
        super(context);

        this.context = context;
    }
    /**
     * alias is stored in mTitle before initView so the label shows it; the model is needed later
     * for its store id when the row is tapped.
     */
    public LiveStorePurchaseInvoiceView(Context context, LiveStoreDetailModel modle, int h, int type, String alias) {
        this(context);
        this.hight = h;
        this.type = type;
        this.mModel = modle;
        this.mTitle = alias;
        this.flag = flag;
        initView();
        initViewOper();
    }

    private void initViewOper() {

    }

    private void initView() {

        // 将布局文件导入到当前视图中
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
    public void setLiveVideoIndex(String videoId) {

    }

    @Override
    public void onClick(View view) {

        // Only the label row has this listener, so this check keeps any other view routed here
        // from navigating.
        if(view == lsd_rl_manage_rule_content){
            goToFoodPurchase();
        }

    }

    // 获取商家详细信息
    private void getStoreInfo() {

        // Caches the store detail when a non-null response arrives; a failure leaves the previous
        // value in place.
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

    private void goToFoodPurchase() {

        // The component is resolved on each tap rather than cached, so the result reflects whether
        // it is registered at tap time; the last argument passed on is always false.
        IFoodsPurchaseManageInterface igsi = (IFoodsPurchaseManageInterface) ImplerControl.getInstance()
                .getImpl(FoodsContants.FOODSORIGINCOMPONENTNAME, "IFoodsPurchaseManageInterface", null);
        if (igsi != null){
            igsi.gotoFoodsPurchaseActivity(context,mModel.getStoreId(),false);
        }else{
            BaseToastV.getInstance(context).showToastShort("未集成相关组件");
        }
    }
}
