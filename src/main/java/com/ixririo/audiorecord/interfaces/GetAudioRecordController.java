/*
 * Lazily created singleton whose getController builds a new AudioRecordController for the given
 * context on every call. Callers that need to share one controller must keep the returned instance
 * themselves.
 */
package com.ixririo.audiorecord.interfaces;

import android.content.Context;

import com.ixririo.audiorecord.util.AudioRecordController;
import com.pelmedor.audiorecordinterface.interfaces.IAudioRecordController;
import com.pelmedor.audiorecordinterface.interfaces.IGetAudioRecordController;

public class GetAudioRecordController implements IGetAudioRecordController {
    private static GetAudioRecordController inst = null;

    public static GetAudioRecordController getInstance(){
        if(inst == null){
            inst = new GetAudioRecordController();
        }
        return inst;
    }

    private GetAudioRecordController(){

    }

    public IAudioRecordController getController(Context context) {
        return new AudioRecordController(context);
    }
}
