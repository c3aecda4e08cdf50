package com.jh.precisecontrolinterface.event;

/**
 * 功能描述：巡店整改图片替换
 */
public class ReorganizeControlInfoNotify {

}
