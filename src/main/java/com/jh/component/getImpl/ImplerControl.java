package com.jh.component.getImpl;

import com.jh.component.Components;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds a component's implementation of an interface through the registry (Components) and
 * creates it by reflection, once per registry line.
 */
public class ImplerControl {
	private static ImplerControl instance = new ImplerControl();
	private final Map<String, Object> impls = new HashMap<String, Object>();

	private ImplerControl() {
	}

	public static ImplerControl getInstance() {
		return instance;
	}

	/**
	 * The implementation registered as "componentName/interfaceName", or null when there is none
	 * or its class is not in the build. A String args picks a variant registered as
	 * "componentName/interfaceName/args" when there is one.
	 */
	public synchronized Object getImpl(String componentName, String interfaceName, Object args) {
		String key = componentName + "/" + interfaceName;
		Map<String, String> registry = Components.getRegistry();
		if (args instanceof String && registry.containsKey(key + "/" + args)) {
			key = key + "/" + args;
		}
		Object impl = impls.get(key);
		String className = registry.get(key);
		if (impl == null && className != null) {
			try {
				Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
				constructor.setAccessible(true);
				impl = constructor.newInstance();
				impls.put(key, impl);
			} catch (ClassNotFoundException e) {
				// the component is registered but not in this build
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return impl;
	}
}
