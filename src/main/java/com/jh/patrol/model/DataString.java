package com.jh.patrol.model;

public class DataString {
}
