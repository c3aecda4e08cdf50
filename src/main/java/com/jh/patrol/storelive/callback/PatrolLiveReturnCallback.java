/*
 * Reports a live picture URL, and separately whether live video exists.
 */
package com.jh.patrol.storelive.callback;

public interface PatrolLiveReturnCallback {

    void getLivePicture(String imageUrl);

    void getLiveVideo(boolean isExist);
}
