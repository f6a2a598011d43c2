/*
 * Shows the cities of one country and requests prayer times for the city the user picks.
 * onActivityCreated runs getData, initViews, setViews and setClickables in that order, because the
 * views need the country and city list and the listeners need the views. The list adapter reports
 * taps back through onItemSelected, which fills choosenCity. The show-times button builds a
 * RequestItem from the country and that city and passes it to requestEzanTimes. On success the
 * request is saved to history, and also to favourites when the tick is set, and NamazTimesFragment
 * opens with the returned times.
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
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.be.services.NamazTimesService;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.ui.adapters.CitiesListViewAdapter;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.raldato.ezanvakitleri.ui.fragments.NamazTimesFragment;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.rdalibrary.helpers.RDADateHelpers;
import com.dalrivo.rdalibrary.helpers.RDAResourcesHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.objects.views.listviews.ListViewItemSelectedListener;

import java.util.ArrayList;

public class CitiesFragment extends AbstractNamazVakitleriFragment implements ListViewItemSelectedListener<City> {

    // VIEWS
    private ListView listView;
    private RDATextView countryNameTextView;
    private View showTimesPartView;
    private RDAButton showTimesButton;
    private ImageView addToFavouriteImageView;
    private LinearLayout addToFavouriteLinearLayout;

    // DATA
    private ArrayList<City> cities;
    private Country country;
    /**
     * Favourite tick state, flipped by the tick click listener. It is read inside onSuccess, so
     * its value when the response arrives decides whether the request is saved as a favourite.
     */
    private boolean addTofavourite = false;

    /**
     * Last city tapped in the list. It stays null until onItemSelected runs, and while it is null
     * the show-times button shows a warning instead of sending a request.
     */
    private City choosenCity = null;
    /**
     * Position of the tapped city, or -1 for none; it is handed to a new adapter each time
     * setViews runs.
     */
    private int choosenCityIndex = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getData has to run first: setViews dereferences country and cities, and the click
        // listeners read country.
        getData();
        initViews();
        setViews();
        setClickables();
    }

    // ////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    //////////////////////////////////////////////////////////////////////////
    private void getData() {
        // Both values must have been passed under these keys by the screen that opened this one;
        // setViews uses country and cities without a null check.
        this.country = (Country) getFragmentData(PassingDataKeyConstants.COUNTRY);
        this.cities = (ArrayList<City>) getFragmentData(PassingDataKeyConstants.CITIES);
    }

    private void initViews() {
        this.listView = (ListView) getViewById(R.id.cities_listview);
        this.countryNameTextView = (RDATextView) getViewById(R.id.cities_textview_country_name);
        this.showTimesPartView = getViewById(R.id.cities_include_show_times_part);
        // The button and the favourite controls sit inside the included show-times part, so they
        // are looked up on that view rather than on the fragment root.
        this.showTimesButton = (RDAButton) this.showTimesPartView.findViewById(R.id.layout_show_times_button_show);
        this.addToFavouriteImageView = (ImageView) this.showTimesPartView.findViewById(R.id.layout_show_times_imageview_add_to_favourite);
        this.addToFavouriteLinearLayout = (LinearLayout) this.showTimesPartView.findViewById(R.id.layout_show_times_linearlayout_add_to_favourite);
    }

    private void setClickables() {
        this.addToFavouriteLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click flips the flag and the image together: a ticked box loses its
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
                requestItem.setCity(choosenCity);
                // The district is left null because this screen asks for times at city level.
                // choosenCity may still be null, which requestEzanTimes turns into a warning.
                requestItem.setDistrict(null);

                requestEzanTimes(requestItem);
            }
        });
    }

    private void requestEzanTimes(final RequestItem requestItem) {
        // No city picked: show a cancelable warning and send nothing.
        if (requestItem.getCity() == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(R.string.warn);
            dialog.setMessage(R.string.cities_no_choosen_city);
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

            // The progress indicator opens before the asynchronous call. The override below calls
            // super.onSuccess first, so the base listener's handling runs before saving and
            // navigation.
            NamazProgress.open(getActivity());
            NamazTimesService.getEzanTimes(requestItem, new NamazVakitleriRequestListener<NamazTimes>(getActivity()) {

                @Override
                public void onSuccess(NamazTimes ezanTimes) {
                    super.onSuccess(ezanTimes);

                    // Saving happens only in onSuccess, so the request is stored only after times
                    // have come back.
                    if (addTofavourite) {
                        requestItem.saveToFavourite(getActivity());
                    }

                    requestItem.saveToHistory(getActivity());

                    new NamazTimesFragment().open(getActivity(), PassingDataKeyConstants.EZAN_TIMES, ezanTimes);
                }
            });
        }
    }

    private void setViews() {
        // The show-times part is hidden for the country with id 2
        if (this.country.getId() == 2) {
            // GONE removes both the show-times button and the favourite toggle for that country,
            // so no request can be started from this screen.
            this.showTimesPartView.setVisibility(View.GONE);
        }

        this.countryNameTextView.setText(this.country.getName());
        // The adapter gets this fragment as its selection listener, plus choosenCityIndex (-1 when
        // nothing is picked), so a rebuilt view starts from the earlier pick.
        this.listView.setAdapter(new CitiesListViewAdapter(getActivity(), this.cities, this.country, this, this.choosenCityIndex));

        // A rebuilt view shows the tick that addTofavourite still holds.
        if (this.addTofavourite) {
            this.addToFavouriteImageView.setImageDrawable(RDAResourcesHelpers.getDrawable(getActivity(), R.drawable.icon_check_white));
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // OVERRIDED METHODS
    //////////////////////////////////////////////////////////////////////////
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_cities;
    }

    // ////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onItemSelected(City city, int position) {
        // Called by the adapter on a tap. It keeps the city for the request and the position for
        // rebuilding the adapter.
        this.choosenCity = city;
        this.choosenCityIndex = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the pick when the fragment is destroyed, so choosenCity is null and the index is
        // back to -1 afterwards.
        this.choosenCityIndex = -1;
        this.choosenCity = null;
    }
}
