/*
 * Feeds a RecyclerView with a header view at position 0, followed by either one empty-placeholder
 * row or one row per browsed-goods record, so adapter position p shows record p-1. Rows take no
 * action of their own: taps on the row and on its more, delete, add-to-cart and share buttons,
 * checkbox changes and any touch-down go to the single ICommonOnClickListener the host sets, with
 * the record index. The checkbox and the expanded more panel write their state back into the
 * record, so a recycled view shows the same state when it is bound again. The header is inflated
 * through setHeadview, and both header and empty-row creation read it.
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
import com.jh.qgp.goodsmine.dto.MyGoodsBrowseHistoryResDTO;
import com.jh.qgp.utils.NumberUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPYiJieBrowseHistoryAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty so the counts work before the first RefreshData; after that it is the caller's
     * own list object, which getBrowseHistoryLists hands back.
     */
    private List<MyGoodsBrowseHistoryResDTO> browseHistoryLists=new ArrayList<>();
    /**
     * One shared header instance; onCreateViewHolder places this same view for type -1 and also
     * reads its height for the empty row.
     */
    private View headview;
    private Context context;
    private ICommonOnClickListener commonClickListener;

    public QGPYiJieBrowseHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setCommonClickListener(ICommonOnClickListener commonClickListener) {
        this.commonClickListener = commonClickListener;
    }

    /**
     * Keeps the caller's list by reference and redraws every row, so later edits to that list show
     * on the next bind.
     */
    public void RefreshData(List<MyGoodsBrowseHistoryResDTO> mbrowseHistoryLists) {
        this.browseHistoryLists = mbrowseHistoryLists;
        notifyDataSetChanged();
    }

    public List<MyGoodsBrowseHistoryResDTO> getBrowseHistoryLists() {
        return browseHistoryLists;
    }

    /**
     * Every callback except itemOnTouchDown gets the record index, which is the adapter position
     * minus one.
     */
    public interface ICommonOnClickListener{
        void itemOnClick(int position);
        void deleteOnClick(int position);
        void openmore(int position);
        void addShopCart(int position);
        void sharegoods(int position);
        void CheckeGoodsId(int position,boolean isCheck);
        void itemOnTouchDown();
    }

    /**
     * Calling this again replaces the header; the returned view lets the caller reach its child
     * views.
     */
    public View setHeadview(int resId){
        headview= LayoutInflater.from(context).inflate(resId,null);
        return headview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Type -1 is the header and 1 is the empty placeholder; any other type, which is 0 from
        // the base class, is a goods row.
        if (viewType==-1){
            holder=new MyRecommendHolder(headview);
        }else if (viewType==1){
            // The placeholder gets the parent's height minus the header's, so it fills the space
            // below the header: a 1600 px parent with a 400 px header gives 1200 px. Both heights
            // are read at creation, so they are 0 if layout has not happened yet.
            int parenth = parent.getHeight();
            int headh = headview.getHeight();
            View emptyView = LayoutInflater.from(context).inflate(R.layout.qgp_mine_fragment_emptydata_layout, parent,false);
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.height = parenth - headh;
            holder=new MyEmptyDataHolder(emptyView);
        }else{
            holder=new MyCollectHolder(LayoutInflater.from(context).inflate(R.layout.qgp_yijie_browse_history_item,parent,false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int pos) {
        // Only goods rows are filled with data; header and placeholder rows get just the touch
        // listener at the end.
        final int viewType = getItemViewType(pos);
        if (viewType==0){
            // Shift by one for the header: adapter position 3 shows record 2.
            final int position=pos-1;
            final MyCollectHolder collectHolder=(MyCollectHolder)holder;
            //真实价格字符 加上特殊字符
            collectHolder.name.setTag(position);
            NumberUtils.setRMBShow(context,collectHolder.discountPrice);
            collectHolder.delShopIV.setVisibility(View.VISIBLE);
        final MyGoodsBrowseHistoryResDTO goodListResDTO= browseHistoryLists.get(position);
        if (!TextUtils.isEmpty(goodListResDTO.getName())){
            collectHolder.name.setText(goodListResDTO.getName());
        }else{
            collectHolder.name.setText("");
        }
        ImageLoader.load(context,collectHolder.image,goodListResDTO.getPic(),R.drawable.qgp_load_img_fail);
        //商品状态：0正常，1 下架
        String goodsStstus="";
        if (goodListResDTO.getStock() == 0){
            goodsStstus="已售完";
        }
        if (goodListResDTO.getState()==1){
            goodsStstus="已下架";
        }
        if (TextUtils.isEmpty(goodsStstus)){
            collectHolder.goodslist_message.setVisibility(View.GONE);
        }else{
            collectHolder.goodslist_message.setVisibility(View.VISIBLE);
            collectHolder.goodslist_message.setText(goodsStstus);
        }
        // The money symbol goes in front of the real price before setTextSize formats the whole
        // string.
        collectHolder.discountPrice.setText((NumberUtils.setTextSize(NumberUtils.getMoneySymbol()+ goodListResDTO.getRealPriceRemoveZero())));

        String price=goodListResDTO.getPriceRemoveZero();
            // The original price is shown struck through; an empty value hides the view.
            if (!TextUtils.isEmpty(price)){
                collectHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                collectHolder.price.setText(NumberUtils.getMoneySymbol()+price);
                collectHolder.price.setVisibility(View.VISIBLE);
            }else{
                collectHolder.price.setVisibility(View.GONE);
            }
            // The old listener is removed first, so restoring the recycled checkbox with
            // setChecked does not report a change for the record this view showed before.
            collectHolder.cb_qgp_yijie_borseHistory_select.setOnCheckedChangeListener(null);
            // The record's visibility value drives two views: when the checkbox is VISIBLE the
            // open-more button is GONE, and when it is GONE or INVISIBLE the button shows, so
            // selection mode swaps one for the other.
            collectHolder.cb_qgp_yijie_borseHistory_select.setVisibility(goodListResDTO.getVisibility());
            collectHolder.cb_qgp_yijie_borseHistory_select.setChecked(goodListResDTO.isIs_checked());
            collectHolder.cb_qgp_yijie_borseHistory_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The record is updated before the callback, so a later rebind shows the new
                    // checked state.
                    goodListResDTO.setIs_checked(isChecked);
                    if(commonClickListener!=null){
                        commonClickListener.CheckeGoodsId(position,isChecked);
                    }
                }
            });

            collectHolder.ll_qgp_yijie_borseHistory_more.setVisibility(goodListResDTO.getIs_openmore());
            collectHolder.rl_goodslist_openmore.setVisibility(goodListResDTO.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            collectHolder.rl_goodslist_openmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commonClickListener!=null){
                        commonClickListener.openmore(position);
                    }
                    // The opened state is stored in the record so it survives recycling; nothing
                    // in this adapter sets it back to hidden.
                    goodListResDTO.setIs_openmore(View.VISIBLE);
                    collectHolder.ll_qgp_yijie_borseHistory_more.setVisibility(View.VISIBLE);
                }
            });

            collectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonClickListener!=null){
                        commonClickListener.itemOnClick(position);
                    }
                }
            });

            collectHolder.ll_qgp_yijie_borseHistory_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonClickListener!=null){
                        commonClickListener.deleteOnClick(position);
                    }
                }
            });

            collectHolder.ll_qgp_yijie_borseHistory_addshopcart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonClickListener!=null){
                        commonClickListener.addShopCart(position);
                    }
                }
            });
            collectHolder.ll_qgp_yijie_borseHistory_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commonClickListener!=null){
                        commonClickListener.sharegoods(position);
                    }
                }
            });
        }

        // Set on every row type; returning false lets the event go on to click handling and
        // scrolling.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN && commonClickListener!=null){
                    commonClickListener.itemOnTouchDown();
                }
                return false;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return -1;
        }else if (browseHistoryLists.size()==0){
            return 1;
        }else{
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // With a header, an empty list gives 2 (header plus placeholder) and 5 records give 6;
        // without one, the count is just the list size.
        if (headview!=null){
            return browseHistoryLists.size()==0?2:browseHistoryLists.size()+1;
        }else{
            return browseHistoryLists.size();
        }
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

    class MyCollectHolder extends  RecyclerView.ViewHolder {
        public ImageView image, delShopIV;
        public TextView name;
        public TextView state;
        public TextView discountPrice;
        public TextView price;
        public View view;
        public TextView goodslist_message;
        public View rl_goodslist_openmore;
        public View ll_qgp_yijie_borseHistory_more;
        public LinearLayout ll_qgp_yijie_borseHistory_share;
        public LinearLayout ll_qgp_yijie_borseHistory_addshopcart;
        public LinearLayout ll_qgp_yijie_borseHistory_delete;
        public CheckBox cb_qgp_yijie_borseHistory_select;
        public MyCollectHolder(View convertView) {
            super(convertView);
            image =  convertView.findViewById(R.id.sdv_qgp_yijie_borseHistory_image);
            name =  convertView.findViewById(R.id.tv_qgp_yijie_borseHistory_title);
            discountPrice =  convertView.findViewById(R.id.tv_qgp_yijie_borseHistory_newprice);
            goodslist_message = convertView.findViewById(R.id.tv_qgp_yijie_borseHistory_message);
            rl_goodslist_openmore=convertView.findViewById(R.id.rl_qgp_yijie_borseHistory_openmore);
            delShopIV =  convertView.findViewById(R.id.iv_qgp_yijie_borseHistory_shoppingcart);
            // The fixed background and visibility are set once when the holder is made, not on
            // each bind.
            delShopIV.setBackgroundResource(R.drawable.qgp_mine_yijie_sangedian);
            delShopIV.setVisibility(View.VISIBLE);
            price =  convertView.findViewById(R.id.tv_qgp_yijie_borseHistory_oldprice);
            view =  convertView.findViewById(R.id.root);
            ll_qgp_yijie_borseHistory_more=convertView.findViewById(R.id.ll_qgp_yijie_borseHistory_more);
            ll_qgp_yijie_borseHistory_share=convertView.findViewById(R.id.ll_qgp_yijie_borseHistory_share);
            ll_qgp_yijie_borseHistory_addshopcart=convertView.findViewById(R.id.ll_qgp_yijie_borseHistory_addshopcart);
            ll_qgp_yijie_borseHistory_delete=convertView.findViewById(R.id.ll_qgp_yijie_borseHistory_delete);
            cb_qgp_yijie_borseHistory_select=convertView.findViewById(R.id.cb_qgp_yijie_borseHistory_select);
        }
    }
}
