/*
 * Keeps a local SQLite table of location records, each holding a date, latitude, longitude and an
 * isApiCalled integer flag. The helper opens or creates Location.db. insertLocation,
 * updateLocation, deleteLocation and deleteTable each fetch writableDatabase on their own, and
 * rows are addressed by the BaseColumns _ID primary key. Any change of version, up or down, drops
 * the table and recreates it empty.
 */
package com.ixmemex.android.base.feature.userlocationtracking

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns

class LocationUpdatesDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * SQLiteOpenHelper calls this only when the database file has no schema yet.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    /**
     * Stored rows do not survive a version change, because the table is dropped and then rebuilt.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        //delete all data and create table
        db.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    /**
     * A downgrade is handled exactly like an upgrade, so it also loses every row.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Column names for the single table; LocationEntry extends BaseColumns, so _ID is its row key.
     */
    object LocationDb {
        // Object that defines the table contents
        object LocationEntry : BaseColumns {
            const val TABLE_NAME = "entry"
            const val COLUMN_NAME_DATE = "date"
            const val COLUMN_NAME_LATITUDE = "latitude"
            const val COLUMN_NAME_LONGITUDE = "longitude"
            const val COLUMN_NAME_IS_API_CALLED = "isApiCalled"
        }
    }

    /**
     * Adds one row with all four columns filled. The row id returned by insert is discarded, so
     * callers cannot learn it from here.
     */
    fun insertLocation(dateTime: String, latitude: String, longitude: String, isApiCalled: Int) {
        // Gets the data repository in write mode
        val db = writableDatabase

        val values = ContentValues().apply {
            put(LocationDb.LocationEntry.COLUMN_NAME_DATE, dateTime)
            put(LocationDb.LocationEntry.COLUMN_NAME_LATITUDE, latitude)
            put(LocationDb.LocationEntry.COLUMN_NAME_LONGITUDE, longitude)
            put(LocationDb.LocationEntry.COLUMN_NAME_IS_API_CALLED, isApiCalled)
        }

        // Insert the new row, returning the primary key value of the new row
        db?.insert(LocationDb.LocationEntry.TABLE_NAME, null, values)

    }

    /**
     * Overwrites all four columns of the row whose _ID equals id; if no row matches, nothing
     * changes.
     */
    fun updateLocation(id: Int, dateTime: String, latitude: String, longitude: String, isApiCalled: Int) {
        // Gets the data repository in write mode
        val db = writableDatabase

        // New values for the row
        val values = ContentValues().apply {
            put(LocationDb.LocationEntry.COLUMN_NAME_DATE, dateTime)
            put(LocationDb.LocationEntry.COLUMN_NAME_LATITUDE, latitude)
            put(LocationDb.LocationEntry.COLUMN_NAME_LONGITUDE, longitude)
            put(LocationDb.LocationEntry.COLUMN_NAME_IS_API_CALLED, isApiCalled)
        }

        // Which row to update, based on the id
        val selection = "${BaseColumns._ID}=" + id

        db.update(LocationDb.LocationEntry.TABLE_NAME,
            values,
            selection,
            null
        )
    }

    /**
     * Deletes the row whose _ID matches id, which is passed as a bound argument; any exception
     * from the delete is caught and dropped, so a failure goes unreported.
     */
    fun deleteLocation(id: String) {
        val db = writableDatabase
        // Define 'where' part of query.
        val selection = "${BaseColumns._ID}=?"
        // Specify arguments in placeholder order.
        try {
            db.delete(LocationDb.LocationEntry.TABLE_NAME, selection, arrayOf(id))
        } catch (ex: Exception) {

        }
    }

    /**
     * Empties the table with DELETE FROM but keeps its schema, unlike the DROP used on a version
     * change.
     */
    fun deleteTable() {
        val db = this.writableDatabase
        db.execSQL(SQL_DELETE_TABLE)
        // Closes the helper's connection; a later writableDatabase call reopens it.
        db.close()
    }
    companion object {
        // If you change the database schema, you must increment the database version.
        const val DATABASE_VERSION = 1
        /**
         * Raising DATABASE_VERSION above triggers onUpgrade, which wipes the stored locations.
         */
        const val DATABASE_NAME = "Location.db"

        /**
         * Date, latitude and longitude are all stored as TEXT. SQLite assigns the INTEGER PRIMARY
         * KEY _ID itself when insertLocation leaves it out.
         */
        private const val SQL_CREATE_ENTRIES =
            "CREATE TABLE ${LocationDb.LocationEntry.TABLE_NAME} (" +
                    "${BaseColumns._ID} INTEGER PRIMARY KEY," +
                    "${LocationDb.LocationEntry.COLUMN_NAME_DATE} TEXT," +
                    "${LocationDb.LocationEntry.COLUMN_NAME_LATITUDE} TEXT," +
                    "${LocationDb.LocationEntry.COLUMN_NAME_LONGITUDE} TEXT," +
                    "${LocationDb.LocationEntry.COLUMN_NAME_IS_API_CALLED} INTEGER)"
        private const val SQL_DELETE_TABLE = "DELETE FROM ${LocationDb.LocationEntry.TABLE_NAME}"

        private const val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS ${LocationDb.LocationEntry.TABLE_NAME}"
    }
}
