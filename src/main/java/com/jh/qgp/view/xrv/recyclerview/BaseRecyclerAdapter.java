package com.jh.qgp.view.xrv.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter whose items may be preceded by a header row (setHeaderView) and followed by
 * a load-more footer (setCustomLoadMoreView). Subclasses deal in item positions only: getAdapterItemCount,
 * getAdapterItemViewType and the three-argument create and bind; getViewHolder wraps the footer.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	private static final int TYPE_FOOTER = -1;
	private static final int TYPE_HEADER = -2;
	private View customLoadMoreView;
	private View customHeaderView;

	public abstract VH getViewHolder(View view);

	public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

	public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

	public abstract int getAdapterItemCount();

	public int getAdapterItemViewType(int position) {
		return 0;
	}

	public void setCustomLoadMoreView(View footerView) {
		customLoadMoreView = footerView;
		notifyDataSetChanged();
	}

	public View getCustomLoadMoreView() {
		return customLoadMoreView;
	}

	/** Inflates the layout as the list's first row and returns it. */
	public View setHeaderView(int layoutId, RecyclerView recyclerView) {
		customHeaderView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
		notifyDataSetChanged();
		return customHeaderView;
	}

	private int getStart() {
		return customHeaderView == null ? 0 : 1;
	}

	public boolean isHeader(int position) {
		return customHeaderView != null && position == 0;
	}

	public boolean isFooter(int position) {
		return customLoadMoreView != null && position == getAdapterItemCount() + getStart();
	}

	@Override
	public int getItemCount() {
		return getStart() + getAdapterItemCount() + (customLoadMoreView == null ? 0 : 1);
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeader(position)) {
			return TYPE_HEADER;
		}
		return isFooter(position) ? TYPE_FOOTER : getAdapterItemViewType(position - getStart());
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_FOOTER) {
			ViewGroup oldParent = (ViewGroup) customLoadMoreView.getParent();
			if (oldParent != null) {
				oldParent.removeView(customLoadMoreView);
			}
			return getViewHolder(customLoadMoreView);
		}
		if (viewType == TYPE_HEADER) {
			return getViewHolder(customHeaderView);
		}
		return onCreateViewHolder(parent, viewType, true);
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		if (!isFooter(position) && !isHeader(position)) {
			onBindViewHolder(holder, position - getStart(), true);
		}
	}
}
