/*
 * Runs a process-wide publish/subscribe bus whose callbacks always execute on the Android main
 * thread. Subscribers subclass EventHandler, override the on* methods they care about, and
 * register for the matching Event constants with addEventHandler. notifyEvent then finds each
 * registered handler for an event and reflectively invokes the public method whose name equals the
 * constant. That method is looked up once in the static initializer. The static handlers map is
 * the shared registry, and it also serves as the lock for registration, notification and the
 * pre-invoke membership check.
 */
package com.jh.patrol.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventHandler {
    /**
     * Each constant's name must exactly match a public method of this class, because the lookup
     * goes through Event.valueOf on method names. A constant without such a method gets no entry
     * in sMethods, and doNotify drops its notifications without any error.
     */
    public enum Event {
        onShopStatusChangedToHidden,
        onMapScanRequestFinish,
        onStoreListChanged,
        onStoreChoicedTrue,
        onStoreSearchBack,
        onShowChoiceData,
        onStorePowTypeChanged,
        onStorePowLocationChanged,
        onStoreInfoFinished,
        onStoreInfoCheckTimes,
        onStoreUpdateFinished,
        onChecklistChanged,
        onStoreCheckUpdateFinished,
        onStoreCheckPowerFinished,
        onStorePowerFinished,
        onQualityLevelLoadFinished,
        onQualityStoreInfoLoadFinished,
        onQualityLevelProFinished,
        onQualityMarkBaseFinished,
        onQualityMarkSubmitFinished,
        onQualityLevelNormalFinished,
        onQualityLevelModelFinished,
        onWaterPhotoFinished,
        onGetIsScoreFinished,
        onStoreIsNeedWaterFinished,
        onStoreCmmitmentIsNeedWaterFinished,
        onLoadCommitmentSignFinished,
        onSubmitCommitmentSignFinished,
        onSubmitIdentityFinish,
        onloadUserStoreFinished,
        onloadStoreLicenceFinished,
        onLoadLowListFinish,
        onLowSearchBack,
        onLowListFrushFinish,
        onCheckResultListFinished,
        onLawChoiceedFinished,
        onLawFirstListFinished,
        onLawSecondListFinished,
        onLawThirdListFinished,
        onLawFourListFinished,
        onExaminationFirstListFinished,
        onExaminationSecondListFinished,
        onLawUpSuccessFinished,
        onLawShareSuccessFinished,
        onStoreInfoRecordsFinished,
        onStoreGetReformDataFinished,
        onStoreUpLoadReformDataFinished,
        onStoreReformListDataFinish
    }

    /**
     * Maps each Event to the reflected public method of the same name. It is filled only in the
     * static initializer and afterwards only read.
     */
    private static Map<Event, Method> sMethods = new HashMap<>();
    /**
     * Holds the per-event sets of registered handlers. Sets stay in the map even after they become
     * empty.
     */
    private static Map<Event, HashSet<EventHandler>> handlers;
    static {
        // getMethods also returns inherited public methods such as toString or wait. For those
        // names Event.valueOf throws IllegalArgumentException, which the empty catch swallows, so
        // only names matching a constant are kept.
        Method[] methods = EventHandler.class.getMethods();
        for (Method m : methods) {
            String name = m.getName();
            try {
                Event evt = Event.valueOf(name);
                sMethods.put(evt, m);
            } catch (Exception ex) {

            }
        }

        handlers = new HashMap<Event, HashSet<EventHandler>>();
    }

    /**
     * Because the sets are HashSets, registering the same handler twice for one event keeps a
     * single entry, so one removeEventHandler call fully unsubscribes it. Equality follows the
     * handler's equals and hashCode.
     */
    public static void addEventHandler(Event[] evts, EventHandler handler) {
        synchronized (handlers) {
            if (handler == null || evts == null) {
                return;
            }
            for (Event evt : evts) {
                HashSet<EventHandler> set = handlers.get(evt);
                if (set == null) {
                    set = new HashSet<EventHandler>();
                    handlers.put(evt, set);
                }
                set.add(handler);
            }
        }
    }

    /**
     * Removing from an event that was never registered, or removing a handler not in the set, does
     * nothing. Emptied sets are left in the map.
     */
    public static void removeEventHandler(Event[] evts, EventHandler handler) {
        synchronized (handlers) {
            if (evts == null || handler == null) {
                return;
            }
            for (Event evt : evts) {
                Set<EventHandler> set = handlers.get(evt);
                if (set != null) {
                    set.remove(handler);
                }
            }
        }
    }

    /**
     * Events with no registered handler are ignored. The lock is held while every handler is
     * dispatched; dispatch walks a copy of the set, so a handler calling add or remove for the
     * same event does not disturb the iteration.
     */
    public static void notifyEvent(Event evt, final Object... paras) {
        synchronized (handlers) {
            Set<EventHandler> set = handlers.get(evt);
            if (set != null) {
                // The varargs paras reach the handler as one Object[] argument, whatever their
                // number.
                for (EventHandler handler : new HashSet<EventHandler>(set)) {
                    doNotify(evt, handler, paras);
                }
            }
        }
    }

    /**
     * On the main thread the handler runs at once, and still inside the handlers lock held by
     * notifyEvent. On any other thread the call is posted to the main looper, so it runs after
     * notifyEvent has returned and in post order.
     */
    private static void doNotify(final Event evt, final EventHandler handler, final Object... args) {
        synchronized (sMethods) {
            final Method method = sMethods.get(evt);
            if (method != null) {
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
                            // The (Object) cast makes invoke receive the whole array as the
                            // method's single Object... parameter. Without it, invoke would spread
                            // the array into separate arguments: two paras would become a
                            // two-argument call to a one-parameter method and fail with
                            // IllegalArgumentException.
                            method.invoke(handler, (Object) args);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                };


                long currentThreadId = Thread.currentThread().getId();
                long mainThreadId = Looper.getMainLooper().getThread().getId();
                // Thread identity is compared by thread id against the main looper's thread.
                if (currentThreadId == mainThreadId) {
                    task.run();
                } else {
                    // A fresh Handler bound to the main looper is created for every post.
                    Handler looperHandler = new Handler(Looper.getMainLooper());
                    looperHandler.post(task);
                }
            }
        }
    }

    /**
     * The base implementations do nothing, so an event whose method a subscriber did not override
     * reaches that subscriber with no effect.
     */
    public void onShopStatusChangedToHidden(Object...paras){};
    public void onMapScanRequestFinish(Object...paras){}
    public void onStoreListChanged(Object...paras){}
    public void onStoreChoicedTrue(Object...paras){}
    public void onStoreSearchBack(Object...paras){}
    public void onShowChoiceData(Object...paras){}
    public void onStorePowTypeChanged(Object...paras){}
    public void onStorePowLocationChanged(Object...paras){}
    public void onStoreInfoFinished(Object...paras){}
    public void onStoreInfoCheckTimes(Object...paras){}
    public void onStoreUpdateFinished(Object...paras){}
    public void onChecklistChanged(Object...paras){}
    public void onStoreCheckUpdateFinished(Object...paras){}
    public void onStoreCheckPowerFinished(Object...paras){}
    public void onStorePowerFinished(Object...paras){}
    public void onQualityLevelLoadFinished(Object... paras) {}
    public void onQualityStoreInfoLoadFinished(Object... paras) {}
    public void onQualityLevelProFinished(Object... paras) {}
    public void onQualityMarkBaseFinished(Object... paras) {}
    public void onQualityMarkSubmitFinished(Object... paras) {}
    public void onQualityLevelNormalFinished(Object... paras) {}
    public void onQualityLevelModelFinished(Object... paras) {}
    public void onWaterPhotoFinished(Object... paras) {}
    public void onGetIsScoreFinished(Object... paras) {}
    public void onStoreIsNeedWaterFinished(Object... paras) {}
    public void onStoreCmmitmentIsNeedWaterFinished(Object... paras) {}
    public void onLoadCommitmentSignFinished(Object... paras) {}
    public void onSubmitCommitmentSignFinished(Object... paras) {}
    public void onSubmitIdentityFinish(Object... paras) {}
    public void onloadUserStoreFinished(Object... paras) {}
    public void onloadStoreLicenceFinished(Object... paras) {}
    public void onLoadLowListFinish(Object... paras) {}
    public void onLowSearchBack(Object... paras) {}
    public void onLowListFrushFinish(Object... paras) {}
    public void onCheckResultListFinished(Object... paras){}
    public void onLawChoiceedFinished(Object... paras){}
    public void onLawFirstListFinished(Object... paras){}
    public void onLawSecondListFinished(Object... paras){}
    public void onLawFourListFinished(Object... paras){}
    public void onLawThirdListFinished(Object... paras){}
    public void onExaminationFirstListFinished(Object... paras){}
    public void onExaminationSecondListFinished(Object... paras){}
    public void onLawUpSuccessFinished(Object... paras){}
    public void onLawShareSuccessFinished(Object... paras){}
    public void onStoreInfoRecordsFinished(Object... paras){}
    public void onStoreGetReformDataFinished(Object... paras){}
    public void onStoreUpLoadReformDataFinished(Object... paras){}

    public void onStoreReformListDataFinish(Object... paras){}


}
