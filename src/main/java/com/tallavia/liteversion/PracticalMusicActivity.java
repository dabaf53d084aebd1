/*
 * Main screen of the app. Startup fetches the Parse config, which sets the ad limits and runs a
 * first search. Each search fetches an HTML page, and Jsoup turns it into Song items shown in a
 * RecyclerView. Tapping a song opens a dialog that either downloads the song through
 * DownloadManager or streams it in the single shared MediaPlayer. Searches, downloads and listens
 * each bump a stored counter in CounterPrefs, and an interstitial is shown when a counter reaches
 * its limit. The activity also serves as the MediaPlayer listener and as the click listener for
 * the player controls.
 */
package com.tallavia.liteversion;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.tallavia.liteversion.ads.AdMobInterstitialManager;
import com.tallavia.liteversion.ads.FacebookInterstitialManager;
import com.tallavia.liteversion.adapter.ItemClickListener;
import com.tallavia.liteversion.adapter.SongAdapter;
import com.tallavia.liteversion.component.MaterialSearchView;
import com.tallavia.liteversion.component.SearchQueryListener;
import com.tallavia.liteversion.component.SearchViewListener;
import com.tallavia.liteversion.dialogs.DialogCallback;
import com.tallavia.liteversion.dialogs.MessageDialog;
import com.tallavia.liteversion.model.Song;
import com.tallavia.liteversion.prefs.CounterPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

import cz.msebera.android.httpclient.Header;

import io.fabric.sdk.android.Fabric;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;

public class PracticalMusicActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {

    private RecyclerView.LayoutManager layoutManager;
    private SongAdapter songAdapter;
    private RecyclerView recyclerView;
    /**
     * Result list shared by search, the adapter and the item dialog, which looks songs up by
     * adapter position; search clears and refills it in place.
     */
    ArrayList<Song> songs;
    /**
     * One player reused for every track; play, the close button, onError and onDestroy all reset
     * it.
     */
    private MediaPlayer mediaPlayer;
    private ImageView playButton, pauseButton, fastForwardButton, rewindButton, closeButton;
    private TextView musicNameView, musicTimeView;
    private RelativeLayout mediaPlayerLayout;
    /**
     * Set to true by onError and cleared at the start of each play call.
     */
    private Boolean hasError = false;
    private AsyncHttpClient httpClient;
    private MaterialSearchView searchView;

    private String baseUrl = "http://google.com/";
    private DownloadManager downloadManager;
    /**
     * ID returned by DownloadManager for the most recently queued download.
     */
    private long downloadId;
    /**
     * Set by play; musicName and musicTime are copied into the player panel only once the track is
     * prepared.
     */
    private String dataSourceUrl;
    private String musicName;
    private String musicTime;
    private FacebookInterstitialManager fbAdHelper;
    private AdMobInterstitialManager interstitialAdHelper;
    /**
     * Limit for the download and listen counters, and searchCount is the limit for searches. Both
     * come from the Parse config, default 2, and stay 0 until the config callback runs.
     */
    int clickCount;
    int searchCount;
    /**
     * When true the Facebook interstitial is tried first, otherwise AdMob is tried first.
     */
    boolean firstFb;
    /**
     * Query for the first search, which runs as soon as the config arrives; it defaults to
     * "remix".
     */
    String textType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up Crashlytics
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_practical_music);

        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The config is fetched in the background, so the limits and the first search arrive later
        // through the callback.
        loadConfig();

        songs = new ArrayList<>();
        mediaPlayer = new MediaPlayer();
        bindViews();

        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);

        searchView.setCursorDrawable(R.drawable.custom_cursor);

        searchView.setOnQueryTextListener(new SearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Counter trace with searchCount 2: a stored 0 becomes 1, then 1 becomes 2, and at
                // 2 the counter resets to 0 and an ad is shown, so every third search shows one.
                // Before the config arrives searchCount is 0, so every submit goes to the ad
                // branch.
                showLoading();
                int currentCount = CounterPrefs.getCount(PracticalMusicActivity.this, "search");
                if (currentCount < searchCount) {
                    currentCount++;
                    //If value is less than the search limit update count
                    CounterPrefs.setCount(PracticalMusicActivity.this, "search", currentCount); //Increment stored count
                } else {
                    //Reset to zero and show Ad
                    CounterPrefs.setCount(PracticalMusicActivity.this, "search", 0);
                    showAd();
                }
                // The search runs whether or not an ad was shown.
                search(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
        // On Android 6 and later this may open the system permission prompt right away; the answer
        // comes back in onRequestPermissionsResult.
        checkStoragePermission();
        fbAdHelper = new FacebookInterstitialManager(PracticalMusicActivity.this);
        interstitialAdHelper = new AdMobInterstitialManager(PracticalMusicActivity.this);
    }

    /**
     * When the fetch fails, the last cached config is used instead. Each getter falls back to its
     * default when a key is missing. The callback then starts the first search with textType.
     */
    private void loadConfig() {
        // Setting Config Callback
        ParseConfig.getInBackground(new ConfigCallback() {
            @Override
            public void done(ParseConfig config, ParseException error) {
                if (error == null) {
                    Log.d("TAG", "Yay! Config was fetched from the server.");
                } else {
                    Log.e("TAG", "Failed to fetch. Using Cached Config.");
                    config = ParseConfig.getCurrentConfig();
                }
                // Getting the config values
                clickCount = config.getInt("clickCount", 2);
                searchCount = config.getInt("searchCount", 2);
                firstFb = config.getBoolean("firstFB", true);
                textType = config.getString("textType", "remix");
                search(textType);
                Log.d("TAG", String.format("Welcome Messsage From Config = %s", clickCount));
                Log.d("TAG", String.format("Welcome Messsage From Config = %s", searchCount));
                Log.d("TAG", String.format("Welcome Messsage From Config = %s", firstFb));
                Log.d("TAG", String.format("Welcome Messsage From Config = %s", textType));
            }
        });
    }

    /**
     * Tries the preferred network first and falls back to the other one only when the preferred
     * network has no ad loaded; if neither has an ad ready, nothing is shown.
     */
    final void showAd() {

        if (firstFb) {
            if (!fbAdHelper.showIfLoaded()) {
                interstitialAdHelper.showIfLoaded();
            }
        } else {
            if (!interstitialAdHelper.showIfLoaded()) {
                fbAdHelper.showIfLoaded();
            }
        }

    }

    /**
     * Returns true below Android 6 or when write access is already granted. Otherwise it sends a
     * request with code 1 and returns false, and the outcome arrives later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }

        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. An empty result, which can happen when the request is
        // interrupted, is treated like a denial and shows the dialog, whose buttons either ask
        // again or close the activity.
        if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Log.v("LOG","Permission: "+permissions[0]+ "was "+grantResults[0]);
        }else{

            MessageDialog dialog = new MessageDialog(PracticalMusicActivity.this);
            dialog.setCancelable(true);
            dialog.setTitle(getString(R.string.dialogBase_tvTitle));
            dialog.setPositiveText(getText(R.string.tamam).toString());
            dialog.setNegativeText(getText(R.string.cikis).toString());
            dialog.setMessage(getText(R.string.galeri_izin).toString());
            dialog.setCallback(new PermissionDialogListener(this));
            dialog.show();

        }
    }

    /**
     * The player panel stays hidden until a track is prepared; all five controls are routed to
     * onClick.
     */
    private void bindViews() {
        mediaPlayerLayout = findViewById(R.id.media_player_layout);
        mediaPlayerLayout.setVisibility(View.GONE);
        musicNameView = findViewById(R.id.music_name);
        musicTimeView = findViewById(R.id.music_time);
        playButton = findViewById(R.id.play_button);
        pauseButton = findViewById(R.id.pause_button);
        fastForwardButton = findViewById(R.id.fast_forward_button);
        rewindButton = findViewById(R.id.rewind_button);
        closeButton = findViewById(R.id.close_button);

        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        fastForwardButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void search(String query) {
        // The host comes from a string resource, and the query is appended to the path as given.
        String url = "http://" + getResources().getText(R.string.zaa) + ".biz/";
        String searchUrl = url + "s/f/" + query;
        // Clearing here empties the list before the response arrives, so an old adapter shows no
        // stale rows.
        songs.clear();
        httpClient = new AsyncHttpClient();
        // Allows up to 20 retries with 5000 as the retry timeout, so a slow server can keep the
        // loading indicator visible for a long time.
        httpClient.setMaxRetriesAndTimeout(20,5000);
        httpClient.setMaxConnections(10);
        httpClient.setUserAgent("Chrome/41.0.2228.0"); 

        httpClient.get(searchUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The page yields three parallel element lists that are paired by index. The loop
                // runs over the titles, so data and times must have at least as many matches as
                // titles.
                Document doc = Jsoup.parse(new String(responseBody));
                Elements data = doc.select("li[data-sound-url]");
                Elements titles = doc.select("b.cplayer-data-sound-title");
                Elements times = doc.select("em.cplayer-data-sound-time");
                for (int i = 0; i < titles.size(); i++) {
                    Song song = new Song();
                    song.url = data.get(i).attr("data-sound-url");
                    song.title = titles.get(i).text();
                    song.time = times.get(i).text();
                    songs.add(song);
                }
                showResults();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Both branches do the same thing: show the no-result toast and hide the loader,
                // leaving songs empty.
                if (statusCode == 404) {
                    Toast.makeText(getBaseContext(), getResources().getText(R.string.noResult), Toast.LENGTH_LONG).show();
                    hideLoading();
                } else {
                    Toast.makeText(getBaseContext(), getResources().getText(R.string.noResult), Toast.LENGTH_LONG).show();
                    hideLoading();
                }
            }
        });
    }

    /**
     * Builds a new adapter over the shared list on every search. Tapping a row opens a dialog
     * whose positive button downloads the song and whose negative button streams it.
     */
    final void showResults(){
        hideLoading();
        recyclerView.setVisibility(View.VISIBLE);
        songAdapter = new SongAdapter(PracticalMusicActivity.this, songs);
        songAdapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int viewId, final int position) {

                // prepare the alert box
                MessageDialog dialog = new MessageDialog(PracticalMusicActivity.this);
                dialog.setCancelable(true);
                dialog.setTitle(getResources().getString(R.string.download_low) + " & " + getResources().getString(R.string.listen_low));
                dialog.setPositiveText(getText(R.string.download).toString());
                dialog.setNegativeText(getText(R.string.listen).toString());
                dialog.setMessage(songs.get(position).title + ", " + getResources().getText(R.string.beforeListen));
                dialog.setCallback(new DialogCallback() {

                    @Override
                    public void onPositive() {
                        super.onPositive();
                        // Download button clicked
                        download(songs.get(position).title, songs.get(position).url);
                        Toast.makeText(PracticalMusicActivity.this, "" + getResources().getText(R.string.sarki_download), Toast.LENGTH_SHORT).show();
                        // Same counter rule as search, kept under its own "download" key: with
                        // clickCount 2 an ad shows on every third download.
                        int currentCount = CounterPrefs.getCount(PracticalMusicActivity.this, "download");
                        if (currentCount < clickCount) {
                            currentCount++;
                            //If value is less than the click limit update count
                            CounterPrefs.setCount(PracticalMusicActivity.this, "download", currentCount); //Increment stored count
                        } else {
                            //Reset to zero and show Ad
                            CounterPrefs.setCount(PracticalMusicActivity.this, "download", 0);
                            showAd();
                        }
                    }

                    @Override
                    public void onNegative() {
                        // Listen button clicked
                        super.onNegative();
                        // A song with an empty URL can't be played, so nothing happens and the
                        // listen counter stays the same; the loader shown here is hidden inside
                        // play.
                        if(!songs.get(position).url.equals("")) {
                            showLoading();
                            Toast.makeText(PracticalMusicActivity.this, "" + getResources().getText(R.string.sarki_play), Toast.LENGTH_SHORT).show();
                            play(songs.get(position).url, songs.get(position).title, songs.get(position).time);
                            // Listens use their own "listen" counter with the same clickCount
                            // limit as downloads.
                            int currentCount = CounterPrefs.getCount(PracticalMusicActivity.this, "listen");
                            if (currentCount < clickCount) {
                                currentCount++;
                                //If value is less than the click limit update count
                                CounterPrefs.setCount(PracticalMusicActivity.this, "listen", currentCount); //Increment stored count
                            } else {
                                //Reset to zero and show Ad
                                CounterPrefs.setCount(PracticalMusicActivity.this, "listen", 0);
                                showAd();
                            }
                        }
                    }
                });
                dialog.show();

            }
        });
        recyclerView.setAdapter(songAdapter);
    }

    /**
     * Queues the download with the system DownloadManager, over Wi-Fi or mobile data but not while
     * roaming. The file goes to the public Downloads folder and is named after the title; slashes
     * are replaced so the title can't create subfolders, e.g. "AC/DC" becomes "AC_DC.mp3".
     */
    private void download(String title, String url) {

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        final Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(title);
        request.setDescription(title + " " + getResources().getText(R.string.downloadSong));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title.replace('/', '_') + ".mp3");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadId = downloadManager.enqueue(request);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Links the search view to the toolbar's search item; searchView must already be set up in
        // onCreate.
        searchView.setMenuItem(item);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset before release frees the player; it can't be used after this.
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // A first back press closes an open search; otherwise a dialog asks for confirmation, and
        // only its positive button finishes the activity.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {

            // prepare the alert box
            MessageDialog dialog = new MessageDialog(PracticalMusicActivity.this);
            dialog.setTitle(getText(R.string.information).toString());
            dialog.setPositiveText(getText(R.string.yes).toString());
            dialog.setNegativeText(getText(R.string.cancel).toString());
            dialog.setMessage(getResources().getText(R.string.sureExit).toString());
            dialog.setCallback(new DialogCallback() {

                @Override
                public void onPositive() {
                    super.onPositive();
                    // Yes button clicked, close the activity
                    finish();
                }
            });
            dialog.show();
        }
    }

    // on result of speech
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles speech results sent with request code 9999: the first recognized phrase is put
        // into the search field without submitting it. All other results go to the superclass.
        if (requestCode == 9999 && resultCode == RESULT_OK) {

            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }

            return;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showLoading() {
        findViewById(R.id.avloadingIndicatorView).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        findViewById(R.id.avloadingIndicatorView).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.play_button:
                mediaPlayer.start();
                break;

            case R.id.pause_button:
                mediaPlayer.pause();
                break;

            case R.id.rewind_button:
                // Jumps 5000 ms back or forward from the current position.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                break;

            case R.id.fast_forward_button:
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                break;

            case R.id.close_button:
                // Reset puts the player back in the idle state, so the next play must set a data
                // source again before it can start.
                mediaPlayer.reset();
                mediaPlayerLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int i) {
    }

    @Override
    public boolean onError(MediaPlayer player, int i, int i1) {
        // Resets the player so the next play starts from a clean state; the panel stays as it was.
        hasError = true;
        mediaPlayer.reset();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Starts playback once preparation finishes and only then shows the panel with the name
        // and time stored by play.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayerLayout.setVisibility(View.VISIBLE);
            musicNameView.setText(musicName);
            musicTimeView.setText(musicTime);
        }
    }

    public void play(String url, String music, String time) {
        hasError = false;
        musicName = music;
        musicTime = time;
        // The player may be in any state, and a data source can only be set after a reset, so the
        // reset must come first.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        dataSourceUrl = url;
        try {
            mediaPlayer.setDataSource(dataSourceUrl);
            // The loader is hidden in both cases; if the source can't be set, the method returns
            // before preparing and playback never starts.
            hideLoading();
        } catch (IOException e) {
            hideLoading();
            e.printStackTrace();
            return;
        }
        // The listeners are attached before prepareAsync so onPrepared and onError are sure to
        // reach this activity. prepareAsync keeps the UI thread free while the stream buffers.
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.prepareAsync();
    }
}
