package com.jh.albumsinterface.dto;

import java.io.Serializable;

/**
 * 相册中的一张图片：本地路径，上传后的网络路径
 */
public class PhotoModel implements Serializable {
    private String localPath;
    private String webPath;
    private boolean selected;
    private boolean uploadSuccessed;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUploadSuccessed() {
        return uploadSuccessed;
    }

    public void setUploadSuccessed(boolean uploadSuccessed) {
        this.uploadSuccessed = uploadSuccessed;
    }
}
