/*
 * Reads local text data. getLocalVersion returns the last line of a version.txt file, read as GBK,
 * from a caller-given directory, and getLocalInfo and readAssetsTxt return a whole app asset
 * decoded as UTF-8. Both print diagnostics and return null when the file is missing or reading
 * fails, without throwing.
 */
package com.jh.utils;

import com.jh.common.app.application.AppSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocalDataCacheUtil {

    // 客户端类型
    public static final String CLIENT_TYPE_DEZHOU = "1";

    private static String types;

    /**
     * @watching 获取本地存储的版本号（文件最后一行）
     */
    public static String getLocalVersion(String path) {
        // The directory is joined with no separator, so it must end with one: "/data/cache/" gives
        // "/data/cache/version.txt".
        String filePath = path+"version.txt";
        String version = null;
        InputStreamReader read = null;
        try {

            File file = new File(filePath);
            // 判断文件是否存在
            if (file.isFile() && file.exists()) {
                read = new InputStreamReader(new FileInputStream(file), "GBK");
                BufferedReader bufferedReader = new BufferedReader(read);
                String lineTxt;
                // Each line overwrites the previous one, so the last line is returned; an empty
                // file leaves the result null.
                while ((lineTxt = bufferedReader.readLine()) != null) {
                    version = lineTxt;
                    System.out.println(lineTxt);
                }
            }
            else {
                System.out.println("\u627e\u4e0d\u5230\u6307\u5b9a\u7684\u6587\u4ef6");
            }
        }
        catch (Exception e) {
            System.out.println("\u8bfb\u53d6\u6587\u4ef6\u5185\u5bb9\u51fa\u9519");
            e.printStackTrace();
        }
        finally {
            // Closing the reader also closes the FileInputStream it wraps.
            if (read != null) {
                try {
                    read.close();
                }
                catch (IOException e) {
                    try {
                        read.close();
                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

    /**
     * @watching 读取assets中的文本信息
     */
    public static String getLocalInfo(String textName) {
        // Delegates to readAssetsTxt unchanged.
        String lineTxt = readAssetsTxt(textName);
        return lineTxt;
    }

    public static String readAssetsTxt(String fileName) {

        String text = null;
        try {
            // Open input stream to read file into buffer.
            InputStream inputStream = AppSystem.getInstance().getContext().getAssets().open(fileName);
            // Get the size of the file in bytes.
            int size = inputStream.available();
            // Read entire file into a byte array.
            byte[] buffer = new byte[size];
            // The buffer size comes from available() on the asset stream, and the bytes read are
            // then decoded as UTF-8.
            inputStream.read(buffer);
            // Close the input stream.
            inputStream.close();
            // Convert the buffer into a String.
            text = new String(buffer, "utf-8");

        }
        catch (IOException e) {
            // On failure, such as a missing asset, the method returns null.
            e.printStackTrace();
        }
        return text;
    }
}
