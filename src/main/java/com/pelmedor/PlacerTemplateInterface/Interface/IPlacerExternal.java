package com.pelmedor.PlacerTemplateInterface.Interface;

import java.util.List;

/**
 * Looks up menu items by business or part id; items come back as Object, so callers must cast
 * them.
 */
public interface IPlacerExternal {
    public static final String IPlacerExternal = "IPlacerExternal";

    public List<String> getIdByBusiness(String paramString);

    public List<Object> getJHMenuItemByBusiness(String paramString);

    public Object getJHMenuItemById(String paramString);

    public List<String> getIdByPartId(String paramString);

    public List<Object> getJHMenuItemByPartId(String paramString);

    /**
     * Parses the layout menu that the lookup methods read from.
     */
    public void parseLayoutMenu();
}
