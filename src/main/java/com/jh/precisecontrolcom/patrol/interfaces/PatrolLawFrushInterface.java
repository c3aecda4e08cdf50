package com.jh.precisecontrolcom.patrol.interfaces;

/**
 * 类描述 点击刷新小程序的接口
 */
public interface PatrolLawFrushInterface {
    /**
     * 选择检查开关
     * @param switchTag
     */
    void firshFrushing(int switchTag);

    /**
     * 选择检查项
     * @param checkTag
     */
    void secondFrushing(int checkTag);

    /**
     * 选择检查点
     * @param pointTag
     */
    void thirdFrushing(int pointTag);

    /**
     * Fourth refresh step; its argument is named pointTag like the third.
     */
    void fourFrushing(int pointTag);
}
