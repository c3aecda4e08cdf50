/*
 * Single callback that signals a bitmap write has finished.
 */
package com.jh.jhwebview.interfaces;

public interface IWriteBitmapEnd {
	void end();
}
