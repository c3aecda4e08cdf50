/*
 * Starts Android voice recognition from an activity, or offers to download a recognizer package
 * when no app can handle speech recognition. startSoundSearch asks the package manager for a
 * handler and launches recognition for a result if one exists. Otherwise it shows a confirm dialog
 * whose confirm button leads to showDownLoadSearch. That method prepares a local file under a
 * JHDownLoad folder and hands it, together with the configurable download URL, to
 * DownLoadAppDialog.
 */
package com.jh.common.search.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseToast;
import com.jh.common.download.view.DownLoadAppDialog;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SearchEditText {
    private static SearchEditText searchText;
    private BaseActivity context;
    /**
     * Source address handed to the download dialog. setDownSoundHttpUrl replaces it, and the new
     * value takes effect the next time the user confirms a download.
     */
    private String downSoundHttpUrl = "http://fileserver.example/FileManage/GetFile"
            + "?fileURL=google_voice_search.apk";
    
    private ProgressDialog progress;

    private SearchEditText(BaseActivity context) {
        this.context = context;
    }

    /**
     * Returns the cached searchText when it is set; otherwise builds an instance bound to the
     * given activity.
     */
    public static SearchEditText getInstance(BaseActivity context) {
        if (searchText != null) {
            return searchText;
        } else {
            synchronized (SearchEditText.class) {
                return new SearchEditText(context);
            }
        }
    }

    public String getDownSoundHttpUrl() {
        return downSoundHttpUrl;
    }

    public void setDownSoundHttpUrl(String downSoundHttpUrl) {
        this.downSoundHttpUrl = downSoundHttpUrl;
    }

    /**
     * Returns true only when a recognizer was found and startActivityForResult returned without
     * throwing. The recognized text comes back to the activity's onActivityResult under request
     * code 1234. With no recognizer it returns false at once, while the dialog it shows waits for
     * the user.
     */
    public boolean startSoundSearch() {
        boolean isInstallGoogle = false;
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() != 0) {
            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.common_search_please_content));
                context.startActivityForResult(intent, 1234);
                isInstallGoogle = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // no recognizer installed: offer to download one
            isInstallGoogle = false;
            // The prompt uses the common_download_search_url layout as the dialog's whole view
            // with zero spacing, so that layout's own confirm and cancel buttons take the place of
            // dialog buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View common_download_search_url =
                    LayoutInflater.from(context).inflate(R.layout.common_download_search_url, null);
            TextView common_select_title_content =
                    (TextView) common_download_search_url.findViewById(R.id.common_select_title_content);
            TextView common_select_content =
                    (TextView) common_download_search_url.findViewById(R.id.common_select_content);
            Button select_confirm = (Button) common_download_search_url.findViewById(R.id.select_confirm);
            Button select_cancel = (Button) common_download_search_url.findViewById(R.id.select_cancel);
            common_select_title_content.setText(R.string.common_search_download_title);
            common_select_content.setText(R.string.common_search_download_poiton);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setView(common_download_search_url, 0, 0, 0, 0);
            select_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    showDownLoadSearch();
                }
            });
            select_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
        return isInstallGoogle;
    }

    /**
     * Uses external storage when it is mounted and the app's internal files directory otherwise.
     * It makes the JHDownLoad folder if needed and creates an empty google_voice_search_new.apk
     * there if absent. With storage mounted, the result is the external storage path plus
     * /JHDownLoad/google_voice_search_new.apk. It returns null only when the file cannot be
     * created.
     */
    private String getDownloadFileLocalAddress(String url) {
        String extendPath = "";
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            extendPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "JHDownLoad";
        } else {
            extendPath = context.getFilesDir().getAbsolutePath() + File.separator + "JHDownLoad";
        }
        File dir = new File(extendPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(extendPath, "google_voice_search_new.apk");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    private void showDownLoadSearch() {
        String localPath = getDownloadFileLocalAddress(downSoundHttpUrl);
        // A null path means the target file could not be created, so the user sees the down_fail
        // toast and no download starts.
        if (localPath == null) {
            BaseToast.getInstance(context, R.string.down_fail).show();
            return;
        }
        DownLoadAppDialog dialog = DownLoadAppDialog.createDialog(context, downSoundHttpUrl, localPath);
        dialog.show();
    }
}
