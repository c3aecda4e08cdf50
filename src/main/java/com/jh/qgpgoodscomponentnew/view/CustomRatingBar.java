package com.jh.qgpgoodscomponentnew.view;

public class CustomRatingBar {
}
