/*
 * Base class for the dialog fragments: when the view is destroyed, it clears this class's view
 * cache map, and skips the step if the map is null.
 */
package com.cybenia.spottytime.ui.dialogs;

import com.cybenia.spottytime.ui.base.BaseFragment;

import java.util.HashMap;

public class BaseDialogFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
