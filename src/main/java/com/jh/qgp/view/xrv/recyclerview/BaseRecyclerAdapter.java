package com.jh.qgp.view.xrv.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter whose items may be followed by a load-more footer
 * (setCustomLoadMoreView). Subclasses deal in item positions only: getAdapterItemCount,
 * getAdapterItemViewType and the three-argument create and bind; getViewHolder wraps the footer.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	private static final int TYPE_FOOTER = -1;
	private View customLoadMoreView;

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

	/** No header row: the pages put their headers outside the list. */
	public boolean isHeader(int position) {
		return false;
	}

	public boolean isFooter(int position) {
		return customLoadMoreView != null && position == getAdapterItemCount();
	}

	@Override
	public int getItemCount() {
		return getAdapterItemCount() + (customLoadMoreView == null ? 0 : 1);
	}

	@Override
	public int getItemViewType(int position) {
		return isFooter(position) ? TYPE_FOOTER : getAdapterItemViewType(position);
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
		return onCreateViewHolder(parent, viewType, true);
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		if (!isFooter(position)) {
			onBindViewHolder(holder, position, true);
		}
	}
}
