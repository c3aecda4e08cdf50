package com.jh.jhwebview.ccp;

import com.jh.jhwebview.user.UserGroupController;

/**
 * 网页调用 transDiary：在通讯录中选人（同 setGroupAdmini），结果经 OnSelectUserGroupEvent 回到网页
 */
public class ChooseCCPUserController extends UserGroupController {
}
