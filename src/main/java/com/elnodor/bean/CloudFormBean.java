package com.elnodor.bean;

public class CloudFormBean {
}
