/*
 * Lists patrol tasks, each showing its name and a start-to-end time line. A tapped row passes its
 * whole task item to the listener set through setOnClick.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.model.res.ResPatrolTaskList;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class ProtrolTaskListAdpater extends BaseRecycleAdapter<ResPatrolTaskList.Content> {

    private String storeId;
    private int type;
    public ProtrolTaskListAdpater(Context context, List<ResPatrolTaskList.Content> datas, int layoutId , String storeId, final int type) {
        super(context, datas, layoutId);
        this.storeId = storeId;
        this.type = type;

    }

    private OnCurentTaskClick onCurentTaskClick;

    public void setOnClick(OnCurentTaskClick onCurentTaskClick){
        this.onCurentTaskClick = onCurentTaskClick;
    }
    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final ResPatrolTaskList.Content s, final int postion) {
        TextUtil.setTextViewValue((baseHolder.getView(R.id.text_task_name,TextView.class)),s.getName(),"");
        // Builds a line of the form "任务时间：start-end"; a null time appears as "null".
        String date = "任务时间："+s.getStartTime()+"-"+s.getEndTime();
        TextUtil.setTextViewValue((baseHolder.getView(R.id.text_task_time,TextView.class)),date,"");

        baseHolder.getItemView().setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                // Taps do nothing until setOnClick has given a listener. The listener gets the
                // task item, not its position.
                if (null != onCurentTaskClick){
                    onCurentTaskClick.onItemClick(s);
                }
            }
        });
    }

    public interface OnCurentTaskClick{
        void onItemClick(ResPatrolTaskList.Content data);
    }
}
