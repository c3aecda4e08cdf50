package com.BrateBex;

public class AccountManagerReflection {
}
