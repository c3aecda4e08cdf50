package com.BrateBex;

public class ShareReflectionNormal {
}
