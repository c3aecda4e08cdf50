/*
 * Shows video comments in a list view by keeping its own filtered list of comment DTOs and binding
 * each row through a cached view holder. The constructor and notifyDataSetChanged(List) both run
 * the same filter, so only entries whose info type is 0 reach getCount and getView. getView
 * inflates a row once, stores its holder in the view tag, and then shows either the comment part
 * or the reply part of that row.
 */
package com.ixririo.videoplay.adapter;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends MVPBaseAdapter {
    /**
     * Holds only the type-0 items copied from the list passed in; the caller's list itself is not
     * stored.
     */
    private List<CommentShwoDTO> mDtos = new ArrayList<CommentShwoDTO>();
    private LayoutInflater inflater;
    private Context mContext;
    private SimpleDateFormat format;

    public VideoCommentAdapter(Context context, List<CommentShwoDTO> dtos) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        format = new SimpleDateFormat("yyyy-MM-dd");
        // Filtering here means the adapter reports the filtered count from the first layout pass.
        selectDto(dtos);
    }

    // 只保留类型为0（评论）的数据
    private void selectDto(List<CommentShwoDTO> dtos){
        // Clearing first makes each call replace the contents rather than append, and a null input
        // leaves the adapter empty.
        mDtos.clear();
        if(dtos!=null){
            for (int i = 0; i < dtos.size(); i++) {
                CommentShwoDTO shwoDTO = dtos.get(i);
                // For input types [0, 1, 0, 2], only the two type-0 items are kept, so getCount
                // returns 2.
                if(shwoDTO.getInfoType()==0)
                    mDtos.add(shwoDTO);
            }
        }
    }
    /**
     * Callers refresh with the full list; it is filtered again before the base class is told to
     * redraw.
     */
    public void notifyDataSetChanged(List<CommentShwoDTO> dtos){
        selectDto(dtos);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDtos == null ? 0 : mDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return mDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the filtered list, so it moves when earlier items are
        // filtered out.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        ViewHolder holder ;

        // The holder is stored in the tag at inflation, which is what lets the getTag cast below
        // work on recycled rows.
        if(currentView == null){
            // 如果不存在cache view
            currentView = inflater.inflate(R.layout.view_new_video_comment_item,null);
            holder = ViewHolder.findAndCacheViews(currentView);
            currentView.setTag(holder);
        }else {
            // 如果存在cache view
            holder = (ViewHolder)currentView.getTag();
        }
        CommentShwoDTO dto = mDtos.get(position);
        // Both layouts are set each time because a recycled row may still be showing the other
        // part.
        if(dto.getInfoType() == 0){
            // 评论的父布局
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.replyLayout.setVisibility(View.GONE);

            holder.commentName.setText(dto.getCommentUserName());
            holder.commentTime.setText(dto.getCommentTimeStr());
            holder.commentContent.setText(dto.getCommentContentStr());
            Uri uri = null;
            // An empty photo string leaves uri null, so the image from a recycled row is replaced
            // rather than kept.
            if(!TextUtils.isEmpty(dto.getUserPhotoStr())){
                uri = Uri.parse(dto.getUserPhotoStr());
            }
            holder.sdv_video_comment_icon.setImageURI(uri);
        }else if(dto.getInfoType() == 1){
            // 回复的父布局
            holder.commentLayout.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);
            // A colon is appended so the name reads as a prefix to the reply text.
            holder.replyName.setText(dto.getReplyUserName()+":");
            holder.replyContent.setText(dto.getReplyContentStr());
            holder.replyTime.setText(dto.getReplyTimeStr());
        }else if(dto.getInfoType() != 2){
            // 未知类型不返回视图
            currentView = null;
        }
        return currentView;
    }

    /**
     * Looks up each child view once per inflated row, so later binds skip findViewById.
     */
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

        private static ViewHolder findAndCacheViews(View view){
            ViewHolder holder = new ViewHolder();

            holder.commentLayout = view.findViewById(R.id.comment_item_layerone);
            holder.commentName = view.findViewById(R.id.comment_item_commenter);
            holder.commentTime = view.findViewById(R.id.comment_item_time);
            holder.commentContent = view.findViewById(R.id.comment_item_content);

            holder.replyLayout = view.findViewById(R.id.comment_item_layertwo);
            holder.replyName = view.findViewById(R.id.comment_item_reply_commenter);
            holder.replyContent = view.findViewById(R.id.comment_item_reply_content);
            holder.replyTime = view.findViewById(R.id.reply_item_time);

            holder.sdv_video_comment_icon = view.findViewById(R.id.sdv_video_comment_icon);

            return holder;
        }
    }
}
