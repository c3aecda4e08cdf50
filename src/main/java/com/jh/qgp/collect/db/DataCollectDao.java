package com.jh.qgp.collect.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jh.collect.dto.DataCollectContentDTO;
import com.jh.qgp.collect.dto.DataDBCollectDTO;
import com.jh.qgp.db.QGPDBHelper;
import com.jh.qgp.db.table.DataCollectTable;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods pages' collected actions in the goods database, one row each, read in batches of at
 * most BATCH_SIZE, oldest first. A batch's id is its last row's key, and deleting it removes that
 * row and the older ones, so actions saved during an upload stay.
 */
public class DataCollectDao {
	public static final int BATCH_SIZE = 10;
	private static DataCollectDao instance;

	public static synchronized DataCollectDao getInstance() {
		if (instance == null) {
			instance = new DataCollectDao();
		}
		return instance;
	}

	public void saveData(DataCollectContentDTO data) {
		ContentValues values = new ContentValues();
		values.put(DataCollectTable.CONTENT, GsonUtil.format(data));
		values.put(DataCollectTable.RECORDTIME, System.currentTimeMillis());
		QGPDBHelper.getInstance().insert(DataCollectTable.TABLE, values);
	}

	/** The oldest stored actions, at most BATCH_SIZE, or null when none is stored. */
	public synchronized DataDBCollectDTO getDBCollectDataInfo() {
		Cursor cursor = QGPDBHelper.getInstance().query(DataCollectTable.TABLE,
				new String[] { "_id", DataCollectTable.CONTENT }, null, null, null, null, "_id",
				String.valueOf(BATCH_SIZE));
		try {
			long id = -1;
			List<DataCollectContentDTO> list = new ArrayList<DataCollectContentDTO>();
			while (cursor.moveToNext()) {
				id = cursor.getLong(0);
				DataCollectContentDTO dto = GsonUtil.parseMessage(cursor.getString(1), DataCollectContentDTO.class);
				if (dto != null) {
					list.add(dto);
				}
			}
			return id == -1 ? null : new DataDBCollectDTO(id, list);
		} finally {
			cursor.close();
		}
	}

	/** The same batch, for the interval upload. */
	public DataDBCollectDTO getDBCollectDataInfo$() {
		return getDBCollectDataInfo();
	}

	/** Deletes the batch whose last key is id; false when nothing was left to delete. */
	public synchronized boolean deleteById(String id) {
		return QGPDBHelper.getInstance().delete(DataCollectTable.TABLE, "_id <= ?", new String[] { id }) > 0;
	}

	public boolean deleteById$(String id) {
		return deleteById(id);
	}
}
