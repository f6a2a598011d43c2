/*
 * Shared base for the app's screen fragments. Each subclass reports a screen view once its
 * activity is created, and all of them use the same container view ID supplied here.
 */
package com.raldato.ezanvakitleri.ui.fragments;

import android.os.Bundle;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.helpers.RDAScreenTrackers;
import com.dalrivo.rdalibrary.ui.abstracts.RDAFragment;

/**
 * Tum namaz vakitleri fragmentlerinin altlarinda bulunan abstract.
 */
public abstract class AbstractNamazVakitleriFragment extends RDAFragment {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// className comes from RDAFragment; tracking runs after the superclass setup and before
		// any subclass work that follows its super call.
		RDAScreenTrackers.trackScreen(className);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#fragmentLayoutID()
	 */
	@Override
	public int fragmentLayoutID() {

		// This is a view ID (R.id), unlike the R.layout values that subclasses return from
		// getLayoutID.
		return R.id.main_linearlayout_fragment_part;
	}

}
