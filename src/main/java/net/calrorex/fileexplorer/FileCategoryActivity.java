package net.calrorex.fileexplorer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import net.calrorex.fileexplorer.manager.BrowseModulesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The first page of the file chooser (a fragment despite its name): the kinds of file, each
 * listing the device's files of that kind to pick from, and all files, which opens the folder
 * browser. A switch module set in BrowseModulesManager opens its kind at once.
 */
public class FileCategoryActivity extends FileViewActivity {
    private static final String[] NAMES = { "全部文件", "图片", "音乐", "视频", "文档", "压缩包", "安装包" };
    private static final String[] MODULES = { null, BrowseModulesManager.SwitchModule_pic,
            BrowseModulesManager.SwitchModule_music, BrowseModulesManager.SwitchModule_video,
            BrowseModulesManager.SwitchModule_doc, BrowseModulesManager.SwitchModule_zip,
            BrowseModulesManager.SwitchModule_apk };
    private static final String[][] EXTENSIONS = { {}, { "jpg", "jpeg", "png", "gif", "bmp", "webp" },
            { "mp3", "wav", "amr", "aac", "m4a", "ogg", "flac" }, { "mp4", "3gp", "avi", "mkv", "mov", "wmv" },
            { "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt" }, { "zip", "rar", "7z", "tar", "gz" },
            { "apk" } };
    private boolean inCategory;

    @Override
    public void setPath(String location) {
        if (TextUtils.isEmpty(BrowseModulesManager.SwitchModule)) {
            showCategories();
        } else {
            showCategory(Arrays.asList(MODULES).indexOf(BrowseModulesManager.SwitchModule));
        }
    }

    private void showCategories() {
        inCategory = false;
        List<File> list = new ArrayList<File>();
        for (String name : NAMES) {
            list.add(new File(name));
        }
        showFiles(list);
    }

    private void showCategory(int index) {
        if (index <= 0) {
            showCategories();
            return;
        }
        inCategory = true;
        List<File> list = new ArrayList<File>();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[] { MediaStore.Files.FileColumns.DATA }, null, null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            List<String> extensions = Arrays.asList(EXTENSIONS[index]);
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                int dot = path == null ? -1 : path.lastIndexOf('.');
                if (dot > 0 && extensions.contains(path.substring(dot + 1).toLowerCase(Locale.US))) {
                    list.add(new File(path));
                }
            }
            cursor.close();
        }
        showFiles(list);
    }

    @Override
    protected String label(File file) {
        return inCategory ? file.getName() : file.getPath();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (inCategory) {
            super.onItemClick(parent, view, position, id);
        } else if (position == 0) {
            Intent intent = new Intent(getActivity(), net.calrorex.fileexplorer.activity.FileViewActivity.class);
            intent.putExtra("location", Environment.getExternalStorageDirectory().getAbsolutePath());
            getActivity().startActivityForResult(intent,
                    net.calrorex.fileexplorer.activity.FileCategoryActivity.CATEGORYREQ);
        } else {
            showCategory(position);
        }
    }

    @Override
    public boolean onBack() {
        if (inCategory && TextUtils.isEmpty(BrowseModulesManager.SwitchModule)) {
            showCategories();
            return true;
        }
        return false;
    }
}
