package com.bubble.sort.golden;

/**
 * Ids of the layouts' bindable variables, numbered as data binding numbers them: alphabetically
 * over all bindable names, 0 standing for all.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewmodel = 10;
}
