/*
 * Dispatches named events to listener objects by reflection. At class load each Event constant is
 * matched to the public method of the same name, and subclasses override only the callbacks they
 * need. Registration, notification and the pending-event store share static maps and lock on the
 * handlers map. notifyEvent hands each registered handler to doNotify, which invokes the mapped
 * method on the main thread: directly if already there, otherwise by posting to the main Looper.
 * When an event fires before any handler set exists for it, its arguments are kept and replayed by
 * the next addEventHandler for that event.
 */
package com.jh.precisecontrolcom.selfexamination.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventHandler {
    /**
     * Maps each event to its callback method; filled once in the static block and only read
     * afterwards.
     */
    private static Map<Event, Method> sMethods = new HashMap<EventHandler.Event, Method>();
    /**
     * Per-event listener sets; an entry stays in the map, possibly empty, after its handlers are
     * removed.
     */
    private static Map<Event, HashSet<EventHandler>> handlers;
    /**
     * Latest argument array for an event fired while no listener set existed; a second such
     * notification overwrites the first.
     */
    private static Map<Event, Object[]> handlersEvent;

    static {
        // getMethods returns public methods, inherited ones included. valueOf throws for names
        // that are not Event constants, so "toString" is skipped while "onOptionSubmitSuccessed"
        // maps. Invoking a base-class Method on a subclass instance still runs the override.
        Method[] methods = EventHandler.class.getMethods();
        for (Method method : methods) {
            String methodname = method.getName();
            try {
                Event e = Event.valueOf(methodname);
                sMethods.put(e, method);
            } catch (Exception e) {
            }

        }
        handlers = new HashMap<Event, HashSet<EventHandler>>();
        handlersEvent = new HashMap<Event, Object[]>();

    }

    /**
     * Each constant must match a public method name exactly; otherwise sMethods has no entry for
     * it and doNotify silently drops the event.
     */
    public enum Event {
        onOneOptionUpdateSuccessed, onOptionPhotoLoadSuccessed, onOneOptionSettingLoadSuccessed, onOptionSubmitSuccessed, onInspectCalendarMonthSuccess, onInspectTaskListSuccess, onInspectOneCalendarMonthSuccess, onInspectOneTaskListSuccess, onInspectSelfCalendarMonthSuccess, onInspectSelfTaskListSuccess, onOptionListInfoLoadSuccessed,
        onModifyOneOptionImgSuccess, onModifyOneTaskManagerSuccess, onLoadInspectChoiceFinished, onLoadReformListSucccessed
    }

    /**
     * A null events array or null handler makes this a no-op; the set ignores duplicate handlers
     * by equals/hashCode.
     */
    public static void addEventHandler(Event[] events, EventHandler handler) {
        synchronized (handlers) {
            if (handler != null && events != null) {
                for (Event event : events) {
                    HashSet<EventHandler> hs = handlers.get(event);
                    if (hs == null) {
                        hs = new HashSet<EventHandler>();
                        handlers.put(event, hs);
                    }
                    if (!hs.contains(handler))
                        hs.add(handler);
                    // Pending arguments are replayed to every handler in the set, not only the new
                    // one, and are then discarded.
                    Object[] paras = handlersEvent.get(event);
                    if(paras!=null){
                        postHistoricalLegacyEvent(hs,event,paras);
                    }
                }
            }
        }
    }

    /**
     * Clears the pending entry first so a replay happens at most once, then notifies a copy of the
     * set.
     */
    public static void postHistoricalLegacyEvent(HashSet<EventHandler> hs, EventHandler.Event event, Object... paras) {
        handlersEvent.remove(event);
        for (EventHandler handler : new HashSet<EventHandler>(hs)) {
            doNotify(event, handler, paras);
        }
    }

    /**
     * Besides unsubscribing, this discards pending arguments for these events, so a handler added
     * later gets no replay.
     */
    public static void removeEventHandler(Event[] events, EventHandler handler) {
        synchronized (handlers) {
            if (events == null || handler == null) {
                return;
            }
            for (Event event : events) {
                Set<EventHandler> set = handlers.get(event);
                if (set != null)
                    set.remove(handler);
            }
        }
        synchronized (handlers) {
            if (events != null) {
                for (Event event : events) {
                    if (handlersEvent.get(event) != null) {
                        handlersEvent.remove(event);
                    }
                }
            }
        }
    }

    /**
     * A set that exists but is empty gets neither delivery nor storage. notifyEvent(e) with no
     * extra arguments passes an empty array, not null, so that array is stored; only an explicit
     * null is dropped.
     */
    public static void notifyEvent(Event event, Object... paras) {
        synchronized (handlers) {
            Set<EventHandler> list = handlers.get(event);
            if (list == null) {
                if (paras != null) {
                    handlersEvent.put(event, paras);
                }
            } else {
                // Iterating a copy lets a callback add or remove handlers without a
                // ConcurrentModificationException.
                for (EventHandler handler : new HashSet<EventHandler>(list)) {
                    doNotify(event, handler, paras);
                }
            }
        }
    }

    private static void doNotify(final Event event, final EventHandler handler, final Object... args) {
        synchronized (sMethods) {
            final Method method = sMethods.get(event);
            if (method != null) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        try {
                            // the whole argument array is passed as the single varargs parameter
                            method.invoke(handler, new Object[]{args});
                        } catch (Throwable e) {
                            // Exceptions thrown by the callback arrive wrapped by invoke and are
                            // printed, not rethrown, so one failing handler doesn't stop the
                            // others.
                            e.printStackTrace();
                        }
                    }
                };
                // On the main thread the callback runs synchronously while the locks are held;
                // from any other thread it is only queued and runs later.
                long mainthreadid = Looper.getMainLooper().getThread().getId();
                long nowthreadid = Thread.currentThread().getId();
                if (nowthreadid == mainthreadid) {
                    runnable.run();
                } else {
                    Handler hand = new Handler(Looper.getMainLooper());
                    hand.post(runnable);
                }
            }
        }
    }


    /**
     * Default callbacks do nothing; paras is the array passed to notifyEvent, or the stored one
     * replayed on registration.
     */
    public void onOneOptionUpdateSuccessed(Object... paras) {
    }

    public void onModifyOneOptionImgSuccess(Object... paras) {

    }


    public void onOptionPhotoLoadSuccessed(Object... paras) {

    }

    public void onOneOptionSettingLoadSuccessed(Object... paras) {
    }


    public void onOptionSubmitSuccessed(Object... paras) {
    }

    public void onInspectCalendarMonthSuccess(Object... paras) {
    }

    public void onInspectTaskListSuccess(Object... paras) {
    }

    public void onInspectOneCalendarMonthSuccess(Object... paras) {
    }

    public void onInspectOneTaskListSuccess(Object... paras) {
    }

    public void onInspectSelfCalendarMonthSuccess(Object... paras) {
    }

    public void onInspectSelfTaskListSuccess(Object... paras) {
    }

    public void onOptionListInfoLoadSuccessed(Object... paras) {
    }

    public void onModifyOneTaskManagerSuccess(Object... paras) {
    }

    public void onLoadInspectChoiceFinished(Object... paras) {
    }

    public void onLoadReformListSucccessed(Object... paras) {
    }

}
