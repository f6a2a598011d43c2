/*
 * Contact screen with three click targets: the mail text starts an email, the web site text opens
 * a browser, and a button opens this app's store page. onActivityCreated looks up all three views
 * first and only then attaches the listeners, which need those fields set.
 */
package com.raldato.ezanvakitleri.ui.fragments.left_menu;

import android.os.Bundle;
import android.view.View;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.dalrivo.rdalibrary.helpers.RDAApplicationHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

/**
 * Iletisim fragmenti.
 */
public class ContactFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Email ve web site gosterilir.
	 */
	private RDATextView mailTextView, webSiteTextView;

	/**
	 * Market'de uygulamayi acmak icin kullanilir.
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

		mailTextView = (RDATextView) getViewById(R.id.contact_textview_mail);
		webSiteTextView = (RDATextView) getViewById(R.id.contact_textview_web_site);
		openMarketButton = (RDAButton) getViewById(R.id.contact_button_open_market);
	}

	/**
	 * Click islemleri.
	 */
	private void setClickables() {

		mailTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// Recipient and subject are given as string resource IDs, with the app name as the
				// subject; the body is an empty string.
				RDAIntentHelpers.sendEmail(getActivity(), R.string.arda_kaplan_mail,
						R.string.app_name, "");
			}
		});
		webSiteTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// The address comes from a string resource, so it can be changed without touching
				// this code.
				RDAIntentHelpers.openBrowser(getActivity(),
						R.string.arda_kaplan_web_site);
			}
		});
		openMarketButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// This is the same market call as on the about screen, using the running app's
				// package name.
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

		// This layout must contain the three IDs that initViews casts to RDATextView and
		// RDAButton.
		return R.layout.fragment_contact;
	}
}
