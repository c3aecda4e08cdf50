/*
 * Shows the notices the user has sent, with the title, content, date, store total, a feedback
 * state and a count. Pages are appended with addDatas, which redraws the list, while clearAllData
 * empties the list without redrawing. Rows whose notice takes feedback show a group that, when
 * tapped, opens NotifyReceiveListActivity for that notice's release id.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.activitys.NotifyReceiveListActivity;
import com.jh.intelligentcommunicate.dto.result.GetSenderNotifyListRes;

import java.util.ArrayList;
import java.util.List;

public class SenderNotifyListAdapter extends BaseAdapter {

    private List<GetSenderNotifyListRes.RelaList> list;
    private Context context;

    //按位置打开对应通知的接收列表
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            NotifyReceiveListActivity.startActivity(context, list.get(position).getReleaseId());
        }
    };

    public SenderNotifyListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<GetSenderNotifyListRes.RelaList>();
    }

    /**
     * Appends rather than replaces, so each new page is added after the earlier ones.
     */
    public void addDatas(List<GetSenderNotifyListRes.RelaList> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns a subList view over the whole backing list rather than a copy.
     */
    public List<GetSenderNotifyListRes.RelaList> getAllDatas() {
        return list.subList(0, list.size());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row's place in the list rather than
        // its item.
        return position;
    }

    /**
     * Empties the rows without calling notifyDataSetChanged. The list keeps showing the old rows
     * until the next addDatas or an explicit refresh.
     */
    public void clearAllData() {
        this.list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The child views are looked up once per inflated row and cached in the tag. Each field is
        // rewritten below because a recycled view carries another row's values.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sender_notify, null);
            viewHolder.tvNotifyTitle = (TextView) convertView.findViewById(R.id.item_notify_title);
            viewHolder.tvNotifyContent = (TextView) convertView.findViewById(R.id.tv_notify_content);
            viewHolder.tvNotifyDate = (TextView) convertView.findViewById(R.id.tv_notity_date);
            viewHolder.tvNotifyMarchantAll = (TextView) convertView.findViewById(R.id.tv_notity_marchant_all);
            viewHolder.tvNotityMarchantState = (TextView) convertView.findViewById(R.id.tv_notity_marchant_state);
            viewHolder.tvNotityMarchantFeedback = (TextView) convertView.findViewById(R.id.tv_notity_marchant_feedback);
            viewHolder.llFeedbackGroup = (LinearLayout) convertView.findViewById(R.id.ll_feedback_group);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GetSenderNotifyListRes.RelaList relaList = list.get(position);
        if (relaList.getTitle() != null && !relaList.getTitle().isEmpty())
            viewHolder.tvNotifyTitle.setText(relaList.getTitle());//标题
        else
            viewHolder.tvNotifyTitle.setText("");
        if (relaList.getContent() != null && !relaList.getContent().isEmpty())
            viewHolder.tvNotifyContent.setText(relaList.getContent());//内容
        else
            viewHolder.tvNotifyContent.setText("");
        if (relaList.getSubDate() != null && !relaList.getSubDate().isEmpty())
            viewHolder.tvNotifyDate.setText(relaList.getSubDate());//时间
        else
            viewHolder.tvNotifyDate.setText("");
        // The total and feedback counts are shown with "家", and an empty string becomes "0家".
        // getTotalTxt must be non-null.
        viewHolder.tvNotifyMarchantAll.setText(relaList.getTotalTxt().isEmpty() ? "0家" : relaList.getTotalTxt() + "家");
        // An unTxt of "0" means no store is outstanding: the state reads 已反馈 and the count shows
        // the total. Otherwise the count shows unTxt, so a total of "10" with unTxt "3" gives 未反馈
        // and "3家".
        if (relaList.getUnTxt() != null && relaList.getUnTxt().equals("0")) {
            viewHolder.tvNotityMarchantState.setText("已反馈");
            viewHolder.tvNotityMarchantState.setBackgroundColor(context.getResources().getColor(R.color.communicate_notify_bgcolor));
            viewHolder.tvNotityMarchantFeedback.setText(relaList.getTotalTxt().isEmpty() ? "0家" : relaList.getTotalTxt() + "家");
        } else {
            viewHolder.tvNotityMarchantState.setText("未反馈");
            viewHolder.tvNotityMarchantState.setBackgroundColor(context.getResources().getColor(R.color.communicate_notify_non_feedback));
            viewHolder.tvNotityMarchantFeedback.setText(relaList.getUnTxt() == null || relaList.getUnTxt().isEmpty() ? "0家" : relaList.getUnTxt() + "家");
        }

        // An isBack of "0" hides the whole feedback group. getIsBack must be non-null.
        if (relaList.getIsBack().equals("0")) {
            viewHolder.llFeedbackGroup.setVisibility(View.GONE);
        } else {
            viewHolder.llFeedbackGroup.setVisibility(View.VISIBLE);
        }
        // The listener is set whether or not the group is visible and captures this row's item, so
        // a recycled view opens the notice it now shows.
        viewHolder.llFeedbackGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyReceiveListActivity.startActivity(context, relaList.getReleaseId());
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tvNotifyTitle;
        private TextView tvNotifyContent;
        private TextView tvNotifyDate;
        private TextView tvNotifyMarchantAll;
        private TextView tvNotityMarchantState;
        private TextView tvNotityMarchantFeedback;
        private LinearLayout llFeedbackGroup;
    }
}
