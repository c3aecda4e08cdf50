/*
 * Reads a menu XML document with a SAX handler into a list of JHMenuItem, sorts it by order when
 * the mainmenu element closes, and hands the list to MenuControllerImpl. There are two entry
 * points. The asset one stores each item's first icon URL as a baseline and passes the list with
 * flag false. The file one compares each item's first icon against that stored baseline to set its
 * update flag, then passes the list with flag true. During parsing, each item's id and name are
 * queued in one shared SharedPreferences editor and committed when the menu element closes. Icon
 * URLs are preloaded through ImageLoader as they are read.
 */
package com.jh.placerTemplate.analytical.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.placerTemplate.util.PlacerSharePreferences;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MenuConfigLoader{
	/**
	 * Editor on the "MainMenuView" preferences, reused by every parse of this loader; names put
	 * here reach storage only when a closing menu element triggers the commit.
	 */
	private SharedPreferences.Editor editor;
	private static MenuConfigLoader instance = null;
	private MenuConfigLoader(){
		SharedPreferences defaultSharedPreferences = AppSystem.getInstance().getContext().getSharedPreferences("MainMenuView",
				Context.MODE_PRIVATE);
		editor = defaultSharedPreferences.edit();
	}
	
	/**
	 * Creates the loader on the first call and returns that same instance afterwards; the null
	 * check takes no lock.
	 */
	public static MenuConfigLoader newInstance(){
		if(instance == null){
			instance = new MenuConfigLoader();
		}
		return instance; 
	}
	
	/**
	 * Asset path: stores each item's first icon URL as the baseline, then hands the list over with
	 * the flag false. Parse errors are only printed; the stream is closed afterwards.
	 */
	public void pase(Context context, String implConfigFileName){
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(implConfigFileName);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser fill localName, which every branch of the
			// handler matches on; without it localName can be empty and no element would be
			// recognized.
			spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            ParserHandler handler = new ParserHandler();
            // Sorting and the preferences commit both happen inside this call, through the
            // handler's end-element callbacks.
            sp.parse(is, handler);
            saveJhMenu(handler.getMainMenus());
            // If parsing throws, neither the baseline save nor the controller hand-off runs, and
            // the controller receives nothing from this call.
            MenuControllerImpl.getInstance(handler.getMainMenus(),false);
             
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
		
	}
	
	/**
	 * Returns true only when parsing and the controller hand-off finish. IO, parser setup and SAX
	 * errors (including non-numeric text in number fields) return false; any other exception
	 * propagates to the caller.
	 */
	public boolean pase(File file){
		 InputStream is = null;
		try {
			is = new FileInputStream(file);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            ParserHandler handler = new ParserHandler();
            sp.parse(is, handler);
            // Unlike the asset path, this path does not rewrite the stored icon baseline. Items
            // are marked before the controller receives them.
            MenuControllerImpl.getInstance(isUpdate(handler.getMainMenus()),true);
            return true;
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
		return false;
	}
	
	/**
	 * For each item, the icon stored under its id is compared with the first icon of its new URL
	 * list. Items with no stored icon, or no usable new one, keep their existing update flag.
	 */
	private ArrayList<JHMenuItem> isUpdate(ArrayList<JHMenuItem> mainMenus){
		for(int i = 0; i < mainMenus.size(); i++){
			String iconOld= PlacerSharePreferences.getInstance().getString(mainMenus.get(i).getId(), null);
			String iconNew = null;
			String iconUrl = mainMenus.get(i).getIconUrl();
			// Icon URLs are ';'-separated, one entry per theme. A value made only of separators,
			// such as ";", splits to an empty array, so the catch leaves iconNew null and the item
			// is skipped.
			String[] icons = iconUrl.split(";");
			try {
				iconNew = icons[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(iconNew != null && iconOld != null)
				mainMenus.get(i).setUpdate(!isHave(iconOld,iconNew));
		}
		return mainMenus;
	}
	
	private boolean isHave(String iconOldStr,String iconNewStr){
		boolean isUpdate = false;
		// The '?' is escaped because replaceAll takes a regular expression, in which '?' is a
		// quantifier.
		iconOldStr = iconOldStr.replaceAll("\\?id=", "#");
		String[] iconOldStrSplit = iconOldStr.split("#"); //分离字符串
		iconNewStr = iconNewStr.replaceAll("\\?id=", "#");
		String[] iconNewStrSplit = iconNewStr.split("#"); //分离字符串	
		try {
			// A URL without '/' makes lastIndexOf return -1, so subSequence throws. The catch then
			// leaves the result false, and the icon counts as changed.
			String iconOld = iconOldStrSplit[0].subSequence(iconOldStrSplit[0].lastIndexOf("/"), iconOldStrSplit[0].length()).toString().split("\\.")[0]; //根据/分开截取
			String iconNew = iconNewStrSplit[0].subSequence(iconNewStrSplit[0].lastIndexOf("/"), iconNewStrSplit[0].length()).toString().split("\\.")[0]; //根据/分开截取
			isUpdate = iconOld.equals(iconNew);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A changed (or unreadable) icon is preloaded at 1024x1024 so it is cached before the menu
		// shows it.
		if(!isUpdate){ 
			ImageLoader.getInstance(AppSystem.getInstance().getContext()).preLoadImage(
					iconNewStrSplit[0], 1024, 1024);
		}
		return isUpdate;
	}
	/**
	 * Stores the first icon of each item under the item's id, overwriting any earlier value; items
	 * whose URL list splits to nothing are skipped.
	 */
	private void saveJhMenu(ArrayList<JHMenuItem> mainMenus){
		for(int i = 0; i < mainMenus.size(); i++){
			JHMenuItem jhMenu = mainMenus.get(i);
			String iconUrl = jhMenu.getIconUrl();
			String[] icons = iconUrl.split(";");
			String icon = null;
			try {
				icon = icons[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(icon != null)
				PlacerSharePreferences.getInstance().saveString(jhMenu.getId(), icon);
		}
	}
	
	/**
	 * Holds the parse state. The list is created per document, the current item is replaced at
	 * each item start tag, and the text buffer is cleared at every start tag, so at an end tag it
	 * holds the text seen since the latest start tag.
	 */
	private class ParserHandler extends DefaultHandler{
		private ArrayList<JHMenuItem> jhMenuItems;
		private JHMenuItem jhMenuItem;
		private StringBuilder builder;
		public ParserHandler() {
		}
		
		/**
		 * Null until startDocument has run for this handler.
		 */
		public ArrayList<JHMenuItem> getMainMenus(){
			return jhMenuItems;
		}
		
		// 不加载外部实体
		@Override
		public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
			// Whatever public or system id is given, the entity reads as empty text, so nothing
			// outside the document is opened.
			return new InputSource(new StringReader(""));
		}
		
		@Override
        public void startDocument () throws SAXException{
			super.startDocument();
			jhMenuItems = new ArrayList<JHMenuItem>();
			builder = new StringBuilder();
		}
		
		@Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			if( localName.equals("item") ){
				jhMenuItem = new JHMenuItem();
			}
			// Clearing at every start tag keeps a leaf element's text from picking up text of the
			// previous element.
			builder.setLength(0);
		}
		
		/**
		 * The element's text as a number, with surrounding whitespace trimmed; null for blank text,
		 * so the item keeps its default. Non-numeric text ends the parse with a SAXException, which
		 * the callers catch.
		 */
		private Integer number() throws SAXException {
			String text = builder.toString().trim();
			if (TextUtils.isEmpty(text)) {
				return null;
			}
			try {
				return Integer.valueOf(text);
			} catch (NumberFormatException e) {
				throw new SAXException(e);
			}
		}
		
		@Override
        public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			// The parser may deliver one element's text in several chunks, so they are appended
			// rather than assigned.
			builder.append(ch, start, length);
		}
		
		@Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
			super.endElement(uri, localName, qName);
			// String fields are stored untrimmed, so surrounding whitespace in the XML is kept.
			// Element names not listed here are ignored.
			if( localName.equals("authority") ){
				jhMenuItem.setAuthority(builder.toString());
			} else if( localName.equals("code") ){
				jhMenuItem.setCode(builder.toString());
			} else if( localName.equals("navigateNote") ){
				jhMenuItem.setNavigateNote(builder.toString());
			} else if( localName.equals("id") ){
				jhMenuItem.setId(builder.toString());
			} else if( localName.equals("iconUrl") ){
				jhMenuItem.setIconUrl(builder.toString());
				// Preloads the current theme's icon as soon as the URL list is read, before the
				// item is complete.
				preLoadImage(builder.toString());
			} else if( localName.equals("name") ){
				jhMenuItem.setName(builder.toString());
			} else if( localName.equals("class") ){
				jhMenuItem.setInvokeClassName(builder.toString());
			} else if( localName.equals("constructor") ){
				jhMenuItem.setConstructor(builder.toString());
			}  else if( localName.equals("activity") ){
				jhMenuItem.setInvokeActivity(builder.toString());
			} else if( localName.equals("moreentry") ){
				jhMenuItem.setMoreentry(builder.toString());
			} else if( localName.equals("icon") ){
				jhMenuItem.setIcon(builder.toString());
			} else if( localName.equals("order") ){
				Integer order = number();
				if (order != null) {
					jhMenuItem.setOrder(order);
				}
			} else if( localName.equals("relationId") ){
				jhMenuItem.setRelationId(builder.toString());
			} else if( localName.equals("package") ){
				jhMenuItem.setPackage(builder.toString());
			} else if( localName.equals("appnum") ){
				Integer appnum = number();
				if (appnum != null) {
					jhMenuItem.setAppnum(appnum);
				}
			} else if( localName.equals("url") ){
				jhMenuItem.setURL(com.jh.common.app.application.AddressConfig.atBackend(builder.toString())); // the stand-in's address, as ipfile.xml's
			} else if( localName.equals("localUrl") ){
				jhMenuItem.setLocalUrl(builder.toString());
			}else if( localName.equals("iconum") ){
				jhMenuItem.setIconum(builder.toString());
			}else if( localName.equals("type") ){
				jhMenuItem.setType(builder.toString());
			}else if( localName.equals("business") ){
				jhMenuItem.setBusiness(builder.toString());
			}else if( localName.equals("extended") ){
				jhMenuItem.setExtended(builder.toString());
			}else if( localName.equals("msgtype") ){
				jhMenuItem.setMsgType(builder.toString());
			}else if( localName.equals("hascontent") ){
				jhMenuItem.setHascontent(builder.toString());
			}else if( localName.equals("parentid") ){
				jhMenuItem.setParentid(builder.toString());
			}else if( localName.equals("parentflag") ){
				Integer flag = number();
				if (flag != null) {
					jhMenuItem.setParentflag(flag);
				}
			}else if( localName.equals("DefaultLoad") ){
				Integer load = number();
				// True only for the number 1: blank text or "2" gives false, and non-numeric text
				// aborts the parse through number().
				jhMenuItem.setDefaultLoad(load != null && load == 1 ? true : false);
			} else if( localName.equals("textBackground") ){
				jhMenuItem.setTextBackground(builder.toString());
			} else if( localName.equals("textSize") ){
				jhMenuItem.setTextSize(builder.toString());
			} else if( localName.equals("textColor") ){
				jhMenuItem.setTextColor(builder.toString());
			} else if( localName.equals("ShowTitleLine") ){
				// True for any trimmed text other than empty or "0"; for example "1" and "yes"
				// both give true.
				boolean isShowTitleLine = !TextUtils.isEmpty(builder.toString().trim()) && !"0".equals(builder.toString().trim()) ? true : false;
				jhMenuItem.setShowTitleLine(isShowTitleLine);
			} else if( localName.equals("turnViewType") ){
				if(!TextUtils.isEmpty(builder.toString().trim())){
					// This field bypasses number(), so non-numeric text throws
					// NumberFormatException rather than SAXException; pase catches neither that
					// nor other unchecked exceptions.
					int type = Integer.valueOf(builder.toString().trim());
					jhMenuItem.setTurnViewType(type);
				}
			}else if( localName.equals("authorityHide") ){
				Integer load = number();
				// Same rule as DefaultLoad: only the number 1 gives true.
				jhMenuItem.setAuthorityHide(load != null && load == 1 ? true : false);
			} else if( localName.equals("item") ){
				// The item joins the list only at its end tag, and its id-to-name pair is queued
				// in the shared editor.
				jhMenuItems.add(jhMenuItem);
				editor.putString(jhMenuItem.getId(), jhMenuItem.getName());
			} else if( localName.equals("mainmenu")){
				// The sort runs when mainmenu closes, so items added after that end tag stay
				// unsorted.
				comparator(jhMenuItems);
			} else if(localName.equals("menu")){
				// Writes every queued id-to-name pair in one commit.
				editor.commit();
			}
			
		}
		

	}
	
	private void comparator(ArrayList<JHMenuItem> jhMenuItems) {
		// Sorts ascending by order value. Collections.sort is stable, so items with equal order
		// keep their document order.
		Collections.sort(jhMenuItems, new Comparator() {

			@Override
			public int compare(Object lhs, Object rhs) {
				JHMenuItem left = (JHMenuItem) lhs;
				Integer leftIntKey = left.getOrder();
				JHMenuItem right = (JHMenuItem) rhs;
				Integer rightIntKey = right.getOrder();
				return leftIntKey.compareTo(rightIntKey);
			}
		});

	}
	
	/**
	 * Chooses the icon for the current theme index from the ';'-separated list, removes any "?id="
	 * query, and preloads the result at 1024x1024. Example: for "a.png;b.png" with theme index 2,
	 * the index is out of range, so the catch returns and nothing is preloaded.
	 */
	private void preLoadImage(String iconUrls) {
		if (TextUtils.isEmpty(iconUrls)) {
			return;
		}
		String[] icons = iconUrls.split(";");
		int themeIndex = CommonUtils.getThemeIndex(AppSystem.getInstance().getContext());
		String icon = null;
		try {
			icon = icons[themeIndex];
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// An empty entry for this theme, as in "a.png;;c.png" at index 1, preloads nothing.
		if (!TextUtils.isEmpty(icon)) {
			icon = icon.replaceAll("\\?id=", "#");
			String[] iconStrSplit = null;
			try {
				iconStrSplit = icon.split("#"); // 分离字符串
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			if (iconStrSplit != null) {
				ImageLoader.getInstance(AppSystem.getInstance().getContext()).preLoadImage(
						iconStrSplit[0], 1024, 1024);
			}
		}
	}
	

}
