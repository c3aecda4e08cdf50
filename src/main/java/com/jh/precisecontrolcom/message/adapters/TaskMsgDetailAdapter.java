package com.jh.precisecontrolcom.message.adapters;

import android.content.Context;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.message.task.ResTaskDetailDto;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

/**
 * Shows one classification per row, with its inspect options joined into one text.
 */
public class TaskMsgDetailAdapter extends MyBaseAdapter<ResTaskDetailDto.ClassficationLstBean>{
    public TaskMsgDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row uses the same layout.
        return 0;
    }

    @Override
    public int getItemLayoutId(int getItemViewType) {
        return R.layout.item_list_msg_task_detail_layout;
    }

    @Override
    public void handleItem(int getItemViewType, int position, ResTaskDetailDto.ClassficationLstBean item, ViewHolder holder, boolean isUsedCache) {
        TextUtil.setTextViewValue(holder.get(R.id.text_item_task_title,TextView.class),item.getClassficationText(),"");
        List<ResTaskDetailDto.InspectOptionLstBean> mdatas = item.getInspectOptionLst();
        // The content view is cleared first so that a recycled row's text is not shown when the
        // option list is null or empty.
        TextUtil.setTextViewValue(holder.get(R.id.text_item_task_content,TextView.class),"", "");
        if(mdatas != null){
            StringBuilder builder = new StringBuilder();
            builder.append("");
            for(int i = 0; i < mdatas.size(); i++){
                ResTaskDetailDto.InspectOptionLstBean data = mdatas.get(i);
                if(data != null){
                    // A newline goes before every option except index 0; if index 0 is null, the
                    // joined text starts with a newline. Example: options A(x), B(y) give
                    // "A(x)\nB(y)".
                    if(i == 0)
                        builder.append(data.getText() + "(" + data.getRemark() + ")");
                    else
                        builder.append("\n" + data.getText() + "(" + data.getRemark() + ")");
                }
                // The text is rewritten on every loop pass; only the final full string remains. An
                // empty list keeps the cleared text.
                TextUtil.setTextViewValue(holder.get(R.id.text_item_task_content,TextView.class),builder.toString(), "");
            }
        }
    }
}
