package com.jh.publicintelligentsupersion.activity;

public class BrowseImgActivity {
}
