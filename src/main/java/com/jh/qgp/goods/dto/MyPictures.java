package com.jh.qgp.goods.dto;

public class MyPictures {
    private String PicturesPath;
    private String Url;
    private int Type;

    public String getPicturesPath() {
        return PicturesPath;
    }

    public void setPicturesPath(String picturesPath) {
        PicturesPath = picturesPath;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
