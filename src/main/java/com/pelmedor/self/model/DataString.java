package com.pelmedor.self.model;

public class DataString {
}
