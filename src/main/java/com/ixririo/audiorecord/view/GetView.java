/*
 * Hands out recording and playback views behind the IGetView interface through a lazily created
 * shared instance, which holds no state of its own. Each getter call builds a new view for the
 * given context.
 */
package com.ixririo.audiorecord.view;

import android.content.Context;

import com.pelmedor.audiorecordinterface.interfaces.IGetView;
import com.pelmedor.audiorecordinterface.interfaces.IPlayAudioView;
import com.pelmedor.audiorecordinterface.interfaces.IRecordAudioView;

public class GetView implements IGetView {

    private GetView() {

    }

    public static GetView getInstance() {
        if (instance == null) {
            instance = new GetView();
        }
        return instance;
    }

    private static GetView instance;

    @Override
    public IRecordAudioView getRecordAudioView(Context context) {
        return new RecordAudioView(context);
    }

    @Override
    public IPlayAudioView getPlayAudioView(Context context) {
        return new PlayAudioView(context);
    }
}
