package com.jh.publicintelligentsupersion.popupwindow;

public class CommonPopupWindow {
}
