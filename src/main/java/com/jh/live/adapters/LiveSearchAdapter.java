/*
 * Backs the live stream results of a search, one SearchResultLiveDTO per row, each row inflated
 * from a single layout with a ViewHolder cached in its tag. refreshData replaces the rows, addData
 * appends further pages and clearData empties the list, each notifying the list so it redraws
 * through getView. Each row shows a 16:9 picture area, the picture and title from the result's
 * content object, the like and open counts from the result itself, and an online or rest badge
 * chosen from its status string.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.jh.searchinterface.dto.SearchResultLiveContentDTO;
import com.jh.searchinterface.dto.SearchResultLiveDTO;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchAdapter extends BaseAdapter {
    private List<SearchResultLiveDTO> mDatas;
    private LayoutInflater mInflater;
    private int mItemHeight;
    private Resources resources;
    private String mAppName;
    /**
     * Taken from the first row bound, given the 16:9 height, and then set on later rows, so those
     * rows share one instance.
     */
    private RelativeLayout.LayoutParams mItemParams;

    public LiveSearchAdapter(Context context) {
        mDatas = new ArrayList<SearchResultLiveDTO>();
        mInflater = LayoutInflater.from(context);
        mAppName = AppSystem.getInstance().getAPPName();
        int screenW = ViewUtils.getScreenWidth(context);
        // Integer 16:9 height: a 720 px wide screen gives 720 * 9 / 16 = 405.
        mItemHeight = (screenW * 9) / 16;
        resources = context.getResources();
    }

    public void refreshData(List<SearchResultLiveDTO> datas) {
        if (mDatas.size() > 0) {
            mDatas.clear();
        }

        // With a null or empty list the rows end up empty, unlike addData, which ignores such
        // input.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void addData(List<SearchResultLiveDTO> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }

        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public SearchResultLiveDTO getItem(int position) {
        // Positions at or past the end return null; getView reads the row without a check, so it
        // expects positions below getCount.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        SearchResultLiveDTO dto = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_live_search_item, null);
            holder.rl_live_img = (RelativeLayout) convertView.findViewById(R.id.rl_live_img);
            holder.tv_app_name = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.sdv_live_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_live_img);

            holder.tv_state_icon = (TextView) convertView.findViewById(R.id.tv_state_icon);
            holder.tv_state_str = (TextView) convertView.findViewById(R.id.tv_state_str);

            holder.tv_praise_num = (TextView) convertView.findViewById(R.id.tv_praise_num);
            holder.tv_view_num = (TextView) convertView.findViewById(R.id.tv_view_num);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mItemParams == null) {
            mItemParams = (RelativeLayout.LayoutParams) holder.rl_live_img.getLayoutParams();
            mItemParams.height = mItemHeight;
        }
        // A new row has height 0 before layout and gets the params; a recycled row already at the
        // right height is left alone.
        if (holder.rl_live_img.getHeight() != mItemHeight) {
            holder.rl_live_img.setLayoutParams(mItemParams);
        }

        holder.tv_app_name.setText(mAppName);
        SearchResultLiveContentDTO sc = dto.getContent();
        // Without a content object the picture and title are reset to empty, so a recycled row
        // shows no stale picture or title.
        if (sc != null) {
            Uri uri = null;
            String imageThumbnail = sc.getImgurl();
            if (imageThumbnail != null) {
                uri = Uri.parse(imageThumbnail);
            }
            holder.sdv_live_img.setImageURI(uri);
            holder.tv_live_title.setText(sc.getTitle());
        } else {
            holder.sdv_live_img.setImageURI("");
            holder.tv_live_title.setText("");
        }

        holder.tv_praise_num.setText(String.valueOf(dto.getZancount()));
        holder.tv_view_num.setText(String.valueOf(dto.getOpencount()));

        String onLineState = resources.getString(R.string.lbl_live_online);
        int stateDrawable = R.drawable.live_state_online;
        // Only a status string equal to "1" keeps the online label and drawable; any other value
        // shows the rest pair.
        if (!dto.getLinestatus().equals("1")) {
            onLineState = resources.getString(R.string.lbl_live_rest);
            stateDrawable = R.drawable.live_state_rest;
        }
        holder.tv_state_icon.setBackground(resources.getDrawable(stateDrawable));
        holder.tv_state_str.setText(onLineState);

        return convertView;
    }

    private class ViewHolder {

        RelativeLayout rl_live_img;
        TextView tv_app_name;
        SimpleDraweeView sdv_live_img;

        TextView tv_state_icon;
        TextView tv_state_str;

        TextView tv_praise_num;
        TextView tv_view_num;
        TextView tv_live_title;
    }
}
