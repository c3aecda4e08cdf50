package com.jh.qgp.view.xrv;

public interface XRefreshView {
}
