/*
 * Single callback reporting whether recording succeeded and its file path.
 */
package com.pelmedor.audiorecordinterface.interfaces;

public interface RecordResultCallBack {
    void onResultCallBack(boolean success, String path);
}
