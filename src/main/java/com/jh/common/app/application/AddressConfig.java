/*
 * Loads the app's server addresses from the ipfile.xml asset into a map keyed by each note
 * element's id, holding the value attribute as domain and the code attribute as business code. The
 * single instance is built when the class initializes, and its constructor runs init, so AppSystem
 * must already hold a context by then. init copies eleven entries into fields that the plain
 * getters return, while getGoldAddress, getFeedBackAddress, getAddress and getBizCode read the map
 * on every call. getRunEnvir and getServerType classify the environment from substrings and
 * prefixes of the loaded domains.
 */
package com.jh.common.app.application;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AddressConfig {

	private static AddressConfig config = new AddressConfig();

	/**
	 * These defaults are always replaced, since field initializers run before the constructor
	 * body, which calls init.
	 */
	private String CBCAddress = "https://cbc.platform.example/";

	private String BRCAddress = "https://brc.platform.example/";

	private String APPAddress = "https://app.platform.example/";

	private String FinanceAddress = "https://finance.platform.example/";

	private String FileServerAddress = "https://scfileserver.platform.example/";

	/**
	 * Unlike the other defaults, this one is a bare host name with no scheme or trailing slash.
	 */
	private String MessageAddress = "notify.platform.example";

	private String FeedBackAddress = null;

	private String GoldAddress = "https://prefsp.platform.example/";

	private String GameAddress = "https://game.platform.example/";
	
	private String PortalAddress = "https://portal.platform.example/";
	
	private String INFOAddress = "https://info.platform.example/";

	/**
	 * Keyed by the id attribute, and empty only until init replaces it with the parsed map.
	 */
	private HashMap<String, IPFile> allAddress = new HashMap<String, IPFile>();

	/** ipfile.xml's server; the system property backend.address, if set, takes its place. */
	private static final String IPFILE_SERVER = "http://127.0.0.1:8070/";

	/** A settings value with ipfile.xml's server put in place of the one that backend.address names. */
	public static String atBackend(String value) {
		// With backend.address set, a value that starts with IPFILE_SERVER followed by a path
		// keeps the path but gets the property's server in front. With the property unset, the
		// replacement equals IPFILE_SERVER and the value is unchanged. Every occurrence is
		// replaced, not only a leading one.
		return value.replace(IPFILE_SERVER, System.getProperty("backend.address", IPFILE_SERVER));
	}

	/**
	 * Runs during static initialization of config, so the first reference to this class reads the
	 * asset. The context handed to init goes unused, because parsing fetches the context from
	 * AppSystem again.
	 */
	private AddressConfig(){
		init(AppSystem.getInstance().getContext());
	}
	
	public String getINFOAddress() {
		return INFOAddress;
	}

	public void setINFOAddress(String iNFOAddress) {
		INFOAddress = iNFOAddress;
	}
	
	public String getPortalAddress() {
		return PortalAddress;
	}
	
	/**
	 * Reads from the map on each call, so it ignores the GoldAddress field that init fills.
	 */
	public String getGoldAddress(){
		return getAddress("GoldAddress");
	}
	
	public String getFeedBackAddress(){
		return getAddress("FeedBackAddress");
	}
	
	public String getMessageAddress() {
		return MessageAddress;
	}


	public static AddressConfig getInstance(){
		return config;
	}
	
	/**
	 * An id that is absent from ipfile.xml makes the map return null, and the call then throws
	 * NullPointerException.
	 */
	public String getAddress(String addressName){
		return allAddress.get(addressName).getDomain();
	}
	public String getBizCode(String addressName){
		return allAddress.get(addressName).getCode();
	}
	
	public String getGameAddress() {
		return GameAddress;
	}
	
	public void setGameAddress(String gameAddress) {
		GameAddress = gameAddress;
	}
	
	/**
	 * 初始化
	 */
	public void init(Context context)
   {
      // Every id read below must exist in the file. If one is missing, or the asset failed to
      // parse and the map is empty, getDomain is called on null and throws, and the instance is
      // never built.
      allAddress  = readXMLListFromAssets("ipfile.xml", "note");
      
	  CBCAddress = allAddress.get("CBCAddress").getDomain();
	  
	  BRCAddress = allAddress.get("BRCAddress").getDomain();
	  
	  APPAddress = allAddress.get("APPAddress").getDomain();
	     
	  FinanceAddress = allAddress.get("FinanceAddress").getDomain();
	  
	  FileServerAddress = allAddress.get("FileServerAddress").getDomain();
	  
	  MessageAddress = allAddress.get("MessageAddress").getDomain();
	  
	  FeedBackAddress = allAddress.get("FeedBackAddress").getDomain();
	  
	  GoldAddress = allAddress.get("GoldAddress").getDomain();
	  
	  GameAddress = allAddress.get("GameAddress").getDomain();
	  
	  // The portal entry is looked up under the id Portal, not PortalAddress.
	  PortalAddress = allAddress.get("Portal").getDomain();
	  
	  INFOAddress = allAddress.get("INFOAddress").getDomain();
	  
   }

	public String getCBCAddress() {
		return CBCAddress;
	}

	public String getBRCAddress() {
		return BRCAddress;
	}

	public String getAPPAddress() {
		return APPAddress;
	}

	public String getFinanceAddress() {
		return FinanceAddress;
	}

	public String getFileServerAddress() {
		return FileServerAddress;
	}

	/**
	 * Inner holder for one note element: domain comes from its value attribute after atBackend,
	 * and code comes from its code attribute.
	 */
	class IPFile {
		private String domain;
		private String code;
		public String getDomain() {
			return domain;
		}
		public void setDomain(String domain) {
			this.domain = domain;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
	}
	
	/**
	 * 
	 * 从Assert下读取Xml文件配置信息
	 * @param filename
	 * @param noteName
	 * @return 以id为键的地址信息
	 */
	private HashMap<String, IPFile> readXMLListFromAssets(String filename,
			String noteName) {
		HashMap<String, IPFile> maps = new HashMap<String, IPFile>();
		Element rootElement;
		InputStream in = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			in = AppSystem.getInstance().getContext().getResources().getAssets().open(filename);
			Document doc = builder.parse(in);
			rootElement = doc.getDocumentElement();
			// Matches elements with this tag name at any depth below the root.
			NodeList nodeList = rootElement.getElementsByTagName(noteName);
			if (nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node nd = nodeList.item(i);
					Element element = (Element) nd;
					IPFile ipFile = new IPFile();
					// Only the value attribute goes through atBackend; code is stored as read. A
					// missing attribute yields an empty string from DOM getAttribute.
					ipFile.setDomain(atBackend(element.getAttribute("value")));
					ipFile.setCode(element.getAttribute("code"));
					// A repeated id overwrites the earlier entry.
					maps.put(element.getAttribute("id"), ipFile);
				}
			}
		} catch (IOException e) {
			// Opening and parsing both happen before the loop, so a caught failure returns an
			// empty map.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}catch (ParserConfigurationException e){
		}catch (NoClassDefFoundError error){
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return maps;
	}
	
	public synchronized String getRunEnvir(){
		String address = null;
		// HashMap iteration order is unspecified, so the domain that gets classified does not
		// follow file order. The loop needs at least one entry, or address stays null.
		Set<String> set = allAddress.keySet();
		for(String s : set){
			address = allAddress.get(s).getDomain();
			if(!TextUtils.isEmpty(address)){
	                    break;
			}
		}
		// The checks run in the order dev, test, pre and match anywhere in the string. A domain
		// containing both test and pre gives 1, one that has pre only inside a longer word still
		// gives 2, and no match gives 3.
		String env = "3";
		if(address.contains("dev"))
		  env="0";
		else if(address.contains("test"))
		   env="1";
		else if(address.contains("pre"))
		   env="2";
		return env;
	}

	public int  getServerType(){
		String appUrl = getAddress("APPAddress");
		int type = 1;
		if (!TextUtils.isEmpty(appUrl)){
			if(appUrl.startsWith("http://dev")||appUrl.startsWith("https://dev")){
				type = 1;
			}else if(appUrl.startsWith("http://test")||appUrl.startsWith("https://test")){
				type = 2;
			}else{
				type = 3;
			}
		}
	return type;
	}

}
