/*
 * Stand-in for the SMS purchase SDK's listener: the SDK answers an init and each order through it.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, @SuppressWarnings("rawtypes") HashMap arg1);

	void onInitFinish(int code);
}
