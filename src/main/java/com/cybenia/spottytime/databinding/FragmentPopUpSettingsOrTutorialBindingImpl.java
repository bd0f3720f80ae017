/*
 * Concrete binding for the settings-or-tutorial pop-up. It fills the title and message from string
 * resource ids held by the view model and routes the two button clicks back to that model. Setters
 * and invalidateAll only set bits in dirtyFlags and request a rebind; executeBindings later reads
 * and clears those bits under the lock and updates only the views they cover. Bit 0x1 means a new
 * view model, and 0x2 means the first full bind, which is the only time the button listeners are
 * attached.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.PopUpSettingsContent;
import com.cybenia.spottytime.ui.dialogs.PermissionDialogActions;

public class FragmentPopUpSettingsOrTutorialBindingImpl extends FragmentPopUpSettingsOrTutorialBinding implements PositionClickListener.OnItemClickListener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener positiveCallback;
    private final View.OnClickListener negativeCallback;

    // enable bindings
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views found by id take slots 5 to 9. Slots 0 to 4 hold the tagged views: the root,
        // title, message and the two buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 5);
        sViewsWithIds.put(R.id.bot_of_header, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.top_of_footer, 9);
    }

    public FragmentPopUpSettingsOrTutorialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array, slots 0 to 9, from the inflated tree. The private
        // constructor casts each slot, so every index must match the view the layout puts there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPopUpSettingsOrTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[8]
                , (ImageView) bindings[7]
                , (CardView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[9]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.positiveCallback = new PositionClickListener(this, 2);
        this.negativeCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setViewModel call during the pass
        // therefore leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PopUpSettingsContent viewModel = this.viewModel;
        java.lang.String viewModelTitleJavaLangObjectNullViewModelTitle = null;
        java.lang.String viewModelMessageJavaLangObjectNullViewModelMessage = null;

        // Either bit refreshes both texts. Example: setViewModel after the first bind gives 0x1,
        // which passes this test and the one below but fails 0x2, so the texts change and the
        // listeners stay as they are.
        if ((dirtyFlags & 0x3L) != 0) {



                int viewModelMessage = 0;
                int viewModelTitle = 0;
            // Title and message are int resource ids, turned into strings with the root view's
            // context.
            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }

            // read getRoot().getContext().getString(viewModel.message)
            viewModelMessageJavaLangObjectNullViewModelMessage = getRoot().getContext().getString(viewModelMessage);
            // read getRoot().getContext().getString(viewModel.title)
            viewModelTitleJavaLangObjectNullViewModelTitle = getRoot().getContext().getString(viewModelTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelMessageJavaLangObjectNullViewModelMessage);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleJavaLangObjectNullViewModelTitle);
        }
        // The listeners do not depend on the model, so they are set only once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.positiveButton.setOnClickListener(this.positiveCallback);
            this.negativeButton.setOnClickListener(this.negativeCallback);
        }
    }

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PermissionDialogActions viewModel = this.viewModel;



        // Any id other than 1 or 2 is ignored, as is any click while no view model is set. The
        // model is read at click time, so a later setViewModel takes effect on the next click.
        switch(position) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openSettings();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.dismissDialog();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(PopUpSettingsContent ViewModel) {
        // The field is written before the bit is set, so the pass that clears 0x1 reads this
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
    notifyPropertyChanged(5);
        super.requestRebind();
    }
}
