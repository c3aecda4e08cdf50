/*
 * Store component entry point whose initApp leaves the application and config untouched.
 */
package com.jh.stores;

import android.app.Application;

import com.jh.component.AppInit;

/**
 * 门店组件配置
 */
public class StoresComponentApp implements AppInit {

    @Override
    public void initApp(Application application, String config) {
    }
}
