package com.jh.qgp.view;

public class XRVShopScrollViewFooter {
}
