package com.jh.publicintelligentsupersion.model;

public class DataString {
}
