/*
 * Declares two file download calls that differ only by a trailing isPayed flag. The constant holds
 * the interface's own name as a string.
 */
package com.pelmedor.fileeditorcomponentinterface;

import android.content.Context;

public interface FileDownloadInterface {
    String FileDownloadInterface = "FileDownloadInterface";

    void FileDownload(Context context, String title, int source, int payResult, String fileName, String fileUrl, String contractId, String articleId);

    void FileDownload(Context context, String title, int source, int payResult, String fileName, String fileUrl, String contractId, String articleId, boolean isPayed);
}
