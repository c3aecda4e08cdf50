/*
 * Shows four order-state areas (pending payment, pending shipment, pending receipt and refund),
 * each with a count badge, and opens the matching order list in a web view when one is tapped. A
 * view built in code creates its own controller and model, registers with EventControler and asks
 * for counts whenever its visibility changes. The result comes back as a GetUserInfoEvent; its
 * data is read from the shared model and drawn as badges. A view inflated from a layout has no
 * controller, so it neither registers nor requests counts on its own.
 */
package com.jh.qgp.goodsmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.qgp.goodsmine.control.MineFragmentController;
import com.jh.qgp.goodsmine.event.GetUserInfoEvent;
import com.jh.qgp.goodsmine.model.MineFragmentModel;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.UserInfoSharedPreference;
import com.jh.qgp.view.CommonProgressDialog;
import com.pelmedor.commonlib.R;

public class MyOrderStateView extends LinearLayout {

    // 待付款
    private RelativeLayout mine_pendingPay_rl;
    // 待发货
    private RelativeLayout mine_pendingSendGoods_rl;
    // 待收货
    private RelativeLayout mine_pendingTakeGoods_rl;
    // 退款/售后
    private RelativeLayout mine_other_rl;
    // 待付款提示
    private TextView mine_pendingPay;
    // 待发货提示
    private TextView mine_pendingSendGoods;
    // 待收货提示
    private TextView mine_pendingTakeGoods;
    // 退款/售后提示
    private TextView mine_other;
    protected CommonProgressDialog progressDialog;

    private MineFragmentController controller;
    /**
     * Shared with the controller through setmIBaseModel; the event handler reads the count result
     * from here.
     */
    private MineFragmentModel mineFragmentModel;


    /**
     * Layout constructor: it only inflates and wires the clicks, leaving controller and model
     * null.
     */
    public MyOrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qgp_orderstate_view, this);
        getViews();
    }

    /**
     * Code constructor: it registers with EventControler, then builds the controller and model
     * before looking up the views.
     */
    public MyOrderStateView(Context context) {
        super(context);
        EventControler.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.qgp_orderstate_view, this);
        initViews();
        getViews();
    }

    /**
     * Binds the model to the controller so that results the controller stores are visible through
     * mineFragmentModel, and loads the saved user from preferences when none is held in memory.
     */
    private void initViews() {
        controller = new MineFragmentController(getContext());
        mineFragmentModel = new MineFragmentModel();
        controller.setmIBaseModel(mineFragmentModel);
        if (UserInfoSharedPreference.getInstance().getUserDTO() == null) {
            UserInfoSharedPreference.getInstance().getFromPreference(getContext());
        }
    }

    /**
     * 获取控件
     */
    public void getViews() {
        mine_pendingPay_rl = (RelativeLayout) findViewById(R.id.mine_pendingPay);
        mine_pendingSendGoods_rl = (RelativeLayout) findViewById(R.id.mine_pendingSendGoods);
        mine_pendingTakeGoods_rl = (RelativeLayout) findViewById(R.id.mine_pendingTakeGoods);
        mine_other_rl = (RelativeLayout) findViewById(R.id.mine_other);
        mine_pendingPay = (TextView) findViewById(R.id.mine_pendingPay_tv);
        mine_pendingSendGoods = (TextView) findViewById(R.id.mine_pendingSendGoods_tv);
        mine_pendingTakeGoods = (TextView) findViewById(R.id.mine_pendingTakeGoods_tv);
        mine_other = (TextView) findViewById(R.id.mine_other_tv);

        mine_pendingPay_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goTOOrderDetails("待付款", false, "0");
            }
        });
        mine_pendingSendGoods_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goTOOrderDetails("待发货", false, "1");
            }
        });
        mine_pendingTakeGoods_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goTOOrderDetails("待收货", false, "2");
            }
        });
        mine_other_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goTOOrderDetails("退款", false, "-1");
            }
        });
    }

    /**
     * 跳转网页
     *
     * @param title
     * @param isAll      true 全部订单， false订单分类
     * @param orderState
     */
    private void goTOOrderDetails(String title, boolean isAll, String orderState) {
        // Both URLs carry the user id, session id, SrcType 40, ProductType appcjzy and esAppId,
        // and only the per-state URL adds orderState. Every caller in this class passes isAll
        // false, so the per-state URL is the one that gets built.
        String url;
        if (isAll) {
            url = HttpUtils.getUrlBaseBtp()
                    + "Mobile/MyOrderList?userId="//userId
                    + ContextDTO.getCurrentUserId()//userId的值
                    + "&sessionId="//&sessionId=
                    + ContextDTO.getCurrentSessionId()//sessionId的值
                    + "&SrcType="
                    + "40"
                    + "&ProductType="
                    + "appcjzy"
                    + "&esAppId="
                    + AppSystem.getInstance().getAppId();
        } else {
            url = HttpUtils.getUrlBaseBtp()
                    + "Mobile/MyOrderList?userId="//userId
                    + ContextDTO.getCurrentUserId()//userId的值
                    + "&sessionId="//&sessionId=
                    + ContextDTO.getCurrentSessionId()//sessionId的值
                    + "&SrcType="
                    + "40"
                    + "&ProductType="
                    + "appcjzy"
                    + "&orderState="
                    + orderState
                    + "&esAppId="
                    + AppSystem.getInstance().getAppId();
        }
        GoToWebviewUtil.goToWebview(getContext(), url, title);
    }

    /**
     * 获取数据结果
     */
    public void onEventMainThread(GetUserInfoEvent event) {
        if (event.isSuccess()) {
            if (event.getType() != null && GetUserInfoEvent.USER_INFO_COUNT.equals(event.getType())) {
                GetUserInfoCountResDTO countResDTO = mineFragmentModel.getCountReqDTO();
                setUserData(countResDTO);
            }
        } else {
            if (event.getType() != null && GetUserInfoEvent.USER_INFO_COUNT.equals(event.getType())) {
                clearCount();
            }
            BaseToastV.getInstance(getContext()).showToastShort(event.getErrorMessage());
        }
    }

    /**
     * 显示用户数据
     */
    private void setUserData(GetUserInfoCountResDTO countResDTO) {
        int pendingPay = countResDTO.getOrderTotalState0();
        int pendingSendGoods = countResDTO.getOrderTotalState1();
        int pendingTakeGoods = countResDTO.getOrderTotalState2();
        int other = countResDTO.getOrderTotalStateTui();
        setBackGround(mine_pendingPay, pendingPay);
        setBackGround(mine_pendingSendGoods, pendingSendGoods);
        setBackGround(mine_pendingTakeGoods, pendingTakeGoods);
        setBackGround(mine_other, other);
    }

    /**
     * 数字背景
     */
    private void setBackGround(View view, int count) {
        if (count > 0) {
            int color = CommonUtils.getThemeIndex(getContext());
            switch (color) {
                case 1:
                    view.setBackgroundResource(R.drawable.qgp_bg_tishi_red);
                    break;
                case 2:
                    view.setBackgroundResource(R.drawable.qgp_bg_tishi_green);
                    break;
                case 3:
                    view.setBackgroundResource(R.drawable.qgp_bg_tishi_blue);
                    break;
                case 4:
                    view.setBackgroundResource(R.drawable.qgp_bg_tishi_red);
                    break;
                default:
                    view.setBackgroundResource(R.drawable.qgp_bg_tishi);
                    break;
            }

        } else {
            view.setBackgroundResource(R.color.qgp_trans);
        }

        if (count > 99) {
            ((TextView) view).setText("99+");
        } else {
            ((TextView) view).setText(String.valueOf(count));
        }
    }

    /**
     * Zeroes all four badges, leaving each transparent with the text 0.
     */
    private void clearCount() {
        setBackGround(mine_pendingPay, 0);
        setBackGround(mine_pendingSendGoods, 0);
        setBackGround(mine_pendingTakeGoods, 0);
        setBackGround(mine_other, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view built with a controller registers again after a detach.
        if (controller != null) {
            EventControler.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on every detach, including layout-built views that never registered.
        EventControler.getDefault().unregister(this);
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 从布局创建时没有controller
        if (controller != null) {
            // Requests counts on any visibility change of this view or an ancestor, whether it
            // becomes shown or hidden; the result arrives later as a GetUserInfoEvent.
            controller.getUserInfoCount();
        }
    }
}
