package com.evlaza.common.base;

/**
 * The view model type of a screen that has none.
 */
public class NoViewModel extends BaseViewModel {
}
