package com.pelmedor.filemanagernewcomponent.fragment.local;

import android.os.Environment;

import com.pelmedor.filemanagernewcomponent.fragment.FileListFragment;

import java.io.File;

/**
 * The device's storage: the storage folder the caller gave, else the shared storage (callers that
 * pass a file count or size in its place get the shared storage).
 */
public class LocalMainFragment extends FileListFragment {

    @Override
    protected File getRoot() {
        String path = getActivity().getIntent().getStringExtra("storagePath");
        return path != null && new File(path).isDirectory() ? new File(path) : Environment.getExternalStorageDirectory();
    }
}
