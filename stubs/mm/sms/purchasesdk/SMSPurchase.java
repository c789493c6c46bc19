/*
 * Stand-in for the SMS purchase SDK, a billing service that is not here. It sends no SMS: init
 * succeeds, and an order answers unpaid unless the paycode was set paid by a test's own call.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SMSPurchase {
	private static final int INIT_OK = 100;
	private static final int BILLING_OK = 1001;
	private static final int BILLING_UNPAID = 1201;
	private static final SMSPurchase instance = new SMSPurchase();
	private final Set<String> paidPaycodes = new HashSet<String>();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
		listener.onBillingFinish(paidPaycodes.contains(paycode) ? BILLING_OK : BILLING_UNPAID, new HashMap<String, String>());
	}

	/** For tests only: marks the paycode as paid, so that orders for it succeed. */
	public void setPaid(String paycode) {
		paidPaycodes.add(paycode);
	}
}
