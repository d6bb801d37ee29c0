/*
 * Launches Main as the launcher would, lets its countdown run for three seconds of wall time, then
 * prints every visible text on screen and saves the rendered window as a PNG. It reuses MainTest's
 * launch and wait helpers.
 */
package fr.ixvetia.apps.salatjanaza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric plays the host, opens Main from the launcher entry, lets the countdown
 * tick, prints the texts on the screen and writes target/screen.png. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Main main = MainTest.launch();
		long end = System.currentTimeMillis() + 3000;
		// waitFor idles the main looper every 100 ms, so the countdown ticks land; its five-second
		// cap is longer than the three seconds needed.
		MainTest.waitFor(() -> System.currentTimeMillis() > end);
		View screen = main.getWindow().getDecorView();
		print(screen);
		// Native graphics mode lets the decor view draw real pixels into this bitmap at its
		// laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and opening it fails if target does not
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}

	private static void print(View view) {
		// Buttons and toggles are TextViews too, so their labels print; a hidden text view is
		// skipped, and its siblings are still visited.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
