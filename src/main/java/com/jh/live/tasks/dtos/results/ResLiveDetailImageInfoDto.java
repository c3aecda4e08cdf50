package com.jh.live.tasks.dtos.results;

/**
 * A picture of the store's details (permit, health certificate, ...): its address, its name,
 * whether tapping it opens it, and the picture shown while it loads.
 */
public class ResLiveDetailImageInfoDto {
    private String imageUrl;
    private String imageName;
    private boolean clickable;
    private int defalturl;

    public ResLiveDetailImageInfoDto(String imageUrl, String imageName, boolean clickable) {
        this.imageUrl = imageUrl;
        this.imageName = imageName;
        this.clickable = clickable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setDefalturl(int defalturl) {
        this.defalturl = defalturl;
    }
}
