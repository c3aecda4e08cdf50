package com.jh.precisecontrolinterface.model;

/**
 * 功能描述：结果为空的占位
 */
public class EmptyChoice {

}
