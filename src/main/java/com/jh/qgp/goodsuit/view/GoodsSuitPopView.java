/*
 * Shows a bottom popup that lists the goods suits for one app and commodity, and sends taps on a
 * suit to the suit list screen. The constructor builds a model and a controller and registers this
 * object on the shared event controller. show() builds the popup on first use, dims the activity
 * and asks the controller to load suits into the model. The result comes back as a GoodsSuitEvent
 * tagged with that model, and the handler switches between the loading, list, empty and no-network
 * views. The owner calls onDestory to unregister.
 */
package com.jh.qgp.goodsuit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goodsuit.adapter.GoodsSuitPopAdapter;
import com.jh.qgp.goodsuit.controller.GoodsSuitController;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.goodsuit.event.GoodsSuitEvent;
import com.jh.qgp.goodsuit.impl.GoodsSuitImpl;
import com.jh.qgp.goodsuit.model.GoodsSuitModel;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品套装弹窗
 */
public class GoodsSuitPopView implements View.OnClickListener {

    private Context mContext;
    private View parentView;

    public PopupWindow goodsBuyPop;
    private LayoutInflater inflater;
    private View mPopView;
    private ListView goodsSuitLV;
    private TextView goodsuitNumTV;

    private GoodsSuitModel mModel;
    private GoodsSuitController mController;

    private LinearLayout loading_ll;
    private ImageView loading_iv;
    private View no_netWork;
    private View qgp_nonetdata;
    private Button qgp_nonetwork_clickagain;// 重新加载
    private RelativeLayout minPriceRL;
    private TextView no_data_reload_tv;

    private String appId;// 应用id
    private String commodityId;// 商品id
    private String contentTips;//套装内容说明
    /**
     * Read only by showGoodsSuitPrice, which drops its first three characters before display.
     */
    private String mealActivityInfo;//套装价格

    public GoodsSuitPopView(Context context, View parentView, String appId, String commodityId, String contentTips, String mealActivityInfo) {
        mContext = context;
        this.parentView = parentView;
        this.appId = appId;
        this.commodityId = commodityId;
        this.contentTips = contentTips;
        this.mealActivityInfo = mealActivityInfo;
        mModel = new GoodsSuitModel();
        mController = new GoodsSuitController(context);
        // The controller reports through the same event controller this object registers on, and
        // fills mModel, which onEventMainThread later reads.
        mController.setEventHandler(CoreApi.getInstance().getEventControler());
        mController.setmIBaseModel(mModel);
        CoreApi.getInstance().getEventControler().register(this);
    }

    /**
     * 打开(或关闭)套装弹窗
     */
    public void show() {
        // Acts as a toggle: an open popup is dismissed, a built but closed one is shown again, and
        // only the first call builds it.
        if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
            goodsBuyPop.dismiss();
        } else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
            // Dims the activity window to 30%; the dismiss listener set in initPopwindow restores
            // full opacity.
            setBackgroundAlpha(0.3f);
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // The popup must be built before showDialog runs, because the loading views are looked
            // up here. Later opens reuse the content already loaded and do not fetch again; a new
            // fetch comes only from the reload controls.
            initPopwindow();
            setBackgroundAlpha(0.3f);
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            getGoodsSuitInfo();//获取套装信息
        }
    }

    /**
     * 初始化套装弹窗
     */
    private void initPopwindow() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.qgp_view_goods_suit_pop, null);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int h = wm.getDefaultDisplay().getHeight();
        // The popup takes 70% of the display height, e.g. a 1920 px display gives 1344 px.
        int listheight = (int) (h * 0.7);
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        h = listheight;
        if (goodsBuyPop == null) {
            // Passing true makes the popup focusable, so it takes key input and touches.
            goodsBuyPop = new PopupWindow(mPopView, w, h, true);
        }
        goodsBuyPop.setContentView(mPopView);
        init(goodsBuyPop);

        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The title row's top and the touch y are both relative to mPopView. A release
                // above the title row, in the dimmed area, dismisses the popup, and every touch on
                // this root is consumed.
                int height = mPopView.findViewById(R.id.goodssuit_title_rl).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        goodsBuyPop.dismiss();
                    }
                }
                return true;
            }
        });

        mPopView.findViewById(R.id.goodssuit_pop_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goodsBuyPop.dismiss();
            }
        });

        // Every dismiss path (close button, confirm, touch above the title, toggle, navigation)
        // ends here, so the window alpha always returns to 1.
        goodsBuyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        goodsSuitLV = (ListView) mPopView.findViewById(R.id.goodssuit_lv);

        //套餐描述
        if (TextUtils.isEmpty(contentTips)) {
            // A null or empty description hides the whole rule block instead of showing a blank
            // text.
            mPopView.findViewById(R.id.goodssuit_rule_ll).setVisibility(View.GONE);
        } else {
            TextView goodsSuitContentTipsTV = (TextView) mPopView.findViewById(R.id.goods_suit_content_tips_tv);
            goodsSuitContentTipsTV.setText(contentTips);
        }

        //套餐活动价
        TextView goodsSuitPriceTV = (TextView) mPopView.findViewById(R.id.goodssuit_price_tv);
        showGoodsSuitPrice(goodsSuitPriceTV);

        //套装数量
        goodsuitNumTV = (TextView) mPopView.findViewById(R.id.goodsuit_num_tv);

        //其他信息
        TextView confirmTV = (TextView) mPopView.findViewById(R.id.qgp_attrs_confirm);
        loading_iv = (ImageView) mPopView.findViewById(R.id.loadingImageView);
        loading_ll = (LinearLayout) mPopView.findViewById(R.id.InLoading_ll);
        no_netWork = mPopView.findViewById(R.id.qgp_nonetwork);
        qgp_nonetwork_clickagain = (Button) mPopView.findViewById(R.id.qgp_nonetwork_clickagain);
        qgp_nonetwork_clickagain.setOnClickListener(this);
        qgp_nonetdata = mPopView.findViewById(R.id.qgp_nodata);
        no_data_reload_tv = (TextView) mPopView.findViewById(R.id.no_data_reload_tv);
        no_data_reload_tv.setOnClickListener(this);

        confirmTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goodsBuyPop.dismiss();
            }
        });

        minPriceRL = (RelativeLayout) mPopView.findViewById(R.id.goodssuit_minprice_rl);
        minPriceRL.setOnClickListener(this);
    }

    /**
     * 获取商品套装信息
     */
    private void getGoodsSuitInfo() {
        // Starts the spinner before the request; dissDialog stops it when the matching event
        // arrives.
        showDialog();
        mController.getGoodsSuitInfo(appId, commodityId);
    }

    /**
     * 展示套装价格
     * @param goodsSuitPriceTV
     */
    private void showGoodsSuitPrice(TextView goodsSuitPriceTV) {
        String suitPrice = "";
        try {
            // Drops the first three characters, e.g. "abc12.50" becomes "12.50". A null or shorter
            // string throws; the exception is swallowed and the price is shown blank.
            suitPrice = mealActivityInfo.substring(3);
        } catch (Exception e){}
        goodsSuitPriceTV.setText(suitPrice);
    }

    @SuppressWarnings("deprecation")
    private void init(PopupWindow pop) {
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.btpAnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
    }

    /**
     * 设置界面透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or this cast throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v == qgp_nonetwork_clickagain || v == no_data_reload_tv) {//重新加载
            getGoodsSuitInfo();
        } else if (v == minPriceRL) {
            // The minimum-price row opens the suit list at the first suit.
            goGoodsSuitActivity(0);
        }
    }

    /**
     * 跳转至商品套装列表页
     */
    private void goGoodsSuitActivity(int position) {
        // The popup closes first. If the model has no suits (not loaded yet, or an empty result),
        // nothing opens.
        goodsBuyPop.dismiss();
        ArrayList<GoodsSuitResDTO> list = mModel.getGoodsSuitInfo();
        if (!DataUtils.isListEmpty(list)) {
            GoodsSuitImpl.startGoodsSuitActivity(mContext, mModel.getGoodsSuitInfo(), position);
        }
    }

    /**
     * 显示"正在加载"的视图
     */
    private void showDialog() {
        // 查询数据提示框
        AnimationDrawable ad = (AnimationDrawable) loading_iv.getBackground();
        loading_ll.setVisibility(View.VISIBLE);
        ad.start();
    }

    public void onEventMainThread(GoodsSuitEvent event) {
        // Only events whose tag is this instance's model are handled, so loads made by other
        // popups are ignored.
        if (event.getTag() == null || !event.getTag().equals(mModel))
            return;

        // The spinner is hidden before either outcome is drawn.
        dissDialog();
        if (event.isSuccess()) {
            showSuccessView();//加载数据成功
        } else {
            showFailedView();//加载数据失败
        }
    }

    /**
     * 加载数据成功
     */
    private void showSuccessView() {
        // Clears a no-network panel left from an earlier failed load.
        no_netWork.setVisibility(View.GONE);
        List<GoodsSuitResDTO> suitInfo = mModel.getGoodsSuitInfo();
        if (DataUtils.isListEmpty(suitInfo)) {
            goodsSuitLV.setVisibility(View.GONE);
            qgp_nonetdata.setVisibility(View.VISIBLE);
            goodsuitNumTV.setText("共0款");
        } else {
            goodsSuitLV.setVisibility(View.VISIBLE);
            qgp_nonetdata.setVisibility(View.GONE);
            // The count reflects the list size, e.g. three suits show "共3款".
            goodsuitNumTV.setText("共" + suitInfo.size() + "款");
            //展示套装信息
            showGoodsSuitListView();
        }
    }

    /**
     * 展示商品套装信息
     */
    private void showGoodsSuitListView() {
        GoodsSuitPopAdapter adapter = new GoodsSuitPopAdapter(mContext, mModel.getGoodsSuitInfo(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's holder as the view tag, and the holder's position
                // selects which suit the list screen opens at.
                IBaseAdapter.BaseViewHolder holder = (IBaseAdapter.BaseViewHolder) v.getTag();
                goGoodsSuitActivity(holder.position);
            }
        });
        goodsSuitLV.setAdapter(adapter);
    }

    /**
     * 加载数据失败
     */
    private void showFailedView() {
        // On failure only the retry panel shows; the count text keeps its previous value.
        no_netWork.setVisibility(View.VISIBLE);
        goodsSuitLV.setVisibility(View.GONE);
        qgp_nonetdata.setVisibility(View.GONE);
    }

    private void dissDialog() {
        AnimationDrawable ad = (AnimationDrawable) loading_iv.getBackground();
        ad.stop();
        loading_ll.setVisibility(View.GONE);
    }

    /**
     * 注销事件监听
     */
    public void onDestory() {
        // Pairs with the registration in the constructor; without it the event controller keeps
        // receiving events for this object.
        CoreApi.getInstance().getEventControler().unregister(this);
    }
}
