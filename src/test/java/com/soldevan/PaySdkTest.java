/*
 * Drives login, logout and the two pay calls from the page. It reads the page's answers and the
 * pay screen that is built from the SDK's order.
 */
package com.soldevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.garnorio.ccpay.app.user.MyWalletOrderInfoPayActivity;
import com.garnorio.ccpay.payment.PayOrder;

import org.json.JSONObject;
import org.junit.Test;

/** The page logs in and out and pays, through the SDK and the pay server. */
public class PaySdkTest extends AppTestBase {

	@Test
	public void loginAnswersTheServersUser() throws Exception {
		call("login", "{\"userId\":\"u7\"}");
		JSONObject user = answer("loginSucc");
		assertEquals("u7", user.getString("bcyUid"));
		// The expected user from the pay server is "player" followed by the numeric ccUid, with a
		// non-empty token.
		assertTrue(user.getString("ccUid").matches("\\d+"));
		assertEquals("player" + user.getString("ccUid"), user.getString("ccUserName"));
		assertFalse(user.getString("ccToken").isEmpty());
	}

	@Test
	public void loginWithAnEmptyUserIdFails() throws Exception {
		call("login", "{\"userId\":\"\"}");
		assertEquals("loginfail", answer("loginFail").getString("info"));
	}

	@Test
	public void payOpensThePayScreenWithTheServersOrder() throws Exception {
		MyWalletOrderInfoPayActivity screen = payScreen("pay", "{\"productId\":\"1001\",\"partnerTransactionNo\":\"P1\"}");
		// The price is shown with two decimals, and the channel list holds five rows.
		assertEquals("6.00", text(screen, "activity_user_order_info_price"));
		assertEquals("60钻石1", text(screen, "activity_user_order_info_name"));
		assertEquals("客服\n400-000-0000\nservice@payservice.example", text(screen, "activity_user_order_info_service"));
		assertEquals(5, ((android.view.ViewGroup) screen.findViewById(
				id(screen, "activity_user_order_info_channel_list"))).getChildCount());
	}

	@Test
	public void customPayShowsTheCustomMoney() throws Exception {
		MyWalletOrderInfoPayActivity screen = payScreen("customPay",
				"{\"productId\":\"1002\",\"partnerTransactionNo\":\"P2\",\"money\":\"12.5\"}");
		// A custom money of 12.5 is shown as 12.50. Backing out answers payCustomCallback with 203
		// and the same formatted money.
		assertEquals("12.50", text(screen, "activity_user_order_info_price"));
		screen.onBackPressed();
		JSONObject result = answer("payCustomCallback");
		assertEquals("203", result.getString("status"));
		assertEquals("12.50", result.getString("money"));
	}

	@Test
	public void anUnknownProductEndsThePayAsFailed() throws Exception {
		// With product 9999 the page gets 201 from the pay call alone, without the test touching
		// any pay screen.
		call("pay", "{\"productId\":\"9999\",\"partnerTransactionNo\":\"P3\"}");
		assertEquals("201", answer("payCallback").getString("status"));
	}

	@Test
	public void backOnThePayScreenCancelsThePay() throws Exception {
		MyWalletOrderInfoPayActivity screen = payScreen("pay", "{\"productId\":\"1001\",\"partnerTransactionNo\":\"P4\"}");
		screen.onBackPressed();
		JSONObject result = answer("payCallback");
		assertEquals("203", result.getString("status"));
		assertTrue(result.getString("tn").startsWith("T"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void afterLogoutTheOrderCarriesNoUserName() throws Exception {
		call("login", "{\"userId\":\"u8\"}");
		String userName = answer("loginSucc").getString("ccUserName");
		// While logged in, the order carries the login's user name. After logOut it carries an
		// empty one.
		assertEquals(userName, order("P5").displayUserName);
		call("logOut", "{}");
		assertEquals("", order("P6").displayUserName);
	}

	private PayOrder order(String partnerTransactionNo) throws Exception {
		call("pay", "{\"productId\":\"1001\",\"partnerTransactionNo\":\"" + partnerTransactionNo + "\"}");
		// The started intent is written to a Parcel and read back. The PayOrder is therefore the
		// one rebuilt from its parcel form, not the object put in the extras.
		Parcel parcel = Parcel.obtain();
		nextStarted(main).writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return Intent.CREATOR.createFromParcel(parcel).getParcelableExtra("data");
	}
}
