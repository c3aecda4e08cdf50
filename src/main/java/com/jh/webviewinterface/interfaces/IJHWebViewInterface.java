package com.jh.webviewinterface.interfaces;

/**
 * 可注册到网页组件的操作类的公共父接口
 */
public interface IJHWebViewInterface {
}
