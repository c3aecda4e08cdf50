package com.jh.jhtool.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.jh.jhtool.eventbus.meta.SubscriberInfo;
import com.jh.jhtool.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件发布中心：订阅者的 JHSubscribe 方法（一个参数）接收该参数类型及其子类型的事件，在 threadMode
 * 指定的线程中按 priority 从高到低执行；没有订阅者的事件以 NoSubscriberEvent 再发布一次。
 */
public class JHEventBus {
    private static volatile JHEventBus defaultInstance;
    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private final SubscriberInfoIndex index;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public JHEventBus() {
        this(null);
    }

    /** index gives the subscriber methods of the classes it knows, instead of scanning them. */
    public JHEventBus(SubscriberInfoIndex index) {
        this.index = index;
    }

    public static JHEventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (JHEventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new JHEventBus();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        SubscriberInfo info = index == null ? null : index.getSubscriberInfo(subscriber.getClass());
        Method[] methods = info != null ? info.getSubscriberMethods() : subscriber.getClass().getMethods();
        for (Method method : methods) {
            JHSubscribe subscribe = method.getAnnotation(JHSubscribe.class);
            if (subscribe != null && method.getParameterTypes().length == 1) {
                subscriptions.add(new Subscription(subscriber, method, subscribe));
            }
        }
        Collections.sort(subscriptions, new Comparator<Subscription>() {
            @Override
            public int compare(Subscription a, Subscription b) {
                return b.priority - a.priority;
            }
        });
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(final Object event) {
        List<Subscription> matched = new ArrayList<Subscription>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.method.getParameterTypes()[0].isInstance(event)) {
                    matched.add(s);
                }
            }
        }
        if (matched.isEmpty()) {
            if (!(event instanceof NoSubscriberEvent)) {
                post(new NoSubscriberEvent(this, event));
            }
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : matched) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    s.invoke(event);
                }
            };
            switch (s.threadMode) {
            case MAIN:
                if (onMain) {
                    r.run();
                } else {
                    mainHandler.post(r);
                }
                break;
            case MAIN_ORDERED:
                mainHandler.post(r);
                break;
            case BACKGROUND:
                if (onMain) {
                    background.execute(r);
                } else {
                    r.run();
                }
                break;
            case ASYNC:
                async.execute(r);
                break;
            default:
                r.run();
            }
        }
    }
}
