/*
 * Builds a sorted list of menu items from an XML asset. pase opens the asset and runs a SAX parse
 * with ParserHandler, which turns each item element into a SonMenuItem tagged with the order of
 * the group before it. The handler drops items that are not shown and items whose componentId is
 * in hasShowMenu. It sorts the list by group order, then item order, when the menu element closes.
 * getAllItems applies this to the myPagerMenu.xml asset.
 */
package com.jh.qgp.goodsmine.menu;

import android.content.Context;
import android.text.TextUtils;

import com.jh.templateinterface.model.SonMenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MenuConfigLoader {
	
	//判断菜单是否已经显示
	private static List<String> hasShowMenu = new ArrayList<String>();
	static {
		// Component ids listed here are left out of every parsed result through checkHasShow; the
		// list is static and shared by all parses.
		hasShowMenu.add("OrderState");
		hasShowMenu.add("order");
		hasShowMenu.add("myYiJieGold");
		hasShowMenu.add("myYouKaMoney");
		hasShowMenu.add("MyCardVoucher");
		hasShowMenu.add("couponlist");
		hasShowMenu.add("myaddressmanagement");
		hasShowMenu.add("info");
		hasShowMenu.add("myQGPmessage");
		hasShowMenu.add("integral");
		hasShowMenu.add("setting");
		hasShowMenu.add("about");
	};
	
	/**
	 * Returns null when the asset can't be opened or parsed. A malformed number in "order" throws
	 * NumberFormatException, which is not caught here. The input stream is closed in every case.
	 */
	public static ArrayList<SonMenuItem> pase(Context ctx,String implConfig) {
		InputStream is = null;
		try {
			is = ctx.getResources().getAssets().open(implConfig);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser fill localName, which every tag comparison in
			// ParserHandler relies on.
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			ParserHandler handler = new ParserHandler();
			parser.parse(is, handler);
			ArrayList<SonMenuItem> items = handler.getSonMenus();
			return items;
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
		return null;
	}
	
	/**
	 * Keeps parse state in fields because SAX delivers one event at a time. groupOrder holds the
	 * order of the latest group start and is copied into each item created after it. builder holds
	 * the text of the current element.
	 */
	private static class ParserHandler extends DefaultHandler {
        private ArrayList<SonMenuItem> sonItems;
        private StringBuilder builder;
        private int groupOrder;
        private SonMenuItem sonItem;
       
       
        public ParserHandler(){
        	super();
        }
        
        public ArrayList<SonMenuItem> getSonMenus(){
        	return sonItems;
        }
        
        @Override
        public void startDocument() throws SAXException {
        	super.startDocument();
        	// A fresh list and buffer are made for each document, so a second parse with the same
        	// handler starts empty.
        	sonItems = new ArrayList<SonMenuItem>();
        	builder = new StringBuilder();
        }
       
        @Override
        public void startElement(String uri, String localName, String qName,
        		Attributes attributes) throws SAXException {
        	super.startElement(uri, localName, qName, attributes);
        	if(localName.equals("group")){
        		String order = attributes.getValue("order");
        		// A missing or empty order attribute counts as group 0.
        		order = TextUtils.isEmpty(order)?"0":attributes.getValue("order");
        		groupOrder = Integer.valueOf(order);
        	}
        	if(localName.equals("item")){
        		sonItem = new SonMenuItem();
        		sonItem.setGroupOrder(groupOrder);
        	}
    		// Clearing the buffer at every start tag means the text read at an end tag is only
    		// what came after the last start tag, that is, the leaf element's own text.
    		builder.setLength(0);
        }
        
        @Override
        public void characters(char[] ch, int start, int length)
        		throws SAXException {
        	super.characters(ch, start, length);
        	// Text for one element can arrive in several chunks, so it is appended rather than
        	// assigned.
        	builder.append(ch, start, length);
        }
        
        @Override
        public void endElement(String uri, String localName, String qName)
        		throws SAXException {
        	super.endElement(uri, localName, qName);
        	if(localName.equals("id")){
        		sonItem.setId(builder.toString());
        	}else if(localName.equals("name")){
        		sonItem.setName(builder.toString());
        	}else if(localName.equals("componentId")){
        		sonItem.setComponentId(builder.toString());
        	}else if(localName.equals("icon")){
        		sonItem.setIcon(builder.toString());
        	}else if(localName.equals("order")){
        		sonItem.setOrder(Integer.valueOf(builder.toString()));
        	}else if(localName.equals("isArgs")){
        		// Boolean.valueOf gives true only for the text true in any letter case; any other
        		// text gives false.
        		sonItem.setArgs(Boolean.valueOf(builder.toString()));
        	}else if(localName.equals("event")){
        		sonItem.setEvent(builder.toString().trim());
        	}else if(localName.equals("show")){
        		// Only the exact text 1 marks an item as shown; anything else, including 1 with
        		// surrounding spaces, hides it.
        		sonItem.setShow("1".equals(builder.toString()));
        	}else if(localName.equals("method")){
        		sonItem.setMethod(builder.toString());
        	}else if(localName.equals("item")){
        		// An item is kept only when it is shown and its componentId is not in hasShowMenu.
        		if(sonItem.isShow() && !checkHasShow(sonItem.getComponentId())){
        			sonItems.add(sonItem);
        		}
        	}else if(localName.equals("menu")){
        		//按照group和order为菜单排序
        		comparator(sonItems);
        	}
        }
        
    }
	
	/**
	 * Sorts in place by group order, then by item order within a group, using the sign of a
	 * subtraction. For two items in group 1 with orders 5 and 2 the result is 3, so the order-2
	 * item comes first. Collections.sort is stable, so items with equal group and order keep their
	 * XML order.
	 */
	private static void comparator(ArrayList<SonMenuItem> jhMenuItems) {
		Collections.sort(jhMenuItems, new Comparator<Object>() {
					@Override
					public int compare(Object obj1, Object obj2) {
						int decimal = 0;
						int group1, group2;
						SonMenuItem item1 = (SonMenuItem) obj1;
						SonMenuItem item2 = (SonMenuItem) obj2;
						group1=item1.getGroupOrder();
						group2=item2.getGroupOrder();
						if (group1 == group2) {
							decimal = item1.getOrder() -item2.getOrder();
						} else {
							decimal = group1 - group2;
						}
						return decimal;
					}
				});
	}
	
	//判断是否显示
	public static boolean checkHasShow(String name){
		// This is an exact, case-sensitive match against hasShowMenu.
		return hasShowMenu.contains(name);
	}
	
	//获取所有的item
	public static ArrayList<SonMenuItem> getAllItems(Context ctx){
		return pase(ctx, "myPagerMenu.xml");
	}
	

}
