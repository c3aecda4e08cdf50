/*
 * Receives a ResBusinessReplyDetail through successed, or an error message and a flag through
 * failed.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

/**
 * 类名：IRecruitmentCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 * 功能：告知字店招商信息
 */
public interface IRecruitmentCallback   extends IBasePresenterCallback {


    void successed(ResBusinessReplyDetail res);
    void failed(String msgerror,  boolean isSye);

}
