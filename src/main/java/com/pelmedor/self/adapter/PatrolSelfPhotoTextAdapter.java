/*
 * Shows a list of OptionGuide entries in a RecyclerView as single text rows, drawing checked
 * entries in one color and unchecked entries in a grey color. A caller passes a list to setData,
 * which copies the entries into the adapter's own list and redraws every row. Each row is inflated
 * from one layout, and onBindViewHolder fills it by position from that list.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.model.OptionGuide;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfPhotoTextAdapter extends RecyclerView.Adapter<PatrolSelfPhotoTextAdapter.ViewHolder> {

    /**
     * The adapter keeps its own list; setData copies entries into it, so later changes to the
     * caller's list show only after setData runs again.
     */
    private List<OptionGuide> otherList = new ArrayList<OptionGuide>();
    private Context context = null;

    public PatrolSelfPhotoTextAdapter(Context mcontext){
        this.context = mcontext;
    }
    /**
     * Clears and then adds, so an empty argument empties the view; a null argument would make
     * addAll throw.
     */
    public void setData(List<OptionGuide> mOtherList){
        if (otherList !=null)otherList.clear();
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_check_option_photo_textrecycle_one, parent,
                false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //绑定数据
        OptionGuide result  = (OptionGuide) otherList.get(position);

        holder.check_photo_text.setText(result.getText());
        // Both branches set a color because rows are recycled; a reused row would otherwise keep
        // the color of the entry it showed before.
        if(result.isChecked()){
            holder.check_photo_text.setTextColor(context.getResources().getColor(R.color.patrol_self_FFFFFF));
        }else{
            holder.check_photo_text.setTextColor(context.getResources().getColor(R.color.patrol_self_grey_low_color));
        }

    }

    @Override
    public int getItemCount() {
       if (otherList != null && otherList.size() >0){
           return otherList.size();
       }else{
           return 0;
       }
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView check_photo_text;
        public ViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding does not search the view tree
            // again.
            check_photo_text = (TextView) itemView.findViewById(R.id.check_photo_text);
            //为ItemView添加点击事件
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int id_value = getAdapterPosition();
        }
    }
}
