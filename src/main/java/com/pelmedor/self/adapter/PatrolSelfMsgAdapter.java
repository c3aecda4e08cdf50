/*
 * Shows system messages from a list of MessageDTO, each row with a title, a fixed sender label, a
 * date and the content. The adapter holds the given list itself rather than a copy, and changeList
 * swaps in another list. getView reuses rows through a holder kept in the row's tag, and updateUi
 * fills in the texts.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.mesdto.MessageDTO;
import com.pelmedor.self.view.AutoTextView;

import java.util.List;

public class PatrolSelfMsgAdapter extends BaseAdapter {
    private List<MessageDTO> otherList = null;
    private Context context = null;

    public PatrolSelfMsgAdapter(List<MessageDTO> msgList, Context mcontext) {
        // The list is held by reference, so changes the caller makes show at the next redraw; it
        // must not be null, since getCount reads its size.
        otherList = msgList;
        context = mcontext;
    }

    public void changeList(List<MessageDTO> mList) {
        // Replaces the list without calling notifyDataSetChanged, so the caller must refresh the
        // view afterwards.
        otherList = mList;
    }

    @Override
    public int getCount() {

        return otherList.size();
    }

    @Override
    public Object getItem(int position) {
        return otherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder;
        // Views are looked up only when a new row is inflated; recycled rows take the holder back
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_self_msg_list, null);
            mHolder = new VoucherOtherViewHolder();
            // Holder field icon is bound to the R.id.sample_head view but is never set in
            // updateUi.
            mHolder.icon = (SimpleDraweeView)convertView.findViewById(R.id.sample_head);
            mHolder.text_self_msg_title = (TextView)convertView.findViewById(R.id.text_self_msg_title);
            mHolder.text_self_msg_name  = (TextView)convertView.findViewById(R.id.text_self_msg_name);
            mHolder.text_self_msg_date = (TextView)convertView.findViewById(R.id.text_self_msg_date);
            mHolder.text_self_msg_content  = (AutoTextView)convertView.findViewById(R.id.text_self_msg_content);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }

        updateUi(mHolder, otherList.get(position));
        return convertView;
    }


    /**
     * 更新UI0
     * @param mHolder
     * @param dto
     */
    private void updateUi(VoucherOtherViewHolder mHolder, MessageDTO dto) {
        mHolder.text_self_msg_title.setText(dto.getTitle());
        // The sender label is always the fixed text 系统通知, whatever the message holds.
        mHolder.text_self_msg_name.setText("系统通知");
        mHolder.text_self_msg_date.setText(dto.getSubDate());
        mHolder.text_self_msg_content.setText(dto.getContent());
    }


    public class VoucherOtherViewHolder {
        SimpleDraweeView icon;
        TextView text_self_msg_title;
        TextView text_self_msg_name;
        TextView text_self_msg_date;
        AutoTextView text_self_msg_content;

    }
}
