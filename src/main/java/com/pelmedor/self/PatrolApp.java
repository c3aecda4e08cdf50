/*
 * Start-up hook: initApp initialises Fresco with the Application before any image loading, then
 * registers a new MessageCenterReceiver on the shared EventControler; the platform argument is not
 * used.
 */
package com.pelmedor.self;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.pelmedor.self.receiver.MessageCenterReceiver;

public class PatrolApp implements AppInit  {

	@Override
	public void initApp(Application app, String platform) {
		Fresco.initialize(app);
		
		/*
		 * MessageCenter
		 */
		EventControler.getDefault().register(new
		 MessageCenterReceiver());
	}

}
