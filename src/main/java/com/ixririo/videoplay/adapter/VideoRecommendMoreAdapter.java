package com.ixririo.videoplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.videoplay.interfaces.INewsVideoRefreshCallBack;
import com.ixririo.videoplay.interfaces.IVideoContentMoreCallback;
import com.ixririo.videoplay.widget.ItemVideoRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds ItemVideoRecommend rows of the "more videos" panel, which pages by the last item's id.
 */
public class VideoRecommendMoreAdapter extends BaseAdapter {

    private final List<CategoryStoryResponseDTO> list = new ArrayList<CategoryStoryResponseDTO>();
    private final Context context;
    private final IVideoContentMoreCallback mIVideoContentMoreCallback;
    private INewsVideoRefreshCallBack mINewsVideoRefreshCallBack;

    public VideoRecommendMoreAdapter(Context context, IVideoContentMoreCallback callback) {
        this.context = context;
        this.mIVideoContentMoreCallback = callback;
    }

    public void setINewsVideoRefreshCallBack(INewsVideoRefreshCallBack callBack) {
        this.mINewsVideoRefreshCallBack = callBack;
    }

    /** Replaces the rows with this list; null empties them. */
    public void notifyDataSetChanged(List<CategoryStoryResponseDTO> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a page. */
    public void loadMoreNotifyDataSetChanged(List<CategoryStoryResponseDTO> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The last item's id, the cursor of the next page; "" when nothing is loaded. */
    public String getLastId() {
        return list.isEmpty() ? "" : list.get(list.size() - 1).getId();
    }

    /** For news lists the items carry the news id as their id, so the cursor is the same. */
    public String getLastNewsId() {
        return getLastId();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemVideoRecommend item;
        if (convertView instanceof ItemVideoRecommend) {
            item = (ItemVideoRecommend) convertView;
        } else {
            item = new ItemVideoRecommend(context, mINewsVideoRefreshCallBack);
            item.setIVideoContentMoreCallback(mIVideoContentMoreCallback);
        }
        item.setData(list.get(position));
        return item;
    }
}
