/*
 * Runs ShootManyTanksActivity under Robolectric, with Device giving the game view a surface and
 * drawing its frames. Tests reach into the game's World to set up a scene, then check its state,
 * the scores, the stored preferences, the leaderboard scores and the log lines. Time passes only
 * in drawn frames of 1/60 s, and every touch is followed by one frame so the game handles it
 * before the next line.
 */
package br.com.nortaza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import br.com.nortaza.ShootManyTanks;
import br.com.nortaza.model.Button;
import br.com.nortaza.model.CannonBullet;
import br.com.nortaza.model.Tank;
import br.com.nortaza.model.TankBullet;
import br.com.nortaza.model.World;

import java.lang.reflect.Field;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.oiute.flcwn127231.AdListener;
import com.oiute.flcwn127231.Prm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import device.Device;

/**
 * Runs the game as the README starts it: Robolectric hosts the activity, the device stand-in gives
 * its view a 480x800 surface and draws its frames (60 a second), and touches go to the game view.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootManyTanksActivityTest {
    private ActivityController<ShootManyTanksActivity> controller;
    private ShootManyTanksActivity activity;
    private Device device;
    private World world;

    @Before
    public void launch() {
        // bestScores lives in a static singleton and would otherwise carry over from an earlier
        // test.
        Games.Leaderboards.bestScores.clear();
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(ShootManyTanksActivity.class).setup();
        activity = controller.get();
        // The first surface runs the game's create() before any test frame is drawn.
        device = new Device(activity, 480, 800);
        world = ((ShootManyTanks) activity.getApplicationListener()).mainScreen.world;
    }

    @After
    public void close() {
        if (!activity.isDestroyed()) {
            // Frames keep running while the activity pauses, since the pause waits on the render
            // thread.
            device.whileDrawing(() -> controller.pause().stop().destroy());
        }
    }

    @Test
    public void launchShowsGameUnderTopRightBannerAndStartsServices() throws InterruptedException {
        RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.mainLayout);
        // Child 0 is the libGDX view, and child 1 is the banner drawn over it.
        assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
        AdView banner = (AdView) layout.getChildAt(1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // The banner's rules pin it to the top and right of the layout.
        assertTrue(rules[RelativeLayout.ALIGN_PARENT_TOP] != 0 && rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(logged("EasyTracker", "activityStart: ShootManyTanksActivity"));
        // The ad loop runs on AsyncTask's serial executor: a test before this one stopped its own
        // loop, which ends after its current 7 second sleep.
        for (int wait = 0; wait < 80 && !logged("Prm", "runAppWall"); wait++) {
            Thread.sleep(100);
        }
        assertTrue(logged("Prm", "runAppWall"));
        device.whileDrawing(() -> controller.pause().stop().destroy());
        assertTrue(logged("EasyTracker", "activityStop: ShootManyTanksActivity"));
    }

    @Test
    public void titleShowsStoredBest() {
        // Stored before the first frame, whose title init reads it into maxScore.
        storeBest(120);
        device.frames(1);
        assertEquals(World.GameState.TITLE, world.getGameState());
        assertEquals(120, world.maxScore);
        assertEquals("Sign in", world.btnLeaderboard.label);
    }

    @Test
    public void playResetsAndCountsDownBeforePlay() {
        device.frames(1);
        // Set here so the test can see Play reset it.
        world.currentScore = 30;
        tap(world.btnNewGame);
        assertEquals(World.GameState.GAME_RUN, world.getGameState());
        assertEquals(0, world.currentScore);
        // Right after reset startCount is below 1, so the count is 3.
        assertEquals(3, world.getCountDown());
        device.frames(3 * 60);
        // 180 frames is 3 s, and 3 - 3 = 0, shown as GO.
        assertEquals(0, world.getCountDown());
        device.frames(60);
        assertTrue(world.getCountDown() < 0);
        seconds(2.1f);
        // 2.1 s into play, exactly one tank has come.
        assertEquals(1, world.tanks.size());
    }

    @Test
    public void dragTurnsCannonWithinHalfTurnAndReleaseFires() {
        play();
        assertTrue(world.cannonBullets.isEmpty());
        touch(MotionEvent.ACTION_DOWN, 4.5f, 10);
        touch(MotionEvent.ACTION_MOVE, 4.5f, 10);
        // Dragging 0.75 units left turns the cannon 22.5 degrees, so 30 degrees a unit: 90 + 22.5
        // = 112.5.
        touch(MotionEvent.ACTION_MOVE, 3.75f, 10);
        assertEquals(112.5f, world.cannon.angle, 0.01f);
        touch(MotionEvent.ACTION_MOVE, 1.5f, 10);
        touch(MotionEvent.ACTION_MOVE, 1.125f, 10);
        // 4.5 to 1.5 is 3 units, or 90 degrees, which reaches 180; dragging on to 1.125 leaves it
        // there, so the angle stops at 180.
        assertEquals(180f, world.cannon.angle, 0.01f);
        touch(MotionEvent.ACTION_UP, 1.125f, 10);
        // The release fires one bullet along the cannon's angle and makes one muzzle flash.
        assertEquals(1, world.cannonBullets.size());
        assertEquals(180f, world.cannonBullets.get(0).angle, 0.01f);
        assertEquals(1, world.explosionShots.size());
    }

    @Test
    public void tanksQueueInColumnsSpeedUpAndFire() {
        play();
        // That is 10.2 s after Play, counting the 4 s spent in play().
        seconds(6.2f);
        assertEquals(3, world.tanks.size());
        assertEquals(1.9f, Tank.tankCreationInterval, 0.001f);
        assertEquals(-3.105f, Tank.speed, 0.001f);
        for (int i = 0; i < world.tanks.size(); i++) {
            int ahead = 0;
            for (int j = 0; j < i; j++) {
                if (world.tanks.get(j).position.x == world.tanks.get(i).position.x) {
                    ahead++;
                }
            }
            // Each tank's line is 5 plus the number of earlier tanks with its x, so a column
            // queues one unit apart upward from y 5.
            assertEquals(5 + ahead, world.tanks.get(i).columnLine, 0);
        }
        Tank front = world.tanks.get(0);
        // The clamp in Tank.update stops the front tank exactly on 5.
        assertTrue(front.tankStoped && front.position.y == 5);
        // No cannon shot was fired, so this flash comes from a tank.
        assertEquals(1, world.explosionShots.size());
    }

    @Test
    public void tankBulletHittingWallCostsLifeAndPassingCostsFivePointsOnce() {
        play();
        // A middle-column bullet near the wall hits it within 6 frames: one life lost and one wall
        // burst.
        world.tankBullets.add(new TankBullet(4.4f, 3.7f));
        seconds(0.1f);
        assertEquals(1, world.hitCount);
        assertEquals(1, world.explosionShotWall.size());
        world.currentScore = 12;
        // x 0.4 lies in an outer column, so this bullet misses the wall.
        world.tankBullets.add(new TankBullet(0.4f, 2.2f));
        seconds(0.5f);
        // Passing costs 5 points once, 12 to 7, even though frames went on for 0.5 s, and the
        // bullet is gone.
        assertEquals(7, world.currentScore);
        assertTrue(world.tankBullets.isEmpty());
        world.currentScore = 3;
        world.tankBullets.add(new TankBullet(0.4f, 2.2f));
        seconds(0.1f);
        // From 3, the penalty stops at 0 rather than going below.
        assertEquals(0, world.currentScore);
    }

    @Test
    public void hitDestroysTankAndMovesColumnUp() {
        play();
        Tank front = new Tank(4.1f, 5, 5);
        Tank behind = new Tank(4.1f, 6, 6);
        world.tanks.add(front);
        world.tanks.add(behind);
        // Flies up from just under the front tank, so the two meet on the next frame.
        world.cannonBullets.add(new CannonBullet(4.4f, 4.8f, 90));
        device.frames(1);
        assertEquals(10, world.currentScore);
        assertEquals(1, world.tankExplosions.size());
        assertFalse(world.tanks.contains(front));
        assertTrue(world.cannonBullets.isEmpty());
        seconds(0.5f);
        assertEquals(5, behind.position.y, 0);
        // Starting above the 17 unit top, this bullet is dropped on the next frame.
        world.cannonBullets.add(new CannonBullet(4.4f, 17.4f, 90));
        device.frames(1);
        assertTrue(world.cannonBullets.isEmpty());
    }

    @Test
    public void thirdWallHitEndsRunAndKeepsBestScore() {
        storeBest(40);
        play();
        // A score of 50 beats the stored 40, so maxScore and the stored best both become 50.
        endRunWithScore(50);
        assertEquals(World.GameState.GAME_OVER, world.getGameState());
        assertEquals(50, world.maxScore);
        assertEquals(50, storedBest());
        // Not signed in, so no score goes to the leaderboard.
        assertTrue(Games.Leaderboards.bestScores.isEmpty());
        play();
        assertEquals(World.GameState.GAME_RUN, world.getGameState());
        // A lower run of 20 leaves the best at 50, both in memory and in storage.
        endRunWithScore(20);
        assertEquals(50, world.maxScore);
        assertEquals(50, storedBest());
    }

    @Test
    public void leaderboardButtonSignsInThenOpensLeaderboard() {
        storeBest(70);
        device.frames(1);
        tap(world.btnLeaderboard);
        // The label changes at once, and sign-in completes on the main looper.
        assertEquals("Connecting...", world.btnLeaderboard.label);
        shadowOf(Looper.getMainLooper()).idle();
        // Once signed in, the label changes and the stored best of 70 is submitted.
        assertEquals("Rankings", world.btnLeaderboard.label);
        String leaderboard = activity.getString(R.string.leaderBoardID);
        assertEquals(70L, (long) Games.Leaderboards.bestScores.get(leaderboard));
        // Signed in, the same button opens the leaderboard with request code 1337.
        tap(world.btnLeaderboard);
        ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1337, shown.requestCode);
        assertEquals(leaderboard, shown.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        shadowOf(activity).receiveResult(shown.intent, Activity.RESULT_OK, null);
        assertTrue(logged("GameHelper", "onActivityResult: req=1337, resp=" + Activity.RESULT_OK));
    }

    @Test
    public void logOutSignsOutSoButtonSignsInAgain() {
        device.frames(1);
        tap(world.btnLeaderboard);
        shadowOf(Looper.getMainLooper()).idle();
        activity.logOut();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isLoggedIn());
        tap(world.btnLeaderboard);
        assertEquals("Connecting...", world.btnLeaderboard.label);
        // Signed out, the tap starts a new sign-in and opens no leaderboard.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void laterPlaysAndBackAskForAppWallAdThenActivityCloses() throws ReflectiveOperationException {
        device.frames(1);
        // Back on the first title screen asks for no app-wall ad, and neither does the first Play.
        activity.onBackPressed();
        assertFalse(logged("Prm", "runCachedAd: appwall"));
        play();
        assertFalse(logged("Prm", "runCachedAd: appwall"));
        endRunWithScore(0);
        play();
        // The second Play asks for one; with none available, the listener logs under AD.
        assertTrue(logged("Prm", "runCachedAd: appwall"));
        assertTrue(logged("AD", "noAdAvailableListener"));
        // Cleared so the next checks see only what the back press logs.
        ShadowLog.clear();
        activity.onBackPressed();
        assertTrue(logged("Prm", "runCachedAd: appwall"));
        assertTrue(activity.isFinishing());
        Field prm = ShootManyTanksActivity.class.getDeclaredField("prm");
        prm.setAccessible(true);
        // A prm whose runCachedAd throws: back must survive it and leave a log line under AD.
        prm.set(activity, new Prm(activity, null, true) {
            @Override
            public void runCachedAd(Activity ad, AdListener.AdType type) {
                throw new IllegalStateException();
            }
        });
        ShadowLog.clear();
        activity.onBackPressed();
        assertNotNull(ShadowLog.getLogsForTag("AD").get(0).msg);
        device.whileDrawing(() -> controller.pause().stop().destroy());
    }

    private void endRunWithScore(int score) {
        world.currentScore = score;
        // Two wall hits are already taken, so this bullet into the wall is the third and ends the
        // run within 0.2 s.
        world.hitCount = 2;
        world.tankBullets.add(new TankBullet(4.4f, 3.7f));
        seconds(0.2f);
    }

    private void play() {
        // One frame for the current screen, then Play, then 4 s so the countdown is over.
        device.frames(1);
        tap(world.btnNewGame);
        seconds(4);
    }

    private void tap(Button button) {
        // Presses and releases at a point 1 unit right and half a unit up from the button's
        // position.
        touch(MotionEvent.ACTION_DOWN, button.position.x + 1, button.position.y + 0.5f);
        touch(MotionEvent.ACTION_UP, button.position.x + 1, button.position.y + 0.5f);
    }

    /** Touches the game view at a point in world units, and draws the frame that handles it. */
    private void touch(int action, float x, float y) {
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        // Converts world units to pixels: x scales by 480/9, and y flips because screen y grows
        // downward, so world y 10 becomes 7 × 800/17 ≈ 329.4.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * 480 / 9, (17 - y) * 800 / 17, 0));
        device.frames(1);
    }

    private void seconds(float seconds) {
        // Whole frames only: 2.1 s is 126 frames and 0.1 s is 6.
        device.frames(Math.round(seconds / Device.FRAME_TIME));
    }

    private void storeBest(int score) {
        // The file and key the game reads its best score from; commit writes before the next line
        // runs.
        activity.getSharedPreferences("smtPreferences", Context.MODE_PRIVATE).edit().putInt("smtScore", score).commit();
    }

    private int storedBest() {
        return activity.getSharedPreferences("smtPreferences", Context.MODE_PRIVATE).getInt("smtScore", 0);
    }

    private static boolean logged(String tag, String message) {
        // An exact whole-message match among the tag's logs since the last ShadowLog.clear.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }
}
