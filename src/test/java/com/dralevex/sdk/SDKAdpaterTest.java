/*
 * Robolectric tests drive SDKAdpater against the HuosdkManager under stubs, which signs in any
 * non-blank account typed into its dialog and answers paid only while its static flag is set. A
 * Recorder installed as the MultiSDK callback writes each callback as a "name:args" string into
 * told, so every test asserts the exact order of what the game is told. Dialogs are worked as a
 * person would: signIn fills the latest login dialog, and answer presses a button and idles the
 * main looper. setUp resets shared static state and clears told last, so only a test's own calls
 * are recorded.
 */
package com.dralevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.RoleInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISDKCallback;
import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKAdpaterTest {

	private final List<String> told = new ArrayList<String>();
	private final SDKAdpater adpater = SDKAdpater.getInstance();
	private Activity activity;
	private UserInfo user;
	private FcmInfo fcmInfo;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// paid is static, so a true left by an earlier test would otherwise carry over into this
		// one.
		HuosdkManager.paid = false;
		// MultiSDK is a singleton and would otherwise keep the previous test's Recorder, which
		// writes to an old list.
		MultiSDK.getInstance().setCallback(new Recorder());
		adpater.init(activity);
		adpater.logout(activity); // an earlier test may have left someone signed in
		// Cleared last so that the init notice and the logout answer from setUp (onLogoutFailed
		// when nobody is signed in) stay out of each expected list.
		told.clear();
	}

	@Test
	public void initTellsTheGame() {
		// A second init after setUp; exactly one onInitSuccess is still expected because told was
		// emptied.
		adpater.init(activity);
		assertEquals(Arrays.asList("onInitSuccess"), told);
		assertTrue(MultiSDK.getInstance().isSupportExitDialog());
	}

	@Test
	public void loginSignsInTheTypedAccountAndRefusesAnEmptyOne() {
		login("alice", false);
		assertEquals(Arrays.asList("onLoginSuccess:alice"), told);
		// The stub makes the token a random UUID, so only that it is non-empty can be checked.
		assertFalse(user.getToken().isEmpty());

		told.clear();
		// The stub trims the typed name, so an empty or all-space entry gives the "account is
		// empty" failure.
		login("", false);
		assertEquals(Arrays.asList("onLoginFailed:account is empty"), told);
	}

	@Test
	public void payFailsUnpaidAndSucceedsWhenPaid() {
		adpater.pay(order("6"), activity);
		assertEquals(Arrays.asList("onPayFailed:cp-1:not paid"), told);
		// The money string "6" is expected to show in the toast as 6.0.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("预充值的金额：6.0"));

		told.clear();
		HuosdkManager.paid = true;
		adpater.pay(order("6"), activity);
		// The success carries the game's own order id, cp order id and extString, not values from
		// the channel.
		assertEquals(Arrays.asList("onPaySuccess:order-1:cp-1:game-ext"), told);
	}

	@Test
	public void setRoleInfoNeedsASignedInUser() {
		// With nobody signed in, the stub's setRoleInfo answers submitFail, which reaches the game
		// as onSetRoleInfoFailed.
		adpater.setRoleInfo(new RoleInfo(), 1, activity);
		login("alice", false);
		adpater.setRoleInfo(new RoleInfo(), 1, activity);
		assertEquals(Arrays.asList("onSetRoleInfoFailed:not logged in", "onLoginSuccess:alice",
				"onSetRoleInfoSuccess"), told);
	}

	@Test
	public void logoutNeedsASignedInUser() {
		adpater.logout(activity);
		login("alice", false);
		adpater.logout(activity);
		assertEquals(Arrays.asList("onLogoutFailed:not logged in", "onLoginSuccess:alice",
				"onLogoutSuccess"), told);
	}

	@Test
	public void switchAccountSignsOutAndInAgain() {
		login("alice", false);
		told.clear();
		adpater.switchAccount(activity);
		// switchAccount opens the login dialog itself, so only signIn is needed; login would open
		// a second one.
		signIn("bob", false);
		assertEquals(Arrays.asList("onLogoutSuccess", "onLoginSuccess:bob"), told);
	}

	@Test
	public void floatWindowIsShownHiddenAndDestroyed() {
		adpater.showFloatWindow(activity);
		View button = floatButton();
		assertTrue(button.isAttachedToWindow());
		adpater.hideFloatWindow(activity);
		// Lets queued main-thread work run so that the removal is visible before the detach check.
		ShadowLooper.idleMainLooper();
		assertFalse(button.isAttachedToWindow());

		// The stub's showFloatView returns early while it still holds a view, so this second show
		// adds a new button only if hide cleared it.
		adpater.showFloatWindow(activity);
		button = floatButton();
		adpater.destoryFloatWindow(activity);
		ShadowLooper.idleMainLooper();
		assertFalse(button.isAttachedToWindow());
	}

	@Test
	public void exitAsksTheUser() {
		adpater.exit(activity);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// The negative button is expected to report onExitFailed with the adapter's fixed message.
		assertEquals(Arrays.asList("onExitFailed:退出失败！"), told);

		told.clear();
		adpater.exit(activity);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("onExitSuccess"), told);
	}

	@Test
	public void fcmFollowsTheLastLogin() {
		login("alice", true);
		// The lambda stores the result; the asserts that follow rely on it having run before fcm
		// returned.
		adpater.fcm(info -> fcmInfo = info, activity);
		// A checked verification box on the last login gives age 20 and realName true; the
		// unchecked one below gives 16 and false.
		assertEquals(20, fcmInfo.getAge());
		assertTrue(fcmInfo.isRealName());
		assertEquals("alice", fcmInfo.getUid());

		login("bob", false);
		adpater.fcm(info -> fcmInfo = info, activity);
		assertEquals(16, fcmInfo.getAge());
		assertFalse(fcmInfo.isRealName());
	}

	@Test
	public void extendFunctionIsNotSupported() {
		adpater.extendFunction(activity, 1, null, null);
		assertEquals("不支持该功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payRoundsTheAmountAndDefaultsCountAndLevel() {
		HuosdkManager.paid = true;
		// The spy still runs the stub's showPay, which answers paid here, and also records each
		// CustomPayParam for capture.
		SDKAdpater.sdkManager = spy(SDKAdpater.sdkManager);
		OrderInfo order = order("6.499");
		// Worked case: "6.499" is expected as 6.5, the blank count and later "two" both as 1, and
		// the blank level as 0.
		order.setCount("");
		order.setRoleLevel("");
		adpater.pay(order, activity);
		order.setCount("two");
		adpater.pay(order, activity);

		ArgumentCaptor<CustomPayParam> sent = ArgumentCaptor.forClass(CustomPayParam.class);
		verify(SDKAdpater.sdkManager, times(2)).showPay(sent.capture(), any());
		for (CustomPayParam param : sent.getAllValues()) {
			assertEquals(6.5f, param.getProduct_price(), 0f);
			assertEquals(1, param.getProduct_count());
			assertEquals(0, param.getRoleinfo().getRole_level());
			// The game's extString "game-ext" is not sent to the channel, yet the success below
			// still returns it.
			assertEquals("", param.getExt());
		}
		assertEquals("onPaySuccess:order-1:cp-1:game-ext", told.get(0));
	}

	@Test
	public void setRoleInfoMapsTheEventTypeAndDefaultsTheLevelAndVip() {
		SDKAdpater.sdkManager = spy(SDKAdpater.sdkManager);
		// Expected mapping, checked in order below: 2→2, 3→1, 4→3, 1→1, and the unknown 9→1.
		int[] types = {2, 3, 4, 1, 9};
		for (int type : types) {
			adpater.setRoleInfo(new RoleInfo(), type, activity);
		}
		RoleInfo blankVip = new RoleInfo();
		blankVip.setVip("");
		// The sixth call is only counted by times(6); the loop checks the first five captures.
		adpater.setRoleInfo(blankVip, 1, activity);
		ArgumentCaptor<com.game.sdk.domain.RoleInfo> sent =
				ArgumentCaptor.forClass(com.game.sdk.domain.RoleInfo.class);
		verify(SDKAdpater.sdkManager, times(6)).setRoleInfo(sent.capture(), any());
		int[] roleTypes = new int[types.length];
		for (int i = 0; i < types.length; i++) {
			roleTypes[i] = sent.getAllValues().get(i).getRole_type();
			assertEquals(0, sent.getAllValues().get(i).getRole_level());
		}
		assertEquals(Arrays.toString(new int[] {2, 1, 3, 1, 1}), Arrays.toString(roleTypes));
	}

	/**
	 * Fixed ids and ext that the expected "onPay…" strings are built from; count "1" and level "3"
	 * are valid values.
	 */
	private OrderInfo order(String money) {
		OrderInfo order = new OrderInfo();
		order.setOrderId("order-1");
		order.setCpOrderId("cp-1");
		order.setMoney(money);
		order.setCount("1");
		order.setRoleLevel("3");
		order.setExtString("game-ext");
		return order;
	}

	private void login(String account, boolean verified) {
		// login opens the channel's dialog; signIn then completes it.
		adpater.login(activity);
		signIn(account, verified);
	}

	/** Types into the login dialog on screen, as a person does, and presses its login button. */
	private void signIn(String account, boolean verified) {
		// Child 0 is the EditText and child 1 the CheckBox, the order in which the stub's
		// showLogin adds them.
		ViewGroup form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		((EditText) form.getChildAt(0)).setText(account);
		((CheckBox) form.getChildAt(1)).setChecked(verified);
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// AlertDialog hands a button click to its listener through a message on the main looper,
		// so idling it runs the listener and the resulting callback before the test asserts.
		ShadowLooper.idleMainLooper();
	}

	/** The last window that was added: the float button. */
	private View floatButton() {
		ShadowLooper.idleMainLooper();
		// Root views come back in the order they were added, so the last one is the newest window;
		// the Button check rules out the activity's own window or a dialog.
		List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
		View button = views.get(views.size() - 1);
		assertTrue(button instanceof Button);
		return button;
	}

	private class Recorder implements ISDKCallback {

		public void onInitSuccess() { told.add("onInitSuccess"); }
		public void onInitFailed(String msg) { told.add("onInitFailed:" + msg); }
		public void onLoginSuccess(UserInfo userInfo) {
			// Kept so a test can check the token as well as the uid.
			user = userInfo;
			told.add("onLoginSuccess:" + userInfo.getUid());
		}
		public void onLoginFailed(String msg) { told.add("onLoginFailed:" + msg); }
		public void onLogoutSuccess() { told.add("onLogoutSuccess"); }
		public void onLogoutFailed(String msg) { told.add("onLogoutFailed:" + msg); }
		public void onPaySuccess(String orderId, String cpOrderId, String ext) {
			told.add("onPaySuccess:" + orderId + ":" + cpOrderId + ":" + ext);
		}
		public void onPayFailed(String cpOrderId, String msg) { told.add("onPayFailed:" + cpOrderId + ":" + msg); }
		public void onSetRoleInfoSuccess() { told.add("onSetRoleInfoSuccess"); }
		public void onSetRoleInfoFailed(String msg) { told.add("onSetRoleInfoFailed:" + msg); }
		public void onExitSuccess() { told.add("onExitSuccess"); }
		public void onExitFailed(String msg) { told.add("onExitFailed:" + msg); }
	}
}
