/*
 * Tests SdkQuick against QuickSDK singletons that start resets before each test: Extend's
 * supported function ids and channel type, QuickSDK's exit-dialog flag and User's account. Results
 * meant for the game are read from the UniSDK log, and calls into QuickSDK from the QuickSDK log.
 * init runs in start, and tests run it again after changing what it reads.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.H30.MainActivity;
import com.netease.H30.StandInLog;
import com.netease.ntunisdk.base.OrderInfo;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkQuickTest
{
	private SdkQuick sdk;
	/**
	 * Stays -1 unless init's callback runs; the first test finds 0 without idling, so init reports
	 * before it returns.
	 */
	private int initResult = -1;

	@Before
	public void start()
	{
		// 102 and 107 are the ids that switchAccount and openManager pass to callFunction while
		// they are supported.
		Extend.getInstance().setSupportedFunctions(102, 107);
		Extend.getInstance().setChannelType(0);
		QuickSDK.getInstance().setShowExitDialog(false);
		// The getInstance singletons keep their state from one test to the next, so each one is
		// reset here.
		User.getInstance().setAccount(null);
		sdk = Robolectric.buildActivity(MainActivity.class).setup().get().m_sdk;
		sdk.init(code -> initResult = code);
	}

	private static String quick()
	{
		return StandInLog.of("QuickSDK");
	}

	private static String uniSdk()
	{
		return StandInLog.of("UniSDK");
	}

	private void signIn(String uid)
	{
		UserInfo user = new UserInfo();
		user.setUID(uid);
		user.setToken("token-" + uid);
		user.setUserName("name-" + uid);
		User.getInstance().setAccount(user);
	}

	@Test
	public void initSetsFeaturesOrientationAndReportsSuccess()
	{
		assertEquals(0, initResult);
		assertTrue(sdk.hasFeature("FEATURE_HAS_MANAGER"));
		assertTrue(sdk.hasFeature("FEATURE_HAS_SWITCH_ACCOUNT"));
		assertTrue(sdk.hasFeature("FEATURE_HAS_LOGOUT"));
		assertTrue(sdk.hasFeature("FEATURE_HAS_ANNOUNCEMENT"));
		assertFalse(sdk.hasFeature("FEATURE_EXIT_VIEW"));
		// The default orientation gives false; setting SCR_ORIENTATION to 2 and running init again
		// gives true.
		assertTrue(quick().contains("setIsLandScape false"));

		sdk.setPropInt("SCR_ORIENTATION", 2);
		sdk.init(code -> initResult = code);
		assertTrue(quick().contains("setIsLandScape true"));
	}

	@Test
	public void loginSetsAccountAndCountsRepeatLogins()
	{
		assertEquals("not_login", sdk.getLoginSession());
		assertEquals("", sdk.getLoginUid());
		sdk.login();
		assertTrue(uniSdk().contains("loginDone 1"));

		signIn("u1");
		sdk.login();
		// With an account, login reports 0 and fills UIN from the uid, the session from the token
		// and USR_NAME from the user name.
		assertTrue(uniSdk().contains("loginDone 0 uin=u1"));
		assertEquals("u1", sdk.getLoginUid());
		assertEquals("token-u1", sdk.getLoginSession());
		assertEquals("name-u1", sdk.getPropStr("USR_NAME"));
		assertEquals(0, sdk.getPropInt("QUICKSDK_CODE", -1));
		sdk.login();
		// QUICKSDK_CODE is 0 after the first login and 1 after a repeat with the same account.
		assertEquals(1, sdk.getPropInt("QUICKSDK_CODE", -1));
	}

	@Test
	public void logoutClearsAccountBeforeReporting()
	{
		signIn("u1");
		sdk.login();
		sdk.logout();
		// UIN is already empty when logoutDone logs, so the account is cleared before the report.
		assertTrue(uniSdk().contains("logoutDone 0 uin=\n"));
		assertEquals("not_login", sdk.getLoginSession());
	}

	private String pay(OrderInfo order)
	{
		order.setOrderId("o1");
		sdk.checkOrder(order);
		String[] calls = quick().split("\n");
		// The log keeps every call of the test, so the search runs from the end to find the newest
		// pay line.
		for (int i = calls.length - 1; i >= 0; i--) {
			if (calls[i].startsWith("pay ")) {
				return calls[i];
			}
		}
		return "";
	}

	@Test
	public void payResolvesProductIdByChannel()
	{
		Extend.getInstance().setChannelType(12);
		OrderInfo order = new OrderInfo("{\"12\":\"gold_a\",\"unisdk\":\"gold\"}");
		assertTrue(pay(order).contains("goodsID=gold_a "));
		order.setSdkPids(Collections.singletonMap("quicksdk", "{\"12\":\"gold_q\"}"));
		// A quicksdk entry in sdkPids wins over the product id's own map.
		assertTrue(pay(order).contains("goodsID=gold_q "));
		order.setSdkPids(Collections.singletonMap("quicksdk", "{\"30\":\"gold_q\"}"));
		// When that entry lacks the channel, the raw product id is paid, not its "12" entry.
		assertTrue(pay(order).contains("goodsID={\"12\""));

		Extend.getInstance().setChannelType(30);
		// Channel 30 has no entry, so the "unisdk" value is used; without it, or for a product id
		// that is not JSON, the raw id is paid. The trailing space in each check makes the whole
		// id match.
		assertTrue(pay(new OrderInfo("{\"12\":\"gold_a\",\"unisdk\":\"gold\"}")).contains("goodsID=gold "));
		assertTrue(pay(new OrderInfo("{\"12\":\"gold_a\"}")).contains("goodsID={\"12\":\"gold_a\"} "));
		assertTrue(pay(new OrderInfo("gold_raw")).contains("goodsID=gold_raw "));
	}

	@Test
	public void payChargesPriceTimesCountAndReportsStatus()
	{
		sdk.setPropStr("USERINFO_HOSTID", "7");
		OrderInfo order = new OrderInfo("gold");
		order.setProductCurrentPrice(6.0f);
		order.setCount(3);
		String call = pay(order);
		// amount is price times count, 6.0 × 3 = 18.0; serverID comes from USERINFO_HOSTID.
		assertTrue(call.contains("count=3 quantifier=\u4e2a price=6.0 amount=18.0 "));
		assertTrue(call.contains("serverID=7 "));
		assertEquals(3, order.getOrderStatus());
		assertTrue(uniSdk().contains("checkOrderDone o1 status=3"));

		sdk.setPropStr("PRODUCT_NAME_PREFIX", "pack");
		Payment.getInstance().payNextOrder();
		// PRODUCT_NAME_PREFIX replaces the default quantifier, and payNextOrder makes the next
		// payment end with status 2 instead of 3.
		assertTrue(pay(order).contains("quantifier=pack "));
		assertEquals(2, order.getOrderStatus());
	}

	@Test
	public void switchAccountAndUserCenterFollowSupport()
	{
		sdk.switchAccount();
		sdk.openManager();
		assertTrue(quick().contains("callFunction 107\n"));
		assertTrue(quick().contains("callFunction 102\n"));

		Extend.getInstance().setSupportedFunctions();
		sdk.init(code -> initResult = code);
		sdk.switchAccount();
		sdk.openManager();
		// With no support and after a new init, openManager's last QuickSDK call is login.
		assertTrue(quick().endsWith("login\n"));
	}

	@Test
	public void roleUploadDependsOnStage()
	{
		sdk.setPropStr("USERINFO_HOSTID", "7");
		sdk.setPropStr("USERINFO_STAGE", "USERINFO_STAGE_CREATE_ROLE");
		sdk.upLoadUserInfo();
		// Unset role props print empty; the last field is true for role creation and false for a
		// level-up.
		assertTrue(quick().endsWith("serverID=7 serverName= gameRoleName= gameRoleID= gameUserLevel= vipLevel= gameBalance= partyName= true\n"));
		sdk.setPropStr("USERINFO_STAGE", "USERINFO_STAGE_LEVEL_UP");
		sdk.upLoadUserInfo();
		assertTrue(quick().endsWith(" false\n"));
		sdk.setPropStr("USERINFO_STAGE", "USERINFO_STAGE_ENTER_SERVER");
		sdk.upLoadUserInfo();
		sdk.setPropStr("USERINFO_STAGE", "USERINFO_STAGE_LOGOUT");
		sdk.upLoadUserInfo();
		// Entering a server uploads too and logout does not, giving three calls. Limit -1 keeps
		// trailing empty pieces, so length minus one counts the matches even when the text ends in
		// one.
		assertEquals(3, quick().split("setGameRoleInfo", -1).length - 1);
	}

	@Test
	public void exitIgnoresRepeatsAndExitViewFollowsQuickSdk()
	{
		sdk.exit();
		sdk.exit();
		shadowOf(Looper.getMainLooper()).idle();
		// The second exit adds no QuickSDK exit, and that exit is followed by onDestroy.
		assertEquals(1, quick().split("\nexit\n", -1).length - 1);
		assertTrue(quick().contains("exit\nonDestroy\n"));
		assertTrue(uniSdk().contains("exitDone"));

		sdk.openExitView();
		assertTrue(uniSdk().contains("openExitViewFailed"));
		QuickSDK.getInstance().setShowExitDialog(true);
		assertEquals(1, sdk.getPropInt("FEATURE_EXIT_VIEW", 0));
		sdk.openExitView();
		shadowOf(Looper.getMainLooper()).idle();
		// With the flag on, openExitView still reaches QuickSDK's exit after exit has already run
		// once.
		assertEquals(2, quick().split("\nexit\n", -1).length - 1);
	}

	@Test
	public void announcementsOnlyWhenSupported()
	{
		sdk.getAnnouncementInfo();
		assertFalse(quick().contains("callFunction 109"));
		Extend.getInstance().setSupportedFunctions(109);
		sdk.getAnnouncementInfo();
		assertTrue(quick().contains("callFunction 109"));
	}

	@Test
	public void channelAndVersions()
	{
		assertEquals("quicksdk", sdk.getChannel());
		assertEquals("2.0.0", sdk.getSDKVersion());
		assertEquals("2.0.0(2)", sdk.getUniSDKVersion());
	}
}
