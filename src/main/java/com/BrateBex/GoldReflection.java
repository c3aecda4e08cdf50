package com.BrateBex;

public class GoldReflection {
}
