/*
 * Feeds a ListView with one row per CorrectiveInspectionList, showing its inspect option text
 * after a "· " prefix. Rows are recycled through a holder kept in each view's tag.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.net.returnDto.CorrectiveInspectionList;

import java.util.List;

public class PatrolLawEnforcementAdapter extends BaseAdapter{
    private List<CorrectiveInspectionList> otherList = null;
    private Context context = null;

    public PatrolLawEnforcementAdapter(List<CorrectiveInspectionList> motherList, Context mcontext) {
        // The caller's list is kept by reference, so getCount and getView read it directly.
        this.otherList = motherList;
        this.context = mcontext;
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

    public void setListData(List<CorrectiveInspectionList> motherList) {
        // Swaps the list without notifying, so the owner must call notifyDataSetChanged
        // afterwards.
        this.otherList = motherList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder;
        // New rows are inflated and tagged with a holder, and reused rows get their holder back
        // from the tag, so the view lookup runs only once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_patrol_law_enforcement_new_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_law_enforment_item = (TextView) convertView.findViewById(R.id.patrol_law_enforment_item);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }
        CorrectiveInspectionList check = otherList.get(position);
        updateUi(mHolder, check);
        return convertView;
    }

    private void updateUi(VoucherOtherViewHolder mHolder, CorrectiveInspectionList check) {
        // The bullet and a space are put in front of the option text.
        mHolder.patrol_law_enforment_item.setText("· " + check.getInspectOptionText());

    }

    public class VoucherOtherViewHolder {
        TextView patrol_law_enforment_item;

    }
}
