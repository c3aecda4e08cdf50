/*
 * Binds OptionClass entries to ListView rows that show a classification name, a completion label
 * and a marker circle. getView inflates a row only when no recycled view is offered, stores the
 * looked-up child views in a holder kept as the row's tag, and hands the holder and entry to
 * updateUi. changeList swaps in the caller's list by reference and notifies the view.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.model.OptionClass;

import java.util.List;

public class PatrolCheckOptionListAdapter extends BaseAdapter{
    private List<OptionClass> otherList = null;
    private Context context = null;

    public PatrolCheckOptionListAdapter(List<OptionClass> motherList, Context mcontext){
        otherList = motherList;
        context = mcontext;
    }
    public void changeList(List<OptionClass> mList){
        otherList = mList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return otherList.size();
    }

    @Override
    public Object getItem(int position) {
        return otherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_check_option_list_item, null);
            mHolder = new VoucherOtherViewHolder();

            mHolder.option_text = (TextView) convertView.findViewById(R.id.option_text);
            mHolder.option_status = (TextView) convertView.findViewById(R.id.option_status);

            mHolder.option_circle = convertView.findViewById(R.id.option_circle);

            // The tag holds the holder so a recycled row skips findViewById; the cast on reuse
            // holds because every row this adapter gets back was inflated here.
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder)convertView.getTag();
        }
        
        updateUi(mHolder, otherList.get(position));
        
        return convertView;
    }
    
    private void updateUi(VoucherOtherViewHolder mHolder, OptionClass check){
        mHolder.option_text.setText(check.getClassificationName());
        // Both branches set the label and the circle, since a recycled row still carries the
        // previous entry's state: completed rows read "已完成" with the circle gone, others read
        // "未完成" with it visible.
        if (check.isIsCompleted()){
            mHolder.option_status.setText("已完成");
            mHolder.option_circle.setVisibility(View.GONE);
        }else{
            mHolder.option_status.setText("未完成");
            mHolder.option_circle.setVisibility(View.VISIBLE);
        }
    }
    
     public class VoucherOtherViewHolder{

        TextView option_text;
        TextView option_status;

        View option_circle;
     }
}
