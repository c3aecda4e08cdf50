package com.jh.news.news.expression;

public class ExpressionHistory {
}
