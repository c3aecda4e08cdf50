/*
 * Lists set-meal packages in a pop-up. Each row shows a title of "套餐" plus the Chinese numeral of
 * its 1-based position, and a horizontal RecyclerView of that package's goods pictures with
 * duplicate commodity ids removed. The one OnClickListener given to the constructor is set on
 * every row view. It also fires on a single tap anywhere in a row's inner RecyclerView, with that
 * RecyclerView passed as the view. Each row holder builds its inner adapter once and refills it
 * when the row is reused.
 */
package com.jh.qgp.goodsuit.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.goodsuit.dto.SetMealItemsCDTO;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsSuitPopAdapter extends IBaseAdapter<GoodsSuitResDTO>{
    /**
     * Shared by every row and every inner list; it may be null, which the tap handler checks.
     */
    private  View.OnClickListener click;
    public GoodsSuitPopAdapter(Context mContext, List<GoodsSuitResDTO> mDataList,View.OnClickListener click) {
        super(mContext, mDataList);
        this.click = click;
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView)view.findViewById(R.id.goods_suit_name_tv);
        holder.content = (RecyclerView)view.findViewById(R.id.goods_suit_list_rv);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.content.setLayoutManager(linearLayout);
        holder.content.setItemAnimator(new DefaultItemAnimator());
        holder.content.addOnItemTouchListener(new RecyclerViewClickListener(mContext, holder.content));
        return holder;
    }

    @Override
    public void setView(BaseViewHolder holder, int posion, View cView, ViewGroup parent) {
        ViewHolder viewHolder = (ViewHolder)holder;
        GoodsSuitResDTO res  = (GoodsSuitResDTO) getItem(posion);
        if(res != null) {
            cView.setOnClickListener(click);
            // Numbering is 1-based: posion 0 produces "套餐" followed by toChinese("1").
            viewHolder.title.setText("套餐" + DataUtils.toChinese((posion + 1) + ""));
            // The first bind of a holder creates the inner adapter; later binds reuse it, swap in
            // the new package's items and call notifyDataSetChanged.
            GoodsSuitRecyclerAdapter adapter = (GoodsSuitRecyclerAdapter) viewHolder.content.getAdapter();
            if (adapter == null) {
                GoodsSuitRecyclerAdapter recyclerAdapter = new GoodsSuitRecyclerAdapter(mContext, res.getSetMealItemsCdtos());
                viewHolder.content.setAdapter(recyclerAdapter);
                // Putting the holder on the RecyclerView lets a click handler that receives the
                // RecyclerView from a tap reach this row's holder.
                viewHolder.content.setTag(viewHolder);
            } else {
                adapter.setDataList(res.getSetMealItemsCdtos());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View initAdaperView(LayoutInflater inflater, int page, ViewGroup p) {
        return inflater.inflate(R.layout.qgp_adapter_goodssuit_item_pop,null);
    }
    public class ViewHolder extends BaseViewHolder{
        TextView title;
        RecyclerView content;

    }
    public class MHiewHolder extends  RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout goodsAddRL;
        public MHiewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.qgp_goods_img);
            goodsAddRL = (RelativeLayout) view.findViewById(R.id.goods_add_rl);
        }
    }
    public class GoodsSuitRecyclerAdapter extends  RecyclerView.Adapter<MHiewHolder> {
        private Context mContext;
        private List<SetMealItemsCDTO> list;
        /**
         * The incoming list is not kept. Its entries are copied through dealSameCommodity into a
         * new list, so a null list throws NullPointerException in the loop.
         */
        public GoodsSuitRecyclerAdapter(Context noticeFragment, List<SetMealItemsCDTO> list) {
            mContext = noticeFragment;
            this.list = new ArrayList<>();
            dealSameCommodity(list);
        }

        /**
         * 去除相同的商品
         * @param list
         */
        private void dealSameCommodity(List<SetMealItemsCDTO> list){
            // Keeps the first item for each commodity id, in the original order. Ids A, B, A, C
            // become A, B, C. contains scans the list, so the cost grows with the square of the
            // size.
            List<String> tempset = new ArrayList<>();
            for(SetMealItemsCDTO dto : list){
                if(!tempset.contains(dto.getCommodityId())){
                    tempset.add(dto.getCommodityId());
                    this.list.add(dto);
                }
            }
        }

        /**
         * Clears and refills the list in place; the caller must notify afterwards, as setView
         * does.
         */
        public void setDataList(List<SetMealItemsCDTO> list) {
            this.list.clear();
            dealSameCommodity(list);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public MHiewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(viewGroup.getContext(), R.layout.qgp_goods_suit_recyclerview_item, null);
            MHiewHolder mViewHolder = new MHiewHolder(view);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(MHiewHolder view, int position) {
            SetMealItemsCDTO disPlayDTO = list.get(position);
            // The picture is set only when the item, its commodity and its picture are all
            // present; otherwise the image view is left untouched.
            if(disPlayDTO != null && disPlayDTO.getCommodityDto() != null && disPlayDTO.getCommodityDto().getPic() != null){
                Uri uri = Uri.parse(disPlayDTO.getCommodityDto().getPic());
                view.image.setImageURI(uri);
            }
            // goodsAddRL is shown after every item except the last. With 3 items it shows on
            // positions 0 and 1.
            if(position == getItemCount()-1){
                view.goodsAddRL.setVisibility(View.GONE);
            }else{
                view.goodsAddRL.setVisibility(View.VISIBLE);
            }
        }

    }

    public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

        private RecyclerView recyclerV;
        private GestureDetector mGestureDetector;

        public RecyclerViewClickListener(Context context, RecyclerView view2) {
            recyclerV = view2;
            // The detector is used only to recognise single taps; every other gesture keeps the
            // default handling.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if(click != null){
                        click.onClick(recyclerV);
                    }
                    // Returning false makes onInterceptTouchEvent return false for the tap, so the
                    // RecyclerView does not claim the gesture. It still scrolls, and its children
                    // still receive touches.
                    return false;
                }

            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every touch passes through the detector. The inner list claims a gesture only when
            // the detector returns true, and the shown tap handler always returns false.
            return mGestureDetector.onTouchEvent(e);

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
