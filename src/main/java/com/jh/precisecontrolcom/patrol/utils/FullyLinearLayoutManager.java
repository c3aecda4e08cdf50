package com.jh.precisecontrolcom.patrol.utils;

public class FullyLinearLayoutManager {
}
