/*
 * Binds a list of Items goods to RecyclerView rows through BaseRecyclerAdapter, showing the image,
 * name, current price, a struck-through earlier price and up to four tags. The price pair depends
 * on whether the item has a discount, and a "售罄" tag is put first for items without stock. A row
 * tap re-reads the item from datas and opens one of two screens. If promotionName contains "拼团",
 * it opens a web page through the IStartJHWebViewActivity component; otherwise it opens a goods
 * detail screen through IGoodsShowInterface. Both components are resolved with ImplerControl.
 * promotionName can be set in the constructor or with its setter.
 */
package com.jh.qgp.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goods.dto.Items;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.NumberUtils;
import com.jh.qgp.view.xrv.recyclerview.BaseRecyclerAdapter;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPShopGoodsListAdapter2 extends BaseRecyclerAdapter<QGPShopGoodsListAdapter2.MyViewHolder> {

    /**
     * Starts empty so the count is 0 until setDatas runs; setDatas replaces it by reference.
     */
    private List<Items> datas;
    private Context context;
    private ICommonOnClickListener commonClickListener;
    private String shopId;
    private String appid;
    /**
     * Read only when a row is clicked, so a new name also affects rows that are already bound.
     */
    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    private String promotionName;

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    private String promotionId;
    public QGPShopGoodsListAdapter2(Context context) {
        datas = new ArrayList<>();
        appid="";
        this.context = context;
    }
    /**
     * Same as the one-argument constructor, but also stores the shop and promotion values.
     */
    public QGPShopGoodsListAdapter2(Context context, String shopId, String promotionName, String promotionId) {
        datas = new ArrayList<>();
        appid="";
        this.context = context;
        this.shopId = shopId;
        this.promotionName = promotionName;
        this.promotionId = promotionId;
    }


    /**
     * Holders made here pass false, so their view fields stay null; only holders from
     * onCreateViewHolder have their views found.
     */
    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view, false);
    }

    /**
     * dataList must not be null, because getAdapterItemCount calls size() on it; every visible row
     * is rebound.
     */
    public void setDatas(List<Items> dataList) {
        this.datas = dataList;
        notifyDataSetChanged();
    }

    public List<Items> getDatas() {
        return datas;
    }

    public void setCommonClickListener(ICommonOnClickListener mIcommonClickListener) {
        this.commonClickListener = mIcommonClickListener;
    }

    /**
     * Passing true makes the holder look up its views; attachToRoot is false so the RecyclerView
     * adds the row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qgp_shop_goodslist_item, parent, false), true);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        final Items dto = datas.get(position);

        ImageLoader.load(context, holder.iv_qgp_goods_shop_goodsImg, dto.getPic(), R.drawable.qgp_load_img_fail);
        holder.tv_qgp_goods_shop_goodsName.setText(dto.getName());
        holder.tv_qgp_goods_shop_goodsPriceUnit.setText(NumberUtils.getMoneySymbol());
        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
        holder.tv_qgp_goods_shop_goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // a discount price of -1 means the item has no discount
        double discountPrice = dto.getDiscountPrice();
        String price = dto.getPrice();
        String marketPrice = dto.getMarketPrice();
        // With a discount, the discount is shown and the regular price becomes the struck-out one.
        // For example, discountPrice 88.0, price "99" and marketPrice "120" show "88.0" and the
        // symbol plus "99". With -1, the same item shows "99" and the symbol plus "120".
        String newprice = "" + (discountPrice != -1 ? discountPrice + "" : price);
        String newmarketPrice = discountPrice != -1 ? price : marketPrice;

        holder.tv_qgp_goods_shop_goodsPrice.setText(newprice);
        // The struck-out price is hidden with GONE when the chosen value is null or empty, and
        // shown again otherwise because a recycled row may have hidden it.
        if (TextUtils.isEmpty(newmarketPrice)) {
            holder.tv_qgp_goods_shop_goodsOldPrice.setVisibility(View.GONE);
        } else {
            holder.tv_qgp_goods_shop_goodsOldPrice.setVisibility(View.VISIBLE);
            holder.tv_qgp_goods_shop_goodsOldPrice.setText(NumberUtils.getMoneySymbol() +newmarketPrice);
        }
        // A fresh list is built per bind so the stock tag never ends up in the item's own tag
        // list. getTags must not return null, since addAll reads it.
        List<String> tmp = new ArrayList<>();
        if (!dto.getHasStock()) {
            // Inserted at index 0 so it takes the first slot; as showTagView shows at most four
            // tags, only three of the item's own tags remain visible then.
            tmp.add(0,"售罄");
            tmp.addAll(dto.getTags());
        }else {
            tmp.addAll(dto.getTags());
        }
        showTagView(holder.ll_qgp_goods_shop_GoodsTag, tmp);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at click time with the position from bind time, so after
                // setDatas it is whatever now sits at that index in the new list.
                Items activeResDTO = datas.get(position);
                if (activeResDTO != null) {
                    // A promotionName containing "拼团" sends the tap to a web detail page instead
                    // of the native goods screen.
                    if(!TextUtils.isEmpty(promotionName) && promotionName.contains("拼团")){
                        // The query carries the item's id, the item's own promotion id as
                        // outPromotionId, and the app id from AppSystem.
                        String url = HttpUtils.getCommodityDetailDiy() + "?" + "commodityId="+activeResDTO.getId()+"&outPromotionId="+activeResDTO.getPromotionId()+"&appId="+ AppSystem.getInstance().getAppId();
                        JHWebViewData jhWebViewData = new JHWebViewData();
                        jhWebViewData.setUrl(url);
                        jhWebViewData.setTitle("");
                        startJHWebview(context, jhWebViewData, true);
                    }else{
                        // The last constructor argument is passed as false.
                        GoodsTransInfo transInfo = new GoodsTransInfo(activeResDTO.getId(), activeResDTO.getName(), activeResDTO.getAppId(),false);
                        IGoodsShowInterface mFileOpenInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
                        // If the goods component is not registered, the lookup yields null and the
                        // tap does nothing.
                        if (null != mFileOpenInterface) {
                            mFileOpenInterface.gotoGoodsDetailActivity(context, transInfo);
                        }
                    }
                }
            }
        });

    }
    /**
     * The webview component is resolved at call time; if it is missing, a toast is shown instead
     * of opening the page.
     */
    private void startJHWebview(Context context, JHWebViewData jhWebViewData, boolean isNew) {
        IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
                .getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (jhWebViewActivity != null) {
            jhWebViewActivity.startJHWebViewActivity(context, jhWebViewData, isNew);
        } else {
            BaseToast.getInstance(context, "未打网页组件").show();
        }
    }
    /**
     * tagsParent must hold at least four children, and the first four must be TextViews. All four
     * are hidden first so a recycled row drops its old tags, and INVISIBLE keeps their space.
     */
    private void showTagView(ViewGroup tagsParent, List<String> tagsSimple) {
        tagsParent.getChildAt(0).setVisibility(View.INVISIBLE);
        tagsParent.getChildAt(1).setVisibility(View.INVISIBLE);
        tagsParent.getChildAt(2).setVisibility(View.INVISIBLE);
        tagsParent.getChildAt(3).setVisibility(View.INVISIBLE);
        if (!DataUtils.isListEmpty(tagsSimple)) {
            // Caps the tags at four: 6 tags show the first 4, and 1 tag shows child 0 only while
            // the other three stay invisible.
            int childCount = tagsSimple.size() <= 4 ? tagsSimple.size() : 4;
            for (int i = 0; i < childCount; i++) {
                TextView tv_tag = (TextView) tagsParent.getChildAt(i);
                String tag = tagsSimple.get(i);
                tv_tag.setText(tag);
                tv_tag.setVisibility(View.VISIBLE);
                // The "售罄" tag gets the gray style, and every other tag gets the red one.
                if (tag.equals("售罄")) {
                    tv_tag.setTextColor(Color.parseColor("#999999"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_graybg);
                } else {
                    tv_tag.setTextColor(Color.parseColor("#F53434"));
                    tv_tag.setBackgroundResource(R.drawable.qgp_active_goods_list_redbg);
                }
            }
        }
    }

    /**
     * All rows share one layout, so there is a single view type.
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
     * View fields are looked up only when isItem is true, which happens only for holders created
     * in onCreateViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_qgp_goods_shop_goodsPriceUnit;
        private TextView tv_qgp_goods_shop_GoodsTag;
        private ImageView iv_qgp_goods_shop_goodsImg;
        private TextView tv_qgp_goods_shop_goodsName;
        private TextView tv_qgp_goods_shop_goodsPrice;
        private TextView tv_qgp_goods_shop_goodsOldPrice;
        private LinearLayout ll_qgp_goods_shop_GoodsTag;

        public MyViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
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

    public interface ICommonOnClickListener {
        void itemOnClick(int position);
    }
}
