/*
 * Reports a check item's guide id together with its list position.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface IPatrolCheckItemCallBack {
    void checkItemCallBack(String guideId,int position);
}
