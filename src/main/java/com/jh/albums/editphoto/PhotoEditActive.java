/*
 * Supplies the photo editor, returning a new ImageEditFragment for each request.
 */
package com.jh.albums.editphoto;

import com.jh.albumsinterface.interfaces.IPhotoEditManager;
import com.jh.albumsinterface.interfaces.IPhotoEditView;

public class PhotoEditActive implements IPhotoEditView {
    @Override
    public IPhotoEditManager getPhotoEditFragment() {
        return new ImageEditFragment();
    }
}
