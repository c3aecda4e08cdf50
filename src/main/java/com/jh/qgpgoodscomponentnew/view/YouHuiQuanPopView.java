/*
 * Shows a bottom-anchored popup that lists coupons; it is built lazily on the first show() and
 * reused after that. show() dismisses a visible popup; otherwise it dims the host window and shows
 * the popup, and the dismiss listener restores full opacity. initPopwindow sizes the window to 70%
 * of the display height, wires close, confirm and outside-title taps to dismiss, and binds the
 * coupon list through YouHuiQuanYJAdapter. A claim-button click reaches the IYHQCallback only
 * while the coupon can still be claimed, and once the caller has updated that coupon, updateView
 * repaints the matching visible row's button.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jh.qgp.goods.dto.CouponDTO;
import com.jh.qgpgoodscomponentnew.adapter.YouHuiQuanYJAdapter;
import com.jh.qgpgoodscomponentnew.adapter.YouHuiQuanYJAdapter.ViewHolder;
import com.jh.qgpgoodscomponentnew.interfaces.IYHQCallback;
import com.pelmedor.commonlib.R;

import java.util.List;

public class YouHuiQuanPopView implements OnClickListener
{
    /**
     * Null until the first show(); isShow and updateView read views created alongside it, so they
     * need show() to have run once.
     */
    public PopupWindow goodsBuyPop;
    private Context mContext;
    private LayoutInflater inflater;
    private ListView youhuiquanLV;
    private View mPopView;
    private View parentView;
    private List<CouponDTO> CouponDTOLists;
    /**
     * May be null, in which case getYouHuiQuan drops claim requests.
     */
    private IYHQCallback callback;

    public YouHuiQuanPopView(Context context, View parent,
            List<CouponDTO> CouponDTOList, IYHQCallback callback) {
        mContext = context;
        parentView = parent;
        CouponDTOLists = CouponDTOList;
        this.callback = callback;
    }

    public void show() {
        // Calling show() on a visible popup closes it, and the dismiss listener then resets the
        // window alpha to 1.
        if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
            goodsBuyPop.dismiss();
        } else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
            setBackgroundAlpha(0.3f);
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            initPopwindow();
            setBackgroundAlpha(0.3f);
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void initPopwindow() {
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.qgp_view_goods_youhuiquan_pop,
                null);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = LayoutParams.MATCH_PARENT;
        // The popup fills the parent's width, and its height is 70% of the display height,
        // truncated, e.g. 2400 px becomes 1680 px.
        int height = wm.getDefaultDisplay().getHeight();
        int listheight = (int) (height * 0.7);
        height = listheight;
        if (goodsBuyPop == null) {
            goodsBuyPop = new PopupWindow(mPopView, width, height, true);
        }
        goodsBuyPop.setContentView(mPopView);
        init(goodsBuyPop);

        mPopView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch released above the top edge of the title row dismisses the popup; the
                // listener returns true, so every touch on the root view is consumed.
                int height = mPopView.findViewById(R.id.youhuiquan_title_rl)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        goodsBuyPop.dismiss();
                    }
                }
                return true;
            }
        });
        mPopView.findViewById(R.id.youhuiquan_pop_close).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsBuyPop.dismiss();
                    }
                });
        mPopView.findViewById(R.id.qgp_confirm_bt).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsBuyPop.dismiss();
                    }
                });
        goodsBuyPop
                .setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
        youhuiquanLV = (ListView) mPopView.findViewById(R.id.youhuiquan_lv);
        YouHuiQuanYJAdapter adapter = new YouHuiQuanYJAdapter(mContext,
                CouponDTOLists);
        // The clicked view's tag is read as a CouponDTO; a view without a tag yields null and the
        // click is ignored.
        adapter.setOnClckListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                CouponDTO dto = (CouponDTO) view.getTag();
                // Forwards only when claims remain and the limit is at least 1: limitUse 2 with
                // useNum 1 passes, while useNum 2, or limitUse 0, is ignored.
                if (dto != null && dto.getUseNum() < dto.getLimitUse()
                        && dto.getLimitUse() >= 1) {
                    getYouHuiQuan(dto);
                }
            }
        });
        youhuiquanLV.setAdapter(adapter);
    }

    /**
     * Protected, so subclasses may override it; with a null callback the request is dropped.
     */
    protected void getYouHuiQuan(CouponDTO dto) {
        if (callback != null) {
            callback.getYouHuiQuan(dto);
        }
    }

    private void init(PopupWindow pop) {
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.btpAnimBottom);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        pop.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置添加屏幕的背景透明度
     * 
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or this cast throws ClassCastException; show() passes 0.3f
        // to dim the window and the dismiss listener passes 1f to restore it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    public boolean isShow() {
        // mPopView is set only in initPopwindow, so this throws before the first show(); isShown
        // is true only when the view and all its ancestors are visible and it is attached to a
        // window.
        return mPopView.isShown();
    }

    public void updateView(CouponDTO coupon) {
        // Only rows on screen are checked: child i is adapter position first + i, so with first 5
        // and last 9 the loop visits children 0 to 4.
        int first = youhuiquanLV.getFirstVisiblePosition();
        int last = youhuiquanLV.getLastVisiblePosition();
        for (int i = 0; i <= (last - first); i++) {
            View childview = youhuiquanLV.getChildAt(i);
            ViewHolder viewhodler = (ViewHolder) childview.getTag();
            // Each row keeps its ViewHolder in the row view's tag and its CouponDTO in the claim
            // button's tag, and rows are matched to coupon by id.
            CouponDTO dto = (CouponDTO) viewhodler.getQuan.getTag();
            if (coupon.getId().equals(dto.getId())) {
                // The state shown comes from the row's tagged DTO, not from coupon, so that
                // object's counts must already be updated; useNum below limitUse shows the
                // claimable label and colors, otherwise the claimed ones.
                if (dto.getUseNum() < dto.getLimitUse()) {
                    viewhodler.getQuan.setText("\u9886\u53d6");
                    viewhodler.getQuan
                            .setBackgroundResource(R.drawable.youhuiquan_item_button_bg);
                    viewhodler.getQuan.setTextColor(mContext.getResources()
                            .getColor(R.color.goods_dc2828));
                } else {
                    viewhodler.getQuan.setText("\u5df2\u9886\u53d6");
                    viewhodler.getQuan
                            .setBackgroundResource(R.drawable.youhuiquan_item_button_has_bg);
                    viewhodler.getQuan.setTextColor(mContext.getResources()
                            .getColor(R.color.goods_99424855));
                }
                // The loop stops at the first row whose id matches.
                break;
            }
        }
    }
}
