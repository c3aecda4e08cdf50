/*
 * Binds a list of MyComdtyList goods to rows of a RecyclerView through BaseRecyclerAdapter,
 * showing each item's image, name, price with the currency symbol from NumberUtils, and up to
 * three tags. The datas list is the only shared state: setDatas replaces it and triggers a full
 * refresh, and the count and bind methods read from it. Row taps are passed by position to an
 * optional ICommonOnClickListener.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goods.dto.MyComdtyList;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.view.xrv.recyclerview.BaseRecyclerAdapter;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPShopGoodsListAdapter extends BaseRecyclerAdapter<QGPShopGoodsListAdapter.MyViewHolder> {

    /**
     * Starts empty, so the count is 0 until setDatas is called; it is replaced by reference, not
     * copied, so getDatas returns the caller's own list.
     */
    private List<MyComdtyList> datas;
    private Context context;
    /**
     * May stay null; the row click checks for that before calling it.
     */
    private ICommonOnClickListener commonClickListener;
    public QGPShopGoodsListAdapter(Context context) {
        datas = new ArrayList<>();
        this.context = context;

    }

    /**
     * Holders made here pass false, so none of their view fields are looked up and all stay null;
     * only holders from onCreateViewHolder have their views found.
     */
    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view,false);
    }

    /**
     * dataList must not be null, because getAdapterItemCount calls size() on it;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setDatas(List<MyComdtyList> dataList) {
        this.datas = dataList;
        notifyDataSetChanged();
    }

    public List<MyComdtyList> getDatas(){return datas;}

    public void setCommonClickListener(ICommonOnClickListener mIcommonClickListener){
        this.commonClickListener = mIcommonClickListener;
    }

    /**
     * Passing true makes the holder look up its views; attachToRoot is false so the RecyclerView
     * adds the row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qgp_shop_goodslist_item,parent,false),true);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        final MyComdtyList dto = datas.get(position);

        ImageLoader.load(context, holder.iv_qgp_goods_shop_goodsImg,dto.getPic(),R.drawable.qgp_load_img_fail);
        holder.tv_qgp_goods_shop_goodsName.setText(dto.getName());
        // Appending "" turns the price into text whatever type getPrice returns.
        holder.tv_qgp_goods_shop_goodsPrice.setText(dto.getPrice()+"");
        holder.tv_qgp_goods_shop_goodsPriceUnit.setText(NumberUtils.getMoneySymbol());
        // setFlags replaces the paint's whole flag set, so strike-through and anti-aliasing are
        // the only flags left on that view.
        holder.tv_qgp_goods_shop_goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        showTagView(holder.ll_qgp_goods_shop_GoodsTag,dto.getTags());
        // The listener gets the position captured at bind time, so a row that moves without being
        // rebound reports its old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commonClickListener != null){
                    commonClickListener.itemOnClick(position);}
            }
        });
    }

    /**
     * tagsParent must hold at least three children, and the first three must be TextViews. All
     * three are hidden first because recycled holders still show the tags of an earlier row;
     * INVISIBLE keeps their space in the layout.
     */
    private void showTagView(ViewGroup tagsParent,List<String> tagsSimple) {
        tagsParent.getChildAt(0).setVisibility(View.INVISIBLE);
        tagsParent.getChildAt(1).setVisibility(View.INVISIBLE);
        tagsParent.getChildAt(2).setVisibility(View.INVISIBLE);
        if (!DataUtils.isListEmpty(tagsSimple)) {
            // Shows at most three tags: with 5 tags only the first 3 appear, and with 2 tags
            // children 0 and 1 are shown while child 2 stays invisible.
            int childCount = tagsSimple.size()<=3? tagsSimple.size() : 3;
            for (int i = 0; i < childCount; i++) {
                TextView tv_tag = (TextView) tagsParent.getChildAt(i);
                String tag = tagsSimple.get(i);
                tv_tag.setText(tag);
                tv_tag.setVisibility(View.VISIBLE);
                // The "售罄" tag gets the gray text colour and background, and every other tag gets
                // the red ones.
                if(tag.equals("售罄")){
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
                }else {
                    tv_tag.setTextColor(Color.parseColor("#F53434"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
                }
            }
        }
    }

    /**
     * Every row uses the same layout, so one view type is enough.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return datas.size();
    }

    /**
     * View fields are filled only when isItem is true, which is the case only for holders from
     * onCreateViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_qgp_goods_shop_goodsPriceUnit;
        private TextView tv_qgp_goods_shop_GoodsTag;
        private ImageView iv_qgp_goods_shop_goodsImg;
        private TextView tv_qgp_goods_shop_goodsName;
        private TextView tv_qgp_goods_shop_goodsPrice;
        private TextView tv_qgp_goods_shop_goodsOldPrice;
        private LinearLayout ll_qgp_goods_shop_GoodsTag;

        public MyViewHolder(View itemView,boolean isItem) {
            super(itemView);
            if(isItem){
                tv_qgp_goods_shop_goodsPriceUnit = (TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_goodsPriceUnit);
                tv_qgp_goods_shop_GoodsTag = (TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_GoodsTag);
                iv_qgp_goods_shop_goodsImg = (ImageView) itemView.findViewById(R.id.iv_qgp_goods_shop_goodsImg);
                tv_qgp_goods_shop_goodsName = (TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_goodsName);
                tv_qgp_goods_shop_goodsPrice = (TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_goodsPrice);
                tv_qgp_goods_shop_goodsOldPrice = (TextView) itemView.findViewById(R.id.tv_qgp_goods_shop_goodsOldPrice);
                ll_qgp_goods_shop_GoodsTag = (LinearLayout) itemView.findViewById(R.id.ll_qgp_goods_shop_GoodsTag);
            }
        }
    }
    public interface ICommonOnClickListener{
        void itemOnClick(int position);
    }
}
