package com.jh.swipelayout.implments;

import android.view.View;

import com.jh.swipelayout.interfaces.SwipeAdapterInterface;
import com.jh.swipelayout.interfaces.SwipeItemMangerInterface;
import com.jh.swipelayout.util.Attributes;
import com.jh.swipelayout.view.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps which rows of a swipe adapter are open: bind() is called from getView, finds the row's
 * SwipeLayout (adapter.getSwipeLayoutResourceId) and opens or closes it to match its position.
 * In Single mode getOpenItems holds the one open position, or INVALID_POSITION when none is open.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {
	public static final int INVALID_POSITION = -1;
	private final SwipeAdapterInterface swipeAdapterInterface;
	private Attributes.Mode mode = Attributes.Mode.Single;
	private final Set<Integer> openPositions = new HashSet<Integer>();
	private final Set<SwipeLayout> shownLayouts = new HashSet<SwipeLayout>();

	public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
		this.swipeAdapterInterface = swipeAdapterInterface;
	}

	public void bind(View view, int position) {
		View found = view.findViewById(swipeAdapterInterface.getSwipeLayoutResourceId(position));
		if (!(found instanceof SwipeLayout)) {
			return;
		}
		SwipeLayout swipeLayout = (SwipeLayout) found;
		PositionListener listener = (PositionListener) swipeLayout.getTag(swipeAdapterInterface.getSwipeLayoutResourceId(position));
		if (listener == null) {
			listener = new PositionListener();
			swipeLayout.addSwipeListener(listener);
			swipeLayout.setTag(swipeAdapterInterface.getSwipeLayoutResourceId(position), listener);
			shownLayouts.add(swipeLayout);
		}
		listener.position = position;
		if (isOpen(position)) {
			swipeLayout.open();
		} else {
			swipeLayout.close();
		}
	}

	@Override
	public void openItem(int position) {
		if (mode == Attributes.Mode.Single) {
			openPositions.clear();
		}
		openPositions.add(position);
		swipeAdapterInterface.notifyDatasetChanged();
	}

	@Override
	public void closeItem(int position) {
		openPositions.remove(position);
		swipeAdapterInterface.notifyDatasetChanged();
	}

	@Override
	public void closeAllExcept(SwipeLayout skip) {
		for (SwipeLayout layout : shownLayouts) {
			if (layout != skip) {
				layout.close();
			}
		}
	}

	@Override
	public void closeAllItems() {
		openPositions.clear();
		for (SwipeLayout layout : shownLayouts) {
			layout.close();
		}
	}

	@Override
	public void setMode(Attributes.Mode mode) {
		this.mode = mode;
		openPositions.clear();
		shownLayouts.clear();
	}

	@Override
	public Attributes.Mode getMode() {
		return mode;
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		List<SwipeLayout> layouts = new ArrayList<SwipeLayout>();
		for (SwipeLayout layout : shownLayouts) {
			if (layout.isOpen()) {
				layouts.add(layout);
			}
		}
		return layouts;
	}

	@Override
	public List<Integer> getOpenItems() {
		List<Integer> items = new ArrayList<Integer>(openPositions);
		if (mode == Attributes.Mode.Single && items.isEmpty()) {
			items.add(INVALID_POSITION);
		}
		return items;
	}

	@Override
	public boolean isOpen(int position) {
		return openPositions.contains(position);
	}

	@Override
	public void removeShownLayouts(SwipeLayout swipeLayout) {
		shownLayouts.remove(swipeLayout);
	}

	private class PositionListener implements SwipeLayout.SwipeListener {
		int position;

		@Override
		public void onOpen(SwipeLayout layout) {
			if (mode == Attributes.Mode.Single) {
				closeAllExcept(layout);
				openPositions.clear();
			}
			openPositions.add(position);
		}

		@Override
		public void onClose(SwipeLayout layout) {
			openPositions.remove(position);
		}
	}
}
