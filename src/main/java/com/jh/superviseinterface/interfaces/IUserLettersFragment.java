package com.jh.superviseinterface.interfaces;

import com.jh.common.collect.BaseCollectFragment;

public abstract class IUserLettersFragment extends BaseCollectFragment {

    /**
     * 传参
     * @param userId 用户的id
     * @param name  用户的名字
     * @param appId 账号id，为了跨应用获取用户的信件
     */
    public abstract void setParameter(String userId, String name, String appId);

    /**
     * Hook for the host to forward an activity result to this fragment.
     */
    public abstract void activityResult();
}
