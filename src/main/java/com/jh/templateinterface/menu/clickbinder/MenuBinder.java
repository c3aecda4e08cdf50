/*
 * Wires views to menu click handling: setClickListener stores an item under a fixed tag key and
 * attaches one shared listener, which reads the tag back on click and routes it by type,
 * JHMenuItem and SideiItemDto to the replaceable IMenuClickHandler and SonMenuItem to
 * SonMenuClickHandler. A process-wide instance is available through getInstance and dropped by
 * release.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.templateinterface.model.SideiItemDto;
import com.jh.templateinterface.model.SonMenuItem;

public class MenuBinder {

    private IMenuClickHandler handler;
    private SonIMenuClickHandler sonHandler;
    private static MenuBinder binder;
    private Context mContext;

    public MenuBinder(Context context) {
        handler = new DefaultMenuClickHandler();
        sonHandler = new SonMenuClickHandler();
        mContext = context;
    }

    /**
     * Synchronized lazy singleton built on the application context; the context passed on later
     * calls is ignored.
     */
    public synchronized static MenuBinder getInstance(Context context) {
        if (binder == null) {
            binder = new MenuBinder(context.getApplicationContext());
        }
        return binder;
    }

    public void setHandler(IMenuClickHandler handler) {
        this.handler = handler;
    }

    public IMenuClickHandler getHandler() {
        return handler;
    }

    /**
     * Key shared by setClickListener and delayClick; the listener finds the item only under this
     * same key.
     */
    private int tag = Integer.MIN_VALUE;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            delayClick(v);
        }

        public void delayClick(final View v) {
            Object obj = v.getTag(tag);
            if (obj instanceof JHMenuItem) {
                JHMenuItem item = (JHMenuItem) obj;
                if (!TextUtils.isEmpty(item.getBusiness())) {
                    // TODO 消息处理 在此储存 参数NoReadCount数
                }
                // Prefers an Activity context: first the view's own, then the root view's, and
                // otherwise the application context kept by this binder.
                if (obj != null)
                    if(v.getContext() instanceof Activity){
                    	handler.click(v.getContext(),item);
                    }else if(v.getRootView().getContext() instanceof Activity){
                    	handler.click(v.getRootView().getContext(),item);
                    }else{
                    	handler.click(mContext,item);
                    }
                    
            } else if (obj instanceof SideiItemDto) {
                SideiItemDto tem = (SideiItemDto) obj;
                handler.click(v.getContext(), tem);

            } else if (obj instanceof SonMenuItem) {
                SonMenuItem sIte = (SonMenuItem) obj;
                sonHandler.click(v.getContext(), sIte);

            }
        }
    };

    public void setClickListener(View view, Object item) {
        view.setTag(tag, item);
        view.setOnClickListener(clickListener);
    }

    /**
     * After this the next getInstance builds a fresh binder with the default handler, so a handler
     * installed through setHandler is lost.
     */
    public static void release() {
        binder = null;
    }

}
