/*
 * Keeps a string-keyed table of objects in memory and stores it in SQLite as one serialized blob
 * in a single row. init builds the singleton, creates the database file if it is missing, opens it
 * and loads the stored table. getValue reads only the in-memory copy. addValue, remove and clear
 * change that copy and then rewrite the whole blob. Every read or write of the row ends by closing
 * the database, so the next one reopens it. A static lock serializes table creation, upgrade,
 * loading and saving.
 */
package com.garlevel.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;

class SQLGlobalStorage extends SQLiteOpenHelper{

	/**
	 * Static, so one lock covers every instance; onCreate, onUpgrade, updateInternalTable and
	 * getInternalTable all hold it.
	 */
	private static Object sync = new Object();
	/**
	 * Static but set by each constructor from the package name; checkDataBase and openDataBase
	 * build their paths from it, so it must be set before either runs.
	 */
	private static String DATA_BASE_PATH ;
	private SQLiteDatabase myDataBase=null;

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATA_BASE_NAME = "gamedata";

	/**
	 * Every write uses this one primary-key value, so the stored table lives in a single row.
	 */
	private static final String KEY_COLUMN_VALUE = "keys";


	private static final String COLUMN_KEY = "colkey";
	private static final String COLUMN_VALUES = "colvalues";

	private static SQLGlobalStorage instance;
	/**
	 * Null until init reaches its final step, so getValue, addValue, remove and clear throw if
	 * called before then.
	 */
	private Hashtable<String, Object> sqlHashTable;

	private Context context;

	private SQLGlobalStorage(Context context) {
		super(context, DATA_BASE_NAME, null, DATABASE_VERSION);
		DATA_BASE_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		this.context =context;
	}

	/**
	 * Creates the file only when it is missing: getReadableDatabase makes the helper call
	 * onCreate, which builds the table.
	 */
	public void createDataBase() throws Exception {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			System.out.println();
		} else {
			// opening once lets the helper create the database file
			this.getReadableDatabase();
		}
	}

	private boolean checkDataBase() {
		String myPath = DATA_BASE_PATH + DATA_BASE_NAME;
		File dbfile = new File(myPath);
		boolean dbExist = dbfile.exists();
		return dbExist;
	}

	/**
	 * Opens read-write, skips locale setup because of NO_LOCALIZED_COLLATORS, and throws if the
	 * file does not exist, which createDataBase prevents.
	 */
	public void openDataBase() throws Exception {

		String myPath = DATA_BASE_PATH + DATA_BASE_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	/**
	 * Closes both the handle from openDataBase and any handle the helper opened itself.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	private void copyDataBase() throws IOException {
		InputStream myInput = context.getAssets().open(DATA_BASE_NAME);

		String outFileName = DATA_BASE_PATH + DATA_BASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public Object getValue(String key) {
		return sqlHashTable.containsKey(key) ? sqlHashTable.get(key) : null;

	}

	/**
	 * Hashtable.put replaces any value already under the key; the whole table is then rewritten to
	 * disk, so each call costs time in proportion to the table's size.
	 */
	public void addValue(String key, Object data) {
		if (sqlHashTable.contains(key)) {
			sqlHashTable.remove(key);
		}
		sqlHashTable.put(key, data);
		updateInternalTable();
	}

	public void remove(String key) {
		if (sqlHashTable.containsKey(key)) {
			sqlHashTable.remove(key);
			updateInternalTable();
		}
	}
	public void clear() {
		sqlHashTable.clear();
		updateInternalTable();
	}

	/**
	 * The context must be an Activity, or the cast fails. Any exception is only printed. If the
	 * failure comes after the constructor, instance is set but sqlHashTable stays null. An empty
	 * or unreadable stored table starts as an empty one.
	 */
	public static void init(Context context) {
		try {
 			Context context2 = ((Activity)context).getApplicationContext();
			instance = new SQLGlobalStorage(context2);
			instance.createDataBase();
			instance.openDataBase();

			Hashtable<String, Object> hashtable = instance.getInternalTable();
			if(hashtable!=null){
				instance.sqlHashTable = hashtable;
			}else{
				instance.sqlHashTable = new Hashtable<String, Object>(); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SQLGlobalStorage getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		synchronized (sync) {
			try {
				// The table takes the database's name, with a text key column and a blob value
				// column.
				String query = "CREATE TABLE " + DATA_BASE_NAME + " ("
						+ COLUMN_KEY + " TEXT PRIMARY KEY , " + COLUMN_VALUES
						+ " BLOB"+")";
				db.execSQL(query);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and every stored pair, then rebuilds it empty.
		synchronized (sync) {
			String query = "DROP TABLE IF EXISTS " + DATA_BASE_NAME;
			db.execSQL(query);
			onCreate(db);
		}
	}

	private void updateInternalTable(){
		synchronized (sync) {
			try{
				if(myDataBase==null|| !myDataBase.isOpen()){
					openDataBase();
				}
				String selectQuery = "SELECT  * FROM " + DATA_BASE_NAME;
				Cursor cursor = myDataBase.rawQuery(selectQuery, null);
				// The row is inserted only when the table is empty and updated otherwise.
				boolean hasRow = cursor.moveToFirst();
				cursor.close();
				if (!hasRow) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					// The table is written whole, so every value must be Serializable; if one is
					// not, seralizeSQL throws, the exception is printed and nothing is stored.
					values.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.insert(DATA_BASE_NAME, COLUMN_KEY, values);
				}else{
					ContentValues values = new ContentValues();
					values.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					values.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.update(DATA_BASE_NAME, values, COLUMN_KEY + "=?",
							new String[] { KEY_COLUMN_VALUE });
 				}
				// Closing after each write means the next read or write reopens the database
				// through the check above.
				close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the object held in column 1 (colvalues) of the first row. It returns null when the
	 * table is empty or any step fails. The cursor and the database are closed in every case.
	 */
	private Hashtable<String, Object> getInternalTable(){
		synchronized (sync) {
			Hashtable<String, Object> hashtable = null;
			Cursor cursor = null;
			try{
				if(myDataBase==null|| !myDataBase.isOpen()){
					openDataBase();
				}
				String selectQuery = "SELECT  * FROM " + DATA_BASE_NAME;
				cursor = myDataBase.rawQuery(selectQuery, null);
				if (cursor.moveToFirst()) {
					byte[] serializedHashtable = cursor.getBlob(1);
					Object object = deseralizeSQL(serializedHashtable);
					hashtable = (Hashtable<String, Object>) object;
 				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}finally {
				if (cursor != null) {
					cursor.close();
				}
				try{close();} catch(Exception e){};
			}
			return hashtable;
		}
	}
	
	/**
	 * Standard Java object deserialization; it throws if the bytes are not a serialized object or
	 * a class cannot be found.
	 */
	private Object deseralizeSQL(byte[] a) throws Exception {
		ByteArrayInputStream obj_inp = new ByteArrayInputStream(a);
		ObjectInputStream obj_is = new ObjectInputStream(obj_inp);
		Object obj = obj_is.readObject();
		obj_inp.close();
		obj_is.close();
		return obj;
	}

	private byte[] seralizeSQL(Object obj) throws Exception {
		ByteArrayOutputStream obj_out = new ByteArrayOutputStream();
		ObjectOutputStream obj_os = new ObjectOutputStream(obj_out);
		obj_os.writeObject(obj);
		obj_os.flush();
		byte[] obj_b = obj_out.toByteArray();
		obj_os.close();
		obj_out.close();
		return obj_b;
	}

}
