package com.jh.live.sf;

public class LiveLocationSF {
}
