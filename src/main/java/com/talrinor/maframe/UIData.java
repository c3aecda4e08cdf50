package com.talrinor.maframe;

import java.io.Serializable;

public class UIData implements Serializable {
	private static final long serialVersionUID = 1L;
}
