package com.jh.brateBex;

public class BrateBex {
}
