/*
 * Acts as a process-wide event bus. Static maps link each Event to the set of registered
 * EventHandler instances, and callers raise events through notifyEvent. Each Event constant
 * matches, by name, a public callback of this class that the static initializer finds by
 * reflection. Subclasses override the callbacks they need, and invoking the base Method dispatches
 * to the override. Callbacks run on the main thread: directly when already there, otherwise posted
 * to a main-looper Handler.
 */
package com.pelmedor.self.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventHandler
{

    /**
     * Adds the handler to each event's set, creating the set on first use. The set is a HashSet of
     * instances, so registering the same object twice changes nothing, and a null array or handler
     * does nothing. Pending args exist only while an event has no set, so a replay here reaches
     * just the handler that created the set.
     */
    public static void addEventHandler(Event[] events, EventHandler eventHandler)
    {
        synchronized (handlers)
        {
            if(eventHandler != null && events != null)
            {
                for(Event event : events)
                {
                    HashSet<EventHandler> handlerSet = handlers.get(event);
                    if(handlerSet == null)
                    {
                        handlerSet = new HashSet<>();
                        handlers.put(event, handlerSet);
                    }
                    handlerSet.add(eventHandler);
                    // 补发注册前已发出但无人接收的事件
                    Object[] pendingArgs = handlersEvent.get(event);
                    if(pendingArgs != null)
                        postHistoricalLegacyEvent(handlerSet, event, pendingArgs);
                }
            }
        }
    }

    /**
     * Clears the pending args, then delivers to every handler in the set, so a later registrant,
     * also one that a handler registers here, does not get the same event.
     */
    public static void postHistoricalLegacyEvent(HashSet<EventHandler> handlerSet, Event event, Object... args)
    {
        handlersEvent.remove(event);
        // Iterating a copy lets a callback that runs synchronously add or remove handlers without
        // breaking the loop.
        for(EventHandler eventHandler : new HashSet<>(handlerSet))
            doNotify(event, eventHandler, args);
    }

    /**
     * Removes the handler from each listed event's set but keeps the set, even when it is empty. A
     * later notifyEvent for that event then finds a set and delivers to nobody instead of storing
     * the args.
     */
    public static void removeEventHandler(Event[] events, EventHandler eventHandler)
    {
        synchronized (handlers)
        {
            if(events == null || eventHandler == null)
                return;
            for(Event event : events)
            {
                Set<EventHandler> handlerSet = handlers.get(event);
                if(handlerSet != null)
                    handlerSet.remove(eventHandler);
            }
        }
        // Reached only when both arguments are non-null, because the first block returns
        // otherwise; it discards the stored args of every listed event.
        synchronized (handlers)
        {
            if(events != null)
            {
                for(Event event : events)
                {
                    if(handlersEvent.get(event) != null)
                        handlersEvent.remove(event);
                }
            }
        }
    }

    /**
     * When the event has never had a set, the args are stored and replace any earlier stored args,
     * so only the latest is replayed. Calling notifyEvent(event) with no extra arguments passes an
     * empty array, which is stored; only an explicit null is not stored.
     */
    public static void notifyEvent(Event event, Object... args)
    {
        synchronized (handlers)
        {
            Set<EventHandler> handlerSet = handlers.get(event);
            if(handlerSet == null)
            {
                // 暂无接收者时保存事件，待注册后补发
                if(args != null)
                    handlersEvent.put(event, args);
            } else
            {
                for(EventHandler eventHandler : new HashSet<>(handlerSet))
                    doNotify(event, eventHandler, args);
            }
        }
    }

    /**
     * Empty default callbacks, one for each Event constant with the same name; each receives the
     * notifyEvent arguments as its single array.
     */
    public void onShowYearChoiceData(Object... args)
    {
    }

    public void onOneOptionUpdateSuccessed(Object... args)
    {
    }

    public void onOptionPhotoLoadSuccessed(Object... args)
    {
    }

    public void onloadYearCheckRecondsListFinished(Object... args)
    {
    }

    public void onloadCheckRecondsListFinished(Object... args)
    {
    }

    public void onloadCheckItemFinished(Object... args)
    {
    }

    public void onLoadCheckReportInfoFinished(Object... args)
    {
    }

    public void onLoadCheckInfoFinished(Object... args)
    {
    }

    public void onLoadNoCheckedFinished(Object... args)
    {
    }

    public void onSubmitReportFinished(Object... args)
    {
    }

    public void onLoadReportFinished(Object... args)
    {
    }

    public void onSaveCheckFinished(Object... args)
    {
    }

    public void onloadChecklistFinished(Object... args)
    {
    }

    public void onloadCheckBaseInformationFinished(Object... args)
    {
    }

    public void onloadYearCalendarFinished(Object... args)
    {
    }

    public void onloadCheckCalendarFinished(Object... args)
    {
    }

    public void onloadUserStoreFinished(Object... args)
    {
    }

    public EventHandler()
    {
    }

    // 在主线程上调用与事件同名的回调方法
    private static void doNotify(Event event, EventHandler eventHandler, Object... args)
    {
        // An event with no matching method returns silently. Exceptions from a callback are only
        // printed, so the remaining handlers still run.
        synchronized (sMethods)
        {
            Method method = sMethods.get(event);
            if(method == null)
                return;
            Runnable task = new Runnable() {
                @Override
                public void run()
                {
                    try {
                        // Wrapping args in a one-element array makes invoke pass it as the single
                        // Object... parameter instead of spreading its elements into separate
                        // arguments.
                        method.invoke(eventHandler, new Object[] {args});
                    }
                    catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

            };
            // On the main thread the callback finishes before notifyEvent returns; from any other
            // thread it is queued and runs later, in posting order.
            long currentThreadId = Thread.currentThread().getId();
            long mainThreadId = Looper.getMainLooper().getThread().getId();
            if(currentThreadId == mainThreadId)
            {
                task.run();
            } else
            {
                new Handler(Looper.getMainLooper()).post(task);
            }
        }
    }

    /**
     * Must stay declared above the static block, because static initializers run in textual order
     * and the block fills this map.
     */
    private static Map<Event, Method> sMethods = new HashMap<>();
    private static Map<Event, HashSet<EventHandler>> handlers;
    private static Map<Event, Object[]> handlersEvent;

    /**
     * getMethods also returns inherited public methods such as those of Object; valueOf throws for
     * those names and the exception is swallowed, so only same-named callbacks are kept.
     */
    static 
    {
        // 按方法名与事件名对应
        for(Method method : EventHandler.class.getMethods())
        {
            String name = method.getName();
            try
            {
                Event event = Event.valueOf(name);
                sMethods.put(event, method);
            }
            catch(Exception exception) { }
        }
        handlers = new HashMap<>();
        handlersEvent = new HashMap<>();
    }

    /**
     * Constant names must match the callback method names exactly, including case; with no match,
     * that event is never delivered.
     */
    public static enum Event
    {

    	onloadUserStoreFinished,onloadCheckCalendarFinished,onloadYearCalendarFinished,onloadCheckBaseInformationFinished,onloadChecklistFinished,
    	onSaveCheckFinished,onLoadReportFinished,onSubmitReportFinished,onLoadNoCheckedFinished,onLoadCheckInfoFinished,onLoadCheckReportInfoFinished,
    	onloadCheckItemFinished,onloadCheckRecondsListFinished,onloadYearCheckRecondsListFinished,onShowYearChoiceData,onOneOptionUpdateSuccessed,onOptionPhotoLoadSuccessed
    }

}
