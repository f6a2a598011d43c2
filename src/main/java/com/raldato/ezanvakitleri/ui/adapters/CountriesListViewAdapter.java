/*
 * Lists countries with one highlighted choice and turns every tap into a city lookup. getView
 * binds the name and highlight. The click handler stores the new selectedItemIndex, redraws and
 * tells the owning CountriesFragment. It then shows NamazProgress and calls
 * LocationService.getCitiesOfCountry, whose success callback opens a CitiesFragment with the
 * country and its cities.
 */
package com.raldato.ezanvakitleri.ui.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.City;
import com.raldato.ezanvakitleri.be.models.Country;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.be.services.LocationService;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.ui.fragments.requests.CitiesFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.CountriesFragment;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountriesListViewAdapter extends GeneralListAdapter<Country> {

    private CountriesFragment countriesFragment;
    /**
     * Highlighted row index, or -1 when none. The caller passes it in, so a list reopened with a
     * stored index starts with that row highlighted.
     */
    private int selectedItemIndex = -1;

    public CountriesListViewAdapter(Activity activity, List<Country> list, CountriesFragment countriesFragment, int selectedItemIndex) {
        super(activity, list, R.layout.row_general_listview);
        this.countriesFragment = countriesFragment;
        this.selectedItemIndex = selectedItemIndex;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (rowView == null) {
            rowView = super.getView(position, rowView, parent);
            viewHolder = new ViewHolder();

            viewHolder.countryNameTextView = (RDATextView) rowView.findViewById(R.id.row_country_textview_name);


            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Colour and typeface are set in both branches, so a recycled row never keeps the previous
        // row's style.
        if (position == selectedItemIndex) {
            viewHolder.countryNameTextView.setTextColor(RDAResourcesHelpers.getColor(activity, R.color.orange));
            viewHolder.countryNameTextView.setTypeface(null, Typeface.BOLD);

        } else {
            viewHolder.countryNameTextView.setTextColor(RDAResourcesHelpers.getColor(activity, R.color.white));
            viewHolder.countryNameTextView.setTypeface(null, Typeface.NORMAL);

        }
        // This runs after the selection styling, so the country with id 2 is always bold while its
        // colour still follows the selection.
        if (getItem(position).getId() == 2) {
            viewHolder.countryNameTextView.setTypeface(null, Typeface.BOLD);
        }
        viewHolder.countryNameTextView.setText(getItem(position).getName());
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the index before notifyDataSetChanged makes the redraw show this row
                // orange and bold.
                selectedItemIndex = position;
                notifyDataSetChanged();
                countriesFragment.onItemSelected(getItem(position), position);
                NamazProgress.open(activity);
                LocationService.getCitiesOfCountry(getItem(position), new NamazVakitleriRequestListener<ArrayList<City>>(activity) {
                    @Override
                    public void onSuccess(ArrayList<City> cities) {
                        super.onSuccess(cities);
                        // COUNTRY and CITIES are the keys the new CitiesFragment receives. For
                        // example, tapping row 4 sends getItem(4) together with the city list
                        // returned for it.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(PassingDataKeyConstants.COUNTRY, getItem(position));
                        bundle.putSerializable(PassingDataKeyConstants.CITIES, cities);
                        new CitiesFragment().open(activity, bundle);
                    }
                });
            }
        });
        return rowView;
    }

    private class ViewHolder {

        RDATextView countryNameTextView;

    }

}
