package com.jh.orgManage.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 组织管理的事件分发：监听者继承本类，重写关心的 on... 方法，并按 Event 注册；
 * 回调总在主线程执行，参数 objs[0] 为状态（0 成功，1 失败），objs[1] 为结果或错误信息
 */
public class EventHandler {
	public enum Event {
		onOrganizationStructureChanged,
		onEditDepartmentChanged,
		onDelDepartmentChanged,
		onAddDepartmentChanged,
		onBatchDeletingEmployee,
		onEditEmployeeInfoChanged,
		onEmployeeInfoInitChanged,
		newOrganizationStructureChanged
	}

	private static final Map<Event, Method> sMethods = new HashMap<Event, Method>();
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
		synchronized (handlers) {
			for (Event evt : evts) {
				Set<EventHandler> set = handlers.get(evt);
				if (set != null) {
					set.remove(handler);
				}
			}
		}
	}

	public static void notifyEvent(final Event evt, final Object... objs) {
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
						method.invoke(handler, (Object) objs);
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

	public void onOrganizationStructureChanged(Object... objs) {}
	public void onEditDepartmentChanged(Object... objs) {}
	public void onDelDepartmentChanged(Object... objs) {}
	public void onAddDepartmentChanged(Object... objs) {}
	public void onBatchDeletingEmployee(Object... objs) {}
	public void onEditEmployeeInfoChanged(Object... objs) {}
	public void onEmployeeInfoInitChanged(Object... objs) {}
	public void newOrganizationStructureChanged(Object... objs) {}
}
