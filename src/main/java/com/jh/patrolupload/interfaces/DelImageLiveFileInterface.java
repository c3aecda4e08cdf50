/*
 * Callbacks for the live variant: remove a live image bean, and attach a click handler to the
 * PatrolPicLiveView at a given list position.
 */
package com.jh.patrolupload.interfaces;

import com.jh.patrolupload.model.PatrolCompressImageLiveBean;
import com.jh.patrolupload.view.PatrolPicLiveView;

public interface DelImageLiveFileInterface {
	public void delImageFile(PatrolCompressImageLiveBean compressImageBean);
	
	public void addClickImageListener(PatrolPicLiveView view, int position);
}
