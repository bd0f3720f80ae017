/*
 * Inflates and fills the history row views for a delegate adapter. bind chooses one of three
 * nested fill levels: base fields (start time, description, icon), those plus a date label when
 * the entry has a duration, or all of that plus a total-time box for the first row. Each level
 * first calls the level below it. The base level hides the date and the total box, and higher
 * levels show them again. Because of this a recycled row never keeps the visibility left by its
 * previous item.
 */
package com.cybenia.spottytime.ui.mainScreen.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cybenia.spottytime.databinding.ViewHistoryItemV2Binding;
import com.cybenia.spottytime.extensions.TimeUtils;
import com.cybenia.spottytime.history.HistoryEntry;
import com.cybenia.spottytime.ui.base.DelegateAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class HistoryItemBinder implements DelegateAdapter.Delegate {

    /**
     * 24-hour pattern, so a timestamp at 2:05 PM shows as 14:05.
     */
    private final String timeFormat = "HH:mm";

    private void bindBaseFields(ViewHistoryItemV2Binding itemHistoryBinding, HistoryEntry historyEntry) {
        Context context = itemHistoryBinding.getRoot().getContext();
        TextView textViewDate = itemHistoryBinding.date;

        // Both views are hidden first because rows are reused. bindDateFields and bindTotalTime
        // show them again when they apply.
        textViewDate.setVisibility(View.GONE);
        itemHistoryBinding.historyTotalTime.container.setVisibility(View.GONE);

        SimpleDateFormat formatter = new SimpleDateFormat(timeFormat, Locale.getDefault());
        itemHistoryBinding.startTime.setText(formatter.format(new Date(historyEntry.getValue())));
        itemHistoryBinding.textView.setText(historyEntry.describe(context));
        // getKind is handed to Picasso as the image source. fit and centerCrop scale the image to
        // fill the icon view and crop what overflows.
        RequestCreator request = Picasso.get().load(historyEntry.getKind());
        request.fit();
        request.centerCrop();
        request.into(itemHistoryBinding.icon);
    }

    private void bindDateFields(ViewHistoryItemV2Binding itemHistoryBinding, HistoryEntry historyEntry) {
        bindBaseFields(itemHistoryBinding, historyEntry);
        itemHistoryBinding.date.setVisibility(View.VISIBLE);
        itemHistoryBinding.date.setText(formatDateLabel(historyEntry.getValue(), historyEntry.getProgress()));
    }

    private void bindTotalTime(ViewHistoryItemV2Binding itemHistoryBinding, HistoryEntry historyEntry) {
        bindDateFields(itemHistoryBinding, historyEntry);
        // getOrder is treated as minutes: 135 gives 2 hours and 15 minutes, shown as "2 h 15 m".
        int hours = historyEntry.getOrder() / 60;
        int minutes = historyEntry.getOrder() % 60;

        itemHistoryBinding.historyTotalTime.container.setVisibility(View.VISIBLE);
        // The text is built by concatenation first and then passed to String.format with no
        // arguments.
        itemHistoryBinding.historyTotalTime.historyTime.setText(
                String.format(hours + " h " + minutes + " m", new Object[]{})
        );
    }

    /**
     * period is in minutes. With 0 only the day name is returned. With 45 the result is "Today (45
     * m)". With 150 it is "Today (2 h)", because integer division drops the remaining 30 minutes.
     */
    private String formatDateLabel(long date, int period) {
        String buffer = formatDayName(date);

        if (period != 0) {
            if (period < 60) {
                buffer += " (" + period + " m" + ")";
            } else {
                buffer += " (" + period/60 + " h" + ")";
            }
        }

        return buffer;
    }

    private String formatDayName(long date) {
        // Today takes precedence over yesterday. Any other date falls through to a day number and
        // full month name in the default locale, such as "07 March".
        boolean sameDay = TimeUtils.Companion.isSameDay(date);
        boolean isYesterday = TimeUtils.Companion.isYesterday(date);

        if (sameDay) {
            return "Today";
        }

        if (isYesterday) {
            return "Yesterday";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        String result = formatter.format(new Date(date));

        return result;
    }

    private boolean hasDuration(HistoryEntry historyEntry) {
        // Progress above zero marks a day's first entry after markGroupHeaders has stored that
        // day's total in it.
        return historyEntry.getProgress() > 0;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHistoryItemV2Binding created = ViewHistoryItemV2Binding.inflate(inflater, parent, false);
        return created;
    }

    @Override
    public void bind(DelegateAdapter.BindingViewHolder holder, int position, Object item) {
        ViewDataBinding binding = holder.getBinding();

        // Items or bindings of any other type are skipped without changes.
        if (!(item instanceof HistoryEntry) || !(binding instanceof ViewHistoryItemV2Binding)) {
            return;
        }

        // The first row always gets the total box and date label, whatever its progress.
        if (position == 0) {
            bindTotalTime((ViewHistoryItemV2Binding) binding, (HistoryEntry) item);
        } else {
            if (hasDuration((HistoryEntry) item)) {
                bindDateFields((ViewHistoryItemV2Binding) binding, (HistoryEntry) item);
            } else {
                bindBaseFields((ViewHistoryItemV2Binding) binding, (HistoryEntry) item);
            }
        }
    }

    @Override
    public long getItemId(Object item) {
        // The entry's timestamp is used as the stable id, so two entries with the same value share
        // an id.
        return ((HistoryEntry) item).getValue();
    }

    @Override
    public boolean isForItem(Object item, int position) {
        // Only the item's type decides the match; position is ignored.
        return item instanceof HistoryEntry;
    }

}
