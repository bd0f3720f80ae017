package com.cybenia.spottytime.ui.base.popup;

/** Activity that hosts pop-up dialogs and closes them on request. */
public interface PopUpHostFragment {

    void closePopUp();
}
