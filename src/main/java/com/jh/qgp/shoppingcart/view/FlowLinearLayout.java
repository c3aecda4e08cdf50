package com.jh.qgp.shoppingcart.view;

public class FlowLinearLayout {
}
