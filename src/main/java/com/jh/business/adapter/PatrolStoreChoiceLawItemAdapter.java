/*
 * Shows the selectable types of one group and handles taps on them. Each tap reaches
 * changeClickUi, which flips check flags on the entry objects. It then either redraws two items
 * itself or asks the parent, through the listener, to rebind the whole group. The parent position
 * and the listener are fixed at construction.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.business.interfaces.IPatrolChildChangeListener;
import com.jh.business.model.ReturnLawStoreType;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLawItemAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLawItemAdapter.ViewHolder> {

    private List<ReturnLawStoreType> otherList = new ArrayList<ReturnLawStoreType>();

    private int parentPosition=0;

    private Context context = null;

    private IPatrolChildChangeListener changeListener;

    public PatrolStoreChoiceLawItemAdapter(Context mcontext,int parentPosition,IPatrolChildChangeListener changeListener) {
        this.context = mcontext;
        this.parentPosition=parentPosition;
        this.changeListener=changeListener;
    }

    /**
     * Copies references into this adapter's own list, so flags set here also change the caller's
     * entry objects.
     */
    public void setData(List<ReturnLawStoreType> mOtherList) {
        if(otherList!=null){
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.fragment_patrolnew_store_choice_law_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReturnLawStoreType result = otherList.get(position);
        holder.choice_item.setText(result.getName());
        if(result.isCheck()){
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.patrol_color_70AB29));
            holder.choice_item.setBackgroundResource(R.drawable.patrol_border_white_8abb4f);
        }else{
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.patrol_color_454545));
            holder.choice_item.setBackgroundResource(R.drawable.patrol_border_bdbdbd);
        }
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private synchronized void  changeClickUi(int position){
        // Rejects -1, which getAdapterPosition returns when the holder has no position, and any
        // stale index past the end.
        if(position<0 || position>otherList.size()-1){
            return;
        }
        ReturnLawStoreType result = otherList.get(position);
        // Read before any flag is cleared, so the toggle is based on the state the user saw.
        boolean isSelect = result.isCheck();
        // An entry with an empty id clears every flag and then takes the opposite of its old
        // state, so tapping it while checked leaves the whole group unchecked; the parent then
        // rebinds the group, and changeListener must not be null.
        if(TextUtils.isEmpty(result.getId())){
           for(ReturnLawStoreType item:otherList){
               item.setCheck(false);
           }
            result.setCheck(!isSelect);
            changeListener.notifyChildChangeListener(parentPosition);
        }else{
            // Any other entry clears index 0 and toggles itself, leaving the rest unchanged. For
            // example, with entries [X with an empty id and checked, B, C], tapping C unchecks X,
            // checks C and redraws positions 2 and 0.
            otherList.get(0).setCheck(false);
            result.setCheck(!isSelect);
            notifyItemChanged(position);
            notifyItemChanged(0);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView choice_item;
        public ViewHolder(final View itemView) {
            super(itemView);
            choice_item = (TextView) itemView.findViewById(R.id.choice_item);
            choice_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            changeClickUi(position);

        }
    }
}
