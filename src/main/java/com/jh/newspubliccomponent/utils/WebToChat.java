package com.jh.newspubliccomponent.utils;

public class WebToChat {
}
