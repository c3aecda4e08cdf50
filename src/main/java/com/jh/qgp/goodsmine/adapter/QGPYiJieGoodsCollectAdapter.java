/*
 * Shows a list of favourited goods in a RecyclerView below an inflated header, with an empty-state
 * row when the list is empty. RefreshData replaces the backing list, and getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder map adapter positions to one of three
 * row types: the header (type -1), the empty row (type 1), or a goods row (type 0, shifted down by
 * one for the header). Row taps, checkbox changes and the delete, add-to-cart, share and expand
 * buttons are forwarded to one ICommonOnClickListener with the list index. Checkbox and expand
 * state are written back into each DTO so they survive view recycling. setHeadview is expected to
 * run before rows are created, because the header and empty-row code read the header view.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodsmine.dto.MyCollectGoodsResDTO;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPYiJieGoodsCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter. RefreshData copies into it rather than keeping the
     * caller's list, and getCollects hands out this same instance.
     */
    private List<MyCollectGoodsResDTO> collects = new ArrayList<>();
    /**
     * Single receiver for every header and row event. Each call site checks it for null, so events
     * are dropped until it is set.
     */
    private ICommonOnClickListener commonClickListener;
    /**
     * Header shown at adapter position 0. Whether it is set changes getItemCount, and its height
     * sizes the empty row.
     */
    private View headview;
    public Context context;

    public QGPYiJieGoodsCollectAdapter(Context context) {
        this.context = context;
    }

    public void setCommonClickListener(ICommonOnClickListener commonClickListener) {
        this.commonClickListener = commonClickListener;
    }

    /**
     * Clears and refills the internal list, then redraws every row. Passing an empty list switches
     * the adapter to the header-plus-empty-row layout.
     */
    public void RefreshData(List<MyCollectGoodsResDTO> collects) {
        this.collects.clear();
        this.collects.addAll(collects);
        notifyDataSetChanged();
    }

    public List<MyCollectGoodsResDTO> getCollects() {
        return collects;
    }

    /**
     * Inflates the header with no parent, so its layout params come from the RecyclerView when it
     * is attached. The view is returned so the caller can fill it in.
     */
    public View setHeadview(int headviewID) {
        headview = LayoutInflater.from(context).inflate(headviewID, null);
        return headview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type -1 is the header. The one inflated header view is reused as the item view instead
        // of inflating a new one.
        if (viewType == -1) {
            // Reports touch-down on the header so the listener can react before any click is
            // resolved.
            headview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (commonClickListener != null) {
                            commonClickListener.itemOnTouchDown();
                        }
                    }
                    // Returning false leaves the event unconsumed, so the header's own children
                    // still receive it.
                    return false;
                }
            });
            // 这里应该返回一个头部布局（给传过来的headview添加一个listerner）
            holder = new MyRecommendHolder(headview);
        } else if (viewType == 1) {
            // The empty row fills the space left below the header. For example, a 1200px list with
            // a 400px header gives an 800px empty row. A header that has not been laid out yet
            // reports height 0.
            int recyclerviewheight = parent.getHeight();
            int headviewheight = headview.getHeight();
            final View view = LayoutInflater.from(context).inflate(R.layout.qgp_mine_fragment_emptydata_layout, parent, false);
            view.getLayoutParams().height = recyclerviewheight - headviewheight;
            holder = new MyEmptyDataHolder(view);
        } else {
            holder = new MyCollectHolder(LayoutInflater.from(context).inflate(R.layout.qgp_yijie_goods_collect_item, parent, false));
        }
        return holder;
    }

    class MyRecommendHolder extends RecyclerView.ViewHolder {

        public MyRecommendHolder(View itemView) {
            super(itemView);

        }
    }

    class MyEmptyDataHolder extends RecyclerView.ViewHolder {

        public MyEmptyDataHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        int viewtype = getItemViewType(pos);
        if (viewtype == 0) {

            // Positions are offset by one for the header, so adapter position 3 binds collects
            // index 2. This index is what every callback below receives.
            final int position = pos - 1;
            final MyCollectHolder myholder = (MyCollectHolder) holder;
            myholder.name.setTag(position);
            NumberUtils.setRMBShow(context, myholder.discountPrice);

            myholder.delShopIV.setVisibility(View.VISIBLE);

            //商品
            final MyCollectGoodsResDTO goodListResDTO = collects.get(position);
            // When the name is empty the text is cleared, so a recycled row does not show the
            // previous item's name.
            if (!TextUtils.isEmpty(goodListResDTO.getName())) {
                myholder.name.setText(goodListResDTO.getName());
            } else {
                myholder.name.setText("");
            }
            String iconUrl = goodListResDTO.getPic();
            ImageLoader.load(context, myholder.image
                    , iconUrl, R.drawable.qgp_load_img_fail);
            String message = "";

            // State 1 is checked after stock, so a delisted item with zero stock shows the
            // delisted label rather than the sold-out one.
            if (goodListResDTO.getStock() == 0) {
                message = "已售完";
            }
            if (goodListResDTO.getState() == 1) {
                message = "已下架";
            }
            // With no label the message view is hidden, so a recycled row does not keep another
            // item's label.
            if (TextUtils.isEmpty(message)) {
                myholder.goodslist_message.setVisibility(View.GONE);
            } else {
                myholder.goodslist_message.setVisibility(View.VISIBLE);
                myholder.goodslist_message.setText(message);
            }

            // The discounted price is prefixed with the currency symbol, and
            // NumberUtils.setTextSize styles the combined string.
            String discountPrice = NumberUtils.getMoneySymbol() + goodListResDTO.getRealPriceRemoveZero();
            myholder.discountPrice.setText(NumberUtils.setTextSize(discountPrice));
            String Price = goodListResDTO.getPriceRemoveZero();
            // The original price is struck through only when present. Otherwise it is hidden so a
            // recycled row does not show another item's price.
            if (!TextUtils.isEmpty(Price)) {
                myholder.price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                myholder.price.setText(NumberUtils.getMoneySymbol() + Price);
                myholder.price.setVisibility(View.VISIBLE);
            } else {
                myholder.price.setVisibility(View.GONE);
            }

            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not report a change against the previous item.
            myholder.cb_qgp_yijie_goods_select.setOnCheckedChangeListener(null);
            // The DTO's visibility value drives both the checkbox and the expand button below.
            // Value 0 (VISIBLE) shows the checkbox and hides the expand button; any other value
            // does the reverse.
            myholder.cb_qgp_yijie_goods_select.setVisibility(goodListResDTO.getVisibility());
            myholder.cb_qgp_yijie_goods_select.setChecked(goodListResDTO.isIs_checked());
            myholder.cb_qgp_yijie_goods_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Writing back to the DTO lets the next bind restore the box after recycling.
                    goodListResDTO.setIs_checked(isChecked);
                    if (commonClickListener != null) {
                        commonClickListener.CheckeGoodsId(position, isChecked);

                    }
                }
            });

            // The expanded action panel follows the DTO. Tapping the expand button sets it to
            // VISIBLE, and nothing in this adapter collapses it again.
            myholder.ll_qgp_yijie_goods_more.setVisibility(goodListResDTO.getIs_openmore());
            myholder.rl_goodslist_openmore.setVisibility(goodListResDTO.getVisibility() == 0 ? View.GONE : View.VISIBLE);
            myholder.rl_goodslist_openmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonClickListener != null) {
                        commonClickListener.openmore(position);
                    }
                    goodListResDTO.setIs_openmore(View.VISIBLE);
                    myholder.ll_qgp_yijie_goods_more.setVisibility(View.VISIBLE);
                }
            });

            myholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonClickListener != null) {
                        commonClickListener.itemOnClick(position);
                    }
                }
            });

            // Touch-down is forwarded, and returning false lets the click listener above still
            // fire.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (commonClickListener != null) {
                            commonClickListener.itemOnTouchDown();
                        }
                    }
                    return false;
                }
            });
            // The delete, add-to-cart and share buttons each pass the list index, not the adapter
            // position.
            myholder.ll_qgp_yijie_goods_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonClickListener != null) {
                        commonClickListener.deleteOnClick(position);
                    }
                }
            });

            myholder.ll_qgp_yijie_goods_addshopcart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonClickListener != null) {
                        commonClickListener.addShopCart(position);
                    }
                }
            });

            myholder.ll_qgp_yijie_goods_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonClickListener != null) {
                        commonClickListener.sharegoods(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header type. With an empty list every other position is the
        // empty row; otherwise RecyclerView's default type 0 marks a goods row.
        if (position == 0) {
            return -1;
        } else if (collects.size() == 0) {
            return 1;
        }

        return super.getItemViewType(position);

    }

    @Override
    public int getItemCount() {
        // With a header, an empty list gives 2 rows (header plus empty row) and 5 goods give 6.
        // Without a header, the plain list size is used.
        if (headview != null) {
            return collects.size() == 0 ? 2 : collects.size() + 1;
        } else {
            return collects.size();
        }
    }

    /**
     * Caches the goods row's child views, looked up once per inflated row.
     */
    class MyCollectHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView state;
        public TextView discountPrice;
        public TextView goodslist_message;
        public TextView price;
        public View rl_goodslist_openmore;
        public ImageView delShopIV;
        public View view;
        public CheckBox cb_qgp_yijie_goods_select;
        public View ll_qgp_yijie_goods_more;
        public LinearLayout ll_qgp_yijie_goods_delete;
        public LinearLayout ll_qgp_yijie_goods_share;
        public LinearLayout ll_qgp_yijie_goods_addshopcart;

        public MyCollectHolder(View convertView) {
            super(convertView);
            //商品
            image = (ImageView) convertView.findViewById(R.id.sdv_qgp_yijie_goods_image);

            name = (TextView) convertView.findViewById(R.id.tv_qgp_yijie_goods_title);
            discountPrice = (TextView) convertView.findViewById(R.id.tv_qgp_yijie_goods_newprice);
            goodslist_message = (TextView) convertView.findViewById(R.id.tv_qgp_yijie_goods_message);
            rl_goodslist_openmore = convertView.findViewById(R.id.rl_qgp_yijie_goods_openmore);
            delShopIV = (ImageView) convertView.findViewById(R.id.iv_qgp_yijie_goods_shoppingcart);
            delShopIV.setVisibility(View.VISIBLE);
            price = (TextView) convertView.findViewById(R.id.tv_qgp_yijie_goods_oldprice);
            view = convertView.findViewById(R.id.root);
            ll_qgp_yijie_goods_more = convertView.findViewById(R.id.ll_qgp_yijie_goods_more);
            ll_qgp_yijie_goods_share = (LinearLayout) convertView.findViewById(R.id.ll_qgp_yijie_goods_share);
            ll_qgp_yijie_goods_addshopcart = (LinearLayout) convertView.findViewById(R.id.ll_qgp_yijie_goods_addshopcart);
            ll_qgp_yijie_goods_delete = (LinearLayout) convertView.findViewById(R.id.ll_qgp_yijie_goods_delete);
            cb_qgp_yijie_goods_select = (CheckBox) convertView.findViewById(R.id.cb_qgp_yijie_goods_select);
        }
    }

    /**
     * Callbacks get list indices with the header excluded. itemOnTouchDown has no position and
     * fires for both the header and goods rows.
     */
    public interface ICommonOnClickListener{
        public void deleteOnClick(int position);
        public void addShopCart(int position);
        public void sharegoods(int position);
        public void CheckeGoodsId(int position,boolean isChecked);
        public void openmore(int position);
        public void itemOnClick(int position);
        public void itemOnTouchDown();
    }

}
