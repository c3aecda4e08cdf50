/*
 * Shows a horizontal row of selectable sub-choices for one group and toggles each
 * InspectChoiceItem's check flag in place when it is tapped. The entry named "全部" clears all the
 * others and asks the parent adapter to rebind the whole group, while any other entry clears the
 * first entry and redraws only the two affected rows. Checked and unchecked items differ in text
 * color and background.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolChildChangeListener;
import com.jh.precisecontrolcom.patrol.model.InspectChoiceItem;

import java.util.ArrayList;
import java.util.List;

/***
 * 类描述：巡检选择门店的二级列表
 */
public class PatrolInspectChoiceItemAdapter extends RecyclerView.Adapter<PatrolInspectChoiceItemAdapter.ViewHolder> {
    /**
     * The row in the parent list that holds this child list; it is passed back when the parent is
     * asked to refresh.
     */
    private int parentPosition = 0;
    // listview显示的数据集合
    private List<InspectChoiceItem> otherList = new ArrayList<>();
    // 引入上下文
    private Context context = null;

    /**
     * Used only when "全部" is tapped, to have the parent rebind this group.
     */
    private IPatrolChildChangeListener changeListener;

    /***
     * 方法说明：支持类的上下文，以及所在的父条目位置和刷新回调
     *
     * @param mcontext
     */
    public PatrolInspectChoiceItemAdapter(Context mcontext, int parentPosition, IPatrolChildChangeListener changeListener) {
        super();
        this.context = mcontext;
        this.parentPosition = parentPosition;
        this.changeListener = changeListener;
    }

    /***
     * 方法说明：设置适配器的数据
     *
     * @param mOtherList
     */
    public void setData(List<InspectChoiceItem> mOtherList) {

        if (this.otherList != null) {
            this.otherList.clear();
        }
        // Only references are copied, so toggled check flags also change the parent's data
        // objects.
        this.otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    /***
     * 生成具体的每一个条目显示的操作
     */
    @Override
    public PatrolInspectChoiceItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_check_store_choice_law_item, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    /***
     * 对单个条目进行数据绑定
     */
    @Override
    public void onBindViewHolder(PatrolInspectChoiceItemAdapter.ViewHolder holder, final int position) {

        InspectChoiceItem result = otherList.get(position);

        holder.choice_item.setText(result.getOperateSubName());
        // Selected and unselected items each get their own text color and border background.
        if (result.isCheck()) {
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.self_inspect_70AB29));
            holder.choice_item.setBackgroundResource(R.drawable.border_patrol_check_white_8abb4f);
        } else {
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.self_inspect_454545));
            holder.choice_item.setBackgroundResource(R.drawable.precise_patrol_border_bdbdbd);
        }
    }

    /***
     * 单个条目
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView choice_item;

        public ViewHolder(View itemView) {
            super(itemView);
            choice_item = (TextView) itemView.findViewById(R.id.choice_item);
            choice_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that is no longer bound reports position -1, and changeClickUi rejects it
            // with its range check.
            int position = getAdapterPosition();
            changeClickUi(position);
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

    /**
     * 处理条目点击后的选中状态
     *
     * 点击"全部"时先取消所有选中，再切换"全部"自身的选中状态，并刷新父条目
     *
     * 点击其他条目时取消第一项的选中，并切换该条目自身的选中状态
     *
     * @param position 点击操作的地点
     */
    private synchronized void changeClickUi(final int position) {
        // Ignores positions outside the list, which also covers an empty list.
        if (position < 0 || position > otherList.size() - 1) {
            return;
        }
        InspectChoiceItem storeType = otherList.get(position);
        boolean isCheck = storeType.isCheck();
        // Tapping "全部" clears every item and then sets "全部" to the opposite of its earlier state.
        // If it was checked, everything ends unchecked; if not, only "全部" is checked.
        if ("全部".equals(storeType.getOperateSubName())) {
            for (InspectChoiceItem item : otherList) {
                item.setCheck(false);
            }
            storeType.setCheck(isCheck ? false : true);
            changeListener.notifyChildChangeListener(parentPosition);
        } else {
            // Any other item unchecks index 0, which is assumed to be "全部", and flips its own
            // flag. Only those two rows are redrawn.
            otherList.get(0).setCheck(false);
            storeType.setCheck(isCheck ? false : true);
            notifyItemChanged(position);
            notifyItemChanged(0);
        }
    }
}
