package com.BrateBex;

public class BDADReflectManager {
}
