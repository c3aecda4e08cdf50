/*
 * Delivers the kept recording; RecordBottomDialog treats null as no result.
 */
package com.ixririo.audiorecord.view.bottomdialog;

import com.pelmedor.audiorecordinterface.entity.RecordAudioData;

public interface RecordBottomResultCallBack{
    public void getRecordAudio(RecordAudioData recordAudioData);
}
