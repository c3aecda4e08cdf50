/*
 * Supplies ListView rows for a list of CommunityBean items: each row shows the select name, is
 * marked selected when its select value equals the current community id, and shows a bottom line
 * only on the last row. The popup sets the list and the current id, and getView reads both when a
 * row is bound.
 */
package com.jh.amapcomponent.supermap.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.amapcomponent.supermap.mode.requset.CommunityBean;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityListPopuAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommunityBean> list;
    private String currentCommunityId;

    public CommunityListPopuAdapter(Context context) {
        this.mContext = context;
        // Starts with an empty list, so getCount is 0 until setList replaces it; passing null to
        // setList would make getCount throw.
        list = new ArrayList<CommunityBean>();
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
        // Every row reports id 0, so ListView item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde holde = null;
        if (convertView == null) {
            holde = new ViewHolde();
            // Inflated with no parent, so layout parameters on the item's root element are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.map_community_manager_popu_item, null);
            holde.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holde.bottomLine = convertView.findViewById(R.id.bottom_line);
            // The holder is kept in the view's tag so that recycled rows skip findViewById.
            convertView.setTag(holde);
        } else {
            holde = (ViewHolde) convertView.getTag();
        }
        holde.titleView.setText(getItem(position).getSelectName());
        // The selected state is set on every bind, both on and off, because a recycled row keeps
        // its previous state. An empty value never counts as a match.
        if (!TextUtils.isEmpty(getItem(position).getSelectValue())
                && (getItem(position).getSelectValue()).equals(currentCommunityId)) {
            holde.titleView.setSelected(true);
        } else {
            holde.titleView.setSelected(false);
        }
        // With five items, only position 4 shows the line and positions 0 to 3 hide it.
        if (position == getCount() - 1) {
            holde.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holde.bottomLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolde {
        TextView titleView;
        View bottomLine;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CommunityBean> getList() {
        return list;
    }

    public void setList(List<CommunityBean> list) {
        this.list = list;
    }

    public void setCurrentCommunityId(String currentCommunityId) {
        this.currentCommunityId = currentCommunityId;
    }

}
