package com.dalrivo.rdalibrary.ui.abstracts;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Base fragment: inflates its layout, reads the data it was opened with and opens itself in the
 * activity's fragment container.
 */
public abstract class RDAFragment extends Fragment {

    /**
     * Screen name of the fragment, used by trackers and as the back stack entry name.
     */
    protected String className = getClass().getSimpleName();

    private View rootView;

    /**
     * @return layout id of this fragment's screen.
     */
    protected abstract int getLayoutID();

    /**
     * @return id of the container that this fragment is placed in.
     */
    public abstract int fragmentLayoutID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutID(), container, false);
        return rootView;
    }

    protected View getViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * @return the value stored under key when the fragment was opened, or null.
     */
    protected Object getFragmentData(String key) {
        return getArguments() == null ? null : getArguments().getSerializable(key);
    }

    public void open(Activity activity) {
        open(activity, new Bundle());
    }

    public void open(Activity activity, String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        open(activity, bundle);
    }

    /**
     * Replaces the container's fragment with this one and keeps the step on the back stack.
     */
    public void open(Activity activity, Bundle bundle) {
        setArguments(bundle);
        activity.getFragmentManager().beginTransaction()
                .replace(fragmentLayoutID(), this)
                .addToBackStack(className)
                .commit();
    }
}
