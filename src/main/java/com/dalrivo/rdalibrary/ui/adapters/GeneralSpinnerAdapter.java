/*
 * Abstract spinner adapter that hands the list to GeneralBaseAdapter and uses the inherited
 * layoutInflater to build the collapsed view from one layout id and dropdown rows from another.
 */
package com.dalrivo.rdalibrary.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class GeneralSpinnerAdapter<W> extends GeneralBaseAdapter<W> {

    protected Integer spinnerViewLayoutId;
    protected Integer dropdownViewLayoutId;

    public GeneralSpinnerAdapter(Activity activity, List listItems, Integer spinnerView, Integer dropdownView) {
        super(activity, listItems);
        spinnerViewLayoutId = spinnerView;
        dropdownViewLayoutId = dropdownView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new view on every call, ignoring position and the recycled view; attachToRoot
        // false lets the spinner add it.
        return layoutInflater.inflate(spinnerViewLayoutId, viewGroup, false);
    }

    @Override
    public View getDropDownView(int i, View convertView, ViewGroup parent) {
        return layoutInflater.inflate(dropdownViewLayoutId, parent, false);
    }
}
