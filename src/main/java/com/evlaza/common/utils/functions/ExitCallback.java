/*
 * A callback with no argument and no result.
 */
package com.evlaza.common.utils.functions;

public interface ExitCallback {
    void call();
}
