package com.pelmedor.filemanagernewcomponent.impl;

import android.app.Activity;
import android.content.Intent;

import com.pelmedor.filemanagernewcomponent.activity.MainFragmentActivity;
import com.pelmedor.filemanagernewinterface.interfaces.IStartActivityForFileM;

/**
 * Opens the file manager on the given storage and module folders.
 */
public class StartActivityForFileM implements IStartActivityForFileM {

    @Override
    public void startActivityForFileM(Activity activity, String storagePath, String modulePath) {
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        intent.putExtra("storagePath", storagePath);
        intent.putExtra("modulePath", modulePath);
        activity.startActivity(intent);
    }
}
