/*
 * Renders one line's sub-options as a single-choice list in which the checked entry is drawn in
 * green. setData replaces the list, onBindViewHolder styles each entry from its check flag, and a
 * tap runs ViewHolder.onClick, then changeClickUi, which checks only the tapped entry and redraws.
 * The flags are set on the shared model objects, so the owning line adapter sees the same choice,
 * and its reset overwrites it when another line is selected.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.net.returnDto.ReturnStoreTypeDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLineItemAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLineItemAdapter.ViewHolder>{

    /**
     * Holds references to the caller's option objects, so setCheck calls here change those objects
     * in place.
     */
    private List<ReturnStoreTypeDto.ReturnStoreType> otherList = new ArrayList<>();
    private Context context = null;

    public PatrolStoreChoiceLineItemAdapter(Context mcontext){
        context = mcontext;
    }

    /**
     * Called by the line adapter on each bind. A null list makes addAll throw; an empty list shows
     * no entries.
     */
    public void setData(List<ReturnStoreTypeDto.ReturnStoreType> mOtherList) {

        if (otherList != null){
            otherList.clear();
        }

        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrolnew_store_choice_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ReturnStoreTypeDto.ReturnStoreType result = otherList.get(position);

        holder.patrol_choice_text.setText(result.getName());
        // The right icon is hidden in both branches, so only the text colour and background show
        // the selection.
        if (result.isCheck()){

            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_green_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_green_light);
            holder.patrol_choice_right.setVisibility(View.GONE);

        } else {

            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_grey_mod_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_grey_e);
            holder.patrol_choice_right.setVisibility(View.GONE);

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


    /**
     * Example: four entries, tap on position 2 sets entries 0, 1 and 3 false and entry 2 true.
     * With NO_POSITION (-1), every entry ends unchecked.
     */
    private void changeClickUi(int position){

        for (int i=0; i < otherList.size(); i++){
            if ( i == position){
                otherList.get(i).setCheck(true);
            } else {
                otherList.get(i).setCheck(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Inner class so that a tap can call the enclosing adapter's changeClickUi.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout patrol_choice_item;
        public ImageView patrol_choice_left;
        public ImageView patrol_choice_right;
        public TextView patrol_choice_text;

        public ViewHolder(View itemView) {
            super(itemView);
            patrol_choice_item = itemView.findViewById(R.id.patrol_choice_item);
            patrol_choice_left=itemView.findViewById(R.id.patrol_choice_left);
            patrol_choice_right=itemView.findViewById(R.id.patrol_choice_right);
            patrol_choice_text=itemView.findViewById(R.id.patrol_choice_text);
            // The whole entry container takes the tap, not just its text.
            patrol_choice_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int position = getAdapterPosition();
            changeClickUi(position);

        }

    }


}
