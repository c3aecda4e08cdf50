package com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout;

public class ProgressLayout {
}
