package com.BrateBex;

public class ADManagerRefectManager {
}
