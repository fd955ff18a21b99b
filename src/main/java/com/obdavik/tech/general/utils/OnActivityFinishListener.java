/*
 * One callback with no arguments or result.
 */
package com.obdavik.tech.general.utils;

public interface OnActivityFinishListener {
    void finishActivity();
}
