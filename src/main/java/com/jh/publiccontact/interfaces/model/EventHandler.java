package com.jh.publiccontact.interfaces.model;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A static event bus of the contact screens. Each Event calls the method of the same name on the
 * handlers registered for it, on the main thread; subclasses override the ones they need.
 */
public class EventHandler {
	public enum Event {
		onChatChanged
	}

	private static final Map<Event, Set<EventHandler>> handlers = new HashMap<Event, Set<EventHandler>>();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void addEventHandler(Event[] events, EventHandler eventHandler) {
		synchronized (handlers) {
			for (Event event : events) {
				Set<EventHandler> set = handlers.get(event);
				if (set == null) {
					set = new HashSet<EventHandler>();
					handlers.put(event, set);
				}
				set.add(eventHandler);
			}
		}
	}

	public static void removeEventHandler(Event[] events, EventHandler eventHandler) {
		if (events == null) {
			return;
		}
		synchronized (handlers) {
			for (Event event : events) {
				Set<EventHandler> set = handlers.get(event);
				if (set != null) {
					set.remove(eventHandler);
				}
			}
		}
	}

	public static void notifyEvent(final Event event, final Object... args) {
		synchronized (handlers) {
			Set<EventHandler> set = handlers.get(event);
			if (set == null) {
				return;
			}
			for (final EventHandler eventHandler : set) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (event == Event.onChatChanged) {
							eventHandler.onChatChanged(args);
						}
					}
				});
			}
		}
	}

	public void onChatChanged(Object... args) {
	}
}
