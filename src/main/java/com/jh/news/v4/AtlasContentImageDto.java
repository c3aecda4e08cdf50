package com.jh.news.v4;

public class AtlasContentImageDto {
}
