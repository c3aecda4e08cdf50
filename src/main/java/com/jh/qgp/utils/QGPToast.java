package com.jh.qgp.utils;

public class QGPToast {
}
