/*
 * Adapts the QuickSDK channel library to the SdkBase interface. init reads feature flags and
 * properties, registers the init, login, logout and exit notifiers, and then starts the library,
 * so every listener is in place before Sdk.init runs. Login results are copied into the UIN,
 * SESSION and USR_NAME properties, which getLoginUid and getLoginSession read back. checkOrder
 * resolves a channel product id, builds a QuickSDK order with role info, and installs a pay
 * notifier that reports the outcome through checkOrderDone. The other calls forward to QuickSDK
 * singletons with myCtx cast to an Activity, so the context must be an Activity.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

public class SdkQuick extends SdkBase{
	private static final String TAG = "Quick Unisdk"; 
	
	/**
	 * The static flags and settings are filled once in init and shared by every instance.
	 * openManager and switchAccount unbox these Booleans, so calling either one before init throws
	 * a NullPointerException.
	 */
	private static Boolean m_hasManager;
	private static Boolean m_hasSwitchAccount;
	private static Boolean m_hasExitView;
	private static String m_appid;
	private static String m_appkey;
	private static int m_orientation;
	private static String m_callbackUrl;
	/**
	 * Time in milliseconds of the last accepted exit request. The starting value of 0 lets the
	 * first call through.
	 */
	private long mPreExitTime = 0;

	public SdkQuick (Context ctx){
		super(ctx);
	}

	@Override
	public void init(final OnFinishInitListener onFinishInitListener) {
		Log.i(TAG, "begin init ... ");
		
		// The capability ids checked here are the same ids that openManager (102) and
		// switchAccount (107) call later, so the ids in both places must be changed together.
		m_hasManager = Extend.getInstance().isFunctionSupported(102);
		m_hasSwitchAccount = Extend.getInstance().isFunctionSupported(107);
		m_hasExitView = QuickSDK.getInstance().isShowExitDialog();
		
		setFeature("FEATURE_HAS_MANAGER", m_hasManager);
		setFeature("FEATURE_HAS_SWITCH_ACCOUNT", m_hasSwitchAccount);
		// Logout and announcements are advertised without a check; getAnnouncementInfo still tests
		// its own capability id each time it is called.
		setFeature("FEATURE_HAS_LOGOUT", true);
		setFeature("FEATURE_EXIT_VIEW", m_hasExitView);
		setFeature("FEATURE_HAS_ANNOUNCEMENT", true);

		m_appid = getPropStr("APPID" );
		m_appkey = getPropStr("APP_KEY" );
		m_orientation = getPropInt("SCR_ORIENTATION", 1);//1 竖屏  2横屏
		m_callbackUrl = getPropStr("PAY_CB_URL" );

		Log.d(TAG, "m_appid: " + m_appid);
    	Log.d(TAG, "m_appkey: " + (TextUtils.isEmpty(m_appkey) ? "empty" : "***"));
    	Log.d(TAG, "m_orientation: " + m_orientation);
    	Log.d(TAG, "m_callbackUrl: " + m_callbackUrl);
		Log.d(TAG, "m_hasManager: " + m_hasManager);
    	Log.d(TAG, "m_hasSwitchAccount: " + m_hasSwitchAccount);
    	Log.d(TAG, "m_hasExitView: " + m_hasExitView);
    	
    	
    	// Any SCR_ORIENTATION other than 1 selects landscape, including values outside 1 and 2,
    	// such as 0 or 3.
    	if (m_orientation ==1 ){
    		QuickSDK.getInstance().setIsLandScape(false);
    	}else{
    		QuickSDK.getInstance().setIsLandScape(true);
    	}
		
		
		// Init success reports 0 to the listener and failure reports 1. The result arrives
		// asynchronously after the Sdk.init call at the end of this method.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			
            @Override
            public void onSuccess() {
                Log.d(TAG, "init success");
                onFinishInitListener.finishInit(0);
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.d(TAG, "init fail");
                Log.d(TAG, "message=" + msg);
                Log.d(TAG, "trace=" + trace);
                onFinishInitListener.finishInit(1);
            }
        });
		
		
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d(TAG, "init success");
				// This is evaluated before setLoginStat(1) below, so it stores 1 only when a login
				// was already active when this callback arrived, and 0 on a first login.
				setPropInt("QUICKSDK_CODE", hasLogin()? 1: 0);
                String uid = userInfo.getUID();
                String token = userInfo.getToken();
                String userName = userInfo.getUserName();
                
                Log.d(TAG, "uid=" + uid);
                Log.d(TAG, "token=" + (TextUtils.isEmpty(token) ? "empty" : "***"));
                Log.d(TAG, "userName=" + userName);

                setPropStr("UIN", uid);
                setPropStr("SESSION", token);
                setPropStr("USR_NAME", userName);
                
                setLoginStat(1);
                
                // loginDone codes used by this notifier: 0 for success, 10 for failure and 1 for
                // cancel. The session properties are updated only on success.
                loginDone(0);
                
			}
			
			@Override
			public void onFailed(String msg, String trace) {
				Log.d(TAG, "init fail");
                Log.d(TAG, "message=" + msg);
                Log.d(TAG, "trace=" + trace);
                loginDone(10);
			}
			
			@Override
			public void onCancel() {
				Log.d(TAG, "init cancel");
				loginDone(1);
			}
		});
		
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				// Common properties are cleared before logoutDone(0) is reported. A failed logout
				// keeps them and reports 1.
				resetCommonProp();
				Log.d(TAG, "logout success");
				logoutDone(0);
			}
			
			@Override
			public void onFailed(String msg, String trace) {
				Log.d(TAG, "logout fail");
				Log.d(TAG, "message=" + msg);
                Log.d(TAG, "trace=" + trace);
                logoutDone(1);
			}
		});
		
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			
			@Override
			public void onSuccess() {
				Log.d(TAG, "exit success");
				// The library is torn down before exitDone tells the host to exit. A failed exit
				// only logs and reports nothing.
				Sdk.getInstance().onDestroy(((Activity) myCtx));
				exitDone();
			}
			
			@Override
			public void onFailed(String msg, String trace) {
				Log.d(TAG, "exit fail");
                Log.d(TAG, "message=" + msg);
                Log.d(TAG, "trace=" + trace);
                
			}
		});
		
		// Library start-up and its onCreate forward come last, after every notifier has been
		// registered.
		Sdk.getInstance().init((Activity)myCtx, "YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");
		Sdk.getInstance().onCreate((Activity)myCtx);
	}

	@Override
	public void login(){
		User.getInstance().login((Activity) myCtx);
	}
	
	@Override
	public String getLoginSession(){
		// Before login this returns the literal not_login, while getLoginUid returns an empty
		// string.
		return hasLogin() ? getPropStr("SESSION") : "not_login";
	}
	@Override
	public String getLoginUid(){
		return hasLogin() ? getPropStr("UIN") : "";
	}
	
	@Override
	public void checkOrder(final OrderInfo orderInfo) {
		Log.i(TAG, "begin checkOrder ...");
		// A null orderInfo returns without starting a payment or calling checkOrderDone.
		if(orderInfo != null){
			String productName = orderInfo.getProductName();
            String productId = "";
            String orderDesc = orderInfo.getOrderDesc();
            
			// Product id resolution: a non-empty sdkpids entry for this channel is parsed as JSON
			// and indexed by the library's channel type. Otherwise the plain product id is tried
			// as JSON, first by channel type, then by the unisdk key, and finally used as is.
			String pids = "";
			Map<String, String> sdkpids = orderInfo.getSdkPids();
			
			if (sdkpids != null){
				pids = orderInfo.getSdkPids().get(getChannel());
			}
			// Example: for the product id {"5":"gold_a","unisdk":"gold"}, channel type 5 yields
			// gold_a and type 8 yields gold. A non-JSON id such as gold makes the parser throw and
			// is used unchanged.
			if (TextUtils.isEmpty(pids)){
				pids = orderInfo.getProductId();
				try{
					JSONObject pidsJson = new JSONObject(pids);
					String quickChannelType = Integer.toString(Extend.getInstance().getChannelType());
					Log.i(TAG, "quickChannelType: "  + quickChannelType);
					if (pidsJson.has(quickChannelType)){
						productId = pidsJson.getString(quickChannelType);
					}else if (pidsJson.has("unisdk")){
						productId = pidsJson.getString("unisdk");
					}else{
						productId = orderInfo.getProductId();
						Log.i(TAG, "get channel pid from pid param as a json fails! use defult pid:"  + productId);
					}
				}catch (Exception e ){
					productId = orderInfo.getProductId();
					Log.i(TAG, "get channel pid from pid param as a json fails! use defult pid:"  + productId);
				}
			}else{
				// This branch has no unisdk fallback. getString throws when the channel-type key
				// is absent, and the catch then uses the plain product id.
				try{
					JSONObject pidsJson = new JSONObject(pids);
					int quickChannelType = Extend.getInstance().getChannelType();
					Log.i(TAG, "quickChannelType: "  + quickChannelType);
					productId = pidsJson.getString(Integer.toString(quickChannelType));
				}catch (Exception e ){
					productId = orderInfo.getProductId();
					e.printStackTrace();
					Log.i(TAG, "get channel pid from sdkpids key quicksdk fails! use defult pid:"  + productId);
				}
			}
			
            // The price goes through its decimal string form before becoming a double. For a price
            // of 6.0 and a count of 3, the amount sent is 18.0.
            BigDecimal bigDecimalPrice = new BigDecimal(String.valueOf(orderInfo.getProductCurrentPrice()));
            double price = bigDecimalPrice.doubleValue();
            
            int productNum = orderInfo.getCount();
            double amount = price * productNum;
            String orderId = orderInfo.getOrderId();
            
            Log.d(TAG, "productName: "  + productName);
            Log.d(TAG, "productId: "  + productId);
            Log.d(TAG, "price: "  + price);
            Log.d(TAG, "productNum: "  + productNum);
            Log.d(TAG, "amount: "  + amount);
            Log.d(TAG, "orderId: "  + orderId);
            
            // Role info comes from the same USERINFO_ properties that upLoadUserInfo sends. The
            // game must have set them before paying for them to reach the library.
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(getPropStr("USERINFO_HOSTID"));
            gameRoleInfo.setServerName(getPropStr("USERINFO_HOSTNAME"));
            gameRoleInfo.setGameRoleName(getPropStr("USERINFO_NAME"));
            gameRoleInfo.setGameRoleID(getPropStr("USERINFO_UID"));
            gameRoleInfo.setGameUserLevel(getPropStr("USERINFO_GRADE"));
            gameRoleInfo.setVipLevel(getPropStr("USERINFO_VIP"));
            gameRoleInfo.setGameBalance(getPropStr("USERINFO_BALANCE"));
            gameRoleInfo.setPartyName(getPropStr("USERINFO_ORG"));
			
            // The notifier captures this orderInfo and is set before pay is called. Success marks
            // the order status 2, while failure and cancel both mark it 3 before checkOrderDone.
            QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

                @Override
                public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                    Log.d(TAG, "pay success");
                    Log.d(TAG, "sdkOrderID: " + sdkOrderID);
                    Log.d(TAG, "cpOrderID: " + cpOrderID);
                    Log.d(TAG, "extrasParams: " + extrasParams);

					orderInfo.setOrderStatus(2);
                    checkOrderDone(orderInfo);
                }

                @Override
                public void onFailed(String cpOrderID, String msg, String trace) {
                    Log.d(TAG, "pay fail");
                    Log.d(TAG, "cpOrderID: " + cpOrderID);
                    Log.d(TAG, "message: " + msg);
                    Log.d(TAG, "trace: " + trace);

					orderInfo.setOrderStatus(3);
                    checkOrderDone(orderInfo);
                }

                @Override
                public void onCancel(String cpOrderID) {
                    Log.d(TAG, "pay cancel");

					orderInfo.setOrderStatus(3);
                    checkOrderDone(orderInfo);
                }
            });
            
            
            com.quicksdk.entity.OrderInfo qOrderInfo = new com.quicksdk.entity.OrderInfo();
            // PRODUCT_NAME_PREFIX supplies the quantity unit word. When it is empty, a built-in
            // default unit is used.
            String qantifier = getPropStr("PRODUCT_NAME_PREFIX");
            if(TextUtils.isEmpty(qantifier)){
            	qantifier = "\u4e2a";
            }
            qOrderInfo.setCpOrderID(orderId);
            qOrderInfo.setGoodsName(productName);
            qOrderInfo.setQuantifier(qantifier);
            qOrderInfo.setGoodsDesc(orderDesc);
            qOrderInfo.setCount(productNum);
            qOrderInfo.setPrice(price);
            qOrderInfo.setAmount(amount);
            qOrderInfo.setGoodsID(productId);

            // The callback URL is the PAY_CB_URL value read in init. The extras sent from this
            // side are always empty.
            qOrderInfo.setCallbackUrl(m_callbackUrl);
            qOrderInfo.setExtrasParams("");
            
            Payment.getInstance().pay((Activity) myCtx, qOrderInfo, gameRoleInfo);
            
            
		}
		
	}
	
	@Override
	public void logout(){
		Log.i(TAG, "begin logout ... ");
		User.getInstance().logout((Activity) myCtx);
	}

	@Override
	public int getPropInt(String prop, int defaultValue) {
		// Each query for FEATURE_EXIT_VIEW through this method re-reads the library's exit-dialog
		// flag and stores it, so the caller gets the current answer rather than the one from init.
		// Other keys go straight to the base class.
		if (prop.equals("FEATURE_EXIT_VIEW")){
			m_hasExitView = QuickSDK.getInstance().isShowExitDialog();
			setFeature("FEATURE_EXIT_VIEW", m_hasExitView);
		}
		return super.getPropInt(prop, defaultValue);
	}

	@Override
	public void openManager(){
		Log.i(TAG, "begin openManager ... ");
		// Does nothing when the capability was unsupported at init, and gives no callback in that
		// case.
		if (m_hasManager){
			Extend.getInstance().callFunction((Activity) myCtx,  102);
		}
	}
	
	@Override
	public void switchAccount() {
		Log.i(TAG, "begin switchAccount ... ");
		// Without switch-account support, this falls back to a plain login, and its result arrives
		// through the login notifier registered in init.
		if (m_hasSwitchAccount){
			Extend.getInstance().callFunction((Activity) myCtx,  107);
		}else{
			User.getInstance().login((Activity) myCtx);
		}
	}

	@Override
	public void upLoadUserInfo(){
		Log.i(TAG, "begin upLoadUserInfo ... ");
		// The empty default stage matches none of the branches below, so no role info is uploaded.
		// The same holds for any stage that is not listed.
		String uploadStage = getPropStr("USERINFO_STAGE", "");
		
		Log.i(TAG, "uploadStage: " + uploadStage);
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(getPropStr("USERINFO_HOSTID"));
        gameRoleInfo.setServerName(getPropStr("USERINFO_HOSTNAME"));
        gameRoleInfo.setGameRoleName(getPropStr("USERINFO_NAME"));
        gameRoleInfo.setGameRoleID(getPropStr("USERINFO_UID"));
        gameRoleInfo.setGameUserLevel(getPropStr("USERINFO_GRADE"));
        gameRoleInfo.setVipLevel(getPropStr("USERINFO_VIP"));
        gameRoleInfo.setGameBalance(getPropStr("USERINFO_BALANCE"));
        gameRoleInfo.setPartyName(getPropStr("USERINFO_ORG"));
		
		// Only role creation passes true as the last argument. Level-up and entering a server send
		// the same role data with false.
		if (uploadStage.equals("USERINFO_STAGE_CREATE_ROLE")){
			User.getInstance().setGameRoleInfo((Activity) myCtx, gameRoleInfo, true);
		}else if (uploadStage.equals("USERINFO_STAGE_LEVEL_UP")){
			User.getInstance().setGameRoleInfo((Activity) myCtx, gameRoleInfo, false);
		}else if (uploadStage.equals("USERINFO_STAGE_ENTER_SERVER")){ 
			User.getInstance().setGameRoleInfo((Activity) myCtx, gameRoleInfo, false);
		}
	}
	
	@Override
	public void exit(){
		Log.i(TAG, "begin exit ... ");
		// ignore repeated exit requests within 1.2 seconds
		if (System.currentTimeMillis() - mPreExitTime >= 1200L) {
			Activity ctx = (Activity)myCtx;
			ctx.runOnUiThread(new Runnable() {
				@Override
				public void run(){
					Sdk.getInstance().exit((Activity)myCtx);
				}
			});
			// The timestamp is taken when the exit call is posted to the UI thread, so the
			// 1.2-second window counts from the request, not from when the dialog appears.
			mPreExitTime = System.currentTimeMillis();
		}
	}
	@Override
	public boolean openExitView(){
		// Returns true in both branches. Without the exit-view feature, it calls
		// openExitViewFailed instead of the library's exit, and unlike exit it has no repeat
		// guard.
		if(hasFeature("FEATURE_EXIT_VIEW")){
			Log.i(TAG, "begin openExitView ... ");
			Activity ctx = (Activity)myCtx;
			ctx.runOnUiThread(new Runnable() {
				@Override
				public void run(){
					Sdk.getInstance().exit((Activity)myCtx);
				}
			});
		}else{
			Log.i(TAG, "openExitViewFailed ... ");
			openExitViewFailed();
		}
		
		return true;
	}

	@Override
	public void sdkOnActivityResult(int requestCode, int resultCode, Intent data){
		// Each lifecycle forward here and below is skipped while myCtx is null.
		if(myCtx != null){
			Sdk.getInstance().onActivityResult((Activity)myCtx, requestCode, resultCode, data);
		}
	}
	@Override
	public void sdkOnPause(){
		if(myCtx!= null){
			Sdk.getInstance().onPause((Activity)myCtx);
		}
	}
	@Override
	public void sdkOnResume(){
		if(myCtx!= null){
			Sdk.getInstance().onResume((Activity)myCtx);
		}
	}
	@Override
	public void sdkOnStart(){
		if(myCtx!= null){
			Sdk.getInstance().onStart((Activity)myCtx);
		}
	}
	@Override
	public void sdkOnStop(){
		if(myCtx!= null){
			Sdk.getInstance().onStop((Activity)myCtx);
		}
	}
	@Override
	public void sdkOnRestart(){
		if(myCtx!= null){
			Sdk.getInstance().onRestart((Activity)myCtx);
		}
	}

	@Override
	public void sdkOnNewIntent(Intent i){ 
		// Forwards the new intent without any Activity argument.
		Sdk.getInstance().onNewIntent(i);
	}
	
	@Override
	public void getAnnouncementInfo(){
		Log.d(TAG, "try getAnnouncementInfo");
		// Capability 109 is checked on every call rather than cached in init. Unsupported calls do
		// nothing and give no callback.
		if (Extend.getInstance().isFunctionSupported(109)) {
			Extend.getInstance().callFunction((Activity) myCtx,109);
        }
	}
	
	@Override
	protected String getUniSDKVersion(){	
		return "2.0.0(2)";
	}

	@Override
	public String getChannel() {
		return "quicksdk";
	}

	@Override
	public String getSDKVersion() {
		return "2.0.0";
	}
	
}
