/*
 * Supplies the playback view: each getPlayBackView call builds a new JHPlayBackView bound to the
 * given context.
 */
package com.pelmedor.guardian.impl;

import android.content.Context;

import com.jh.camlinterface.interfaces.IGetPlayBackView;
import com.jh.camlinterface.interfaces.IPlayBackView;
import com.pelmedor.guardian.view.JHPlayBackView;

public class LivePlayBack implements IGetPlayBackView {

    public LivePlayBack() {
    }

    @Override
    public IPlayBackView getPlayBackView(Context context) {
        return new JHPlayBackView(context);
    }

}
