package com.jh.qgp.base;

public class BaseQGPEvent {
}
