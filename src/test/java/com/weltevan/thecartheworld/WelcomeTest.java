/*
 * Follows a fresh launch. The launcher intent for the package must resolve to the welcome screen,
 * which after its splash starts the login action. That action must resolve to the login screen,
 * which is then built and checked for its name field and the label of its login button.
 */
package com.weltevan.thecartheworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.weltevan.thecartheworld.activities.AC_Login;
import com.weltevan.thecartheworld.activities.AC_Welcome;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	@Test
	public void freshInstallOpensLoginAfterSplash() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.weltevan.thecartheworld");
		assertEquals(AC_Welcome.class.getName(), App_Application.getInstance().getPackageManager()
				.resolveActivity(launch, 0).activityInfo.name);
		AC_Welcome welcome = Robolectric.buildActivity(AC_Welcome.class, launch).setup().get();
		// The splash must end within 1600 ms of main-looper time for the next intent to be there.
		ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);

		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals("com.thecartheworld.login", next.getAction());
		assertEquals(AC_Login.class.getName(), welcome.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		AC_Login login = Robolectric.buildActivity(AC_Login.class, next).setup().get();
		assertNotNull(login.findViewById(R.id.et_loginname));
		assertEquals(login.getString(R.string.login), ((Button) login.findViewById(R.id.btn_login)).getText().toString());
	}
}
