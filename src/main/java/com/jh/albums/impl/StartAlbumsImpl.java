package com.jh.albums.impl;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.jh.albums.activity.fragment.AlbumsDialogFragment;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.interfaces.IAlbumsView;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;

/**
 * The albums component (jhalbums): shows the take-or-choose photo dialog.
 */
public class StartAlbumsImpl implements IStartAlbumsInterface {

    @Override
    public void showAlbumsDialog(Context context, AlbumsAttrs albumsAttrs, IOnChoosePhotoFinishedListener listener) {
        new AlbumsDialogFragment(albumsAttrs, listener)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "AlbumsDialogFragment");
    }

    /** No album view is embedded by this build's albums; callers get none. */
    @Override
    public IAlbumsView getAlbumsView(AlbumsAttrs albumsAttrs) {
        return null;
    }
}
