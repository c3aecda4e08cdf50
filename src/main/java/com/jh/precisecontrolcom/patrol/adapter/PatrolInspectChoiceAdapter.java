/*
 * Shows a vertical list of groups, each with a title and a horizontal row of selectable
 * sub-choices held by a nested PatrolInspectChoiceItemAdapter. Every bind creates a fresh child
 * adapter that knows its row position and reports back to this adapter. When the child toggles its
 * "全部" entry, it calls notifyChildChangeListener, which rebinds that whole row and so replaces the
 * child adapter with one built from the same sub-data.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolChildChangeListener;
import com.jh.precisecontrolcom.patrol.model.InspectChoice;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/***
 * 类描述：巡检地点大列表
 */
public class PatrolInspectChoiceAdapter extends RecyclerView.Adapter<PatrolInspectChoiceAdapter.ViewHolder> implements IPatrolChildChangeListener {

    // listview显示的数据集合
    private List<InspectChoice> otherList = new ArrayList<>();
    // 引入上下文
    private Context context = null;

    /***
     * 方法说明：支持类的上下文
     *
     * @param mcontext
     */
    public PatrolInspectChoiceAdapter(Context mcontext) {
        super();
        this.context = mcontext;
    }

    /***
     * 方法说明：设置适配器的数据
     *
     * @param mOtherList
     */
    public void setData(List<InspectChoice> mOtherList) {

        // The incoming entries are copied into the adapter's own list.
        if (this.otherList != null) {
            this.otherList.clear();
        }
        this.otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    /***
     * 生成具体的每一个条目显示的操作
     */
    @Override
    public PatrolInspectChoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_check_store_choice_item_new, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    /***
     * 对单个条目进行数据绑定
     */
    @Override
    public void onBindViewHolder(PatrolInspectChoiceAdapter.ViewHolder holder, final int position) {

        InspectChoice result = otherList.get(position);
        holder.patrol_title.setText(result.getOperateName());
        // A new child adapter is made on each bind, so the position it holds is always the one
        // from that bind.
        PatrolInspectChoiceItemAdapter imageAdapter = new PatrolInspectChoiceItemAdapter(context, position, this);
        holder.type_recycleview.setAdapter(imageAdapter);
        // The child copies the sub-item references, so check flags it sets are seen again when
        // this row is rebound.
        imageAdapter.setData(result.getSubData());
    }

    /***
     * 单个条目
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView type_recycleview;
        public TextView patrol_title;

        public ViewHolder(View itemView) {
            super(itemView);
            type_recycleview = (RecyclerView) itemView.findViewById(R.id.type_recycleview);
            patrol_title = (TextView) itemView.findViewById(R.id.patrol_title);
            // Setup runs once per holder, not per bind, so the spacing decoration is not added
            // again when the row is reused.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            type_recycleview.addItemDecoration(new SpacesItemDecoration(16, 0, 0, 0));
            type_recycleview.setLayoutManager(linearLayoutManager);
            type_recycleview.getItemAnimator().setChangeDuration(300);
            type_recycleview.setHasFixedSize(true);
            type_recycleview.setFocusable(false);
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

    @Override
    public void notifyChildChangeListener(int parentPostiton) {
        notifyItemChanged(parentPostiton);
    }
}
