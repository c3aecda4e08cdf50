package com.jh.common.app.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Application-wide facts: the context, package and version, and the settings in the XML files under
 * assets. Those files hold one element per setting under the root, the same form ipfile.xml has:
 * {@code <root><note id="appId" value="..."/><note id="orgId" value="..."/></root>}.
 * appId.xml keys read here: appId, versioncode, layoutVersion, appPackageId, shortAppId, appSource,
 * socketport, videoDisplayType, newsActiveType, auth4PartOne, isDaka.
 */
public class AppSystem {
	private static final String APP_ID_FILE = "appId.xml";
	private static final String NOTE = "note";
	private static AppSystem instance = new AppSystem();
	private Context context;
	private final HashMap<String, HashMap<String, String>> files = new HashMap<String, HashMap<String, String>>();

	protected AppSystem() {
	}

	public static AppSystem getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public String getAPPName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info == null ? "" : info.versionName;
	}

	public String getVersionCode() {
		PackageInfo info = getPackageInfo();
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	private PackageInfo getPackageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The app's folder on external storage, without a trailing separator. */
	public String getAppDirPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName();
	}

	public String getAppId() {
		return readXMLFromAssets(APP_ID_FILE, "appId");
	}

	public String getCodeVersion() {
		return readXMLFromAssets(APP_ID_FILE, "versioncode");
	}

	public String getAppPackageId() {
		return readXMLFromAssets(APP_ID_FILE, "appPackageId");
	}

	public String getShortAppId() {
		return readXMLFromAssets(APP_ID_FILE, "shortAppId");
	}

	public String getAppSource() {
		return readXMLFromAssets(APP_ID_FILE, "appSource");
	}

	public String getAuth4PartOne() {
		return readXMLFromAssets(APP_ID_FILE, "auth4PartOne");
	}

	/** The layout version used until the server names one. */
	public String getLayoutVersion() {
		return readXMLFromAssets(APP_ID_FILE, "layoutVersion");
	}

	public String getApprovalFlag() {
		return readXMLFromAssets("approvaladdress.xml", "approvalFlag");
	}

	/** This device's Android id. */
	public String getUniqueId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public boolean isDakaAppid() {
		return "1".equals(readXMLFromAssets(APP_ID_FILE, "isDaka"));
	}

	/** The message center socket port; 4888 when appId.xml names none. The system property
	 * backend.socketport (the back-end stand-in's message socket), if set, takes its place. */
	public int getSocketport() {
		return Integer.getInteger("backend.socketport", readInt("socketport", 4888));
	}

	public int getVideoDisplayType() {
		return readInt("videoDisplayType", 0);
	}

	public int getNewsActiveType() {
		return readInt("newsActiveType", 0);
	}

	private int readInt(String key, int defaultValue) {
		String value = readXMLFromAssets(APP_ID_FILE, key);
		return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
	}

	/** The value of the setting with the given id in an assets XML file, or "" when it has none. */
	public String readXMLFromAssets(String filename, String key) {
		String value = readXMLListFromAssets(filename, NOTE).get(key);
		return value == null ? "" : value;
	}

	/** All elements of the given tag name in an assets XML file, as id to value (read once). */
	public synchronized HashMap<String, String> readXMLListFromAssets(String filename, String noteName) {
		String cacheKey = filename + "/" + noteName;
		HashMap<String, String> maps = files.get(cacheKey);
		if (maps != null) {
			return maps;
		}
		maps = new HashMap<String, String>();
		InputStream in = null;
		try {
			in = context.getAssets().open(filename);
			NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement().getElementsByTagName(noteName);
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element element = (Element) nodeList.item(i);
				maps.put(element.getAttribute("id"), AddressConfig.atBackend(element.getAttribute("value")));
			}
			files.put(cacheKey, maps);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(in);
		}
		return maps;
	}

	/** The whole text of an assets file (UTF-8), or "" when it cannot be read. */
	public String getContentFromAssects(Context context, String filename) {
		InputStream in = null;
		try {
			in = context.getAssets().open(filename);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			close(in);
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
