/*
 * Single-choice list of location options, where the chosen entry is drawn in green with its right
 * icon shown. setData takes the options and a display mode. Mode 1 hides the left icon. Any other
 * mode shows a status icon for two specific names and hides it for the rest. A tap goes from
 * ViewHolder.onClick to changeClickUi, which checks only the tapped entry and redraws the list.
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

import com.jh.business.net.returnDto.ReturnLocationDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreLawItemAdapter extends RecyclerView.Adapter<PatrolStoreLawItemAdapter.ViewHolder>{

    /**
     * References to the caller's option objects, so check changes made here are visible to the
     * caller.
     */
    private List<ReturnLocationDto.ReturnLocation> otherList = new ArrayList<>();
    private Context context = null;
    /**
     * Display mode; 1 (the default) hides every left icon.
     */
    private int flag = 1;

    public PatrolStoreLawItemAdapter(Context mcontext){
        context = mcontext;
    }

    /**
     * The mode is stored before notifyDataSetChanged, so the redraw already uses the new mode.
     */
    public void setData(List<ReturnLocationDto.ReturnLocation> mOtherList, int mflag) {

        flag = mflag;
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

        ReturnLocationDto.ReturnLocation result = otherList.get(position);

        holder.patrol_choice_text.setText(result.getName());
        // Reads the isCheck field directly; changeClickUi writes it through setCheck.
        if (result.isCheck){
            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_green_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_green_light);
            holder.patrol_choice_right.setVisibility(View.VISIBLE);
        } else {
            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_grey_mod_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_grey_e);
            holder.patrol_choice_right.setVisibility(View.GONE);
        }

        // Example: with mflag 1 no left icon appears; with mflag 2 an entry named "未检查" gets one
        // icon, "已检查" gets another, and any other name gets none.
        if (flag == 1){
            holder.patrol_choice_left.setVisibility(View.GONE);
        } else {
            holder.patrol_choice_left.setVisibility(View.VISIBLE);

            // In this branch getName() must not be null, or equals throws.
            if (result.getName().equals("未检查")){
                holder.patrol_choice_left.setImageResource(R.drawable.patrol_weijiancha);

            } else if (result.getName().equals("已检查")){
                holder.patrol_choice_left.setImageResource(R.drawable.patrol_yijiancha);
            } else {
                holder.patrol_choice_left.setVisibility(View.GONE);
            }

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
     * Example: three options, tap on position 0 leaves only option 0 checked. With NO_POSITION
     * (-1), all options end unchecked.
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
            patrol_choice_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Read at tap time so the position reflects the current list.
            int position = getAdapterPosition();
            changeClickUi(position);

        }

    }


}
