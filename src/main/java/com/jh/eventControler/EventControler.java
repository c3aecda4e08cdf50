package com.jh.eventControler;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Event bus. A subscriber's public one-argument methods named onEvent (run on the posting thread),
 * onEventSync (the same), onEventMainThread (main thread), onEventBackgroundThread (a background
 * thread when posted from the main thread) and onEventAsync (always a background thread) receive
 * every posted event whose class is, or extends, their parameter type. Methods named onEventPostPro
 * answer postEventPro alone, at once, and return whether they took the event.
 */
public class EventControler {
	private static final EventControler defaultInstance = new EventControler();
	private static final ExecutorService background = Executors.newCachedThreadPool();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final List<Subscription> subscriptions = new ArrayList<Subscription>();
	private final Map<Class<?>, Object> stickyEvents = new HashMap<Class<?>, Object>();

	public static EventControler getDefault() {
		return defaultInstance;
	}

	/** A bus of its own, apart from getDefault(). */
	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		public EventControler build() {
			return new EventControler();
		}
	}

	public void register(Object subscriber) {
		register(subscriber, false);
	}

	/** Registers and at once delivers the last sticky event of each type the subscriber takes. */
	public void registerSticky(Object subscriber) {
		register(subscriber, true);
	}

	public synchronized void unregister(Object subscriber) {
		for (int i = subscriptions.size() - 1; i >= 0; i--) {
			if (subscriptions.get(i).subscriber == subscriber) {
				subscriptions.remove(i);
			}
		}
	}

	public void post(Object event) {
		for (Subscription s : subscriptionsFor(event.getClass())) {
			if (s.mode != ThreadMode.PRO) {
				s.deliver(event);
			}
		}
	}

	/** Delivers the event to every subscriber on the calling thread, whatever its mode, before returning. */
	public void postEventSync(Object event) {
		for (Subscription s : subscriptionsFor(event.getClass())) {
			s.invoke(event);
		}
	}

	/** Like postEventSync, and gives back the non-null values that the subscribers' methods returned. */
	public List<Object> postEventSyncResult(Object event) {
		List<Object> results = new ArrayList<Object>();
		for (Subscription s : subscriptionsFor(event.getClass())) {
			Object result = s.invoke(event);
			if (result != null) {
				results.add(result);
			}
		}
		return results;
	}

	/** Posts the event and keeps it as the sticky event of its type for later registerSticky. */
	public void postSticky(Object event) {
		synchronized (this) {
			stickyEvents.put(event.getClass(), event);
		}
		post(event);
	}

	/**
	 * Hands the event to the onEventPostPro handlers on this thread; true when one of them took it,
	 * or when a subscriber of the other kinds takes such events (which post then reaches).
	 */
	public boolean postEventPro(Object event) {
		boolean taken = false;
		for (Subscription s : subscriptionsFor(event.getClass())) {
			taken |= s.mode == ThreadMode.PRO ? Boolean.TRUE.equals(s.invoke(event)) : true;
		}
		return taken;
	}

	/** Tells whether any subscriber takes events of the given type. */
	public boolean isHasEvent(Class<?> eventType) {
		return !subscriptionsFor(eventType).isEmpty();
	}

	private void register(Object subscriber, boolean sticky) {
		List<Subscription> added = new ArrayList<Subscription>();
		synchronized (this) {
			for (Subscription s : subscriptions) {
				if (s.subscriber == subscriber) {
					return;
				}
			}
			for (Method m : subscriber.getClass().getMethods()) {
				ThreadMode mode = ThreadMode.of(m.getName());
				Class<?>[] params = m.getParameterTypes();
				if (mode == null || params.length != 1 || params[0].isPrimitive()
						|| Modifier.isStatic(m.getModifiers())) {
					continue;
				}
				m.setAccessible(true);
				Subscription s = new Subscription(subscriber, m, params[0], mode);
				subscriptions.add(s);
				added.add(s);
			}
		}
		if (sticky) {
			List<Object> events;
			synchronized (this) {
				events = new ArrayList<Object>(stickyEvents.values());
			}
			for (Object event : events) {
				for (Subscription s : added) {
					if (s.mode != ThreadMode.PRO && s.eventType.isInstance(event)) {
						s.deliver(event);
					}
				}
			}
		}
	}

	private synchronized List<Subscription> subscriptionsFor(Class<?> eventType) {
		List<Subscription> result = new ArrayList<Subscription>();
		for (Subscription s : subscriptions) {
			if (s.eventType.isAssignableFrom(eventType)) {
				result.add(s);
			}
		}
		return result;
	}

	private enum ThreadMode {
		POSTING, MAIN, BACKGROUND, ASYNC, PRO;

		static ThreadMode of(String methodName) {
			if (methodName.equals("onEvent") || methodName.equals("onEventSync")) {
				return POSTING;
			} else if (methodName.equals("onEventMainThread")) {
				return MAIN;
			} else if (methodName.equals("onEventBackgroundThread")) {
				return BACKGROUND;
			} else if (methodName.equals("onEventAsync")) {
				return ASYNC;
			} else if (methodName.equals("onEventPostPro")) {
				return PRO;
			}
			return null;
		}
	}

	private class Subscription {
		final Object subscriber;
		final Method method;
		final Class<?> eventType;
		final ThreadMode mode;

		Subscription(Object subscriber, Method method, Class<?> eventType, ThreadMode mode) {
			this.subscriber = subscriber;
			this.method = method;
			this.eventType = eventType;
			this.mode = mode;
		}

		void deliver(final Object event) {
			boolean onMain = Looper.myLooper() == Looper.getMainLooper();
			Runnable call = new Runnable() {
				@Override
				public void run() {
					invoke(event);
				}
			};
			if (mode == ThreadMode.POSTING || (mode == ThreadMode.MAIN && onMain)
					|| (mode == ThreadMode.BACKGROUND && !onMain)) {
				call.run();
			} else if (mode == ThreadMode.MAIN) {
				mainHandler.post(call);
			} else {
				background.execute(call);
			}
		}

		Object invoke(Object event) {
			synchronized (EventControler.this) {
				// Skips delivery to a subscriber unregistered after the post was queued.
				if (!subscriptions.contains(this)) {
					return null;
				}
			}
			try {
				return method.invoke(subscriber, event);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
