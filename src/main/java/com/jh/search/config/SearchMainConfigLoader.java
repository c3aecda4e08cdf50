package com.jh.search.config;

import android.content.Context;
import android.util.Xml;

import com.jh.search.config.dto.MainItem;
import com.jh.search.config.dto.MainPartItem;
import com.jh.search.config.dto.MainPartListItem;
import com.jh.search.config.dto.MainPartListSecondItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the search entries from an assets file, e.g.
 * &lt;item id="mall" type="0" name="商品" abbreviate="商" iconcolor="#ff5000" url="" pagesize="10"
 * hintcount="10" showhintresultcount="false"&gt; with &lt;partitem name value/&gt; and
 * &lt;partlistitem name&gt;&lt;seconditem type name value/&gt;&lt;/partlistitem&gt; filters inside.
 * A missing or broken file gives null.
 */
public class SearchMainConfigLoader {

	public List<MainItem> parse(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(is, "UTF-8");
				List<MainItem> items = new ArrayList<MainItem>();
				MainItem item = null;
				MainPartListItem list = null;
				for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type != XmlPullParser.START_TAG) {
						continue;
					}
					String name = parser.getName();
					if ("item".equals(name)) {
						item = new MainItem();
						item.setId(parser.getAttributeValue(null, "id"));
						item.setType(toInt(parser.getAttributeValue(null, "type"), -1));
						item.setName(parser.getAttributeValue(null, "name"));
						item.setAbbreviate(parser.getAttributeValue(null, "abbreviate"));
						item.setIconcolor(parser.getAttributeValue(null, "iconcolor"));
						item.setUrl(parser.getAttributeValue(null, "url"));
						item.setPagesize(toInt(parser.getAttributeValue(null, "pagesize"), 10));
						item.setHintcount(toInt(parser.getAttributeValue(null, "hintcount"), 10));
						item.setShowhintresultcount(Boolean.parseBoolean(parser.getAttributeValue(null, "showhintresultcount")));
						items.add(item);
					} else if ("partitem".equals(name) && item != null) {
						MainPartItem part = new MainPartItem();
						part.setName(parser.getAttributeValue(null, "name"));
						part.setValue(parser.getAttributeValue(null, "value"));
						item.getPartitems().add(part);
					} else if ("partlistitem".equals(name) && item != null) {
						list = new MainPartListItem();
						list.setName(parser.getAttributeValue(null, "name"));
						item.getPartlistitems().add(list);
					} else if ("seconditem".equals(name) && list != null) {
						MainPartListSecondItem second = new MainPartListSecondItem();
						String secondType = parser.getAttributeValue(null, "type");
						second.setSecondItemType(secondType == null ? "0" : secondType);
						second.setSecondItemName(parser.getAttributeValue(null, "name"));
						second.setSecondItemValue(parser.getAttributeValue(null, "value"));
						list.getPartListSecondItems().add(second);
					}
				}
				return items;
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static int toInt(String value, int defaultValue) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
