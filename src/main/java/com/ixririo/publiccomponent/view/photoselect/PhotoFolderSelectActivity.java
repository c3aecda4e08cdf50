package com.ixririo.publiccomponent.view.photoselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择相册：列出设备上含图片的文件夹，点选后在 PhotoSelectActivity 里选图；选中的图片路径以
 * EXTRA_PHOTOS 返回给调用方。Extras: EXTRA_MAX_SELECT（默认 9），EXTRA_SELECT_TYPE（PhotoSelectType 名称）。
 */
public class PhotoFolderSelectActivity extends Activity {
    public static final String EXTRA_MAX_SELECT = "maxSelect";
    public static final String EXTRA_SELECT_TYPE = "selectType";
    public static final String EXTRA_PHOTOS = "photos";
    private static final int REQUEST_SELECT = 1;

    public enum PhotoSelectType {
        single, multiple
    }

    private final Map<String, ArrayList<String>> folders = new LinkedHashMap<String, ArrayList<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFolders();
        final List<String> names = new ArrayList<String>(folders.keySet());
        List<String> labels = new ArrayList<String>();
        for (String folder : names) {
            labels.add(new File(folder).getName() + " (" + folders.get(folder).size() + ")");
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotoFolderSelectActivity.this, PhotoSelectActivity.class);
                intent.putExtras(getIntent());
                intent.putStringArrayListExtra(EXTRA_PHOTOS, folders.get(names.get(position)));
                startActivityForResult(intent, REQUEST_SELECT);
            }
        });
        setContentView(list);
    }

    /** The device's pictures, newest first, grouped by their folder. */
    private void loadFolders() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String folder = path == null ? null : new File(path).getParent();
                if (folder == null) {
                    continue;
                }
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<String>());
                }
                folders.get(folder).add(path);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
