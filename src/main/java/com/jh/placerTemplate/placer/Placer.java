/*
 * Builds the page from the layout containers held by the LayoutControllerImpl singleton. Each
 * container is routed by its position string to the top strip or a title slot inside the title
 * bar, to the bottom corner, or to the main rectangle. draw walks the containers once, in list
 * order, and hands title children to titleButton for the left and right slots and to titleMiddle
 * for the centre. Both helpers change the slot views and layout params they are given, so a second
 * draw on the same views stacks more children everywhere except the corner.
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
import com.jh.placerTemplate.placer.layout.LinearLayout$;
import com.jh.placerTemplate.placer.layout.RelativeLayout$;
import com.jh.utils.YJViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class Placer {

    /**
     * Returns false only when there is no layout controller; otherwise it returns true, whatever
     * the containers hold. The title view must contain the four slot ids looked up below. When
     * canBackButton is true, the left slot is left untouched.
     */
    public static boolean draw(LinearLayout rectangle, ViewGroup corner,
                               RelativeLayout title, boolean canBackButton) {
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
                // Top containers are appended, so several top entries stack in list order.
                ll_top.addView(topLayout);
                // 下面
            } else if ("bottom".equals(elem.position)) {
                // The corner is emptied before each add, so with two bottom entries only the
                // second stays visible.
                corner.removeAllViews();
                corner.setVisibility(View.VISIBLE);
                corner.addView(new LinearLayout$(corner.getContext(), elem));
                // 标题
            } else if ("title".equals(elem.position)) {
                // When visible is "gone", the whole bar is hidden and its children are not read;
                // any other value, null included, processes them.
                if ("gone".equals(elem.visible)) {
                    title.setVisibility(View.GONE);
                } else {
                    // Each child is checked against all three slot names; a child that is not a
                    // Container, or has another position, is skipped.
                    for (Object e : elem.elements) {
                        if (e instanceof Container
                                && "title_right".equals(((Container) e).position)) {
                            titleButton(ll_title_right, e);

                        }
                        if (e instanceof Container
                                && "title_left".equals(((Container) e).position)) {
                            if (!canBackButton) {
                                titleButton(ll_title_left, e);
                            }

                        }
                        if (e instanceof Container
                                && "title_middle".equals(((Container) e).position)) {
                            titleMiddle(title_middle, e);

                        }
                    }
                }
            } else {
                // 中间
                // 如果是RelativeLayout，就以RelativeLayout方式添加
                if (elem.type != null && elem.type.equals("RelativeLayout")) {
                    // Every position other than top, bottom or title lands here; a null type falls
                    // back to the linear layout.
                    rectangle.addView(new RelativeLayout$(rectangle.getContext(), elem));
                } else {
                    rectangle.addView(new LinearLayout$(rectangle.getContext(), elem));
                }

            }

        }

        return true;
    }

    /**
     * 标题按钮
     */
    private static void titleButton(LinearLayout ll_title_right, Object e) {
        // Margins move from the container to the slot's own layout params. They are then zeroed on
        // the shared model object, so a later draw from the same layout data sees zero margins.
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
        // The slot is sized from top_title_lanmu: one element gives a square, e.g. 48 by 48 px.
        // Any count other than one or two adds nothing and leaves the slot's visibility as it was.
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

        // Two elements keep the height and double the width, e.g. 48 px high and 96 px wide.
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
    /**
     * The slot is filled only when the view exists; the container is read only on the non-YJ
     * branch.
     */
    private static void titleMiddle(LinearLayout title_middle, Object e) {
        if(title_middle != null) {
            title_middle.setTag("title");
            title_middle.setVisibility(View.VISIBLE);
            title_middle.getLayoutParams();

        // When isYJComponent is true, the container is ignored and a fixed search title view is
        // added instead.
        if(YJViewUtils.isYJComponent()){//判断是否是易捷打开的
            //标题组件
            title_middle.addView(new YJHomeTitleSearchView(title_middle.getContext()));
        }else{
            LinearLayout$ titlemainLayout = new LinearLayout$(
                    title_middle.getContext(), (Container) e);
            title_middle.addView(titlemainLayout);
        }
    }
}
}
