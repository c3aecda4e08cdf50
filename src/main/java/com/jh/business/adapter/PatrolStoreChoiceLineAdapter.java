/*
 * Shows a list of selectable lines, and a selected line expands into a two-column grid of its
 * sub-options. setData copies the given lines into the adapter's own list. onBindViewHolder styles
 * each row from its check flag and gives the nested RecyclerView a new
 * PatrolStoreChoiceLineItemAdapter. A tap goes from ViewHolder.onClick to changeClickUi, which
 * checks only the tapped line, resets every line's sub-items and redraws the whole list. Check
 * flags live on the model objects, so any holder of the same objects sees the same selection.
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

import com.jh.business.model.PatrolStoreOperation;
import com.jh.business.net.returnDto.ReturnStoreTypeDto;
import com.jh.patrol.util.FullyGridLayoutManager;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLineAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLineAdapter.ViewHolder>{

    /**
     * The adapter's own list, created here and never reassigned, so setData replaces its contents
     * rather than the list itself.
     */
    private List<PatrolStoreOperation> otherList = new ArrayList<>();
    private Context context = null;

    public PatrolStoreChoiceLineAdapter(Context mcontext){
        context = mcontext;
    }

    /**
     * addAll copies element references, so later changes to the caller's list are not seen here,
     * but the elements themselves are shared. A null argument makes addAll throw.
     */
    public void setData(List<PatrolStoreOperation> mOtherList) {

        if (otherList != null){
            otherList.clear();
        }

        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrolnew_store_choice_line_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        PatrolStoreOperation result = otherList.get(position);

        holder.patrol_choice_text.setText(result.getName());
        // A checked line shows the selected icon and the nested grid; an unchecked line shows the
        // other icon and hides the grid with GONE, so the grid takes no space.
        if (result.isCheck()){

            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_green_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_green_light);
            holder.patrol_choice_right.setVisibility(View.VISIBLE);
            holder.patrol_choice_right.setImageResource(R.drawable.patrol_xuanzhong);
            holder.item_recycleview_layout.setVisibility(View.VISIBLE);

        } else {

            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_grey_mod_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_grey_e);
            holder.patrol_choice_right.setVisibility(View.VISIBLE);
            holder.patrol_choice_right.setImageResource(R.drawable.patrol_xiala);
            holder.item_recycleview_layout.setVisibility(View.GONE);

        }

        // A new inner adapter is built on every bind, so the nested selection lives only in the
        // operation objects' check flags, and the reset done by changeClickUi appears on the next
        // redraw.
        PatrolStoreChoiceLineItemAdapter itemAdapter = new PatrolStoreChoiceLineItemAdapter(context);
        holder.item_recycleview.setAdapter(itemAdapter);
        itemAdapter.setData(result.getOperations());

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
     * Example: three lines, tap on position 1 gives rows 0 and 2 unchecked and row 1 checked, and
     * each row's sub-item 0 checked. If the position is RecyclerView.NO_POSITION (-1), no index
     * matches and every line ends unchecked.
     */
    private synchronized void changeClickUi(int position){

        for (int i=0; i < otherList.size(); i++){
            if ( i == position){
                otherList.get(i).setCheck(true);
            } else {
                otherList.get(i).setCheck(false);

            }

            // reset each line's sub-items so only the first one is selected
            List<ReturnStoreTypeDto.ReturnStoreType> typelist = otherList.get(i).getOperations();
            // getOperations() must not return null here, or the loop throws for that line.
            for (ReturnStoreTypeDto.ReturnStoreType type: typelist){
                type.setCheck(false);
            }
            if (!typelist.isEmpty()){
                typelist.get(0).setCheck(true);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Inner, non-static class so that it can reach the outer context and changeClickUi.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout patrol_choice_item;
        public LinearLayout item_recycleview_layout;
        public ImageView patrol_choice_left;
        public ImageView patrol_choice_right;
        public TextView patrol_choice_text;
        public RecyclerView item_recycleview;

        public ViewHolder(View itemView) {
            super(itemView);

            patrol_choice_item = itemView.findViewById(R.id.patrol_choice_item);
            item_recycleview_layout=itemView.findViewById(R.id.item_recycleview_layout);
            patrol_choice_left=itemView.findViewById(R.id.patrol_choice_left);
            patrol_choice_right=itemView.findViewById(R.id.patrol_choice_right);
            patrol_choice_text=itemView.findViewById(R.id.patrol_choice_text);
            item_recycleview=itemView.findViewById(R.id.item_recycleview);

            // Only the line's outer container listens for taps; taps on the nested grid's entries
            // are handled by the inner adapter.
            patrol_choice_item.setOnClickListener(this);

            // Two columns per row. With nested scrolling off, scroll gestures go to the outer list
            // instead of the inner grid.
            RecyclerView.LayoutManager layoutManager = new FullyGridLayoutManager(context,2);
            item_recycleview.setNestedScrollingEnabled(false);
            item_recycleview.setLayoutManager(layoutManager);
            item_recycleview.setHasFixedSize(true);

        }

        @Override
        public void onClick(View v) {

            // The position is read at tap time rather than captured at bind, so it stays correct
            // after the list changes.
            int position = getAdapterPosition();
            changeClickUi(position);

        }

    }


}
