package com.jh.mypersonalpager.analytical.menu;

import android.content.Context;
import android.text.TextUtils;

import com.jh.templateinterface.model.SonMenuItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the "my page" menu from an XML asset (menu, group order="n", item with id, name,
 * componentId, icon, order, isArgs, event, show, method), sorts it by group order, then item
 * order, and hands it to MenuControllerImpl.
 */
public class MenuConfigLoader {

	public static MenuConfigLoader newInstance() {
		return new MenuConfigLoader();
	}

	public void pase(Context context, String implConfigFileName) {
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(implConfigFileName);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			ParserHandler handler = new ParserHandler();
			factory.newSAXParser().parse(is, handler);
			ArrayList<SonMenuItem> items = handler.items;
			Collections.sort(items, new Comparator<SonMenuItem>() {
				@Override
				public int compare(SonMenuItem a, SonMenuItem b) {
					return a.getGroupOrder() != b.getGroupOrder() ? a.getGroupOrder() - b.getGroupOrder()
							: a.getOrder() - b.getOrder();
				}
			});
			MenuControllerImpl.getInstance(items);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static class ParserHandler extends DefaultHandler {
		private ArrayList<SonMenuItem> items = new ArrayList<SonMenuItem>();
		private StringBuilder builder = new StringBuilder();
		private int groupOrder;
		private SonMenuItem item;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			if ("group".equals(localName)) {
				String order = attributes.getValue("order");
				groupOrder = TextUtils.isEmpty(order) ? 0 : Integer.parseInt(order.trim());
			} else if ("item".equals(localName)) {
				item = new SonMenuItem();
				item.setGroupOrder(groupOrder);
			}
			builder.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			builder.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			String text = builder.toString().trim();
			if (item == null) {
				return;
			}
			if ("id".equals(localName)) {
				item.setId(text);
			} else if ("name".equals(localName)) {
				item.setName(text);
			} else if ("componentId".equals(localName)) {
				item.setComponentId(text);
			} else if ("icon".equals(localName)) {
				item.setIcon(text);
			} else if ("order".equals(localName)) {
				item.setOrder(TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text));
			} else if ("isArgs".equals(localName)) {
				item.setArgs(Boolean.valueOf(text));
			} else if ("event".equals(localName)) {
				item.setEvent(text);
			} else if ("show".equals(localName)) {
				item.setShow("1".equals(text));
			} else if ("method".equals(localName)) {
				item.setMethod(text);
			} else if ("item".equals(localName)) {
				items.add(item);
				item = null;
			}
		}
	}
}
