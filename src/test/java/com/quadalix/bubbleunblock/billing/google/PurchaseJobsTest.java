/*
 * Buys the level packs through the app's billing classes, driven from the title menu, the
 * difficulty menu and the buy and remove-ads dialogs. Each test checks what follows: log lines
 * under the app's billing tag, the purchased flag in the saved state, the lock icons and the ad
 * banner. A paid answer is made by signing purchase data with a key pair generated in the test; a
 * helper built with that key's public half accepts it, while the activity's own billing refuses
 * it. Other tests feed canceled results, unpaid answers or an unbindable billing service and check
 * that the packs stay locked.
 */
package com.quadalix.bubbleunblock.billing.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.quadalix.bubbleunblock.billing.BillingState;
import com.quadalix.bubbleunblock.game.GameState;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.menu.MainMenuController;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Buying the level packs, from the start through the app's own billing classes to the billing
 * service stand-in, which answers unpaid; only the tests' own key pair signs a paid answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
// ----------------------------------------------------------------------------
	private static final int REQUEST_CODE = 1001;
	/**
	 * Product id and token of the signed purchase; the same product id is what the buy dialogs ask
	 * for, as the log checks show.
	 */
	private static final String PURCHASE =
		"{\"productId\":\"product.0\",\"purchaseToken\":\"token-1\"}";
	/**
	 * Generated on first use and kept, so the public key given to the helper and the private key
	 * signing the answer belong to one pair.
	 */
	private static KeyPair testKeys;
// ----------------------------------------------------------------------------
	private Host host;
	private final List<Component> lockIcons = new ArrayList<Component>();
// ----------------------------------------------------------------------------
	private static KeyPair testKeys() throws Exception {
		if (testKeys == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			testKeys = generator.generateKeyPair();
		}
		return testKeys;
	}
// ----------------------------------------------------------------------------
	/** The buy activity's answer: the purchase data with its signature by the test key. */
	private static Intent paid(String data) throws Exception {
		// SHA1withRSA over the UTF-8 bytes of the data, sent Base64-encoded with RESPONSE_CODE 0;
		// a result with code 1 is logged as canceled instead.
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(testKeys().getPrivate());
		signer.update(data.getBytes("UTF-8"));
		return new Intent()
			.putExtra("RESPONSE_CODE",0)
			.putExtra("INAPP_PURCHASE_DATA",data)
			.putExtra("INAPP_DATA_SIGNATURE",Base64.getEncoder().encodeToString(signer.sign()));
	}
// ----------------------------------------------------------------------------
	private Component part(String name) {
		return (Component)Host.field(host.screen(),name);
	}
// ----------------------------------------------------------------------------
	private void waitForVisible(Component component) {
		// Frames until the part is visible, then 500 more before the check, so the caller's next
		// tap meets a dialog that has had time to appear.
		host.framesUntil(component::isVisible,5000);
		host.frames(500);
		assertTrue(component.isVisible());
	}
// ----------------------------------------------------------------------------
	private boolean purchased() {
		// Reads the flag from the activity's saved state through a new BillingState, so it checks
		// what a purchase stored.
		return new BillingState(host.act.getState()).getLevelPacksPurchsed();
	}
// ----------------------------------------------------------------------------
	private boolean logged(String text) {
		// Searches every message logged under the billing tag since the test began or the last
		// ShadowLog.clear; a substring match is enough.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BubbleUnblockIAB")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
// ----------------------------------------------------------------------------
	/** The play button, then the difficulty menu's button of a locked pack; keeps their lock icons. */
	private Component lockedPackButton() {
		host.tap((Component)Host.field(part("titleMenu"),"play"));
		Component locked = null;
		// Each entry pairs a difficulty button (the key) with an object holding its pack and lock
		// icon; every locked pack's icon is kept for later checks, and the last locked button met
		// is returned.
		for (Map.Entry<?,?> entry :
			((Map<?,?>)Host.field(part("difficultyMenu"),"buttonMap")).entrySet()) {
			LevelList pack = (LevelList)Host.field(entry.getValue(),"levelList");
			if (pack.getProps().getLocked()) {
				lockIcons.add((Component)Host.field(entry.getValue(),"lockedIcon"));
				locked = (Component)entry.getKey();
			}
		}
		if (locked == null) {
			throw new AssertionError("no locked pack");
		}
		return locked;
	}
// ----------------------------------------------------------------------------
	@Test
	public void lockedPackOpensBuyDialogAndUnpaidBuyLeavesItLocked() {
		host = Host.startToTitle();
		Component locked = lockedPackButton();
		Component dialog = part("buyLevelPacksDialog");
		host.tap(locked);
		assertTrue(dialog.isVisible());
		host.tap((Component)Host.field(dialog,"cancel"));
		assertFalse(dialog.isVisible());
		assertFalse(logged("Going to purchase"));

		host.tap(locked);
		// The billing service answers the buy unpaid, so the failure is logged as USER_CANCELED,
		// the flag stays false and every lock icon stays shown; the dialog opens again on the next
		// tap.
		host.tap((Component)Host.field(dialog,"buy"));

		assertFalse(dialog.isVisible());
		assertTrue(logged("Purchase of product product.0 failed: USER_CANCELED"));
		assertFalse(purchased());
		for (Component lockIcon : lockIcons) {
			assertTrue(lockIcon.isVisible());
		}
		host.tap(locked);
		assertTrue(dialog.isVisible());
	}
// ----------------------------------------------------------------------------
	@Test
	public void buyOfferFollowsTheLastFreePack() {
		// the state saved when the last level of the first free pack was just solved
		Host.seed(saved -> {
			// Seeds the state of the first pack's last level just solved: the second pack locked,
			// the game screen chosen for the start and its level-complete dialog marked as shown.
			LevelList[] packs = LevelList.list(RuntimeEnvironment.getApplication().getAssets(),saved);
			assertFalse(packs[0].getProps().getLocked());
			assertTrue(packs[1].getProps().getLocked());
			new GameState(saved).goToLevel(packs[0],packs[0].getLevelCount());
			saved.putString("init.loader","Game");
			saved.putBoolean(".levelcompldialog",true);
		});
		// the start goes back to the game, its level-complete dialog shown
		host = new Host();
		// A plain Host, not startToTitle, since this start goes to the game rather than the title
		// menu.
		host.frames(4000);
		Object game = host.screen();
		host.tap((Component)Host.field(Host.field(game,"levelComplDialog"),"next"));
		OkDialog packDone = (OkDialog)Host.field(game,"levelListComplDialog");
		waitForVisible(packDone);
		host.tap(packDone.getOkButton());
		// After the pack-complete dialog's OK the app returns to the main menu, where the buy
		// dialog is hidden at first and shows after a wait.
		host.framesUntil(() -> host.screen() instanceof MainMenuController,5000);
		Component dialog = part("buyLevelPacksDialog");
		assertFalse(dialog.isVisible());
		waitForVisible(dialog);

		host.tap((Component)Host.field(dialog,"buy"));

		assertFalse(dialog.isVisible());
	}
// ----------------------------------------------------------------------------
	@Test
	public void removeAdsDialogOnFourthStartLeadsToThePurchase() {
		// Three starts saved, so this start is the fourth, which shows the remove-ads dialog.
		Host.seed(saved -> saved.putInt("init.app_start_count",3));
		host = Host.startToTitle();
		Component dialog = part("removeAdsDialog");
		waitForVisible(dialog);

		// The remove-ads buy starts a purchase of the same product as the packs; unpaid, it leaves
		// the flag false and the banner shown.
		host.tap((Component)Host.field(dialog,"buy"));

		assertFalse(dialog.isVisible());
		assertTrue(logged("Going to purchase product product.0"));
		assertFalse(purchased());
		assertEquals(View.VISIBLE,host.banner().getVisibility());
	}
// ----------------------------------------------------------------------------
	@Test
	public void purchaseSignedWithTestKeyOpensPacksAndHidesBanner() throws Exception {
		host = Host.startToTitle();
		Component locked = lockedPackButton();
		// The activity's billing listener, read from its private iab field, so a paid purchase
		// reaches the app's own handling.
		Object appBilling = Host.field(host.act,"iab");
		host.billing.setBuyIntent(PendingIntent.getActivity(host.act,0,
			new Intent("buy"),PendingIntent.FLAG_IMMUTABLE));
		// the app's own billing listener behind a helper that holds the test's key
		IABHelper helper = new IABHelper(host.act,(IABListener)appBilling,
			Base64.getEncoder().encodeToString(testKeys().getPublic().getEncoded()));
		// idle runs the main looper so the service connection completes before the purchase.
		helper.bind();
		host.idle();

		// OK means the buy intent was sent through the activity with the request code, which the
		// shadow records; the signed result is then handed to the helper with that code.
		assertEquals(IABResponseCode.OK,helper.purchase("product.0",REQUEST_CODE,null));
		ShadowActivity.IntentSenderRequest request =
			shadowOf(host.act).getLastIntentSenderRequest();
		assertEquals(REQUEST_CODE,request.requestCode);
		helper.onActivityResult(REQUEST_CODE,Activity.RESULT_OK,paid(PURCHASE));
		// Frames let the app apply the purchase before the checks: flag set, ads off in the state,
		// banner invisible, every lock icon hidden.
		host.frames(100);

		assertTrue(purchased());
		assertFalse(host.act.getState().getBoolean("ad.visible",true));
		assertEquals(View.INVISIBLE,host.banner().getVisibility());
		// the one purchase opens every locked pack
		for (Component lockIcon : lockIcons) {
			assertFalse(lockIcon.isVisible());
		}
		// The once-locked button now goes straight to the level selection, without the buy dialog.
		host.tap(locked);
		assertFalse(part("buyLevelPacksDialog").isVisible());
		assertTrue(part("levelSelMenu") == part("currentMenu"));
	}
// ----------------------------------------------------------------------------
	@Test
	public void badPurchaseSignatureIsRefused() throws Exception {
		host = Host.startToTitle();
		// signed by a key that is not the app's
		shadowOf(host.act).callOnActivityResult(REQUEST_CODE,Activity.RESULT_OK,paid(PURCHASE));
		assertTrue(logged("Purchase failed: Signature"));
		host.frames(100);

		assertFalse(logged("Purchase succesful"));
		assertFalse(purchased());
		assertEquals(View.VISIBLE,host.banner().getVisibility());
	}
// ----------------------------------------------------------------------------
	@Test
	public void cancelledPurchaseLeavesPacksLocked() {
		host = Host.startToTitle();
		// A canceled result with no data, then an OK result whose RESPONSE_CODE is 1, are both
		// logged as canceled; the log is cleared between them so the second check sees only the
		// second result.
		shadowOf(host.act).callOnActivityResult(REQUEST_CODE,Activity.RESULT_CANCELED,null);
		assertTrue(logged("Purchase canceled"));
		ShadowLog.clear();
		shadowOf(host.act).callOnActivityResult(REQUEST_CODE,Activity.RESULT_OK,
			new Intent().putExtra("RESPONSE_CODE",1));
		assertTrue(logged("Purchase canceled"));
		host.frames(100);

		assertFalse(purchased());
		assertEquals(View.VISIBLE,host.banner().getVisibility());
	}
// ----------------------------------------------------------------------------
	@Test
	public void noBillingServiceBoundDoesNotCrashTheApp() {
		// Makes binding to the billing action fail, so billing is never logged as supported; a
		// purchase then fails as not connected and the title menu stays shown.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(
			"com.android.vending.billing.InAppBillingService.BIND");
		host = Host.startToTitle();
		assertFalse(logged("IAB supported"));

		host.act.purchase("product.0");
		host.frames(100);

		assertTrue(logged("Purchase failed: Billing service not connected"));
		assertFalse(purchased());
		assertTrue(part("titleMenu").isVisible());
	}
}
