package com.jh.precisecontrolcom.selfexamination.db;

public class DataBaseManager {
}
