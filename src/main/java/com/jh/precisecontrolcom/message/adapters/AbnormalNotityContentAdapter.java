/*
 * Shows a list of MessageDTO records in a RecyclerView, one row per record, each row holding a
 * title, content and submission date. The RecyclerView calls onCreateViewHolder to inflate a row
 * and look up its three text views once, then calls onBindViewHolder to fill them for a position,
 * with getItemCount bounding the positions.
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

public class AbnormalNotityContentAdapter extends RecyclerView.Adapter<AbnormalNotityContentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified. It must be non-null because getItemCount reads its size directly.
     */
    private List<MessageDTO> mDatas;
    private AbnormalNotityContentAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MessageDTO messageDTO);
    }

    public AbnormalNotityContentAdapter(Context context, List<MessageDTO> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies the layout parameters.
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
