/*
 * Serves one of two lists, picked by mType: type 1 shows group rows with one highlighted row, and
 * any other type shows child option rows. Each constructor fills only the list for its mode, so
 * the type passed must match the constructor used. Taps never change the highlight here; they are
 * only forwarded to the listener with the mode and position. The highlight moves when setSelect is
 * called, which redraws all rows.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.res.ResPatrolTask;

import java.util.List;

public class SelectTaskAdapter extends RecyclerView.Adapter<SelectTaskAdapter.ViewHolder> {

    private Context mContext;
    private List<ResPatrolTask.ContentBean.TaskOpetionListBean> mPatrolChilds;
    private List<ResPatrolTask.ContentBean> mPatrols;
    /**
     * 1 means group mode; any other value means child mode. It picks the layout, the holder's view
     * id, the list bound and the item count.
     */
    private int mType;
    /**
     * Used only in group mode: the row at this index gets the white background.
     */
    private int mSelect = 0;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Group-mode constructor; mPatrolChilds stays null, so this one goes with type 1.
     */
    public SelectTaskAdapter(int type, Context context, OnItemClickListener onItemClickListener, List<ResPatrolTask.ContentBean> patrols) {
        mType = type;
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mPatrols = patrols;
    }

    /**
     * Child-mode constructor; mPatrols stays null, so this one goes with a type other than 1.
     */
    public SelectTaskAdapter(int type, Context context, List<ResPatrolTask.ContentBean.TaskOpetionListBean> patrolChilds, OnItemClickListener onItemClickListener) {
        mType = type;
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mPatrolChilds = patrolChilds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        ViewHolder vh;
        // Group and child rows use different layouts, and the holder is told the same type so it
        // looks up the matching text view id.
        if (mType == 1) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_select_task_group, parent, false);
            vh = new ViewHolder(v, mType);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_select_task_child, parent, false);
            vh = new ViewHolder(v, mType);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mType == 1) {
            // The selected row is white and the rest are F4F4F4 grey; both cases set a color, so
            // recycled rows are reset on each bind.
            if (mSelect == position) {
                holder.tvTask.setBackgroundColor(mContext.getResources().getColor(R.color.precise_white));
            } else {
                holder.tvTask.setBackgroundColor(mContext.getResources().getColor(R.color.self_inspect_F4F4F4));
            }
            final ResPatrolTask.ContentBean patrols = mPatrols.get(position);
            // A null or empty name clears the text left over from a recycled row.
            if (patrols.getName() != null && patrols.getName().length() > 0) {
                holder.tvTask.setText(patrols.getName());
            } else {
                holder.tvTask.setText("");
            }
            // The tap only reports (1, position); the white highlight stays put until the caller
            // calls setSelect.
            holder.tvTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mType, position);
                    }
                }
            });
        } else {
            final ResPatrolTask.ContentBean.TaskOpetionListBean patrolChild = mPatrolChilds.get(position);
            if (patrolChild.getName() != null && patrolChild.getName().length() > 0) {
                holder.tvTask.setText(patrolChild.getName());
            }
            // Child taps report mType and the position within mPatrolChilds.
            holder.tvTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mType, position);
                    }
                }
            });
        }
    }

    /**
     * Example: setSelect(3) stores 3 and rebinds all rows, so row 3 turns white and the old row
     * turns grey.
     */
    public void setSelect(int select) {
        mSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count comes from the list of the current mode, the same check used to pick the list
        // in onBindViewHolder.
        return mType == 1 ? mPatrols.size() : mPatrolChilds.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTask;

        /**
         * The id looked up must exist in the layout inflated for the same type, otherwise tvTask
         * would be null.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1) {
                tvTask = (TextView) itemView.findViewById(R.id.tv_select_task_group);
            } else {
                tvTask = (TextView) itemView.findViewById(R.id.tv_select_task_child);
            }
        }
    }

    /**
     * The type argument lets one listener tell group taps from child taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, int position);
    }
}
