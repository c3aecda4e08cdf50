/*
 * Animates an over-scroll at the top or bottom by a distance over a duration.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout.processor;

public interface IAnimOverScroll {

    void animOverScrollBottom(float moveY, int duration);

    void animOverScrollTop(float moveY, int duration);
}
