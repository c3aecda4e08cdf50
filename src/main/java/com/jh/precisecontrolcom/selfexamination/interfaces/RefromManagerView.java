/*
 * Success-or-error view contract for one request, delivering a ResRefromManger or an error string.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;

public interface RefromManagerView {

    void refromMangerSuccess(ResRefromManger responseObject);

    void refromManagerError(String error);

}
