/*
 * Builds the YJ home page from the same layout containers as Placer, routing top, bottom and title
 * entries the same way. It fills the main rectangle differently: only a CLASS_MENUS container
 * contributes, and each CLASS_MENU child inside it adds one YJPageView2. The title centre always
 * gets the search title view. The left and right slots both go through titleButton, with no
 * back-button check.
 */
package com.jh.placerTemplate.placer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.activity.yijie.YJHomeTitleSearchView;
import com.jh.placerTemplate.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.layout.LinearLayout$;
import com.jh.placerTemplate.placer.widget.yjpage.YJPageView2;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * 易捷首页使用的placer类。
 */
public class YJPlacer {

    /**
     * Returns false only when the layout controller is missing; the title view must contain the
     * four slot ids looked up below.
     */
    public static boolean draw(LinearLayout rectangle, ViewGroup corner,
                               RelativeLayout title) {
        // 布局数据
        PlacerTemplateApp.isHaveMenu = false;
        LayoutControllerImpl layoutcontroller = LayoutControllerImpl.getInstance();
        if (layoutcontroller == null) {
            return false;
        }
        LinearLayout ll_top = (LinearLayout) title.findViewById(R.id.ll_top);
        LinearLayout ll_title_right = (LinearLayout) title.findViewById(R.id.ll_title_right);
        LinearLayout ll_title_left = (LinearLayout) title.findViewById(R.id.ll_title_left);
        LinearLayout title_middle = (LinearLayout) title.findViewById(R.id.title_middle);
        ArrayList<Container> layout = layoutcontroller.getLayout();
        for (Container elem : layout) {
            // 上面
            if ("top".equals(elem.position)) {
                ll_top.setVisibility(View.VISIBLE);
                LinearLayout$ topLayout = new LinearLayout$(
                        ll_top.getContext(), elem);
                ll_top.addView(topLayout);
                // 下面
            } else if ("bottom".equals(elem.position)) {
                // Emptying the corner first means only the last bottom container in the list stays
                // shown.
                corner.removeAllViews();

                corner.setVisibility(View.VISIBLE);
                corner.addView(new LinearLayout$(corner.getContext(), elem));
                // 标题
            } else if ("title".equals(elem.position)) {
                if ("gone".equals(elem.visible)) {
                    title.setVisibility(View.GONE);
                } else {
                    // Each child is checked against all three slot names; a child that matches
                    // none is skipped.
                    for (Object e : elem.elements) {
                        if (e instanceof Container
                                && "title_right".equals(((Container) e).position)) {
                            titleButton(ll_title_right, e);

                        }
                        if (e instanceof Container
                                && "title_left".equals(((Container) e).position)) {
                            // The left slot is always filled here, unlike in Placer, which can
                            // leave it free for a back button.
                            titleButton(ll_title_left, e);

                        }
                        if (e instanceof Container
                                && "title_middle".equals(((Container) e).position)) {
                            titleMiddle(title_middle, e);

                        }
                    }
                }
            } else {
                // 中间
                if("CLASS_MENUS".equals(elem.position)){//易捷渲染首页数据
                    // Middle containers with any other position add nothing to the rectangle.
                    for (Object e : elem.elements) {
                        if (e instanceof Container
                                && "CLASS_MENU".equals(((Container) e).position)) {
                            // 每个菜单只取第一个组件
                            for(int i =0; i < ((Container) e).elements.size();i++){
                                // Takes the first Widget element of each menu and stops: elements
                                // [Container, WidgetA, WidgetB] give one page view, for WidgetA. A
                                // menu with no Widget adds nothing.
                                Object w  =((Container) e).elements.get(i);
                                if(w instanceof Widget) {
                                    rectangle.addView(new YJPageView2(rectangle.getContext(), (Widget)w));
                                    break;
                                }
                            }
                        }
                    }

                }

            }

        }

        return true;
    }

    /**
     * 标题按钮
     */
    private static void titleButton(LinearLayout ll_title_right, Object e) {
        // Margins move from the container to the slot's layout params and are then zeroed on the
        // shared model, so a later draw from the same data sees zero margins.
        ll_title_right.setTag("title");
        ViewGroup.LayoutParams lp = ll_title_right.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) lp;
            l.setMargins(((Container) e).marginLeft, ((Container) e).marginTop,
                    ((Container) e).marginRight, ((Container) e).marginBottom);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) lp;
            l.setMargins(((Container) e).marginLeft, ((Container) e).marginTop,
                    ((Container) e).marginRight, ((Container) e).marginBottom);
        }
        ((Container) e).marginLeft = 0;
        ((Container) e).marginRight = 0;
        ((Container) e).marginTop = 0;
        ((Container) e).marginBottom = 0;
        // One element makes the slot a square of top_title_lanmu, e.g. 48 by 48 px; counts other
        // than one or two add nothing.
        if (((Container) e).elements.size() == 1) {// 一个元素的宽度和高度
            ll_title_right.setVisibility(View.VISIBLE);
            int height = ll_title_right.getResources()
                    .getDimensionPixelSize(R.dimen.top_title_lanmu);
            lp.height = height;
            lp.width = height;
            LinearLayout$ titleRightLayout = new LinearLayout$(
                    ll_title_right.getContext(), (Container) e);
            ll_title_right.addView(titleRightLayout);
        }

        // Two elements double only the width, e.g. 96 by 48 px.
        if (((Container) e).elements.size() == 2) {// 两个元素的宽度和高度
            ll_title_right.setVisibility(View.VISIBLE);
            int height = ll_title_right.getResources()
                    .getDimensionPixelSize(R.dimen.top_title_lanmu);
            lp.height = height;
            lp.width = 2 * height;
            LinearLayout$ titleRightLayout = new LinearLayout$(
                    ll_title_right.getContext(), (Container) e);
            ll_title_right.addView(titleRightLayout);
        }

    }
    private static void titleMiddle(LinearLayout title_middle, Object e) {
        // The container argument is not read; whenever the slot exists, the centre shows the
        // search title view.
        if(title_middle != null) {
            title_middle.setTag("title");
            title_middle.setVisibility(View.VISIBLE);
            title_middle.getLayoutParams();

            //标题组件
            title_middle.addView(new YJHomeTitleSearchView(title_middle.getContext()));
        }
    }
}
