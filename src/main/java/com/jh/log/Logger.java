package com.jh.log;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Module logger: Logger.getLogger(owner, module).error(message, tag, upLoad). Messages go to the
 * Android log under the module name.
 */
public class Logger {
	private final String owner;
	private final String module;

	private Logger(String owner, String module) {
		this.owner = owner;
		this.module = module;
	}

	public static Logger getLogger(Class<?> owner, String module) {
		return new Logger(owner.getName(), module);
	}

	public static Logger getLogger(String owner, String module) {
		return new Logger(owner, module);
	}

	public void error(String message, String tag, boolean upLoad) {
		error(message, null, tag, upLoad);
	}

	public void error(String message, Throwable throwable, String tag) {
		error(message, throwable, tag, false);
	}

	/** upLoad marks a message that is also meant for the server's log collection. */
	public void error(String message, Throwable throwable, String tag, boolean upLoad) {
		Log.e(module, owner + " [" + tag + "]" + (upLoad ? " upload: " : ": ") + message, throwable);
	}

	/** The application the loggers belong to, and the crash handler. */
	public static class Android {
		private static Application application;

		public static void setApplication(Application app) {
			application = app;
		}

		public static Application getApplication() {
			return application;
		}

		/**
		 * Logs every uncaught exception and hands it (as Message.obj) to the callback; when the
		 * callback does not return true, the handler that was set before gets it as well.
		 */
		public static void registerCrashHandler(final Handler.Callback callback) {
			final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable ex) {
					getLogger(Logger.class, "crash").error(ex.getMessage(), ex, thread.getName(), true);
					Message msg = Message.obtain();
					msg.obj = ex;
					if (!(callback != null && callback.handleMessage(msg)) && previous != null) {
						previous.uncaughtException(thread, ex);
					}
				}
			});
		}
	}
}
