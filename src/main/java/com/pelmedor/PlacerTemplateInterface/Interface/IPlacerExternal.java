/*
 * Lookup contract mapping a business or part id to lists of ids or menu item objects.
 * parseLayoutMenu is a separate call that returns nothing.
 */
package com.pelmedor.PlacerTemplateInterface.Interface;

import java.util.List;

public interface IPlacerExternal {
    public static final String IPlacerExternal = "IPlacerExternal";

    public List<String> getIdByBusiness(String business);

    public List<Object> getJHMenuItemByBusiness(String business);

    public Object getJHMenuItemById(String id);

    public List<String> getIdByPartId(String partId);

    public List<Object> getJHMenuItemByPartId(String partId);

    public void parseLayoutMenu();
}
