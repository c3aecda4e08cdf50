/*
 * Wraps one CameraDto in a mutable holder, and the camera stays null until setCameraDto is called.
 */
package com.jh.dto;

public class CameraConfigEvent {
    private CameraDto cameraDto;

    public CameraDto getCameraDto() {
        return cameraDto;
    }

    public void setCameraDto(CameraDto cameraDto) {
        this.cameraDto = cameraDto;
    }
}
