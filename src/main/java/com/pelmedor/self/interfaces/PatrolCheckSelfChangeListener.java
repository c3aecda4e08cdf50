package com.pelmedor.self.interfaces;

/**
 * 描述: second页面和third页面切换回调
 */
public interface PatrolCheckSelfChangeListener {
    /**
     * @param step 进入页面
     */
    public void changeStep(int step);
}
