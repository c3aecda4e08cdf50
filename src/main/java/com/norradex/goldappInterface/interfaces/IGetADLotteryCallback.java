package com.norradex.goldappInterface.interfaces;

/**
 * Receiver of the advertisement lottery's outcome; the gold module defines what it is told.
 */
public interface IGetADLotteryCallback {
}
