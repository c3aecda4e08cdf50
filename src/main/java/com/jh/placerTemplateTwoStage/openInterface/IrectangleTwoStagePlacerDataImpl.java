/*
 * Collects the menu items reachable from a column's layout tree and binds click handling for them.
 * getTwoStagePlacerData walks every top-level Container of the column's layout. The two
 * initElements overloads recurse through nested containers and widgets, adding to the shared items
 * list each JHMenuItem that the main menu holds under a widget id. The gathered list then goes
 * through CheckAuthorityUtil's authority check, and that result is returned.
 */
package com.jh.placerTemplateTwoStage.openInterface;

import android.text.TextUtils;
import android.view.View;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplateTwoStage.utils.CheckAuthorityUtil;
import com.jh.templateinterface.interfaces.IrectangleTwoStagePlacerData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;

import java.util.ArrayList;
import java.util.Iterator;

public class IrectangleTwoStagePlacerDataImpl implements IrectangleTwoStagePlacerData {

    /**
     * Shared by the recursive initElements calls, and cleared at the start of every
     * getTwoStagePlacerData call so items never carry over between calls.
     */
    private ArrayList<JHMenuItem> items = new ArrayList<JHMenuItem>();
    private JHMenuItem item;
    /**
     * Replaced only when a non-empty column id is given; with a null or empty id, the layout from
     * the previous call is walked again, or nothing if there was none.
     */
    private ArrayList<Container> layout;

    @Override
    public ArrayList<JHMenuItem> getTwoStagePlacerData(String oneColumeID) {
        items.clear();
        if (!TextUtils.isEmpty(oneColumeID)) {
            layout = LayoutControllerImpl.getInstance().getLayout(oneColumeID);
        }
        if (layout != null && layout.size() > 0) {
            for (Container container : layout) {
                initElements(container);
            }
        }
        return CheckAuthorityUtil.getInstance().checkJHMenuItemAuthorityList(items);
    }

    /**
     * Menu items are marked with jump type 1 before the MenuBinder for the view's context wires
     * the click; other objects are passed on unchanged.
     */
    @Override
    public void setClickListener(View view, Object item) {
        // 判断是否需要JumpType属性
        if (item instanceof JHMenuItem) {
            ((JHMenuItem) item).setJumpType(1);
        }
        MenuBinder.getInstance(view.getContext()).setClickListener(view, item);
    }

    /**
     * Depth-first walk: nested containers recurse into this overload and widgets go to the Widget
     * overload, while any other element type is skipped. Items are added in the order the tree is
     * visited.
     */
    protected void initElements(Container container) {
        Iterator<Object> iterator = container.elements.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof Container) {
                Container c = (Container) object;
                initElements(c);
            }
            if (object instanceof Widget) {
                initElements((Widget) object);
            }
        }
    }

    /**
     * Inside the first branch only the widget's children are looked up, never the widget's own id.
     * For example, widget a holding b, which holds c, adds c while recursing into b and then adds
     * b, but not a. A child is recursed into only when its own elements list is non-empty, and its
     * id is looked up after that recursion, so descendants come before their parent. Ids are not
     * de-duplicated.
     */
    protected void initElements(Widget widget) {
        // Only widgets with a non-null elements list enter this branch; a non-empty list or an
        // empty id routes the widget here.
        if (widget.elements != null && (widget.elements.size() != 0 || TextUtils.isEmpty(widget.id))) {
            Iterator<?> iterator = widget.elements.iterator();
            while (iterator.hasNext()) {
                Object object = iterator.next();
                if (object instanceof Widget && (((Widget) object).elements != null && ((Widget) object).elements.size() > 0)) {
                    Widget c = (Widget) object;
                    initElements(c);
                }
                if ((object instanceof Widget)) {
                    Widget c = (Widget) object;
                    if (!TextUtils.isEmpty(c.id)) {
                        JHMenuItem item = null;
                        if (MenuControllerImpl.getInstance().getMainMenu() != null) {
                            // The item is only looked up when a main menu exists; otherwise
                            // nothing is added for this widget.
                            item = (JHMenuItem) MenuControllerImpl.getInstance().getMainMenu().get(c.id);
                        }

                        if (item != null) {
                            items.add(item);
                        }
                    }
                }

            }
        } else {
            // Reached when elements is null, or is empty while the id is set; here the widget
            // counts as a leaf and its own id is looked up.
            JHMenuItem item = (JHMenuItem) MenuControllerImpl.getInstance().getMainMenu().get(widget.id);
            if (item != null) {
                items.add(item);
            }
        }
    }
}
