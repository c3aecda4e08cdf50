/*
 * Reads the personal page menu from the asset myPagerMenu_new.xml with a SAX parser and returns
 * its groups, each holding its items. The inner handler gathers element text into one builder and
 * fills the current item from it on each end tag. It keeps only items whose componentId
 * NumberPresenter accepts, sorts each group's items by order when the group closes, and sorts all
 * groups by order when the menu closes. Any I/O, configuration or parse error is printed and pase
 * returns null; the stream is closed either way.
 */
package com.jh.jhpersonal.common;

import android.content.Context;
import android.text.TextUtils;

import com.jh.jhpersonal.dto.MenuGroupItem;
import com.jh.jhpersonal.presenter.NumberPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PersonalXMLAnalysis {

	/**
	 * Returns null, not an empty list, when the asset cannot be opened or parsed, so callers must
	 * check for it.
	 */
	public ArrayList<MenuGroupItem> pase(Context c) {
		ArrayList<MenuGroupItem> groups = null;
		InputStream is = null;
		try {
			is = c.getResources().getAssets().open("myPagerMenu_new.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// the handler reads elements by localName, which only a namespace-aware parser fills in
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			ParserHandler handler = new ParserHandler();
			sp.parse(is, handler);
			groups = handler.getGroups();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Null here whenever parse threw one of the caught exceptions, since groups is assigned
		// only after a full parse.
		return groups;
	}
	
	/**
	 * Sorts ascending by order; Collections.sort is stable, so items with equal order keep their
	 * file order, e.g. orders 3,1,2 become 1,2,3.
	 */
	private void comparatorItems(ArrayList<MyPageMenuItem> jhMenuItems) {
		Collections.sort(jhMenuItems, new Comparator<MyPageMenuItem>() {
			@Override
			public int compare(MyPageMenuItem o1, MyPageMenuItem o2) {
				return o1.getOrder() - o2.getOrder();
			}
		});
	}

	/**
	 * Parse state for one document: mGroups collects finished groups, mItems and mGroupTemp belong
	 * to the open group, mItemTemp to the open item, and mBuilder holds the current element's
	 * text.
	 */
	private class ParserHandler extends DefaultHandler {
		private ArrayList<MenuGroupItem> mGroups;
		private ArrayList<MyPageMenuItem> mItems;
		private MenuGroupItem mGroupTemp;
		private MyPageMenuItem mItemTemp;
		private StringBuilder mBuilder;

		public ArrayList<MenuGroupItem> getGroups() {
			return mGroups;
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			mGroups = new ArrayList<MenuGroupItem>();
			mBuilder = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			// Each group start opens a fresh item list, so items never carry over between groups.
			if (localName.equals("group")) {
				mItems = new ArrayList<MyPageMenuItem>();
				mGroupTemp = new MenuGroupItem();
				String order = attributes.getValue("order");
				String show = attributes.getValue("show");
				String orientation = attributes.getValue("orientation");
				// A missing or empty order attribute becomes 0, e.g. order="" gives "0" and then
				// 0; orientation below follows the same rule.
				mGroupTemp.setmOrder(Integer.valueOf(TextUtils.isEmpty(order) ? "0" : order));
				// Visible only when show is exactly "1"; absent or any other value gives false.
				mGroupTemp.setmShow("1".equals(show));
				mGroupTemp.setmOrientation(Integer.valueOf(TextUtils.isEmpty(orientation) ? "0" : orientation));
				mGroupTemp.setmContentType(attributes.getValue("contentType"));
			}

			if (localName.equals("item")) {
				mItemTemp = new MyPageMenuItem();
				// Copies the enclosing group's order into the item, so an item must sit inside a
				// group that has already started.
				mItemTemp.setGroupOrder(mGroupTemp.getmOrder());
			}

			// Clearing at every start tag means the builder holds only text after the latest
			// opening tag, so parent text does not leak into a child value.
			mBuilder.setLength(0);
		}

		@Override
		public void characters(char ch[], int start, int length) throws SAXException {
			super.characters(ch, start, length);
			// SAX may split one text node across several characters calls, so chunks are appended
			// rather than assigned.
			mBuilder.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);
			if (localName.equals("id")) {
				mItemTemp.setId(mBuilder.toString().trim());
			} else if (localName.equals("name")) {
				mItemTemp.setName(mBuilder.toString().trim());
			} else if (localName.equals("componentId")) {
				mItemTemp.setComponentId(mBuilder.toString().trim());
			} else if (localName.equals("icon")) {
				mItemTemp.setIcon(mBuilder.toString().trim());
			} else if (localName.equals("order")) {
				mItemTemp.setOrder(Integer.valueOf(mBuilder.toString().trim()));
			} else if (localName.equals("isArgs")) {
				// Boolean.valueOf is true only for "true" in any case; "1", "yes" or empty give
				// false.
				mItemTemp.setArgs(Boolean.valueOf(mBuilder.toString().trim()));
			} else if (localName.equals("isRed")) {
				mItemTemp.setRed(Boolean.valueOf(mBuilder.toString().trim()));
			} else if (localName.equals("event")) {
				mItemTemp.setEvent(mBuilder.toString().trim());
			} else if (localName.equals("show")) {
				// Unlike isRed and isArgs, item visibility uses "1" rather than "true".
				mItemTemp.setShow("1".equals(mBuilder.toString().trim()));
			} else if (localName.equals("method")) {
				mItemTemp.setMethod(mBuilder.toString().trim());
			} else if (localName.equals("item")) {
				// Items rejected by NumberPresenter are dropped here, so they never reach the
				// group or its sort.
				boolean isShow = NumberPresenter.getInstance().isShowView(mItemTemp.getComponentId());
				if (isShow) {
					mItems.add(mItemTemp);
				}
			} else if (localName.equals("group")) {
				// Items are sorted only when their group closes, after all of them are collected.
				comparatorItems(mItems);
				mGroupTemp.setmItems(mItems);
				mGroups.add(mGroupTemp);
			} else if (localName.equals("menu")) {
				// Groups are sorted once the closing menu tag is reached; without that tag they
				// stay in file order.
				comparatorGroups(mGroups);
			}
		}
	}
	/**
	 * Sorts groups ascending by order; as a stable sort it keeps file order among groups with
	 * equal order, including those defaulted to 0.
	 */
	private void comparatorGroups(ArrayList<MenuGroupItem> groups) {
		Collections.sort(groups, new Comparator<MenuGroupItem>() {
			@Override
			public int compare(MenuGroupItem o1, MenuGroupItem o2) {
				return o1.getmOrder() - o2.getmOrder();
			}
		});
	}
}
