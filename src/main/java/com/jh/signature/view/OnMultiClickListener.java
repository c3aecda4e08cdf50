package com.jh.signature.view;

public class OnMultiClickListener {
}
