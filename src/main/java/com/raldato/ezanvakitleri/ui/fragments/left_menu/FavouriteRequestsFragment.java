package com.raldato.ezanvakitleri.ui.fragments.left_menu;

import android.os.Bundle;
import android.widget.ListView;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.ui.adapters.RequestItemsListViewAdapter;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

/**
 * Favori talep gecmisini gosterir.
 */
public class FavouriteRequestsFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Favori olayin secen kullanicinin istek gecmisinin dizildigi listview.
	 */
	private ListView favouriteRequestItemsListView;

	/**
	 * Liste bos oldugu zaman gozuken alan.
	 */
	private RDATextView emptyView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// initViews must run first, because fillList uses both the list and the empty view.
		initViews();
		fillList();
	}

	/**
	 * Viewlar initialize edilir.
	 */
	private void initViews() {

		favouriteRequestItemsListView = (ListView) getViewById(R.id.favourite_requests_listview);
		emptyView = (RDATextView) getViewById(R.id.favourite_requests_textview_empty_view);
	}

	/**
	 * Listview'in adaptoru tanimlanir, favori talepler gosterilir.
	 */
	private void fillList() {

		// Favourites are read once, when the fragment is created. Changes made elsewhere show only
		// after the fragment is created again.
		favouriteRequestItemsListView.setAdapter(new RequestItemsListViewAdapter(
				getActivity(), RequestItem.getAllFavouriteRequestTimes(getActivity())));
		// The ListView shows emptyView when the adapter has no items and hides it otherwise.
		favouriteRequestItemsListView.setEmptyView(emptyView);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		return R.layout.fragment_favourite_requests;
	}
}
