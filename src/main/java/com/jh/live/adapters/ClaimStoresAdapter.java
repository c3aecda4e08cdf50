/*
 * Supplies square store-image tiles to an AbsListView from a list of ResClaimInfoSubDto. The
 * constructor computes the tile side once from the screen width, and refreshData replaces the list
 * and redraws. getView inflates each row at that size and caches its ImageView in a ViewHolder. It
 * then loads either the store's thumbnail or a default drawable with rounded corners.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.tasks.dtos.results.ResClaimInfoSubDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ClaimStoresAdapter extends BaseAdapter {

    private List<ResClaimInfoSubDto> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public ClaimStoresAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        getWidthHeight();
    }

    /**
     * Splits the screen width, less 38dp, into two equal columns. On a 1080px screen at density 3
     * that is (1080 - 114) / 2 = 483px. Height equals width so tiles are square, and neither value
     * changes after construction.
     */
    private void getWidthHeight() {
        int widthE = DisplayUtils.getScreenWidth(mContext);
        width = (widthE - DisplayUtils.dip2px(mContext, 38)) / 2;
        height = width;
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list; a
     * null argument makes addAll throw.
     */
    public void refreshData(List<ResClaimInfoSubDto> mData) {
        mDatas.clear();
        mDatas.addAll(mData);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ResClaimInfoSubDto getItem(int position) {
        // Positions past the end give null instead of throwing.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int width, height;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ResClaimInfoSubDto dto = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_claim_stores, null);
            // Sizes are applied only when a row is first inflated, which is enough because width
            // and height are fixed once the constructor has run.
            AbsListView.LayoutParams imageParams = new AbsListView.LayoutParams(width, height);
            convertView.setLayoutParams(imageParams);
            holder.sdv_store_img = (ImageView) convertView.findViewById(R.id.sdv_store_img);
            ViewGroup.LayoutParams layoutParams =  holder.sdv_store_img.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            holder.sdv_store_img.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(dto.getStoreImage())) {
            String imgUrl = DisplayUtils.getImageThumbnail(dto.getStoreImage(),
                    DisplayUtils.dip2px(mContext, width), DisplayUtils.dip2px(mContext, height));
            JHImageLoader.with(mContext).url(imgUrl).placeHolder(R.drawable.live_store_defult_big_image)
                    .rectRoundCorner(4).into(holder.sdv_store_img);
        } else {
            JHImageLoader.with(mContext).url(R.drawable.live_store_defult_big_image)
                    .rectRoundCorner(4).into(holder.sdv_store_img);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView sdv_store_img;
    }
}
