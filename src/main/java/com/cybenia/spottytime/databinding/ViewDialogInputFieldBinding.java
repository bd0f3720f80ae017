/*
 * Abstract binding for a dialog input field layout; it adds no fields or variables and forwards
 * only the component, root and field count.
 */
package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDialogInputFieldBinding extends ViewDataBinding {
  protected ViewDialogInputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
