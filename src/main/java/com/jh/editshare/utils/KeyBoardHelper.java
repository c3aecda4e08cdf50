package com.jh.editshare.utils;

public class KeyBoardHelper {
}
