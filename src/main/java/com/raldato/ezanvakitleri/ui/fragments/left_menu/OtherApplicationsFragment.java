/*
 * Lists other applications fetched from a remote service. onActivityCreated looks up the list view
 * and then starts the request with a progress indicator open. Only on success is the list made
 * visible and given an OtherAppsListViewAdapter over the returned applications. The listView field
 * is shared between the lookup and the asynchronous callback, so initViews must run before the
 * request is sent.
 */
package com.raldato.ezanvakitleri.ui.fragments.left_menu;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.requestListener.NamazVakitleriRequestListener;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.raldato.ezanvakitleri.ui.models.NamazProgress;
import com.dalrivo.raldato.models.RDAGooglePlayApplication;
import com.dalrivo.raldato.services.RDAGooglePlayApplicationsService;
import com.dalrivo.raldato.ui.adapters.OtherAppsListViewAdapter;

import java.util.ArrayList;

/**
 * Other Applicationlarin gosterildigi fragment.
 */
public class OtherApplicationsFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Diger uygulamalarin gosterildigi listview.
	 */
	private ListView listView;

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
		getDatasFromService();
	}

	/**
	 * Viewlar initialize edilirler.
	 */
	private void initViews() {

		listView = (ListView) getViewById(R.id.fragment_other_apps_listview);
	}

	/**
	 * Diger uygulamalarin servisinden veriler alinir.
	 */
	private void getDatasFromService() {

		NamazProgress.open(getActivity());
		// Only onSuccess is overridden; any other outcome is left to
		// NamazVakitleriRequestListener.
		RDAGooglePlayApplicationsService
				.getRDAApplications(new NamazVakitleriRequestListener<ArrayList<RDAGooglePlayApplication>>(
						getActivity()) {

					@Override
					public void onSuccess(
							final ArrayList<RDAGooglePlayApplication> applications) {

						super.onSuccess(applications);
						// The list becomes visible only after a successful response and then
						// receives its data.
						listView.setVisibility(View.VISIBLE);
						fillList(applications);
					}
				});
	}

	/**
	 * Diger uygulamalarin listesi gosterilir.
	 * 
	 * @param applications
	 */
	private void fillList(final ArrayList<RDAGooglePlayApplication> applications) {

		// Each call installs a new adapter, replacing any earlier one.
		listView.setAdapter(new OtherAppsListViewAdapter(getActivity(), applications));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		return R.layout.fragment_other_applications;
	}
}
