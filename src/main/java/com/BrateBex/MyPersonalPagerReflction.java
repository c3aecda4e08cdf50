package com.BrateBex;

public class MyPersonalPagerReflction {
}
