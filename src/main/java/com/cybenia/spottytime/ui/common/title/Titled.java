package com.cybenia.spottytime.ui.common.title;

/** Model of a title block whose action can be clicked. */
public interface Titled {

    /**
     * Does nothing by default, so a title without an action needs no override.
     */
    default void onActionClick() {
    }
}
