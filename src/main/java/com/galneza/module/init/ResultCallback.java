/*
 * Receives the final outcome of the update and notice step, and each caller in this package passes
 * "success".
 */
package com.galneza.module.init;

public interface ResultCallback {
    void onResult(String type);
}
