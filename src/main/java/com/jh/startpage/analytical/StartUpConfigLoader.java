package com.jh.startpage.analytical;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the start page settings from an assets file: each element with text becomes a setting
 * named after the element, e.g. &lt;showGuide&gt;1&lt;/showGuide&gt;. A missing file leaves no
 * settings.
 */
public class StartUpConfigLoader {
	private static final StartUpConfigLoader instance = new StartUpConfigLoader();
	private final Map<String, String> values = new HashMap<String, String>();

	public static StartUpConfigLoader newInstance() {
		return instance;
	}

	public void pase(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(is, "UTF-8");
				String name = null;
				for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type == XmlPullParser.START_TAG) {
						name = parser.getName();
					} else if (type == XmlPullParser.TEXT && name != null && parser.getText().trim().length() > 0) {
						values.put(name, parser.getText().trim());
					} else if (type == XmlPullParser.END_TAG) {
						name = null;
					}
				}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The setting of this name, or null. */
	public String getValue(String name) {
		return values.get(name);
	}
}
