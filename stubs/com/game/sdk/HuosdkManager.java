package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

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

import java.util.UUID;

/**
 * Stand-in for the channel's SDK, an outside sign-in and billing service that no registry serves.
 * It signs in whatever account a person types, never takes money (billing answers unpaid unless a
 * test sets {@link #paid}), and shows its dialogs and float button on the game's activity.
 */
public class HuosdkManager {

	/** Set only by tests: makes showPay answer paid. */
	public static boolean paid = false;

	private static HuosdkManager manager;
	private Activity activity;
	private OnLoginListener loginListener;
	private OnLogoutListener logoutListener;
	private OnApplogoutListener appLogoutListener;
	private String memId;
	private View floatView;

	public static HuosdkManager getInstance() {
		if (manager == null) {
			manager = new HuosdkManager();
		}
		return manager;
	}

	public void initSdk(Activity activity, OnInitSdkListener listener) {
		this.activity = activity;
		listener.initSuccess("1", "init ok");
	}

	public void addLoginListener(OnLoginListener listener) {
		loginListener = listener;
	}

	public void addLogoutListener(OnLogoutListener listener) {
		logoutListener = listener;
	}

	public void addAppLogoutListener(OnApplogoutListener listener) {
		appLogoutListener = listener;
	}

	/** Asks for an account and whether it is real-name verified; the flag is not used here. */
	public void showLogin(boolean quickLogin) {
		final EditText account = new EditText(activity);
		account.setHint("account");
		final CheckBox verified = new CheckBox(activity);
		verified.setText("real-name verified");
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(account);
		layout.addView(verified);
		new AlertDialog.Builder(activity).setTitle("Login").setView(layout)
				.setPositiveButton("Login", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.isEmpty()) {
							loginListener.loginError(new LoginErrorMsg(-1, "account is empty"));
							return;
						}
						memId = name;
						LogincallBack callBack = new LogincallBack();
						callBack.mem_id = name;
						callBack.user_token = UUID.randomUUID().toString();
						callBack.authInfo = new LogincallBack.AuthInfo();
						callBack.authInfo.isAuthentication = verified.isChecked();
						loginListener.loginSuccess(callBack);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						loginListener.loginError(new LoginErrorMsg(-2, "login cancelled"));
					}
				}).show();
	}

	public void showPay(CustomPayParam param, OnPaymentListener listener) {
		if (paid) {
			PaymentCallbackInfo info = new PaymentCallbackInfo();
			info.money = param.getProduct_price();
			info.msg = "paid";
			listener.paymentSuccess(info);
		} else {
			PaymentErrorMsg error = new PaymentErrorMsg();
			error.code = -1;
			error.money = param.getProduct_price();
			error.msg = "not paid";
			listener.paymentError(error);
		}
	}

	public void setRoleInfo(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
		if (memId == null) {
			callBack.submitFail("not logged in");
		} else {
			callBack.submitSuccess();
		}
	}

	public void logout() {
		if (memId == null) {
			logoutListener.logoutError(1, "-1", "not logged in");
			return;
		}
		memId = null;
		logoutListener.logoutSuccess(1, "1", "logged out");
	}

	public void switchAccount() {
		memId = null;
		logoutListener.logoutSuccess(2, "1", "switch account");
		showLogin(true);
	}

	public void showFloatView() {
		if (floatView != null) {
			return;
		}
		Button button = new Button(activity);
		button.setText("SDK");
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.START;
		activity.getWindowManager().addView(button, params);
		floatView = button;
	}

	public void removeFloatView() {
		if (floatView != null) {
			activity.getWindowManager().removeView(floatView);
			floatView = null;
		}
	}

	public void showDialog() {
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						appLogoutListener.appLogoutSuccess();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						appLogoutListener.appLogoutFail();
					}
				}).show();
	}

	public void recycle() {
		removeFloatView();
		loginListener = null;
		logoutListener = null;
		appLogoutListener = null;
	}
}
