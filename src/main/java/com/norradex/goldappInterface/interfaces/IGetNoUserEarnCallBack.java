package com.norradex.goldappInterface.interfaces;

/**
 * Receiver of the earnings that the gold module collected before a user logged in; the gold
 * module defines what it is told.
 */
public interface IGetNoUserEarnCallBack {
}
