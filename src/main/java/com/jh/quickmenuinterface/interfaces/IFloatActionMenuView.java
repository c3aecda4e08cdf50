package com.jh.quickmenuinterface.interfaces;

/**
 * 快捷菜单的接口
 */

public interface IFloatActionMenuView {

}
