/*
 * Shows the cities of one country as a single-choice list and, for the country with id 2, turns a
 * city tap into a district lookup. getView binds each row's name and highlight from
 * selectedItemIndex. The row's click handler updates that index, redraws the list and reports the
 * choice to the owning CitiesFragment. When the country id is 2, it then starts
 * LocationService.getDistrictOfCity, whose success callback opens a DistrictsFragment. For the
 * country with id 33, only rows whose city name contains "--" keep a click handler.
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
import com.raldato.ezanvakitleri.be.models.District;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.be.services.LocationService;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.ui.fragments.requests.CitiesFragment;
import com.raldato.ezanvakitleri.ui.fragments.requests.DistrictsFragment;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitiesListViewAdapter extends GeneralListAdapter<City> {

    private CitiesFragment citiesFragment;
    private Country country;
    /**
     * Index of the highlighted row, or -1 for none. It is seeded from the constructor and moved on
     * every tap, so it matches the right city only while the list order is unchanged.
     */
    private int selectedItemIndex = -1;

    public CitiesListViewAdapter(Activity activity, List<City> list, Country country, CitiesFragment citiesFragment, int selectedItemIndex) {
        super(activity, list, R.layout.row_general_listview);
        this.citiesFragment = citiesFragment;
        this.selectedItemIndex = selectedItemIndex;
        this.country = country;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated by the base adapter and its text view is cached in a ViewHolder
        // tag. A recycled row reuses that tag and skips findViewById.
        if (rowView == null) {
            rowView = super.getView(position, rowView, parent);
            viewHolder = new ViewHolder();

            viewHolder.cityNameTextView = (RDATextView) rowView.findViewById(R.id.row_country_textview_name);


            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Both branches set colour and typeface, so a recycled row that was highlighted is reset
        // when it shows another city.
        if (position == selectedItemIndex) {
            viewHolder.cityNameTextView.setTextColor(RDAResourcesHelpers.getColor(activity, R.color.orange));
            viewHolder.cityNameTextView.setTypeface(null, Typeface.BOLD);

        } else {
            viewHolder.cityNameTextView.setTextColor(RDAResourcesHelpers.getColor(activity, R.color.white));
            viewHolder.cityNameTextView.setTypeface(null, Typeface.NORMAL);

        }
        final City city = getItem(position);
        viewHolder.cityNameTextView.setText(city.getSehirAdi());
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is updated before notifyDataSetChanged, so the redraw moves the orange
                // bold style to this row at once.
                selectedItemIndex = position;
                notifyDataSetChanged();
                citiesFragment.onItemSelected(getItem(position), position);
                // Cities of any other country are only reported to the fragment; no request is
                // made.
                if (country.getId() == 2) {
                    NamazProgress.open(activity);
                    LocationService.getDistrictOfCity(getItem(position), new NamazVakitleriRequestListener<ArrayList<District>>(activity) {
                        @Override
                        public void onSuccess(ArrayList<District> districts) {
                            super.onSuccess(districts);
                            // The bundle carries the country, the tapped city and the fetched
                            // districts under PassingDataKeyConstants keys for the new
                            // DistrictsFragment.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(PassingDataKeyConstants.COUNTRY, country);
                            bundle.putSerializable(PassingDataKeyConstants.CITY, getItem(position));
                            bundle.putSerializable(PassingDataKeyConstants.DISTRICTS, districts);
                            try {

                                new DistrictsFragment().open(activity, bundle);
                            } catch (IllegalStateException ex) {
                            }
                        }
                    });
                }
            }
        });
        // This removes the listener set above, so for the country with id 33 a tap on a row whose
        // name lacks "--" does nothing. Every getView call sets the listener again first, so a
        // recycled row does not keep a null listener from its previous city.
        if (country.getId() == 33) {
            if (!city.getSehirAdi().contains("--"))
                rowView.setOnClickListener(null);
        }
        return rowView;
    }

    private class ViewHolder {

        RDATextView cityNameTextView;

    }

}
