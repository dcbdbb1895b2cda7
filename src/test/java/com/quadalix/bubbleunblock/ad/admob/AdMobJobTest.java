package com.quadalix.bubbleunblock.ad.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.ads.AdView;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.engine.core.Engine;
import com.quadalix.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad banner from the start: the AdView stand-in in the layout and the room the GL menus leave
 * for it (MenuJobsTest checks its hiding while an achievement dialog shows).
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobJobTest {
// ----------------------------------------------------------------------------
	/** The top edge of the title menu's area, in GL units. */
	private static float menuTop(Host host) {
		Component title = (Component)Host.field(host.screen(),"titleMenu");
		return title.getY() + title.getHeight();
	}
// ----------------------------------------------------------------------------
	@Test
	public void bannerShowsAboveMenus() {
		Host host = Host.startToTitle();
		AdView ad = host.banner();
		assertEquals(View.VISIBLE,ad.getVisibility());
		float bannerHeight = 2.0f*ad.getLayoutParams().height/Engine.getViewportHeight();
		assertEquals(1.0f - bannerHeight,menuTop(host),0.001f);
	}
// ----------------------------------------------------------------------------
	@Test
	public void noBannerWhileAdsAreOff() {
		Host.seed(saved -> saved.putBoolean("ad.visible",false));
		Host host = Host.startToTitle();
		assertNull(host.banner());
		assertEquals(1.0f - host.act.getAdBanner().getAdBannerGLHeight(),menuTop(host),0.001f);
	}
}
