package com.jh.placerTemplateTwoStage.Interface;

/**
 * 二级页面的刷新状态
 */
public interface IrectangleTwoStageActivity {
	void onHeaderRefreshComplete();

	void setNoRefresh(boolean noRefresh);

	void setNoAddMore(boolean noAddMore);
}
