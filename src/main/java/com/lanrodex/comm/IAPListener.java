/*
 * Runs one SMS purchase and reports its outcome to the game. order stores the item index in the
 * static curPayIndex and posts it as a string to iapHandler. sendOrder takes such a string and
 * checks the SIM with mobileState; only state 1 starts an SMS order with the matching
 * GameConst.MM_PAYCODES entry, and every other state reports failure at once. The SDK's
 * onBillingFinish reports the stored index, or -1, through GameNative.OderFinish, posts the result
 * text and shows it as a toast.
 */
package com.lanrodex.comm;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.lanrodex.poppet3d.petRescue;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public class  IAPListener implements OnSMSPurchaseListener {
	public static petRescue context;
	public static IAPHandler iapHandler;
	public static boolean initResult = false;
	private final String TAG = "cocos2d-x debug info";
	public static boolean isLogined = false;
    private TelephonyManager telephonyManager;
	public static int curPayIndex = -1;
	/**
	 * Writes the static context and iapHandler, so all callers see what the most recently built
	 * listener received; the context must be a petRescue or the cast throws ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		super();
		this.context = (petRescue)context;
		this.iapHandler = iapHandler;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	public void order(int offset, int intOrderInfo) {
		curPayIndex = offset;
		iapHandler.sendMessage(Message.obtain(iapHandler, 10004,String.valueOf(offset)));
        Log.d(TAG, "iap--order----IMSI  == " + curPayIndex);
	}
	public void sendOrder(String s) {
		// s must parse as an int, or parseInt throws NumberFormatException, and in state 1 it must
		// be a valid index into GameConst.MM_PAYCODES.
		curPayIndex =Integer.parseInt(s);
		 Log.d(TAG, "sendOrder----curPayIndex  == " + curPayIndex);

		 // Each mobileState call reads the telephony values again; states 2, 3 and 0 all end in
		 // OderFinish(-1, 0).
		 if(mobileState() == 1){
			 Log.d(TAG, "mm sendorder  == " + GameConst.MM_PAYCODES[curPayIndex]);
             //调用计费SMS
			 GameNative.mm_purchase.smsOrder(context, GameConst.MM_PAYCODES[curPayIndex], GameNative.mListener, "0");
		 }else  if(mobileState() == 2){
			 GameNative.OderFinish(-1, 0); 
		 }else if(mobileState() == 3){
			 GameNative.OderFinish(-1, 0); 
		 }else{
			 GameNative.OderFinish(-1, 0); 
		 }
	}
	@Override
	public void onBillingFinish(int code, @SuppressWarnings("rawtypes") HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
        //支付回调处理
		String result = "订购结果：";
		Message readResponseMsg = iapHandler.obtainMessage(10001);
		
		// 1001 and 1214 are the success codes
		switch (code) {
		case 1001:
			GameNative.OderFinish(curPayIndex, 1);
			result += "订购成功。";
			break;
		case 1214:
			GameNative.OderFinish(curPayIndex, 1);	
			result += "订购成功。";
			break;

		// Any other code reports index -1 with status 0.
		default:
			//支付失败处理
			GameNative.OderFinish(-1, 0);	
			result += "订购失败";
			break;
		}
		
		readResponseMsg.obj = result;
		readResponseMsg.sendToTarget();

		Toast.makeText(context, result, Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Any code other than 100 sets initResult back to false.
		initResult = (code == 100);
		Log.d(TAG, "Init finish OK");
	}
	
	/**
	 * Returns 1, 2, 3 or 0. A non-null IMSI is matched by prefix, and an unknown prefix gives 1.
	 * Only a null IMSI falls back to an exact match on the operator, where an unknown operator
	 * leaves 0 and a null one gives 1. Example: IMSI null and operator "46001" gives 2.
	 */
	public int mobileState(){
		String operator = telephonyManager.getSimOperator();
		String IMSI = telephonyManager.getSubscriberId();
		telephonyManager.getSimSerialNumber();
		int state = 0 ;
					
		if(IMSI != null){
			Log.d(TAG, "IMSI  = " + IMSI);
			if(IMSI.startsWith("46000") || IMSI.startsWith("46002")|| IMSI.startsWith("46007")){
				state = 1;// China Mobile
            }else if( IMSI.startsWith("46001")){
            	state = 2;// China Unicom
            }else if(IMSI.startsWith("46003")){
            	state = 3;// China Telecom
            }else{
            	state = 1;// treated as China Mobile
            }
		}else{
			if(operator != null){
				Log.d(TAG, "operator  = " + operator);
				if(operator.equals("46000") || operator.equals("46002") || operator.equals("46007")){
					state = 1;// China Mobile
				}else if(operator.equals("46001")){
					state = 2;// China Unicom
				}else if(operator.equals("46003")){
					state = 3;// China Telecom
				}	
			}else{
				state = 1;// treated as China Mobile
			}
		}
		Log.d(TAG, "mobileState = "+ state);
		return state;		
	}

}
