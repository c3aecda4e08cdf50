/*
 * A DialogFragment that keeps the Context and the FileSelectMoule given to its two-argument
 * constructor. The no-argument constructor leaves both fields null.
 */
package com.jh.jhwebview.fileselect;

import android.content.Context;
import android.support.v4.app.DialogFragment;

/**
 * <p>
 * description ：文件选择
 * </p>
 */
public class FileSelectControl extends DialogFragment {

    private Context context;

    private FileSelectMoule selectMoule;

    public FileSelectControl(Context context, FileSelectMoule selectTagControl) {
        this.selectMoule = selectTagControl;
        this.context = context;
    }

    public FileSelectControl() {
    }



    public void getData() {

    }
}
