/*
 * Shows the stored request history in a list, with a text view shown in its place when there are
 * no entries. onActivityCreated looks up both views and then fills the list, so fillList relies on
 * initViews having run.
 */
package com.raldato.ezanvakitleri.ui.fragments.left_menu;

import android.os.Bundle;
import android.widget.ListView;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.be.models.RequestItem;
import com.raldato.ezanvakitleri.ui.adapters.RequestItemsListViewAdapter;
import com.raldato.ezanvakitleri.ui.fragments.AbstractNamazVakitleriFragment;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;

/**
 * Talep gecmisinin listelere gosterildigi fragment.
 */
public class RequestHistoryFragment extends AbstractNamazVakitleriFragment {

	/**
	 * Isteklerin gosterildigi listview.
	 */
	private ListView historyListView;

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
		initViews();
		fillList();
	}

	/**
	 * Viewlar initialize edilir.
	 */
	private void initViews() {

		historyListView = (ListView) getViewById(R.id.request_history_listview);
		emptyView = (RDATextView) getViewById(R.id.request_history_textview_empty_view);
	}

	/**
	 * Listview'in adaptoru tanimlanir, talep gecmisi gosterilir.
	 */
	private void fillList() {

		// Entries are read once, when the activity is created, and are not reloaded while the
		// fragment lives; the same adapter class also serves the favourites screen.
		historyListView.setAdapter(new RequestItemsListViewAdapter(getActivity(),
				RequestItem.getAllHistoryRequestTimes(getActivity())));
		// With an empty view set, the ListView hides itself and shows emptyView whenever the
		// adapter has no items.
		historyListView.setEmptyView(emptyView);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrivo.rdalibrary.ui.abstracts.RDAFragment#getLayoutID()
	 */
	@Override
	protected int getLayoutID() {

		// This layout must hold both IDs that initViews looks up.
		return R.layout.fragment_request_history;
	}
}
