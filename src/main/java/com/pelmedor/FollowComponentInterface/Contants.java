/*
 * The four int codes are distinct, so one int can pick the list or follow action. The two strings
 * serve as keys.
 */
package com.pelmedor.FollowComponentInterface;

/**
 * @Description: 关注、粉丝组件常量
 *
 */
public interface Contants {

    public final static int FOLLOWTYPE=0;       //关注列表

    public final static int FANSTYPE=1;       //粉丝列表

    public final static int ADDFOLLOWTYPE=2;       //添加关注

    public final static int CANCELFOLLOWTYPE=3;       //取消关注

    public final static String USERID = "UserId";  //进入用户id

    public final static String FOLLOWFANS = "followFans";    //关注或者粉丝
}
