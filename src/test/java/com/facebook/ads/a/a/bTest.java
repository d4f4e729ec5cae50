/*
 * Checks which subclass of a comes back from b.a for each kind of ad URI, under Robolectric so
 * that a real Context exists. Only classes are compared, so the test depends on no behaviour of
 * the actions themselves.
 */
package com.facebook.ads.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class bTest {
	private static Class<?> actionFor(String uri) {
		Application context = RuntimeEnvironment.getApplication();
		a action = b.a(context, Uri.parse(uri));
		// A null action becomes null, so that assertNull can check an authority with no action.
		return action == null ? null : action.getClass();
	}

	@Test
	public void picksTheActionByAuthority() {
		// Both store URIs share the authority, so only the video_url query decides between e and
		// c_2.
		assertEquals(e.class, actionFor("fbad://store?video_url=https%3A%2F%2Fads.test%2Fv.mp4&id=1"));
		assertEquals(c_2.class, actionFor("fbad://store?id=1"));
		assertEquals(d.class, actionFor("fbad://open_link?url=https%3A%2F%2Fads.test"));
		assertNull(actionFor("fbad://other?id=1"));
	}
}
