/*
 * Shows comments in a list, keeping only entries whose infoType is 0. Both the constructor and
 * notifyDataSetChanged(List) run the same filter into the adapter's own list, so later changes to
 * the caller's list show only after another notifyDataSetChanged(List) call. getView reuses
 * recycled rows through a ViewHolder stored in the view's tag and switches between a comment
 * layout and a reply layout by infoType. For a comment it fills the name, time and text and loads
 * the user photo URI into a SimpleDraweeView.
 */
package com.ixririo.audioplay.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.ixririo.publiccomponent.comment.entity.CommentShwoDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends MVPBaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and created at construction, so it is never null; selectDto empties and
     * refills it instead of replacing it.
     */
    private List<CommentShwoDTO> mDtos = new ArrayList<CommentShwoDTO>();

    public VideoCommentAdapter(Context context, List<CommentShwoDTO> dtos) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        selectDto(dtos);
    }

    /**
     * Clears first, so each call replaces the previous rows. A null list leaves the adapter empty;
     * for input types [0, 1, 0] two rows remain, in their original order.
     */
    private void selectDto(List<CommentShwoDTO> dtos) {
        mDtos.clear();
        if (dtos != null) {
            for (int i = 0; i < dtos.size(); i++) {
                CommentShwoDTO shwoDTO = dtos.get(i);
                if (shwoDTO.getInfoType() == 0) {
                    mDtos.add(shwoDTO);
                }
            }
        }
    }

    /**
     * Refilters the new data before notifying the base adapter, so the list view counts rows from
     * the filtered list.
     */
    public void notifyDataSetChanged(List<CommentShwoDTO> dtos) {
        selectDto(dtos);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mDtos == null ? 0 : mDtos.size());
    }

    @Override
    public Object getItem(int position) {
        return mDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.view_new_audio_comment_item,
                    null);

            viewHolder = ViewHolder.findAndCacheViews(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CommentShwoDTO dto = mDtos.get(position);
        // Both layouts get their visibility set on each bind because a recycled row may last have
        // shown the other layout.
        if (dto.getInfoType() == 0) {
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
            viewHolder.replyLayout.setVisibility(View.GONE);
            viewHolder.commentName.setText(dto.getCommentUserName());
            viewHolder.commentTime.setText(dto.getCommentTimeStr());
            viewHolder.commentContent.setText(dto.getCommentContentStr());

            //添加图像
            if (!TextUtils.isEmpty(dto.getUserPhotoStr())) {
                Uri uri = Uri.parse(dto.getUserPhotoStr());
                viewHolder.sdv_video_comment_icon.setImageURI(uri);
            } else {
                viewHolder.sdv_video_comment_icon.setImageURI((Uri) null);
            }

        } else if (dto.getInfoType() == 1) {
            viewHolder.commentLayout.setVisibility(View.GONE);
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
            // The reply name is shown with a trailing colon before the reply text, for example
            // "Tom:".
            viewHolder.replyName.setText(dto.getReplyUserName() + ":");
            viewHolder.replyContent.setText(dto.getReplyContentStr());
            viewHolder.replyTime.setText(dto.getReplyTimeStr());

        } else if (dto.getInfoType() == 2) {

        } else {
            convertView = null;
        }

        return convertView;
    }

    private static class ViewHolder {
        private RelativeLayout commentLayout;
        private TextView commentName;
        private TextView commentTime;
        private TextView commentContent;
        private LinearLayout replyLayout;
        private TextView replyName;
        private TextView replyContent;
        private TextView replyTime;
        private SimpleDraweeView sdv_video_comment_icon;

        /**
         * Looks up every child view once per inflated row; all of them must exist in
         * view_new_audio_comment_item or the casts and later calls fail.
         */
        private static ViewHolder findAndCacheViews(View view) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.commentLayout = (RelativeLayout) view.findViewById(R.id.comment_item_layerone);
            viewHolder.commentName = (TextView) view.findViewById(R.id.comment_item_commenter);
            viewHolder.commentTime = (TextView) view.findViewById(R.id.comment_item_time);
            viewHolder.commentContent = (TextView) view.findViewById(R.id.comment_item_content);
            viewHolder.replyLayout = (LinearLayout) view.findViewById(R.id.comment_item_layertwo);
            viewHolder.replyName = (TextView) view.findViewById(R.id.comment_item_reply_commenter);
            viewHolder.replyContent = (TextView) view.findViewById(R.id.comment_item_reply_content);
            viewHolder.replyTime = (TextView) view.findViewById(R.id.reply_item_time);

            viewHolder.sdv_video_comment_icon = (SimpleDraweeView) view.findViewById(R.id.sdv_video_comment_icon);
            return viewHolder;
        }
    }

}
