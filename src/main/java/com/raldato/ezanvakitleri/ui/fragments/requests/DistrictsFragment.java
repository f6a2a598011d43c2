/*
 * Shows the districts of one city and requests prayer times for the district the user picks.
 * Country, city and the district list arrive as fragment data and are read in getData before
 * initViews, setViews and setClickables, which depend on them. Taps on the list come back through
 * onItemSelected into choosenDistrict. The show-times button builds a RequestItem from the
 * country, the city and that district. requestEzanTimes shows a warning when no district is
 * picked. Otherwise it sends the request and, on success, saves it to history, and to favourites
 * if ticked, then opens NamazTimesFragment with the result.
 */
package com.raldato.ezanvakitleri.ui.fragments.requests;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.City;
import com.raldato.ezanvakitleri.be.models.Country;
import com.raldato.ezanvakitleri.be.models.District;
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.be.services.NamazTimesService;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.ui.adapters.DistrictsListViewAdapter;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.raldato.ezanvakitleri.ui.fragments.NamazTimesFragment;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.rdalibrary.helpers.RDADateHelpers;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.objects.views.listviews.ListViewItemSelectedListener;

import java.util.ArrayList;

public class DistrictsFragment extends AbstractNamazVakitleriFragment implements ListViewItemSelectedListener<District> {

    // VIEWS
    private ListView listView;
    private RDATextView cityNameTextView;
    private RDATextView countryNameTextView;
    private RDAButton showTimesButton;
    private ImageView addToFavouriteImageView;
    private LinearLayout addToFavouriteLinearLayout;

    // DATA
    private Country country;
    private City city;
    private ArrayList<District> districts;

    /**
     * Favourite tick state. onSuccess reads it, so its value when the response arrives decides
     * whether the request is also saved as a favourite.
     */
    private boolean addTofavourite = false;

    /**
     * Last district tapped in the list. It stays null until onItemSelected runs, and a null here
     * makes the show-times button warn instead of sending a request.
     */
    private District choosenDistrict = null;
    /**
     * Position of the tapped district, or -1 for none; it is given to the adapter each time
     * setViews runs.
     */
    private int choosenDistrictIndex = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getData must come first, because setViews reads country, city and districts, and the
        // button listener captures country and city.
        getData();
        initViews();
        setViews();
        setClickables();
    }

    // ////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    //////////////////////////////////////////////////////////////////////////
    private void getData() {
        // All three keys must have been passed by the screen that opened this one; setViews uses
        // country and city without a null check.
        this.country = (Country) getFragmentData(PassingDataKeyConstants.COUNTRY);
        this.city = (City) getFragmentData(PassingDataKeyConstants.CITY);
        this.districts = (ArrayList<District>) getFragmentData(PassingDataKeyConstants.DISTRICTS);
    }

    private void initViews() {
        this.listView = (ListView) getViewById(R.id.districts_listview);
        this.cityNameTextView = (RDATextView) getViewById(R.id.districts_textview_city_name);
        this.countryNameTextView = (RDATextView) getViewById(R.id.districts_textview_country_name);

        // The button and the favourite controls live inside the included show-times part, so they
        // are found on that view. Unlike in CitiesFragment, this part is not hidden for any
        // country.
        View includedView = getViewById(R.id.districts_include_show_times_part);
        this.showTimesButton = (RDAButton) includedView.findViewById(R.id.layout_show_times_button_show);
        this.addToFavouriteImageView = (ImageView) includedView.findViewById(R.id.layout_show_times_imageview_add_to_favourite);
        this.addToFavouriteLinearLayout = (LinearLayout) includedView.findViewById(R.id.layout_show_times_linearlayout_add_to_favourite);
    }

    private void setViews() {
        this.countryNameTextView.setText(this.country.getName());
        this.cityNameTextView.setText(this.city.getSehirAdi());

        // The adapter gets this fragment as its selection listener, plus choosenDistrictIndex (-1
        // when nothing is picked), so a rebuilt view starts from the earlier pick.
        this.listView.setAdapter(new DistrictsListViewAdapter(getActivity(), this.districts, this, this.choosenDistrictIndex));

        // A rebuilt view shows the tick that addTofavourite still holds.
        if (this.addTofavourite) {
            this.addToFavouriteImageView.setImageDrawable(RDAResourcesHelpers.getDrawable(getActivity(), R.drawable.icon_check_white));
        }
    }

    private void setClickables() {
        this.addToFavouriteLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click flips the flag and the image together: a ticked box is cleared to no
                // drawable, and an empty one gets the white check icon.
                if (addTofavourite) {
                    addTofavourite = false;
                    addToFavouriteImageView.setImageDrawable(null);
                } else {
                    addTofavourite = true;
                    addToFavouriteImageView.setImageDrawable(RDAResourcesHelpers.getDrawable(getActivity(), R.drawable.icon_check_white));
                }
            }
        });

        this.showTimesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RequestItem requestItem = new RequestItem();
                requestItem.setCountry(country);
                // Country and city come from the fragment data as passed in; only the district
                // comes from the user's pick.
                requestItem.setCity(city);
                requestItem.setDistrict(choosenDistrict);

                requestEzanTimes(requestItem);
            }
        });
    }

    private void requestEzanTimes(final RequestItem requestItem) {
        // Only the district is checked, since it is the one value this screen collects.
        if (requestItem.getDistrict() == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(R.string.warn);
            dialog.setMessage(R.string.districts_no_choosen_district);
            dialog.setCancelable(true);
            dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            // Stamps the request with the current time in milliseconds before it is sent and
            // saved.
            requestItem.setTimeStamp(RDADateHelpers.getSystemMiliseconds());

            // The progress indicator opens before the asynchronous call. super.onSuccess runs
            // first in the override, so the base listener's handling comes before saving and
            // navigation.
            NamazProgress.open(getActivity());
            NamazTimesService.getEzanTimes(requestItem, new NamazVakitleriRequestListener<NamazTimes>(getActivity()) {

                @Override
                public void onSuccess(NamazTimes ezanTimes) {
                    super.onSuccess(ezanTimes);

                    // The favourite save and the history save happen only on success. History is
                    // always written, and favourites only when ticked.
                    if (addTofavourite) {
                        requestItem.saveToFavourite(getActivity());
                    }

                    requestItem.saveToHistory(getActivity());

                    // A new NamazTimesFragment opens with the response passed under the EZAN_TIMES
                    // key.
                    new NamazTimesFragment().open(getActivity(), PassingDataKeyConstants.EZAN_TIMES, ezanTimes);
                }
            });
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // OVERRIDED METHODS
    //////////////////////////////////////////////////////////////////////////
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_districts;
    }

    // ////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onItemSelected(District selectedDistrict, int position) {
        // Called by the adapter on a tap. It keeps the district for the request and the position
        // for rebuilding the adapter.
        this.choosenDistrict = selectedDistrict;
        this.choosenDistrictIndex = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the pick when the fragment is destroyed, so choosenDistrict is null and the index
        // is back to -1 afterwards.
        this.choosenDistrictIndex = -1;
        this.choosenDistrict = null;
    }
}
