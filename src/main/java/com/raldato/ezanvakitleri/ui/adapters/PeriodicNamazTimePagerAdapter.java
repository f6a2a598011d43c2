/*
 * Builds one pager page per NamazTimes entry. instantiateItem lets the base adapter create the
 * page view, then copies the date, the six times and the kible time from the entry at that
 * position into fixed text views, and adds a page counter. The page layout must contain every view
 * id used here, because each lookup result is used directly.
 */
package com.raldato.ezanvakitleri.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralPagerAdapter;

import java.util.ArrayList;

public class PeriodicNamazTimePagerAdapter extends GeneralPagerAdapter<NamazTimes> {

    public PeriodicNamazTimePagerAdapter(Activity activity, ArrayList<NamazTimes> namazTimes, Integer layoutID) {
        super(activity, namazTimes, layoutID);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base call returns the page as Object, so it is cast back to View before its children
        // are looked up.
        View layoutView = (View) super.instantiateItem(container, position);
        NamazTimes ezanTimes = getItem(position);
        RDATextView dateTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_date);
        RDATextView imsakTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_imsak);
        RDATextView gunesTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_gunes);
        RDATextView ogleTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_ogle);
        RDATextView ikindiTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_ikindi);
        RDATextView aksamTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_aksam);
        RDATextView yatsiTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_yatsi);
        RDATextView numberTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_number);
        RDATextView kibleTextView = (RDATextView) layoutView.findViewById(R.id.periodic_namaz_time_textview_kible);
        dateTextView.setText(ezanTimes.getMiladiTarih());
        imsakTextView.setText(ezanTimes.getImsak());
        gunesTextView.setText(ezanTimes.getGunes());
        ogleTextView.setText(ezanTimes.getOgle());
        ikindiTextView.setText(ezanTimes.getIkindi());
        aksamTextView.setText(ezanTimes.getAksam());
        yatsiTextView.setText(ezanTimes.getYatsi());
        kibleTextView.setText(ezanTimes.getKibleSaati());
        // Position is zero-based, so the counter adds one. For example, the third of seven pages
        // has position 2 and reads "3 / 7".
        numberTextView.setText(String.valueOf(position + 1) + " / " + String.valueOf(arrayList.size()));
        return layoutView;
    }
}
