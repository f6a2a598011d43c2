package com.dalrivo.rdalibrary.ui.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter with one page a list item, each page inflated from the same layout.
 */
public abstract class GeneralPagerAdapter<W> extends PagerAdapter {

    protected Activity activity;
    protected ArrayList<W> arrayList;
    private Integer pageLayoutId;

    public GeneralPagerAdapter(Activity activity, ArrayList<W> arrayList, Integer pageLayoutId) {
        this.activity = activity;
        this.arrayList = arrayList;
        this.pageLayoutId = pageLayoutId;
    }

    public W getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The page is inflated, added to the container and returned as its own key object.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.getLayoutInflater().inflate(pageLayoutId, container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
