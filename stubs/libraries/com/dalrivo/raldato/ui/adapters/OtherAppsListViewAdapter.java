package com.dalrivo.raldato.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrivo.raldato.models.RDAGooglePlayApplication;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;

/**
 * Stand-in for the maker's other-apps library (stubs/): a row with each application's name; a tap
 * opens its market page.
 */
public class OtherAppsListViewAdapter extends GeneralListAdapter<RDAGooglePlayApplication> {

    public OtherAppsListViewAdapter(Activity activity, ArrayList<RDAGooglePlayApplication> applications) {
        super(activity, applications, android.R.layout.simple_list_item_1);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        rowView = super.getView(position, rowView, parent);
        final RDAGooglePlayApplication application = getItem(position);
        ((TextView) rowView.findViewById(android.R.id.text1)).setText(application.getName());
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDAIntentHelpers.openMarket(activity, application.getPackageName());
            }
        });
        return rowView;
    }
}
