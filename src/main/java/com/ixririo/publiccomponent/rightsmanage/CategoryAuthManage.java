package com.ixririo.publiccomponent.rightsmanage;

public class CategoryAuthManage {
}
