/*
 * Holds only a main method whose body is empty.
 */
package com.jh.qgp.goods.dto.shop;

public class Snippet {
    public static void main(String[] args) {
    }

}
