/*
 * Shows the about screen, whose single button opens this app's own store page. onActivityCreated
 * looks up the button before attaching its listener, so the lookup must come first.
 */
package com.raldato.ezanvakitleri.ui.fragments.left_menu;

import android.os.Bundle;
import android.view.View;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;

/**
 * Hakkında yapilan fragment.
 */
public class AboutFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Marketde uygulamayi acmak icin kullanilir.
	 */
	private RDAButton openMarketButton;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		initViews();
		setClickables();
	}

	/**
	 * Viewlar initialize edilir.
	 */
	private void initViews() {

		openMarketButton = (RDAButton) getViewById(R.id.about_button_open_market);
	}

	/**
	 * Click islemleri.
	 */
	private void setClickables() {

		openMarketButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// The package name is read from the running activity at click time, so the store
				// page opened is the one for this app's package.
				RDAIntentHelpers.openMarket(getActivity(),
						RDAApplicationHelpers.getPackageName(getActivity()));
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		// This is the layout for the about screen; its button must carry the
		// about_button_open_market ID that initViews looks up.
		return R.layout.fragment_about;
	}
}
