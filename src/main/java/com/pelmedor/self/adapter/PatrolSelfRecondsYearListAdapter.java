/*
 * Feeds a ListView with inspection record rows, each showing the inspection time, the inspector
 * and a pass or fail badge. setData replaces the rows and addData appends to them, and both ask
 * the list to redraw. setListData swaps in the caller's list object itself and does not ask for a
 * redraw. getView reuses recycled rows through a holder kept in the view's tag, and updateUi
 * writes one record's fields into that holder.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.model.CheckRecondItem;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfRecondsYearListAdapter extends BaseAdapter {

    /**
     * Backing list for every position the ListView asks about; getCount, getItem and getView all
     * read it.
     */
    private List<CheckRecondItem> otherList = new ArrayList<CheckRecondItem>();
    private Context context = null;

    public PatrolSelfRecondsYearListAdapter(Context mcontext){
        this.context = mcontext;
    }
    /**
     * Copies the entries, so the adapter does not share the caller's list; an empty argument
     * leaves no rows.
     */
    public void setData(List<CheckRecondItem> motherList){
        otherList.clear();
        otherList.addAll(motherList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows: with 10 rows, adding 5 gives 15, and the new records sit at
     * positions 10 to 14.
     */
    public void addData(List<CheckRecondItem> motherList){
        otherList.addAll(motherList);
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

    /**
     * Holds the caller's list directly, so later changes to it show through; this call does not
     * notify the ListView.
     */
    public void setListData(List<CheckRecondItem>  motherList){
        this.otherList = motherList;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VoucherOtherViewHolder mHolder = null;
        // A new row is inflated and its views found once; the holder goes in the tag so recycled
        // rows skip these lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_self_yearrecords_list_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_recond_topline = (TextView) convertView.findViewById(R.id.patrol_item_line_top);
            mHolder.self_time = (TextView) convertView.findViewById(R.id.self_time);
            mHolder.self_job = (TextView) convertView.findViewById(R.id.self_job);
            mHolder.self_name = (TextView) convertView.findViewById(R.id.self_name);
            mHolder.self_status = (TextView) convertView.findViewById(R.id.self_status);
            mHolder.patrol_recond_item_layout = (LinearLayout) convertView.findViewById(R.id.patrol_recond_item_layout);
            convertView.setTag(mHolder);
        } else {
            mHolder = (PatrolSelfRecondsYearListAdapter.VoucherOtherViewHolder) convertView.getTag();
        }
        // The holder may come from a recycled row, so updateUi must overwrite every field it
        // shows.
        CheckRecondItem check = otherList.get(position);
        updateUi(mHolder,check);
        return convertView;
    }




    /**
     * Fills only time, inspector and status; the job, top line and item layout views keep what the
     * row layout gives them.
     */
    private void updateUi(VoucherOtherViewHolder mHolder ,CheckRecondItem  reconds) {

        mHolder.self_time.setText(reconds.getComInspectTime());
        mHolder.self_name.setText(reconds.getComInspectPerson());//检查人
        boolean status = reconds.isComInspectResultCode();//0 不合格， 1 合格
        // A false result code shows 不合格 on an orange border, true shows 合格 on a green one; each
        // branch sets both text and background so a recycled row never keeps the previous record's
        // badge.
        if(!status){
            mHolder.self_status.setText("不合格");
            mHolder.self_status.setBackgroundResource(R.drawable.patrol_self_border_orange_2);
        }else{
            mHolder.self_status.setText("合格");
            mHolder.self_status.setBackgroundResource(R.drawable.patrol_self_border_green_2);
        }
    }






    public class VoucherOtherViewHolder {
        TextView patrol_recond_topline;
        TextView self_time ;//time 时间
        TextView self_job ;
        TextView self_name ;
        TextView self_status ;//合格状态
        LinearLayout patrol_recond_item_layout;//整个item 布局

    }

}
