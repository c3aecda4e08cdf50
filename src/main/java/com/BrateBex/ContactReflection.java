package com.BrateBex;

public class ContactReflection {
}
