package com.pelmedor.videoplayinterface.constants;

/**
 * 视频播放所属的父容器枚举类，用于实例化视频播放控制层  不同容器下，所展示的控制面板不一样  列表，单一， 未定义
 */
public enum VideoPlayComponentType {
    /**
     * Selects the control panel: simple is a single video, list is a list item.
     */
    simple, list, other
}
