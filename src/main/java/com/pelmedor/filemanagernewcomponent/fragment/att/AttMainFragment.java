package com.pelmedor.filemanagernewcomponent.fragment.att;

import com.pelmedor.filemanagernewcomponent.fragment.FileListFragment;

import java.io.File;

/**
 * The app's own files (attachments): the module folder the caller gave, else the app's files
 * folder (callers that pass a file size in its place get the files folder).
 */
public class AttMainFragment extends FileListFragment {

    @Override
    protected File getRoot() {
        String path = getActivity().getIntent().getStringExtra("modulePath");
        if (path != null && new File(path).isDirectory()) {
            return new File(path);
        }
        File dir = getActivity().getExternalFilesDir(null);
        return dir != null ? dir : getActivity().getFilesDir();
    }
}
