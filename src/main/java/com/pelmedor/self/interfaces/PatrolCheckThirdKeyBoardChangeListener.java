/*
 * Single-method callback that passes an int position when the keyboard changes.
 */
package com.pelmedor.self.interfaces;

/**
 * 描述: 软键盘变化回调
 */
public interface PatrolCheckThirdKeyBoardChangeListener {
    public void keyBoardChange(int position);
}
