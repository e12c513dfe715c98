package com.rallador.sportslive;

/**
 * Exo2's live player for the link stored under "streamlinkswf".
 */
public class Exo7 extends Exo2 {

    @Override
    protected String linkKey() {
        return "streamlinkswf";
    }
}
