/*
 * Single callback that reports the new page position as an int.
 */
package com.jh.business.interfaces;

public interface PatrolPageChangeInterface {
	public void pageChanged(int position);
}
