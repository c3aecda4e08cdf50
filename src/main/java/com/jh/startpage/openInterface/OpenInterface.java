/*
 * Eagerly created singleton that tells callers of IOpenInterface which activity to launch first,
 * namely InitAcitivity$.
 */
package com.jh.startpage.openInterface;

import com.jh.startpage.activity.InitAcitivity$;
import com.jh.startpageInterface.interfaces.IOpenInterface;

/**
 *适用动态化启动引导页
 */
public class OpenInterface implements IOpenInterface {



    private static OpenInterface instance = new OpenInterface();

    private String TAG = "OpenInterface";

    private OpenInterface() {
    }

    public static OpenInterface getInstance() {
        return instance;
    }

    @Override
    public Class<?> getStartActivity() {
        return InitAcitivity$.class;
    }
}
