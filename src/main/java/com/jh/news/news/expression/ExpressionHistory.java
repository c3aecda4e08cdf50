package com.jh.news.news.expression;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近用过的表情：选中的先记为临时，评论发出时正文中还在的才存入历史（最新的在前，最多 21 个）
 */
public class ExpressionHistory {
	private static final int MAX = 21;
	private final SharedPreferences preferences;
	private final Map<String, Integer> temp = new LinkedHashMap<String, Integer>();

	public ExpressionHistory(Context context) {
		preferences = context.getSharedPreferences("news_expression_history", Context.MODE_PRIVATE);
	}

	/**
	 * 历史表情，作为表情窗口的一页：{Map 表情名 -> 图片资源 id}
	 */
	public Object[] getExpressionHistory() {
		return new Object[] { load() };
	}

	public void saveTempExpressionHistory(String name, int imgId) {
		temp.put(name, imgId);
	}

	public void saveExpressionHistory(String content) {
		LinkedHashMap<String, Integer> history = new LinkedHashMap<String, Integer>();
		for (Map.Entry<String, Integer> entry : temp.entrySet()) {
			if (content != null && content.contains(entry.getKey())) {
				history.put(entry.getKey(), entry.getValue());
			}
		}
		for (Map.Entry<String, Integer> entry : load().entrySet()) {
			if (history.size() >= MAX) {
				break;
			}
			if (!history.containsKey(entry.getKey())) {
				history.put(entry.getKey(), entry.getValue());
			}
		}
		temp.clear();
		JSONArray names = new JSONArray();
		JSONArray ids = new JSONArray();
		for (Map.Entry<String, Integer> entry : history.entrySet()) {
			names.put(entry.getKey());
			ids.put(entry.getValue());
		}
		preferences.edit().putString("names", names.toString()).putString("ids", ids.toString()).commit();
	}

	private LinkedHashMap<String, Integer> load() {
		LinkedHashMap<String, Integer> history = new LinkedHashMap<String, Integer>();
		try {
			JSONArray names = new JSONArray(preferences.getString("names", "[]"));
			JSONArray ids = new JSONArray(preferences.getString("ids", "[]"));
			for (int i = 0; i < names.length() && i < ids.length(); i++) {
				history.put(names.getString(i), ids.getInt(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return history;
	}
}
