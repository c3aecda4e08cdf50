/*
 * Shows a set of location choices in which tapping one makes it the only selected entry. setData
 * loads the entries together with a display flag. onBindViewHolder styles each row from the
 * entry's check flag and, when the flag is not 1, picks a left icon by matching the entry's name
 * against two fixed strings. Clicks pass from the ViewHolder to changeClickUi, which rewrites the
 * check flags on the entries and redraws every row.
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

import com.jh.business.net.returnDto.ReturnLocationDto.ReturnLocation;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceAdapter extends RecyclerView.Adapter<PatrolStoreChoiceAdapter.ViewHolder> {

    private List<ReturnLocation> otherList = new ArrayList<ReturnLocation>();

    /**
     * A value of 1 hides the left icon on every row; any other value turns on the name-based icon.
     */
    private int flag=1;

    private Context context = null;

    public PatrolStoreChoiceAdapter(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * The flag is stored before the redraw so every row binds with the new value; mOtherList must
     * not be null, since addAll on null throws.
     */
    public void setData(List<ReturnLocation> mOtherList,int mflag) {
        flag=mflag;
        if(otherList!=null){
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.fragment_patrolnew_store_choice_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReturnLocation result = otherList.get(position);
        holder.patrol_choice_text.setText(result.getName());
        // The check flag is the only selection state, and it lives on the entry objects, so it
        // survives rebinding and recycling.
        if(result.isCheck){
            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_green_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_green_light);
            holder.patrol_choice_right.setVisibility(View.VISIBLE);
        }else{
            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.patrol_grey_mod_color));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.patrol_border_grey_e);
            holder.patrol_choice_right.setVisibility(View.GONE);
        }
        if(flag==1){
            holder.patrol_choice_left.setVisibility(View.GONE);
        }else{
            holder.patrol_choice_left.setVisibility(View.VISIBLE);
            // getName() must not return null here; a name that matches neither string leaves the
            // left icon hidden.
            if(result.getName().equals("未检查")){
                holder.patrol_choice_left.setImageResource(R.drawable.patrol_weijiancha);
            }else if(result.getName().equals("已检查")){
                holder.patrol_choice_left.setImageResource(R.drawable.patrol_yijiancha);
            }else{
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
     * Sets the flag on the tapped index only, clears it on every other entry, then redraws all
     * rows. If the position is -1, which getAdapterPosition returns when the holder has no
     * position, no index matches and every entry ends up unchecked.
     */
    private void  changeClickUi(int position){
        for(int i=0;i<otherList.size();i++){
            if(i==position){
                otherList.get(i).setCheck(true);
            }else{
                otherList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout patrol_choice_item;
        public ImageView patrol_choice_left,patrol_choice_right;
        public TextView patrol_choice_text;
        public ViewHolder(final View itemView) {
            super(itemView);
            patrol_choice_item = (LinearLayout) itemView.findViewById(R.id.patrol_choice_item);
            patrol_choice_left = (ImageView) itemView.findViewById(R.id.patrol_choice_left);
            patrol_choice_right = (ImageView) itemView.findViewById(R.id.patrol_choice_right);
            patrol_choice_text = (TextView) itemView.findViewById(R.id.patrol_choice_text);
            // The listener is attached once, when the holder is created, and the position is read
            // at click time, so a recycled holder reports the row it shows now.
            patrol_choice_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            changeClickUi(position);

        }
    }
}
