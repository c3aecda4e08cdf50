/*
 * Two click hooks on a reform check option: one for its image, one for clickHeLiQueXiang.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolcom.patrol.model.PatrolReformData;

public interface PatrolCheckItemImgClickListener {
    void clickCheckItemImg(PatrolReformData.OptionCheck optionCheck);
    void clickHeLiQueXiang(PatrolReformData.OptionCheck optionCheck);
}
