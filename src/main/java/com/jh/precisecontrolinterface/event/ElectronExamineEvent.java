package com.jh.precisecontrolinterface.event;

/**
 * 功能描述：电子稽查（巡店整改图片替换）
 */
public class ElectronExamineEvent {

}
