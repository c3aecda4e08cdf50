package com.elnodor.bean;

public class MyCamera {
}
