package com.jh.live.reflection;

public class ContactReflection {
}
