/*
 * Contract for supplying the menu items of a page's two lower levels of square channels and for
 * binding a click listener to a view; INTERFACE_NAME holds the interface's name as a string.
 */
package com.jh.templateinterface.interfaces;

import android.view.View;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;

//显示方形下两级频道数据的接口
public interface IrectangleTwoStagePlacerData {
    public  ArrayList<JHMenuItem> getTwoStagePlacerData(String pagerId);
    public void setClickListener(View view ,Object object);

    String INTERFACE_NAME="IrectangleTwoStagePlacerData";
}
