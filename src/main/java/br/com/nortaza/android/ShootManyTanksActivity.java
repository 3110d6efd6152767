/*
 * Android host for the game. It builds a full-screen layout holding the libGDX view with a banner
 * ad over its top-right corner. It implements AndroidInterface by passing sign-in and leaderboard
 * calls to a GameHelper, which onCreate creates and sets up before any lifecycle callback uses it.
 * A background AirpushTask asks the prm object to run its app wall every seven seconds until its
 * stop flag is set. The back button and the Play button request a cached ad once the first game
 * has started.
 */
package br.com.nortaza.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import br.com.nortaza.AndroidInterface;
import br.com.nortaza.ShootManyTanks;
import br.com.nortaza.utils.SpriteUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.oiute.flcwn127231.AdListener;
import com.oiute.flcwn127231.Prm;

public class ShootManyTanksActivity extends AndroidApplication implements AndroidInterface, GameHelper.GameHelperListener {
    /**
     * Created once in onCreate with adCallbackListener; both AirpushTask and showAirpushAd use it.
     */
    private Prm prm;
    private ShootManyTanks game;
    /**
     * The running background loop, or null before onCreate; startAirpushTask replaces it.
     */
    private AirpushTask airpushTask;
    protected GameHelper mHelper;
    /**
     * Applied to mHelper when getGameHelper creates it, and again by enableDebugLog.
     */
    protected boolean mDebugLog = false;
    protected int mRequestedClients = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets textures whose sizes are not powers of two load.
        Texture.setEnforcePotImages(false);

        // Window features must be requested before any content view is set, so this comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getGameHelper fills mHelper, and setup must run here because onStart, onStop and the
        // AndroidInterface methods call mHelper without a null check.
        if (mHelper == null) {
            getGameHelper();
        }
        mHelper.setup(this);

        // The full-screen flag is set and the force-not-fullscreen flag cleared so the status bar
        // stays hidden.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.main);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Turns off GLES 2.0 and the accelerometer and compass sensors.
        cfg.useGL20 = false;
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
        game = new ShootManyTanks(this);
        // initializeForView returns the libGDX view instead of setting it as content, so the view
        // can share the layout with the ad.
        View gameView = initializeForView(game, cfg);

        // Smart-size banner from Google Mobile Ads, loaded at once with a default request and
        // given a transparent background.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RelativeLayout.LayoutParams gameViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.addView(gameView, gameViewParams);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Anchors the banner to the top-right corner; because it is added after the game view, it
        // draws over it.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layout.addView(adView, adParams);
        layout.setPadding(0, 1, 0, 0);
        setContentView(layout);
        if (prm == null) {
            prm = new Prm(this, adCallbackListener, true);
        }
        startAirpushTask();
    }

    private void startAirpushTask() {
        // Signals any earlier loop through its flag instead of cancelling it, so the old loop
        // exits at its next check, up to seven seconds later.
        if (airpushTask != null) {
            airpushTask.stop = true;
        }
        airpushTask = new AirpushTask();
        airpushTask.execute();
    }

    /**
     * Each callback from prm only logs its event under the AD tag; none changes game state.
     */
    AdListener adCallbackListener = new AdListener() {

        @Override
        public void onSDKIntegrationError(String message) {
            Log.i("AD", "onSDKIntegrationError: " + message);
        }

        @Override
        public void onSmartWallAdShowing() {
            Log.i("AD", "onSmartWallAdShowing");
        }

        @Override
        public void onSmartWallAdClosed() {
            Log.i("AD", "onSmartWallAdClosed");
        }

        @Override
        public void onAdError(String message) {
            Log.i("AD", "onAdError: " + message);
        }

        @Override
        public void onAdCached(AdType type) {
            Log.i("AD", "onAdCached: " + type.name());
        }

        @Override
        public void noAdAvailableListener() {
            Log.i("AD", "noAdAvailableListener");
        }
    };

    /** Call this method from onCreate to get a reference to a GameHelper object.
     *
     * @return The GameHelper reference that you can use to get access to the
     *         Google Play APIs.
     */
    public GameHelper getGameHelper() {
        // Created lazily on the first call; later calls return the same helper and do not read
        // mRequestedClients again.
        if (mHelper == null) {
            mHelper = new GameHelper(this, mRequestedClients);
            mHelper.enableDebugLog(mDebugLog);
        }
        return mHelper;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session and the helper connection start and stop with the activity's
        // visible lifetime.
        EasyTracker.getInstance(this).activityStart(this);
        mHelper.onStart(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        mHelper.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the one from the leaderboard screen opened with request code
        // 1337, is passed on to mHelper.
        mHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Ends the background ad loop, which stops only after its current seven-second sleep.
        airpushTask.stop = true;
        super.onDestroy();
    }

    @Override
    public void onSignInFailed() {
        Gdx.app.debug("DEBUG", "SinginFail");
    }

    @Override
    public void onSignInSucceeded() {
        Gdx.app.debug("DEBUG", "SinginOK");
        // After sign-in, the best score stored in the smtScore preference is submitted, and the
        // leaderboard button label set while connecting is replaced.
        int score = (Integer)SpriteUtil.getIntPreference("smtScore");
        submitScore(score);
        game.mainScreen.world.btnLeaderboard.label = "Rankings";
    }

    @Override
    public void login() {
        try {
            // Called from the game's render thread, so the sign-in flow is posted to the Android
            // UI thread; any exception from posting is ignored.
            runOnUiThread( new Runnable() {
                public void run() {
                    mHelper.beginUserInitiatedSignIn();
                }});
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isLoggedIn() {
        return mHelper.isSignedIn();
    }

    @Override
    public boolean isConnecting() {
        return mHelper.isConnecting();
    }

    @Override
    public void logOut() {
        try {
            // Posted to the UI thread for the same reason as login.
            runOnUiThread(new Runnable() {
                public void run() {
                    mHelper.signOut();
                }});
        } catch (Exception e) {
        }

    }

    @Override
    public void showLeaderBoard() {
        // Opens the leaderboard named by the leaderBoardID string resource; request code 1337
        // comes back through onActivityResult.
        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), getString(R.string.leaderBoardID)), 1337);
    }

    @Override
    public void submitScore(int score) {
        // Submits only when signed in, and always sends the smtScore preference, the best score
        // stored by the game-over screen.
        if (isSignedIn() == true) {
            Games.Leaderboards.submitScore(mHelper.getApiClient(), getString(R.string.leaderBoardID),
                    (Integer)SpriteUtil.getIntPreference("smtScore"));
        }
    }

    @Override
    public void onBackPressed() {
        // The ad request runs before the normal back handling, which closes the activity.
        showAirpushAd();
        super.onBackPressed();
    }

    @Override
    public void showAirpushAd() {
        // firstPlay turns false when Play is pressed, so back presses before the first game show
        // nothing; failures from prm are logged, with String.valueOf turning a null message into
        // text.
        if (game.firstPlay == false) {
            try {
                prm.runCachedAd(this, AdListener.AdType.appwall);
            } catch (Exception e) {
                Log.i("AD", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Thin wrappers over mHelper; each needs onCreate to have created it first.
     */
    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }
    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }
    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }
    protected void signOut() {
        mHelper.signOut();
    }
    protected void showAlert(String message) {
        mHelper.makeSimpleDialog(message).show();
    }
    protected void showAlert(String title, String message) {
        mHelper.makeSimpleDialog(title, message).show();
    }
    protected void enableDebugLog(boolean enabled) {
        // Stored as well, so a helper created later still gets the setting.
        mDebugLog = enabled;
        if (mHelper != null) {
            mHelper.enableDebugLog(enabled);
        }
    }
    protected String getInvitationId() {
        return mHelper.getInvitationId();
    }
    protected void reconnectClient() {
        mHelper.reconnectClient();
    }
    protected boolean hasSignInError() {
        return mHelper.hasSignInError();
    }
    protected GameHelper.SignInFailureReason getSignInError() {
        return mHelper.getSignInError();
    }

    /**
     * Calls prm.runAppWall on a background thread every seven seconds until stop is set; an
     * interruption is only logged, and the loop carries on.
     */
    private class AirpushTask extends AsyncTask {
        public boolean stop = false;

        @Override
        protected Object doInBackground(Object... params) {
            while (!stop) {
                prm.runAppWall();
                try {
                    Thread.sleep(7000);
                } catch (InterruptedException e) {
                    Gdx.app.debug("DEBUG", "thread failed!");
                }
            }
            return null;
        }
    }

}
