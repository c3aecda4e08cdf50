package com.jh.component;

import android.content.Context;

import com.jh.activitycomponentinterface.constants.ActivitycomponenConstants;
import com.jh.common.app.application.AppSystem;
import com.jh.mcshellComponentInterface.constants.MCShellConstants;
import com.jh.mcshellComponentInterface.constants.MCTabShellConstants;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The component registry, assets/components.properties: one "component/interfaceName=class" line
 * per implementation (see the file's head). A component is present when a class registered for it
 * is in the build.
 */
public class Components {
	public static final String REGISTRY_FILE = "components.properties";
	private static Map<String, String> registry;

	/** All registry lines in file order, "component/interfaceName" to class name. */
	public static synchronized Map<String, String> getRegistry() {
		Context context = AppSystem.getInstance().getContext();
		if (registry == null && context != null) {
			Map<String, String> lines = new LinkedHashMap<String, String>();
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(context.getAssets().open(REGISTRY_FILE), "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					int eq = line.indexOf('=');
					if (line.startsWith("#") || eq < 0) {
						continue;
					}
					lines.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
			registry = lines;
		}
		return registry == null ? new LinkedHashMap<String, String>() : registry;
	}

	public static boolean hasComponent(String name) {
		for (Map.Entry<String, String> e : getRegistry().entrySet()) {
			if (e.getKey().startsWith(name + "/")) {
				try {
					Class.forName(e.getValue());
					return true;
				} catch (ClassNotFoundException ex) {
				}
			}
		}
		return false;
	}

	public static boolean hasCPlus() {
		return hasComponent(CPlusConstants.CPLUS_COMPONENT_NAME);
	}

	public static boolean hasJHWeb() {
		return hasComponent(JHWebviewConstants.COMPONENTNAME);
	}

	public static boolean hasMCShell() {
		return hasComponent(MCShellConstants.MCSHELL_COMPONENT_NAME);
	}

	public static boolean hasMCTabShell() {
		return hasComponent(MCTabShellConstants.MCTABSHELL_COMPONENT_NAME);
	}

	public static boolean hasActivityCom() {
		return hasComponent(ActivitycomponenConstants.componentName);
	}

	public static boolean hasGold() {
		return hasComponent("gold");
	}

	public static boolean hasChtaplatform() {
		return hasComponent("chtaplatform");
	}
}
