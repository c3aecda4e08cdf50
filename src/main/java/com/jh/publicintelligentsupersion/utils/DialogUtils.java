package com.jh.publicintelligentsupersion.utils;

public class DialogUtils {

    public static class OnDiaLogClick {
    }

    public static class OnDialogListener {
    }
}
