package com.jh.placerTemplateTwoStage.analytical.layout;

import com.jh.placerTemplate.analytical.layout.model.Container;

import java.util.ArrayList;
import java.util.Map;

/**
 * Parses the two-stage layout XML: one &lt;layout id="column id" layoutType="n"&gt; per first-level
 * column, in the same element format as the main layout.
 */
public class LayoutConfigLoader extends com.jh.placerTemplate.analytical.layout.LayoutConfigLoader {
	private static LayoutConfigLoader instance = null;

	public static LayoutConfigLoader newInstance() {
		if (instance == null) {
			instance = new LayoutConfigLoader();
		}
		return instance;
	}

	@Override
	protected void apply(Map<String, ArrayList<Container>> layouts, Map<String, String> attrs) {
		LayoutControllerImpl.setLayouts(layouts, attrs);
	}
}
