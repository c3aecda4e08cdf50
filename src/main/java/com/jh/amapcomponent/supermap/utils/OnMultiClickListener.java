package com.jh.amapcomponent.supermap.utils;

/**
 * 防止重复点击的监听：短时间内只响应一次
 */
public abstract class OnMultiClickListener extends com.jh.precisecontrolcom.patrol.utils.OnMultiClickListener {
}
