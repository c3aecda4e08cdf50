/*
 * Renders notices found by a search, showing the title, content, date, feedback mode, store total
 * and how many stores have not confirmed. The adapter reads the list handed to its constructor by
 * reference, so the caller owns it and must call notifyDataSetChanged after changing it. For
 * notices that take feedback, tapping the unconfirmed count opens NotifyReceiveListActivity for
 * that notice's release id.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.activitys.NotifyReceiveListActivity;
import com.jh.intelligentcommunicate.dto.result.GetSenderNotifyListRes;

import java.util.List;

public class SeachNotifyAdapter extends BaseAdapter {

    private List<GetSenderNotifyListRes.RelaList> list;
    private Context mContext;

    public SeachNotifyAdapter(Context context,List<GetSenderNotifyListRes.RelaList> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetSenderNotifyListRes.RelaList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The child views are found once per inflated row and cached in the tag. Every field below
        // is rewritten on each call because a recycled view still holds another row's values.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notify_seach, null);
            viewHolder.tvSeachNotifyTitle = (TextView) convertView.findViewById(R.id.tv_seach_notify_title);
            viewHolder.tvSeachNotifyContent = (TextView) convertView.findViewById(R.id.tv_seach_notify_content);
            viewHolder.tvSeachNotifyDate = (TextView) convertView.findViewById(R.id.tv_seach_date);
            viewHolder.tvSeachNotifyFeedback = (TextView) convertView.findViewById(R.id.tv_seach_feedback);
            viewHolder.tvSeachNotityMerchantNum = (TextView) convertView.findViewById(R.id.tv_merchant_num);
            viewHolder.tvSeachNotityMarchantFeedback = (TextView) convertView.findViewById(R.id.tv_seach_merchant_feedback_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GetSenderNotifyListRes.RelaList relaList = list.get(position);
        // Title, content and date are cleared when they are null or empty.
        if (relaList.getTitle() != null && !relaList.getTitle().isEmpty())
            viewHolder.tvSeachNotifyTitle.setText(relaList.getTitle());//消息标题
        else
            viewHolder.tvSeachNotifyTitle.setText("");
        if (relaList.getContent() != null && !relaList.getContent().isEmpty())
            viewHolder.tvSeachNotifyContent.setText(relaList.getContent());//消息内容
        else
            viewHolder.tvSeachNotifyContent.setText("");
        if (relaList.getSubDate() != null && !relaList.getSubDate().isEmpty())
            viewHolder.tvSeachNotifyDate.setText(relaList.getSubDate());//消息时间
        else
            viewHolder.tvSeachNotifyDate.setText("");

        // getIsBack and getTotalTxt are read without a null check, so each item needs both. An
        // isBack of "0" hides the unconfirmed count; any other value shows it and gives it a click
        // listener.
        if (relaList.getIsBack().equals("0")) {
            viewHolder.tvSeachNotifyFeedback.setText(mContext.getString(R.string.communicate_notify_seach_non_feedback));
            viewHolder.tvSeachNotityMarchantFeedback.setVisibility(View.GONE);
        } else {
            viewHolder.tvSeachNotifyFeedback.setText(mContext.getString(R.string.communicate_notify_seach_feedback));
            // A new listener is attached on every bind and closes over this row's item, so a
            // recycled view opens the notice it now shows.
            viewHolder.tvSeachNotityMarchantFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotifyReceiveListActivity.startActivity(mContext, relaList.getReleaseId());
                }
            });
            viewHolder.tvSeachNotityMarchantFeedback.setVisibility(View.VISIBLE);
        }//消息是否需要反馈
        // An empty total shows "0家门店", and a total of "12" shows "12家门店".
        viewHolder.tvSeachNotityMerchantNum.setText(relaList.getTotalTxt().isEmpty() ? "0家门店" : relaList.getTotalTxt() + "家门店");//商户总数
        // An unconfirmed count of exactly "0" reads as all confirmed, in the verify colour. Any
        // other value, such as "5", shows "5家未确认" in the non-verify colour.
        if (relaList.getUnTxt() != null && relaList.getUnTxt().equals("0")) {
            viewHolder.tvSeachNotityMarchantFeedback.setText("全部确认");
            viewHolder.tvSeachNotityMarchantFeedback.setTextColor(mContext.getResources().getColor(R.color.communicate_notify_merchant_verify_color));
        } else {
            viewHolder.tvSeachNotityMarchantFeedback.setText(relaList.getUnTxt() + "家未确认");
            viewHolder.tvSeachNotityMarchantFeedback.setTextColor(mContext.getResources().getColor(R.color.communicate_notify_merchant_nonverify_color));

        }
        return convertView;
    }

    class ViewHolder {
        private TextView tvSeachNotifyTitle;//消息内容的标题
        private TextView tvSeachNotifyContent;//消息内容
        private TextView tvSeachNotifyDate;//消息内容的时间
        private TextView tvSeachNotifyFeedback;//通知的反馈类型（是否需要反馈）
        private TextView tvSeachNotityMerchantNum;//商户总数
        private TextView tvSeachNotityMarchantFeedback;//反馈商户数
    }
}
