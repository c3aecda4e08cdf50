/*
 * Binds violation pictures to rows showing a thumbnail, or a default image when the URL is empty,
 * with a day label built from the picture's date. The first row bound becomes the selection if
 * none is set, every row is clickable, and oldPosition decides which row gets the 87BA4B color and
 * the selected state. setSelectedPosition moves the highlight and rebinds all rows.
 */
package com.jh.live.livegroup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.tasks.dtos.results.ResGetStoreViolationDto;
import com.jh.live.utils.DateHelper;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

public class LiveStoreListViolationAdapter extends RecyclerView.Adapter<LiveStoreListViolationAdapter.ItemViewHolder> {

    private List<ResGetStoreViolationDto.ViolationPic> mLiveInfos;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the adapter position of the highlighted row; -1 only until the first bind.
     */
    private int oldPosition = -1;
    private Context context;

    public LiveStoreListViolationAdapter(final Context context, List<ResGetStoreViolationDto.ViolationPic> liveInfos) {
        mInflater = LayoutInflater.from(context);
        mLiveInfos = liveInfos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mLiveInfos.size();
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {
        ResGetStoreViolationDto.ViolationPic violationPic = mLiveInfos.get(position);
        // Unlike the video list, any row can seed the selection. This is normally the first row
        // bound, position 0 on the first layout.
        if (oldPosition == -1) {
            oldPosition = position;
        }

        if (TextUtils.isEmpty(violationPic.getEleUrl())) {  //没图片时显示默认图片
            JHImageLoader.with(context).url(R.drawable.live_store_detail_live_default_bg).rectRoundCorner(4).into(itemViewHolder.mImage);
        } else {
            String url = violationPic.getEleUrl();
            // The image URL is rewritten for a 116×66 dp thumbnail in device pixels before
            // loading.
            url = DisplayUtils.getImageThumbnail(url, DisplayUtils.dip2px(context, 116), DisplayUtils.dip2px(context, 66));
            JHImageLoader.with(context)
                    .placeHolder(R.drawable.live_store_detail_live_default_bg)
                    .url(url)
                    .placeHolder(R.drawable.live_store_detail_live_default_bg)
                    .rectRoundCorner(4)
                    .into(itemViewHolder.mImage);
        }

        // The position is read when the tap happens rather than taken from the bound position. The
        // new selection is stored but rows are not rebound here, so the highlight changes only
        // after setSelectedPosition or another notify.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = itemViewHolder.getPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
                oldPosition = pos;
            }
        });


        itemViewHolder.mName.setText(getName(violationPic.getEleDate()));
        // oldPosition has already been set above, so one of the two branches below always runs.
        if (oldPosition != -1) {
            int color;
            if (oldPosition == position) {
                itemViewHolder.itemView.setSelected(true);
                color = context.getResources().getColor(R.color.color_87BA4B);
                itemViewHolder.mName.setTextColor(color);
            } else {
                // Unselected rows get the fixed parsed color and a cleared selected state, which
                // undoes any leftover state on a recycled holder.
                color = Color.parseColor("#C1C1C1");
                itemViewHolder.itemView.setSelected(false);
                itemViewHolder.mName.setTextColor(color);
            }
        }
        // Only the first row shows the leading spacer view.
        if (position == 0) {
            itemViewHolder.leftView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.leftView.setVisibility(View.GONE);
        }
    }

    private static CharSequence getName(String time) {
        // The label text is whatever DateHelper.dayLebal returns for the raw date string.
        return DateHelper.dayLebal(time);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.live_store_violation_list_item, viewGroup, false));
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private ImageView mImage;
        private View leftView;

        private View viewMengBan;
        private View viewNoSheBei;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.lsll_name);
            mImage = (ImageView) itemView.findViewById(R.id.lsll_bg_img);
            leftView = itemView.findViewById(R.id.lsdk_leftview);
            viewMengBan = itemView.findViewById(R.id.view_mengban);
            viewNoSheBei = itemView.findViewById(R.id.view_no_shebei);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Rebinds all rows so that both the previously selected row and the new one repaint.
     */
    public void setSelectedPosition(int playingPosition) {
        oldPosition = playingPosition;
        notifyDataSetChanged();
    }


    public void refrushData(List<LiveStoreVideoModel.Datas> mLiveInfos) {
    }

}
