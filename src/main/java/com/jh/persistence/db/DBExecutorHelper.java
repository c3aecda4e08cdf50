package com.jh.persistence.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs database work for one SQLiteOpenHelper on a single background thread, one task after the
 * other, each inside a transaction; the task's result goes to its FinishDBTask.
 */
public class DBExecutorHelper {

	/** Told the result that a task set (null when it set none). */
	public interface FinishDBTask {
		void finish(Object result);
	}

	/** A piece of work run in a transaction; it hands its answer on with setResult. */
	public abstract class TranctionTask implements Runnable {
		private final FinishDBTask finishDBTask;
		private Object result;

		public TranctionTask() {
			this(null);
		}

		public TranctionTask(FinishDBTask finishDBTask) {
			this.finishDBTask = finishDBTask;
		}

		public abstract void excuteTranction(SQLiteDatabase dbwriter) throws Exception;

		public void setResult(Object result) {
			this.result = result;
		}

		public Object getResult() {
			return result;
		}

		@Override
		public void run() {
			synchronized (lock) {
				SQLiteDatabase db = helper.getWritableDatabase();
				db.beginTransaction();
				try {
					excuteTranction(db);
					db.setTransactionSuccessful();
				} catch (Exception e) {
					result = null;
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
			if (finishDBTask != null) {
				finishDBTask.finish(result);
			}
		}
	}

	private final SQLiteOpenHelper helper;
	private final Object lock = new Object();
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	public DBExecutorHelper(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	/** Queues the task; it runs on the database thread. */
	public void excute(TranctionTask task) {
		executor.execute(task);
	}

	/** Runs the task on the database thread, waits for it and returns what it set. */
	public Object executeBlock(TranctionTask task) {
		try {
			Future<?> future = executor.submit(task);
			future.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return task.getResult();
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		synchronized (lock) {
			return helper.getWritableDatabase().insert(table, nullColumnHack, values);
		}
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		synchronized (lock) {
			return helper.getWritableDatabase().delete(table, whereClause, whereArgs);
		}
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		synchronized (lock) {
			return helper.getWritableDatabase().update(table, values, whereClause, whereArgs);
		}
	}

	public void close() {
		executor.shutdown();
		synchronized (lock) {
			helper.close();
		}
	}
}
