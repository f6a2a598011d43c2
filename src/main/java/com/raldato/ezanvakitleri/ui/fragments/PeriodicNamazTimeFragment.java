package com.raldato.ezanvakitleri.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.ui.adapters.PeriodicNamazTimePagerAdapter;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Haftalık ve aylik namaz vakitlerinin gosterilecegi fragment.
 */
public class PeriodicNamazTimeFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Periodic namaz vakitlerinin gosterildigi alan.
	 */
	private ViewPager viewPager;

	/**
	 * Vakit alinan yerin gosterildigi alan.
	 */
	private RDATextView locationTextView;

	/**
	 * Page indicator, az sayida sayfa oldugunda kullanilir.
	 */
	private CirclePageIndicator circlePageIndicator;

	/**
	 * Bir onceki fragmentten gelen ezan arraylist'i.
	 */
	private ArrayList<NamazTimes> ezanTimesArrayList;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		// getData must run before setViews, because setViews reads ezanTimesArrayList for both the
		// label and the pager.
		super.onActivityCreated(savedInstanceState);
		initAdvert();
		getData();
		initViews();
		setViews();
	}

	/**
	 * Reklam icin ayrilmis alan, su an bos.
	 */
	private void initAdvert() {

	}

	/**
	 * Fragmentten gelen data alinir.
	 */
	private void getData() {

		// Unchecked cast. NamazTimesFragment stores an ArrayList of NamazTimes under "EZAN_TIMES".
		ezanTimesArrayList = (ArrayList<NamazTimes>) getFragmentData(PassingDataKeyConstants.EZAN_TIMES);
	}

	/**
	 * Viewlar initialize edilir.
	 */
	private void initViews() {

		viewPager = (ViewPager) getViewById(R.id.periodic_namaz_time_viewpager);
		circlePageIndicator = (CirclePageIndicator) getViewById(R.id.periodic_namaz_time_circlepageindicator);
		locationTextView = (RDATextView) getViewById(R.id.periodic_namaz_time_textview_location);
	}

	/**
	 * Viewlar set edilir.
	 */
	private void setViews() {

		locationTextView.setText(getLocation());
		viewPager
				.setAdapter(new PeriodicNamazTimePagerAdapter(getActivity(),
						ezanTimesArrayList, R.layout.layout_periodic_namaz_time));
		// Up to 7 pages, such as a weekly list, get a dot indicator bound to the pager. With 8 or
		// more it is left unbound, and INVISIBLE keeps its space in the layout.
		if (ezanTimesArrayList.size() < 8) {
			// Az sayida sayfa varsa indicator gosterilir
			circlePageIndicator.setVisibility(View.VISIBLE);
			circlePageIndicator.setViewPager(viewPager);
		} else {
			// Cok sayida sayfa varsa indicator gizlenir
			circlePageIndicator.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Vakit alinan yerin adi olusturulur.
	 * 
	 * @return ulke, sehir ve varsa ilce adi
	 */
	private String getLocation() {

		// The location is taken from the first entry, so all entries are taken to share one
		// request. An empty list throws IndexOutOfBoundsException here.
		final RequestItem requestItem = ezanTimesArrayList.get(0).getRequestItem();
		final String countryName = requestItem.getCountry().getName();
		final String cityName = requestItem.getCity().getSehirAdi();
		String districtName = "";
		try {
			districtName = " - " + requestItem.getDistrict().getIlceAdi();

		} catch (final NullPointerException e) {
			// Ilce yoksa bos birakilir
		}
		return countryName + " - " + cityName + districtName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		return R.layout.fragment_periodic_namaz_time;
	}
}
