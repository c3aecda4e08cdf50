/*
 * A list adapter for the community popup that renders one text row per CommunityBean. The row
 * whose select value equals the current community id is drawn selected, and only the last row
 * shows a bottom divider. Rows are recycled through a ViewHolde kept in each view's tag. setList
 * and setCurrentCommunityId only replace fields and do not notify the list view of the change.
 */
package com.jh.precisecontrolcom.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.model.req.CommunityBean;

import java.util.ArrayList;
import java.util.List;

public class CommunityListPopuAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until it is set, and in that case no row is selected.
     */
    private String currentCommunityId;

    private List<CommunityBean> list;
    public CommunityListPopuAdapter(Context context ){
        this.mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommunityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolde holde ;
        // A new row is inflated once and its views are cached in the tag. Recycled rows reuse that
        // holder and skip the findViewById calls.
        if(convertView ==null){
            holde = new ViewHolde();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.community_manager_popu_item,null);

            holde.titleView = (TextView)convertView.findViewById(R.id.title_view);
            holde.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holde);
        }else{
            holde = (ViewHolde)convertView.getTag();
        }
        holde.titleView.setText(getItem(position).getSelectName());

        // A bean with an empty select value is never drawn selected, even if the current id is
        // also empty.
        if(!TextUtils.isEmpty(getItem(position).getSelectValue()) && getItem(position).getSelectValue().equals(currentCommunityId)) {
            holde.titleView.setSelected(true);
        } else {
            holde.titleView.setSelected(false);
        }

        // The divider shows only on the last row; with three items, only position 2 shows it.
        if(position == getCount()-1){
            holde.bottomLine.setVisibility(View.VISIBLE);
        }else{
            holde.bottomLine.setVisibility(View.GONE);
        }
        return convertView;
    }



    class ViewHolde{
        TextView titleView ;
        View bottomLine;
    }

    public List<CommunityBean> getList() {
        return list;
    }

    /**
     * Keeps the reference without copying it. Later changes to the caller's list are visible here,
     * and a null list makes getCount throw.
     */
    public void setList(List<CommunityBean> list) {
        this.list = list;
    }

    public void setCurrentCommunityId(String currentCommunityId) {
        this.currentCommunityId = currentCommunityId;
    }
}
