package com.jh.qgp.message.db;

public class MessageDao {
}
