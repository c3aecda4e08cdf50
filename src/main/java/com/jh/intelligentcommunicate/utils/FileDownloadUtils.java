/*
 * Downloads a URL to a local file on a new background thread and reports the outcome by posting
 * empty messages to the Handler given at construction. It sends 1200 after the body has been
 * written and flushed, and 1000 on a non-200 response or on any exception. downloadFile returns at
 * once, so the caller learns the result only through its Handler.
 */
package com.jh.intelligentcommunicate.utils;

import android.os.Handler;

import com.jh.intelligentcommunicate.interfaces.IDownloadFileCallback;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadUtils {

    private IDownloadFileCallback mCallback;
    private Handler handler;

    public FileDownloadUtils(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * dirName and fileName are joined by plain concatenation, so dirName must already end with a
     * path separator.
     */
    public void downloadFile(String dirName, final String fileName, final String urlStr) {

        new Thread() {

            @Override
            public void run() {

                super.run();
                HttpURLConnection conn = null;
                OutputStream output = null;
                InputStream input = null;
                try {
                    URL url = new URL(urlStr);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Only the connect timeout is set, at 6000 ms; no read timeout is set here.
                    conn.setConnectTimeout(6 * 1000);
                    
                    File file = createFile(dirName + fileName);
                    output = new FileOutputStream(file);

                    // On a non-200 status only 1000 is sent and the download ends there.
                    if (conn.getResponseCode() == 200) {
                        input = conn.getInputStream();
                        // Copies in 1024-byte chunks, writing just the i bytes that each read
                        // returned.
                        byte buffer[] = new byte[1024];
                        int i;
                        while ((i = input.read(buffer)) != -1) {
                            output.write(buffer, 0, i);
                        }
                        input.close();
                    } else {
                        handler.sendEmptyMessage(1000);
                        return;
                    }

                    output.flush();
                    // Success is posted only after the whole body has been written and flushed.
                    handler.sendEmptyMessage(1200);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1000);
                } finally {
                    closeQuietly(output);
                    closeQuietly(input);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        }.start();

    }

    /**
     * A createNewFile failure is only logged. The File is returned either way, and
     * FileOutputStream then creates the file or truncates it.
     */
    public File createFile(String filePath) {

        File file = new File(filePath);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Null-tolerant close used by the finally block; close errors are logged, not rethrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
