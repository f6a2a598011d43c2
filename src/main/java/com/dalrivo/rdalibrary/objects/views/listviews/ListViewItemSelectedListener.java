/*
 * Callback taking a selected item of type W and its position.
 */
package com.dalrivo.rdalibrary.objects.views.listviews;

public interface ListViewItemSelectedListener<W>{

    void onItemSelected(W clickedItem, int position);

}
