/*
 * Lists device notice messages in a RecyclerView and reports taps by adapter position to a
 * listener the caller supplies. onCreateViewHolder inflates a row and caches its four text views
 * in ViewHolder. onBindViewHolder fills them from the MessageDTO at that position and, depending
 * on its product second type, shows or hides the business-time line and sets the content's line
 * limit. A null list yields zero rows.
 */
package com.jh.precisecontrolcom.message.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.message.message.MessageDTO;

import java.util.List;

public class IntelligenceDeviceNoticeAdapter extends RecyclerView.Adapter<IntelligenceDeviceNoticeAdapter.ViewHolder>{
    private Context mContext;
    private List<MessageDTO> mDatas;
    private OnItemClickListener mOnItemClick;

    /**
     * The list is stored by reference and may be null. The listener may also be null, in which
     * case taps do nothing.
     */
    public IntelligenceDeviceNoticeAdapter(List<MessageDTO> datas,Context context,OnItemClickListener onItemClick){
        mContext = context;
        mOnItemClick = onItemClick;
        mDatas = datas;
    }



    @Override
    public IntelligenceDeviceNoticeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_intelligence_notice, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IntelligenceDeviceNoticeAdapter.ViewHolder holder, int position) {
        // Each text is cleared when its field is null, so a recycled holder does not keep the
        // previous row's text.
        MessageDTO msg = mDatas.get(position);
        if(msg.getTitle() != null){
            holder.tvNoticeTitle.setText(msg.getTitle());
        }else{
            holder.tvNoticeTitle.setText("");
        }
        if(msg.getSubDate() != null){
            holder.tvNoticeTime.setText("通知时间: "+msg.getSubDate());
        }else{
            holder.tvNoticeTime.setText("");
        }
        // Every product second type except "3" shows the business-time line and limits content to
        // one line. Type "3" hides that line with GONE, so it takes no space, and allows two
        // content lines. Both branches set the visibility and the max lines, so a recycled row
        // never keeps the other branch's layout. The type must be non-null because equals is
        // called on it.
        if(!msg.getProductSecondType().equals("3")){
            holder.tvNoticeBusniessTime.setVisibility(View.VISIBLE);
            holder.tvNoticeBusniessTime.setText(msg.getBusinessTime());
            holder.tvNoticeContent.setMaxLines(1);
        }else{
            holder.tvNoticeBusniessTime.setVisibility(View.GONE);
            holder.tvNoticeContent.setMaxLines(2);
        }
        if(msg.getContent() != null){
            holder.tvNoticeContent.setText(msg.getContent());
        }else{
            holder.tvNoticeContent.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClick != null){
                    // Reports the position this row was bound at, so the listener must look up the
                    // item in its own list.
                    mOnItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNoticeTitle;
        private TextView tvNoticeTime;
        private TextView tvNoticeBusniessTime;
        private TextView tvNoticeContent;
        public ViewHolder(View itemView) {
            super(itemView);
            tvNoticeTitle = (TextView) itemView.findViewById(R.id.tv_notice_title);
            tvNoticeTime = (TextView) itemView.findViewById(R.id.tv_notice_time);
            tvNoticeBusniessTime = (TextView) itemView.findViewById(R.id.tv_business_time);
            tvNoticeContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface  OnItemClickListener{
        public void onItemClick(int position);
    }
}
