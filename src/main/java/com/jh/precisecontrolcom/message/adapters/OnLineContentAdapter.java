/*
 * Lists online push messages as rows of title, content and submission date, and forwards the URL
 * of the tapped message to a listener. onCreateViewHolder inflates the online push row layout and
 * caches its three text views. onBindViewHolder fills them and attaches a click handler that reads
 * the URL from the record captured at bind time.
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
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class OnLineContentAdapter extends RecyclerView.Adapter<OnLineContentAdapter.ViewHolder> {

    private Context mContext;
    private List<MessageDTO> mDatas;
    private OnLineContentAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    /**
     * Stores the list by reference, so it must be non-null for getItemCount. The listener may be
     * null, in which case taps do nothing.
     */
    public OnLineContentAdapter(Context context, List<MessageDTO> datas, OnLineContentAdapter.OnItemClickListener onItemClickListener) {

        mContext = context;
        mDatas = datas;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OnLineContentAdapter.ViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_online_push_content, parent, false);
        OnLineContentAdapter.ViewHolder holder = new OnLineContentAdapter.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OnLineContentAdapter.ViewHolder holder, int position) {
        MessageDTO messageDTO = mDatas.get(position);
        TextUtil.setTextViewValue(holder.tvNotityNick, messageDTO.getTitle(), "");
        TextUtil.setTextViewValue(holder.tvNotityContent, messageDTO.getContent(), "");
        TextUtil.setTextViewValue(holder.tvNotityDate, messageDTO.getSubDate(), "");
        // The handler is replaced on each bind, so a recycled row forwards the URL of the message
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {

                        // Only the URL is passed on, not the record. It is read from the captured
                        // record at tap time and handed over as is, with no null or empty check
                        // here.
                        mOnItemClickListener.onItemClick(messageDTO.getUrl());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNotityNick;
        private TextView tvNotityDate;
        private TextView tvNotityContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNotityNick = (TextView) itemView.findViewById(R.id.tv_notity_nick);
            tvNotityDate = (TextView) itemView.findViewById(R.id.tv_notity_time);
            tvNotityContent = (TextView) itemView.findViewById(R.id.tv_notity_content);
        }
    }
}
