/*
 * Component contract, found by its IOpenCVLibrary name constant, that starts a scan from a
 * DialogFragment and supplies a face-check fragment.
 */
package com.jh.opencvlibraryinterface.interfaces;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.jh.opencvlibraryinterface.dto.OpenCVAttrs;

public interface IOpenCVLibrary {
    public static final String IOpenCVLibraryInterface = "IOpenCVLibrary";
    public void startScanActivityForResult(DialogFragment fragment, OpenCVAttrs attrs, int type);
    public ICheckFaceFragment getCheckFaceFragment(Context mContext);
}
