package com.jh.qgp.callback;

public interface ICommonAction {
}
