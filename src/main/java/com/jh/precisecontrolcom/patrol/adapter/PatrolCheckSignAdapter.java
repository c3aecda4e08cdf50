/*
 * Shows a list of image URLs in a RecyclerView, one image per row, and keeps its own list that
 * setData refills and addOneImage appends to.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 巡检通用说明列表
 */
public class PatrolCheckSignAdapter extends RecyclerView.Adapter<PatrolCheckSignAdapter.ViewHolder> {

    // listview显示的数据集合
    private List<String> otherList = new ArrayList<String>();
    // 引入上下文
    private Context context = null;

    public PatrolCheckSignAdapter(Context mcontext) {
        super();
        this.context = mcontext;
    }


    /***
     * 方法说明：设置适配器的数据
     * @param mOtherList
     */
    public void setData(List<String> mOtherList) {

        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // have no effect here.
        if (this.otherList != null) {
            this.otherList.clear();
            this.otherList.addAll(mOtherList);
        }
        notifyDataSetChanged();
    }

    public void addOneImage(String imageUrl, float imageW, float imageH) {
        if (this.otherList != null) {
            // Appends to the end and redraws all rows instead of only the new one.
            this.otherList.add(imageUrl);
            notifyDataSetChanged();
        }
    }

    /***
     * 生成具体的每一个条目显示的操作
     */
    @Override
    public PatrolCheckSignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.patrol_check_view_sign_list_item, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    /***
     * 对单个条目进行数据绑定
     */
    @Override
    public void onBindViewHolder(PatrolCheckSignAdapter.ViewHolder holder, final int position) {

        final String result = otherList.get(position);
        // An empty URL clears the recycled view so it does not show a previous item's image.
        if (!TextUtils.isEmpty(result)) {
            PatrolImageLoadUtils.loadImage(holder.broadcast_image, result);
        } else {
            holder.broadcast_image.setImageURI((Uri) null);
        }
    }

    /***
     * 单个条目
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleDraweeView broadcast_image;

        public ViewHolder(View itemView) {
            super(itemView);
            broadcast_image = (SimpleDraweeView) itemView.findViewById(R.id.broadcast_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tap is currently received, but nothing is done with the position.
            int position = getAdapterPosition();
        }
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Converts pixels to dp and rounds half up. At density 2.0, 45 px gives 45 / 2 + 0.5 = 23.0,
     * which is 23.
     */
    private int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns 1 when no context is given. Otherwise dp times density is rounded half up, so 10 dp
     * at density 1.5 gives 15.5, which truncates to 15.
     */
    public static int dip2px(Context context, float dpValue) {
        int ret = 1;
        if (context == null) {
            return 1;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            ret = (int) (dpValue * scale + 0.5f);
        }
        return ret;
    }
}
