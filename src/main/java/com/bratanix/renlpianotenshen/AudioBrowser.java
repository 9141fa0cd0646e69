/*
 * Lets the user browse audio in the device media store (external and internal storage tabs, album,
 * artist and title buttons, and a spinner-driven text search), open the tracks behind a chosen
 * row, and hand the chosen file path back, either as the activity result or by starting
 * AndroidBandGame with a genre. The static currentMode records which kind of list is shown and
 * decides what a row click does. The cursor field holds the rows behind that list, and the click
 * handlers read the clicked position from it. Each query therefore replaces the cursor, the
 * adapter and currentMode together. A native ad slot rotates between ad formats and falls back to
 * a banner on repeated failures, and an interstitial is offered when Back is pressed.
 */
package com.bratanix.renlpianotenshen;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AudioBrowser extends ListActivity implements View.OnClickListener {

	/**
	 * Mode codes compared against currentMode in onListItemClick; each successful query sets the
	 * code of the list it installs.
	 */
	private static int modeInternalAlbums = 0;
	private static int modeInternalArtists = 1;
	private static int modeInternalTracks = 2;
	private static int modeExternalAlbums = 3;
	private static int modeExternalArtists = 4;
	private static int modeExternalTracks = 5;
	private static int modeAlbumTracks = 7;
	private static int modeTitleSearch = 8;
	private static int modeAlbumSearch = 9;
	private static int modeArtistSearch = 10;

	/**
	 * Static, so it is shared by every instance of this activity; the initial external titles
	 * query in onCreate overwrites this starting value when it succeeds.
	 */
	private static int currentMode = modeAlbumSearch;
	/**
	 * Filled in onCreate from string resources; index 0 is the prompt entry the spinner is reset
	 * to after each search.
	 */
	private static String[] searchOptions;

	FrameLayout adContainer;
	AdLoader adLoader;
	AdView bannerAd;
	/**
	 * Failure counter that drives the ad fallback in onAdFailedToLoad and the banner listener: 0
	 * to 3 alternate native formats, 4 switches to a banner, and 5 restarts the cycle.
	 */
	int adAttempts;
	private  InterstitialAd interstitialAd;

	/**
	 * Rows behind the visible list; row clicks call moveToPosition on it, so it must always match
	 * the installed adapter and currentMode.
	 */
	Cursor cursor;
	Button internalAlbumButton;
	Button externalAlbumButton;
	Button internalArtistButton;
	Button externalArtistButton;
	Button internalTitleButton;
	Button externalTitleButton;
	EditText searchField;
	Spinner searchSpinner;
	ListView listView;

	Resources resources;

	Uri internalTracksUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
	Uri internalAlbumsUri = MediaStore.Audio.Albums.INTERNAL_CONTENT_URI;
	Uri internalArtistsUri = MediaStore.Audio.Artists.INTERNAL_CONTENT_URI;

	Uri externalTracksUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	Uri externalAlbumsUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
	Uri externalArtistsUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;

	// Initialize column values

	String[] albumColumns = new String[] { MediaStore.Audio.Albums._ID,
			MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST };
	/**
	 * These projection arrays also serve as identity keys: MediaCursorAdapter chooses what to show
	 * by comparing the array reference, so pass these fields themselves, not copies.
	 */
	String[] artistColumns = new String[] { MediaStore.Audio.Artists._ID,
			MediaStore.Audio.Artists.ARTIST,
			MediaStore.Audio.Artists.NUMBER_OF_TRACKS };
	String[] trackColumns = new String[] { MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST };
	/**
	 * Projection for track lists; TrackCursorAdapter and returnSelectedTrack read DATA,
	 * DISPLAY_NAME and DURATION from cursors built with it.
	 */
	String[] fileColumns = new String[] { MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME,
			MediaStore.Audio.Media.DURATION };

	String albumSortColumn = MediaStore.Audio.Albums.ALBUM;
	String artistSortColumn = MediaStore.Audio.Artists.ARTIST;
	String titleSortColumn = MediaStore.Audio.Media.TITLE;

	String albumFilterColumn = MediaStore.Audio.Media.ALBUM;
	String artistFilterColumn = MediaStore.Audio.Media.ARTIST;
	String titleFilterColumn = MediaStore.Audio.Media.TITLE;

	String titleSearchColumn = MediaStore.Audio.Media.TITLE;
	String artistSearchColumn = MediaStore.Audio.Media.ARTIST;
	String albumSearchColumn = MediaStore.Audio.Media.ALBUM;

	/**
	 * Single-column arrays handed to showEmptyToastIfNone, which looks only at their length.
	 */
	String[] albumSearchColumns = { MediaStore.Audio.Media.ALBUM };
	String[] displayNameColumns = { MediaStore.Audio.Media.DISPLAY_NAME };
	String[] artistSearchColumns = { MediaStore.Audio.Media.ARTIST };
	String[] titleSearchColumns = { MediaStore.Audio.Media.TITLE };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tablayout);

		// Reset before the first native request so the fallback cycle starts at the first step.
		adAttempts = 0;
		// Set up AdLoader
		adContainer = (FrameLayout)findViewById(R.id.fl_adplaceholder);
		// Starts with the app-install format only; each failure picks the next format from
		// adAttempts.
		loadNativeAds(true, false);
		interstitialAd=new InterstitialAd(this);
		this.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest ar = new AdRequest.Builder().build();
		// Preloaded here so an interstitial may already be loaded when Back is pressed.
		this.interstitialAd.loadAd(ar);

		resources = getResources();

		// Order matters: position 0 is the prompt that matches none of the search branches below.
		searchOptions = new String[] {
				resources.getString(R.string.search_by),
				resources.getString(R.string.track_title),
				resources.getString(R.string.album_title),
				resources.getString(R.string.artist_name) };

		// Tab 1 setup

		final TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();

		TabHost.TabSpec spec = tabHost.newTabSpec("tag1");
		spec.setContent(R.id.externalLL);
		spec.setIndicator(resources.getString(R.string.external_storage),
				getResources().getDrawable(
						android.R.drawable.stat_notify_sdcard));
		tabHost.addTab(spec);

		// Tab 2 setup

		spec = tabHost.newTabSpec("tag2");
		spec.setContent(R.id.internalLL);
		spec.setIndicator(resources.getString(R.string.internal_storage),
				getResources().getDrawable(android.R.drawable.star_on));
		tabHost.addTab(spec);

		// External storage is the default tab, matching the external titles query at the end of
		// onCreate.
		tabHost.setCurrentTab(0);

		// Switching tabs reloads the full title list for that storage and sets the matching mode.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Display the contents of the tab selected
				if ("tag2".equals(tabHost.getCurrentTabTag())) {
					queryLibrary(false, internalTracksUri, trackColumns,
							titleSearchColumn, titleSearchColumns,
							modeInternalTracks);
				} else if ("tag1".equals(tabHost.getCurrentTabTag())) {
					queryLibrary(true, externalTracksUri, trackColumns,
							titleSearchColumn, titleSearchColumns,
							modeExternalTracks);
				}
			}
		});

		// Spinner setup

		searchSpinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_entry, searchOptions);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_entry);

		searchSpinner.setAdapter(spinnerAdapter);

		searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Matches the selected entry by its text against the resource strings, not by
				// position.
				if (searchSpinner.getSelectedItem().equals(resources
						.getString(R.string.track_title))) {
					searchLibrary(externalTracksUri, trackColumns,
							titleSearchColumn, titleSortColumn,
							titleSearchColumns, modeTitleSearch);
					// Returning to the prompt means picking the same option again is a new
					// selection, so the listener fires and the search runs again.
					searchSpinner.setSelection(0);
				} else if (searchSpinner.getSelectedItem().equals(resources
						.getString(R.string.album_title))) {
					searchLibrary(externalTracksUri, albumColumns,
							albumSearchColumn, albumSortColumn,
							albumSearchColumns, modeAlbumSearch);
					searchSpinner.setSelection(0);
				} else if (searchSpinner.getSelectedItem().equals(resources
						.getString(R.string.artist_name))) {
					searchLibrary(externalArtistsUri, artistColumns,
							artistSearchColumn, artistSortColumn,
							artistSearchColumns, modeArtistSearch);
					searchSpinner.setSelection(0);
				}

				// The keyboard is hidden only when there is search text; an empty field leaves it
				// open.
				String searchText = searchField.getText().toString();
				try {
					if (!searchText.equals("")) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								searchField.getWindowToken(), 0);
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Apply button click listeners to all UI buttons and search field

		searchField = (EditText) findViewById(R.id.editText1);

		listView = getListView();
		// Uses a 480x800 region from the top-left corner of the asset as the list background.
		listView.setBackgroundDrawable(new BitmapDrawable(getResources(), loadCroppedAsset("items1.png",
				0, 0, 480, 800)));

		internalAlbumButton = (Button) findViewById(R.id.internalAlbum);
		externalAlbumButton = (Button) findViewById(R.id.externalAlbum);
		internalArtistButton = (Button) findViewById(R.id.internalArtist);
		externalArtistButton = (Button) findViewById(R.id.externalArtists);
		internalTitleButton = (Button) findViewById(R.id.internalTitle);
		externalTitleButton = (Button) findViewById(R.id.externalTitle);

		internalAlbumButton.setOnClickListener(this);
		externalAlbumButton.setOnClickListener(this);
		internalArtistButton.setOnClickListener(this);
		externalArtistButton.setOnClickListener(this);
		internalTitleButton.setOnClickListener(this);
		externalTitleButton.setOnClickListener(this);

		// Default Mode and Tab is External | Titles

		queryLibrary(true, externalTracksUri, trackColumns, titleSearchColumn,
				titleSearchColumns, modeExternalTracks);
	}

	/**
	 * Shows the interstitial only when it has finished loading, then immediately requests the next
	 * one.
	 */
	private void showInterstitialAd() {
		if(this.interstitialAd != null && this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
			AdRequest ar=new AdRequest.Builder().build();
			this.interstitialAd.loadAd(ar);
		}
	}

	/**
	 * Browse modes open the tracks whose column matches the clicked row's value, search modes do
	 * the same through openTracksByColumn, and modeAlbumTracks means the list already holds files,
	 * so the click returns that track.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Check current mode to handle the clicked item appropriately

		if (currentMode == modeInternalAlbums) {
			openSelectedItemTracks(position, internalTracksUri, albumSearchColumn, albumSortColumn, albumFilterColumn);
		} else if (currentMode == modeInternalArtists) {
			openSelectedItemTracks(position, internalTracksUri, artistSearchColumn, artistSortColumn, artistFilterColumn);
		} else if (currentMode == modeInternalTracks) {
			openSelectedItemTracks(position, internalTracksUri, titleSearchColumn, titleSortColumn, titleFilterColumn);
		} else if (currentMode == modeExternalAlbums) {
			openSelectedItemTracks(position, externalTracksUri, albumSearchColumn, albumSortColumn, albumFilterColumn);
		} else if (currentMode == modeExternalArtists) {
			openSelectedItemTracks(position, externalTracksUri, artistSearchColumn, artistSortColumn, artistFilterColumn);
		} else if (currentMode == modeExternalTracks) {
			openSelectedItemTracks(position, externalTracksUri, titleSearchColumn, titleSortColumn, titleFilterColumn);
		} else if (currentMode == modeTitleSearch) {

			openTracksByColumn(position, externalTracksUri, titleSortColumn,
					titleFilterColumn, titleSearchColumn);
		} else if (currentMode == modeAlbumSearch) {

			openTracksByColumn(position, externalTracksUri, albumSortColumn,
					albumFilterColumn, albumSearchColumn);
		} else if (currentMode == modeArtistSearch) {

			openTracksByColumn(position, externalTracksUri, artistSortColumn,
					artistSortColumn, artistSearchColumn);
		} else if (currentMode == modeAlbumTracks) {

			// Both drill-down methods switch to modeAlbumTracks, so a second click on the
			// resulting list arrives here.
			returnSelectedTrack(position);
		}
	}

	/**
	 * Loads a whole table into the list. External storage must be mounted; internal queries skip
	 * that check. sortOrder is a column name used as ORDER BY. Returns the cursor field, which is
	 * still the previous cursor when the query is skipped.
	 */
	private Cursor queryLibrary(boolean externalStorage, Uri storageUri,
			String[] rowData, String sortOrder, String[] emptyToastData,
			int modeData) {

		String state = Environment.getExternalStorageState();

		if (externalStorage && !state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getBaseContext(),
					resources.getString(R.string.memory_card_unavailable), Toast.LENGTH_SHORT)
					.show();
		} else if (showEmptyToastIfNone(emptyToastData)) {

		} else {
			// Null selection and arguments return every row.
			cursor = managedQuery(storageUri, rowData, null, null,
					sortOrder);
			setListAdapter(new MediaCursorAdapter(this, cursor, rowData));

			// The mode changes only after the new adapter is set, so click dispatch always matches
			// the rows on screen.
			currentMode = modeData;
		}
		return cursor;
	}

	/**
	 * whereColumn is the WHERE column and sortOrder is the sort order. filterColumn is the
	 * column read from the clicked row.
	 */
	private void openSelectedItemTracks(int position, Uri storageUri,
			String sortOrder, String whereColumn, String filterColumn) {

		// Toasts and stops only if the array is empty; otherwise it continues to the drill-down.
		if (showEmptyToastIfNone(displayNameColumns)) {

		} else {
			// moveToPosition returns false for an out-of-range position, and then nothing changes.
			if (cursor.moveToPosition(position)) {
				int dataColumn = cursor.getColumnIndex(filterColumn);
				String selectedValue = cursor.getString(dataColumn);

				String[] selectionArgs = { selectedValue };

				// The value travels as a bound "?" argument, so quotes or other SQL characters in
				// names do not alter the query.
				cursor = managedQuery(storageUri, fileColumns,
						whereColumn + "=?", selectionArgs, sortOrder);
				setListAdapter(new TrackCursorAdapter(this, cursor));
				// From here the cursor holds fileColumns rows, which returnSelectedTrack expects.
				currentMode = modeAlbumTracks;
			}
		}
	}

	/**
	 * whereColumn is the WHERE column, filterColumn is the column read from the clicked row, and
	 * sortOrder is the sort order.
	 */
	private void openTracksByColumn(int position, Uri storageUri,
			String whereColumn, String filterColumn, String sortOrder) {
		// Same drill-down as openSelectedItemTracks, for rows produced by searchLibrary.
		if ((cursor.moveToPosition(position))) {

			int dataColumn = cursor.getColumnIndex(filterColumn);
			String selectedValue = cursor.getString(dataColumn);

			String[] selectionArgs = { selectedValue };

			cursor = managedQuery(storageUri, fileColumns,
					whereColumn + "=?", selectionArgs, sortOrder);
			setListAdapter(new TrackCursorAdapter(this, cursor));
			currentMode = modeAlbumTracks;
		}
	}

	private void returnSelectedTrack(int position) {
		if ((cursor.moveToPosition(position))) {
			// Reads columns by name, so the cursor must come from a fileColumns query, which
			// modeAlbumTracks guarantees.
			int dataColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
			String fileString = cursor.getString(dataColumn);
			String fileNameString = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
			String lengthString = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DURATION));
			Intent result;

			// An empty path leaves the activity open with nothing returned.
			if (!fileString.equals("")) {
				result = getIntent();
				// A "genre" extra in the launching intent means the game should start directly;
				// without it the path goes back to the caller as the result.
				if (result.hasExtra("genre")) {
					String genre = result.getStringExtra("genre");
					result = new Intent(this, AndroidBandGame.class);
					result.putExtra("genre", genre);
					result.putExtra("audioFilePath", fileString);
					startActivity(result);
					// Finishing removes this browser from the back stack once the game starts.
					this.finish();
				} else {
					// Name and duration are added only when present; the path is always included.
					if (fileNameString != null) {
						result.putExtra("trackName", fileNameString);
					}
					if (lengthString != null) {
						result.putExtra("trackDuration", lengthString);
					}
					result.putExtra("audioFilePath", fileString);

					setResult(RESULT_OK, result);
					finish();
				}
			}
		}
	}

	// Utility functions to show empty toast if no items to display are found

	private boolean showEmptyToastIfNone(String[] columns) {
		// Checks only the array length; the column names are not looked at.
		if (columns.length == 0) {
			Toast.makeText(getBaseContext(),
					resources.getString(R.string.no_track_exists),
					Toast.LENGTH_SHORT).show();
			return true;
		} else {
			return false;
		}
	}

	private void searchLibrary(Uri storageUri, String[] rowData,
			String queryColumn, String searchColumn, String[] emptyToastData, int modeData) {

		// Implement query from user-specified parameters

		String state = Environment.getExternalStorageState();
		// The text is wrapped for a LIKE match: "love" becomes "%love%", which matches any value
		// containing "love".
		String searchString = searchField.getText().toString();
		String[] searchFilter = { "%".concat(searchString.concat("%")) };

		// Every search requires mounted external storage, since all callers pass external URIs.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getBaseContext(),
					resources.getString(R.string.memory_card_unavailable),
					Toast.LENGTH_SHORT).show();
		} else if (showEmptyToastIfNone(emptyToastData)) {

		} else if (searchString.equals("")) {

		} else {

			// Filters on searchColumn with a bound LIKE pattern and no sort order.
			Cursor results = managedQuery(storageUri, rowData, searchColumn
					+ " like?", searchFilter, null);
			// No results leaves the previous cursor, adapter and mode in place, so existing clicks
			// still work.
			if (results.getCount() == 0) {
				Toast.makeText(getBaseContext(),
						resources.getString(R.string.no_result_for) + " "
								+ searchString, Toast.LENGTH_SHORT).show();
			} else {
				try {
					Toast.makeText(getBaseContext(),
							resources.getString(R.string.showing_results_for)
									+ " " + searchString, Toast.LENGTH_SHORT)
							.show();
					// The cursor, adapter and mode are replaced only when results exist.
					cursor = results;
					setListAdapter(new MediaCursorAdapter(this, cursor, rowData));

					// Set mode to appropriate search

					currentMode = modeData;
				} catch (Exception e) {
					Toast.makeText(getBaseContext(),
							resources.getString(R.string.cannot_find_track),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Each button loads the full album, artist or title list for one storage area; the source is
	 * matched by reference against the stored buttons.
	 */
	@Override
	public void onClick(View source) {
		// Handle Search button clicks by updating current ListView

		if (source == internalAlbumButton) {
			queryLibrary(false, internalAlbumsUri, albumColumns,
					albumSearchColumn, albumSearchColumns, modeInternalAlbums);
		} else if (source == externalAlbumButton) {
			queryLibrary(true, externalAlbumsUri, albumColumns,
					albumSearchColumn, albumSearchColumns, modeExternalAlbums);
		} else if (source == internalArtistButton) {
			queryLibrary(false, internalArtistsUri, artistColumns,
					artistSearchColumn, artistSearchColumns, modeInternalArtists);
		} else if (source == externalArtistButton) {
			queryLibrary(true, externalArtistsUri, artistColumns,
					artistSearchColumn, artistSearchColumns, modeExternalArtists);
		} else if (source == internalTitleButton) {
			queryLibrary(false, internalTracksUri, trackColumns,
					titleSearchColumn, titleSearchColumns, modeInternalTracks);
		} else if (source == externalTitleButton) {
			queryLibrary(true, externalTracksUri, trackColumns,
					titleSearchColumn, titleSearchColumns, modeExternalTracks);
		}
	}

	/**
	 * Decodes the whole asset, then copies the requested rectangle. Returns null if the asset
	 * cannot be opened. createBitmap throws if the rectangle does not fit inside the decoded
	 * image.
	 */
	private Bitmap loadCroppedAsset(String path, int x, int y, int cutwidth, int cutheight){
		AssetManager am = this.getAssets();
		Bitmap bm = null;
		try (InputStream in = am.open(path)) {
			Bitmap bmpFull = BitmapFactory.decodeStream(in);
			bm = Bitmap.createBitmap(bmpFull,x,y,cutwidth,cutheight,null,false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;

	}

	// Custom CursorAdapters for ListViews

	class MediaCursorAdapter extends CursorAdapter {

		/**
		 * Kept by reference so bindView can tell which projection built the cursor.
		 */
		String[] columns;
		private final LayoutInflater inflater;

		public MediaCursorAdapter(Context context, Cursor cursor,
								  String[] columns) {
			super(context, cursor);
			inflater = LayoutInflater.from(context);
			this.columns = columns;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Bind the data to the listview view

			TextView title = (TextView) view.findViewById(R.id.text1);
			// A columns array that is none of the three fields leaves both text views untouched.
			TextView subtitle = (TextView) view.findViewById(R.id.text2);

			// Track Query

			if (columns == trackColumns) {
				title.setText(cursor.getString(cursor
						.getColumnIndex(MediaStore.Audio.Media.TITLE)));
				subtitle.setText(cursor.getString(cursor
						.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
			}

			// Album Query

			else if (columns == albumColumns) {
				title.setText(cursor.getString(cursor
						.getColumnIndex(MediaStore.Audio.Albums.ALBUM)));
				subtitle.setText(cursor.getString(cursor
						.getColumnIndex(MediaStore.Audio.Artists.ARTIST)));
			}

			// Artist Query

			else if (columns == artistColumns) {
				title.setText(cursor.getString(cursor
						.getColumnIndex(MediaStore.Audio.Artists.ARTIST)));
				// The track count is read as a string and appended to a fixed English label.
				subtitle.setText("No of Tracks: "
						+ cursor.getString(cursor
						.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS)));
			}
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// Inflate a new view and return it
			return inflater.inflate(R.layout.listrow, parent, false);
		}
	}

	/**
	 * Shows file rows; its cursor must contain DISPLAY_NAME and DURATION, as fileColumns queries
	 * do.
	 */
	class TrackCursorAdapter extends CursorAdapter {

		private final LayoutInflater inflater;

		public TrackCursorAdapter(Context context, Cursor cursor) {
			super(context, cursor);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Bind the data to the listview view

			TextView title = (TextView) view.findViewById(R.id.text1);
			TextView subtitle = (TextView) view.findViewById(R.id.text2);

			title.setText(cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
			long duration = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Audio.Media.DURATION));

			// Calculate Hours : Minutes : Seconds from milliseconds
			int hours = (int) (duration / 3600000);
			// Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives 1 hour,
			// 125,000 ms left, so 2 minutes and 5 seconds, shown as "1hr :2 min :05 sec"; 65,000
			// ms shows "1 min :05 sec".
			int minutes = (int) (duration % 3600000) / 60000;
			int seconds = (int) (duration % 3600000 % 60000 / 1000);
			String durationText = hours > 0 ? hours + "hr :" : "";
			durationText += minutes + " min :";
			// Seconds are padded to two digits; minutes and hours are not.
			if (seconds < 10) {
				durationText += "0" + seconds;
			} else {
				durationText += seconds;
			}
			durationText += " sec";

			subtitle.setText(durationText);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// Inflate a new view and return it
			return inflater.inflate(R.layout.trackrow, parent, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * On Back, shows the interstitial if one is loaded, then finishes, and still passes the key to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showInterstitialAd();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * No active network counts as disconnected; otherwise a connection still being set up counts
	 * as connected.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		}
		return ni.isConnectedOrConnecting();
	}

	/**
	 * Registers each asset view with the ad view, fills it, and then calls setNativeAd last so the
	 * registered views are in place. Optional price, store and rating are set INVISIBLE when
	 * missing, which keeps their space in the layout.
	 */
	private  void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
									   NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

		if (nativeAppInstallAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView)adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView)adView.getStoreView()).setText(nativeAppInstallAd.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar)adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		adView.setNativeAd(nativeAppInstallAd);
	}

	private  void populateContentAd(NativeContentAd nativeContentAd,
									NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
		((TextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView)adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

		// Only the first image is shown; with no images the image view keeps whatever the layout
		// gives it.
		List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

		if (images.size() > 0) {
			((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		// A missing logo hides the logo view but keeps its space.
		NativeAd.Image logoImage = nativeContentAd.getLogo();

		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView)adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Builds a fresh AdLoader on every call and replaces the adLoader field, so the listener's
	 * reload and failure handling act on the latest loader. appInstall and content choose which
	 * native formats are requested.
	 */
	private void loadNativeAds(boolean appInstall, boolean content) {
		AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");

		if (appInstall) {
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
					NativeAppInstallAdView adView = (NativeAppInstallAdView)getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(ad, adView);
					// Clearing first keeps exactly one ad in the container.
					adContainer.removeAllViews();
					adContainer.addView(adView);
				}
			});
		}

		if (content) {
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd ad) {
					FrameLayout adContainer = (FrameLayout)findViewById(R.id.fl_adplaceholder);
					NativeContentAdView adView = (NativeContentAdView)getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(ad, adView);
					adContainer.removeAllViews();
					adContainer.addView(adView);
				}
			});
		}

		adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The container is shown only after a successful load; failures hide it again.
				adContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// After an ad is closed, the same loader requests a new ad.
				adLoader.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorcode) {
				adContainer.setVisibility(View.GONE);
				// While offline, the app-install request is retried without advancing adAttempts,
				// so failures caused by lost connectivity do not use up the fallback steps.
				if (!isNetworkConnected()) {
					loadNativeAds(true, false);
					return;
				}
				// Trace: failures with adAttempts at 0 and 2 request content ads, at 1 and 3
				// request app-install ads, each time adding one; at 4 the banner takes over
				// without adding to the count.
				if (adAttempts == 0 || adAttempts == 2 ) {
					loadNativeAds(false, true);
					adAttempts++;
				} else if (adAttempts == 1 || adAttempts == 3 ) {
					loadNativeAds(true, false);
					adAttempts++;
				} else if ((adAttempts == 4)) {
					loadBannerAd();
				}
			}
		}).build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Inflates a banner view and loads it; the banner reaches the screen only in onAdLoaded, where
	 * it replaces the native ad container's contents.
	 */
	private void loadBannerAd() {
		bannerAd = (AdView)getLayoutInflater().inflate(R.layout.ad_adview, null);
		AdRequest bannerAdRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(bannerAdRequest);
		bannerAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				bannerAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Banner failures continue the counter: at 4 the banner retries and the count
				// becomes 5; at 5 the counter resets and native app-install ads are tried again.
				if (adAttempts == 5) {
					adAttempts = 0;
					loadNativeAds(true, false);
				} else {
					bannerAd.loadAd(new AdRequest.Builder().build());
					adAttempts++;
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				FrameLayout adContainer = (FrameLayout)findViewById(R.id.fl_adplaceholder);
				// Clearing the container first also detaches the banner itself, so adding it again
				// after a later reload does not fail because it already has a parent.
				adContainer.removeAllViews();
				adContainer.addView(bannerAd);
				adContainer.setVisibility(View.VISIBLE);
			}
		});
	}
}
