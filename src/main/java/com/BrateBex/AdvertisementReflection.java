package com.BrateBex;

public class AdvertisementReflection {
}
