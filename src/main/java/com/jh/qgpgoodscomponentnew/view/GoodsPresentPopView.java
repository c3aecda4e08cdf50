/*
 * Builds and toggles a bottom dialog on the goods detail screen that lists an item's promotions.
 * It shows two optional promotion rows given as tag and text strings and an optional tips line.
 * When the item has gifts, it also shows a description, a time text and a gift list taken from a
 * GoodsPresentModel. The constructor only stores its inputs; the dialog and its views are created
 * on the first show call and reused after that. Later show calls alternate between dismissing and
 * reshowing the same dialog, and the close button, confirm button and a tap above the title row
 * also dismiss it.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.qgp.goodpresent.model.GoodsPresentModel;
import com.jh.qgp.goods.adapter.GoodsPresentPopAdapter;
import com.jh.qgp.goods.dto.GoodsDetailInfo;
import com.jh.shoppingcartcomponent.view.GoodsPresentListView;
import com.pelmedor.commonlib.R;

public class GoodsPresentPopView {
    private Context mContext;
    /** 活动 价格底部的 层 */
    private View mPopView;
    private LayoutInflater inflater;
    /**
     * Null until the first show call builds it.
     */
    public Dialog goodsBuyPop;
    private GoodsPresentModel mModel;
    private TextView youhui_tips_tag_tv, youhui_tips_tv;
    private TextView tv_qgp_goods_present_title,tv_qgp_goodsdetail_cuxiao_yijiebi, tv_qgp_goodsdetail_cuxiao_youkaquan,tv_qgp_goods_present_label;
    private LinearLayout ll_qgp_present_pop_content, ll_qgp_goodsdetail_cuxiao_youkaquan, ll_qgp_goodsdetail_cuxiao_yijiebi;
    private String youkaquan, yijiebiString, present_title_text;
    /**
     * Width in pixels shared by the four tag labels so their text columns line up; initPopwindow
     * widens it if the tips tag needs more room.
     */
    private float maxTagWidth;
    private View parentView;
    private boolean isHasGoodsPresent;
    private String youhuiTipsTV_text;
    private GoodsPresentListView goodsPresentLV;
    private RelativeLayout rl_qgp_goods_present;

    public GoodsPresentPopView(Context context, View mParentView, GoodsDetailInfo dto,
                               String youkaquan, String yijiebiString, float maxTagWidth, boolean isHasGoodsPresent, String youhuiTipsTV_text,  String present_title_text) {
        mContext = context;
        parentView = mParentView;
        this.youkaquan = youkaquan;
        this.yijiebiString = yijiebiString;
        this.maxTagWidth = maxTagWidth;
        this.isHasGoodsPresent = isHasGoodsPresent;
        this.youhuiTipsTV_text = youhuiTipsTV_text;
        this.present_title_text = present_title_text;
        // The model wraps the detail DTO and supplies the gift description, time text and gift
        // list used when the dialog is built.
        mModel = new GoodsPresentModel(dto);
    }

    /**
     * Three cases: a visible dialog is dismissed, a built but hidden one is shown again, and the
     * first call builds it before showing it.
     */
    public void show() {
        if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
            goodsBuyPop.dismiss();
        } else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
            goodsBuyPop.show();
        } else {
            initPopwindow();
            goodsBuyPop.show();
        }

    }

    /**
     * 初始化Popwindow
     */
    private void initPopwindow() {
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.qgp_view_goods_present_pop, null);
        ll_qgp_present_pop_content = (LinearLayout) mPopView.findViewById(R.id.ll_qgp_present_pop_content);
        youhui_tips_tag_tv = (TextView) mPopView.findViewById(R.id.youhui_tips_tag_tv);
        tv_qgp_goods_present_title = (TextView)mPopView. findViewById(R.id.tv_qgp_goods_present_title);
        youhui_tips_tv = (TextView) mPopView.findViewById(R.id.youhui_tips_tv);
        ll_qgp_goodsdetail_cuxiao_youkaquan = (LinearLayout) mPopView.findViewById(R.id.ll_qgp_goodsdetail_cuxiao_youkaquan);
        ll_qgp_goodsdetail_cuxiao_yijiebi = (LinearLayout) mPopView.findViewById(R.id.ll_qgp_goodsdetail_cuxiao_yijiebi);
        rl_qgp_goods_present = (RelativeLayout) mPopView.findViewById(R.id.rl_qgp_goods_present);
        tv_qgp_goodsdetail_cuxiao_youkaquan = (TextView) mPopView.findViewById(R.id.tv_qgp_goodsdetail_cuxiao_youkaquan);
        tv_qgp_goodsdetail_cuxiao_yijiebi = (TextView) mPopView.findViewById(R.id.tv_qgp_goodsdetail_cuxiao_yijiebi);
        tv_qgp_goods_present_label = (TextView) mPopView.findViewById(R.id.tv_qgp_goods_present_label);
        // measure(0, 0) passes an unspecified size, which gives the tag's natural width; a 120
        // pixel tag against a passed width of 90 raises maxTagWidth to 120 for all four labels.
        youhui_tips_tag_tv.measure(0, 0);
        int tipW = youhui_tips_tag_tv.getMeasuredWidth();
        maxTagWidth = tipW > maxTagWidth ? tipW : maxTagWidth;
        // A width of zero means neither source gave a size, so the widths from the layout are
        // kept.
        if (maxTagWidth != 0) {
            youhui_tips_tag_tv.getLayoutParams().width = (int) maxTagWidth;
            tv_qgp_goodsdetail_cuxiao_youkaquan.getLayoutParams().width = (int) maxTagWidth;
            tv_qgp_goodsdetail_cuxiao_yijiebi.getLayoutParams().width = (int) maxTagWidth;
            tv_qgp_goods_present_label.getLayoutParams().width = (int) maxTagWidth;
        }
        // Each promotion row is shown only when its string is non-empty.
        initCuXiaoContent(ll_qgp_goodsdetail_cuxiao_youkaquan, youkaquan);
        initCuXiaoContent(ll_qgp_goodsdetail_cuxiao_yijiebi, yijiebiString);
        tv_qgp_goods_present_title.setText(present_title_text);

        // 获取屏幕高度
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // The dialog takes 65 percent of this screen height in pixels, spans the full width and
        // sits at the bottom.
        int height = wm.getDefaultDisplay().getHeight();

        goodsBuyPop = new Dialog(mContext, R.style.dialog);
        goodsBuyPop.setContentView(mPopView);
        WindowManager.LayoutParams mParams = goodsBuyPop.getWindow()
                .getAttributes();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = (int) (height * 0.65);
        mParams.gravity = Gravity.BOTTOM;
        goodsBuyPop.getWindow().setAttributes(mParams);
        goodsBuyPop.getWindow().setWindowAnimations(R.style.btpAnimBottom);
        // 点击空白消失
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of the title row marks where the content begins, and a release above it,
                // in the empty band of the pop view, dismisses the dialog. Returning true consumes
                // the touches that reach the root view.
                int height = mPopView.findViewById(R.id.goodspresent_title_rl).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        goodsBuyPop.dismiss();
                    }
                }
                return true;
            }
        });
        mPopView.findViewById(R.id.goodspresent_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsBuyPop.dismiss();
            }

        });
        TextView confirmTV = (TextView) mPopView.findViewById(R.id.qgp_attrs_confirm);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsBuyPop.dismiss();
            }

        });
        TextView presentDesTV = (TextView) mPopView.findViewById(R.id.goods_present_des_tv);
        TextView presentTimeTV = (TextView) mPopView.findViewById(R.id.goods_present_time_tv);
        goodsPresentLV = (GoodsPresentListView) mPopView.findViewById(R.id.goodspresent_lv);
        // Without gifts, the description, the time text and the gift block are all hidden and no
        // adapter is set on the list.
        if(isHasGoodsPresent){
            presentDesTV.setVisibility(View.VISIBLE);
            presentTimeTV.setVisibility(View.VISIBLE);
            rl_qgp_goods_present.setVisibility(View.VISIBLE);
            presentDesTV.setText(mModel.getGoodsPresentInfo());
            presentTimeTV.setText(mModel.getGoodsPresentTimeInfo());
            GoodsPresentPopAdapter adapter = new GoodsPresentPopAdapter(mContext, mModel.getGoodsPresentList(),1);
            goodsPresentLV.setAdapter(adapter);
        }else {
            presentDesTV.setVisibility(View.GONE);
            presentTimeTV.setVisibility(View.GONE);
            rl_qgp_goods_present.setVisibility(View.GONE);
        }


    }
    private void initCuXiaoContent(LinearLayout contentLayout, String content) {
        if (TextUtils.isEmpty(content)) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            TextView tv_tag, tv_content;
            tv_tag = (TextView) contentLayout.getChildAt(0);
            tv_content = (TextView) contentLayout.getChildAt(1);
            tv_tag.setText(content.split("@@")[0]);
            tv_content.setText(content.split("@@")[1]);
        }
        ((View) youhui_tips_tv.getParent()).setVisibility((TextUtils.isEmpty(youhuiTipsTV_text)) ? View.GONE : View.VISIBLE);
        youhui_tips_tv.setText(youhuiTipsTV_text);
    }
    /**
     * Sets up a PopupWindow so it takes focus and uses the same bottom animation as the dialog.
     */
    private void init(PopupWindow pop) {
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.btpAnimBottom);
        pop.setBackgroundDrawable(new ColorDrawable(0xb0000000)); // 背景设置为黑色半透明
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, since the cast is needed to reach its window; the alpha
        // applies to that whole window, from 0 for transparent to 1 for opaque.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
