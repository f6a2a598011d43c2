/*
 * Shows the Ramazan and Kurban feast times received from the prayer-times screen under
 * FEAST_TIMES. onActivityCreated reads the FeastTimes object, looks up the two text views, then
 * writes both values into them, so setViews depends on both earlier steps.
 */
package com.raldato.ezanvakitleri.ui.fragments.left_menu;

import android.os.Bundle;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.FeastTimes;
import com.raldato.ezanvakitleri.constants.PassingDataKeyConstants;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

/**
 * Bayram vakitlerini gosterir.
 */
public class FeastTimesFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Bayram vakitlerini bulundurur.
	 */
	private FeastTimes feastTimes;

	/**
	 * Bayram vakitlerinin gosterildigi alanlar.
	 */
	private RDATextView ramazanTimeTextView, kurbanTimeTextView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		getFragmentData();
		initViews();
		setViews();
	}

	/**
	 * Data bir onceki fragmentten alinir.
	 */
	private void getFragmentData() {

		// The cast expects the FeastTimes object that NamazTimesFragment passes when its feast
		// request succeeds.
		feastTimes = (FeastTimes) getFragmentData(PassingDataKeyConstants.FEAST_TIMES);
	}

	/**
	 * Viewlar initialize edilir.
	 */
	private void initViews() {

		// The view IDs are used exactly as declared in the layout resources.
		ramazanTimeTextView = (RDATextView) getViewById(R.id.feast_times_textview_razaman);
		kurbanTimeTextView = (RDATextView) getViewById(R.id.feast_times_textview_kurban);
	}

	/**
	 * Viewlar data ile beraber set edilirler.
	 */
	private void setViews() {

		// setViews relies on getFragmentData having stored a non-null FeastTimes; the values are
		// shown unformatted.
		ramazanTimeTextView.setText(feastTimes.getRamazanBayrami());
		kurbanTimeTextView.setText(feastTimes.getKurbanBayrami());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		return R.layout.fragment_feast_times;
	}
}
