package com.ixririo.publiccomponent.pay.control;

public class PayManager {
}
