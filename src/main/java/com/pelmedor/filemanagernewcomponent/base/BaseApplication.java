package com.pelmedor.filemanagernewcomponent.base;

import com.pelmedor.filemanagernewcomponent.bean.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the file manager that outlives one screen: the files its lists have shown.
 */
public class BaseApplication {
    public static List<FileInfo> fileInfosInit = new ArrayList<FileInfo>();
}
