/*
 * Robolectric tests that drive the Main activity through its launcher intent and check its
 * countdown, page flipping, prayer list, audio playback rows, store fallback and touch handling,
 * plus Utils.getDuas. The helpers launch Main, read text views by id, click views by tag inside
 * the pages ViewFlipper and wait for the app's timer threads to post work to the main looper. Each
 * test that needs the UI assigns the shared main field before calling the view helpers. Timer
 * threads are counted by name, so tests can check that destroying Main or stopping a row ends the
 * expected number of them.
 */
package fr.ixvetia.apps.salatjanaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Main main;

	/** Starts Main the way the launcher does: by the package's launch intent. */
	static ActivityController<Main> launchController() {
		// The intent comes from the manifest's launcher entry, and the assertion fails if that
		// entry does not point at Main.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("fr.ixvetia.apps.salatjanaza");
		assertEquals(Main.class.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start, resume and visible, so the countdown
		// has already started when this returns.
		return Robolectric.buildActivity(Main.class, intent).setup();
	}

	static Main launch() {
		return launchController().get();
	}

	/** The timer threads alive: each countdown and each progress timer has one. */
	private static long timers() {
		// java.util.Timer names its threads "Timer-" plus a number, which is what this filter
		// matches.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	/** Runs the action and checks that it ends this many timer threads. */
	private static void endsTimers(int count, Runnable action) throws InterruptedException {
		long running = timers();
		action.run();
		// The wait stops early once enough threads have ended, but the exact assertion below still
		// fails if more or fewer than count end.
		waitFor(() -> timers() <= running - count);
		assertEquals(running - count, timers());
	}

	/** Lets the app's timers post to the main thread until done, for five seconds at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 50 rounds of 100 ms; if done never turns true, this returns silently and the
		// caller's own assertion reports the failure.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			// Idling runs whatever the timer threads posted, so views update between sleeps.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String text(int id) {
		return text(main.getWindow().getDecorView(), id);
	}

	private int minutesAndSecondsLeft() {
		// For example, "48" and "30" give 48 * 60 + 30 = 2910 seconds.
		return Integer.parseInt(text(R.id.txtMinuteLeft)) * 60 + Integer.parseInt(text(R.id.txtSecondLeft));
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private void click(String tag) {
		main.findViewById(R.id.pages).findViewWithTag(tag).performClick();
	}

	private int shown() {
		return ((ViewFlipper) main.findViewById(R.id.pages)).getDisplayedChild();
	}

	/** The view at index i on the page shown; index 0 is the back button. */
	private View onPage(int i) {
		return ((ViewGroup) ((ViewFlipper) main.findViewById(R.id.pages)).getCurrentView()).getChildAt(i);
	}

	private void back() {
		onPage(0).performClick();
	}

	private LinearLayout openDuas() {
		click("2");
		return main.findViewById(R.id.listInvocations);
	}

	@Test
	public void startShowsSalatPageAndCountsDown() throws Exception {
		ActivityController<Main> controller = launchController();
		main = controller.get();
		assertEquals(0, shown());
		// The second field stays empty until the first tick reaches the main thread.
		waitFor(() -> text(R.id.txtSecondLeft).length() > 0);
		assertEquals("02", text(R.id.txtDayLeft));
		assertEquals("23", text(R.id.txtHourLeft));
		int first = minutesAndSecondsLeft();
		// Keeping the total between 48 and 49 minutes means the one-second step below cannot carry
		// into the hour field, so subtracting one from the sum is an exact check.
		assertTrue(first > 48 * 60 && first <= 49 * 60);
		String shownFirst = text(R.id.txtSecondLeft);
		waitFor(() -> !shownFirst.equals(text(R.id.txtSecondLeft)));
		assertEquals(first - 1, minutesAndSecondsLeft());
		assertTrue(((TimePicker) main.findViewById(R.id.fheure)).is24HourView());
		// Only the countdown timer is running here, so destroying Main must end exactly one timer
		// thread.
		endsTimers(1, controller::destroy);
	}

	@Test
	public void menuOpensPagesAndGoBackReturnsToSalat() {
		main = launch();
		click("2");
		assertEquals(2, shown());
		// Clicking the tag of the page already shown keeps that page.
		click("2");
		assertEquals(2, shown());
		click("1");
		assertEquals(1, shown());
		back();
		assertEquals(0, shown());
	}

	@Test
	public void formAndAboutPagesOpenAndClose() {
		main = launch();
		click("3");
		assertEquals(3, shown());
		assertTrue(main.findViewById(R.id.fheure).isShown());
		click("4");
		assertEquals(4, shown());
		back();
		assertEquals(0, shown());
	}

	@Test
	public void duasPageListsThePrayersOfTheLanguage() {
		for (String lang : new String[] {"en", "fr"}) {
			// Setting the qualifiers before launching makes Main load with that locale.
			RuntimeEnvironment.setQualifiers(lang);
			main = launch();
			LinearLayout list = openDuas();
			String[][] duas = Utils.getDuas(lang);
			assertEquals(6, list.getChildCount());
			for (int i = 0; i < 6; i++) {
				View row = list.getChildAt(i);
				assertEquals(duas[i][0], text(row, R.id.sr_a));
				// The table text holds line breaks that the row shows without.
				assertEquals(duas[i][1].replace("\n", ""), text(row, R.id.sr_b));
				assertEquals(duas[i][2], text(row, R.id.sr_c));
				assertEquals(duas[i][3], text(row, R.id.sr_d));
				// The toggle's tag carries the row's audio URL from column 4.
				assertEquals(duas[i][4], row.findViewById(R.id.mediaControl).getTag());
				Typeface face = ((TextView) row.findViewById(R.id.sr_b)).getTypeface();
				assertEquals("fonts/me_quran.ttf", shadowOf(face).getFontDescription().getFamilyName());
			}
		}
	}

	@Test
	public void reopeningDuasPageListsEachPrayerOnce() {
		main = launch();
		openDuas();
		back();
		assertEquals(6, openDuas().getChildCount());
	}

	/** Gives the first row's URL a 125000 ms source, presses its toggle and returns the row. */
	private View playFirstDua(IOException failure) {
		View row = openDuas().getChildAt(0);
		DataSource source = DataSource.toDataSource(Utils.duas_fr[0][4]);
		if (failure == null) {
			// The shadow player reports a 125000 ms duration with no preparation delay when the
			// app sets this URL.
			ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(125000, 0));
		} else {
			// With an exception registered, setting this URL on the shadow player throws it
			// instead.
			ShadowMediaPlayer.addException(source, failure);
		}
		row.findViewById(R.id.mediaControl).performClick();
		return row;
	}

	@Test
	public void playingADuaShowsItsProgressUntilTheEnd() throws Exception {
		ActivityController<Main> controller = launchController();
		main = controller.get();
		List<MediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer the app creates is recorded in order, so players.get(n) is the nth
		// one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		View row = playFirstDua(null);
		ToggleButton toggle = row.findViewById(R.id.mediaControl);
		ProgressBar progress = row.findViewById(R.id.progressBar1);
		assertTrue(toggle.isChecked());
		// Advancing the looper clock by 10 s moves the shadow player's position to 10000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		waitFor(() -> "00:10".equals(text(row, R.id.txtElapsed)));
		// 125000 ms is 125 s, shown as 2 min 5 s.
		assertEquals("02:05", text(row, R.id.txtLength));
		assertEquals(125000, progress.getMax());
		assertEquals(10000, progress.getProgress());

		// Off stops the player and its progress timer: its position stays while time goes on.
		endsTimers(1, toggle::performClick);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// The sleep and idle give a still-running progress timer time to post; the unchanged 00:10
		// shows none did.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:10", text(row, R.id.txtElapsed));

		// Played again to its end, the row is reset and stays so; the stopped player is released.
		toggle.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		// 130 s is past the 125 s length, so playback completes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("--:--", text(row, R.id.txtElapsed));
		assertEquals(0, progress.getProgress());
		assertFalse(toggle.isChecked());

		// Played once more, the ended player is released, and so is this one when Main is destroyed.
		toggle.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
		// Two timers run here: the countdown and the progress timer of the row just started.
		endsTimers(2, controller::destroy);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
	}

	@Test
	public void aSourceThatFailsShowsNetworkError() {
		main = launch();
		playFirstDua(new IOException("offline"));
		assertEquals("network error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newVersionStartsTheNewAppOrElseItsStorePage() {
		main = launch();
		click("4");
		// Index 2 on the about page is the button after the back button and one other view.
		View button = onPage(2);
		button.performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertEquals("com.salat.janaza/.MainActivity", started.getComponent().flattenToShortString());

		// Not installed: the store page opens instead.
		shadowOf(main.getApplication()).checkActivities(true);
		Intent store = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.salat.janaza"));
		// Only the store intent is made resolvable, so it is the one that starts.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
		button.performClick();
		started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(store.getData(), started.getData());
	}

	@Test
	public void flingOnTheScreenIsConsumed() {
		main = launch();
		long t = SystemClock.uptimeMillis();
		main.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		main.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
		// The pointer moves 290 px to the right in 40 ms, and the final up event must be reported
		// as handled.
		assertTrue(main.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 100, 0)));
	}

	@Test
	public void counterSplitsSecondsIntoDaysHoursMinutesSeconds() {
		main = launch();
		// 90061 s is 86400 + 3600 + 60 + 1, one of each unit, so every field shows "01".
		main.counter = main.now + 90061 * 1000L;
		main.updateCounter();
		for (int id : new int[] {R.id.txtDayLeft, R.id.txtHourLeft, R.id.txtMinuteLeft, R.id.txtSecondLeft}) {
			assertEquals("01", text(id));
		}
	}

	@Test
	public void getDuasGivesEnglishForEnAloneAndFrenchOtherwise() {
		assertSame(Utils.duas_en, Utils.getDuas("en"));
		// The match is exact and case-sensitive: null, empty and "EN" all fall back to French.
		for (String code : new String[] {null, "", "EN", "fr"}) {
			assertSame(Utils.duas_fr, Utils.getDuas(code));
		}
	}
}
