/*
 * Keeps one process-wide instance that holds the menu list it was first built with, plus an index
 * of those items by id. It also builds a grouping of the visible items by group order.
 * getInstance(list) must run before the no-argument getInstance, which returns null until then.
 * The grouping map is a single reused field: each call to getSonMapMenuItems empties and refills
 * the same object, so a map returned earlier changes under its holder. clear() nulls the attached
 * object on every item in all three containers but keeps the singleton and its lists.
 */
package com.jh.mypersonalpager.analytical.menu;

import com.jh.templateinterface.model.SonMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
* 功能描述：是整个主框架的menu的处理类
*/

public class MenuControllerImpl implements IMenuController {

    /**
     * Set by the first getInstance(list) call and never replaced, so a later call with a different
     * list still gets the first instance.
     */
    private static MenuControllerImpl controller = null;
    private ArrayList<SonMenuItem> mainMenus;
    /**
     * Index built once in the constructor; with duplicate ids the later item in the list
     * overwrites the earlier one.
     */
    private HashMap<String, SonMenuItem> mainMenu;
    /**
     * Reused across getSonMapMenuItems calls instead of being reallocated each time.
     */
    private Map<Integer,ArrayList<SonMenuItem>> map = new HashMap<Integer, ArrayList<SonMenuItem>>();

    /**
     * The list must be non-null, since the loop below iterates it directly; the instance stores
     * the list itself, not a copy.
     */
    private MenuControllerImpl(ArrayList<SonMenuItem> jhMenuItems) {
        this.mainMenus = jhMenuItems;
        mainMenu = new HashMap<String, SonMenuItem>();
        for(SonMenuItem j : mainMenus){
            mainMenu.put(j.getId(), j);
        }
    }

    public static MenuControllerImpl getInstance(ArrayList<SonMenuItem> jhMenuItems) {
        if (controller == null) {
            controller = new MenuControllerImpl(jhMenuItems);
        }
        return controller;
    }
    /**
     * Returns null until getInstance(list) has created the instance.
     */
    public static MenuControllerImpl getInstance() {
        if(controller==null){
            return null;
        }
        return controller;
    }

    public HashMap<String,SonMenuItem> getMainMenu() {
        return mainMenu;
    }

    @Override
    public ArrayList<SonMenuItem> getSonMenuItems() {
        return mainMenus;
    }

    /**
     * Items are bucketed by getGroupOrder in list order, so item order within a group follows
     * mainMenus; HashMap gives no order for the group keys. Example: visible items A(group 1),
     * B(group 2), C(group 1) give {1:[A,C], 2:[B]}.
     */
    public Map<Integer,ArrayList<SonMenuItem>> getSonMapMenuItems(boolean isOrgUser) {
        map.clear();
        for (int i = 0; i < mainMenus.size(); i++) {
            if (mainMenus.get(i).isShow()) {
                // 机构用户不显示消息菜单
                if (!("message".equals(mainMenus.get(i).getComponentId()) && isOrgUser))
                {
	                // First item seen for a group order creates that group's list.
	                if(map.get(mainMenus.get(i).getGroupOrder())==null){
	                	ArrayList<SonMenuItem> arrayList = new ArrayList<SonMenuItem>();
	                	map.put(mainMenus.get(i).getGroupOrder(), arrayList);
	                }
	                map.get(mainMenus.get(i).getGroupOrder()).add(mainMenus.get(i));
                }
            }

        }
        return map;
    }

    /**
     * The same item objects sit in mainMenus, mainMenu and map, so one item may be reset more than
     * once; null containers and null entries are skipped.
     */
    public void clear()
    {
		if(mainMenus != null)
		{
			for(SonMenuItem menuItem : mainMenus )
			{
				if(menuItem != null)
				{
					menuItem.setObj(null);
				}
			}
		}
		
		if(mainMenu != null)
		{
			for(SonMenuItem menuItem : mainMenu.values() )
			{
				if(menuItem != null)
				{
					menuItem.setObj(null);
				}
			}
		}

		if(map != null)
		{
			for(ArrayList<SonMenuItem> list : map.values() )
			{
				if(list != null)
				{
					for(SonMenuItem menuItem : list)
					{
						if(menuItem != null)
						{
							menuItem.setObj(null);
						}
					}
				}
			}
		}
    }
}
