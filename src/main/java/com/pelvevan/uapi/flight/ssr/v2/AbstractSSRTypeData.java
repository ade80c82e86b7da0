package com.pelvevan.uapi.flight.ssr.v2;

import java.io.Serializable;

/**
 * Base of the SSR choices attached to a traveller. It declares nothing; SelectedSSRTypeData holds
 * the chosen code and SSR type.
 */
public abstract class AbstractSSRTypeData implements Serializable {

    public AbstractSSRTypeData() {
    }
}
