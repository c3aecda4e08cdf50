package com.jh.business.model;

public class PatrolStoreOperation {
}
