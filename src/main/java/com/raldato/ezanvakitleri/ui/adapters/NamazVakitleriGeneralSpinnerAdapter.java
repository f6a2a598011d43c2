/*
 * Spinner adapter whose entry at position 0 acts as a placeholder. It cannot be chosen, and
 * setText shows the caller's firstItemText there in place of the row text.
 */
package com.raldato.ezanvakitleri.ui.adapters;

import android.app.Activity;
import android.view.View;

import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralSpinnerAdapter;

import java.util.List;

public class NamazVakitleriGeneralSpinnerAdapter<W> extends GeneralSpinnerAdapter<W> {


    public NamazVakitleriGeneralSpinnerAdapter(Activity activity, List<W> list, Integer spinnerViewLayoutId, Integer dropdownViewLayoutId) {
        super(activity, list, spinnerViewLayoutId, dropdownViewLayoutId);
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for position 0 keeps the placeholder from being picked in the dropdown;
        // other positions follow the base adapter.
        if (position == 0)
            return false;
        else
            return super.isEnabled(position);
    }

    /**
     * Looks up textViewID in rowView and returns that same view, so a caller can bind and return
     * in one step.
     */
    protected View setText(int position, View rowView, int textViewID, String rowText, String firstItemText) {
        RDATextView textView = (RDATextView) rowView.findViewById(textViewID);
        if (position == 0) {
            textView.setText(firstItemText);
        } else {
            textView.setText(rowText);
        }
        return rowView;
    }
}
