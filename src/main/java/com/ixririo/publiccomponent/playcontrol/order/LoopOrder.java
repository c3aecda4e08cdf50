/*
 * Steps through a list cyclically, wrapping past either end, and resets to index 0 when the
 * position is -1 or the list is empty.
 */
package com.ixririo.publiccomponent.playcontrol.order;

import java.util.List;

public class LoopOrder<T> extends Order<T> {
	
	public LoopOrder(List<T> list , int cur) {
		super(list, cur);
	}

	public T next() {
		if(mCur == -1 || mList.size() ==0){
			mCur = 0;
		}else{
			
			mCur++;
			mCur = mCur % mList.size();
		}
		return current();
	}

	public T back() {
		if(mCur == -1 || mList.size() ==0){
			mCur = 0;
		}else{
			// Adding size minus one before the modulo avoids a negative index: with size 3 and
			// position 0 this gives 2.
			mCur = mCur +mList.size() - 1;
			mCur = mCur % mList.size();
		}
		return current();
	}

	public T auto() {
		return next();
	}
	
	public T current(){
		if(mCur != -1 && mList.size() >0){
			return getLocation(mCur);
		}else{
			return null;
		}
	}

}
