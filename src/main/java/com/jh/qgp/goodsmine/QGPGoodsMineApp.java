package com.jh.qgp.goodsmine;

import android.app.Application;

import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.qgp.core.CoreApi;

/**
 * Joins the goods "mine" component at start: the message center and page events go to
 * MessageReceiver, the goods message and appointment events (on the goods event bus) to
 * OrderStateReceiver.
 */
public class QGPGoodsMineApp implements AppInit {

	@Override
	public void initApp(Application app, String config) {
		EventControler.getDefault().register(new MessageReceiver());
		CoreApi.getInstance().getEventControler().register(new OrderStateReceiver());
	}
}
