package com.jh.publicintelligentsupersion.tkrefreshlayout;

public class RefreshListenerAdapter {
}
