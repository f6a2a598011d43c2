/*
 * Lists saved location requests and re-runs one when its row is tapped. Each row shows the
 * country, the city and an optional district. A tap stamps the item with the current time, shows
 * NamazProgress and asks NamazTimesService for its NamazTimes; on success it opens
 * NamazTimesFragment and saves the item to history. A long press offers removal only while the
 * active fragment is FavouriteRequestsFragment; confirming it deletes the item from favourites and
 * from this adapter's list.
 */
package com.raldato.ezanvakitleri.ui.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.be.services.NamazTimesService;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.ui.fragments.NamazTimesFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.FavouriteRequestsFragment;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.rdalibrary.helpers.RDADateHelpers;
import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.dalrivo.rdalibrary.objects.dialogs.RDADialog;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.List;

public class RequestItemsListViewAdapter extends GeneralListAdapter<RequestItem> {


    public RequestItemsListViewAdapter(Activity activity, List<RequestItem> list) {
        super(activity, list, R.layout.row_listview_request_history);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated by the base adapter with its label view cached in a ViewHolder
        // tag; recycled rows read the tag back.
        if (rowView == null) {
            rowView = super.getView(position, rowView, parent);
            viewHolder = new ViewHolder();

            viewHolder.nameTextView = (RDATextView) rowView.findViewById(R.id.row_listview_request_history_name);


            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        RequestItem requestItem = getItem(position);
        // Builds "country - city" and appends " - district" only when a district is set. For
        // example, country A and city B with no district give "A - B".
        String countryName =  requestItem.getCountry().getName();
        String cityName = " - " + requestItem.getCity().getSehirAdi();
        String districtName = "";
        if (requestItem.getDistrict() != null) {
            districtName = " - " + requestItem.getDistrict().getIlceAdi();
        }
        String name = countryName + cityName + districtName;
        viewHolder.nameTextView.setText(name);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEzanTimes(requestItem);
            }
        });
        // The check runs on every bind against the fragment currently shown, so rows bound in
        // other screens get no long-press removal.
        if (RDAFragmentHelpers.getActiveFragment(activity) instanceof FavouriteRequestsFragment) {
            rowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RDADialog.showTwoButtonDialog(activity, R.string.warn, R.string.favourite_request_items_are_you_sure, R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteFavouriteRequestTime(requestItem);
                            dialog.dismiss();
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Returning true consumes the long press, so the row's click handler does not
                    // also start a request.
                    return true;
                }
            });
        }
        return rowView;
    }

    /**
     * The order matters here. The item is removed from favourites storage first, then from the
     * adapter's list, and notifyDataSetChanged redraws the list without it. list.remove finds the
     * item by equals.
     */
    private void deleteFavouriteRequestTime(RequestItem requestItem) {
        requestItem.deleteFromFavourite(activity);
        list.remove(requestItem);
        notifyDataSetChanged();
    }

    private void requestEzanTimes(final RequestItem requestItem) {
        // The stamp is set before the request, so the item already carries it when saveToHistory
        // runs in the success callback.
        requestItem.setTimeStamp(RDADateHelpers.getSystemMiliseconds());
        NamazProgress.open(activity);
        NamazTimesService.getEzanTimes(requestItem, new NamazVakitleriRequestListener<NamazTimes>(activity) {
            @Override
            public void onSuccess(NamazTimes ezanTimes) {
                super.onSuccess(ezanTimes);
                // Opening the fragment and saving to history both happen inside onSuccess, the
                // only callback overridden here. The fragment is opened before the item is saved.
                new NamazTimesFragment().open(getActivity(), PassingDataKeyConstants.EZAN_TIMES, ezanTimes);
                requestItem.saveToHistory(getActivity());
            }
        });
    }

    private static class ViewHolder {
        RDATextView nameTextView;
    }
}
