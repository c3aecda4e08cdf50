/*
 * Renders mall search results as product cells in either a two-column grid or a single-line
 * layout, and chooses the row layout and the square image size from the isSingle flag.
 * Construction copies the incoming list, measures the screen and picks the layout.
 * changeItemLayout and changeDatas later change the mode or the data, then notify the list so rows
 * rebind. getView inflates or reuses a cell, and fitData fills the title, prices, image and
 * availability badge, plus the purchase-limit line through doLimitShow.
 */
package com.jh.search.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.utils.NumberUtils;
import com.jh.searchinterface.dto.SearchResultMallDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultForMallAdapter extends BaseAdapter {

    /**
     * Private copy of the results, so later adds or removes on the caller's list do not reach the
     * adapter.
     */
    private List<SearchResultMallDTO> datas;
    private Context mContext;
    private LayoutInflater inflater;
    private int perWidth;
    public int mPosition;
    /**
     * 单行显示时为true
     */
    private boolean isSingle;
    private int itemResource;

    public SearchResultForMallAdapter(List<SearchResultMallDTO> datas, Context context) {
        initAdapter(datas, context, false);
    }

    public SearchResultForMallAdapter(List<SearchResultMallDTO> datas, Context context, boolean isSingle) {
        initAdapter(datas, context, isSingle);
    }

    private void initAdapter(List<SearchResultMallDTO> datas, Context context, boolean isSingle) {
        this.mContext = context;
        this.isSingle = isSingle;
        // A null list leaves datas null: getCount returns 0 until changeDatas creates the list.
        if (datas != null) {
            this.datas = new ArrayList<SearchResultMallDTO>();
            this.datas.addAll(datas);
        }
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
            this.perWidth = initImageWidth();
        }
        // Passes false so that construction picks the layout without notifying observers.
        setItemResource(false);
    }

    private void setItemResource(boolean isNum) {
        if (isSingle) {
            this.itemResource = R.layout.gridview_search_result_mall_single_line_item;
        } else {
            this.itemResource = R.layout.gridview_search_result_mall_item;
        }
        // Only changeItemLayout passes true, so a mode switch rebinds the visible rows with the
        // new layout.
        if (isNum) {
            notifyDataSetChanged();
        }
    }

    /**
     * 在单行与网格布局之间切换
     * @param isSingle
     */
    public void changeItemLayout(boolean isSingle) {
        this.isSingle = isSingle;
        if (mContext != null) {
            // The width is recomputed before notifying, so rebound rows already get the new image
            // size.
            this.perWidth = initImageWidth();
        }
        setItemResource(true);
    }

    public void changeDatas(List<SearchResultMallDTO> newDatas) {
        if (datas == null) {
            datas = new ArrayList<SearchResultMallDTO>();
        }
        // The list is cleared and refilled in place rather than replaced. newDatas must not be
        // null, because addAll on null throws.
        datas.clear();
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // The base observable throws on a null observer, so a null is ignored here instead.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // An empty or missing list yields null for any position instead of an index error. A
        // non-empty list still requires position to be in range.
        return (datas != null && datas.size() != 0) ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes the screen width minus a 20-dip margin converted to pixels and splits it into three
     * columns in single-line mode or two in grid mode. For example, if the margin converts to 60
     * pixels on a 1080-pixel screen, single mode gives (1080 - 60) / 3 = 340 and grid mode gives
     * 510. Integer division drops any remainder.
     */
    private int initImageWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int SreenW = wm.getDefaultDisplay().getWidth();
        int width;
        if (isSingle) {
            width = (SreenW - DensityUtil.dip2px(mContext, 20f)) / 3;
        } else {
            width = (SreenW - DensityUtil.dip2px(mContext, 20f)) / 2;
        }
        return width;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mPosition = position;
        if (mContext == null) {
            return null;
        }
        ViewHolder viewHolder;
        // A recycled cell is reused only if its holder was built in the current mode. After
        // changeItemLayout, cells of the other layout are discarded and inflated anew.
        if (convertView == null || ((ViewHolder) convertView.getTag()).isSingle != isSingle) {
            convertView = inflater.inflate(itemResource, null);
            viewHolder = new ViewHolder();
            viewHolder.newprice = (TextView) convertView.findViewById(R.id.stroll_newprice);
            viewHolder.oldprice = (TextView) convertView.findViewById(R.id.stroll_oldprice);
            viewHolder.title = (TextView) convertView.findViewById(R.id.stroll_title);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.stroll_image);
            viewHolder.tv_promotion_message = (TextView) convertView.findViewById(R.id.tv_promotion_message);
            viewHolder.offlineTv = (TextView) convertView.findViewById(R.id.offlineTv);
            viewHolder.isSingle = isSingle;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        fitData(datas.get(position), viewHolder);
        return convertView;
    }

    private void fitData(SearchResultMallDTO data, ViewHolder viewHolder) {
        viewHolder.title.setText(data.getContent().getName());
        viewHolder.newprice.setText(NumberUtils.getMoneySymbol() + data.getRealPriceRemoveZero()); //  显示现价
        // setFlags replaces the paint's flags, so strike-through plus anti-aliasing is set on the
        // original price each time a cell binds.
        viewHolder.oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//原价加删除线
        ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
        params.width = perWidth;
        params.height = perWidth;
        viewHolder.image.setLayoutParams(params);
        ImageLoader.load(mContext, viewHolder.image, data.getContent().getIcon(), R.drawable.load_img_fail);
        // State is checked before stock, so an item with statevalue 1 shows the not-for-sale badge
        // even when its stock is zero. The else branch hides any badge left over from a recycled
        // cell.
        if (data.getStatevalue() == 1) {
            viewHolder.offlineTv.setBackgroundResource(R.drawable.btp_not_sale);
            viewHolder.offlineTv.setVisibility(View.VISIBLE);
        } else if (data.getStock() == 0) {//  库存为零
            viewHolder.offlineTv.setBackgroundResource(R.drawable.btp_img_soleout);
            viewHolder.offlineTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.offlineTv.setVisibility(View.GONE);
        }

        String intensity = data.getIntensity();
        double mmIntensity = com.jh.searchinterface.utils.NumberUtils.strToDoulbe(intensity);
        double mDiscountPrice = data.getDiscountprice();
        // An intensity of zero or below, or exactly 10, takes the first branch. Any other value,
        // such as 8, takes the discount branch.
        if (mmIntensity <= 0 || mmIntensity == 10) {
            //如果为限购
            if (mDiscountPrice != -1) {
                viewHolder.oldprice.setText(NumberUtils.getMoneySymbol() + data.getPriceRemoveZero());
                doLimitShow(data, viewHolder);
            } else {
                viewHolder.oldprice.setText(NumberUtils.getMoneySymbol() + data.getMarketPriceRemoveZero());
                // The text is set before this check, so an empty market price still leaves the
                // symbol in the view, but the view is then hidden.
                if(TextUtils.isEmpty(data.getMarketPriceRemoveZero())){
                    viewHolder.oldprice.setVisibility(View.GONE);
                }else{
                    viewHolder.oldprice.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_promotion_message.setVisibility(View.GONE);
            }
        } else {//有折扣
            viewHolder.oldprice.setText(NumberUtils.getMoneySymbol() + data.getPriceRemoveZero());
            doLimitShow(data, viewHolder);
        }
    }

    /**
     * Shows both the original price and the promotion line, built from a per-person limit and a
     * remaining count. A limitbuyeach of -1 gives the no-limit text. With a limitbuytotal of -1
     * the remaining count is the stock. Otherwise it is limitbuytotal minus
     * getSurpluslimitbuytotal, so 100 and 30 give 70.
     */
    private void doLimitShow(SearchResultMallDTO data, ViewHolder viewHolder) {
        viewHolder.oldprice.setVisibility(View.VISIBLE);
        viewHolder.tv_promotion_message.setVisibility(View.VISIBLE);
        String limitBuyEachMsg;
        if (data.getLimitbuyeach() == -1) {
            limitBuyEachMsg = "不限购";
        } else {
            limitBuyEachMsg = "每人限购" + data.getLimitbuyeach() + "件";
        }

        if (data.getLimitbuytotal() == -1) { //不限量
            int surplus = data.getStock();
            viewHolder.tv_promotion_message.setText(limitBuyEachMsg + "，还剩" + surplus + "件");
        } else {
            int surplus = data.getLimitbuytotal();
            int sold = data.getSurpluslimitbuytotal();
            viewHolder.tv_promotion_message.setText(limitBuyEachMsg + "，还剩" + (surplus - sold) + "件");
        }
    }

    /**
     * Cached child views of one cell plus the mode it was inflated in, which getView checks before
     * reusing the cell.
     */
    class ViewHolder {
        public TextView newprice;
        public TextView oldprice;
        public TextView title;
        public ImageView image;
        public TextView tv_promotion_message;
        public TextView offlineTv;
        public boolean isSingle;
    }
}
