package com.jh.qgp.callback;

public interface INotifyTime {
}
