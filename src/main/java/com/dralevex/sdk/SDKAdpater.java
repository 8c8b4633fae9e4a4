/*
 * Bridges the game's MultiSDK calls to the channel's HuosdkManager and reports the channel's
 * results back through MultiSDK callbacks. init must run first: it stores the activity, reads the
 * channel config, starts the channel SDK and registers the login and logout listeners. Until then
 * the static sdkManager is null, so every other method would throw a NullPointerException. A login
 * success passes mem_id and user_token to MultiSdkChannel.sdkLogin, whose result becomes the
 * game's UserInfo. pay and setRoleInfo turn the game's beans into channel parameters, and isreal
 * carries the login's verification state over to fcm.
 */
package com.dralevex.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnApplogoutListener;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;
import com.dralevex.sdk.beans.FcmInfo;
import com.dralevex.sdk.beans.OrderInfo;
import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;
import com.dralevex.sdk.interfaces.IFcmCallback;
import com.dralevex.sdk.utils.ChannelConfigInfo;
import com.dralevex.sdk.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * getInstance builds the single instance on its first call and returns that same instance
 * afterwards.
 */
public class SDKAdpater {
	
	private String  TAG = "MultiSDK";
	private static SDKAdpater adpater;
	private ChannelConfigInfo configInfo;
	/**
	 * Assigned in init and used by every later call, including the anonymous listeners.
	 */
	public static HuosdkManager	sdkManager;
	/**
	 * Kept from init. The login callback and the payment-failure toast use it instead of the
	 * activity passed to later calls.
	 */
	Activity	mContext;
	/**
	 * Written only when a login callback carries authInfo, so a login without it keeps the earlier
	 * value. fcm reads it to choose the reported age.
	 */
	boolean isreal = false;

	public static SDKAdpater getInstance(){
		if (adpater == null) {
			adpater = new SDKAdpater();
		}
		return adpater;
	}
	

	public void init(Activity activity) {
		Log.i(TAG, "外部调用初始化====");
		mContext = activity;
		// exit() relies on this, because it shows the channel's own exit dialog.
		MultiSDK.getInstance().setIsSupportExitDialog(true);
		configInfo = SDKUtils.getChannelConfigInfo(activity);
		sdkManager = HuosdkManager.getInstance();
		// Whether init succeeds or fails is reported to MultiSDK asynchronously through this
		// listener, not through the return of init.
		sdkManager.initSdk(activity,new OnInitSdkListener() {

			@Override
			public void initSuccess(String code, String msg) {
				Log.i(TAG, "初始化成功：" + msg);
				MultiSDK.getInstance().onInitSuccess();
			}

			@Override
			public void initError(String code, String msg) {
				Log.i(TAG, "初始化失败：" + msg);
				MultiSDK.getInstance().onInitFailed(msg);
			}
		});

		sdkManager.addLoginListener(new OnLoginListener() {

			@Override
			public void loginSuccess(LogincallBack loginCallBack) {
				Log.i(TAG,
						"登陆成功 memId=" + loginCallBack.mem_id + "  token="
								+ loginCallBack.user_token);
				// A null authInfo leaves isreal unchanged and does not block the login.
				if (loginCallBack.authInfo != null) {
					isreal = loginCallBack.authInfo.isAuthentication;
				}

				String member_id = loginCallBack.mem_id;
				String token = loginCallBack.user_token;
				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("mem_id", member_id);
				parameters.put("user_token", token);
				// MultiSDK.onLoginSuccess is called only after sdkLogin turns these two values
				// into a UserInfo, not directly here.
				sdkLogin(parameters, mContext);
			}

			@Override
			public void loginError(LoginErrorMsg loginErrorMsg) {
				Log.e(TAG, " code=" + loginErrorMsg.code + "  msg="
						+ loginErrorMsg.msg);
				Log.i(TAG, "登陆失败");
				MultiSDK.getInstance().onLoginFailed(loginErrorMsg.msg);
			}

		});

		sdkManager.addLogoutListener(new OnLogoutListener() {

			@Override
			public void logoutSuccess(int type, String code, String msg) {
				Log.i(TAG, "登出成功，类型type=" + type + " code=" + code
						+ " msg=" + msg);
				// Types 1, 2 and 3 all lead to the same success callback; any other type value is
				// only logged.
				if (type == 1) {
					MultiSDK.getInstance().onLogoutSuccess();
				}
				if (type == 2) {
					MultiSDK.getInstance().onLogoutSuccess();
				}
				if (type == 3) {
					MultiSDK.getInstance().onLogoutSuccess();
				}
			}

			@Override
			public void logoutError(int type, String code, String msg) {
				Log.e(TAG, "登出失败，类型type=" + type + " code=" + code
						+ " msg=" + msg);
				// As with success, only types 1 to 3 reach MultiSDK; any other failure type is
				// only logged.
				if (type == 1) {
					MultiSDK.getInstance().onLogoutFailed(msg);
				}
				if (type == 2) {
					MultiSDK.getInstance().onLogoutFailed(msg);
				}
				if (type == 3) {
					MultiSDK.getInstance().onLogoutFailed(msg);
				}
			}

		});
	}

	public void login(Activity activity) {
		// Only opens the channel login UI; the outcome arrives through the login listener
		// registered in init.
		sdkManager.showLogin(true);
	}

	public void pay(OrderInfo orderInfo, final Activity activity) {

		final String order_id = orderInfo.getOrderId();////游戏动态生成的订单号
		final String cp_order_id = orderInfo.getCpOrderId();
		// Nothing catches this parse, so a null or non-numeric money string makes pay throw before
		// any channel call.
		float money = Float.parseFloat(orderInfo.getMoney());
		// Rounds to two decimals, for example 9.999 becomes 999.9 after scaling, rounds to 1000
		// and comes back as 10.0.
		float product_price = (float)(Math.round(money*100)/100d);// CP发送的真是金额
		String countString = orderInfo.getCount();
		// A null or empty count falls back to "1", and a count that won't parse stays at the
		// initial 1.
		if (countString == null || countString.length() <= 0) {
			countString = "1";
		}
		int product_count = 1;
		try {
			product_count = Integer.parseInt(countString);
		} catch (Exception e) {
		}
		String product_id = orderInfo.getProductId();// 	道具id
		String product_name = orderInfo.getProductName();//道具名称
		String product_desc = orderInfo.getProductDesc();//道具描述
		// A rate of 0 means no virtual-currency conversion, which is why the currency name can be
		// empty.
		int exchange_rate = 0;// 兑换比例，：5代表1元兑换5个虚拟币 没有传0
		String currency_name = "";// 币种,兑换比列大于0时必须传。
		final String ext = orderInfo.getExtString();// cp透传字段 

		CustomPayParam payParam = new CustomPayParam();
		// The channel's cp_order_id is filled from the game's orderId, not from getCpOrderId.
		payParam.setCp_order_id(order_id);//订单号是游戏动态生成
		payParam.setProduct_price(product_price);//CP发送真是金额
		payParam.setProduct_count(product_count);
		payParam.setProduct_id(product_id);
		payParam.setProduct_name(product_name);
		payParam.setProduct_desc(product_desc);
		payParam.setExchange_rate(exchange_rate);
		payParam.setCurrency_name(currency_name);
		// The channel gets an empty ext; the game's ext is kept in the final field and only
		// returned on success.
		payParam.setExt("");
		RoleInfo channelRoleInfo = new RoleInfo();
		String level = orderInfo.getRoleLevel();
		if (level == null || level.length() <= 0) {
			level = "0";
		}
		int roleLevel = 0;
		try {
			roleLevel = Integer.parseInt(level);
		} catch (Exception e) {
		}
		channelRoleInfo.setRole_type(1);//角色类型 没有可不传
		// Both times are Unix seconds taken from two separate clock reads, so they can differ by
		// one second.
		channelRoleInfo.setRolelevel_ctime(String.valueOf(System.currentTimeMillis() / 1000));
		channelRoleInfo.setRolelevel_mtime(String.valueOf(System.currentTimeMillis() / 1000));
		channelRoleInfo.setParty_name("");
		channelRoleInfo.setRole_balence(0.0F);
		channelRoleInfo.setRole_id(orderInfo.getRoleId());
		channelRoleInfo.setRole_level(roleLevel);
		channelRoleInfo.setRole_name(orderInfo.getRoleName());
		channelRoleInfo.setRole_vip(0);
		channelRoleInfo.setServer_id(orderInfo.getServerId());
		channelRoleInfo.setServer_name(orderInfo.getServerName());

		payParam.setRoleinfo(channelRoleInfo);//角色信息
		sdkManager.showPay(payParam, new OnPaymentListener() {

			@Override
			public void paymentSuccess(
					PaymentCallbackInfo paymentCallbackInfo) {
				double money = paymentCallbackInfo.money;
				String msg = paymentCallbackInfo.msg;
				Log.i(TAG, "充值成功：money：" + money + ",msg:" + msg);
				// The success callback reports the captured order ids and ext. The failure
				// callback reports only the cp order id and the channel's message.
				MultiSDK.getInstance().onPaySuccess(order_id,cp_order_id,ext);
			}

			@Override
			public void paymentError(PaymentErrorMsg paymentErrorMsg) {
				int code = paymentErrorMsg.code;
				double money = paymentErrorMsg.money;
				String msg = paymentErrorMsg.msg;
				// The toast uses the activity from init, so init must have run with an activity
				// that is still valid.
				Toast.makeText(mContext, "充值失败：code:" + paymentErrorMsg.code + "  ErrorMsg:"
						+ paymentErrorMsg.msg + "  预充值的金额："
						+ paymentErrorMsg.money, Toast.LENGTH_LONG).show();
				Log.i(TAG, "充值失败：code：" + code + ",money:" + money + ",msg:"
						+ msg);
				MultiSDK.getInstance().onPayFailed(orderInfo.getCpOrderId(), msg);
			}
		});

	}

	public void setRoleInfo(com.dralevex.sdk.beans.RoleInfo roleInfo,int type,Activity activity) {
		String serverId = roleInfo.getServerId();
		String serverName = roleInfo.getServerName();
		String roleId = roleInfo.getRoleId();
		String roleName = roleInfo.getRoleName();
		String roleLevel = "0";
		// Only the level treats an empty string as missing. The other fields replace their default
		// only when they are null; a level or VIP that won't parse is sent as 0.
		if (roleInfo.getRoleLevel() != null ) {
			if (roleInfo.getRoleLevel().length() > 0)
			roleLevel = roleInfo.getRoleLevel();
		}
		
		String vip = "0";
		if (roleInfo.getVip() != null) {
			vip = roleInfo.getVip();
		}
		String rolegender = "0";
		if (roleInfo.getGender() != null) {
			rolegender = roleInfo.getGender();
		}
		String profession = "0";
		if (roleInfo.getProfessionId() != null) {
			profession = roleInfo.getProfessionId();
		}
		String professionName = "";
		if (roleInfo.getProfession() != null) {
			professionName = roleInfo.getProfession();
		}
		String partyId = null;
		if (roleInfo.getPartyId() != null) {
			partyId = roleInfo.getPartyId();
		}
		String partyName = "无";
		if (roleInfo.getPartyName() != null) {
			partyName = roleInfo.getPartyName();
		}
		String partyRoleNum = null;
		if (roleInfo.getMoneyNum() != null) {
			partyRoleNum = roleInfo.getMoneyNum();
		}

		// A null create or level time defaults to the current Unix seconds; any non-null value is
		// passed on unchanged.
		String roleCreateTime = String.valueOf(System.currentTimeMillis() / 1000);
		if (roleInfo.getRoleCreateTime() != null) {
			roleCreateTime = roleInfo.getRoleCreateTime();
		}
		String roleLevelTime =String.valueOf(System.currentTimeMillis() / 1000);
		if (roleInfo.getRoleLevelTime() != null) {
			roleLevelTime = roleInfo.getRoleLevelTime();
		}
		String power = null;
		if (roleInfo.getFightValue() != null) {
			power = roleInfo.getFightValue();
		}
		int roleLevelInt = 0;
		try {
			roleLevelInt = Integer.parseInt(roleLevel);
		} catch (Exception e) {
		}
		int vipInt = 0;
		try {
			vipInt = Integer.parseInt(vip);
		} catch (Exception e) {
		}
		// map the event type to the channel's role type
		int setType = 1;
		// Event type 2 gives role type 2, type 3 gives 1 and type 4 gives 3; type 1 or any other
		// value keeps the default 1.
		if (type == 2) {
			setType = 2;
		} else if (type == 3) {
			setType = 1;
		} else if (type == 4) {
			setType = 3;
		}

		RoleInfo channelRoleInfo = new RoleInfo();
		channelRoleInfo.setRolelevel_ctime(roleCreateTime);
		channelRoleInfo.setRolelevel_mtime(roleLevelTime);
		channelRoleInfo.setParty_name(partyName);
		channelRoleInfo.setRole_balence(0.0F);
		channelRoleInfo.setRole_id(roleId);
		channelRoleInfo.setRole_level(roleLevelInt);
		channelRoleInfo.setRole_name(roleName);
		channelRoleInfo.setRole_vip(vipInt);
		channelRoleInfo.setServer_id(serverId);
		channelRoleInfo.setServer_name(serverName);
		channelRoleInfo.setRole_type(setType);//角色类型
		
		// The channel's submit result is forwarded unchanged to MultiSDK's role-info callbacks.
		sdkManager.setRoleInfo(channelRoleInfo, new SubmitRoleInfoCallBack() {
			
			@Override
			public void submitSuccess() {
				MultiSDK.getInstance().onSetRoleInfoSuccess();
			}
			
			@Override
			public void submitFail(String msg) {
				MultiSDK.getInstance().onSetRoleInfoFailed(msg);
			}
		});
	}

	public void logout(Activity activity) {
		sdkManager.logout();
	}

	public void switchAccount(Activity activity) {
		sdkManager.switchAccount();
	}

	public void showFloatWindow(Activity activity) {
		sdkManager.showFloatView();
	}

	public void hideFloatWindow(Activity activity) {
		sdkManager.removeFloatView();
	}

	/**
	 * Hiding and destroying both just remove the channel's float view.
	 */
	public void destoryFloatWindow(Activity activity) {
		sdkManager.removeFloatView();
	}

	public void exit(Activity activity) {
		
		Log.i(TAG, "调用退出接口====");
		// The listener is registered before showDialog so that the dialog's outcome is caught. On
		// success MultiSDK is notified first, then the channel manager is recycled and the process
		// is killed, so nothing after that runs.
		sdkManager.addAppLogoutListener(new OnApplogoutListener() {
			
			@Override
			public void appLogoutSuccess() {
				MultiSDK.getInstance().onExitSuccess();
				sdkManager.recycle();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			
			@Override
			public void appLogoutFail() {
				MultiSDK.getInstance().onExitFailed("退出失败！");
			}
		});
		sdkManager.showDialog();
	}


	/**
	 * The result is built locally and no channel call is made: an authenticated login reports age
	 * 20, otherwise 16. The game is always allowed to resume, and onSuccess is the only callback
	 * used.
	 */
	public void fcm(IFcmCallback callback,Activity activity) {
		FcmInfo retInfo = new FcmInfo();
		if (isreal) {
			retInfo.setAge(20);
			retInfo.setRealName(true);
		} else {
			retInfo.setAge(16);
			retInfo.setRealName(false);
		}
		//向游戏返回ext,UID，防沉迷的state
		retInfo.setExt("");
		retInfo.setResumeGame(true);
		// Takes the uid from MultiSDK's stored user info, so it depends on a login having filled
		// that info.
		retInfo.setUid(MultiSDK.getInstance().getUserInfo().getUid());
		callback.onSuccess(retInfo);
	}


	protected void extendFunction(Activity activity, int funcType,Object data, Object callback) {
		// Every funcType gets the same "unsupported" toast, and the callback is never invoked.
		Toast.makeText(activity, "不支持该功能", Toast.LENGTH_SHORT).show();
	}
	
	private void sdkLogin(Map<String, String> parameters, Activity activity) {
		// Only the success path is handled here. Its result is cast to UserInfo, so any other
		// result type would throw a ClassCastException.
		MultiSdkChannel.getInstance().sdkLogin(parameters, activity,
				new IApiCallback() {
					@Override
					public void doSucess(Object result) {
						MultiSDK.getInstance().onLoginSuccess(
								(UserInfo) result);
					}
				});

	}


}
