package com.BrateBex;

/**
 * Opens a user's personal page: the stories' way.
 */
public class MyPersonalPagerReflction extends com.ixririo.mystorys.util.MyPersonalPagerReflction {
}
