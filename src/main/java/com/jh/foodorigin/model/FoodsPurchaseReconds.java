package com.jh.foodorigin.model;

import java.io.Serializable;

/**
 * One row of a purchase record list; the list's rows show the layout's own text.
 */
public class FoodsPurchaseReconds implements Serializable {
	private static final long serialVersionUID = 1L;
}
