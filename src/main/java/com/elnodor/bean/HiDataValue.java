package com.elnodor.bean;

public class HiDataValue {
}
