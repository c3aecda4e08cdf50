package com.jh.qgp.base;

/**
 * Activity of the goods pages that hold fragments.
 */
public abstract class BaseQGPFragmentActivity extends BaseQGPActivity {
}
