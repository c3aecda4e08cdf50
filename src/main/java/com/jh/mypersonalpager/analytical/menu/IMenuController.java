package com.jh.mypersonalpager.analytical.menu;

import com.jh.templateinterface.model.SonMenuItem;

import java.util.ArrayList;

/**
 * Holds the menu items of "my page".
 */
public interface IMenuController {

    ArrayList<SonMenuItem> getSonMenuItems();
}
