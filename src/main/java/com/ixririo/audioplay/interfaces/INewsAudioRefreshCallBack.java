/*
 * Callback contract delivering one MediaDTO through newsVideoRefreshCallBack.
 */
package com.ixririo.audioplay.interfaces;

import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

public interface INewsAudioRefreshCallBack {
    void newsVideoRefreshCallBack(MediaDTO list);
}
