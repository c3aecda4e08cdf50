package com.jh.footmarkinterface.dto;

/**
 * 推送下来的足迹服务设置，原样交给足迹组件
 */
public class FootMarkSettingDTO {
}
