package com.jh.jhwebview.reflect;

/**
 * 定位组件缓存的城市，经组件注册表取得（同 com.jh.common.reflect.LBSReflction）
 */
public class LBSReflction extends com.jh.common.reflect.LBSReflction {
}
