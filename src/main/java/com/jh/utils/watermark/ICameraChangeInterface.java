/*
 * Callback that receives an int when the photo changes.
 */
package com.jh.utils.watermark;

public interface ICameraChangeInterface {
	public void onPhotoChange(int photo);
}
