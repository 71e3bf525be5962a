/*
 * Adds nothing to LengthFilter: typed or pasted text beyond max chars is cut off.
 */
package com.bravirex.fireworks.mychat.common;

import android.text.InputFilter;

/**
 * Keeps a text field to at most the given number of characters.
 */
public class MaxTextLengthFilter extends InputFilter.LengthFilter {

    public MaxTextLengthFilter(int max) {
        super(max);
    }
}
