/*
 * Drives the bottom bar and image overlay of a goods detail screen for a timed flash sale, using
 * the activity's views plus an inflated countdown layout. The constructor finds the views, places
 * the countdown layout inside the second bottom bar, applies the model's state and then wires the
 * click listeners. The promotion state read from the shared model decides the layout. State 2
 * shows the countdown and reminder bar; other states show the buy bar, greyed out when stock runs
 * out. A Handler and the countdown clock both push the controller to its next sale state.
 * onActivityDestory must run so both stop.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.framework.interfaces.InitViews;
import com.jh.qgp.collect.CollectContacts;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.callback.CurrentGoodsStateView;
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.goods.view.CommonDigitalClockView;
import com.jh.qgp.goods.view.GoodsDetailsViewPager;
import com.jh.qgp.utils.QGPToast;
import com.jh.qgp.utils.TimeUtils;
import com.jh.qgpgoodscomponentnew.activity.GoodsDetailNewActivity;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

public class SecondKillActiveGoodsViewNew implements CurrentGoodsStateView,
        InitViews, View.OnClickListener {

    // 最上部的轮播
    private GoodsDetailsViewPager viewPager;
    // 底部 加入购物车 和 立即购买 按钮
    private TextView shoppingCartTV;
    private TextView goodsBuyTV;
    // 售罄背景
    private TextView goods_saleout_iv;
    // 底部立即购买和加入购物车布局
    private LinearLayout buyAndShopcartLL;
    // 底部 秒杀倒计时View
    private LinearLayout buyAndShopcartLLSecond;
    // 秒杀View
    private View notifyView;
    // 秒杀倒计时
    private CommonDigitalClockView secondkill_time;
    // 秒杀-设置提醒按钮
    private TextView setting_notify_tv;
    // 秒杀-秒杀时间
    private TextView secondKillTimeTV;
    // UI Controller
    private GoodsDetailsController mController;
    /**
     * Source of every looked-up view, of the colors and of the dialogs, so its content view must
     * already hold these ids.
     */
    private GoodsDetailNewActivity goodsDetailActivity;



    // 数据Model
    private GoodsDetailsModel mModel;
    /**
     * Holds the single delayed finish task; it is cleared when the goods are deleted, invalid or
     * off the shelf, and on destroy.
     */
    private Handler mHandler;
    /**
     * Created on the first popup and then reused with a refreshed model.
     */
    private ShoppingCartPopView shoppingcartPopView;
    /**
     * Used only as the anchor handed to the pop view.
     */
    private View parentView;

    /**
     * The Handler is built before getViews and setViews because setViews may post to it; Handler()
     * binds to the calling thread's Looper, so construct this on the main thread. getViews must
     * run before setViews, which reads the fields it fills.
     */
    public SecondKillActiveGoodsViewNew(GoodsDetailNewActivity goodsDetailActivity,
            GoodsDetailsModel mModel, GoodsDetailsController controller,
            View parent) {
        this.goodsDetailActivity = goodsDetailActivity;
        this.mModel = mModel;
        this.mController = controller;
        this.parentView = parent;
        mHandler = new Handler();
        getViews();
        setViews();
        setListeners();
    }

    @Override
    public void getViews() {
        viewPager = (GoodsDetailsViewPager) goodsDetailActivity.findViewById(R.id.qgp_fragment_goods_detail_turnview);
        buyAndShopcartLL = (LinearLayout) goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll);
        buyAndShopcartLLSecond = (LinearLayout) goodsDetailActivity.findViewById(R.id.buy_and_shopcart_ll_second);
        shoppingCartTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_add_shopping_cart_tv);
        goodsBuyTV = (TextView) goodsDetailActivity.findViewById(R.id.qgp_goods_buy_tv);
        goods_saleout_iv = (TextView) goodsDetailActivity.findViewById(R.id.qgp_fragment_goods_detail_saleout_iv);

        // 秒杀的UI
        LayoutInflater inflater = (LayoutInflater) goodsDetailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so its layout params come from the addView call below.
        notifyView = inflater.inflate(R.layout.qgp_view_secondkill_new,  null);
        secondkill_time = (CommonDigitalClockView) notifyView.findViewById(R.id.secondkill_time);
        setting_notify_tv = (TextView) notifyView.findViewById(R.id.setting_notify_tv);
        // This text view is built in code and handed to the clock as the content it shows.
        secondKillTimeTV = new TextView(goodsDetailActivity);
        secondKillTimeTV.setTextSize(13.4f);
        secondKillTimeTV.setTextColor(goodsDetailActivity.getResources().getColor(R.color.goods_000000));
        secondKillTimeTV.setGravity(Gravity.CENTER);
        secondkill_time.setContentView(secondKillTimeTV);
        secondkill_time.setClockListener(new CommonDigitalClockView.ClockListener() {

            // When the countdown ends, the label is cleared and the controller advances its state.
            // With isfirst false, updateViewbyData then always shows the buy bar and schedules the
            // finish task.
            @Override
            public void timeEndNotify() {
                secondKillTimeTV.setText("");
                mController.changedSecondKillStateNext();
                updateViewbyData(false);
            }

            // leftTime is ignored; each tick re-reads the remaining milliseconds from the model,
            // resets the clock's end and shows seconds, e.g. 90000 ms becomes 90 passed to
            // dealTimeNew.
            @Override
            public void remainMinutesNotify(long leftTime) {
                secondkill_time.setEndTime(mModel
                        .getDistanceTimeBySecondKill());
                secondKillTimeTV.setText(TimeUtils
                        .dealTimeNew(mModel.getDistanceTimeBySecondKill()
                                / 1000L));
            }
        });

        // Both dimensions match parent so the countdown fills the second bottom bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        buyAndShopcartLLSecond.addView(notifyView, lp);
    }

    /**
     * First picks the bar from the promotion state, then applies the overlay. The out-of-stock or
     * limit check comes last, so it can override the button that updateViewbyData set.
     */
    @Override
    public void setViews() {
        // update uis
        updateViewbyData(true);
        // 显示售罄图片
        showGoodSaleOutImage();
        // 显示buttons
        if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()){
            showGoodsSaleOut("已抢光");
        }

    }

    /**
     * Goods states 3, 4 and 1 are checked only when stock is positive, the purchase limit is not
     * reached and the promotion state is not 4. In each of these three cases the carousel is
     * frozen, the overlay and buy button show the matching text, and the clock and any pending
     * finish task are stopped. Any other goods state hides the overlay. The sold-out branch greys
     * the button but leaves the clock and handler running.
     */
    private void showGoodSaleOutImage() {
        if (mModel.getStock() > 0 && !mModel.isSurplusLimitBuy() && mModel.getPromotionState() !=4) {
            if(mModel.getGoodsState() == 3){   //已删除
                viewPager.setTurnEnabled(false);
                goods_saleout_iv.setVisibility(View.VISIBLE);
                goods_saleout_iv.setText("已删除");
                showGoodsSaleOut("已删除");
                secondkill_time.end();
                mHandler.removeCallbacksAndMessages(null);
            }else if(mModel.getGoodsState() == 4){  // 已失效
                viewPager.setTurnEnabled(false);
                goods_saleout_iv.setVisibility(View.VISIBLE);
                goods_saleout_iv.setText("已失效");
                showGoodsSaleOut("已失效");
                secondkill_time.end();
                mHandler.removeCallbacksAndMessages(null);
            }else if(mModel.getGoodsState() == 1){  // 已下架
                viewPager.setTurnEnabled(false);
                goods_saleout_iv.setVisibility(View.VISIBLE);
                goods_saleout_iv.setText("已下架");
                showGoodsSaleOut("已下架");
                secondkill_time.end();
                mHandler.removeCallbacksAndMessages(null);
            }else{
                goods_saleout_iv.setVisibility(View.GONE);
            }
        } else {
            viewPager.setTurnEnabled(false);
            goods_saleout_iv.setVisibility(View.VISIBLE);
            goods_saleout_iv.setText("已抢光");
            showGoodsSaleOut("已抢光");
        }
    }

    /**
     * On the first call the promotion state picks the view; state 0 only logs and changes nothing.
     * Later calls, from the clock's end, skip the check and go straight to the buy view.
     */
    private void updateViewbyData(boolean isfirst) {
        // 显示秒杀View
        if (isfirst) {
            // 秒杀未开始，显示倒计时和提醒
            if (mModel.getPromotionState() == 2) {
                showSettingView();
            } else if (mModel.getPromotionState() == 0) {
                LogUtil.println("active is timeout");
            } else if (mModel.getPromotionState() == 4) {
                showGoodsSaleOut("已抢光");
                showGoodSaleOutImage();
            } else if (mModel.getPromotionState() == 3) {
                // The buy view is shown and a finish task is queued to switch to sold out when the
                // sale window closes.
                showBuyView();
                // 秒杀完成后刷新UI
                secondKillFinishListen(isfirst);
            }
        } else {
            showBuyView();
            // 秒杀完成后刷新UI
            secondKillFinishListen(isfirst);
        }
    }

    /**
     * The delay comes from the model, which receives isfirst. When the task fires it advances the
     * controller state and re-applies the sold-out button and overlay.
     */
    private void secondKillFinishListen(boolean isfirst) {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 改状态
                mController.changedSecondKillStateNext();
                // 显示售罄View
                showGoodsSaleOut("已抢光");
                showGoodSaleOutImage();
            }
        }, mModel.getFinishDistanceTime(isfirst));
    }

    /**
     * In promotion state 2 the countdown bar stays visible and the tip is not used. In any other
     * state the buy bar is shown with the buy button greyed out under the tip.
     */
    private void showGoodsSaleOut(String tip) {
        if (mModel.getPromotionState() != 2) {
            buyAndShopcartLLSecond.setVisibility(View.GONE);
            buyAndShopcartLL.setVisibility(View.VISIBLE);
            setButtonState(tip, goodsBuyTV);
        } else {
            buyAndShopcartLLSecond.setVisibility(View.VISIBLE);
            buyAndShopcartLL.setVisibility(View.GONE);
        }
    }

    /**
     * Every call also disables the cart button through initButtonActive, so both bottom buttons
     * end up inactive.
     */
    private void setButtonState(String tip, TextView TV) {
        initButtonActive();
        // A non-empty tip text replaces the button label, and the button is greyed out.
        if (!TextUtils.isEmpty(tip)) {
            TV.setText(tip);
        }
        TV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_dcdcdc));
        TV.setClickable(false);
        TV.setEnabled(false);
    }

    /**
     * Sets the label only when stock is positive and the limit is not reached; otherwise falls
     * back to the sold-out button.
     */
    private void showBuyView() {
        if (mModel.getStock() > 0 && !mModel.isSurplusLimitBuy()) {
            buyAndShopcartLLSecond.setVisibility(View.GONE);
            buyAndShopcartLL.setVisibility(View.VISIBLE);
            goodsBuyTV.setText("立即购买");
        } else {
            showGoodsSaleOut("已抢光");
        }
    }

    /**
     * Starts the countdown from the model's remaining time. The reminder label follows the model's
     * flag, so reopening the page shows the cancel text if a reminder exists.
     */
    private void showSettingView() {
        buyAndShopcartLLSecond.setVisibility(View.VISIBLE);
        buyAndShopcartLL.setVisibility(View.GONE);
        secondkill_time.setEndTime(mModel.getDistanceTimeBySecondKill());
        secondkill_time.start();
        if (mModel.isHasSettingNotify()) {
            setting_notify_tv.setText("取消提醒");
        } else {
            setting_notify_tv.setText("设置提醒");
        }
    }

    /**
     * Greys out and disables the cart button; it is called from setButtonState.
     */
    private void initButtonActive() {
        shoppingCartTV.setBackgroundColor(goodsDetailActivity.getResources().getColor(R.color.goods_e3e3e3));
        shoppingCartTV.setClickable(false);
        shoppingCartTV.setEnabled(false);
    }

    @Override
    public void setListeners() {
        // One listener serves all three buttons and dispatches by view id in onClick.
        goodsBuyTV.setOnClickListener(this);
        setting_notify_tv.setOnClickListener(this);
        shoppingCartTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in goes to login with request code 1005 instead of buying; the
        // activity handles that result.
        if (v.getId() == R.id.qgp_goods_buy_tv) {
            if(!ILoginService.getIntance().isUserLogin()){
                LoginActivity.startLoginForResult(goodsDetailActivity,1005);//未登录，跳转到登录界面
            }else{
                showGoodsBuyPopwindow();
                // 统计用户行为
                if ("0x006a".equals(mModel.getGoodsComeFrom())) {
                    CoreApi.getInstance().collectDataNew("0x006a",
                            mModel.getCommodityId(), CollectContacts.BUY,
                            CollectContacts.GOODS_DETAIL , null);
                } else {
                    CoreApi.getInstance().collectData(
                            mModel.getCommodityId(), CollectContacts.BUY,
                            CollectContacts.GOODS_DETAIL );
                }
            }

        } else if (v.getId() == R.id.setting_notify_tv) {
            // The controller's result code chooses the label change and toast; codes outside the
            // listed five are ignored.
            int result = mController.settingNotify();
            switch (result) {
                // -1 设置提醒失败
                // 0 提醒设置成功
                // 1 秒杀已开始
                // 2 取消成功
                // 3 取消提醒失败
                case 0:
                    setting_notify_tv.setText("取消提醒");
                    // Notify time is in milliseconds, so it is divided into whole minutes with
                    // truncation, e.g. 300000 gives 5 and 90000 gives 1.
                    long leadTime = CoreApi.getInstance()
                            .getNotifyTime() / 1000L / 60L;
                    QGPToast.getInstance(goodsDetailActivity).showToastShort(
                            "已设置，提前" + leadTime + "分钟提醒，请关注");
                    break;
                case 1:
                    QGPToast.getInstance(goodsDetailActivity).showToastShort(
                            "马上开抢了~  ");
                    break;
                case -1:
                    QGPToast.getInstance(goodsDetailActivity).showToastShort(
                            "设置提醒失败");
                    break;
                case 2:
                    setting_notify_tv.setText("设置提醒");
                    QGPToast.getInstance(goodsDetailActivity).showToastShort(
                            "取消提醒成功");
                    break;
                case 3:
                    QGPToast.getInstance(goodsDetailActivity).showToastShort(
                            "取消提醒失败");
                    break;

                default:
                    break;
            }
        } else if (v.getId() == R.id.qgp_add_shopping_cart_tv) {
            // Same login gate and data recording as buy, but for the cart action.
            if(!ILoginService.getIntance().isUserLogin()){
                LoginActivity.startLoginForResult(goodsDetailActivity,1005);//未登录，跳转到登录界面
            }else{
                showShopCartPopwindow();
                // 统计用户行为
                if ("0x006a".equals(mModel.getGoodsComeFrom())) {
                    CoreApi.getInstance().collectDataNew("0x006a",
                            mModel.getCommodityId(),
                            CollectContacts.SHOPPING_CAR,
                            CollectContacts.GOODS_DETAIL,null);
                } else {
                    CoreApi.getInstance().collectData(
                            mModel.getCommodityId(),
                            CollectContacts.SHOPPING_CAR,
                            CollectContacts.GOODS_DETAIL );
                }
            }
        }
    }

    // 显示底部popwindow
    private void showShopCartPopwindow() {
        // Goods with neither attributes nor specs go straight into the cart with quantity 1. Any
        // others open the popup in type 1.
        if (!mModel.isHasAttrs() && !mModel.isSpecEnable()) {
            // 添加进购物车
            mController.setCurrentGoodsNum(1);
            mController.addShoppingCart();
        } else {
            mController.setCurrentPopwindowType(1);
            showPopwindow();
        }
    }

    // 显示底部popwindow
    private void showGoodsBuyPopwindow() {
        // Only attributes are checked here, not specs. Goods without attributes skip the popup and
        // start a stock check behind a loading dialog.
        if (mModel.isHasAttrs()) {
            mController.setCurrentPopwindowType(2);
            showPopwindow();
        } else {
            goodsDetailActivity.showLoaddingDialog("校验商品信息中...");
            // 校验库存
            mController.checkGoodsInfoNew();
        }
    }

    /**
     * The popup is built once with the anchor view; later calls only hand it the current model
     * before showing it.
     */
    private void showPopwindow() {
        if(shoppingcartPopView == null){
            shoppingcartPopView = new ShoppingCartPopView(goodsDetailActivity, parentView,mModel,mController);
        }else {
            shoppingcartPopView.setmModel(mModel);
        }
        shoppingcartPopView.show();
    }

    /**
     * The null token removes every pending callback and message, including the finish task.
     */
    @Override
    public void onActivityDestory() {
        secondkill_time.end();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Re-applies the overlay and sold-out button after a goods check without touching the
     * countdown or scheduling a new finish task.
     */
    @Override
    public void updateCheckAfterUI() {
        // 显示售罄图片
        showGoodSaleOutImage();
        // 显示buttons
        if (mModel.getStock() <= 0 || mModel.isSurplusLimitBuy()){
            showGoodsSaleOut("已抢光");
        }

    }


}
