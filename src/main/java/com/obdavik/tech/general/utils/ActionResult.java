/*
 * Callback pair for reporting whether an action succeeded or failed, with optional values.
 */
package com.obdavik.tech.general.utils;

public interface ActionResult
{
    void onSuccess(Object... objects);
    void onFail(Object... objects);

}
