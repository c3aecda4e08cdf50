/*
 * Shows recommended stories, each row being an ItemAudioRecommend widget bound to one
 * CategoryStoryResponseDTO. notifyDataSetChanged(List) replaces the rows,
 * loadMoreNotifyDataSetChanged appends to them, and getLastId returns the id of the last row. The
 * callback and fromWhere reach a row only when it is created, so they must be set before the list
 * first draws; type is written into each DTO on every bind.
 */
package com.ixririo.audioplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixririo.audioplay.interfaces.INewsAudioRefreshCallBack;
import com.ixririo.audioplay.widget.ItemAudioRecommend;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class VideoRecommendMoreAdapter extends BaseAdapter {

    private List<CategoryStoryResponseDTO> list;
    private Context context;
    private INewsAudioRefreshCallBack mINewsAudioRefreshCallBack;
    private int type;
    private String fromWhere;

    public VideoRecommendMoreAdapter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setINewsAudioRefreshCallBack(INewsAudioRefreshCallBack mINewsAudioRefreshCallBack) {
        this.mINewsAudioRefreshCallBack = mINewsAudioRefreshCallBack;
    }


    /**
     * Replaces the rows: the list is created on first use and cleared afterwards, and a null
     * argument leaves it empty.
     */
    public void notifyDataSetChanged(List<CategoryStoryResponseDTO> list) {

        if (this.list == null) {
            this.list = new ArrayList<CategoryStoryResponseDTO>();
        } else {
            this.list.clear();
        }
        if (null != list) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the id of the last row, or an empty string when there are no rows.
     */
    public String getLastId() {
        if (list == null || list.isEmpty()) {
            return "";
        }
        CategoryStoryResponseDTO categoryStoryResponseDTO = list.get(list.size() - 1);

        String name = categoryStoryResponseDTO.getName();
        System.out.println("xyt :name:" + name);

        return categoryStoryResponseDTO.getId();
    }

    /**
     * Appends to the current rows; a null argument leaves the data unchanged but still notifies
     * the list.
     */
    public void loadMoreNotifyDataSetChanged(List<CategoryStoryResponseDTO> list) {
        if (null != list) {
            if (this.list == null) {
                this.list = new ArrayList<CategoryStoryResponseDTO>();
            }
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        if (contentView == null) {
            holder = new ViewHolder();
            // The callback and fromWhere are read only here, so setters called later reach only
            // rows created afterwards.
            holder.mItemVideoRecommend = new ItemAudioRecommend(context, mINewsAudioRefreshCallBack);
            holder.mItemVideoRecommend.setFromWhere(fromWhere);
            contentView = holder.mItemVideoRecommend;
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        CategoryStoryResponseDTO dto = list.get(position);
        // Sets the state type on the DTO itself, so the shared object keeps the adapter's current
        // type after binding.
        dto.setaNewsStateType(type);
        holder.mItemVideoRecommend.setData(dto);

        return contentView;
    }


    class ViewHolder {
        ItemAudioRecommend mItemVideoRecommend;
    }

	public String getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(String fromWhere) {
		this.fromWhere = fromWhere;
	}
}
