/*
 * Classifies a URL or path by its ending, ignoring case: isFile accepts a fixed set of package,
 * image, slide, document and PDF extensions, while isMp3 and isMp4 each test one extension. Each
 * method returns false for null or empty input before lowercasing.
 */
package com.jh.jhwebview.utils;

import android.text.TextUtils;

public class FileTypeUtils {

    public static  boolean isFile(String pageurl){
        // TextUtils.isEmpty covers both null and empty, so toLowerCase below never sees null.
        if(!TextUtils.isEmpty(pageurl)){
            pageurl = pageurl.toLowerCase();
        }else{
            return false;
        }
        // Only the final suffix counts: "a.PDF" lowercases to "a.pdf" and matches, but "a.pdf?x=1"
        // does not.
        if(pageurl.endsWith(".apk")||pageurl.endsWith(".jpg")||pageurl.endsWith(".jpeg")||pageurl.endsWith(".png")||pageurl.endsWith(".gif")
                ||pageurl.endsWith(".ppt")||pageurl.endsWith(".pptx")||pageurl.endsWith(".doc")||pageurl.endsWith(".docx")||pageurl.endsWith(".pdf")){
            return true;
        }
        return false;
    }

    public static boolean isMp3(String pageurl){
        if(!TextUtils.isEmpty(pageurl)){
            pageurl = pageurl.toLowerCase();
        }else{
            return false;
        }
        if(pageurl.toLowerCase().endsWith(".mp3")){
            return true;
        }
        return false;
    }

    public static boolean isMp4(String pageurl){
        if(!TextUtils.isEmpty(pageurl)){
            pageurl = pageurl.toLowerCase();
        }else{
            return false;
        }
        if(pageurl.toLowerCase().endsWith(".mp4")){
            return true;
        }
        return false;
    }

}
