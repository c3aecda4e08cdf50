/*
 * Abstract support Fragment that implementations extend to take a photo, accept a URL callback,
 * release resources and tear down.
 */
package com.jh.opencvlibraryinterface.interfaces;

import android.support.v4.app.Fragment;

public abstract class ICheckFaceFragment extends Fragment {
    public abstract void takePhoto();

    public abstract void setCallBack(FaceNetUrlCallback faceNetUrlCallback);

    public abstract void recyclerSource();

    public abstract void destoryFragment();
}
