/*
 * Start-up hook called with the Application; it initializes the Fresco image library, which Fresco
 * views need before use.
 */
package com.jh.foodorigin;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.component.AppInit;

public class FoodsAppInit implements AppInit {

    @Override
    public void initApp(Application app, String accountId) {
        Fresco.initialize(app);

    }

}
