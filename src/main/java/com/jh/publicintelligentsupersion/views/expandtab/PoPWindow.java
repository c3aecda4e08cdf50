package com.jh.publicintelligentsupersion.views.expandtab;

public class PoPWindow {
}
