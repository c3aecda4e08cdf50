/*
 * Queues news rows to insert and ids to delete, grouped by guid, and writes each group later in
 * one pass. insert and delete only queue and return false. notifyInsert and notifyDel, called with
 * the same guid, apply the group through the single-argument insert and delete, count the
 * successes and drop the group.
 */
package com.jh.newsinterface.AClass;

import android.content.ContentValues;

import com.jh.newsinterface.interfaces.INewsData;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ANewsData implements INewsData {
	protected ConcurrentHashMap<String, List<ContentValues>> conMap = new ConcurrentHashMap<String, List<ContentValues>>();
	protected ConcurrentHashMap<String, List<String>> delMap = new ConcurrentHashMap<String, List<String>>();

	@Override
	public boolean delete(String id, String guid) {
		// The first call for a guid creates its list, and later calls for that guid append to it.
		List<String> ids = delMap.get(guid);
		if (ids == null) {
			ids = new ArrayList<String>();
			delMap.put(guid, ids);
		}
		ids.add(id);
		return false;
	}

	@Override
	public boolean insert(ANewsDTO aDto, String categoryId, String type,String cityCode, String guid) {
		List<ContentValues> values = conMap.get(guid);
		if (values == null) {
			values = new ArrayList<ContentValues>();
			conMap.put(guid, values);
		}
		ContentValues con = bulidNewsValues(aDto, categoryId, type,cityCode);
		values.add(con);
		return false;
	}

	@Override
	public int notifyInsert(String guid) {
		int suCount = 0;
		List<ContentValues> values = conMap.get(guid);
		if (values != null) {
			for (int i = 0; i < values.size(); i++) {
				ContentValues val = values.get(i);
				boolean bo = insert(val);
				if (bo) {
					suCount++;
				}
			}
			// The group is dropped after the loop, so a second notify for the same guid returns 0.
			// For example, three queued rows with two successful inserts return 2.
			conMap.remove(guid);
		}
		return suCount;
	}

	@Override
	public int notifyDel(String guid) {
		int suCount = 0;
		List<String> ids = delMap.get(guid);
		if (ids != null) {
			for (int i = 0; i < ids.size(); i++) {
				String id = ids.get(i);
				boolean bo = delete(id);
				if (bo) {
					suCount++;
				}
			}
			delMap.remove(guid);
		}
		return suCount;
	}
}
