/*
 * Connects the U8SDK layer to the PoolSdkHelper channel framework. It forwards activity lifecycle
 * events, and runs init, login, logout, pay, role-data submission and exit through the helper,
 * reporting outcomes back through U8SDK.onResult, onAuthResult and onLogout. One shared instance
 * keeps the state machine, the context taken from U8SDK, and flags that the login, logout and
 * timer callbacks all read and change. Login needs init first: a login before init sets
 * loginAfterInit, and the init-success callback then starts the login. For channels in
 * specialSdks, and for the CN_JINGQI channel, a successful login is held by delayCallback until
 * login is called again or 20 seconds pass.
 */
package com.dorvaza.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.gzyouai.fengniao.sdk.framework.PoolExitDialogListener;
import com.gzyouai.fengniao.sdk.framework.PoolExitListener;
import com.gzyouai.fengniao.sdk.framework.PoolLoginInfo;
import com.gzyouai.fengniao.sdk.framework.PoolLoginListener;
import com.gzyouai.fengniao.sdk.framework.PoolLogoutListener;
import com.gzyouai.fengniao.sdk.framework.PoolPayInfo;
import com.gzyouai.fengniao.sdk.framework.PoolPayListener;
import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;
import com.gzyouai.fengniao.sdk.framework.PoolRoleListener;
import com.gzyouai.fengniao.sdk.framework.PoolSDKCallBackListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkConfig;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.gzyouai.fengniao.sdk.framework.PoolSdkLog;
import com.ssu8.sdk.ActivityCallbackAdapter;
import com.ssu8.sdk.PayParams;
import com.ssu8.sdk.SDKParams;
import com.ssu8.sdk.SDKTools;
import com.ssu8.sdk.U8SDK;
import com.ssu8.sdk.UserExtraData;
import com.ssu8.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PoolSDK {

	
	/**
	 * Created lazily by getInstance; PoolUser and every other caller share this one object and its
	 * state.
	 */
	private static PoolSDK  instance;
	
    /**
     * Set only in initSDK(SDKParams) from U8SDK's context; getResIdByName, getGameSubKey, logout
     * and switchLogin read it, so that init must run before them.
     */
    private FragmentActivity context;
    
    /**
     * Period in milliseconds between delayCallback checks; the first check also waits this long.
     */
    private static int CHECK_INTERVAL = 500;
    /**
     * With the 500 ms period, a held login is released after about 40 checks (20000 / 500), even
     * if allowLoginCallback never turns true.
     */
    private static int CHECK_TIMEOUT = 20000;
    /**
     * Non-null while a delayed login is pending, and login returns early in that case; the timer
     * task nulls it after firing, so it is volatile.
     */
    private volatile Timer checkTimer;
    
    /**
     * Channel ids that isChannel compares with the "sdksimplename" config value, or that
     * isSpecialSdk compares with currSdkName.
     */
    private static String CN_DUOQU=  "duoqu";
    private static String CN_JINGQI = "jingqi";
    private static String CN_SOUGOU = "sougou";
    private static String CN_PPTV = "pptv";
    private static String CN_BAIDU = "baidu";
    private static String CN_HAOYU = "haoyu";

	/**
	 * Ordinal order matters: isInited and login compare ordinals, so StateInited, StateLogin and
	 * StateLogined all count as initialised; new states must keep that order.
	 */
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined,
	}
	private SDKState state = SDKState.StateDefault;
	
	//初始化后是否直接登录
	private boolean loginAfterInit = false;
	
	/**
	 * Cleared while a login result is held; the next login call sets it back to true instead of
	 * logging in again, which lets the timer release the held result. Volatile because the timer
	 * thread reads it.
	 */
	private volatile boolean allowLoginCallback = true;
	/**
	 * When false, the next logout callback from the helper is swallowed once and this is reset to
	 * true; logout and the relogin path for specialSdks clear it.
	 */
	private boolean allowLogoutCallback = true;
	/**
	 * Used only for the CN_JINGQI channel: true means a successful login is delayed. Logout sets
	 * it false so the next login is reported at once, and every login result sets it back to true.
	 */
	private boolean allowJingQiDelay = true;
	
	/**
	 * Filled by loginSucc, so isSpecialSdk and the CN_JINGQI check stay false until one login has
	 * been reported; the delay paths apply from the second login on.
	 */
	private String currSdkName = "";
	/**
	 * Channels for which a successful login triggers onForceRelogin and a delayed report; filled
	 * by the constructor.
	 */
	private List<String> specialSdks = new ArrayList<String>();

	private PoolSDK () {
	    specialSdks.add(CN_BAIDU);
	    specialSdks.add(CN_PPTV);
	    specialSdks.add(CN_SOUGOU);
	    specialSdks.add(CN_DUOQU);
	}
	
	/**
	 * Copies PayParams into the helper's PoolPayInfo. For CN_DUOQU the server name keeps only the
	 * text before the first "-", so "s12-East" becomes "s12".
	 */
	private PoolPayInfo buildPayInfo(PayParams data) {
		PoolPayInfo info = new PoolPayInfo();
		String server = data.getServerName();
		if (isChannel(CN_DUOQU))
			server = server.split("-")[0];
		
		// For CN_HAOYU with this sub key, the amount is parsed as a float and multiplied by 10, so
		// "6" is sent as "60.0"; in every other case the amount text passes through unchanged.
		if (isChannel(CN_HAOYU)&&getGameSubKey().equals("haoyu_android_yybsmlw"))
			info.setAmount(String.valueOf(Float.parseFloat(data.getPostAmount()) * 10));
		else 
			info.setAmount(data.getPostAmount());
		
		info.setServerID(data.getServerId());
		info.setServerName(server);
		info.setRoleID(data.getPlayerId());
		info.setRoleName(data.getPlayerName());
		info.setRoleLevel(data.getPlayerLevel());
		info.setProductID(data.getProductId());
		info.setProductName(data.getProductName());
		info.setProductDesc(data.getProductDesc());
		info.setExchange(data.getExchange());
		info.setCustom(data.getCustom());
		
		return info;
	}
	
	/**
	 * Holds a login result until allowLoginCallback turns true or CHECK_TIMEOUT has passed since
	 * startTime, then reports it once through loginSucc. startTime is when the login succeeded, so
	 * if login is not called again, the check at about 20000 ms fires.
	 */
	private void delayCallback (final long startTime, final PoolLoginInfo poolLoginInfo) {
	    PoolSdkLog.logInfo("PoolSdk delay callback");
	    if (checkTimer == null)
	        checkTimer = new Timer();
	    
	    // Checks every 500 ms, the first time 500 ms after scheduling. Each check runs on the
	    // Timer's own thread, so loginSucc is posted to the main thread.
	    checkTimer.scheduleAtFixedRate(new TimerTask(){
            @Override
            public void run() {
                long duration = System.currentTimeMillis() - startTime;
                PoolSdkLog.logInfo("PoolSdk check timer: " + duration);
                if (allowLoginCallback || duration >= CHECK_TIMEOUT) {
                   U8SDK.getInstance().runOnMainThread(new Runnable() {
                       @Override
                       public void run() {
                           loginSucc(poolLoginInfo);
                       }
                   });
                   // Stopping and nulling the timer right after posting prevents a second report,
                   // and lets login call the helper again.
                   checkTimer.cancel();
                   checkTimer.purge();
                   checkTimer=null;
                }
            }
	    }, CHECK_INTERVAL, CHECK_INTERVAL);
	}
	
	/**
	 * Creates the shared instance on first call and returns it after that.
	 */
	public static PoolSDK getInstance() {
		if (instance == null)
			instance = new PoolSDK();
		
		return instance;
	}
	
	/**
	 * Resolves a resource id by name and type in the app's own package; getIdentifier returns 0
	 * when no such resource exists.
	 */
	private int getResIdByName(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	
    /**
     * True only when the "sdksimplename" config value equals name; a null or empty config value
     * never matches.
     */
    private boolean isChannel(String name) {
        boolean matches = false;
        String channelName = PoolSdkConfig.getConfigByKey("sdksimplename");
        if (channelName!=null&&!channelName.isEmpty()&&channelName.equals(name)) {
            matches = true;
        }
        
        return matches;
    }
    
    /**
     * True when the channel of the last reported login is listed in specialSdks; false before any
     * login has been reported.
     */
    private boolean isSpecialSdk() {
		boolean special = false;
        if (currSdkName==null||currSdkName.isEmpty())
            return special;
        Iterator<String> it = specialSdks.iterator();  
        while(it.hasNext()){
            String item = it.next();
            if (currSdkName.equals(item)) {
                special = true;
                break;
            }     
        }
		return special;
	}
	
	/**
	 * Marks the state logged in, reports code 4 with the open ID, and passes U8SDK a UToken built
	 * from the helper's login data plus the game channel id. It then re-enables logout callbacks
	 * and the CN_JINGQI delay for the next login.
	 */
	private void loginSucc(PoolLoginInfo poolLoginInfo) {
	    currSdkName = PoolSdkConfig.getConfigByKey("sdksimplename");
        state = SDKState.StateLogined;
        String userType = poolLoginInfo.getUserType();
        String timestamp = poolLoginInfo.getTimestamp();
        String serverSign = poolLoginInfo.getServerSign();
        String openId = poolLoginInfo.getOpenID();
        String subKey = PoolSdkHelper.getGameChannelId();
        
        U8SDK.getInstance().onResult(4, "token="+openId );
        System.out.println("登录成功  userType = " + userType +"; timestamp = " +timestamp+"; openId = "+openId+"; subKey = " + subKey);
        final UToken token = new UToken(true, true, false, userType,openId,timestamp,serverSign,subKey,"");
        U8SDK.getInstance().onAuthResult(token);
        
        allowLogoutCallback = true;
        allowJingQiDelay = true;
	}

	private void parseSDKParams(SDKParams sdkParams){
	}

	/**
	 * 打开渠道中心
	 */
	public void channelCenter()
	{
		PoolSdkHelper.openChannelCenter();
	}

    /**
     * 退出游戏操作
     */
	public void exitSDK()
	{
		// Uses the channel's own exit dialog if it has one: a result of type 1 finishes the U8SDK
		// activity, and any other type leaves the game running.
		if (PoolSdkHelper.hasExitDialog()) {
			PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
				@Override
				public void onDialogResult(int type, String msg) {
					switch (type) {
						case 1:
							U8SDK.getInstance().getContext().finish();
							break;
						default:
							break;
					}
				}
			});
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// Icon is looked up by name, so the id is 0 if the app has no such drawable.
			builder.setIcon(getResIdByName("ic_dialog_alert","drawable"));
			builder.setTitle("提示");
			builder.setMessage("是否退出游戏?");

			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming hands off to the helper's exitGame; the activity finishes only
					// when its onExitGame callback runs.
					PoolSdkHelper.exitGame(new PoolExitListener() {
						@Override
						public void onExitGame() {
							U8SDK.getInstance().getContext().finish();
						}
					});
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		}
	}

    /**
     * 读取游戏子渠道
     */
	public String getGameSubKey()
	{
        // Reloads config from context before reading the channel id, so initSDK(SDKParams) must
        // have set context.
        PoolSdkConfig.readPoolSdkConfigData(context);
        return PoolSdkHelper.getGameChannelId();
	}

    /**
     * 初始化SDK
     */
	public void initSDK(final FragmentActivity ctx)
	{
		// Blocks only re-entry while init is pending; a call in any other state runs the whole
		// setup again and registers the callbacks again.
		if (state == SDKState.StateIniting)
			return;
		
		state = SDKState.StateIniting;
		
		// Forwards each activity event to the helper after the adapter's own handling runs.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				// On Back key-down the exit flow opens in place of the adapter's default key
				// handling.
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					exitSDK();
					return false;
				}
				return super.dispatchKeyEvent(event);
			};
			@Override
			public void onActivityResult(int requestCode, int resultCode,Intent data) 
			{
				super.onActivityResult(requestCode, resultCode, data);
				PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
			}
			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
				PoolSdkHelper.onConfigurationChanged(newConfig);
			}
			@Override
			public void onDestroy() {
				super.onDestroy();
				PoolSdkHelper.onDestroy();
			}
			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				PoolSdkHelper.onNewIntent(intent);
			}
			@Override
			public void onPause() {
				super.onPause();
				PoolSdkHelper.onPause();
			}
			@Override
			public void onRestart() {
				super.onRestart();
				PoolSdkHelper.onRestart();
			}
			@Override
			public void onRestoreInstanceState(Bundle savedInstanceState) {
				super.onRestoreInstanceState(savedInstanceState);
				PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
			}
			@Override
			public void onResume() {
				super.onResume();
				PoolSdkHelper.onResume();
			}
			@Override
			public void onSaveInstanceState(Bundle outState) {
				super.onSaveInstanceState(outState);
				PoolSdkHelper.onSaveInstanceState(outState);
			}
			@Override
			public void onStart() {
				super.onStart();
				PoolSdkHelper.onStart();
			}
			@Override
			public void onStop() {
				super.onStop();
				PoolSdkHelper.onStop();
			}
			@Override
			public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
				super.onWindowAttributesChanged(params);
				PoolSdkHelper.onWindowAttributesChanged(params);
			}
			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
				super.onWindowFocusChanged(hasFocus);
				PoolSdkHelper.onWindowFocusChanged(hasFocus);
			}
		});
		
		PoolSdkLog.setIsShowLog(true);
		// Message 11 means init succeeded; any other id counts as a failure and returns the state
		// to StateDefault, so a later init or login can try again.
		PoolSdkHelper.init(ctx, new PoolSDKCallBackListener() {
            @Override
            public void poolSdkCallBack(int msgId, String param) {
                PoolSdkLog.logInfo("callback: code:" + msgId +"msg:"+param);
                switch (msgId) {
	                case 11:
	                	PoolSdkLog.logInfo("POOLSDK_INIT_SUCCESS");
	                	state = SDKState.StateInited;
	                	
                	    // Runs on the main thread; loginAfterInit is cleared before login, so a
                	    // queued login starts only once.
                	    U8SDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                U8SDK.getInstance().onResult(1, "pool sdk init success");
                                if (loginAfterInit) {
                                    loginAfterInit = false;	
                                    login(ctx);
                                }
                            }
                        }); 
	                    break;
	
	                default:
	                	state = SDKState.StateDefault;
	                    U8SDK.getInstance().onResult(2, "pool sdk init failed.");
	                    break;
                }
            }
        });
		
		// A logout started by the channel is forwarded to U8SDK.onLogout; one caused by logout or
		// the special-channel relogin finds the flag cleared and is swallowed once.
		PoolSdkHelper.setLogoutCallback(new PoolLogoutListener() {
            @Override
            public void onLogoutSuccess() {
                PoolSdkLog.logInfo("PoolSdk logout callback");
                if (allowLogoutCallback) {
                    PoolSdkLog.logInfo("PoolSdk call onlogout");   
                    U8SDK.getInstance().onLogout();
                }
                else {
                    allowLogoutCallback = true;
                }
            }
        });

	}

    /**
     * 初始化SDK
     */
	public void initSDK(SDKParams sdkParams)
	{
		// Takes the activity from U8SDK, so the later calls that read context work with it.
		context = U8SDK.getInstance().getContext();
		parseSDKParams(sdkParams);
                initSDK(context);
	}

    /**
     * SDK是否初始化完成
     */
	public boolean isInited()
	{
	    // True for StateInited, StateLogin and StateLogined.
	    return state.ordinal()>=SDKState.StateInited.ordinal();
	}

    /**
     * 登录SDK
     */
    public void login (FragmentActivity ctx)
    {
        // Before init completes, the login is queued and init is started; if init is already
        // pending, initSDK returns at once but the flag still makes that init log in.
        if  (state.ordinal()<SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            this.initSDK(ctx);
        }
        else {
            if (!SDKTools.isNetworkAvailable(ctx)) {
                U8SDK.getInstance().onResult(0, "The network now is unavailable");
            }
            else {
            	PoolSdkLog.logInfo("PoolSdk call login");
                // A second login while a result is held does not call the helper: it sets the
                // flag, and the running timer reports the held login on its next check.
                if (!allowLoginCallback) {
                    allowLoginCallback = true;
                    return;
                }
            
                // Once the flag is back to true but the timer has not fired yet, further calls are
                // ignored.
                if (checkTimer != null)
                    return;
                
	            try {
	            	state = SDKState.StateLogin;
	            	
	                PoolSdkHelper.login("PoolSdk PoolLoginListener", new PoolLoginListener() {
	                    @Override
	                    public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
	                    	// Special channels: tell U8SDK to force a relogin, swallow the logout
	                    	// callback this may cause, and hold the result until the game calls
	                    	// login again or 20 s pass.
	                    	if (isSpecialSdk()) {
                                PoolSdkLog.logInfo("PoolSdk call relogin");      
                                allowLogoutCallback = false;
                                allowLoginCallback = false;
                                long time = System.currentTimeMillis();                                
                                U8SDK.getInstance().onForceRelogin();
                                delayCallback(time, poolLoginInfo);
                            }
                            else if (currSdkName!=null&&!currSdkName.equals("")&&isChannel(CN_JINGQI)) {
                                if (allowJingQiDelay) {                                    
                                    allowLoginCallback = false;
                                    long time = System.currentTimeMillis();                                
                                    // 等待再次调用登录或超时后再回调登录成功
                                    delayCallback(time, poolLoginInfo);
                                }       
                                else {
                                    loginSucc(poolLoginInfo);
                                }
                            }
                            else {
                                loginSucc(poolLoginInfo);
                            }
	                        
	                    }
	                    @Override
	                    public void onLoginFailed(String loginMsg) {
	                        System.out.println("登录失败  = "+loginMsg);
	                        U8SDK.getInstance().onResult(5, "pool sdk login failed.");
                            allowLogoutCallback = true;
                            allowJingQiDelay = true;
	                    }
	                });
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
          }
      }       
    }

    /**
     * 注销，奇迹渠道改为切换帐号
     */
    public void logout() {
        // Does nothing if the channel has no logout. Clearing the flags swallows the resulting
        // logout callback and makes the next CN_JINGQI login report without delay.
        if (PoolSdkHelper.hasLogout()) {
        	PoolSdkLog.logInfo("PoolSDK call logout");
            allowLogoutCallback = false;
            allowJingQiDelay = false;
            if (isChannel(CN_JINGQI)) {
                PoolSdkHelper.switchAccount(context);
            }
            else {
                PoolSdkHelper.logout(context);
            }
        }
    }

    /**
     * 打开官方论坛
     */
	public void openForum()
	{
		PoolSdkHelper.openForum();
	}

    /**
     * 支付
     */
	public void pay(final FragmentActivity ctx, PayParams data)
	{
		// Requires init and a network; each failure reports its own code and returns before the
		// helper is called.
		PoolPayInfo info = buildPayInfo(data);
        
        if (info != null)
        {
            if (!isInited()) {
                
                U8SDK.getInstance().onResult(2, "The sdk is not inited.");
                return;
            }
                
            if (!SDKTools.isNetworkAvailable(ctx)) {
                
                U8SDK.getInstance().onResult(0, "The network now is unavailable");
                return;
            }
                
            PoolSdkHelper.pay(info, new PoolPayListener()
            {

                @Override
                public void onPaySuccess(String channelOrderId)
                {
                    // Only fixed codes reach U8SDK; the channel order id is not passed on.
                    U8SDK.getInstance().onResult(10, "pool sdk pay success.");
                }

                @Override
                public void onPayFailed(String channelOrderId, String statusMessage)
                {
                    System.out.println("支付失败  = "+channelOrderId+"; errorMsg = "+statusMessage);
                    U8SDK.getInstance().onResult(11, "pool sdk pay failed.");
                }

            });
        }

	}

    /**
     * 提交角色数据
     */
	public void submitExtraData(UserExtraData roleInfo)
	{
		PoolRoleInfo info = new PoolRoleInfo();
		String callType;
		// Maps U8 data types to helper call types: 2 to "2", 3 to "1", 4 to "3"; any other type is
		// not submitted.
		if (roleInfo.getDataType() == 2)
			callType = "2";
		else if (roleInfo.getDataType() == 3)
			callType = "1";
		else if (roleInfo.getDataType() == 4)
			callType = "3";
		else
			return;
		
		String server = roleInfo.getServerName();
		// Same server-name trimming as buildPayInfo, e.g. "s3-North" becomes "s3".
		if (isChannel(CN_DUOQU))		
			server = server.split("-")[0];
		
		info.setCallType(callType);
		info.setRoleID(roleInfo.getRoleID());
		info.setRoleLevel(roleInfo.getRoleLevel());
		info.setRoleName(roleInfo.getRoleName());
		info.setServerID(String.valueOf(roleInfo.getServerID()));
		info.setServerName(server);
		info.setRoleCTime(roleInfo.getRegistTime());
		info.setRoleChangeTime(roleInfo.getChangeTime());
		info.setCustom(roleInfo.getCustom());
		info.setRoleSex(roleInfo.getRoleSex());
		info.setPartyName(roleInfo.getPartyName());
		info.setRoleType(roleInfo.getRoleType());
		info.setVipLevel(String.valueOf(roleInfo.getVipLevel()));
		info.setDiamond(String.valueOf(roleInfo.getDiamond()));
		info.setMoneyType(roleInfo.getMoneyType());

		// Only success is logged; the listener has no failure method here.
		PoolSdkHelper.submitRoleData(info, new PoolRoleListener() {
            @Override
            public void onRoleDataSuccess(String data) {
                System.out.println("提交角色数据成功  = "+data);
            }
        });
	}

	//切换账号功能
	public void switchLogin(){
		// Uses the first option the channel supports: switch account, then logout, then the
		// channel center; otherwise it calls login again with the stored context.
		if(PoolSdkHelper.hasSwitchAccount()){
			PoolSdkHelper.switchAccount(context);
		}else if(PoolSdkHelper.hasLogout()){
			PoolSdkHelper.logout(context);
		}else if(PoolSdkHelper.hasChannelCenter()){
			PoolSdkHelper.openChannelCenter();
		}else{
			//默认切换账号实现
			login(context);
		}
	}
}
