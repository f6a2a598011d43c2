package com.raldato.ezanvakitleri.ui.fragments.left_menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.raldato.rdapurchaselibrary.purchase.MakePurchase;
import com.dalrivo.rdalibrary.objects.dialogs.RDADialog;
import com.dalrivo.rdalibrary.objects.views.fontables.RDAButton;

/**
 * Reklamlari kaldirmayi saglayan fragment.
 */
public class RemoveAdsFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Uygulamadan reklamlari kaldirir.
	 */
	private RDAButton removeAdsButton;

	/**
	 * Reklamlarin kapatilmasi icin satin alma islemi burada yapilir.
	 */
	private MakePurchase makePurchase;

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

		removeAdsButton = (RDAButton) getViewById(R.id.remove_ads_button_remove_ads);
	}

	/**
	 * Reklamlari kaldirmak icin click islemleri yapilir.
	 */
	private void setClickables() {

		removeAdsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				// The name says popup, but the call starts the purchase for "remove_ads" directly.
				showNoAdPopup();
			}
		});
	}

	/**
	 * Reklamlari kaldirmak icin satin alma islemi baslatilir.
	 */
	private void showNoAdPopup() {

		// Every click creates a new MakePurchase and replaces the reference. Only the last one is
		// checked in onActivityResult and closed in onDestroy.
		makePurchase = new MakePurchase(getActivity(), "remove_ads");
	}

	/**
	 * Satin alma sonucu burada kontrol edilir.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// makePurchase stays null until the button is tapped, so results that arrive before that
		// are ignored.
		if (makePurchase != null) {
			// The thank-you dialog appears only when checkResult accepts this request and result
			// code.
			if (makePurchase.checkResult(getActivity(), requestCode, resultCode)) {
				// Say thanks to the purchaser
				RDADialog.showInfoDialog(getActivity(),
						Integer.valueOf(R.string.ads_thanks),
						Integer.valueOf(R.string.ads_thanks_info),
						Integer.valueOf(R.string.ads_thanks_close), false);

			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#onDestroy()
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		// A service connection exists only if a purchase was started, hence the null check.
		if (makePurchase != null) {
			makePurchase.closeServiceConnection();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		return R.layout.remove_ads_fragment;
	}

}
