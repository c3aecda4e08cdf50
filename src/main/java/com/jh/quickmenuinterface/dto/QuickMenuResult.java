package com.jh.quickmenuinterface.dto;

public class QuickMenuResult {
}
