/*
 * Shows goods tags as selectable text items in a RecyclerView. The adapter copies the given list
 * into its own ArrayList, so addAll and removeAll change only that copy and send ranged change
 * notifications. Every holder's TextView shares one click listener, which finds its item through
 * the holder stored in the view's tag, toggles the DTO's selected flag and the view state, and
 * then reports the DTO to the callback.
 */
package com.jh.goodslisttemplate.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.goodslisttemplate.common.interfaces.ISelectCallback;
import com.jh.goodslisttemplate.dto.GoodsTagDTO;
import com.jh.qgp.utils.DataUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagAdapter extends Adapter<ViewHolder> {

    private Context mContext;
    private List<GoodsTagDTO> mDataSet;
    private String homeAppid;
    private ISelectCallback callback;
    public GoodsTagAdapter(Context context, List<GoodsTagDTO> dataSet, String homeAppid,ISelectCallback callback) {
        this.mContext = context;
        this.homeAppid = homeAppid;
        // The caller's list is copied, so later inserts and removals here do not touch it; the DTO
        // objects themselves are shared.
        this.mDataSet = new ArrayList<>();
        mDataSet.addAll(dataSet);
        this.callback=callback;
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int position) {
        MHiewHolder mHviewHoler = (MHiewHolder) mViewHolder;
        GoodsTagDTO goodsTagDTO = mDataSet.get(position);
        mHviewHoler.goodsTag.setText(goodsTagDTO.getGoodsTag());
        // Both branches set the state explicitly because holders are recycled and would otherwise
        // keep a previous item's selection.
        if (goodsTagDTO.isSelected()) {
            mHviewHoler.goodsTag.setSelected(true);
        }else{
            mHviewHoler.goodsTag.setSelected(false);
        }
        // The holder is stored on the view so the shared click listener can find its item's current
        // position; it is refreshed on every bind.
        mHviewHoler.goodsTag.setTag(mHviewHoler);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.goods_tag_item, null);
        MHiewHolder holder = new MHiewHolder(view);
        return holder;
    }

    public class MHiewHolder extends ViewHolder {
        public TextView goodsTag;

        public MHiewHolder(View view) {
            super(view);
            goodsTag = (TextView) view.findViewById(R.id.goods_tag_tv);
            // The listener field is initialized when the adapter is constructed, before any holder
            // exists, so it is never null here.
            goodsTag.setOnClickListener(onClickListener);
        }
    }

    private OnClickListener onClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
        	// getAdapterPosition reflects inserts and removals made since the bind; NO_POSITION
        	// means the item is gone or not yet laid out, so the click is dropped.
        	int position=((ViewHolder) v.getTag()).getAdapterPosition();
        	if(position==RecyclerView.NO_POSITION){
        		return;
        	}
            GoodsTagDTO goodsTagDTO=mDataSet.get(position);
            boolean selected=!goodsTagDTO.isSelected();
            goodsTagDTO.setSelected(selected);
            v.setSelected(selected);
            if(callback!=null){
                callback.goodsTagSelectedChanged(goodsTagDTO);
        	}
        }
    };

    /**
     * pos must lie within 0..size. For example, with three items, addAll(two, 1) places the new
     * items at 1 and 2 and shifts the old ones to 3 and 4. Lists DataUtils reports as empty are
     * skipped.
     */
    public void addAll(List<? extends GoodsTagDTO> dataSet, int pos){
        if(!DataUtils.isListEmpty(dataSet)){
            mDataSet.addAll(pos,dataSet);
            notifyItemRangeInserted(pos,dataSet.size());
        }
    }

    /**
     * Each removal at pos shifts the next item into pos. For example, removeAll(1, 2) on [a,b,c,d]
     * removes b and then c, leaving [a,d]. An out-of-range removal throws before any notification
     * is sent.
     */
    public void removeAll(int pos, int count){
        for(int i=0;i<count;i++){
            mDataSet.remove(pos);
        }
        notifyItemRangeRemoved(pos, count);
    }
}
