/*
 * Declares an empty Fragment subclass that has no members of its own.
 */
package com.rallador.sportslive;

import androidx.fragment.app.Fragment;

public class SecondFragment extends Fragment {

}
