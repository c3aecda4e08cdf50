package com.ixririo.publiccomponent.photoload;

import android.content.Context;

public class PhotoManager {
    private static PhotoManager instance;

    public static synchronized PhotoManager getInstance() {
        if (instance == null) {
            instance = new PhotoManager();
        }
        return instance;
    }

    public enum PhotoShapeType {
        fillet, quadrate
    }

    public enum DefaultPhotoType {
        storyPhoto
    }

    public interface DefaultImageProvider {
    }
}
