package com.pelmedor.self.model;

public class PatrolCheckReport {
}
