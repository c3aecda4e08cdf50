/*
 * Shows the standard photos for one inspection option, each sized from the width given to the
 * constructor. setData replaces the list. Each bind sets the caption, then sizes and loads the
 * image. A tap opens a full-screen viewer over every photo in the list, starting at the tapped
 * one. Items whose picture path is empty are hidden but still counted.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.selfexamination.model.OptionPhoto;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项的标准照片列表
 * 用来每个选项的标准照片列表显示，因为这块会和选项列表的内容每一行的高度一致，所以需要动态计算设置
 */
public class SelfInspectOptionPhotoAdapter extends RecyclerView.Adapter<SelfInspectOptionPhotoAdapter.ViewHolder> {

    /**
     * Backing rows; setData keeps it non-null and replaces its content.
     */
    private List<OptionPhoto> list = new ArrayList<>();
    private Context context = null;
    /**
     * Width available for one item before the container padding is removed; see onBindViewHolder.
     */
    private int itemWidth = 0;

    /**
     * @param mcontext
     * @param itemWidth itemWidth 指的是图片的宽度，根据这个来设定图片的宽高，但是最外层有两层padding，所以设定宽度的时候需要把这部分减掉
     */
    public SelfInspectOptionPhotoAdapter(Context mcontext, int itemWidth) {
        this.context = mcontext;
        this.itemWidth = itemWidth;
    }

    public void setData(List<OptionPhoto> mOtherList) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();// clear 之前先非null 确认
        // Null or empty input leaves the list empty.
        if (mOtherList != null && mOtherList.size() > 0) {
            this.list.addAll(mOtherList);
        }
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView photo_text;
        public LinearLayout photo_img_line;
        public SimpleDraweeView photo_img;

        public ViewHolder(View itemView) {
            super(itemView);
            photo_text = (TextView) itemView.findViewById(R.id.photo_text);
            photo_img_line = (LinearLayout) itemView.findViewById(R.id.photo_img_line);
            photo_img = (SimpleDraweeView) itemView.findViewById(R.id.photo_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            // The path list is built from every item in order, including those with an empty
            // picture, so the adapter position indexes it directly.
            ArrayList<String> strList = new ArrayList<>();
            for (OptionPhoto photo : list) {
                strList.add(photo.getPicture());
            }
            PatrolImageLoadUtils.startImageListShow(context, strList, position);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_inspect_check_option_photo_item, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OptionPhoto result = list.get(position);
        holder.photo_text.setText(result.getText());

        String imgPath = result.getPicture();
        // 去掉外层两侧 padding 后的图片宽度
        int width = itemWidth - holder.photo_img_line.getPaddingLeft() * 2;
        // Height is 1.2 times the width; e.g. itemWidth 300 with 10px left padding gives width 280
        // and height 336.
        PatrolViewUtil.setLayoutWidth(holder.photo_img, width, (int) ((width) * 1.2));
        if (!TextUtils.isEmpty(imgPath)) {
            // Reset to visible because a recycled holder may have been hidden by an earlier row
            // with no picture.
            holder.itemView.setVisibility(View.VISIBLE);
            // The path goes through getPhotoLocalImageUrl before loading, with the computed width
            // passed along.
            PatrolImageLoadUtils.setControllerListener(holder.photo_img,
                    PatrolImageLoadUtils.getPhotoLocalImageUrl(imgPath), width);
        } else {
            // 没有图片时隐藏该项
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


}
