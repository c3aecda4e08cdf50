package com.jh.qgp.message;

public class BTPMessageHandler {
}
