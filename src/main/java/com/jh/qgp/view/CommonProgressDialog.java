package com.jh.qgp.view;

public class CommonProgressDialog {
}
