package com.rallador.sportslive;

/**
 * Exo2's live player for the link stored under "mlinkstream".
 */
public class Exo4 extends Exo2 {

    @Override
    protected String linkKey() {
        return "mlinkstream";
    }
}
