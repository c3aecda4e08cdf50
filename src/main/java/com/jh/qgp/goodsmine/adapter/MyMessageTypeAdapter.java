/*
 * Shows one card per message category in a RecyclerView: icon, title, count and latest-message
 * preview. The visibility of the count and of the preview comes straight from the DTO. Tapping a
 * card opens the message box activity with the category's type in the "message_type" extra. The
 * list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.jh.qgp.goodsmine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.qgp.goodsmine.activity.MyMessageBoxActivity;
import com.jh.qgp.goodsmine.dto.MyMessageTypeDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class MyMessageTypeAdapter extends RecyclerView.Adapter<MyMessageTypeAdapter.MyMessageItemHolder> {
    private Context mContext;
    private int layoutId = R.layout.message_type_recycler_item;
    /**
     * The initial empty list is replaced by the constructor argument, so a null argument makes
     * getItemCount throw.
     */
    private List<MyMessageTypeDTO> mLists = new ArrayList<MyMessageTypeDTO>();

    public MyMessageTypeAdapter(Context context, List<MyMessageTypeDTO> datas) {
        mLists = datas;
        mContext = context;
    }

    @Override
    public MyMessageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the item's XML root are not applied
        // by the inflater.
        MyMessageItemHolder mholder = new MyMessageItemHolder(LayoutInflater.from(mContext).inflate(layoutId, null));
        return mholder;
    }

    @Override
    public void onBindViewHolder(MyMessageItemHolder holder, int position) {
        final MyMessageTypeDTO dto = mLists.get(position);
        holder.iv_message_type_icon.setImageResource(dto.getMessageTypeIconId());
        // The value is passed straight to setVisibility, so it must hold a View visibility
        // constant such as VISIBLE or GONE.
        holder.tv_message_type_msgCount.setVisibility(dto.isVisibilityCount);
        holder.tv_message_type_msgCount.setText(dto.getMessageCount());
        holder.tv_message_type_title.setText(dto.getMessageTitle());
        holder.tv_message_type_content.setVisibility(dto.isVisibilityContent);
        holder.tv_message_type_content.setText(dto.getLatestNews());

        // A fresh listener on each bind captures this position's DTO, so a recycled holder opens
        // the category it now shows.
        holder.ll_tv_message_type_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyMessageBoxActivity.class);
                intent.putExtra("message_type", dto.getMessageType());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    class MyMessageItemHolder extends RecyclerView.ViewHolder{
        ImageView iv_message_type_icon;
        TextView tv_message_type_msgCount;
        TextView tv_message_type_title;
        TextView tv_message_type_content;
        View ll_tv_message_type_in;

        /**
         * Looks up the card's views once, at holder creation, so binding only sets values.
         */
        public MyMessageItemHolder(View itemView) {
            super(itemView);
            iv_message_type_icon = (ImageView) itemView.findViewById(R.id.iv_message_type_icon);
            tv_message_type_msgCount = (TextView) itemView.findViewById(R.id.tv_message_type_msgCount);
            tv_message_type_title = (TextView) itemView.findViewById(R.id.tv_message_type_title);
            tv_message_type_content = (TextView) itemView.findViewById(R.id.tv_message_type_content);
            ll_tv_message_type_in = itemView.findViewById(R.id.ll_tv_message_type_in);
        }
    }
}
