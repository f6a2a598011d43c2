/*
 * Pairs a menu label with the click action that opens its screen. getLeftMenuArrayList builds six
 * items in a fixed order through createItem. createItem resolves the label from a string resource
 * and makes a listener that, on each click, creates a new fragment of the given class, opens it
 * and closes the menu. The activity passed in must be a MainActivity, or the click fails with a
 * ClassCastException.
 */
package com.raldato.ezanvakitleri.ui.models;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.raldato.ezanvakitleri.R;
import com.raldato.ezanvakitleri.ui.activities.MainActivity;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.AboutFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.ContactFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.FavouriteRequestsFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.OtherApplicationsFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.RemoveAdsFragment;
import com.raldato.ezanvakitleri.ui.fragments.left_menu.RequestHistoryFragment;
import com.dalrivo.rdalibrary.ui.abstracts.RDAFragment;

import java.util.ArrayList;

/**
 * An item of the left menu: its name and what a click on it does.
 */
public class LeftMenuItem {

    private String name;
    private View.OnClickListener onClickListener;

    public LeftMenuItem(String name, View.OnClickListener onClickListener) {
        this.name = name;
        this.onClickListener = onClickListener;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * @return an item for each left menu screen that needs no data.
     */
    public static ArrayList<LeftMenuItem> getLeftMenuArrayList(final Activity activity) {
        ArrayList<LeftMenuItem> items = new ArrayList<LeftMenuItem>();
        // List position is the row position in the menu: 0 is history and 5 is about. The tests
        // tap these positions, so inserting an item shifts every later row.
        items.add(createItem(activity, R.string.left_menu_request_history, RequestHistoryFragment.class));
        items.add(createItem(activity, R.string.left_menu_favourites, FavouriteRequestsFragment.class));
        items.add(createItem(activity, R.string.left_menu_other_applications, OtherApplicationsFragment.class));
        items.add(createItem(activity, R.string.left_menu_remove_ads, RemoveAdsFragment.class));
        items.add(createItem(activity, R.string.left_menu_contact, ContactFragment.class));
        items.add(createItem(activity, R.string.left_menu_about, AboutFragment.class));
        return items;
    }

    /**
     * A click opens a new fragment of the given class and closes the menu.
     */
    private static LeftMenuItem createItem(final Activity activity, final int nameId,
                                           final Class<? extends RDAFragment> fragmentClass) {
        // The label is read from resources once, when the item is built, not on each click.
        return new LeftMenuItem(activity.getString(nameId), new View.OnClickListener() {
            // Fragment.instantiate needs a public no-argument constructor on the class. Because
            // each click builds a fresh fragment, no state carries over between openings. open
            // then replaces the container's content and adds a back stack entry.
            @Override
            public void onClick(final View v) {
                ((RDAFragment) Fragment.instantiate(activity, fragmentClass.getName())).open(activity);
                ((MainActivity) activity).closeLeftMenu();
            }
        });
    }
}
