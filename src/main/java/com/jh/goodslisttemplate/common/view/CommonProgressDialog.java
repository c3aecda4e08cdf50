package com.jh.goodslisttemplate.common.view;

public class CommonProgressDialog {
}
