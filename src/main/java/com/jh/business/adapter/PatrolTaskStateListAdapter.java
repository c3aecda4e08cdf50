/*
 * Binds task state entries to a RecyclerView, one row per entry holding its name and a status
 * icon. A selected entry is drawn in a highlight colour with its icon shown; any other entry uses
 * a darker colour and hides the icon. Clicking a row reports its position to the
 * OnMenuClickListener, if one was given.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.business.net.returnDto.PatrolTaskStateDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolTaskStateListAdapter extends RecyclerView.Adapter<PatrolTaskStateListAdapter.ViewHolder> {
	private Context context = null;
	private List<PatrolTaskStateDto> otherList = new ArrayList<PatrolTaskStateDto>();

	private OnMenuClickListener mOnMenuClickListener;

	/**
	 * Leaves the listener null, so row clicks are ignored.
	 */
	public PatrolTaskStateListAdapter(Context mcontext) {
		context = mcontext;
	}

	/**
	 * Stores the given list itself, so changes made to it by the caller show up after a notify.
	 */
	public PatrolTaskStateListAdapter(Context mcontext, List<PatrolTaskStateDto> mOtherList,
			OnMenuClickListener onMenuClickListener) {
		this.context = mcontext;
		this.mOnMenuClickListener = onMenuClickListener;
		this.otherList=mOtherList;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.patrol_rv_item_task_state, parent, false);
		return new ViewHolder(v);
	}

	/**
	 * 【填充数据】
	 */
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		PatrolTaskStateDto patrolTaskStateDto = otherList.get(position);
		holder.patrol_tv_task_state_name.setText(patrolTaskStateDto.getName());

		if (patrolTaskStateDto.isSelect()) {
			holder.patrol_tv_task_state_name.setTextColor(Color.parseColor("#428BFE"));
			holder.patrol_iv_task_state_status.setVisibility(View.VISIBLE);
		} else {
			holder.patrol_tv_task_state_name.setTextColor(Color.parseColor("#2F3856"));
			holder.patrol_iv_task_state_status.setVisibility(View.GONE);
		}

		// The position reported is the one captured when this row was last bound.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 如果设置了回调，则通知被点击的位置
				if (mOnMenuClickListener != null) {
					mOnMenuClickListener.onDelMenu(position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return otherList.size();
	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView patrol_tv_task_state_name;
		public ImageView patrol_iv_task_state_status;

		public ViewHolder(View itemView) {
			super(itemView);
			patrol_tv_task_state_name = (TextView) itemView.findViewById(R.id.patrol_tv_task_state_name);
			patrol_iv_task_state_status = (ImageView) itemView.findViewById((R.id.patrol_iv_task_state_status));
		}
	}


	/**
	 * Receives the adapter position of a clicked row.
	 */
	public interface OnMenuClickListener {
		public void onDelMenu(int position);
	}
}
