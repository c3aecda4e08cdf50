/*
 * Renders a pickable list of TMTaskSelectDto.ContentDto entries, each as a name text with a status
 * image. Each entry's isSelect flag sets both the text color and whether the image shows. Taps
 * pass only the row position to OnMenuClickListener, and no code here changes selection, so the
 * listener must update the flags and notify the adapter before the new state is drawn.
 */
package com.jh.precisecontrolcom.patrolnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;

import java.util.ArrayList;
import java.util.List;

public class PatrolTaskQueryListAdapter
        extends RecyclerView.Adapter<PatrolTaskQueryListAdapter.ViewHolder> {

    private Context context = null;
    /**
     * Replaced by the caller's list reference in the three-argument constructor. With the
     * one-argument constructor, it stays empty and no rows are shown.
     */
    private List<TMTaskSelectDto.ContentDto> otherList = new ArrayList<>();
    private OnMenuClickListener mOnMenuClickListener;

    public PatrolTaskQueryListAdapter(Context mcontext) {
        this.context = mcontext;
    }

    public PatrolTaskQueryListAdapter(Context mcontext, List<TMTaskSelectDto.ContentDto>
            mOtherList, OnMenuClickListener onMenuClickListener) {
        this.context = mcontext;
        this.mOnMenuClickListener = onMenuClickListener;
        this.otherList = mOtherList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.patrol_rv_item_task_state, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TMTaskSelectDto.ContentDto patrolTaskStateDto = otherList.get(position);
        holder.patrol_tv_task_state_name.setText(patrolTaskStateDto.getName());
        // Both branches set the color and the visibility, because recycled holders keep whatever
        // the previous bind set.
        if (patrolTaskStateDto.isSelect()) {
            holder.patrol_tv_task_state_name.setTextColor(Color.parseColor("#428BFE"));
            holder.patrol_iv_task_state_status.setVisibility(View.VISIBLE);
        } else {
            holder.patrol_tv_task_state_name.setTextColor(Color.parseColor("#2F3856"));
            holder.patrol_iv_task_state_status.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the one-argument constructor, no listener is set, so taps do nothing.
                if (mOnMenuClickListener != null) {
                    // Reports the index this holder was bound with, which matches the list only
                    // while it has not changed since that bind.
                    mOnMenuClickListener.onDelMenu(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    /**
     * Holds the name text and the status image, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView patrol_tv_task_state_name;
        public ImageView patrol_iv_task_state_status;

        public ViewHolder(View itemView) {
            super(itemView);
            patrol_tv_task_state_name = (TextView) itemView.findViewById(R.id.patrol_tv_task_state_name);
            patrol_iv_task_state_status = (ImageView) itemView.findViewById(R.id.patrol_iv_task_state_status);
        }
    }

    public interface OnMenuClickListener {
        void onDelMenu(int position);
    }
}
