/*
 * Backs a popup list of filter conditions, showing each BaseConditionBean as a title, an optional
 * description, an optional right-side note and a selection mark. The bean's selection flag is
 * passed through setSelected to the three texts and the mark, so their appearance can follow the
 * selected state. The list starts empty; getList and setList read and replace it.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.model.BaseConditionBean;

import java.util.ArrayList;
import java.util.List;

public class SelfRectificationPopuAdapter extends BaseAdapter {

    private Context mContext;
    private List<BaseConditionBean> list;


    public SelfRectificationPopuAdapter(Context context) {
        super();
        mContext = context;
        list = new ArrayList<>();
    }


    @Override
    public int getCount() {
        // Counts whatever list is current, so after setList the new list's size is used on the
        // next layout pass.
        return list.size() ;
    }

    @Override
    public BaseConditionBean getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. Its views are cached in a
        // ViewHolder stored as the tag, and reused rows read that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.self_rectification_popu_item, null);
            holder.itemContainer = (LinearLayout) convertView.findViewById(R.id.item_container);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.rightDescView = (TextView) convertView.findViewById(R.id.right_desc_view);
            holder.seletedLogo = (ImageView) convertView.findViewById(R.id.seleted_logo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseConditionBean conditionBean=getItem(position);
        holder.titleView.setText(conditionBean.getTitle());
        holder.titleView.setSelected(conditionBean.isSelecte());
        holder.contentView.setSelected(conditionBean.isSelecte());
        holder.rightDescView.setSelected(conditionBean.isSelecte());
        holder.seletedLogo.setSelected(conditionBean.isSelecte());
        // Empty descriptions are set to "" explicitly because a recycled row would otherwise keep
        // text from an earlier item.
        if (!TextUtils.isEmpty(conditionBean.getDescContent())) {
            holder.contentView.setText(conditionBean.getDescContent());
        }else{
            holder.contentView.setText("");
        }
        if (!TextUtils.isEmpty(conditionBean.getRightDesc())) {
            holder.rightDescView.setText(conditionBean.getRightDesc());
        }else{
            holder.rightDescView.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView rightDescView;
        ImageView seletedLogo;
        LinearLayout itemContainer;

    }

    /**
     * Returns the live list, not a copy, so edits such as changing a bean's selection show on the
     * next getView.
     */
    public List<BaseConditionBean> getList() {
        return list;
    }

    /**
     * Only the reference is replaced and nothing here calls notifyDataSetChanged, so the list view
     * redraws when the owner triggers it.
     */
    public void setList(List<BaseConditionBean> list) {
        this.list = list;
    }

}
