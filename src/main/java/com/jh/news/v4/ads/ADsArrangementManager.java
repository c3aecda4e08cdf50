package com.jh.news.v4.ads;

public class ADsArrangementManager {
}
