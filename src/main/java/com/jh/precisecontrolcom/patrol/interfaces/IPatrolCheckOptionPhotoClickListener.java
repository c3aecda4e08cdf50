/*
 * Hands over the OptionCheck whose photo was clicked; the final modifier binds no implementation.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolinterface.model.OptionCheck;

/**
 * 类描述 PatrolCheckOptionPhotoActivity界面选项图片点击时间
 */
public interface IPatrolCheckOptionPhotoClickListener {
    void optionPhotoClicked(final OptionCheck optionCheck);
}
