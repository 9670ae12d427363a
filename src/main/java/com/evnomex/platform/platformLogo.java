/*
 * Runs the launch screen, which checks versions before moving on to login. It connects to the
 * version server and sends a version request when the socket result arrives in handleMessage. It
 * then compares the reply with the installed package and the resource version tables. An older
 * package leads to an update prompt and an older logic version starts a resource download;
 * otherwise versionVerified is set. A one-second common timer then posts code 8197 to
 * PlatformLogoHandler, and shutdown stops the timer, network registration and version socket
 * whichever way the screen is left.
 */
package com.evnomex.platform;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import engine.AppHolder;

import resource.AssetsLoader;

import com.evnomex.GmResConfig;
import com.evnomex.activity.BaseActivity;
import com.evnomex.activity.HelpDocumentActivity;
import com.evnomex.connectivity.ChannelChecker;
import com.evnomex.core.MessageFactory;
import com.evnomex.core.MessageType;
import com.evnomex.core.ProtoRequest;
import com.evnomex.core.VersionVerifyReqBuilder;
import com.evnomex.core.VersionVerifyResp;
import com.evnomex.data.model.ResourceVersion;
import com.evnomex.model.AppState;
import com.evnomex.game.CommonTimerTask;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.model.PathUtil;
import com.evnomex.game.TimerListener;
import com.evnomex.net.MessageCallback;
import com.evnomex.net.NetSender;
import com.evnomex.timer.TimerManager;
import com.evnomex_own.R;

import java.io.File;

public class platformLogo extends BaseActivity implements TimerListener,
        MessageCallback {
    /**
     * Codes posted through postMessage for PlatformLogoHandler. onCreate posts msgInit (7) once
     * setup is done.
     */
    public static int msgNetworkNotValid = 1;
    public static int msgNeedReconfigNetwork = 2;
    public static int msgShowDialog = 3;
    public static int msgRetry = 4;
    public static int msgShutdown = 5;
    public static int msgNetworkSetting = 6;
    public static int msgInit = 7;
    public static int msgTimeout = 8;
    /**
     * Set only after a successful version check. onTimerTick waits for it before posting 8197.
     */
    boolean versionVerified;
    /**
     * With requiredTickCount at 2 and one tick per second, at least two seconds pass before 8197
     * can be posted.
     */
    private int requiredTickCount;
    private int tickCount;
    LinearLayout logoLayout;
    ImageView logoImage;
    /**
     * Refers to the live launch screen from onCreate until onDestroy, and is null otherwise.
     */
    public static platformLogo instance = null;
    AlertDialog operationDialog;
    /**
     * Taken from the version reply. When it is true, checkAndEnter closes the network and finishes
     * instead of entering the game.
     */
    boolean forceExit;

    private String downloadUrl = null;
	private String resourceUrl = null;
    AlertDialog updateDialog = null;

    /**
     * Static request flag read in onResume. It stays set until a reconfigure prompt is actually
     * shown.
     */
    public static boolean needReconfigNetwork = false;

    ChannelChecker networkChecker;
    boolean pendingFlag;

    /**
     * Makes enterGame start the login screen at most once.
     */
    private boolean enteredGame;
    private String serverStoppedUrl;

    private PlatformLogoHandler     handler;
    private TimerManager timerManager;

    /**
     * Runs before onCreate, so the handler and the shared TimerManager already exist when
     * initGameEnvironment starts the timer.
     */
    public platformLogo() {
        handler = new PlatformLogoHandler(this);
        timerManager = GameContext.getInstance().getTimerManager();
        versionVerified = false;
        requiredTickCount = 2;
        tickCount = 0;
        forceExit = false;
        resourceUrl = null;
        downloadUrl = null;
        updateDialog = null;
        pendingFlag = false;
        enteredGame = false;
        serverStoppedUrl = "http://notice.game.example:9803/help/ServerStopped.html";
    }

    /**
     * Must run after setContentView, because it looks up the logo views. It starts NetSender and
     * registers this screen for callbacks. It opens the version socket and starts the common
     * timer, which first fires after 1000 ms and then every 1000 ms. Finally it records the
     * package name, version name and version code in GameConfig.
     */
    final void initGameEnvironment() {
        AppHolder.assetsLoader = new AssetsLoader(getAssets());
        NetSender.init();
        NetSender.register(this);
        // The connection result comes back as code 61440, with obj naming this socket id, and
        // requestVersionInfo checks it.
        NetSender.connect("SOCKETID_VERSION_VERIFY", "version.game.example", 9800);
        timerManager.start();
        CommonTimerTask timerTask = new CommonTimerTask(this);
        timerManager.schedule("commontimer", timerTask, 1000L, 1000L);
        GameConfig.packageName = getPackageName();
        logoLayout = (LinearLayout)findViewById(R.id.ll_gamelogo);
        logoImage = (ImageView)findViewById(R.id.gamelogo);
        logoLayout.setBackgroundResource(R.drawable.logo_enterprise);
        logoImage.setImageBitmap(null);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        }
        catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
            namenotfoundexception.printStackTrace();
        }
        GameConfig.versionName = packageInfo.versionName;
        GameConfig.versionCode = packageInfo.versionCode;
    }

    /**
     * Stops the channel checker and clears it, so a repeated call skips that step. It then cancels
     * the timer, drops network registration and the version socket, and finishes the activity.
     */
    final void shutdown() {
        if (networkChecker != null) {
            networkChecker.stop();
            networkChecker = null;
        }
        timerManager.cancel("commontimer");
        NetSender.unregister(this);
        NetSender.disconnect("SOCKETID_VERSION_VERIFY");
        finish();
    }

    /**
     * Takes a Message from the handler's pool and queues it, so the work runs on the handler's
     * thread rather than on the caller's.
     */
    public void postMessage(int message, int arg1, int arg2, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = message;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * Yes and No go to the logo download listeners. The dismiss listener is attached after the
     * dialog has been shown.
     */
    protected void showUpdateTipDialog(String message) {

        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setIcon(R.drawable.icon);
        localBuilder.setTitle(R.string.tips);

        localBuilder.setMessage(message);
        localBuilder.setPositiveButton(R.string.ok,
                new LogoDownloadYesListener(this));

        localBuilder.setNegativeButton(R.string.cancel,
                new LogoDownloadNoListener(this));
        try {
            updateDialog = localBuilder.create();
            updateDialog.show();
        }
        catch (Exception e) {
            Log.i("logodev", "---showOperationDialog: msg:" + e.getMessage());
        }
        LogoDialogDismissListener listener = new LogoDialogDismissListener(this);
        updateDialog.setOnDismissListener(listener);
    }

    /**
     * One operationDialog is reused. The first call builds it with a positive button that carries
     * type. Later calls only replace the message and show the dialog again if it is hidden, so the
     * type they pass has no effect.
     */
    public void showOperationDialog(String paramString, final int type) {
        if (this.operationDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.icon);
            builder.setTitle(R.string.tips);
            builder.setMessage(paramString);
            builder.setPositiveButton(R.string.ok, new LogoNetworkDialogListener(this, type));
            try {
                operationDialog = builder.create();
                operationDialog.show();
            }
            catch (Exception localException1) {
                Log.i("logodev", "---showOperationDialog: msg:" + localException1.getMessage());
            }
        }
        else if (this.operationDialog.isShowing() == false) {
            operationDialog.setMessage(paramString);
            try {
                operationDialog.show();
            }
            catch (Exception localException2) {
                Log.i("logodev", "---showOperationDialog: msg:" + localException2.getMessage());
            }
        }
        else {
            operationDialog.setMessage(paramString);
        }
    }

    /**
     * Makes up to four immediate tries with no wait between them. It returns true on the first
     * active network that is both available and connected; a missing ConnectivityManager only
     * skips that try.
     */
    public boolean isNetworkAvailable() {
        for (int i = 0; i < 4; i++) {
            ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivitymanager == null)
                continue;
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected())
                return true;
        }

        return false;
    }
    
    /**
     * Code 61440 with arg2 500 closes progress and opens the server-stopped notice; any other
     * 61440 goes to requestVersionInfo. Code 61442 with arg1 90 carries the version reply. 61446
     * goes to handleBack, and 61449 shows obj as a message. Only the version reply and handleBack
     * can return true.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 61440:
            if (500 == msg.arg2) {
                dismissProgress();
                showNoticePage(serverStoppedUrl);
            }
            else {
                requestVersionInfo(msg);
            }
            break;
        case 61442:
            if (90 == msg.arg1) {

                Log.e("logodev", "VersionVerifyResp ......");
                return handleVersionVerifyResult(
                        (VersionVerifyResp) msg.obj, msg.arg2);
            }
            break;
        case 61446:
            return handleBack();
        case 61449:
            showMessage((String) msg.obj);
        }
        return false;
    }

    /**
     * A null reply or a nonzero result closes progress, shows the error and returns false.
     * Otherwise it stores the URLs and the force-exit flag, picks the resource source, and follows
     * exactly one path: the package update prompt, the resource update, or versionVerified. Every
     * non-error path returns true.
     */
    protected boolean handleVersionVerifyResult(VersionVerifyResp resp,
            int result) {
        boolean bOK = true;
        if (null == resp || 0 != result) {
            dismissProgress();
            showError(result);
            bOK = false;
        }
        else {
            Log.e("logodev", "VersionVerifyResp OK ......");
            String s = resp.getVersionKey();
            int newestConfigVersion = resp.getPackageVersion(); // required pkg version
            int newestLogicVersion = resp.getLogicVersion(); // required logic version
            resourceUrl = resp.getResourceUrl();
            downloadUrl = resp.getDownloadUrl();
            forceExit = resp.getForceExit();
            HelpDocumentActivity.helpUrl = resp.getHelpUrl();
            // Both charge URLs are set from the same value in the reply.
            ChargeActivity.ORDER_URL = resp.getChargeUrl();
            ChargeActivity.CHANNEL_LIST_URL = resp.getChargeUrl();
            GmResConfig gmresconfig = GmResConfig.getInstance().load();            
            File localPath = new File(PathUtil.getBasePath() + GmResConfig.resDir);
            if (!localPath.exists()) {
                localPath.mkdirs();
            }

            // When Versioncfg.csv exists in the local resource folder, both the local and the
            // packaged version tables are read, and the newer one is used.
            boolean  statusNow = (new File(PathUtil.getBasePath() + GmResConfig.resDir + "/Versioncfg.csv")).exists();      // update on this time
            if (statusNow){
                // use whichever of the downloaded and the packaged resources is newer
            	GmResConfig.useLocal = true;
                // useLocal and resDir are static and are switched together before each
                // getVersionTable call, so each table is read from its matching source.
                GmResConfig.resDir = PathUtil.getBasePath() + "gmres";
                ResourceVersion localVersion = gmresconfig.getVersionTable(true).getVersion(s);
                int localMajorVersion = localVersion.major;
                int localMinorVersion = localVersion.minor;
                
                GmResConfig.useLocal = false;
                GmResConfig.resDir = "gmres";                
                ResourceVersion assetVersion = gmresconfig.getVersionTable(true).getVersion(s);
                int assetMajorVersion = assetVersion.major;
                int assetMinorVersion = assetVersion.minor;
                
                // The major version decides first and the minor version breaks a tie; a full tie
                // keeps the packaged assets. Example: local 2.3 against asset 2.1 picks local,
                // while 2.3 against 3.0 picks the assets.
                if (localMajorVersion > assetMajorVersion) {                	
                    GmResConfig.useLocal = true;
                    GmResConfig.resDir = PathUtil.getBasePath() + "gmres";
                }
                else if (localMajorVersion < assetMajorVersion) {
                    GmResConfig.useLocal = false;
                    GmResConfig.resDir = "gmres";
                }
                else if (localMinorVersion > assetMinorVersion) {
                    GmResConfig.useLocal = true;
                    GmResConfig.resDir = PathUtil.getBasePath() + "gmres";
                }
                else {
                    GmResConfig.useLocal = false;
                    GmResConfig.resDir = "gmres";
                }
            }
            // Read from whichever source is now selected. With no local Versioncfg.csv, the values
            // already held in GmResConfig decide.
            ResourceVersion Version = gmresconfig.getVersionTable(true).getVersion(s);

            // An installed versionCode below the required package version prompts an update and
            // stops here. The logic version is compared only when the package is current.
            if (GameConfig.versionCode < newestConfigVersion) {  //pkg update
            	dismissProgress();
                showUpdateTipDialog(getString(R.string.gamePkgUpdateTip));
            }
            else if (Version.minor < newestLogicVersion) { // logic resource
                                                           // update
                gmresconfig.updateResources(getApplicationContext(), resourceUrl);
                // Progress stays on screen and versionVerified is not set on this path, so
                // onTimerTick never posts 8197 from it.
                showProgress(getString(R.string.gameConfigUpdating));
            }
            else if (statusNow ) {
                dismissProgress();
                versionVerified = true;
            }
            else if (!statusNow){
                dismissProgress();
                versionVerified = true;
            }
            bOK = true;
        }

        return bOK;
    }
    
    /**
     * Marks the app initialized, starts platformLogin and shuts this screen down. enteredGame
     * turns any repeat call into a no-op.
     */
    protected void enterGame() {
        if (!enteredGame) {
            Log.e("paydev", "EnterGame");
            AppState.initialized = true;
            Intent intent = new Intent();
            intent.setClass(this, platformLogin.class);
            startActivity(intent);

            shutdown();
            enteredGame = true;
        }
    }

    /**
     * Shares operationDialog with showOperationDialog, so whichever method builds it first fixes
     * its buttons. Later calls only change the message.
     */
    public void showConfirmDialog(String paramString, int type) {
        if (this.operationDialog == null) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
            localBuilder.setIcon(R.drawable.icon);
            localBuilder.setTitle(R.string.tips);
            localBuilder.setMessage(paramString);
            localBuilder.setPositiveButton(R.string.ok,
                    new LogoNetworkSettingListener(
                            this));
            localBuilder.setNegativeButton(R.string.cancel,
                    new LogoDialogCancelListener(this));
            try {
                operationDialog = localBuilder.create();
                operationDialog.show();
            }
            catch (Exception localException1) {
                Log.i("logodev", "---showOperationDialog: msg:" + localException1.getMessage());
            }
        }
        else if (this.operationDialog.isShowing() == false) {
            operationDialog.setMessage(paramString);
            try {
                operationDialog.show();
            }
            catch (Exception localException2) {
                Log.i("logodev", "---showOperationDialog: msg:" + localException2.getMessage());
            }
        }
        else {
            operationDialog.setMessage(paramString);
        }
    }
    
    /**
     * Opens downloadUrl with a VIEW intent, then cancels the timer and closes the network before
     * shutdown finishes the screen.
     */
    protected void openDownloadPage() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(downloadUrl));
        startActivity(localIntent);
        timerManager.cancel("commontimer");
        NetSender.unregister(this);
        NetSender.close();
        shutdown();
    }

    /**
     * The request is sent only when arg2 is 0 and obj is the very same String object as the socket
     * id literal, because == compares references. Any nonzero arg2 shows the connect-failure
     * toast. With arg2 0 and a different obj, nothing happens.
     */
    protected void requestVersionInfo(Message message) {
        String s = (String) message.obj;
        if (0 == message.arg2 && "SOCKETID_VERSION_VERIFY" == s) {
            ProtoRequest protorequest = MessageFactory.newBuilder();
            protorequest.setType(MessageType.GET_VERSION_INFO);
            protorequest.setSeq(10086L);
            VersionVerifyReqBuilder versionverifyreqbuilder = VersionVerifyResp
                    .newBuilder();
            versionverifyreqbuilder.setRequest(protorequest);
            versionverifyreqbuilder.setChannel("201379");
            versionverifyreqbuilder.setPlatform("android");
            NetSender.send(versionverifyreqbuilder.build());
        }
        else if (0 != message.arg2) {
            dismissProgress();
            showToast(getString(R.string.versionServerConnectFail));
        }
    }

    protected void checkAndEnter() {
        if (forceExit) {
            timerManager.cancel("commontimer");
            NetSender.unregister(this);
            NetSender.close();
            shutdown();
        }
        else {
            enterGame();
        }
    }

    /**
     * Ticks come from the 1000 ms common timer. The first tick posts 8199. From tick 2 on, every
     * tick posts 8197 while versionVerified is true, until the timer is cancelled. Example: if
     * verification finishes before tick 5, 8197 is posted on tick 5 and on each tick after it.
     */
    @Override
    public void onTimerTick() {
        tickCount++;
        if (tickCount < 2){
            postMessage(8199, 0, 0, null);
        }
        if (versionVerified && tickCount >= requiredTickCount) {
            postMessage(8197, 0, 0, null);
        }
    }

    /**
     * Order matters here. The layout and instance are set before initGameEnvironment looks up
     * views, and msgInit is queued last, so the handler sees the finished setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.active = true;
        setContentView(R.layout.layout_gamelogo);
        instance = this;
        initGameEnvironment();
        networkChecker = new ChannelChecker(this);
        postMessage(msgInit, 0, 0, null);
    }

	@Override
	protected void onDestroy() {
	        super.onDestroy();
	        // Clears the static reference so it does not outlive the screen.
	        instance = null;
	}
	
	/**
	 * Any key, not only Back, stops the timer and network, resets NetSender and finishes the
	 * screen before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent)
	{
	        timerManager.cancel("commontimer");
	        NetSender.unregister(this);
	        NetSender.close();
	        NetSender.reset();
	        shutdown();
	        return super.onKeyDown(i, keyevent);
	}

	@Override
	protected void onResume()
	{
	        super.onResume();
	        // Acts only when the flag is set. A net type without "net" shows the reconfigure
	        // prompt and clears the flag; otherwise the flag stays set for the next resume.
	        if (needReconfigNetwork) {
	            if (this.networkChecker.getNetState().getNetType().indexOf("net") <= -1) {
	                showConfirmDialog(getString(R.string.NeedReconfigNetwork), 0);
	                needReconfigNetwork = false;
	            }
	        }
	}

}
