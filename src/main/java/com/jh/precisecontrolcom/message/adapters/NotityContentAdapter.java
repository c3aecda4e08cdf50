/*
 * Displays MessageDTO records as rows of title, content and submission date, and hands the tapped
 * record to a listener. Each ViewHolder inflates a row and caches its three text views once. Each
 * bind fills those views and installs a fresh click handler that captures that position's record
 * and passes it to the listener.
 */
package com.jh.precisecontrolcom.message.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.message.message.MessageDTO;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class NotityContentAdapter extends RecyclerView.Adapter<NotityContentAdapter.ViewHolder> {

    private Context mContext;
    private List<MessageDTO> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MessageDTO messageDTO);
    }

    /**
     * The list is kept by reference and must be non-null because getItemCount reads its size. The
     * listener may be null.
     */
    public NotityContentAdapter(Context context, List<MessageDTO> datas, OnItemClickListener onItemClickListener) {
        mContext = context;
        mDatas = datas;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_notity_content, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MessageDTO messageDTO = mDatas.get(position);
        TextUtil.setTextViewValue(holder.tvNotityNick, messageDTO.getTitle(), "");
        TextUtil.setTextViewValue(holder.tvNotityContent, messageDTO.getContent(), "");
        TextUtil.setTextViewValue(holder.tvNotityDate, messageDTO.getSubDate(), "");
        // A new click handler is set on every bind, replacing the one from the row's previous
        // item, so a recycled row always reports the record it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes every tap a no-op, so the adapter can also serve for
                // display only.
                if (mOnItemClickListener != null) {
                    // Any exception thrown by the listener is logged rather than propagated.
                    try {
                        mOnItemClickListener.onItemClick(messageDTO);
                    } catch (Exception e) {
                        Log.e("NotityContentAdapter", "onItemClick failed", e);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list size, so additions to the shared list show after
        // the adapter is notified.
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
