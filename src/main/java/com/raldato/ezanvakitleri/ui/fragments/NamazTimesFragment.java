/*
 * Shows one day's prayer times handed over from the previous screen and lets the user fetch
 * weekly, monthly or feast times for the same place. onActivityCreated runs a fixed sequence:
 * optionally open a full-screen advert, read the NamazTimes stored under EZAN_TIMES, look up the
 * views, fill them, then attach click handlers. Each button opens a progress indicator, calls
 * NamazTimesService with the stored request item, and on success opens the next fragment with the
 * result under a passing-data key. The ezanTimes field is shared by setViews and all three
 * listeners.
 */
package com.raldato.ezanvakitleri.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.FeastTimes;
import com.raldato.ezanvakitleri.be.models.NamazTimes;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.be.services.NamazTimesService;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.constants.SettingsForEnablesConstants;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.FeastTimesFragment;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.rdaadvertslibrary.FullScreenAdvert;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

import java.util.ArrayList;

/**
 * NamazTimesActivity icin fragment.
 */
public class NamazTimesFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Namaz vakitleri gosterilir.
	 */
	private NamazTimes ezanTimes;

	/**
	 * Gunun namaz vakitlerinin gosterildigi alan.
	 */
	private RDATextView locationTextView, imsakTextView, gunesTextView,
			ogleTextView, ikindiTextView, aksamTextView, yatsiTextView,
			hicriTextView, miladiTextView, kibleSaatiTextView,
			kibleAcisiTextView, gunesDogusTextView, gunesBatisTextView;

	/**
	 * Haftalik, aylik ve bayram vakitleri butonlari.
	 */
	private RDAButton weeklyButton, monthlyButton, feastTimesButton;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		initAds();
		// getFragmentData must run before setViews, which reads ezanTimes at once, and before any
		// click, since the handlers read it later; initViews must precede setViews and
		// setClickables, which use the looked-up views.
		getFragmentData();
		initViews();
		setViews();
		setClickables();
	}

	/**
	 * Eger varsa reklamlar baslatilir.
	 */
	private void initAds() {

		// showAdverts is checked on every activity creation, so the full-screen advert can open
		// again each time this screen is recreated.
		if (SettingsForEnablesConstants.showAdverts(getActivity())) {
			FullScreenAdvert.getInstance().openFullScreenAdvert();
		}
	}

	/**
	 * Fragment'a gelen data önceki fragmentten alinir.
	 */
	private void getFragmentData() {

		// The cast expects the previous screen to have stored a NamazTimes under EZAN_TIMES; an
		// object of another type would throw ClassCastException here.
		ezanTimes = (NamazTimes) getFragmentData(PassingDataKeyConstants.EZAN_TIMES);
	}

	/**
	 * Viewlar initialize edilir.
	 */
	private void initViews() {

		// The casts require the views under these IDs to be RDATextView or RDAButton instances.
		locationTextView = (RDATextView) getViewById(R.id.ezan_times_location);
		imsakTextView = (RDATextView) getViewById(R.id.ezan_times_textview_imsak);
		gunesTextView = (RDATextView) getViewById(R.id.ezan_times_textview_gunes);
		ogleTextView = (RDATextView) getViewById(R.id.ezan_times_textview_ogle);
		ikindiTextView = (RDATextView) getViewById(R.id.ezan_times_textview_ikindi);
		aksamTextView = (RDATextView) getViewById(R.id.ezan_times_textview_aksam);
		yatsiTextView = (RDATextView) getViewById(R.id.ezan_times_textview_yatsi);
		weeklyButton = (RDAButton) getViewById(R.id.ezan_times_button_weekly);
		monthlyButton = (RDAButton) getViewById(R.id.ezan_times_button_monthly);
		miladiTextView = (RDATextView) getViewById(R.id.ezan_times_textview_miladi);
		hicriTextView = (RDATextView) getViewById(R.id.ezan_times_textview_hicri);
		kibleSaatiTextView = (RDATextView) getViewById(R.id.ezan_times_textview_kible_saati);
		kibleAcisiTextView = (RDATextView) getViewById(R.id.ezan_times_textview_kible_acisi);
		gunesDogusTextView = (RDATextView) getViewById(R.id.ezan_times_textview_gunes_dogus);
		gunesBatisTextView = (RDATextView) getViewById(R.id.ezan_times_textview_gunes_batis);
		feastTimesButton = (RDAButton) getViewById(R.id.namaz_times_button_feast_times);
	}

	/**
	 * Click islemleri.
	 */
	private void setClickables() {

		weeklyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// The progress indicator opens before the asynchronous request; the success
				// handler below calls super.onSuccess first, keeping the listener's own handling
				// before navigating.
				NamazProgress.open(getActivity());
				// The request reuses the request item of the displayed day, so the weekly list is
				// for the same country, city and district.
				NamazTimesService.getNamazTimesWeekly(ezanTimes.getRequestItem(),
						new NamazVakitleriRequestListener<ArrayList<NamazTimes>>(
								getActivity()) {

							@Override
							public void onSuccess(
									final ArrayList<NamazTimes> ezanTimesArrayList) {

								super.onSuccess(ezanTimesArrayList);
								// The whole list is passed under EZAN_TIMES, the key
								// PeriodicNamazTimeFragment reads back as an ArrayList of
								// NamazTimes.
								new PeriodicNamazTimeFragment().open(
										getActivity(), PassingDataKeyConstants.EZAN_TIMES,
										ezanTimesArrayList);
							}
						});
			}
		});
		monthlyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				NamazProgress.open(getActivity());
				// Same flow as the weekly button; only the service call differs, and the result
				// opens the same periodic screen.
				NamazTimesService.getNamazTimesMonthly(ezanTimes.getRequestItem(),
						new NamazVakitleriRequestListener<ArrayList<NamazTimes>>(
								getActivity()) {

							@Override
							public void onSuccess(
									final ArrayList<NamazTimes> ezanTimesArrayList) {

								super.onSuccess(ezanTimesArrayList);
								new PeriodicNamazTimeFragment().open(
										getActivity(), PassingDataKeyConstants.EZAN_TIMES,
										ezanTimesArrayList);
							}
						});
			}
		});
		feastTimesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				NamazProgress.open(getActivity());
				// Feast times arrive as a single FeastTimes object and are passed under
				// FEAST_TIMES, the key FeastTimesFragment reads in its getFragmentData.
				NamazTimesService.getFeastPrayerTimes(ezanTimes.getRequestItem(),
						new NamazVakitleriRequestListener<FeastTimes>(getActivity()) {

							/*
							 * (non-Javadoc)
							 * 
							 * @see
							 * com.raldato.ezanvakitleri.be.requestListener.
							 * NamazVakitleriRequestListener
							 * #onSuccess(com.raldato
							 * .ezanvakitleri.be.models.FeastTimes)
							 */
							@Override
							public void onSuccess(final FeastTimes feastTimes) {

								super.onSuccess(feastTimes);
								new FeastTimesFragment().open(getActivity(),
										PassingDataKeyConstants.FEAST_TIMES, feastTimes);
							}
						});
			}
		});
	}

	/**
	 * Viewlar set edilir.
	 */
	private void setViews() {

		// The label is built as country - city, with a district part appended only when one
		// exists; for country A, city B and no district the text is "A - B".
		final String countryName = ezanTimes.getRequestItem().getCountry().getName();
		final String cityName = ezanTimes.getRequestItem().getCity().getSehirAdi();
		String districtName = "";
		// When getDistrict() returns null, the NullPointerException is thrown before the
		// assignment completes, so districtName keeps the empty string and no trailing separator
		// is added.
		try {
			districtName = " - "
					+ ezanTimes.getRequestItem().getDistrict().getIlceAdi();
		} catch (final NullPointerException e) {
			// Ilce yoksa bos birakilir
		}

		locationTextView.setText(countryName + " - " + cityName + districtName);
		// Each getter's value is shown exactly as returned; no formatting happens here.
		imsakTextView.setText(ezanTimes.getImsak());
		gunesTextView.setText(ezanTimes.getGunes());
		ogleTextView.setText(ezanTimes.getOgle());
		ikindiTextView.setText(ezanTimes.getIkindi());
		aksamTextView.setText(ezanTimes.getAksam());
		yatsiTextView.setText(ezanTimes.getYatsi());
		hicriTextView.setText(ezanTimes.getHicriTarih());
		miladiTextView.setText(ezanTimes.getMiladiTarih());
		kibleAcisiTextView.setText(ezanTimes.getKibleAcisi());
		kibleSaatiTextView.setText(ezanTimes.getKibleSaati());
		gunesBatisTextView.setText(ezanTimes.getGunesBatis());
		gunesDogusTextView.setText(ezanTimes.getGunesDogus());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		// This is the layout inflated for this screen; the base class's fragmentLayoutID supplies
		// the container it goes into.
		return R.layout.fragment_namaz_times;
	}
}
