/*
 * Lazily created singleton exposing the audio play control; getControl ignores its Context
 * argument and simply returns PlayController.getInstance(), so the control's lifetime is governed
 * by PlayController rather than by the caller.
 */
package com.ixririo.audioplay.interfaces;

import android.content.Context;

import com.ixririo.audioplay.playcontrol.PlayController;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;

public class GetAudioPlayControl implements IGetAudioPlayControl {
    private static GetAudioPlayControl inst;

    public static GetAudioPlayControl getInstance() {
        if (null == inst) {
            inst = new GetAudioPlayControl();
        }
        return inst;
    }


    @Override
    public IAudioPlayControl getControl(Context context) {
        return PlayController.getInstance();
    }
}
