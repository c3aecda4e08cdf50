package com.jh.editshare.reflcet;

public class JHPersonalizedDto {
}
