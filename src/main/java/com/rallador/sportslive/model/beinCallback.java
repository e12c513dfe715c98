/*
 * Callback whose oncomplete method receives a single response string.
 */
package com.rallador.sportslive.model;

public interface beinCallback {
    void oncomplete(String Response);
}
