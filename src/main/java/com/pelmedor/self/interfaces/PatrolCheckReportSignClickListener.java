/*
 * Single-method callback that receives the ReportSign whose item image was clicked.
 */
package com.pelmedor.self.interfaces;

import com.pelmedor.self.model.ReportSign;

/**
 * 描述: 巡查完成提交后跳转Activity的image点击事件监听
 */
public interface PatrolCheckReportSignClickListener {
    public void clickReportSignItemImg(ReportSign reportsign);
}
