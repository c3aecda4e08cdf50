package com.jh.device.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 设备组件的事件分发：监听者继承本类，重写关心的 on... 方法，并按 Event 注册；
 * 回调总在主线程执行，参数 paras[0] 为状态（0 成功，1 失败），paras[1] 为结果或错误信息
 */
public class EventHandler {
    public enum Event {
        onDeviceListFinished,
        onDeviceTypeListFinished,
        onDeviceDeleteFinished,
        onDeviceAddFinished,
        onDeviceAddressListFinished,
        onStoreDeviceListFinished
    }

    private static Map<Event, Method> sMethods = new HashMap<Event, Method>();
    private static final Map<Event, Set<EventHandler>> handlers = new HashMap<Event, Set<EventHandler>>();

    static {
        for (Event evt : Event.values()) {
            try {
                sMethods.put(evt, EventHandler.class.getMethod(evt.name(), Object[].class));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    public static void addEventHandler(Event[] evts, EventHandler handler) {
        if (evts == null || handler == null) {
            return;
        }
        synchronized (handlers) {
            for (Event evt : evts) {
                Set<EventHandler> set = handlers.get(evt);
                if (set == null) {
                    set = new HashSet<EventHandler>();
                    handlers.put(evt, set);
                }
                set.add(handler);
            }
        }
    }

    public static void removeEventHandler(Event[] evts, EventHandler handler) {
        if (evts == null || handler == null) {
            return;
        }
        synchronized (handlers) {
            for (Event evt : evts) {
                Set<EventHandler> set = handlers.get(evt);
                if (set != null) {
                    set.remove(handler);
                }
            }
        }
    }

    public static void notifyEvent(final Event evt, final Object... paras) {
        final Method method = sMethods.get(evt);
        Set<EventHandler> set;
        synchronized (handlers) {
            set = handlers.get(evt);
            if (method == null || set == null) {
                return;
            }
            set = new HashSet<EventHandler>(set);
        }
        for (final EventHandler handler : set) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // A handler removed before a posted call runs is skipped.
                    synchronized (handlers) {
                        Set<EventHandler> current = handlers.get(evt);
                        if (current == null || !current.contains(handler)) {
                            return;
                        }
                    }
                    try {
                        method.invoke(handler, (Object) paras);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                new Handler(Looper.getMainLooper()).post(task);
            }
        }
    }

    public void onDeviceListFinished(Object... paras) {}
    public void onDeviceTypeListFinished(Object... paras) {}
    public void onDeviceDeleteFinished(Object... paras) {}
    public void onDeviceAddFinished(Object... paras) {}
    public void onDeviceAddressListFinished(Object... paras) {}
    public void onStoreDeviceListFinished(Object... paras) {}
}
