/*
 * Lists districts as a single-choice list, and a tap makes no further request. getView binds each
 * district name and styles the row at selectedItemIndex orange and bold, with the other rows white
 * and normal. A tap reports the district and its position to the owning DistrictsFragment, then
 * moves the highlight and redraws.
 */
package com.raldato.ezanvakitleri.ui.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.District;
import com.raldato.ezanvakitleri.ui.fragments.requests.DistrictsFragment;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.List;

public class DistrictsListViewAdapter extends GeneralListAdapter<District> {

    private DistrictsFragment districtsFragment;
    /**
     * Highlighted row index, or -1 when none. The caller seeds it and each tap replaces it.
     */
    private int selectedItemIndex = -1;

    public DistrictsListViewAdapter(Activity activity, List<District> list, DistrictsFragment districtsFragment, int selectedItemIndex) {
        super(activity, list, R.layout.row_general_listview);
        this.districtsFragment = districtsFragment;
        this.selectedItemIndex = selectedItemIndex;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows come from the base adapter with the name view cached in a ViewHolder tag;
        // recycled rows reuse the tag.
        if (rowView == null) {
            rowView = super.getView(position, rowView, parent);
            viewHolder = new ViewHolder();

            viewHolder.districtNameTextView = (RDATextView) rowView.findViewById(R.id.row_country_textview_name);


            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Both branches restyle the row, so a reused view does not carry the old highlight.
        if (position == selectedItemIndex) {
            viewHolder.districtNameTextView.setTextColor(RDAResourcesHelpers.getColor(activity, R.color.orange));
            viewHolder.districtNameTextView.setTypeface(null, Typeface.BOLD);

        } else {
            viewHolder.districtNameTextView.setTextColor(RDAResourcesHelpers.getColor(activity, R.color.white));
            viewHolder.districtNameTextView.setTypeface(null, Typeface.NORMAL);

        }
        viewHolder.districtNameTextView.setText(getItem(position).getIlceAdi());
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is told first, before the index moves. The highlight changes only
                // after notifyDataSetChanged redraws the rows.
                districtsFragment.onItemSelected(getItem(position), position);
                selectedItemIndex = position;
                notifyDataSetChanged();
            }
        });
        return rowView;
    }

    private class ViewHolder {

        RDATextView districtNameTextView;

    }

}
