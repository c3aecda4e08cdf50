/*
 * Hosts a directory-view fragment that opens at the path given in the "location" extra. It
 * collects the fragment's reported selection through confirm(), as FileCategoryActivity does.
 * Confirming passes the selection to ConfirmFilesManager, sets the result code
 * FileCategoryActivity.FAVORITELISTRES and finishes. FileCategoryActivity's onActivityResult
 * treats that code as a signal to close as well. The back key goes to the fragment first.
 */
package net.calrorex.fileexplorer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jh.fileexploreinterface.FileInfo;
import com.jh.fileexploreinterface.IConfirmFiles;
import com.jh.fragment.JHFragmentActivity;
import com.jh.style.ThemeSetting;

import java.util.ArrayList;
import java.util.List;

import net.calrorex.fileexplorer.R;
import net.calrorex.fileexplorer.manager.ConfirmFilesManager;

public class FileViewActivity extends JHFragmentActivity implements IConfirmFiles, View.OnClickListener {

    private net.calrorex.fileexplorer.FileViewActivity fragment;

    private Button file_view_confirm;

    private List<FileInfo> selectFiles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeSetting.setTheme(this);

        setContentView(R.layout.file_view);

        TextView file_view_title = (TextView) findViewById(R.id.file_view_title);
        file_view_title.setText("文件管理");

        fragment = (net.calrorex.fileexplorer.FileViewActivity)getSupportFragmentManager().findFragmentById(R.id.fragment_id);

        // If the extra is absent, getStringExtra returns null, and that null is handed to setPath
        // unchanged.
        Intent intent = getIntent();
        if (intent != null) {
            String location = intent.getStringExtra("location");
            fragment.setPath(location);
        }

        selectFiles = new ArrayList<FileInfo>();

        ImageButton file_view_back = (ImageButton) findViewById(R.id.file_view_back);
        file_view_back.setOnClickListener(this);

        file_view_confirm = (Button) findViewById(R.id.file_view_confirm);
        file_view_confirm.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When onBack() returns true the fragment has consumed the key; when it returns false the
        // activity handles back normally.
        if(!fragment.onBack()) {
            super.onBackPressed();
        }
    }

    /**
     * A null or empty list empties the selection and hides the button; any other list is copied
     * and shows it.
     */
    @Override
    public void confirm(List<FileInfo> files) {
        selectFiles.clear();
        if (files != null) {
            selectFiles.addAll(files);
        }
        if (files == null || files.size() == 0) {
            file_view_confirm.setVisibility(View.GONE);
        } else {
            file_view_confirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.file_view_back) {
            onBackPressed();
        } else if (v.getId() == R.id.file_view_confirm) {
            ConfirmFilesManager.getInstance().confirmFiles(selectFiles);
            // The result is set before finish() so that it reaches the calling activity.
            setResult(FileCategoryActivity.FAVORITELISTRES);
            finish();
        }
    }
}
