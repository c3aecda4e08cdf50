/*
 * Declares four entry points, each taking a Context, for starting an employee-file screen, plus a
 * constant that holds the interface's own name.
 */
package com.jh.employeefilesinterface.interfaces;

import android.content.Context;

public interface IEmployeeFileInterface {

    /**
     * 接口名称常量
     */
    public final static String INTERFACENAME = "IEmployeeFileInterface";

    /**
     * 显示员工档案的档案列表页面
     */
    public void startFileListActivity(Context context);


    /**
     * 打开员工档案明细页面
     */
    public void startFileDetatilActivity(Context context);

    //获取员工列表
    public void startEmployeeStoreListActivity(Context context);

    //获取政府对接的员工列表
    public void startEmployeeGoverListActivity(Context mContext);
}
