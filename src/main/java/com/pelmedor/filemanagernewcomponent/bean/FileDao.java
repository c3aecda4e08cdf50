package com.pelmedor.filemanagernewcomponent.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The files checked in the file manager, across its tabs, until they are sent or the screen
 * closes.
 */
public class FileDao {
    private static final List<FileInfo> CHECKED = new ArrayList<FileInfo>();

    public static void insert(FileInfo info) {
        if (!CHECKED.contains(info)) {
            CHECKED.add(info);
        }
    }

    public static void delete(FileInfo info) {
        CHECKED.remove(info);
    }

    public static List<FileInfo> queryAll() {
        return new ArrayList<FileInfo>(CHECKED);
    }

    public static void deleteAll1() {
        CHECKED.clear();
    }
}
