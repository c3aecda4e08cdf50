package com.jh.qgp.view.imagewatcher;

public class ImageWatcher {

    public static class OnPictureLongPressListener {
    }
}
