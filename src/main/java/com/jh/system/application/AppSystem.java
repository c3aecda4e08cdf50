package com.jh.system.application;

/**
 * The same application facts as com.jh.common.app.application.AppSystem, for the callers that
 * import this package; it keeps a context of its own (set by JHApplication).
 */
public class AppSystem extends com.jh.common.app.application.AppSystem {
	private static AppSystem instance = new AppSystem();

	public static AppSystem getInstance() {
		return instance;
	}
}
