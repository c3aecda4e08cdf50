package com.ixririo.publiccomponent.view.photoselect;

/**
 * Where ImageLoader finds a picture: Local is a file path on the device, the others an address.
 */
public enum ImageLoaderType {
    Photo, Normal, Local
}
