package com.ixririo.publiccomponent.view.photoselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 在一个相册里选图：single 点一张即返回，multiple 勾选至多 maxSelect 张后点“完成”返回。选中的路径以
 * PhotoFolderSelectActivity.EXTRA_PHOTOS 返回。
 */
public class PhotoSelectActivity extends Activity {
    private ArrayList<String> photos;
    /** Selected positions in photos, as strings (PhotoSelectAdapter's form). */
    private final ArrayList<String> selected = new ArrayList<String>();
    private int maxSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        photos = intent.getStringArrayListExtra(PhotoFolderSelectActivity.EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<String>();
        }
        maxSelect = intent.getIntExtra(PhotoFolderSelectActivity.EXTRA_MAX_SELECT, 9);
        String typeName = intent.getStringExtra(PhotoFolderSelectActivity.EXTRA_SELECT_TYPE);
        PhotoFolderSelectActivity.PhotoSelectType type = typeName == null
                ? PhotoFolderSelectActivity.PhotoSelectType.multiple
                : PhotoFolderSelectActivity.PhotoSelectType.valueOf(typeName);
        PhotoSelectAdapter adapter = new PhotoSelectAdapter(this, photos, maxSelect, selected, type);
        adapter.setDealListener(new PhotoSelectAdapter.SelectDealListener() {
            @Override
            public void onSelectListener() {
                finishWithResult();
            }
        });
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        setContentView(grid);
        setActionBarTitle();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows how many photos are selected of the most allowed. */
    public void setActionBarTitle() {
        setTitle(selected.size() + "/" + maxSelect);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void finishWithResult() {
        ArrayList<String> paths = new ArrayList<String>();
        for (String position : selected) {
            paths.add(photos.get(Integer.parseInt(position)));
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoFolderSelectActivity.EXTRA_PHOTOS, paths));
        finish();
    }
}
