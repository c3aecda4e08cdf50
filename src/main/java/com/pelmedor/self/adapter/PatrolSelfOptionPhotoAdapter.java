/*
 * Shows option photos, each a caption above an image sized from a width given at construction.
 * setData copies the new items and refreshes the view. onBindViewHolder sizes and loads each image
 * and hides rows with no picture. A tap on any row opens an image viewer over every item's
 * picture, starting at the tapped one.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.model.OptionPhoto;
import com.pelmedor.self.utils.PatrolViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfOptionPhotoAdapter extends RecyclerView.Adapter<PatrolSelfOptionPhotoAdapter.ViewHolder> {

    private List<OptionPhoto> list = new ArrayList<OptionPhoto>();
    private Context context = null;
    /**
     * Pixel width available to one item, supplied by the caller; onBindViewHolder derives the
     * image size from it.
     */
    private int itemWidth = 0;

    public PatrolSelfOptionPhotoAdapter(Context mcontext, int itemWidth) {
        context = mcontext;
        this.itemWidth = itemWidth;
    }

    /**
     * 刷新数据
     *
     * @param mOtherList
     */
    public void setData(List<OptionPhoto> mOtherList) {

        if (list == null) {
            list = new ArrayList<OptionPhoto>();
        }
        if (list != null) {
            list.clear();
        }
        // Null or empty input leaves the adapter empty, but the view is still refreshed.
        if (mOtherList != null && mOtherList.size() > 0) {
            list.addAll(mOtherList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_check_option_photo_item, parent, false);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OptionPhoto result = list.get(position);
        holder.photo_text.setText(result.getText());

        String imgPath = result.getPicture();
        // The left padding is subtracted twice, once for each side, and the height is 1.2 times
        // the width; for example, itemWidth 300 with padding 10 gives width 280 and height 336.
        int width = itemWidth-holder.photo_img_line.getPaddingLeft()*2;
        PatrolViewUtil.setLayoutWidth(holder.photo_img, width, (int)(width*1.2));
        if (!TextUtils.isEmpty(imgPath)) {
            holder.itemView.setVisibility(View.VISIBLE);
            PatrolImageLoadUtils.setControllerListener(holder.photo_img, PatrolImageLoadUtils.getPhotoLocalImageUrl(imgPath), width);
        } else {
            // Rows with no picture are hidden; a recycled holder is made visible again when bound
            // to an item that has a picture.
            holder.itemView.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        public TextView photo_text;
        public LinearLayout photo_img_line;
        public SimpleDraweeView photo_img;

        public ViewHolder(View itemView) {
            super(itemView);
            photo_text = (TextView)itemView.findViewById(R.id.photo_text);
            photo_img_line = (LinearLayout)itemView.findViewById(R.id.photo_img_line);
            photo_img = (SimpleDraweeView)itemView.findViewById(R.id.photo_img);
            // The holder is its own click listener, set once at creation; the position is read
            // only when a tap happens.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at tap time, so the position stays right after items move.
            int position = getAdapterPosition();
            ArrayList<String> strList  = new ArrayList<String>();
            // Takes every item's picture, including the empty ones of hidden rows, so list indices
            // match adapter positions and position picks the tapped photo.
            for(OptionPhoto photo :list) {
                strList.add(photo.getPicture());
            }
            PatrolImageLoadUtils.startImageListShow(context,strList, position);
        }
    }

}
