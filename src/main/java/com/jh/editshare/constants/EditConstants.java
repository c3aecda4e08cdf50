package com.jh.editshare.constants;

/**
 * EditConstants
 *
 * 编辑分享附加数据常量
 */

public class EditConstants {

    //文章说明默认提示
    public static final String EDIT_EXPLAIN_HINT = "<font hinttype=\"edit_explain_hint\" style=\"color: #999999;font-size: 14px;line-height: 14px; text-align: left; \">" + "您还未设置说明" + "</font>";

}
