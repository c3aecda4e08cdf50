package com.jh.qgp.db;

public class QGPDBHelper {
}
