package com.jh.interfaces;

/**
 * 弹窗关闭时恢复宿主的显示状态；与壳组件的 Ivisible 为同一接口
 */
public interface Ivisible extends com.jh.mcshellComponent.core.Ivisible {
}
