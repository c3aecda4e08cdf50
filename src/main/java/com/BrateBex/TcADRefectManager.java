package com.BrateBex;

public class TcADRefectManager {
}
