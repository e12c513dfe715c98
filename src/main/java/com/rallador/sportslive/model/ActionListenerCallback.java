/*
 * Callback interface that hands one response string to its implementer.
 */
package com.rallador.sportslive.model;

public interface ActionListenerCallback {
    void onRsponse(String response);
}
