/*
 * Backs a single-row tab strip of store-detail sections, shown in a grid or list, where at most
 * one tab is bold with a visible underline marker. refreshData swaps in a new set of section
 * titles and records a quarter of the screen width as the item width that callers read back
 * through getItemWidth. Selection is stored on the section objects themselves and changed through
 * setSelected. Taps are forwarded as positions to the OnGridClick listener.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreDetailTabAdapter extends BaseAdapter {
    private Context mContext;
    private List<ResLiveStoreNewDetailDto.SectionTitles> mDatas;
    private LayoutInflater mInflater;
    private OnGridClick onclick;
    private int screenW, mItemWidth;


    public LiveStoreDetailTabAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<ResLiveStoreNewDetailDto.SectionTitles>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list is ignored, so the previous tabs and widths stay. The widths are set
     * only here, so getScreenW and getItemWidth return 0 until the first non-empty refresh.
     */
    public void refreshData(List<ResLiveStoreNewDetailDto.SectionTitles> datas) {
        if (datas != null && datas.size() != 0) {
            if (mDatas.size() > 0) {
                mDatas.clear();
            }
            mDatas.addAll(datas);
            screenW = ViewUtils.getScreenWidth(mContext);
            // Four tabs fit the screen width. For example, a 1080 px wide screen gives 270 px per
            // tab.
            mItemWidth = screenW / 4;
            notifyDataSetChanged();
        }
    }


    public int getScreenW() {
        return screenW;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    /**
     * Clears every flag, then marks one, which keeps selection exclusive. An out-of-range position
     * changes nothing and triggers no redraw.
     */
    public void setSelected(int pos) {
        if (pos >= 0 && pos < mDatas.size()) {
            for (ResLiveStoreNewDetailDto.SectionTitles sectionTitles : mDatas) {
                sectionTitles.setSelected(false);
            }
            mDatas.get(pos).setSelected(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ResLiveStoreNewDetailDto.SectionTitles getItem(int position) {
        if (position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ResLiveStoreNewDetailDto.SectionTitles dto = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_live_store_detail_tab_item, null);
            holder.tv_tab_name = (TextView) convertView
                    .findViewById(R.id.store_tv_tab_name);
            holder.v_selected = convertView.findViewById(R.id.store_v_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is attached on every bind, so a recycled view reports the position it
        // currently shows, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onItemClick(position);
                }
            }
        });
        holder.tv_tab_name.setText(dto.getTitle());
        // Selected tabs get bold text and the marker view. Others are reset to normal weight with
        // the marker GONE, since a recycled view may still show an earlier state.
        if (dto.isSelected()) {
            holder.tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.v_selected.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.v_selected.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_tab_name;
        View v_selected;
    }

    public void setOnGridClck(OnGridClick onclick) {
        this.onclick = onclick;
    }

    public interface OnGridClick {
        void onItemClick(int position);
    }
}
