/*
 * Answers count, item and id straight from the held list, and gives subclasses the activity and
 * one inflater taken at construction; subclasses supply getView.
 */
package com.dalrivo.rdalibrary.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base adapter over a list of items, shared by the list and spinner adapters.
 */
public abstract class GeneralBaseAdapter<W> extends BaseAdapter {

    protected Activity activity;
    protected List<W> list;
    protected LayoutInflater layoutInflater;

    public GeneralBaseAdapter(Activity activity, List<W> list) {
        this.activity = activity;
        // The list is kept by reference, so later changes to it show once notifyDataSetChanged is
        // called.
        this.list = list;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public W getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }
}
