package com.jh.precisecontrolcom.common.base;

import android.support.v4.app.Fragment;

/**
 * 地图相关fragment基类如果需要新增布局，请在此新增数据接口
 *
 */
public class MapBaseFragment extends Fragment  {
}
