/*
 * Backs a small list of related live items whose row layout and size depend on how many items the
 * last refreshData received. refreshData stores the items, derives a picture width, a row width
 * and a height from the screen width, and then notifies the list. getView applies these sizes to
 * every row, and getItemWidth lets the caller size its container to match. Because all rows share
 * one layout id, getItemViewType returns the same type for all of them, and the type changes only
 * when a later refresh moves to the other layout.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.live.tasks.dtos.results.ResRelevantItemDto;
import com.jh.util.DensityUtil;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveRelevantAdapter extends BaseAdapter {
    private List<ResRelevantItemDto> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private String mAppName;
    private int mItemPicWidth;
    private int mItemHeight;
    private int mItemWidth;
    private int mLayoutId;

    public LiveRelevantAdapter(Context context) {
        mAppName = AppSystem.getInstance().getAPPName();
        mContext = context;
        mDatas = new ArrayList<ResRelevantItemDto>();
        mInflater = LayoutInflater.from(context);
    }

    public void refreshData(List<ResRelevantItemDto> datas) {
        // A null or empty list returns early, so the items and sizes already shown stay in place
        // and no notification is sent.
        if (datas == null || datas.size() == 0) {
            return;
        }

        if (mDatas.size() > 0) {
            mDatas.clear();
        }

        mDatas.addAll(datas);

        int screenW = ViewUtils.getScreenWidth(mContext);
        // One item uses the wide layout: the picture takes a third of the screen width less 22.5
        // dp, and the height is 57% of that; with 1011 px available the picture is 337 px wide and
        // 337 * 57 / 100 = 192 px high.
        if (datas.size() == 1) {
            mLayoutId = R.layout.layout_relevant_live_one;
            screenW = screenW - DensityUtil.dip2px(mContext, 22.5f);
            mItemPicWidth = screenW / 3;
            mItemWidth = screenW;
            mItemHeight = mItemPicWidth * 57 / 100;
        }else if (datas.size() == 2) {
            mLayoutId = R.layout.layout_relevant_live_more;
            mItemPicWidth = (screenW - DensityUtil.dip2px(mContext, 24.1875f)) / 2;
            mItemWidth = mItemPicWidth;
            mItemHeight = mItemPicWidth * 80 / 143;
        } else{
            mLayoutId = R.layout.layout_relevant_live_more;
            mItemPicWidth = (screenW - DensityUtil.dip2px(mContext, 24.1875f)) / 2;
            mItemWidth = mItemPicWidth;
            mItemHeight = mItemPicWidth * 42 /75;
        }

        notifyDataSetChanged();
    }

    /**
     * Zero until the first non-empty refreshData.
     */
    public int getItemWidth() {
        return mItemWidth;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ResRelevantItemDto getItem(int position) {
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two types keep the list from reusing a row inflated from one layout while the other layout
     * is current.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mLayoutId == R.layout.layout_relevant_live_one ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        ResRelevantItemDto dto = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout id is read when a row is inflated; a reused convertView has the same view
            // type, so it was inflated from the same layout.
            convertView = mInflater.inflate(mLayoutId, null);
            holder.ll_live_pic_bg = (LinearLayout) convertView.findViewById(R.id.ll_live_pic_bg);
            holder.tv_app_name = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.sdv_live_pic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_live_pic);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);
            holder.tv_view_num = (TextView) convertView.findViewById(R.id.tv_view_num);
            holder.tv_praise_num = (TextView) convertView.findViewById(R.id.tv_praise_num);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The sizes are reapplied on every bind, so recycled rows pick up the values of the latest
        // refresh.
        int width = mItemPicWidth;
        RelativeLayout.LayoutParams paramsPicBg = (RelativeLayout.LayoutParams) holder.ll_live_pic_bg.getLayoutParams();
        paramsPicBg.width = width;
        paramsPicBg.height = mItemHeight;
        holder.ll_live_pic_bg.setLayoutParams(paramsPicBg);

        RelativeLayout.LayoutParams paramsPic = (RelativeLayout.LayoutParams) holder.sdv_live_pic.getLayoutParams();
        paramsPic.width = width;
        paramsPic.height = mItemHeight;
        holder.sdv_live_pic.setLayoutParams(paramsPic);

        // A null first url sets a null Uri and clears any picture left on a recycled row.
        Uri uri = null;
        String imageThumbnail = dto.getFirstUrl();
        if (imageThumbnail != null) {
            uri = Uri.parse(imageThumbnail);
        }
        holder.sdv_live_pic.setImageURI(uri);
        holder.tv_app_name.setText(mAppName);
        holder.tv_live_title.setText(dto.getTitle());
        holder.tv_view_num.setText(String.valueOf(dto.getWatchNum()));
        holder.tv_praise_num.setText(String.valueOf(dto.getPraiseNum()));

        return convertView;
    }

    private class ViewHolder {
        LinearLayout ll_live_pic_bg;
        TextView tv_app_name;
        SimpleDraweeView sdv_live_pic;
        TextView tv_live_title;
        TextView tv_view_num;
        TextView tv_praise_num;
    }
}
