package com.pelmedor.filemanagernewcomponent.fragment.att;

import android.text.TextUtils;

import com.pelmedor.filemanagernewcomponent.fragment.FileListFragment;

import java.io.File;

/**
 * The app's own files (attachments): the module path the caller gave, else the app's files
 * folder.
 */
public class AttMainFragment extends FileListFragment {

    @Override
    protected File getRoot() {
        String path = getActivity().getIntent().getStringExtra("modulePath");
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        File dir = getActivity().getExternalFilesDir(null);
        return dir != null ? dir : getActivity().getFilesDir();
    }
}
