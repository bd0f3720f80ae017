/*
 * Binds the trial dialog layout to a trial text string and a TrialDialogListener. Four click
 * listeners are created once in the constructor and attached on the first full bind. Each click
 * goes through onItemClick, which reads the current dialogModel at click time and calls onClose or
 * onPrimaryAction. setText and setDialogModel each set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, derives the status visibility and
 * footer title from the text, and applies only the parts whose bits are set.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.dialogs.TrialDialogListener;

public class FragmentTrialBindingImpl extends FragmentTrialBinding
        implements PositionClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 11–17 hold id-only views. Of the 18 slots, 0 is the root, 1 and 2 are the icon and
        // second status text kept in this class, and 3–10 are tagged views handed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cybenia.spottytime.R.id.card, 11);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.header, 12);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.bot_of_header, 13);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.image, 14);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.main_text, 15);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.start_guideline, 16);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.end_guideline, 17);
    }
    /**
     * Bit 0x1 is dialogModel, 0x2 is text and 0x4 is a full rebind. The starting value -1 keeps
     * hasPendingBindings true until invalidateAll in the constructor sets 0x4.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView statusText2;
    // listeners
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener rootClickListener;

    public FragmentTrialBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentTrialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (com.cybenia.spottytime.ui.customViews.constraintCardView.CardView) bindings[11]
            , (Guideline) bindings[17]
            , (View) bindings[12]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Guideline) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.statusText2 = (TextView) bindings[2];
        this.statusText2.setTag(null);
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.featureText1.setTag(null);
        this.featureText2.setTag(null);
        this.featureText3.setTag(null);
        this.featureText4.setTag(null);
        this.featureText5.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new PositionClickListener(this, 4);
        this.iconClickListener = new PositionClickListener(this, 2);
        this.actionClickListener = new PositionClickListener(this, 3);
        this.rootClickListener = new PositionClickListener(this, 1);
        // Must run after the listeners are assigned, because the first executeBindings attaches
        // them under bit 0x4.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // dialogModel
        TrialDialogListener dialogModel = this.dialogModel;
        // dialogModel != null
        boolean dialogModelJavaLangObjectNull = false;



        // With no dialogModel set, every click is dropped without any call.
        dialogModelJavaLangObjectNull = (dialogModel) != (null);
        if (dialogModelJavaLangObjectNull) {




            // Ids 1, 2 and 3 (root, icon, close button) all go to onClose. Only 4, the confirm
            // button, calls onPrimaryAction.
            switch(sourceId) {
                case 3: {
                    dialogModel.onClose();
                    break;
                }
                case 1: {
                    dialogModel.onClose();
                    break;
                }
                case 4: {
                    dialogModel.onPrimaryAction();
                    break;
                }
                case 2: {
                    dialogModel.onClose();
                    break;
                }
            }
        }
    }
    @Override
    public void setText(@Nullable String text) {
        // Read back as titleText in executeBindings.
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setDialogModel(@Nullable TrialDialogListener dialog) {
        this.dialogModel = dialog;
        synchronized(this) {
            // executeBindings tests only masks 0x6 and 0x4, so this bit alone changes nothing on
            // screen. The new listener still takes effect because onItemClick reads dialogModel on
            // every click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // titleText != null
        boolean titleTextJavaLangObjectNull = false;
        // titleText
        java.lang.String titleText = this.text;
        // titleText.equals("0") ? @string/trial_title_expired : @string/trial_title
        java.lang.String footerTitle = null;
        // titleText.equals("0") ? View.GONE : View.VISIBLE
        int statusText2Visibility = 0;
        // titleText.equals("0")
        boolean titleTextEqualsZero = false;

        titleTextJavaLangObjectNull = (titleText) != (null);
        // Mask 0x6 means the text changed or a full rebind is due. A text change alone still
        // recomputes both derived values below.
        if ((dirtyFlags & 0x6L) != 0) {
            if(titleTextJavaLangObjectNull) {
                // read titleText.equals("0")
                titleTextEqualsZero = titleText.equals("0");
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(titleTextEqualsZero) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read titleText.equals("0") ? View.GONE : View.VISIBLE
            statusText2Visibility = ((titleTextEqualsZero) ? (View.GONE) : (View.VISIBLE));
            // read titleText.equals("0") ? @string/trial_title_expired : @string/trial_title
            footerTitle = ((titleTextEqualsZero) ? (footerText.getResources().getString(R.string.trial_title_expired)) : (footerText.getResources().getString(R.string.trial_title)));
        }
        // The listeners and the green circle drawables depend on no variable. They are set only on
        // a full rebind (0x4), meaning the first bind or a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.iconView.setOnClickListener(this.iconClickListener);
            this.closeButton.setOnClickListener(this.actionClickListener);
            this.confirmButton.setOnClickListener(this.cardClickListener);
            ViewBindingsKt.setLeftDrawable(this.featureText1, AppCompatResources.getDrawable(this.featureText1.getContext(), R.drawable.shape_circle_green_8dp));
            ViewBindingsKt.setLeftDrawable(this.featureText2, AppCompatResources.getDrawable(this.featureText2.getContext(), R.drawable.shape_circle_green_8dp));
            ViewBindingsKt.setLeftDrawable(this.featureText3, AppCompatResources.getDrawable(this.featureText3.getContext(), R.drawable.shape_circle_green_8dp));
            ViewBindingsKt.setLeftDrawable(this.featureText4, AppCompatResources.getDrawable(this.featureText4.getContext(), R.drawable.shape_circle_green_8dp));
            ViewBindingsKt.setLeftDrawable(this.featureText5, AppCompatResources.getDrawable(this.featureText5.getContext(), R.drawable.shape_circle_green_8dp));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // statusText2 shows the raw text as given and is hidden when that text is "0", while
            // the footer switches to the expired title.
            TextViewBindingAdapter.setText(this.statusText2, titleText);
            this.statusText2.setVisibility(statusText2Visibility);
            TextViewBindingAdapter.setText(this.footerText, footerTitle);
        }
    }
}
