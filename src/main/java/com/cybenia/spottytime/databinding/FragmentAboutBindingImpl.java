/*
 * Concrete binding for the about layout that connects its views to a DialogActions handler. The
 * constructor resolves views from the inflated tree into a 15-slot array, passes them to the
 * parent constructor by position, creates one PositionClickListener per clickable view and
 * schedules a full bind. State changes travel through pendingFlags: setters and invalidateAll set
 * bits under the object lock, and executeBindings snapshots and clears them, then updates only the
 * views whose bits are set. Clicks come back through onItemClick, which reads the current dialog
 * at click time.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.base.ViewBindingsKt;
import com.cybenia.spottytime.ui.customViews.constraintCardView.CardView;
import com.cybenia.spottytime.ui.dialogs.DialogActions;

/**
 * The type Fragment about binding impl.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding implements
        PositionClickListener.OnItemClickListener {

    /**
     * The Includes.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            null;
    /**
     * The Views with ids.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to their slots in the bindings array; slots 0 through 6 are not listed
        // here and hold the views whose tags the constructor clears.
        viewsWithIds.put(R.id.card, 7);
        viewsWithIds.put(R.id.header, 8);
        viewsWithIds.put(R.id.title, 9);
        viewsWithIds.put(R.id.bot_of_header, 10);
        viewsWithIds.put(R.id.text, 11);
        viewsWithIds.put(R.id.need_help, 12);
        viewsWithIds.put(R.id.contact_support, 13);
        viewsWithIds.put(R.id.top_of_footer, 14);
    }

    /**
     * The Container.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * The Thumb click listener.
     */
    private final android.view.View.OnClickListener thumbClickListener;
    /**
     * The Share click listener.
     */
    private final android.view.View.OnClickListener shareClickListener;
    /**
     * The Text click listener.
     */
    private final android.view.View.OnClickListener textClickListener;
    /**
     * The Contact click listener.
     */
    private final android.view.View.OnClickListener contactClickListener;
    /**
     * The Card click listener.
     */
    private final android.view.View.OnClickListener cardClickListener;
    /**
     * The Scroll view.
     */
    private final android.widget.ScrollView scrollView;
    /**
     * The Thumb icon.
     */
    private final android.widget.ImageView thumbIcon;
    /**
     * The Pending flags.
     */
    private long pendingFlags = -1;

    /**
     * Fifteen slots cover indices 0 through 14, the highest index used in viewsWithIds.
     */
    public FragmentAboutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private FragmentAboutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are positional: slot 4 becomes divider, 5 needHelp, 6 contactSupport, 11 text,
        // 9 title and 3 contactButton, so renumbering the layout's slots means changing this call
        // in step.
        super(bindingComponent, root, 0, (View) bindings[10], (CardView) bindings[7], (TextView) bindings[9],
                (View) bindings[4], (View) bindings[8], (TextView) bindings[12], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[13],
                (View) bindings[14], (Button) bindings[3]);
        this.divider.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.thumbIcon = (ImageView) bindings[2];
        this.thumbIcon.setTag(null);
        this.needHelp.setTag(null);
        this.contactSupport.setTag(null);
        this.contactButton.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // The numbers are the cases onItemClick switches on: 1 container, 2 thumbIcon, 3
        // contactButton, 4 needHelp and 5 contactSupport, matching where executeBindings attaches
        // each listener.
        this.textClickListener = new PositionClickListener(this, 4);
        this.thumbClickListener = new PositionClickListener(this, 2);
        this.shareClickListener = new PositionClickListener(this, 5);
        this.contactClickListener = new PositionClickListener(this, 3);
        this.cardClickListener = new PositionClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit 0x4, so the first executeBindings
        // attaches listeners and drawables and also applies visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial all-ones -1, counts as pending.
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone already selects both branches of executeBindings,
            // so earlier dialog or visible bits add nothing.
            pendingFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false means no observable field change ever triggers a rebind; the parent was
        // given zero local fields.
        return false;
    }

    @Override
    public final void onItemClick(final int adapterPosition, final View view) {
        // The dialog field is read at each click, not captured at bind time, so a later setDialog
        // takes effect without rebinding; with a null dialog, or a position outside 1 to 5, the
        // click does nothing.
        switch (adapterPosition) {
            // Positions 1 and 2, the container and the thumb icon, both close the dialog.
            case 1:
                final DialogActions dialogClose = dialog;
                // dialog != null
                final boolean dialogJavaLangObjectNull = (dialogClose != null);


                if (dialogJavaLangObjectNull) {


                    dialogClose.onClose();
                }
                break;
            case 2:
                final DialogActions dialogClose1 = dialog;
                // dialog != null
                final boolean dialogJavaLangObjectNull1 = (dialogClose1 != null);


                if (dialogJavaLangObjectNull1) {


                    dialogClose1.onClose();
                }
                break;
            case 3:
                final DialogActions dialogContact = dialog;
                // dialog != null
                final boolean dialogJavaLangObjectNull2 = (dialogContact != null);


                if (dialogJavaLangObjectNull2) {


                    dialogContact.onContact();
                }
                break;
            case 4:
                final DialogActions dialogRate = dialog;
                // dialog != null
                final boolean dialogJavaLangObjectNull3 = (dialogRate != null);


                if (dialogJavaLangObjectNull3) {


                    dialogRate.onRate();
                }
                break;
            case 5:
                final DialogActions dialogShare = dialog;
                // dialog != null
                final boolean dialogJavaLangObjectNull4 = (dialogShare != null);


                if (dialogJavaLangObjectNull4) {


                    dialogShare.onShare();
                }
                break;
        }
    }

    @Override
    public void setVisible(final boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            // Bit 0x2 marks visibility as changed; in executeBindings it updates only the divider.
            pendingFlags |= 0x2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setDialog(final DialogActions dialog) {
        this.dialog = dialog;
        synchronized (this) {
            // Bit 0x1 triggers no view update in executeBindings; the new handler is picked up by
            // onItemClick on the next click.
            pendingFlags |= 0x1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during this bind sets fresh
        // bits that the next pass handles.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        final boolean isNeedHide = this.visible;
        int isNeedHideGone = 0;

        // A visibility change (0x2) or a full rebind (0x4) recomputes the divider: visible true
        // gives GONE, false gives VISIBLE; for example setVisible(true) leaves flags 0x2, so the
        // divider is hidden and listeners stay untouched.
        if ((dirtyFlags & 0x6) != 0) {
            if ((dirtyFlags & 0x6) != 0) {
                if (isNeedHide) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            isNeedHideGone = (isNeedHide) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x6) != 0) {

            this.divider.setVisibility(isNeedHideGone);
        }
        // Listeners and right-hand drawables are set only on a full rebind, since none of them
        // depends on visible or dialog.
        if ((dirtyFlags & 0x4) != 0) {

            this.container.setOnClickListener(this.cardClickListener);
            this.thumbIcon.setOnClickListener(this.thumbClickListener);
            ViewBindingsKt.setRightDrawable(
                    this.needHelp, AppCompatResources.getDrawable(
                            this.needHelp.getContext(), R.drawable.ic_thumb_up));

            this.needHelp.setOnClickListener(this.textClickListener);
            ViewBindingsKt.setRightDrawable(
                    this.contactSupport, AppCompatResources.getDrawable(
                            this.contactSupport.getContext(), R.drawable.ic_share));

            this.contactSupport.setOnClickListener(this.shareClickListener);
            this.contactButton.setOnClickListener(this.contactClickListener);
        }
    }
}
