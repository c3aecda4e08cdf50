/*
 * Callback an image list uses to report deleting one image, opening one image, or asking to add
 * one.
 */
package com.pelmedor.self.interfaces;

import com.jh.patrolupload.model.PatrolCompressImageBean;

public interface IPatrolCheckSecondClickBack {

	void clickOneImageDel(PatrolCompressImageBean imageBean);

	void clickOneImage(PatrolCompressImageBean imageBean);

	void clickAddImage();
}
