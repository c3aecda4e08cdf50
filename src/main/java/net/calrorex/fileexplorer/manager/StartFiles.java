/*
 * Singleton implementation of IStartFiles. It forwards a file-choosing request to
 * FileCategoryActivity's starter and passes file number and size strings to BrowseModulesManager.
 */
package net.calrorex.fileexplorer.manager;

import android.content.Context;

import com.jh.fileexploreinterface.IStartFiles;

import net.calrorex.fileexplorer.activity.FileCategoryActivity;

public class StartFiles implements IStartFiles{

    private static StartFiles instance = null;

    private StartFiles() {

    }

    /**
     * Created on the first call and reused on every later call.
     */
    public static StartFiles getInstance() {
        if (instance == null) {
            instance = new StartFiles();
        }
        return instance;
    }

    @Override
    public void startChooseFiles(Context context, int browseModule, int checkModule, String SwitchModule) {
        FileCategoryActivity.startFileCategoryActivity(context, browseModule, checkModule, SwitchModule);
    }

    @Override
    public void setFileFormatInfo(String fileNumber, String fileSize) {
        BrowseModulesManager.setFormatParameter(fileNumber, fileSize);
    }
}
