package com.pelmedor.moremenu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.DensityUtil;
import com.pelmedor.moremenu.MenuBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 更多菜单：按顺序列出某个菜单下的子菜单，点击交给 MenuBinder 处理
 */
public class MoreMenuView extends LinearLayout {

    public MoreMenuView(Context context) {
        this(context, null);
    }

    public MoreMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 显示 parentId 下的菜单项
     */
    public void initMoreMenu(Context context, String parentId) {
        removeAllViews();
        MenuControllerImpl controller = MenuControllerImpl.getInstance();
        if (controller == null || controller.getMenuItems() == null || parentId == null) {
            return;
        }
        List<JHMenuItem> items = new ArrayList<JHMenuItem>();
        for (JHMenuItem item : controller.getMenuItems()) {
            if (parentId.equals(item.getParentid())) {
                items.add(item);
            }
        }
        Collections.sort(items, new Comparator<JHMenuItem>() {
            @Override
            public int compare(JHMenuItem a, JHMenuItem b) {
                return a.getOrder() - b.getOrder();
            }
        });
        int padding = DensityUtil.dip2px(context, 12);
        int iconSize = DensityUtil.dip2px(context, 23);
        for (JHMenuItem item : items) {
            TextView tv = new TextView(context);
            tv.setText(item.getName());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(padding, padding, padding, padding);
            tv.setCompoundDrawablePadding(padding);
            Drawable icon = getIcon(context, item.getIcon());
            if (icon != null) {
                icon.setBounds(0, 0, iconSize, iconSize);
                tv.setCompoundDrawables(icon, null, null, null);
            }
            MenuBinder.getInstance(context).setClickListener(tv, item);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 图标为 "res/名称" 时取 drawable 资源，为 "assets/名称" 时取 assets 中的文件
     */
    private Drawable getIcon(Context context, String icon) {
        if (icon == null) {
            return null;
        }
        String name = icon.substring(icon.lastIndexOf("/") + 1);
        if (icon.startsWith("res/")) {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            return id == 0 ? null : context.getResources().getDrawable(id);
        } else if (icon.startsWith("assets/")) {
            return com.jh.menu.view.linear.MoreMenuView.formAssert(context, name);
        }
        return null;
    }
}
