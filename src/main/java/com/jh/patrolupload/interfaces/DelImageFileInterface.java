/*
 * Callbacks for patrol pictures: remove a compressed image bean, and attach a click handler to the
 * PatrolPicView at a given position.
 */
package com.jh.patrolupload.interfaces;

import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.view.PatrolPicView;

public interface DelImageFileInterface {
	public void delImageFile(PatrolCompressImageBean compressImageBean);
	
	public void addClickImageListener(PatrolPicView view,int position);
}
