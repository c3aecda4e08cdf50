/*
 * Two click callbacks, both given a PatrolCheckReport: one for its signature image and one for its
 * check item image.
 */
package com.pelmedor.self.interfaces;

import com.pelmedor.self.model.PatrolCheckReport;

/**
 * 描述: 巡查完成提交后跳转Activity的image点击事件监听
 */
public interface PatrolCheckSelfSignClickListener {
    public void clickSignItemImg(PatrolCheckReport report);

    public void clickCheckItemImg(PatrolCheckReport reportsign);
}
