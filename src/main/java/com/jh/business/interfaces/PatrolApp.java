/*
 * App-start hook: it initializes Fresco with the application, then has DBHelper create the
 * store-live database.
 */
package com.jh.business.interfaces;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.component.AppInit;
import com.jh.patrol.storelive.model.DBHelper;

import java.io.IOException;

public class PatrolApp implements AppInit {

    @Override
    public void initApp(Application app, String extraString) {
        Fresco.initialize(app);
        DBHelper myDbHelper = new DBHelper(app);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // An IOException from database creation is only printed, and startup continues.
            ioe.printStackTrace();
        }
    }
}
