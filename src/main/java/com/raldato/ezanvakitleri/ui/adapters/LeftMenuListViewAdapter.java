/*
 * Fills the side menu rows from LeftMenuItem.getLeftMenuArrayList, which is built once in the
 * constructor. Each row shows an item's name and uses that item's own click listener, so menu
 * actions are defined with the items rather than in this adapter.
 */
package com.raldato.ezanvakitleri.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.ui.models.LeftMenuItem;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

public class LeftMenuListViewAdapter extends GeneralListAdapter<LeftMenuItem> {

    public LeftMenuListViewAdapter(Activity activity) {
        super(activity, LeftMenuItem.getLeftMenuArrayList(activity), R.layout.row_left_menu);
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        // No view holder is kept, so the text view is looked up on every call, whether the row is
        // new or recycled.
        rowView = super.getView(position, rowView, parent);
        final LeftMenuItem leftMenuItem = getItem(position);
        TextView leftMenuTextView = (TextView) rowView.findViewById(R.id.left_menu_row_textview_name);
        leftMenuTextView.setText(leftMenuItem.getName());
        rowView.setOnClickListener(leftMenuItem.getOnClickListener());
        return rowView;
    }

}
