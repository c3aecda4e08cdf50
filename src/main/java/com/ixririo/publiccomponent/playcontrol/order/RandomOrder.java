/*
 * Picks items at random while keeping a history list with its own cursor, so back and next retrace
 * earlier picks before new random ones are drawn. These overrides navigate by the history cursor,
 * not by the inherited mCur.
 */
package com.ixririo.publiccomponent.playcontrol.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RandomOrder<T> extends Order<T> {
	private List<T> mBackList;
	private int mBackListPos = -1;
	private Random mRandom;

	public RandomOrder(List<T> list, int cur) {
		super(list, cur);
		mBackListPos = -1;
		mRandom = new Random();
		mBackList = new ArrayList<T>();
		if (cur >= 0 && cur < mList.size()) {
			mBackListPos++;
			mBackList.add(mList.get(cur));
		}
	}

	@Override
	public void set(T cur) {
		mBackListPos = -1;
		mBackList.clear();
		if (mList.contains(cur)) {
			mBackListPos++;
			mBackList.add(cur);
		}
	}

	@Override
	public T next() {
		// Moves forward through the history while the cursor is behind its end. An empty history
		// is first seeded with the list's first item.
		if (mBackListPos < mBackList.size() - 1) {
			mBackListPos++;
			return current();
		} else {
			if (mBackListPos == -1) {
				if (mList.size() == 0) {
					return null;
				} else {
					mBackListPos++;
					mBackList.add(mList.get(0));
					return current();
				}
			} else {
				return auto();
			}
		}
	}

	@Override
	public T back() {
		if (mBackListPos > 0) {
			mBackListPos--;
			return current();
		} else {
			if (mBackListPos == -1) {
				if (mList.size() == 0) {
					return null;
				} else {
					mBackListPos++;
					mBackList.add(mList.get(0));
					return current();
				}
			} else {
				// At the start of the history a random pick is inserted at index 0. The cursor
				// stays at 0, so it now points at the new item.
				T t = random();
				mBackList.add(0, t);
				return current();
			}
		}
	}

	@Override
	public T auto() {
		T t = random();
		if (t == null) {
			return null;
		} else {
			// Drops the history after the cursor before appending, so a new pick discards any
			// forward entries that back had made reachable.
			if (mBackListPos < mBackList.size() - 1) {
				Iterator<T> it = mBackList.listIterator(mBackListPos + 1);
				while (it.hasNext()) {
					it.next();
					it.remove();
				}
			}
			mBackList.add(t);
			mBackListPos++;
			return current();
		}
	}

	@Override
	public T current() {
		if (mBackListPos == -1) {
			return null;
		} else {
			return mBackList.get(mBackListPos);
		}
	}

	/**
	 * Returns null for an empty list, otherwise a uniform pick that may repeat the current item.
	 */
	private T random() {
		if (mList.size() == 0) {
			return null;
		} else {
			return mList.get(mRandom.nextInt(mList.size()));
		}
	}
}
