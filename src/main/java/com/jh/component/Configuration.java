package com.jh.component;

import android.app.Application;
import android.content.Context;

import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.getImpl.ImplerControl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the components' AppInit classes (registry lines "component/AppInit=Class") and hands
 * them the socket messages.
 */
public class Configuration {
	private static final String APP_INIT = "AppInit";
	private static final String MESSAGE_HANDLER = "IMessageHandler";
	private static Configuration instance;
	/** Component name to its AppInit, in registry order. */
	private final Map<String, AppInit> components = new LinkedHashMap<String, AppInit>();

	private Configuration() {
	}

	public static synchronized Configuration getInstance(Context context) {
		if (instance == null) {
			instance = new Configuration();
		}
		return instance;
	}

	/** Creates the AppInit of every registered component whose class is in the build. */
	public synchronized void initEachComponentObj(Context context) {
		for (String key : Components.getRegistry().keySet()) {
			int slash = key.indexOf('/');
			if (slash > 0 && key.substring(slash + 1).equals(APP_INIT)) {
				String name = key.substring(0, slash);
				Object init = ImplerControl.getInstance().getImpl(name, APP_INIT, null);
				if (init instanceof AppInit) {
					components.put(name, (AppInit) init);
				}
			}
		}
	}

	/** The AppInit of the named component, or null. */
	public synchronized AppInit getComponentByName(String name) {
		return components.get(name);
	}

	public void initEachCompont(Application application, AppInit component) {
		initEachCompont(application, component, null);
	}

	/** Runs every registered AppInit in registry order, each with the given parameter. */
	public void initApp(Application application, String param) {
		initEachComponentObj(application);
		Map<String, AppInit> all;
		synchronized (this) {
			all = new LinkedHashMap<String, AppInit>(components);
		}
		for (AppInit init : all.values()) {
			initEachCompont(application, init, param);
		}
	}

	/**
	 * Builds a packet from a socket message (msgs.get(i) holds the contents of message msgids.get(i))
	 * and hands it to every component message handler: the AppInits that are IMessageHandlers and
	 * the registry lines "component/IMessageHandler=Class".
	 */
	@SuppressWarnings("rawtypes")
	public void handleMessage(List<String> msgids, List<List> msgs, String appId, String msgType,
			long packId, String reback, String xns, String cmd, String productType,
			String productSecondType, String oflmsg, boolean thirdPartyPlatform) {
		MessagePacket packet = new MessagePacket();
		packet.setType(msgType);
		packet.setReback(reback);
		packet.setPacketId(packId);
		packet.setProductType(productType);
		packet.setProductSecondType(productSecondType);
		packet.setOflmsg(oflmsg);
		packet.setThirdPartyPlatform(thirdPartyPlatform);
		for (int i = 0; msgids != null && msgs != null && i < msgids.size() && i < msgs.size(); i++) {
			for (Object content : msgs.get(i)) {
				JHMessage message = new JHMessage();
				message.setId(msgids.get(i));
				message.setAppId(appId);
				message.setMsgType(msgType);
				message.setContent(content == null ? null : content.toString());
				packet.addMsg(message);
			}
		}
		List<IMessageHandler> handlers = new ArrayList<IMessageHandler>();
		synchronized (this) {
			for (AppInit init : components.values()) {
				if (init instanceof IMessageHandler) {
					handlers.add((IMessageHandler) init);
				}
			}
		}
		for (String key : Components.getRegistry().keySet()) {
			int slash = key.indexOf('/');
			if (slash > 0 && key.substring(slash + 1).equals(MESSAGE_HANDLER)) {
				Object handler = ImplerControl.getInstance().getImpl(key.substring(0, slash), MESSAGE_HANDLER, null);
				if (handler instanceof IMessageHandler && !handlers.contains(handler)) {
					handlers.add((IMessageHandler) handler);
				}
			}
		}
		for (IMessageHandler handler : handlers) {
			try {
				handler.handleMessage(packet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initEachCompont(Application application, AppInit component, String param) {
		if (component == null) {
			return;
		}
		try {
			component.initApp(application, param);
		} catch (Exception e) {
			// one failing component does not keep the others from starting
			e.printStackTrace();
		}
	}
}
