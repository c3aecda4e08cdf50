/*
 * Gives access to a photo edit manager and declares the string IStartPhotoEdit.
 */
package com.jh.albumsinterface.interfaces;

public interface IPhotoEditView {
    public final static String IStartAlbumsInterface = "IStartPhotoEdit";
    public IPhotoEditManager getPhotoEditFragment();
}
