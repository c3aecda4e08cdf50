/*
 * Carries an image-path string and a back-success status string, set through the two-argument
 * constructor or the setters and read back unchanged; the no-argument constructor leaves both
 * null.
 */
package com.jh.precisecontrolcom.selfexamination.model;

public class ReFormSuccessEvent {
    public ReFormSuccessEvent(String imagePaths, String backSuccessStatus) {
        ImagePaths = imagePaths;
        this.backSuccessStatus = backSuccessStatus;
    }

    public ReFormSuccessEvent() {

    }

    public String getImagePaths() {
        return ImagePaths;
    }

    public void setImagePaths(String imagePaths) {
        ImagePaths = imagePaths;
    }

    public String getBackSuccessStatus() {
        return backSuccessStatus;
    }

    public void setBackSuccessStatus(String backSuccessStatus) {
        this.backSuccessStatus = backSuccessStatus;
    }

    private String ImagePaths;
    private String backSuccessStatus;
}
