package com.rallador.sportslive;

/**
 * Exo2's live player for the link stored under "chstreamlink".
 */
public class Exo6 extends Exo2 {

    @Override
    protected String linkKey() {
        return "chstreamlink";
    }
}
