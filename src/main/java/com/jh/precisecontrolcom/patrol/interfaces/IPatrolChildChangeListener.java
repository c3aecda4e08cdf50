/*
 * Notifies that the child at the given position changed.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface IPatrolChildChangeListener {
    void notifyChildChangeListener(int position);
}
