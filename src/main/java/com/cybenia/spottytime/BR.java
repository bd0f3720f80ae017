package com.cybenia.spottytime;

/**
 * Property ids for data binding, written by hand here since the build has no data-binding
 * compiler. The bindings name only _all (every property); the other ids are literals in them.
 */
public class BR {
    /**
     * Compared against fieldId in the bindings; zero stands for a change of the whole binding.
     */
    public static final int _all = 0;
}
