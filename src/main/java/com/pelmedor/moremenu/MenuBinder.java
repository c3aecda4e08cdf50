/*
 * Routes clicks on menu views to a replaceable click handler. setClickListener stores a JHMenuItem
 * as the view's tag and attaches one shared listener. On click, that listener reads the item back,
 * reports the press to RedPointNotifier when the item has a non-empty id, and calls the handler
 * with an Activity context whenever it can find one. getInstance hands out one process-wide
 * binder, so a handler set through it affects every view bound through that instance.
 */
package com.pelmedor.moremenu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.menu.view.linear.RedPointNotifier;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.IMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;

public class MenuBinder {
    private Context mContext;
    private static MenuBinder binder;
    /**
     * The listener reads this field at click time, so setHandler also changes what views bound
     * earlier do on their next click.
     */
    private IMenuClickHandler handler = new DefaultMenuClickHandler();

    public MenuBinder(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first caller's application context is kept; later calls return the same binder and
     * ignore their argument.
     */
    public static synchronized MenuBinder getInstance(Context context) {
        if (binder == null) {
            binder = new MenuBinder(context.getApplicationContext());
        }
        return binder;
    }

    public void setHandler(IMenuClickHandler handler) {
        this.handler = handler;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JHMenuItem item = (JHMenuItem) v.getTag(R.id.menu_tag);

            if (item != null && !TextUtils.isEmpty(item.getId()))
                RedPointNotifier.getInstance().notifyPress(item.getId());

            if (item != null) {
                Context context = v.getContext();
                if (context instanceof Activity)
                    handler.click(context, item);
                else {
                    // A view whose own context is not an Activity may still sit under one, so the
                    // root view's context is tried next. Only after that does the stored context
                    // serve, which is the application context when this binder came from
                    // getInstance.
                    if (v.getRootView().getContext() instanceof Activity)
                        handler.click(v.getRootView().getContext(), item);
                    else
                        handler.click(mContext, item);
                }
            }
        }
    };

    /**
     * 设置view的点击事件
     *
     * @param view 当前点击的控件
     * @param item 当前点击控件携带的参数
     */
    public void setClickListener(View view, JHMenuItem item) {
        view.setTag(R.id.menu_tag, item);
        view.setOnClickListener(clickListener);
    }
}
