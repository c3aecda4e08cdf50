/*
 * Hosts a category-browsing fragment and keeps a copy of the files that the fragment reports
 * through confirm(), showing the confirm button only while that selection is non-empty. The static
 * starter writes the browse settings into BrowseModulesManager's static fields and then launches
 * the activity, so those settings are in place before onCreate runs. Pressing confirm hands the
 * selection to ConfirmFilesManager and closes the activity. onDestroy clears the file number and
 * size strings held by BrowseModulesManager.
 */
package net.calrorex.fileexplorer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import net.calrorex.fileexplorer.manager.BrowseModulesManager;
import net.calrorex.fileexplorer.manager.ConfirmFilesManager;

public class FileCategoryActivity extends JHFragmentActivity implements IConfirmFiles, View.OnClickListener {

    /**
     * Fragment class with the same simple name from the parent package, found by layout id in
     * onCreate; back handling calls its onBack(), so the layout must contain it.
     */
    private net.calrorex.fileexplorer.FileCategoryActivity fragment;

    private Button file_category_confirm;

    /**
     * Replaced in full on each confirm() call and passed to ConfirmFilesManager on confirm.
     */
    private List<FileInfo> selectFiles;

    public static final int FAVORITELISTREQ = 4112;

    /**
     * FileViewActivity also sets this as its result code when it confirms.
     */
    public static final int FAVORITELISTRES = 4113;

    public static final int CATEGORYREQ = 4114;

    public static final int CATEGORYRES = 4115;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeSetting.setTheme(this);

        setContentView(R.layout.file_category);

        TextView category_title = (TextView) findViewById(R.id.category_title);
        category_title.setText("分类浏览");

        fragment = (net.calrorex.fileexplorer.FileCategoryActivity)getSupportFragmentManager().findFragmentById(R.id.fragment_id);

        selectFiles = new ArrayList<FileInfo>();

        ImageButton file_category_back = (ImageButton) findViewById(R.id.file_category_back);
        file_category_back.setOnClickListener(this);

        file_category_confirm = (Button) findViewById(R.id.file_category_confirm);
        file_category_confirm.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // A non-empty switch module makes back close the activity, but the fragment's onBack()
        // check below still runs afterwards.
        if (!TextUtils.isEmpty(BrowseModulesManager.SwitchModule)) {
            finish();
        }
        if(!fragment.onBack()) {
            super.onBackPressed();
        }
    }


    /**
     * Stores the settings in BrowseModulesManager's static fields before the intent is sent, and
     * starts the activity without requesting a result.
     */
    public static void startFileCategoryActivity(Context context, int browseModule, int checkModule, String switchModule) {
        BrowseModulesManager.setBrowseModules(browseModule, checkModule, switchModule);
        Intent intent = new Intent(context, FileCategoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clears the list first, so a null or empty call leaves no stale selection. For example, three
     * files make the button visible, and a later null call empties the list and hides the button.
     */
    @Override
    public void confirm(List<FileInfo> files) {
        selectFiles.clear();
        if (files != null) {
            selectFiles.addAll(files);
        }
        if (files == null || files.size() == 0) {
            file_category_confirm.setVisibility(View.GONE);
        } else {
            file_category_confirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.file_category_back) {
            onBackPressed();
        } else if (v.getId() == R.id.file_category_confirm) {
            // Passes this activity's own list, which it continues to hold.
            ConfirmFilesManager.getInstance().confirmFiles(selectFiles);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either request code closes this activity only when the result is FAVORITELISTRES; with
        // any other result code it stays open.
        if ((requestCode == FAVORITELISTREQ || requestCode == CATEGORYREQ) && resultCode == FAVORITELISTRES ) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only FileSize and FileNumber; the browse, check and switch settings keep their
        // last values.
        BrowseModulesManager.resetFormatParameter();
    }
}
