/*
 * Reports a download's local file path, or failure without detail.
 */
package com.jh.intelligentcommunicate.interfaces;

public interface IDownloadFileCallback {
    void downloadComplete(String filePath);

    void downloadFail();
}
