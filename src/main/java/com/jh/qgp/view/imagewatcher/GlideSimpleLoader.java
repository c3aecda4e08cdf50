package com.jh.qgp.view.imagewatcher;

public class GlideSimpleLoader {
}
