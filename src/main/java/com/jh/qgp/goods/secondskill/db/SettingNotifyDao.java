package com.jh.qgp.goods.secondskill.db;

public class SettingNotifyDao {
}
