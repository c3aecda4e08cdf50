package com.jh.publicintelligentsupersion.adapter;

public class MyBaseAdapter {
}
