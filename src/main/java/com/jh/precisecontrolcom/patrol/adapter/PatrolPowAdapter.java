/*
 * Backs a ListView-style popup of plain strings, where each row is one text cell. The row
 * background depends on where the row sits: first, last or in between. The adapter holds the
 * caller's list by reference, so changes to that list show on the next redraw. changeList only
 * swaps the reference, so the caller must trigger the refresh.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;

import java.util.List;

public class PatrolPowAdapter extends BaseAdapter {

    private List<String> otherList = null;
    private Context context = null;
    private int flag = 1;
    /**
     * Only compared with 0: any nonzero value gives the text the fixed blue from getView, and the
     * number itself is never used as a colour.
     */
    private int mColor = 0;

    public PatrolPowAdapter(List<String> motherList, Context mcontext, int mflag) {
        otherList = motherList;
        context = mcontext;
        flag = mflag;
    }
    public PatrolPowAdapter(List<String> motherList, Context mcontext, int mflag,int color) {
        otherList = motherList;
        context = mcontext;
        flag = mflag;
        mColor = color;
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the caller must do
     * that before the list shows the new rows.
     */
    public void changeList(List<String> mList){
        otherList = mList;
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
        VoucherOtherViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patrol_new_check_result_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_result_item_text = (TextView) convertView.findViewById(R.id.patrol_result_item_text);
            // The text colour is set only when a row is first inflated. Because mColor is fixed
            // for the adapter's lifetime, recycled rows already carry the right colour.
            if(mColor != 0){
                mHolder.patrol_result_item_text.setTextColor(Color.parseColor("#007AFF"));
            }
            convertView.setTag(mHolder);

        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }
        updateUi0(mHolder, otherList.get(position));
        // Worked example with 3 items: position 0 gets the top background, 2 gets the bottom and 1
        // gets the middle. With a single item, position 0 gets the top background because the
        // first branch is checked first.
        if(position == 0){
            mHolder.patrol_result_item_text.setBackgroundResource(R.drawable.popu_item_top);
        }else if(position == getCount()-1){
            mHolder.patrol_result_item_text.setBackgroundResource(R.drawable.popu_item_bottom);
        }else{
            mHolder.patrol_result_item_text.setBackgroundResource(R.drawable.popu_item_midddle);
        }
        return convertView;
    }

    private void updateUi0(VoucherOtherViewHolder mHolder, String check) {
        mHolder.patrol_result_item_text.setText(check);
    }

    public class VoucherOtherViewHolder{
        TextView patrol_result_item_text;
    }

}
