package com.pelmedor.filemanagernewcomponent.bean;

import java.io.File;

/**
 * A file or folder shown by the file manager, and whether it is checked.
 */
public class FileInfo {
    private final File file;
    private boolean isCheck;

    public FileInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
