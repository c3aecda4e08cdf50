/*
 * Shows a list of image URLs, loading each into a drawee view. A tap opens the whole list in
 * BrowseImgActivity at the tapped position. setData replaces the list and addOneImage appends one
 * entry; both refresh every row.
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
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;

import java.util.ArrayList;
import java.util.List;

public class PatrolCheckImageAdapter extends RecyclerView.Adapter<PatrolCheckImageAdapter.ViewHolder> {

    private ArrayList<String> otherList = new ArrayList();
    private Context context = null;
    private float imageWidth = 0;
    private float imageheight = 0;

    public PatrolCheckImageAdapter(Context mcontext) {

        this.context = mcontext;
    }

    public void setData(List<String> mOtherList) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setData runs again.
        if (otherList != null) {
            otherList.clear();
            otherList.addAll(mOtherList);
        }
        notifyDataSetChanged();
    }

    // 单独添加一张图片 追加到最后
    public void addOneImage(String imageUrl, float width, float height) {
        if (otherList != null) {
            otherList.add(imageUrl);
            imageWidth = width;
            imageheight = height;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.patrol_check_view_image_list_item, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String result = otherList.get(position);
        if (!TextUtils.isEmpty(result)) {
            PatrolImageLoadUtils.loadImage(holder.broadcast_image, result);
        } else {
            // An empty or null URL clears the image so a recycled view does not keep the previous
            // picture.
            holder.broadcast_image.setImageURI((Uri) null);
        }
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }


    // 将px转成dp
    private int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 45 px at density 2 gives 22.5 + 0.5 =
        // 23 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {

        // Without a context the density is unknown, so 1 is returned.
        if (null == context) {
            return 1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 3 gives 30.5, which the cast makes 30 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleDraweeView broadcast_image;

        public ViewHolder(View itemView) {
            super(itemView);
            broadcast_image = (SimpleDraweeView) itemView.findViewById(R.id.broadcast_image);
            itemView.setOnClickListener(this);
        }

        // 展示大图
        @Override
        public void onClick(View v) {
            // The position is read at click time rather than bind time, so it matches the list
            // after items shift.
            int position = getAdapterPosition();
            BrowseImgActivity.toStartAcitivity(context, position, otherList,"patrolInputCheck");
        }
    }
}
