/*
 * Binds FilterItemModel rows to a single-choice text list. A selected row is drawn green and every
 * other row dark grey. Tapping a row moves the selection to it, redraws the list and then reports
 * the row to the registered OnItemClick. lastPosition remembers the selected index, so only one
 * row needs clearing on the next change.
 */
package com.jh.publicintelligentsupersion.views.expanditem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.views.dto.FilterItemModel;

public class TextAdapter extends MyBaseAdapter<FilterItemModel> {

    /**
     * Index of the currently selected row, or -1 before any row has been bound as selected or
     * clicked.
     */
    private int lastPosition = -1;

    public TextAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_area_popuwindow_item;
    }

    @Override
    public void handleItem(final int viewType, final int position, final FilterItemModel item, ViewHolder holder, boolean isScrolling) {
        TextView text = holder.get(R.id.text_item, TextView.class);
        // Binding records the position of a model that is already selected, so a selection present
        // in the data is known without a click.
        if (item.getIsSelect()) {
            lastPosition = position;
            text.setTextColor(Color.parseColor("#87BA4B"));
        } else {
            text.setTextColor(Color.parseColor("#FF333333"));
        }
        if (!TextUtils.isEmpty(item.getConditionValue())) {
            text.setText(item.getConditionValue());
        }
        holder.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                item.setIsSelect(true);
                // The bounds check skips clearing when lastPosition no longer fits the current
                // data.
                if (lastPosition >= 0 && lastPosition < mData.size()) {
                    mData.get(lastPosition).setIsSelect(false);
                }
                mData.get(position).setIsSelect(true);
                lastPosition = position;
                notifyDataSetChanged();

                if (click != null) {
                    click.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Selects a row from code without firing OnItemClick. Positions at or beyond the list size are
     * ignored.
     */
    public void setSelect(int position) {
        if (mData != null && mData.size() > position) {
            if (lastPosition >= 0) {
                mData.get(lastPosition).setIsSelect(false);
            }
            mData.get(position).setIsSelect(true);
            lastPosition = position;
            notifyDataSetChanged();
        }
    }

    private OnItemClick click;

    public void setClick(OnItemClick click) {
        this.click = click;
    }

    public interface OnItemClick {
        public void onItemClick(int postion, FilterItemModel model);
    }

}
