package com.pelmedor.filemanagernewcomponent.fragment.local;

import android.os.Environment;
import android.text.TextUtils;

import com.pelmedor.filemanagernewcomponent.fragment.FileListFragment;

import java.io.File;

/**
 * The device's storage: the storage path the caller gave, else the shared storage.
 */
public class LocalMainFragment extends FileListFragment {

    @Override
    protected File getRoot() {
        String path = getActivity().getIntent().getStringExtra("storagePath");
        return TextUtils.isEmpty(path) ? Environment.getExternalStorageDirectory() : new File(path);
    }
}
