/*
 * Contract for handling a click from a context and sender name.
 */
package com.rallador.sportslive.model;

import android.content.Context;

public interface IActionListener {


    void onClickSction(Context context, String Sender);

}
