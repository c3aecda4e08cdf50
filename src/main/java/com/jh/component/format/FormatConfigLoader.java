package com.jh.component.format;

import com.jh.component.Components;

import java.util.HashMap;
import java.util.Map;

/**
 * Home-screen layouts by layoutType (appId.xml), from the registry lines
 * "format/layoutType=activity class" in assets/components.properties.
 */
public class FormatConfigLoader {
	private static final String PREFIX = "format/";

	public static FormatConfigLoader newInstance() {
		return new FormatConfigLoader();
	}

	public HashMap<String, Format> getFormats() {
		HashMap<String, Format> formats = new HashMap<String, Format>();
		for (Map.Entry<String, String> e : Components.getRegistry().entrySet()) {
			if (e.getKey().startsWith(PREFIX)) {
				formats.put(e.getKey().substring(PREFIX.length()), new Format(e.getValue()));
			}
		}
		return formats;
	}
}
