/*
 * Fills the search-type popup, where each MainItem row shows its name and, for some types, an
 * icon. The item's type string is mapped to a SearchEnum.SearchType constant, and a switch on that
 * constant picks the icon drawable or hides the icon. Rows are recycled through a tag-stored
 * Holder.
 */
package com.jh.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.search.config.dto.MainItem;
import com.jh.searchinterface.contants.SearchEnum;
import com.pelmedor.commonlib.R;

import java.util.List;

public class SearchTypePopupAdapter extends ArrayAdapter<MainItem> {

    private LayoutInflater mInflater;

    public SearchTypePopupAdapter(Context context, List<MainItem> values) {
        super(context, R.layout.list_search_type_popup_item, values);
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            // Inflated against the parent without attaching to it, so the row keeps the layout
            // params from its XML.
            convertView = mInflater.inflate(R.layout.list_search_type_popup_item, parent, false);
            holder = new Holder();
            holder.iv_search_type_icon = (ImageView) convertView.findViewById(R.id.iv_search_type_icon);
            holder.tv_search_type_name = (TextView) convertView.findViewById(R.id.tv_search_type_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MainItem item = getItem(position);
        // Enum.valueOf needs the exact constant name. A string that matches no constant throws
        // IllegalArgumentException and a null one throws NullPointerException, so every item's
        // type must name a constant.
        SearchEnum.SearchType itemType = SearchEnum.SearchType.valueOf(item.getType());
        // Every branch sets the icon's visibility, because a recycled row may still hold the
        // visibility and image of a previous type.
        switch (itemType) {
            case Mall:
                holder.iv_search_type_icon.setVisibility(View.VISIBLE);
                holder.iv_search_type_icon.setImageResource(R.drawable.search_mall);
                break;
            case Live:
                holder.iv_search_type_icon.setVisibility(View.VISIBLE);
                holder.iv_search_type_icon.setImageResource(R.drawable.search_live);
                break;
            case LiveStore:
                holder.iv_search_type_icon.setVisibility(View.VISIBLE);
                holder.iv_search_type_icon.setImageResource(R.drawable.search_live_store);
                break;
            case Library:
                holder.iv_search_type_icon.setVisibility(View.VISIBLE);
                holder.iv_search_type_icon.setImageResource(R.drawable.search_library);
                break;
            // Market hides the icon just as the default branch does for every other unlisted
            // constant, so those rows show only the name.
            case Market:
                holder.iv_search_type_icon.setVisibility(View.GONE);
                break;
            default:
                //其他类型不显示图标
                holder.iv_search_type_icon.setVisibility(View.GONE);

        }
        holder.tv_search_type_name.setText(item.getName());
        return convertView;
    }

    class Holder {
        public ImageView iv_search_type_icon;
        public TextView tv_search_type_name;
    }
}
