package com.pelmedor.categoryinterface.constants;

public class MVPCategoryConstants {
}
