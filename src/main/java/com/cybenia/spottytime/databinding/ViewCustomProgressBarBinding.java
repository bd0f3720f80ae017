/*
 * Declares the typed handles of a level progress view (a title, a progress bar and a percent
 * label) and its two variables, a loading flag and a LevelProgress model.
 * ViewCustomProgressBarBindingImpl implements the setters, storing into these protected fields and
 * rebinding the views from them.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.history.LevelProgress;

public abstract class ViewCustomProgressBarBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView percentText;

    protected boolean loading;
    protected LevelProgress viewModel;

    protected ViewCustomProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView achievementImage, TextView titleText, ProgressBar progressBar, TextView percentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setViewModel(LevelProgress viewModel);
}
