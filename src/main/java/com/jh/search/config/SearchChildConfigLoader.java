package com.jh.search.config;

import android.content.Context;
import android.util.Xml;

import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.ChildPartItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the sort items of each search entry from an assets file:
 * &lt;main id="mall"&gt;&lt;child name sorttype sort sortdefault pagesize filter&gt;&lt;part name
 * value/&gt;&lt;/child&gt;&lt;/main&gt;, keyed by the entry's id. A missing or broken file gives null.
 */
public class SearchChildConfigLoader {

	public Map<String, List<ChildItem>> parse(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(is, "UTF-8");
				Map<String, List<ChildItem>> config = new HashMap<String, List<ChildItem>>();
				List<ChildItem> items = null;
				ChildItem item = null;
				for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type != XmlPullParser.START_TAG) {
						continue;
					}
					String name = parser.getName();
					if ("main".equals(name)) {
						items = new ArrayList<ChildItem>();
						config.put(parser.getAttributeValue(null, "id"), items);
					} else if ("child".equals(name) && items != null) {
						item = new ChildItem();
						item.setName(parser.getAttributeValue(null, "name"));
						item.setSortType(parser.getAttributeValue(null, "sorttype"));
						item.setSort(SearchMainConfigLoader.toInt(parser.getAttributeValue(null, "sort"), -1));
						item.setSortDefault(SearchMainConfigLoader.toInt(parser.getAttributeValue(null, "sortdefault"), 0));
						item.setPageSize(SearchMainConfigLoader.toInt(parser.getAttributeValue(null, "pagesize"), 10));
						item.setFilter(Boolean.parseBoolean(parser.getAttributeValue(null, "filter")));
						items.add(item);
					} else if ("part".equals(name) && item != null) {
						ChildPartItem part = new ChildPartItem();
						part.setPartName(parser.getAttributeValue(null, "name"));
						part.setPartValue(parser.getAttributeValue(null, "value"));
						item.getPartItems().add(part);
					}
				}
				return config;
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
