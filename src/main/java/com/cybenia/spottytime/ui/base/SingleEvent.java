/*
 * The first call of getContentIfNotHandled returns the held value; every later call returns null.
 */
package com.cybenia.spottytime.ui.base;

/**
 * A wrapper whose content can be taken only once.
 */
public class SingleEvent<T> {

    private final T content;
    private boolean handled;

    public SingleEvent(T content) {
        this.content = content;
    }

    /**
     * Null content also yields null on the first call, so a caller cannot tell it apart from an
     * event that was already handled.
     */
    public final T getContentIfNotHandled() {
        Object result;
        if (this.handled) {
            result = null;
        } else {
            this.handled = true;
            result = this.content;
        }

        return (T) result;
    }
}
