package com.jh.placerTemplate.analytical.layout;

import android.content.Context;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses layout XML and hands the containers to LayoutControllerImpl. A &lt;layout&gt; element holds
 * &lt;Container&gt; elements; any other element is named after a model class (Image, Grid,
 * BottomMenu, Widget...) and nests in its container or widget. Attributes set the model's public
 * fields of the same name.
 */
public class LayoutConfigLoader {
	private static LayoutConfigLoader instance = null;

	public static LayoutConfigLoader newInstance() {
		if (instance == null) {
			instance = new LayoutConfigLoader();
		}
		return instance;
	}

	public void pase(Context context, String fileName) {
		try {
			pase(context.getResources().getAssets().open(fileName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean pase(File file) {
		try {
			pase(new FileInputStream(file));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void pase(InputStream is) throws Exception {
		try {
			Map<String, String> attrs = new HashMap<String, String>();
			apply(parse(is, attrs), attrs);
		} finally {
			is.close();
		}
	}

	/**
	 * The main layout is the file's first &lt;layout&gt;.
	 */
	protected void apply(Map<String, ArrayList<Container>> layouts, Map<String, String> attrs) {
		if (!layouts.isEmpty()) {
			LayoutControllerImpl.setLayout(layouts.values().iterator().next());
		}
	}

	/**
	 * Returns each &lt;layout&gt;'s containers keyed by its id attribute ("" without one); attrs
	 * receives each layout's attributes as "id/name" keys.
	 */
	private static Map<String, ArrayList<Container>> parse(InputStream is, final Map<String, String> attrs)
			throws Exception {
		final Map<String, ArrayList<Container>> layouts = new LinkedHashMap<String, ArrayList<Container>>();
		SAXParserFactory.newInstance().newSAXParser().parse(is, new DefaultHandler() {
			private ArrayList<Container> layout;
			private Stack<Object> stack = new Stack<Object>();

			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
					throws SAXException {
				if ("layout".equals(qName)) {
					String id = attributes.getValue("id") == null ? "" : attributes.getValue("id");
					layout = new ArrayList<Container>();
					layouts.put(id, layout);
					for (int i = 0; i < attributes.getLength(); i++) {
						attrs.put(id + "/" + attributes.getQName(i), attributes.getValue(i));
					}
					return;
				}
				Object node = create(qName);
				if (node != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						set(node, attributes.getQName(i), attributes.getValue(i));
					}
					Object parent = stack.isEmpty() ? null : stack.peek();
					if (parent instanceof Container) {
						((Container) parent).elements.add(node);
					} else if (parent instanceof Widget && node instanceof Widget) {
						((Widget) parent).elements.add((Widget) node);
					} else if (parent == null && node instanceof Container && layout != null) {
						layout.add((Container) node);
					}
				}
				stack.push(node);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				if (!"layout".equals(qName) && !stack.isEmpty()) {
					stack.pop();
				}
			}
		});
		return layouts;
	}

	private static Object create(String name) {
		try {
			Class<?> c = Class.forName(Container.class.getPackage().getName() + "." + name);
			if (c == Container.class || Widget.class.isAssignableFrom(c)) {
				return c.newInstance();
			}
		} catch (Exception e) {
		}
		return null;
	}

	private static void set(Object node, String name, String value) {
		try {
			Field f = node.getClass().getField(name);
			Class<?> t = f.getType();
			value = value.trim();
			if (t == int.class) {
				f.setInt(node, Integer.parseInt(value));
			} else if (t == float.class) {
				f.setFloat(node, Float.parseFloat(value));
			} else if (t == double.class) {
				f.setDouble(node, Double.parseDouble(value));
			} else if (t == boolean.class) {
				f.setBoolean(node, "1".equals(value) || "true".equalsIgnoreCase(value));
			} else if (t == String.class) {
				f.set(node, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
