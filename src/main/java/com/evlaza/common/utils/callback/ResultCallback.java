/*
 * A callback that receives one result of type T.
 */
package com.evlaza.common.utils.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
