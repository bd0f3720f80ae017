/*
 * Declares the typed view handles and the two variables of a purchase card layout: an action
 * button, five step labels, a content text, the tutorial text and a TrialDialogListener handler.
 * ViewBuyMainBindingImpl fills these fields from its mapped view array and implements the abstract
 * setters, which store the value in the protected field, mark it dirty and request a rebind. The
 * getters here only read those fields back.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public abstract class ViewBuyMainBinding extends ViewDataBinding {
    /**
     * Holds the rootLayout argument, which the implementation takes from the view with R.id.card
     * (slot 8); the real layout root is kept separately at slot 0.
     */
    public final ConstraintLayout card;
    public final Button actionButton;
    public final TextView step1Circle;
    public final TextView step2Circle;
    public final TextView step3Circle;
    public final TextView step4Circle;
    public final TextView step5Circle;
    public final TextView contentText;

    protected String text;
    protected TrialDialogListener handler;

    protected ViewBuyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout rootLayout, Guideline endGuideline,
                                  ImageView image, TextView mainText, Button actionButton,
                                  LinearLayout scrollViewChild, Guideline startGuideline,
                                  TextView step1Circle, TextView step2Circle, TextView step3Circle,
                                  TextView step4Circle, TextView step5Circle, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = rootLayout;
        this.actionButton = actionButton;
        this.step1Circle = step1Circle;
        this.step2Circle = step2Circle;
        this.step3Circle = step3Circle;
        this.step4Circle = step4Circle;
        this.step5Circle = step5Circle;
        this.contentText = contentText;
    }

    public abstract void setHandler(TrialDialogListener handler);

    public TrialDialogListener getHandler() {
        return handler;
    }

    public abstract void setTutorialText(String text);

    /**
     * Returns whatever the last setTutorialText call stored, or null before any call.
     */
    public String getTutorialText() {
        return text;
    }

}
