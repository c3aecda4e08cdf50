package com.jh.qgp.collect;

public class CollectContacts {
}
