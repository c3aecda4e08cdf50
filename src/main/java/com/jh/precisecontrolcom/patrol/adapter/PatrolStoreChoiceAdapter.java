/*
 * Shows locations as a single-select list. Tapping a row checks it and unchecks every other row,
 * then redraws all rows. The check state is stored in isCheck on the ReturnLocation objects;
 * setData copies the references into the adapter's list, so the caller's objects see the same
 * flags. The flag passed to setData sets the display mode: 1 hides the left status icon, and any
 * other value shows it for two fixed labels.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnLocationDto;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceAdapter extends RecyclerView.Adapter<PatrolStoreChoiceAdapter.ViewHolder> {

    private List<ReturnLocationDto.ReturnLocation> otherList = new ArrayList<>();
    private Context context = null;
    /**
     * Defaults to 1, so the left icon stays hidden until setData passes another mode.
     */
    private int flag = 1;

    public PatrolStoreChoiceAdapter(Context mcontext) {
        context = mcontext;
    }

    public void setData(List<ReturnLocationDto.ReturnLocation> mOtherList,int mflag) {
        // The mode is stored before the redraw, so the rebind uses the new mode.
        flag = mflag;
        if (otherList != null) {
            otherList.clear();
        }
        // Copies references, not the objects, so setCheck calls in changeClickUi change the
        // caller's objects too.
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_check_store_choice_item, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReturnLocationDto.ReturnLocation result = otherList.get(position);
        holder.patrol_choice_text.setText(result.getName());
        // Each branch sets the colour, background and right-icon visibility together, so recycled
        // rows stay consistent.
        if (result.isCheck) {
            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.self_inspect_0FAF1C));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.border_patrol_check_green_light);
            holder.patrol_choice_right.setVisibility(View.VISIBLE);
        } else {
            holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.self_inspect_666666));
            holder.patrol_choice_item.setBackgroundResource(R.drawable.border_patrol_check_grey_e);
            holder.patrol_choice_right.setVisibility(View.GONE);
        }

        if (flag == 1) {
            holder.patrol_choice_left.setVisibility(View.GONE);
        }else{
            // Worked example: with flag 2, a row named with either of the two fixed labels shows
            // that label's icon, and any other name hides the left icon.
            holder.patrol_choice_left.setVisibility(View.VISIBLE);
            if(result.getName().equals("未检查")){
                holder.patrol_choice_left.setImageResource(R.drawable.icon_patrol_check_weijiancha);
            }else if(result.getName().equals("已检查")){
                holder.patrol_choice_left.setImageResource(R.drawable.icon_patrol_check_yijiancha);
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


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout patrol_choice_item;
        public ImageView patrol_choice_left,patrol_choice_right;
        public TextView patrol_choice_text;

        public ViewHolder(View itemView) {
            super(itemView);
            patrol_choice_item = (LinearLayout) itemView.findViewById(R.id.patrol_choice_item);
            patrol_choice_left = (ImageView) itemView.findViewById(R.id.patrol_choice_left);
            patrol_choice_right = (ImageView) itemView.findViewById(R.id.patrol_choice_right);
            patrol_choice_text = (TextView) itemView.findViewById(R.id.patrol_choice_text);
            patrol_choice_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If the holder is no longer bound, getAdapterPosition returns NO_POSITION (-1), so no
            // index matches and changeClickUi unchecks every row.
            int position = getAdapterPosition();
            changeClickUi(position);
        }
    }

    /**
     * Worked example: with 3 items, tapping index 1 gives [false, true, false]. Tapping a row that
     * is already checked keeps it checked instead of toggling it.
     */
    private void changeClickUi(int position){
        for(int i = 0 ;i<otherList.size();i++){
            if(i == position){
                otherList.get(i).setCheck(true);
            }else{
                otherList.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

}
