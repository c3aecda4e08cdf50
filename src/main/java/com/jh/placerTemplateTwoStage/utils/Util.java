package com.jh.placerTemplateTwoStage.utils;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.commercia.event.RedPointEvent;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.menu.view.linear.INotifyRedPoint;
import com.jh.persistence.file.FileUtil;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.activity.RectangleTwoStageActivity;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutControllerImpl;
import com.jh.templateinterface.interfaces.INoRead;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.moremenu.MoreMenuActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class Util {

    /**
     * Opens the second-level layout page when a layout exists for the column, otherwise the
     * generic more-menu list.
     */
    public static void goRectangleTwoStage(Context context, String oneColum) {
        // 跳转二级页面
        LayoutControllerImpl layoutController = LayoutControllerImpl.getInstance();
        ArrayList<Container> containers = null;
        if(layoutController != null){
            containers = layoutController.getLayout(oneColum);
        }
        MenuControllerImpl menuController = MenuControllerImpl.getInstance();
        if(menuController != null){
            // item is null when the column id is not in the main menu, and the more-menu branch
            // would then throw.
            JHMenuItem item = menuController.getMainMenu().get(oneColum);
            if(containers == null){
                MoreMenuActivity.StartMoreMenuActivity(context, item.getName(), item.getId(), RectangleContentActivity.class);
            }else if(containers != null) {
                Intent intent = new Intent(context, RectangleTwoStageActivity.class);
                intent.putExtra("oneColum", oneColum);
                context.startActivity(intent);
            }
        }

    }

    public static void addRedPointListener(String id, INotifyRedPoint redPointListener){
    }

    public static RedPointEvent getTemplateStageTwoRedPointNum(RedPointEvent redPointEvent, JHMenuItem menuItem){
        return redPointEvent;
    }

    /**
     * 获取红点数量
     */
    private static int getRedPointNum(JHMenuItem menuItem){
        String id = menuItem.getId();
        ArrayList<JHMenuItem> menuItems = getJHMenuItems(id);
        int redPointNum = 0;
        if(menuItems != null){
            for (JHMenuItem menuItemExtension : menuItems){
                String business = null;
                if(menuItemExtension != null){
                    // Only businesses containing NewsColumn are counted; other menu items add
                    // nothing.
                    if(menuItemExtension.getBusiness().contains("NewsColumn")){
                        business = "NewsColumn";
                    }
                }
                if(business != null){
                    INoRead iNoRead = (INoRead) ImplerControl.getInstance().getImpl(business, "INoRead", null);
                    if (iNoRead != null){
                        redPointNum += iNoRead.getNoReadByLevelTwo(getListenerID(menuItemExtension.getId()));
                    }
                }
            }
        }
        return redPointNum;
    }

    /**
     * 获取JHMenuItem列表
     */
    private static ArrayList<JHMenuItem> getJHMenuItems(String id) {

        ArrayList<Container> containers = LayoutControllerImpl.getInstance().getLayout(id);
        if(containers != null) {
            ArrayList<Widget> widgets = new ArrayList<>();
            Iterator<Container> containerIterator = containers.iterator();
            while(containerIterator.hasNext()){
                Container container = containerIterator.next();
                widgets.addAll(getJHMenuItems(container));
            }
            ArrayList<JHMenuItem> jhMenuItems = new ArrayList<>();
            Iterator<Widget> widgetIterator = widgets.iterator();
            while(widgetIterator.hasNext()){
                Widget widget = widgetIterator.next();
                MenuControllerImpl menuController = MenuControllerImpl.getInstance();
                // Without a menu controller the widgets cannot be resolved, so the partial,
                // usually empty, list is returned.
                if(menuController == null){
                    return jhMenuItems;
                }
                // Widgets with no matching menu item are dropped.
                JHMenuItem menuItem = menuController.getJHMenuItem(widget.id);
                if(menuItem != null){
                    jhMenuItems.add(menuItem);
                }
            }
            return jhMenuItems;
        }
        return null;
    }

    /**
     * 获取各行的Widget
     */
    private static ArrayList<Widget> getJHMenuItems(Container container) {

        ArrayList<Object> objects = container.elements;
        ArrayList<Widget> widgets = new ArrayList<>();
        for(Object object : objects){
            if(object instanceof Container){
                Container container1 = (Container) object;
                widgets.addAll(getJHMenuItems(container1));
            }
            if(object instanceof Widget){
                Widget widget = (Widget) object;
                widgets.addAll(getWidgets(widget));
            }
        }
        return widgets;
    }

    /**
     * 获取所有的Widget
     */
    private static Vector<Widget> getWidgets(Widget widget) {

        Vector<Widget> widgets;
        Vector<Widget> subWidgets = widget.elements;
        if(subWidgets.size() == 0) {
            widgets = new Vector<>();
            widgets.add(widget);
        }else{
            widgets = new Vector<>();
            for(Widget widget1 : subWidgets){
                widgets.addAll(getWidgets(widget1));
            }
            widgets.add(widget);
        }
        return widgets;
    }

    /**
     * 获取监听器ID
     */
    private static String getListenerID(String widgetID){
        MenuControllerImpl menuControllerImpl = MenuControllerImpl.getInstance();
        if(menuControllerImpl == null){
            return null;
        }
        HashMap<String, JHMenuItem> menuMap = menuControllerImpl.getMainMenu();
        JHMenuItem menuItem = null;
        if(menuMap != null && menuMap.containsKey(widgetID)){
            menuItem =  menuMap.get(widgetID);
        }
        if(menuItem != null){
            try {
                PartDTO partDTO = GsonUtil.parseMessage(menuItem.getExtended(), PartDTO.class);
                return partDTO.getPartId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void refreshRedPoint(String stageTwoID){
    }

    /**
     * 显示toast信息
     */
    public static void showToastString(String str){
        BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(str);

    }
    /**
     * 更新梯次二缓存
     */
    public static void updateLayoutTwoStageCache() {
        // Restores the current two-stage layout file from the saved old copy, then parses it again
        // if the copy exists.
        FileUtil.copyFile(AppSystem.getInstance().getContext().getFilesDir() + "/" + "Layout_two_stage_old" + ".xml",
                AppSystem.getInstance().getContext().getFilesDir() + "/" + "Layout_two_stage_" + ".xml");
        File Layout_two_stage_fileLayout = new File(AppSystem.getInstance().getContext().getFilesDir() + "/" + "Layout_two_stage_" + ".xml");
        if (Layout_two_stage_fileLayout.exists()) {
            LayoutConfigLoader.newInstance().pase(Layout_two_stage_fileLayout);
        }
    }

}
