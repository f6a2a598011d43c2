/*
 * Lists every country returned by Country.getAllCountries and remembers which row the user taps.
 * The tapped position is kept in choosenCountryIndex and handed to a new adapter whenever setViews
 * runs. This fragment does nothing else with a tap.
 */
package com.raldato.ezanvakitleri.ui.fragments.requests;

import android.os.Bundle;
import android.widget.ListView;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.Country;
import com.raldato.ezanvakitleri.ui.adapters.CountriesListViewAdapter;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.dalrivo.rdalibrary.objects.views.listviews.ListViewItemSelectedListener;

public class CountriesFragment extends AbstractNamazVakitleriFragment implements ListViewItemSelectedListener<Country> {

    // VIEWS
    private ListView listView;

    // DATA
    private int choosenCountryIndex = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        setViews();
    }

    // ////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    //////////////////////////////////////////////////////////////////////////
    private void initViews() {
        this.listView = (ListView) getViewById(R.id.countries_listview);
    }

    private void setViews() {
        // The list comes straight from Country.getAllCountries, not from fragment data.
        this.listView.setAdapter(new CountriesListViewAdapter(getActivity(), Country.getAllCountries(), this, this.choosenCountryIndex));

        // Scroll the list to a fixed position once it is laid out
        this.listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(183);
            }
        }, 100L);
    }

    // ////////////////////////////////////////////////////////////////////////
    // OVERRIDED METHODS
    //////////////////////////////////////////////////////////////////////////
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_countries;
    }

    // ////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onItemSelected(Country selectedCountry, int position) {
        // Only the position is kept; the Country object itself is not stored here.
        this.choosenCountryIndex = position;
    }
}
