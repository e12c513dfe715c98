/*
 * One-method callback; ApiManager passes (true, result) on success and (null, null) otherwise.
 */
package com.galdarex.home;

public interface RequestResponseListener<T> {
    void onResult(Boolean isSuccess, T object);
}
