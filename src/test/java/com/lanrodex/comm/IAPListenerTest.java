/*
 * Launches petRescue under Robolectric so that GameNative.mListener and mm_purchase are set up,
 * with a shadow TelephonyManager playing the SIM. Each order goes through the listener, then the
 * main looper is idled so that work queued on it runs before the latest toast is checked.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lanrodex.poppet3d.petRescue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IAPListenerTest {
	private static final String SUCCESS = "订购结果：订购成功。";
	private static final String FAILURE = "订购结果：订购失败";
	private ShadowTelephonyManager sim;

	@Before
	public void launchGame() {
		// Running setup() is what fills GameNative.mListener and mm_purchase, which every test
		// here reads.
		petRescue game = Robolectric.buildActivity(petRescue.class).setup().get();
		sim = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * Idling runs whatever the order queued on the main looper, such as IAPHandler's 10004
	 * message, before the caller checks toasts.
	 */
	private void orderAndWait(int offset) {
		GameNative.mListener.order(offset, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chinaMobileOrderEndsInTheToastOfItsResult() {
		sim.setSubscriberId("460001234567890");
		// Offset 2 is not yet paid, so the stub answers 1201 and the failure text is shown.
		orderAndWait(2);
		assertEquals(FAILURE, ShadowToast.getTextOfLatestToast());

		// A direct 1214 with a null map is also shown as success.
		GameNative.mListener.onBillingFinish(1214, null);
		assertEquals(SUCCESS, ShadowToast.getTextOfLatestToast());

		// The stub now answers 1001 for this paycode.
		GameNative.mm_purchase.setPaid(GameConst.MM_PAYCODES[2]);
		orderAndWait(2);
		assertEquals(SUCCESS, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chinaUnicomPlacesNoSmsOrder() {
		sim.setSubscriberId("460011234567890");
		orderAndWait(1);
		// A null latest toast means nothing was shown since launch.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void mobileStateGoesByImsiPrefixThenByOperator() {
		// Each row is subscriber id, SIM operator, expected state. "460021" with "46001" expects
		// 1, while null with "46001" expects 2, so the IMSI prefix decides first.
		String[][] cases = {
			{"460021", "46001", "1"}, {"460011", "46000", "2"},
			{"460031", null, "3"}, {"310260", "46001", "1"}, {null, "46002", "1"},
			{null, "46001", "2"}, {null, "46003", "3"}, {null, "46011", "0"}, {null, null, "1"},
		};
		for (String[] c : cases) {
			sim.setSubscriberId(c[0]);
			sim.setSimOperator(c[1]);
			assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), GameNative.mListener.mobileState());
		}
	}

	@Test
	public void initSucceedsOnlyWithCode100() {
		// Launch already set initResult true through the stub's 100, so 101 must turn it back off.
		GameNative.mListener.onInitFinish(101);
		assertFalse(IAPListener.initResult);
		GameNative.mListener.onInitFinish(100);
		assertTrue(IAPListener.initResult);
	}
}
