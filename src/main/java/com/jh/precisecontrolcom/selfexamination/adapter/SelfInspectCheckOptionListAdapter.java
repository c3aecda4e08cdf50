/*
 * Lists inspection classifications with a completed or pending status and routes a tap to the
 * matching next screen. changeList replaces the rows, and each bind sets the name plus the status
 * text and colour. On tap, a request bean is built from the row's classification id and the
 * adapter's store id. Completed rows and jump-list rows open the examination screen when a network
 * is present. Other rows either start option photo capture or, when the first option already has a
 * saved check record, start an upload and open the examination screen.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.activitys.ExamineMealBeforeActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.selfexamination.db.OptionCheckDao;
import com.jh.precisecontrolcom.selfexamination.model.OptionClass;
import com.jh.precisecontrolcom.selfexamination.utils.FiveLocationDataUpUtils;
import com.jh.precisecontrolcom.selfexamination.utils.OptionUtils;
import com.jh.precisecontrolinterface.model.OptionCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * 自检项目列表
 */
public class SelfInspectCheckOptionListAdapter extends RecyclerView.Adapter<SelfInspectCheckOptionListAdapter.ViewHolder> {

    private List<OptionClass> otherList = new ArrayList<>();
    private Context context = null;
    private String storeId = "";

    public SelfInspectCheckOptionListAdapter(Context mcontext, String storeId) {
        this.context = mcontext;
        this.storeId = storeId;
    }

    /**
     * A null list keeps the current rows but still triggers a redraw.
     */
    public void changeList(List<OptionClass> mList) {
        if (mList != null) {
            otherList.clear();
            otherList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView option_text;
        TextView option_status;
        View option_circle;

        public ViewHolder(View convertView) {
            super(convertView);
            option_text = (TextView) convertView.findViewById(R.id.option_text);
            option_status = (TextView) convertView.findViewById(R.id.option_status);
            option_circle = convertView.findViewById(R.id.option_circle);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Ignores taps on a holder that is being removed or no longer maps to a row.
            if (position == RecyclerView.NO_POSITION || position >= otherList.size()) {
                return;
            }
            OptionClass option = otherList.get(position);
            ExamineBeforeBean examineBeforeBean = new ExamineBeforeBean();
            // 重新定位，需要分类id，自检项的id
            examineBeforeBean.setClassificationId(option.getClassificationId());
            examineBeforeBean.setStoreId(storeId);
            // manager false and update true mark this as an edit of a non-management item.
            examineBeforeBean.setManager(false);// 是否是管理项
            examineBeforeBean.setUpdate(true);// 是否是修改

            //此时需要根据  isJumpList 来做跳转
            if (option.isIsCompleted()) {//已完成

                // Both network-gated paths show a toast and stay on this screen when offline.
                if (!NetStatus.hasNet(context)) {
                    BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
                } else {
                    ExamineMealBeforeActivity.toStartActivity(context, option.getClassificationName(), examineBeforeBean);
                }

            } else if (option.isJumpList()) {//有对应数据则走 ExamineMealBeforeActivity ,没有对应数据的走选项列表页面
                if (!NetStatus.hasNet(context)) {
                    BaseToastV.getInstance(context).showToastShort("无网络连接，请检查网络！");
                } else {
                    ExamineMealBeforeActivity.toStartActivity(context, option.getClassificationName(), examineBeforeBean);
                }
            } else {
                // Rows with no inspect options do nothing on tap.
                if (option != null
                        && option.getComInspectOptionList() != null
                        && option.getComInspectOptionList().size() > 0) {

                    // Only the first option's id is looked up; no local record means nothing was
                    // picked yet, so the photo capture screen opens at index 0 with the store id
                    // held by OptionUtils rather than this adapter's storeId.
                    if (OptionCheckDao.getInstantion(context).getByOptionid(option.getComInspectOptionList().get(0).getInspectOptionId()) == null) {
                        // 跳选项列表
                        new PatrolInspectInterfaceImpl().gotoPatrolSelfClassPhotoActivity(context, OptionUtils.getInstance().getStoreId(),
                                option.getComInspectOptionList(), 0);
                    } else { // 选过点去上传数据
                        // This branch has no network check; the upload helper is triggered before
                        // the examination screen opens.
                        FiveLocationDataUpUtils.checkToStartUpLoad(context);
                        ExamineMealBeforeActivity.toStartActivity(context, option.getClassificationName(), examineBeforeBean);
                    }

                }
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.inspect_check_option_list_item, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, int position) {
        OptionClass check = otherList.get(position);
        mHolder.option_text.setText(check.getClassificationName());
        // Both states hide the circle; only the status text and its colour differ.
        if (check.isIsCompleted()) {//已完成
            mHolder.option_status.setText("已完成");
            mHolder.option_status.setTextColor(ContextCompat.getColor(context, R.color.self_inspect_666666));
            mHolder.option_circle.setVisibility(View.GONE);
        } else {
            mHolder.option_status.setText("未完成");
            mHolder.option_status.setTextColor(ContextCompat.getColor(context, R.color.self_inspect_FF6A34));
            mHolder.option_circle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

}
