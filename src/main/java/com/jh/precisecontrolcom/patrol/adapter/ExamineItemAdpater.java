/*
 * Lists the task items of an inspection, one row each with the classification name and a status
 * button. Tapping a row reports its position through onItemClick. The button reports through
 * onItemExamine only for an item that is not completed and not yet examined. setButtonStyle picks
 * one of three looks from getIsCompleted and isExamine: an active examine button, a gray examine
 * button with no listener, or a completed label with a right arrow.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineItem;

import java.util.List;

public class ExamineItemAdpater extends RecyclerView.Adapter<ExamineItemAdpater.ViewHolder> {

    private Context mContext; //上下文对象
    private List<ResExamineItem.ContentBean.TaskItemsBean> mResExamineItem;
    private OnItemClickListener mOnItemListener;

    /**
     * The listener may be null; both click paths check for it before calling.
     */
    public ExamineItemAdpater(Context context, List<ResExamineItem.ContentBean.TaskItemsBean> resExamineItem, OnItemClickListener onItemListner) {
        mContext = context;
        mResExamineItem = resExamineItem;
        mOnItemListener = onItemListner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_examine, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ResExamineItem.ContentBean.TaskItemsBean result = mResExamineItem.get(position);
        if (result.getClassificationName() != null && result.getClassificationName().length() > 0) {
            holder.tvExamineNick.setText(result.getClassificationName());
        } else {
            holder.tvExamineNick.setText("");
        }
        setButtonStyle(holder.tvExamineButton, result, position);
        // position is the index at bind time and is captured by both listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * The three branches each set the background and text color, so a recycled view needs no reset
     * of those. The click listener and the arrow are reset for every branch as well.
     */
    public void setButtonStyle(TextView tvExamineButton, ResExamineItem.ContentBean.TaskItemsBean result, final int position) {
        // setClickable(false) leaves the gray and completed buttons without touch handling, so a
        // tap on them is not consumed and reaches the row's listener and onItemClick. In the
        // active branch, setOnClickListener makes the button clickable again.
        tvExamineButton.setOnClickListener(null);
        tvExamineButton.setClickable(false);
        // Any value other than 0, such as 1, counts as completed and takes the last branch.
        if (result.getIsCompleted() == 0) {
            tvExamineButton.setText(mContext.getString(R.string.precise_examine));
            // A click listener is only set in this branch. The listener is cleared above, so a
            // recycled view in the gray or completed branch cannot call onItemExamine.
            if (!result.isExamine()) {
                tvExamineButton.setCompoundDrawables(null, null, null, null);
                tvExamineButton.setBackgroundResource(R.drawable.examine_button_style);
                tvExamineButton.setTextColor(mContext.getResources().getColor(R.color.gover_examine_button_color));
                tvExamineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemListener != null) {
                            mOnItemListener.onItemExamine(position);
                        }
                    }
                });
            } else {
                tvExamineButton.setBackgroundResource(R.drawable.examine_button_gray_style);
                tvExamineButton.setTextColor(mContext.getResources().getColor(R.color.precise_work_list_content_color));
                tvExamineButton.setCompoundDrawables(null, null, null, null);
            }

        } else {
            tvExamineButton.setText(mContext.getString(R.string.precise_success));

            // Removes the button background so the completed state shows only the text and the
            // arrow.
            tvExamineButton.setBackground(null);

            tvExamineButton.setTextColor(mContext.getResources().getColor(R.color.precise_work_list_content_color));
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set to its minimum size first; without them the arrow would not appear.
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.ic_patrol_item_next);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            tvExamineButton.setCompoundDrawables(null, null, drawableRight, null);
        }
    }

    @Override
    public int getItemCount() {
        return  mResExamineItem.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvExamineNick;
        private TextView tvExamineButton;

        public ViewHolder(View itemView) {
            super(itemView);
            tvExamineNick = (TextView) itemView.findViewById(R.id.tv_examine_nick);
            tvExamineButton = (TextView) itemView.findViewById(R.id.tv_examine_button);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemExamine(int position);
    }

}
