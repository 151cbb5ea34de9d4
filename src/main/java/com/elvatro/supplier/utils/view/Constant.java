/*
 * Shared default width and height, both 150, with no unit given.
 */
package com.elvatro.supplier.utils.view;

public class Constant {

    public static final int DEFAULT_HEIGHT = 150;
    public static final int DEFAULT_WIDTH = 150;
}
