/*
 * A single activity flips between pages of a ViewFlipper, shows a countdown refreshed by a timer,
 * and plays dua audio from URLs. The flipper's tag holds the current page index. goBack and
 * showPage step the flipper one child at a time and then update that tag, and showPage fills the
 * duas list when that page is shown. Each dua row's play toggle carries its audio URL as a tag,
 * and playMp3 keeps the player, the progress timer and the active row in shared fields that the
 * completion listener and timer tasks read. Both timers post their work to the UI thread, and
 * onDestroy cancels them and releases the player.
 */
package fr.ixvetia.apps.salatjanaza;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class Main extends Activity {
	private static final String ns = null;
	/**
	 * Page indices match the order of the flipper's children and are compared with the index kept
	 * in the flipper's tag.
	 */
	private static final int PAGE_SALAT = 0;
	private static final int PAGE_RITUEL = 1;
	private static final int PAGE_DUAS = 2;
	private static final int PAGE_FORM = 3;
	private static final int PAGE_ABOUT = 4;
	
	private ViewFlipper flipper;
	private MediaPlayer mediaPlayer;
	/**
	 * Repeating timer that refreshes the playing row's progress every 500 ms; null when no
	 * playback is being tracked.
	 */
	Timer mediaProgression;
	Timer myTimer;
	/**
	 * Fixed target time of the countdown, in milliseconds.
	 */
	long counter;
	/**
	 * Simulated clock in milliseconds, advanced by one second per tick instead of being read from
	 * the system.
	 */
	long now;
	/**
	 * Row of the dua most recently pressed; the completion listener and the progress task both
	 * read it.
	 */
	View mediaView;
	private Typeface quranFace;
	private GestureDetector gestureDetector;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		flipper = (ViewFlipper) findViewById(R.id.pages);
		// The tag starts at the first page and must stay in step with the displayed child, so
		// every navigation method rewrites it.
		flipper.setTag(PAGE_SALAT);
		quranFace = Typeface.createFromAsset(getAssets(), "fonts/me_quran.ttf");
		
		((TimePicker) findViewById(R.id.fheure)).setIs24HourView(true);
		gestureDetector = new GestureDetector(this, new MainGestureDectector());
		
		//init counter
		Calendar cal = Calendar.getInstance();
		// Puts the countdown target a fixed number of seconds after launch.
		cal.add(Calendar.SECOND, 258540);
		counter = cal.getTimeInMillis();
		now = Calendar.getInstance().getTimeInMillis(); // start now!
		myTimer = new Timer();
		myTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Views may only be touched on the UI thread; posting here also keeps now from
				// being changed on the timer thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateCounter();
						// now advances after the display, so the first tick shows the full initial
						// span.
						now += 1000;
					}
				});
			}
		}, 0, 1000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's result decides whether the touch counts as handled.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the tasks from posting updates to the views of a destroyed activity.
		myTimer.cancel();
		if (mediaProgression != null) {
			mediaProgression.cancel();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	
	protected void updateCounter() {
		TextView txtDayLeft = (TextView) findViewById(R.id.txtDayLeft);
		TextView txtHourLeft = (TextView) findViewById(R.id.txtHourLeft);
		TextView txtMinuteLeft = (TextView) findViewById(R.id.txtMinuteLeft);
		TextView txtSecondLeft = (TextView) findViewById(R.id.txtSecondLeft);
		
		// Whole seconds left; integer division drops any partial second.
		long diff = (counter - now) / 1000;
		
		// Each field subtracts the larger units already counted, e.g. diff 90061 gives 1 day, 1
		// hour, 1 minute and 1 second.
		int days = (int) TimeUnit.SECONDS.toDays(diff);
		int hours = (int) (TimeUnit.SECONDS.toHours(diff) - (days * 24));
		int minutes = (int) (TimeUnit.SECONDS.toMinutes(diff) - (TimeUnit.SECONDS.toHours(diff) * 60));
		int second = (int) (TimeUnit.SECONDS.toSeconds(diff) - (TimeUnit.SECONDS.toMinutes(diff) * 60));
		
		txtDayLeft.setText(String.format("%02d", days));
		txtHourLeft.setText(String.format("%02d", hours));
		txtMinuteLeft.setText(String.format("%02d", minutes));
		txtSecondLeft.setText(String.format("%02d", second));
	}


	public void goBack(View v) {
		int page = (Integer) flipper.getTag();
		flipper.setInAnimation(inFromLeftAnimation());
	    flipper.setOutAnimation(outToRightAnimation());
	    // Steps back one child at a time to the first page, e.g. three showPrevious calls from
	    // page 3, each using the left-to-right animations set above.
	    while(page > 0) {
	    	flipper.showPrevious();
	    	page--;
	    }
	    flipper.setTag(PAGE_SALAT);
	}

	public void showPage(View v) {
		int page = (Integer) flipper.getTag();
		// The pressed view's tag must be a numeric string naming the target page; otherwise
		// parseInt throws.
		int newPage = Integer.parseInt((String) v.getTag());
	    // On the same page there is no movement and no reload.
	    if(page == newPage) {
	    	return;
	    }
	    flipper.setInAnimation(inFromRightAnimation());
	    flipper.setOutAnimation(outToLeftAnimation());
	    // Steps one child at a time, e.g. page 1 to page 3 calls showNext twice; both directions
	    // use the right-to-left animations.
	    if(newPage > page) {
		    while(page != newPage) {
		    	flipper.showNext();
		    	page++;
		    }
	    } else {
		    while(page != newPage) {
		    	flipper.showPrevious();
		    	page--;
		    }
	    }
	    flipper.setTag(newPage);
	    
	    // Content is filled after the flip, so the page is rebuilt on every visit.
	    switch (newPage) {
		case PAGE_DUAS:
			loadDuas();
			break;
		case PAGE_FORM:
			loadForm();
			break;
			
		case PAGE_ABOUT:
			loadAbout();
			break;
			
		default:
			break;
		}
	}


	private void loadAbout() {
	}

	private void loadForm() {
	}

	private void loadDuas() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout listInvocations = (LinearLayout) findViewById(R.id.listInvocations);
		// Clearing first keeps repeated visits from duplicating rows.
		listInvocations.removeAllViews();
		// Each entry needs at least five strings: four texts shown in the row and the audio URL at
		// index 4.
		for(String[] duas : Utils.getDuas(getString(R.string.lang))) {
			View v = inflater.inflate(R.layout.dua_row, null);
			TextView srA = (TextView) v.findViewById(R.id.sr_a);
			TextView srB = (TextView) v.findViewById(R.id.sr_b);
			TextView srC = (TextView) v.findViewById(R.id.sr_c);
			TextView srD = (TextView) v.findViewById(R.id.sr_d);
			srB.setTypeface(quranFace);
			
			srA.setText(duas[0]);
			// Line breaks are removed from the text drawn with the Quran font.
			srB.setText(duas[1].replace("\n",""));
			srC.setText(duas[2]);
			srD.setText(duas[3]);

			View btnPlay = v.findViewById(R.id.mediaControl);
			// The URL travels on the toggle's tag so that playMp3 can read it from the pressed
			// view.
			btnPlay.setTag(duas[4]);

			listInvocations.addView(v);
		}
	}

	public void playMp3(View v) {
		String url = (String) v.getTag();
		ToggleButton btnPlay = (ToggleButton) v;
		// Keeps the previous row so its toggle can be cleared if that row is still playing.
		View playingView = mediaView;
		// Set before playback so that the listener and the progress task below update this row.
		mediaView = (View) v.getParent(); // row
		
		// Each press cancels the progress timer; a new one starts with playback.
		if (mediaProgression != null) {
			mediaProgression.cancel();
			mediaProgression = null;
		}
		// Unchecking the toggle stops playback.
		if (!btnPlay.isChecked()) {
			// The toggle has already flipped when the click arrives, so unchecked means the user
			// stopped this row.
			if(mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		} else {
			// Stop current Playing
			if(mediaPlayer != null && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				((ToggleButton) playingView.findViewById(R.id.mediaControl)).setChecked(false);
			}
			// Each start uses a fresh player, and the old one is released first.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// When playback ends on its own, the row returns to its idle state and
					// progress tracking stops.
					ToggleButton btnPlay = (ToggleButton) mediaView.findViewById(R.id.mediaControl);
					ProgressBar progressBar1 = (ProgressBar) mediaView.findViewById(R.id.progressBar1);
					TextView txtElapsed = (TextView) mediaView.findViewById(R.id.txtElapsed);
					
					txtElapsed.setText("--:--");
					progressBar1.setProgress(0);
					btnPlay.setChecked(false);
					
					if (mediaProgression != null) {
						mediaProgression.cancel();
						mediaProgression = null;
					}
				}
			});
			
			// Play
			try {
				mediaPlayer.setDataSource(url);
				// prepare blocks until the source is ready; a failure goes to the catch blocks,
				// which show a toast.
				mediaPlayer.prepare();
				mediaPlayer.start();
				btnPlay.setChecked(true);
				mediaProgression = new Timer();
				// The first update comes after 500 ms, then one every 500 ms, each run on the UI
				// thread.
				mediaProgression.scheduleAtFixedRate(new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ProgressBar progressBar1 = (ProgressBar) mediaView.findViewById(R.id.progressBar1);
								TextView txtLength = (TextView) mediaView.findViewById(R.id.txtLength);
								TextView txtElapsed = (TextView) mediaView.findViewById(R.id.txtElapsed);
								
								progressBar1.setMax(mediaPlayer.getDuration());
								progressBar1.setProgress(mediaPlayer.getCurrentPosition());
								
								// Length
								int s = mediaPlayer.getDuration() / 1000;
								int mm = s / 60;
								int ss = s - mm * 60;
								txtLength.setText(String.format("%02d:%02d", mm, ss));

								// Elapsed
								s = mediaPlayer.getCurrentPosition() / 1000;
								mm = s / 60;
								ss = s - mm * 60;
								txtElapsed.setText(String.format("%02d:%02d", mm, ss));
							}
						});
					}
				}, 500, 500);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Toast.makeText(this,  e.toString(), Toast.LENGTH_LONG).show();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Toast.makeText(this,  e.toString(), Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this,  "network error", Toast.LENGTH_LONG).show();
			}
		}
	}

	public void openNewVersion(View v) {
		try {
			   // Tries to open the other package's main activity directly.
			   Intent LaunchIntent = new Intent(Intent.ACTION_MAIN);
			   LaunchIntent.setComponent(new ComponentName("com.salat.janaza", "com.salat.janaza.MainActivity"));
			   startActivity(LaunchIntent);
			  
		} catch (Exception e) {
			// Launch Play market
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.salat.janaza");
			// If the direct launch throws, for example when no matching activity exists, the store
			// page for that package opens instead.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		
	}
	
	
	/**
	 * Slides in from one parent width to the right over 300 ms with deceleration; the other three
	 * builders differ only in their start and end offsets.
	 */
	private Animation inFromRightAnimation() {

		Animation inFromRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromRight.setDuration(300);
		inFromRight.setInterpolator(new DecelerateInterpolator());
		return inFromRight;
		} 

		/**
		 * Moves from its place to one parent width left.
		 */
		private Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		outtoLeft.setDuration(300);
		outtoLeft.setInterpolator(new DecelerateInterpolator());
		return outtoLeft;
		}

		/**
		 * Enters from one parent width left.
		 */
		private Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		inFromLeft.setDuration(300);
		inFromLeft.setInterpolator(new DecelerateInterpolator());
		return inFromLeft;
		}

		/**
		 * Leaves toward one parent width right.
		 */
		private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
		Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
		);
		outtoRight.setDuration(300);
		outtoRight.setInterpolator(new DecelerateInterpolator());
		return outtoRight;
		}
}
