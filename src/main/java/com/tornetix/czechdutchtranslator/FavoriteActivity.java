/*
 * Lists the favorites stored in AppDatabase and lets the user search, sort, count and clear them,
 * while running three ad formats around the screen. A change of search text, a sort choice,
 * closing the search or a confirmed clear-all each query the database again, build a new
 * ItemAdapter for the ListView and rewrite the counter from the new result. onCreate wires views,
 * database and listeners in an order the callbacks rely on. The native ad fills bannerContainer,
 * the interstitial retries failed loads with growing delays, and onBackPressed shows whichever
 * full-screen ad is ready before closing.
 */
package com.tornetix.czechdutchtranslator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import helper.AdUnitIds;
import helper.AppDatabase;
import helper.SortOption;
import helper.HistoryItem;
import helper.ItemAdapter;
import helper.SortSpinnerAdapter;

public class FavoriteActivity extends AppCompatActivity {

    private TextView counterText,titleText;
    /**
     * Rows currently behind the adapter; the search handlers refill this same list in place, while
     * sorting, closing the search and clearing replace it with a new list from the database.
     */
    private ArrayList<HistoryItem> items;
    private AppDatabase database;
    private CustomSearchView searchView;
    private ImageView searchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialized before loadStartAppAd creates its StartAppAd below, so that ad is built on
        // an initialized SDK.
        StartAppSDK.init(this, AdUnitIds.startAppId, false);
        setContentView(R.layout.activity_favorite);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws, ending onCreate, if the activity's theme supplies no action bar.
        Objects.requireNonNull(actionBar).hide();
        // Must be found before loadNativeAd, because the native ad callback adds its view into
        // this container.
        bannerContainer = findViewById(R.id.banner_container);
        loadNativeAd();
        loadInterstitialAd();
        loadStartAppAd();
        View backImageView = findViewById(R.id.img_back);
        ImageView deleteImageView = findViewById(R.id.img_delete);

        backImageView.setOnClickListener(backClickListener);

        database = new AppDatabase(this);

        //Search items
        items = database.getFavorites("", "created_date","DESC");
        // The first list uses the same query and newest-first order that reloadList and the clear
        // dialog return to.
        adapter = new ItemAdapter(items, getApplicationContext());
        // Get ListView object from xml
        ListView listView = findViewById(R.id.list_favorite);

        // Assign adapter to ListView
        listView.setAdapter(adapter);

        searchView = findViewById(R.id.sv_search_favorite);
        searchIcon = findViewById(R.id.img_favorite);
        titleText = findViewById(R.id.txt_favorite);
        // counterText is only assigned further down; that works because these callbacks run on
        // later user input, after onCreate has returned.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Search results are always ordered by created_date descending, whatever the sort
                // spinner shows; returning false leaves the SearchView to do its default submit
                // handling.
                items.clear();
                items.addAll(database.getFavorites(query, "created_date","DESC"));
                adapter = new ItemAdapter(items, getApplicationContext());
                listView.setAdapter(adapter);
                counterText.setText(adapter.getCount() + " " +  getResources().getString(R.string.counter));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                items.clear();
                items.addAll(database.getFavorites(newText, "created_date","DESC"));

                adapter = new ItemAdapter(items, getApplicationContext());
                listView.setAdapter(adapter);
                counterText.setText(adapter.getCount() + " " +  getResources().getString(R.string.counter));
                return false;
            }
        });
        searchView.setOnSearchClickListener(new SearchClickListener());
        // Closing the search restores the title and icon and reloads the unfiltered list;
        // reloadList returns false so the SearchView still clears and collapses itself.
        searchView.setOnCloseListener(() -> reloadList(listView));
        //Search items

        //Display counter
        counterText = findViewById(R.id.txt_favorite_counter);
        // The counter is the item count followed by the counter string, for example 12 items give
        // "12 " plus that string.
        counterText.setText(items.size() + " " +  getResources().getString(R.string.counter));
        //Display counter

        // Delete all items
        deleteImageView.setOnClickListener(view -> showClearDialog(listView, view));
        // Delete all items

        // Make sort by items to each ListView items
        Spinner sortSpinner = findViewById(R.id.spinner_sort_by);
        // Must run before the spinner adapter is built from sortOptions; the add order there fixes
        // which spinner position means which sort.
        initSortOptions(); // initialize sort options

        SortSpinnerAdapter sortSpinnerAdapter = new SortSpinnerAdapter(this, R.layout.sortby_spinner_item, sortOptions, getResources());
        sortSpinner.setAdapter(sortSpinnerAdapter);

        // A Spinner reports its initial selection once it is laid out, so position 0 (date
        // descending) runs this handler right after startup and queries the list once more.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position selects from sortOptions in the order initSortOptions added them.
                SortOption sortOption = sortOptions.get(position);
                // Keeps the current search text, so sorting applies to the filtered set; the
                // column and order strings go to getFavorites exactly as initSortOptions stored
                // them.
                items = database.getFavorites(searchView.getQuery().toString(), sortOption.getColumn(), sortOption.getOrder());
                adapter = new ItemAdapter(items, getApplicationContext());
                listView.setAdapter(adapter);
                counterText.setText(items.size() + " " +  getResources().getString(R.string.counter));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Make sort by items to each ListView items
    }

    //Ads
    private MaxNativeAdLoader nativeAdLoader;
    private MaxInterstitialAd interstitialAd;
    private StartAppAd startAppAd;
    private MaxAd nativeAd;
    /**
     * Static, so this one field is shared by every FavoriteActivity instance; each refresh
     * overwrites it with the adapter for the newest result.
     */
    private static ItemAdapter adapter;
    private LinearLayout bannerContainer;
    private void loadNativeAd() {
        nativeAdLoader = new MaxNativeAdLoader(AdUnitIds.nativeAdUnitId, this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Destroys the previously shown ad before keeping the new one, so at most one
                // loaded native ad is held for cleanup in onDestroy.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                bannerContainer.removeAllViews();
                // The container is emptied first, so a reload replaces the old ad view instead of
                // stacking a second one.
                bannerContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });

        nativeAdLoader.loadAd();
    }

    private void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        // The listener callbacks are empty; readiness is checked later, only through isReady in
        // onBackPressed.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(@Nullable Ad ad) {

            }
        });
    }

    /**
     * Consecutive interstitial load failures; a successful load resets it to 0, and each failure
     * lengthens the next retry delay.
     */
    private int failedLoadCount;
    /**
     * Posts the interstitial load retries; onDestroy drops those still pending.
     */
    private final Handler retryHandler = new Handler();

    private void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd( AdUnitIds.interstitialAdUnitId, this );
        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                failedLoadCount = 0;
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {}

            @Override
            public void onAdHidden(final MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {}

            @Override
            public void onAdLoadFailed(final String s, final MaxError maxError) {
                failedLoadCount++;
                // The delay doubles with each failure and stops growing at the sixth: 1 failure
                // waits 2 s, 3 wait 8 s, 6 or more wait 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, failedLoadCount ) ) );

                retryHandler.postDelayed(() -> interstitialAd.loadAd(), delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
                // A failed display reloads at once, without the backoff used for failed loads.
                interstitialAd.loadAd();
            }
        };
        interstitialAd.setListener( adListener );
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the ads and drops pending retries, so nothing keeps the closed screen.
        retryHandler.removeCallbacksAndMessages(null);
        // The held native ad is destroyed before its loader; nativeAd stays null if no ad ever
        // loaded.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
    //Ads

    View.OnClickListener backClickListener = new BackClickListener();
    /**
     * Filled by initSortOptions, which onCreate calls once; a second call would append four more
     * entries.
     */
    public ArrayList<SortOption> sortOptions = new ArrayList<>();
    class BackClickListener implements View.OnClickListener {
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Tries the interstitial first and the StartApp ad only if the interstitial is not ready, so
     * at most one ad is shown, and the activity finishes either way. Only
     * Resources.NotFoundException is caught; other exceptions from the ad calls propagate.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else if (startAppAd.isReady()) {
                startAppAd.showAd();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        finish();
        super.onBackPressed();
    }

    class SearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Hides the screen title and icon while the search field is expanded; reloadList shows
            // them again when the search closes.
            searchIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
    }

    private boolean reloadList(ListView listView) {
        searchIcon.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        items = database.getFavorites("", "created_date","DESC");
        adapter = new ItemAdapter(items, getApplicationContext());
        listView.setAdapter(adapter);
        counterText.setText(adapter.getCount() + " " +  getResources().getString(R.string.counter));
        return false;
    }

    /**
     * setCancelable(false) means the dialog closes only through its two buttons, not through back
     * presses or outside taps.
     */
    private void showClearDialog(ListView listView, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage(getResources().getString(R.string.clear_all_data)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        // Deletes every favorite, then queries again rather than clearing items
                        // directly, so the counter reports what the database holds afterwards.
                        database.clearFavorites();
                        items = database.getFavorites("", "created_date","DESC");
                        adapter = new ItemAdapter(items, getApplicationContext());
                        listView.setAdapter(adapter);
                        counterText.setText(items.size() + " " +  getResources().getString(R.string.counter));

                        dialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Builds four options whose add order fixes the spinner positions: 0 date descending, 1 date
     * ascending, 2 name ascending on input_text, 3 name descending.
     */
    public void initSortOptions() {
        SortOption dateDescending = new SortOption();
        dateDescending.setLabel(getResources().getString(R.string.date));
        dateDescending.setColumn("created_date");
        dateDescending.setOrder("DESC");
        dateDescending.setArrow("down");
        sortOptions.add(dateDescending);

        SortOption dateAscending = new SortOption();
        dateAscending.setLabel(getResources().getString(R.string.date));
        dateAscending.setColumn("created_date");
        dateAscending.setOrder("ASC");
        dateAscending.setArrow("up");
        sortOptions.add(dateAscending);

        SortOption nameAscending = new SortOption();
        nameAscending.setLabel(getResources().getString(R.string.name));
        nameAscending.setColumn("input_text");
        nameAscending.setOrder("ASC");
        nameAscending.setArrow("up");
        sortOptions.add(nameAscending);

        SortOption nameDescending = new SortOption();
        nameDescending.setLabel(getResources().getString(R.string.name));
        nameDescending.setColumn("input_text");
        nameDescending.setOrder("DESC");
        nameDescending.setArrow("down");
        sortOptions.add(nameDescending);
    }
}
