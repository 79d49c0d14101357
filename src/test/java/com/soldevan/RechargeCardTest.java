/*
 * Opens the prepaid-card screen from the pay screen of product 1002 and fills in a card number and
 * password. It then checks the page's answer, the dispatched codes, and which screens finish.
 */
package com.soldevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garnorio.ccpay.app.user.MyRechargeCardActivity;
import com.garnorio.ccpay.app.user.MyWalletOrderInfoPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

/** Paying by prepaid card. */
public class RechargeCardTest extends AppTestBase {
	/**
	 * Kept from cardScreen so tests can check whether the pay screen under the card screen
	 * finishes.
	 */
	private MyWalletOrderInfoPayActivity screen;

	private MyRechargeCardActivity cardScreen() throws Exception {
		screen = payScreen("pay", "{\"productId\":\"1002\",\"partnerTransactionNo\":\"R1\"}");
		clickChannel(screen, "充值卡");
		return Robolectric.buildActivity(MyRechargeCardActivity.class, nextStarted(screen)).setup().get();
	}

	private static void enter(MyRechargeCardActivity card, String number, String password) {
		((EditText) card.findViewById(id(card, "activity_user_recharge_card_no"))).setText(number);
		((EditText) card.findViewById(id(card, "activity_user_recharge_card_pwd"))).setText(password);
		card.findViewById(id(card, "activity_user_recharge_card_btn")).performClick();
	}

	/**
	 * Joins the value grid's adapter items into one string separated by spaces, with no trailing
	 * space.
	 */
	private static String values(MyRechargeCardActivity card) {
		GridView grid = card.findViewById(id(card, "activity_user_recharge_card_value_gridview"));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.append(grid.getAdapter().getItem(i)).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void anAcceptedCardEndsThePayAsPaid() throws Exception {
		// With acceptCards set, the card is taken, the page gets 200, and both the card screen and
		// the pay screen finish.
		PayServer.acceptCards = true;
		MyRechargeCardActivity card = cardScreen();
		enter(card, "1234567890", "secret");
		assertEquals("200", answer("payCallback").getString("status"));
		assertTrue(card.isFinishing());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void choosingTheSecondCardTypeShowsItsValues() throws Exception {
		MyRechargeCardActivity card = cardScreen();
		assertEquals("10元 30元 50元 100元", values(card));
		GridView types = card.findViewById(id(card, "activity_user_recharge_card_type_gridview"));
		// Clicking position 1 of the type grid replaces the value grid's items with that type's
		// list.
		types.performItemClick(null, 1, 1);
		assertEquals("20元 50元 100元", values(card));
	}

	@Test
	public void anEmptyPasswordSendsNothing() throws Exception {
		MyRechargeCardActivity card = cardScreen();
		int dialogs = ShadowDialog.getShownDialogs().size();
		// A password of one blank counts as empty. The toast repeats the field's hint and no new
		// dialog is shown, so nothing is sent.
		enter(card, "1234567890", " ");
		TextView password = card.findViewById(id(card, "activity_user_recharge_card_pwd"));
		assertEquals(password.getHint().toString(), ShadowToast.getTextOfLatestToast());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertFalse(card.isFinishing());
	}

	@Test
	public void refusedCardsFailThePayAfterRequestTimes() throws Exception {
		MyRechargeCardActivity card = cardScreen();
		// Each refusal arrives as a toast from another thread, so the toast count is read after
		// the click and the test waits for it to grow. The first two refusals leave the card
		// screen open and show the refusal message.
		for (int i = 1; i <= 3; i++) {
			enter(card, "1234567890", "wrong" + i);
			int shown = ShadowToast.shownToastCount();
			waitFor(() -> ShadowToast.shownToastCount() > shown);
			assertEquals(i == 3, card.isFinishing());
			if (i < 3) {
				assertEquals("card refused", ShadowToast.getTextOfLatestToast());
			}
		}
		// After the third refusal the card screen has finished and exactly one 201 was dispatched.
		// The pay screen stays open.
		assertEquals("[201]", dispatched.toString());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void backCancelsTheCard() throws Exception {
		MyRechargeCardActivity card = cardScreen();
		// Back on the card screen dispatches 203 and finishes that screen.
		card.onBackPressed();
		assertEquals("[203]", dispatched.toString());
		assertTrue(card.isFinishing());
	}
}
