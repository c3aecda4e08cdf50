/*
 * Two click callbacks, each given the PatrolCheck item whose image or range control was tapped.
 */
package com.pelmedor.self.interfaces;

import com.pelmedor.self.model.PatrolCheck;

/**
 * 描述: item大图，合理区间点击事件监听
 */
public interface PatrolCheckSelfItemImgClickListener {
    public void clickCheckItemImg(PatrolCheck patrolCheck);
    
    public void clickHeLiQueXiang(PatrolCheck patrolCheck);
}
