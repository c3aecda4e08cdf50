package com.jh.menu;

/**
 * The menu item as the menu views of com.jh.menu name it; the same item as the template's.
 */
public class JHMenuItem extends com.jh.templateinterface.menu.clickbinder.JHMenuItem {
}
