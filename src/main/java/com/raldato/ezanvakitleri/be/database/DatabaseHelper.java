/*
 * Stores request items in SQLite, in two tables built from one schema: history and favourites. The
 * public save, list and delete methods only pick the table. They pass it to two private workers:
 * saveRequestItem flattens an item's country, city, optional district and timestamp into a row,
 * and getAllRequestItems rebuilds an item from every row. The tables are made in onCreate, the
 * first time getWritableDatabase or getReadableDatabase opens the file.
 */
package com.raldato.ezanvakitleri.be.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raldato.ezanvakitleri.be.models.City;
import com.raldato.ezanvakitleri.be.models.Country;
import com.raldato.ezanvakitleri.be.models.District;
import com.raldato.ezanvakitleri.be.models.RequestItem;

import java.util.ArrayList;

/**
 * Keeps the request history and the favourite requests, two tables of the same columns.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ezanvakitleri.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_HISTORY = "history";
    private static final String TABLE_FAVOURITES = "favourites";

    private static final String ID = "id";
    private static final String COUNTRY_ID = "country_id";
    private static final String COUNTRY_NAME = "country_name";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    private static final String DISTRICT_ID = "district_id";
    private static final String DISTRICT_NAME = "district_name";
    private static final String TIME_STAMP = "time_stamp";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are made on first open, so a first read of favourites finds an empty table
        // rather than a missing one.
        createTable(db, TABLE_HISTORY);
        createTable(db, TABLE_FAVOURITES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createTable(SQLiteDatabase db, String table) {
        // The country id is INTEGER while the city and district ids are TEXT, matching the int and
        // String fields the models hold. Each table counts its own AUTOINCREMENT ids, so a history
        // row and a favourite row can share the same id.
        db.execSQL("CREATE TABLE " + table + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COUNTRY_ID + " INTEGER, " + COUNTRY_NAME + " TEXT, " + CITY_ID + " TEXT, " + CITY_NAME + " TEXT, "
                + DISTRICT_ID + " TEXT, " + DISTRICT_NAME + " TEXT, " + TIME_STAMP + " INTEGER)");
    }

    public ArrayList<RequestItem> getAllHistoryRequestTimes() {
        return getAllRequestItems(TABLE_HISTORY);
    }

    public ArrayList<RequestItem> getAllFavouriteRequestTimes() {
        return getAllRequestItems(TABLE_FAVOURITES);
    }

    /**
     * @return id of the new row, or -1 when it could not be saved.
     */
    public long saveRequestItemToHistory(RequestItem requestItem) {
        return saveRequestItem(TABLE_HISTORY, requestItem);
    }

    public long saveRequestItemToFavourites(RequestItem requestItem) {
        return saveRequestItem(TABLE_FAVOURITES, requestItem);
    }

    /**
     * @return true when the favourite row with the item's id was deleted.
     */
    public boolean deleteFavouriteRequestTime(RequestItem requestItem) {
        // The delete matches on the item's id, which getAllRequestItems fills from the row. The
        // item should be one read from favourites, because the same number in history may name
        // another request. delete returns the count of removed rows, so 0 gives false.
        return getWritableDatabase().delete(TABLE_FAVOURITES, ID + " = ?",
                new String[]{String.valueOf(requestItem.getId())}) > 0;
    }

    private long saveRequestItem(String table, RequestItem requestItem) {
        ContentValues values = new ContentValues();
        values.put(COUNTRY_ID, requestItem.getCountry().getId());
        values.put(COUNTRY_NAME, requestItem.getCountry().getName());
        values.put(CITY_ID, requestItem.getCity().getSehirId());
        values.put(CITY_NAME, requestItem.getCity().getSehirAdi());
        // A request with no district leaves both district columns NULL; getAllRequestItems relies
        // on that NULL to skip building a District.
        if (requestItem.getDistrict() != null) {
            values.put(DISTRICT_ID, requestItem.getDistrict().getIlceId());
            values.put(DISTRICT_NAME, requestItem.getDistrict().getIlceAdi());
        }
        values.put(TIME_STAMP, requestItem.getTimeStamp());
        // insert reports a failed write as -1 instead of throwing.
        return getWritableDatabase().insert(table, null, values);
    }

    private ArrayList<RequestItem> getAllRequestItems(String table) {
        ArrayList<RequestItem> requestItems = new ArrayList<RequestItem>();
        // There is no selection and no ORDER BY, so every row comes back in whatever order SQLite
        // yields; any sorting is left to callers.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            RequestItem requestItem = new RequestItem();
            // getColumnIndexOrThrow fails fast if a column is missing, instead of reading a wrong
            // index.
            requestItem.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            requestItem.setCountry(new Country(cursor.getInt(cursor.getColumnIndexOrThrow(COUNTRY_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(COUNTRY_NAME))));
            // City takes the name first and the id second, the reverse of the column order in the
            // table.
            requestItem.setCity(new City(cursor.getString(cursor.getColumnIndexOrThrow(CITY_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(CITY_ID))));
            String districtId = cursor.getString(cursor.getColumnIndexOrThrow(DISTRICT_ID));
            // Example: a saved Almanya - BERLIN request has no district, so district_id reads back
            // NULL and the item's district stays unset.
            if (districtId != null) {
                requestItem.setDistrict(new District(cursor.getString(cursor.getColumnIndexOrThrow(DISTRICT_NAME)), districtId));
            }
            requestItem.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow(TIME_STAMP)));
            requestItems.add(requestItem);
        }
        // The cursor is closed only after every row is copied out. An exception inside the loop
        // would skip this line.
        cursor.close();
        return requestItems;
    }
}
