package com.jh.publicintelligentsupersion.tkrefreshlayout;

public class TwinklingRefreshLayout {
}
