package com.dalrivo.rdalibrary.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter that inflates one row layout. Subclasses call getView first and then bind the row.
 */
public abstract class GeneralListAdapter<W> extends GeneralBaseAdapter<W> {

    private int rowLayoutId;

    public GeneralListAdapter(Activity activity, List<W> list, int rowLayoutId) {
        super(activity, list);
        this.rowLayoutId = rowLayoutId;
    }

    /**
     * A recycled row is returned as it is; only a missing row is inflated.
     */
    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = layoutInflater.inflate(rowLayoutId, parent, false);
        }
        return rowView;
    }
}
