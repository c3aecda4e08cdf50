/*
 * Shows a notice's attachments as a RecyclerView of cover images. Each cover is chosen by the
 * attachment's type string, and taps are reported by position. Callers append attachments with
 * addFileDatas, which redraws the list. onBindViewHolder picks either a drawable or a URI for each
 * row, rewriting server file links into thumbnail requests, and tags the cover with its position.
 * One shared click listener reads that tag and passes it to the OnItemClickListener set through
 * setmListener, if one is set.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.entity.AttachList;

import java.util.ArrayList;
import java.util.List;

public class NotifyDetailAdapter extends RecyclerView.Adapter<NotifyDetailAdapter.NotifyDetailViewHolder> {

    private Context context;
    private OnItemClickListener mListener;
    /**
     * Starts empty and grows through addFileDatas; row positions index straight into it.
     */
    private List<AttachList> attachLists;

    public NotifyDetailAdapter(Context context) {
        this.context = context;
        attachLists = new ArrayList<>();
        float density = context.getResources().getDisplayMetrics().density;
    }

    public OnItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Appends to the rows already present rather than replacing them, then redraws the whole list.
     */
    public void addFileDatas(List<AttachList> attachList) {
        this.attachLists.addAll(attachList);
        notifyDataSetChanged();
    }

    public List<AttachList> getFileDatas() {
        // Returns a subList view spanning the whole list. It is backed by the list rather than
        // copied, so edits made through it change the adapter's rows.
        return attachLists.subList(0, attachLists.size());
    }

    @Override
    public NotifyDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_release_detail, null);
        NotifyDetailViewHolder notifyDetailViewHolder = new NotifyDetailViewHolder(view);
        return notifyDetailViewHolder;
    }

    @Override
    public void onBindViewHolder(NotifyDetailViewHolder holder, int position) {
        String attachCover = attachLists.get(position).getAttachCover();
        String attachType = attachLists.get(position).getAttachType();
        // The play overlay is hidden first on every bind because holders are reused and only type
        // "3" turns it back on. A type other than "1", "2" or "3" leaves the cover from the row
        // this holder showed before.
        holder.iv_video_play.setVisibility(View.GONE);
        if ("1".equals(attachType)) {
            holder.file_cover.setImageResource(R.drawable.attach_files);
        } else if ("2".equals(attachType)) {
            if (!TextUtils.isEmpty(attachCover)) {
                // Server file links are rewritten into a thumbnail request sized 60dp square. At
                // density 2.0 the query gains "&width=120&height=120". The scheme is kept.
                if (attachCover.contains("GetFile?fileURL")) {
                    attachCover += "&width=" + dp2px(context, 60) + "&height=" + dp2px(context, 60);
                    attachCover = attachCover.replace("GetFile?fileURL", "GetImageThumbnail?imgURL");
                }
                holder.file_cover.setImageURI(Uri.parse(attachCover));
            } else {
                holder.file_cover.setImageResource(R.drawable.notify_default_img);
            }
        } else if ("3".equals(attachType)) {
            holder.iv_video_play.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(attachCover)) {
                holder.file_cover.setImageURI(Uri.parse(attachLists.get(position).getAttachCover()));
            } else {
                holder.file_cover.setImageResource(R.drawable.notify_default_video);
            }
        }
        // The position is stored on the view at every bind because a reused holder moves to a new
        // position; the shared listener reads it back on tap.
        holder.file_cover.setTag(position);
        holder.file_cover.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return attachLists.size();
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position stored at bind time; taps are ignored when no listener has been
            // set.
            int position = (int) v.getTag();
            if (mListener != null) {
                mListener.onClickItem(position);
            }
        }
    };

    public interface OnItemClickListener {
        void onClickItem(int position);
    }

    /** * 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    class NotifyDetailViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView file_cover;
        public ImageView iv_video_play;

        public NotifyDetailViewHolder(View itemView) {
            super(itemView);
            file_cover = (SimpleDraweeView) itemView.findViewById(R.id.file_img);
            iv_video_play = (ImageView) itemView.findViewById(R.id.iv_video_play);
        }
    }
}
