package com.jh.news.news.expression;

public class ExpressionWindow {
}
