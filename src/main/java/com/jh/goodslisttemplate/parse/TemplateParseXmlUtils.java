package com.jh.goodslisttemplate.parse;

public class TemplateParseXmlUtils {
}
