/*
 * Runs the game client's account screen and drives the sign-in sequence from the first
 * login-server connection to entering the game world. Results arrive in handleMessage as Android
 * Messages. Socket-connect events go to the login, register or fast-register path chosen by
 * loginMode. Each server response is routed by its type code to a handler, and most handlers, on
 * success, store what they received in GameContext or GameConfig, send the next request and
 * advance the N/12 loading label. Credentials are kept encrypted in the gmuserinfo preferences and
 * in UserInfoStore, and the autologin preference decides whether the screen connects by itself.
 * Server choice happens in a dialog built from ServerManager's history and full list, and
 * onDestroy saves the role caches and ends the process.
 */
package com.evnomex.platform;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import engine.AppCallback;
import engine.AppHolder;
import engine.DialogHelper;

import resource.AssetsLoader;
import resource.ResourceCache;

import com.evnomex.GmResConfig;
import com.evnomex.LoginRequest;
import com.evnomex.RequestFactory;
import com.evnomex.ServerManager;
import com.evnomex.activity.BaseActivity;
import com.evnomex.activity.MainActivity;
import com.evnomex.core.AccountModifyResult;
import com.evnomex.core.AllianceQueryResponse;
import com.evnomex.core.CheckResponse;
import com.evnomex.core.EnterWorldResponse;
import com.evnomex.core.GameInitResponse;
import com.evnomex.core.ListRequestBuilder;
import com.evnomex.core.ListRequestFactory;
import com.evnomex.core.LoginInfo;
import com.evnomex.core.LoginResponse;
import com.evnomex.core.MessageFactory;
import com.evnomex.core.MessageType;
import com.evnomex.core.PacketBuilder;
import com.evnomex.core.PacketFactory;
import com.evnomex.core.ProtoRequest;
import com.evnomex.core.QueueDispatchResponse;
import com.evnomex.core.QueueResponse;
import com.evnomex.core.QueueType;
import com.evnomex.core.RoleData;
import com.evnomex.core.RoleInfo;
import com.evnomex.core.RoleInfoResponse;
import com.evnomex.core.SceneLoadResponse;
import com.evnomex.core.TaskData;
import com.evnomex.core.TaskItem;
import com.evnomex.core.TaskListResponse;
import com.evnomex.core.TaskState;
import com.evnomex.core.TaskType;
import com.evnomex.event.EventManager;
import com.evnomex.event.data.LocalizeModel;
import com.evnomex.gameguider.GameDramaGuider;
import com.evnomex.gameguider.GuideManager;
import com.evnomex.gameguider.GuideParam;
import com.evnomex.model.AppState;
import com.evnomex.model.BuildingItem;
import com.evnomex.model.BuildingList;
import com.evnomex.model.CooldownTask;
import com.evnomex.model.CountdownTask;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.model.PathUtil;
import com.evnomex.model.PlayerInfo;
import com.evnomex.model.SaveManager;
import com.evnomex.model.ServerEntry;
import com.evnomex.model.ServerList;
import com.evnomex.net.MessageCallback;
import com.evnomex.net.NetSender;
import com.evnomex.newfunction.NewFunctionSettings;
import com.evnomex.newfunction.UserInfo;
import com.evnomex.newfunction.UserInfoStore;
import com.evnomex.security.CryptoUtil;
import com.evnomex.security.PasswordCipher;
import com.evnomex_own.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class platformLogin extends BaseActivity implements AppCallback, MessageCallback {
    /**
     * Set only at the end of a successful initLoginScreen, not in onCreate, so it stays null (or
     * keeps an older activity) when onCreate redirects to the logo screen; finishActivity reads
     * it.
     */
    public static platformLogin instance = null;
    /**
     * True only when onCreate sent the user to the logo activity; onDestroy then skips System.exit
     * so the started logo screen survives this activity's finish.
     */
    private boolean redirectedToLogo = false;
    /**
     * Receives everything sent through postMessage; built with this activity so it can call back
     * into it.
     */
    private PlatformLoginHandler handler = new PlatformLoginHandler(this);
    private Button loginButton;
    private Button registerButton = null;
    private Button fastRegisterButton = null;
    EditText usernameEdit;
    EditText passwordEdit;
    /**
     * Editor on the gmuserinfo preferences; onLoginResp writes the remembered account and
     * encrypted password through it after a successful login.
     */
    private SharedPreferences.Editor userInfoEditor;
    /**
     * Editor on the autologin preferences; written by onLoginResp (true) and disableAutoLogin
     * (false).
     */
    private SharedPreferences.Editor autoLoginEditor;
    /**
     * Holds the login form's buttons; hidden while a connection or auto login is in progress and
     * shown again whenever a step fails.
     */
    LinearLayout bottomLayout;
    /**
     * 0 until the first successful role-info response starts EventManager, then 10;
     * resetLoginState puts it back to 0 so the next role-info response registers the listener
     * again.
     */
    int loginStep = 0;
    /**
     * Plain-text account and password; filled from saved data, from the form in autoConnect, or by
     * startFastRegister, and shown by showFastRegisterDialog.
     */
    String username;
    String password;
    boolean busy = false;

    AlertDialog operationDialog = null;
    AlertDialog tipsDialog = null;

    boolean registerFlag = false;
    Dialog registerDialog = null;

    EditText registerUsernameEdit = null;
    EditText registerPasswordEdit = null;
    EditText registerPasswordAgainEdit = null;
    EditText registerEmailEdit = null;
    EditText registerPhoneEdit = null;


    Dialog serverDialog = null;

    int loginMode = 1; // 1: simple mode; 2: register mode; 3: fast register mode
    /**
     * Paired with pendingServer: when true, the next successful role-info response adds
     * pendingServer to the history list and saves it; failures and onTipsConfirmed clear the flag
     * without saving.
     */
    boolean hasPendingServer = false;
    ServerEntry pendingServer = null;

    // 登录数据
    public LoginInfo loginInfo = null;
    public boolean ready = false;

    public static String pendingText="";
    public static void finishActivity()
    {
        if(instance!=null)
        {
            instance.finish();
        }
    }


    final void doNothing()
    {

    }
    /**
     * 初始化登录界面
     */
    protected void initLoginScreen()
    {
        // Read first but used only as the second source: the gmuserinfo preferences win when their
        // autosaveuserinfo flag is set.
        UserInfo userInfo = UserInfoStore.getInstance().loadUserInfo();
        NewFunctionSettings.load(this);
        // Stored globally so other screens can draw with the same asset font.
        GameContext.getInstance().setFont(Typeface.createFromAsset(getAssets(), "fonts/time.ttf"));

        // 设置屏幕
        setContentView(R.layout.layout_login2);


        instance =this;


        loginButton = (Button) findViewById(R.id.btn_login);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        usernameEdit = (EditText) findViewById(R.id.edit_username);
        passwordEdit = (EditText) findViewById(R.id.edit_userpsw);

        // Reader and editor are opened separately on the same preferences file; the editor is kept
        // in a field for onLoginResp.
        SharedPreferences userInfoPreferences = getSharedPreferences("gmuserinfo", Context.MODE_PRIVATE);
        userInfoEditor = getSharedPreferences("gmuserinfo", Context.MODE_PRIVATE).edit();
        if(userInfoPreferences.getBoolean("autosaveuserinfo", false) == true)
        {
            username = userInfoPreferences.getString("gmusername", "");
            // The password is stored as a PasswordCipher string; an empty stored value means no
            // password and skips decryption.
            String pwdCipher = userInfoPreferences.getString("gmuserpsw", "");
            try{
                if(!pwdCipher.equals(""))
                {
                    PasswordCipher cipher = new PasswordCipher();
                    password = cipher.decrypt(pwdCipher);
                }
                else
                {
                    password = "";
                }

                usernameEdit.setText(username);
                passwordEdit.setText(password);
                Log.i("loginlog", "decode plain password done");
            }
            catch (Exception ex)
            {
                // A decryption failure is only printed; the form fields then keep whatever they
                // held, since setText is inside the try.
                ex.printStackTrace();
            }
        }
        else if(userInfo != null)
        {
            // Fallback source: the account and encrypted password from UserInfoStore, decoded the
            // same way as the preference values.
            username = userInfo.account;
            String pwdCipher = userInfo.password;
            try{
                if(!pwdCipher.equals(""))
                {
                    PasswordCipher cipher = new PasswordCipher();
                    password = cipher.decrypt(pwdCipher);
                }
                else
                {
                    password = "";
                }

                usernameEdit.setText(username);
                passwordEdit.setText(password);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // 设置按钮事件
        if(loginButton != null)
        {
            loginButton.setOnClickListener(new LoginButtonListener(this));
        }
        //register button
        registerButton = ((Button)findViewById(R.id.btn_com_register));
        registerButton.setOnClickListener(new LoginCancelListener(this));
        //register fast button
        fastRegisterButton = ((Button)findViewById(R.id.btn_fast_register));
        fastRegisterButton.setOnClickListener(new QuickRegisterListener(this));

        // 初始化全局上下文
        AppHolder.resourceCache = new ResourceCache();
        AppHolder.callback = this;
        AppHolder.assetsLoader = new AssetsLoader(getAssets());

        // 初始化通信模块
        NetSender.init();
        NetSender.register(this);

        Display display = getWindowManager().getDefaultDisplay();
        Log.i("loginlog  getDefaultDisplay", "screenWidth=" + display.getWidth() + "; screenHeight=" + display.getHeight());

        // DPI
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int densityDPI = dm.densityDpi;
        Log.i("loginlog  DisplayMetrics", "xdpi=" + dm.xdpi + "; ydpi=" + dm.ydpi);
        Log.i("loginlog  DisplayMetrics", "density=" + density + "; densityDPI=" + densityDPI);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Log.i("loginlog  DisplayMetrics(111)", "screenWidth=" + screenWidth + "; screenHeight=" + screenHeight);

        // Long and short sides are stored instead of width and height so the values do not depend
        // on orientation; e.g. 720×1280 and 1280×720 both give long 1280 and short 720.
        GameConfig.screenLongSide = (screenWidth >= screenHeight) ? screenWidth : screenHeight;
        GameConfig.screenShortSide = (screenWidth >= screenHeight) ? screenHeight : screenWidth;

        autoLoginEditor = getSharedPreferences("autologin", Context.MODE_PRIVATE).edit();
        // The in-memory flag mirrors the stored preference; when it is true the form is hidden and
        // the login connection starts at once with whatever credentials were filled in above.
        GameConfig.autoLogin = getSharedPreferences("autologin", Context.MODE_PRIVATE).getBoolean("userAutologin", false);
        if(GameConfig.autoLogin == true )
        {
            bottomLayout.setVisibility(View.GONE);
            autoConnect();
        }
        
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        // Takes the last two characters of the literal and parses them as an int, so a leading
        // zero is dropped ("05" would become "5"); with the literal shown the label reads "V
        // <versionName>.79".
        String ver = Integer.toString(Integer.parseInt("201379".substring("201379".length() - 2, "201379".length())));
        String apkVerName = "V " + GameConfig.versionName;
        tv_version.setText(apkVerName + "." + ver);
        
        ((Button)findViewById(R.id.btn_about)).setOnClickListener(new LoginEnterListener(this));

        TextView tv_forgetPassword = (TextView) findViewById(R.id.tv_forgetPassword);
        // The forgotten-password link is always hidden on this screen.
        tv_forgetPassword.setVisibility(View.GONE);
    }

    /**
     * 投递消息给处理函数。参考类PlatformLoginHandler。
     * @param msgId 消息ID。
     * @param resultCode 处理结果码。
     * @param resultCode2 用于追加信息的处理结果码。如，服务器返回的错误码。
     * @param obj 可以是字符串或纯二进制数据等信息。
     */
    public void postMessage(int msgId, int resultCode, int resultCode2, Object obj)
    {
        // obtainMessage reuses a pooled Message; arg1, arg2 and obj carry the result code, the
        // extra code and the payload exactly as handleMessage later reads them.
        Message msg = handler.obtainMessage();
        msg.what = msgId;
        msg.arg1 = resultCode;
        msg.arg2 = resultCode2;
        msg.obj = obj;
        // sendMessage queues the message on the handler's looper, so callers on other threads get
        // their result processed there in the order they posted.
        handler.sendMessage(msg);
    }

    @Override
    public void postRunnable(Runnable r) {
    }

    @Override
    public void onStringPair(String param1, String param2) {
    }

    @Override
    public DialogHelper getDialogHelper() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the global app state has not been initialised, this activity finishes and hands
        // over to the logo screen instead of building the login screen, and marks redirectedToLogo
        // so onDestroy will not kill the process.
        if (!AppState.initialized)
        {
            finish();
            Intent intentLogo = new Intent();
            intentLogo.setClass(this, platformLogo.class);
            startActivity(intentLogo);
            redirectedToLogo = true;
        }
        else
        {
            // The package name is recorded before initLoginScreen so later code can read it from
            // GameConfig.
            GameConfig.packageName = this.getPackageName();
            initLoginScreen();
        }
    }


    /**
     * Stores the guide type and parameter in GuideManager; only type 24 also opens the drama guide
     * activity, passing the parameter as the serializable extra StartGuideParam. rparam must be a
     * GuideParam or null, or the cast throws.
     */
    protected void onGuideEvent(int type, int lparam, Object rparam)
    {
        GuideManager.getInstance().setGuideType(type);

        GuideParam param = (GuideParam)rparam;
        GuideManager.getInstance().setGuideParam(param);
        if(type == 24)
        {
            Intent it = new Intent();
            Bundle bd = new Bundle();
            bd.putSerializable("StartGuideParam", param);
            it.putExtras(bd);
            it.setClass(this, GameDramaGuider.class);
            startActivityForResult(it,0);
        }
    }

    @Override
    protected void onDestroy() {
        PlayerInfo p2 = GameContext.getInstance().getPlayer();
        // Caches are saved only once a role has been loaded (roleId non-zero); each of the four
        // caches goes to PathUtil.getPath with index 0 to 3 for that role.
        if (p2.roleId != 0) {
            GameContext.getInstance().getFirstCache().save(PathUtil.getPath(p2.roleId, 0));
            GameContext.getInstance().getSecondCache().save(PathUtil.getPath(p2.roleId, 1));
            GameContext.getInstance().getThirdCache().save(PathUtil.getPath(p2.roleId, 2));
            GameContext.getInstance().getFourthCache().save(PathUtil.getPath(p2.roleId, 3));
        }
        {
            // The save manager is released whether or not a role was loaded.
            SaveManager.getInstance().release();
        }

        super.onDestroy();

        // Destroying the login screen normally ends the whole process; the only exception is the
        // redirect to the logo screen made in onCreate.
        if(redirectedToLogo == false)
        {
            System.exit(0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloadOnResume rebuilds the full screen, including prefilled credentials and the
        // auto-login check; onLoginResp clears the flag after a successful login.
        if(GameConfig.reloadOnResume == true)
        {
            initLoginScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 生成快速注册账号
     */
    public String generateFastAccount(){
        // Keeps the last 12 digits of the current millisecond time and adds 3 random digits,
        // giving a 15-digit account. For example a time of 1234567890123 gives "234567890123", and
        // with random digits 0, 4, 5 the account becomes "234567890123045". The substring needs a
        // time string of at least 12 characters.
        String time = Long.toString(System.currentTimeMillis() );
        String timeNo = time.substring(time.length() - 12, time.length());

        // 生成3个随机数
        Random r = new Random();
        StringBuffer sb = new StringBuffer();
        String base = "0123456789";
        for(int i = 0; i < 3; i ++ ){
            int number = r.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        timeNo = timeNo + sb.toString();
        Log.e("fastlog", "fast account " + timeNo);
        return timeNo;
    }


    /**
     * 生成快速注册密码
     */
    public String generateFastPassword(){
        // 生成6个随机数
        SecureRandom r = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        String base = "0123456789";
        for(int i = 0; i < 6; i ++ ){
            int number = r.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        String newPsw = sb.toString();
        Log.e("fastlog", "fast psw generated");
        return newPsw;
    }

    public void dismissRegisterDialog()
    {
        if(registerDialog != null){
            registerDialog.dismiss();
        }

    }

    public void showServerSelectDialog()
    {
        // The register dialog is closed first so the two dialogs never overlap.
        dismissRegisterDialog();
        // The dialog and its rows are built only once; later calls just show it again, so the list
        // reflects ServerManager's data as it was at the first build.
        if(serverDialog == null)
        {
            serverDialog = new Dialog(this, R.style.comdialog);
            View dialogView = getLayoutInflater().inflate(R.layout.selectserver, null);

            LinearLayout serverListLayout = (LinearLayout) dialogView.findViewById(R.id.sv_ServerList);
            addRecentServers(serverListLayout);
            addAllServers(serverListLayout);

            serverDialog.setOnDismissListener(new ServerSelectDismissListener(this));
            serverDialog.setContentView(dialogView);
            serverDialog.show();
        }
        else if(serverDialog.isShowing() == false)
        {
            serverDialog.show();
        }
    }

    /**
     * Expects username and password to hold the generated pair from startFastRegister. The dialog
     * shows them and saves them encrypted in UserInfoStore, with the login count raised, before
     * the user presses its login button; a storage failure is only printed and the dialog still
     * opens.
     */
    public void showFastRegisterDialog(){

        Dialog fastRegisterDialog = new Dialog(this, R.style.comdialog);
        View dialogView = getLayoutInflater().inflate(R.layout.userregister_fast, null);
        TextView userNameText = (TextView) dialogView.findViewById(R.id.tv_username);
        TextView userPswText = (TextView) dialogView.findViewById(R.id.tv_password);

        userNameText.setText(username);
        userPswText.setText(password);

        try{
            UserInfoStore.getInstance().increaseLoginCount();
            PasswordCipher cipher = new PasswordCipher();
            String pwdCipher = cipher.encrypt(password);
            UserInfoStore.getInstance().setCredentials(username, pwdCipher);
            UserInfoStore.getInstance().saveUserInfo();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        Button loginBtn = (Button) dialogView.findViewById(R.id.btn_login);
        loginBtn.setOnClickListener(new LoginQuickCreateListener(this, fastRegisterDialog));

        fastRegisterDialog.setContentView(dialogView);
        fastRegisterDialog.show();
    }


    /**
     * Generates a new account and password, copies them into GameConfig for the later login
     * request, and sends a registration carrying the MD5 of the password and empty e-mail and
     * phone. onRegisterResp calls it again when the server answers with result 0x000b, each time
     * with a new pair.
     */
    public void startFastRegister(){
        LoginRequest req = RequestFactory.getInstance().createLoginRequest(this.getApplicationContext());
        username = generateFastAccount();
        password = generateFastPassword();
        GameConfig.username = username;
        GameConfig.password = password;
        req.account = username;
        // Only the MD5 digest of the password leaves the device, the same digest the login
        // requests send.
        req.password = CryptoUtil.md5(GameConfig.password);
        req.email = "";
        req.phone = "";
        NetSender.sendRegister(RequestFactory.getInstance().build(req));

        showLoading(getString(R.string.Requesting));

    }

    /**
     * Requires showRegisterDialog to have created the register fields. The account and plain
     * password are also stored in GameConfig, because onRegisterResp logs in with them after a
     * successful registration.
     */
    public void submitRegister(){
        LoginRequest req = RequestFactory.getInstance().createLoginRequest(this.getApplicationContext());
        GameConfig.username = registerUsernameEdit.getText().toString();
        GameConfig.password = registerPasswordEdit.getText().toString();
        req.account = GameConfig.username;
        req.password = CryptoUtil.md5(GameConfig.password);
        // The e-mail and phone rows are hidden by showRegisterDialog, so these values are usually
        // empty strings.
        req.email = registerEmailEdit.getText().toString();
        req.phone = registerPhoneEdit.getText().toString();
        NetSender.sendRegister(RequestFactory.getInstance().build(req));

        showLoading(getString(R.string.Requesting));
        Log.i("loginlog", "register request sent");
    }

    /**
     * 校验用户注册输入有效性
     * @return  如果数据有效的话，返回true，否则返回false
     */
    protected boolean validateRegisterInput()
    {
        boolean rtn = false;    // return value, default as false (bad result)

        //1 validate username
        int usernameSize = registerUsernameEdit.getText().length();
        if(usernameSize <= 0){
            Toast.makeText(this, getString(R.string.usernameEmptyTip), Toast.LENGTH_SHORT).show();
            return rtn;
        }else if(usernameSize > 0 && usernameSize < 6 ){
            Toast.makeText(this, getString(R.string.usernameShortTip), Toast.LENGTH_SHORT).show();
            return rtn;
        }
        //2 validate password
        int passwordSize = registerPasswordEdit.getText().length();
        if(passwordSize <= 0){
            Toast.makeText(this, getString(R.string.passwordEmptyTip), Toast.LENGTH_SHORT).show();
            return rtn;
        }else if(passwordSize > 0 && passwordSize < 6 ){
            Toast.makeText(this, getString(R.string.passwordShortTip), Toast.LENGTH_SHORT).show();
            return rtn;
        }
        //3 validate password again
        String password = registerPasswordEdit.getText().toString();
        String passwordAgain =registerPasswordAgainEdit.getText().toString();
        if(passwordAgain.length() <= 0){
            Toast.makeText(this, getString(R.string.passwordAgainEmptyTip), Toast.LENGTH_SHORT).show();
            return rtn;
        }else if(!passwordAgain.equals(password)){
            Toast.makeText(this, getString(R.string.passwordDisaccordTip), Toast.LENGTH_SHORT).show();
            return rtn;
        }
		rtn=true;
		return rtn;
    }

    /**
     * 显示菜单浮动层，选择切换到注册界面
     */
    public void showRegisterDialog()
    {
        // Built lazily once; the field references to its EditTexts stay valid across later shows,
        // so text typed earlier is still there when the dialog reopens.
        if(registerDialog == null)
        {
            registerDialog = new Dialog(this, R.style.comdialog);

            View dialogView = getLayoutInflater().inflate(R.layout.userregister, null);

            // 隐藏邮箱和手机号码位置
            LinearLayout llMail = (LinearLayout) dialogView.findViewById(R.id.ll_mail);
            llMail.setVisibility(View.GONE);
            LinearLayout llPhone = (LinearLayout) dialogView.findViewById(R.id.ll_phone);
            llPhone.setVisibility(View.GONE);

            registerUsernameEdit = (EditText) dialogView.findViewById(R.id.edit_username);
            registerPasswordEdit = (EditText) dialogView.findViewById(R.id.edit_password);
            registerPasswordAgainEdit = (EditText) dialogView.findViewById(R.id.edit_passwordAgain);
            registerEmailEdit = (EditText) dialogView.findViewById(R.id.edit_regemail);
            registerPhoneEdit = (EditText) dialogView.findViewById(R.id.edit_regphone);

            Button regConfirmBtn = (Button)dialogView.findViewById(R.id.btn_regCommit);
            regConfirmBtn.setOnClickListener(new LoginRetryListener(this));
            Button regCancelBtn = (Button)dialogView.findViewById(R.id.btn_regCancel);
            regCancelBtn.setOnClickListener(new LoginDialogCloseListener(this));

            registerDialog.setOnDismissListener(new LoginDialogDismissListener(this));
            registerDialog.setContentView(dialogView);

            registerDialog.show();
        }
        else if(registerDialog.isShowing() == false)
        {
            registerDialog.show();
        }
    }

    /**
     * 显示关于对话框
     */
    final void showAboutDialog()
    {
        // A fresh dialog on every call; the close listener receives this instance so it can
        // dismiss exactly this dialog.
        final Dialog aboutDialog = new Dialog(this, R.style.comdialog2);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_about, null);
        Button closeDialogBt = (Button) dialogView.findViewById(R.id.btn_closeDialog);
        closeDialogBt.setOnClickListener(new DialogCloseListener(this, aboutDialog));

        TextView version = (TextView) dialogView.findViewById(R.id.tv_version);
        String apkVerText = this.getString(R.string.version) + "V" + GameConfig.versionName;
        version.setText(apkVerText);

        TextView channel = (TextView) dialogView.findViewById(R.id.tv_channel);
        String channelText = this.getString(R.string.channel) + "201379";
        channel.setText(channelText);

        TextView tc = (TextView) dialogView.findViewById(R.id.tv_contact);
        // The contact text comes from a localisation section under the key "android" and is
        // rendered as HTML; when no such entry exists the layout's default text stays.
        LocalizeModel model = GmResConfig.getInstance().getSections().getSection(true).get("android");
        if (model != null) {
            tc.setText(Html.fromHtml(model.content));
        }
        aboutDialog.setCanceledOnTouchOutside(false);
        aboutDialog.setContentView(dialogView);
        aboutDialog.show();
    }

    public void addRecentServers(LinearLayout parentsLl)
    {
        // 添加历史服务器选项

        ServerList recentServers = ServerManager.getInstance().getServerList();
        // Nothing, not even the label, is added when there is no history.
        if(recentServers.getHistoryCount() > 0)
        {
            LinearLayout recentLl = new LinearLayout(this);
            ImageView recentSeverLabel = new ImageView(this);
            recentSeverLabel.setImageResource(R.drawable.histoserver_label);
            recentLl.addView(recentSeverLabel);
            parentsLl.addView(recentLl);

            // 每行显示3个服务器选项
            ArrayList items = recentServers.getHistoryServers();
            // Ceiling division for rows of three: 7 servers give 7 / 3 = 2 and remainder 1, so 3
            // rows, the last holding only index 6.
            int row = items.size() / 3;
            if(items.size() % 3 != 0)
            {
                row++;
            }
            for(int i = 0; i < row; i++)
            {
                LinearLayout rowLl = new LinearLayout(this);
                rowLl.setOrientation(LinearLayout.HORIZONTAL);
                for(int j = 0; j < 3; j++)
                {
                    int index = i*3 + j;
                    // Skips the empty slots in the last row instead of reading past the end of the
                    // list.
                    if(index < items.size())
                    {
                        ServerEntry entry = (ServerEntry) items.get(index);

                        View itemV = getLayoutInflater().inflate(R.layout.gmserver_item, null);
                        ImageView newSeverIcon = (ImageView) itemV.findViewById(R.id.iv_newServerIcon);
                        if(entry.isNew == false)
                        {
                            newSeverIcon.setVisibility(View.INVISIBLE);
                        }

                        Button severBt = (Button) itemV.findViewById(R.id.btn_server);

                        severBt.setText(entry.name);
                        // The server name is kept as the button tag so the click listener can tell
                        // which entry was chosen.
                        severBt.setTag(entry.name);
                        severBt.setOnClickListener(new ServerItemClickListener(this));

                        rowLl.addView(itemV);
                    }
                }

                parentsLl.addView(rowLl);
            }
        }

    }

    public void addAllServers(LinearLayout parentsLl)
    {
        // 添加全部服务器选项

        ServerList allServers = ServerManager.getInstance().getServerList();
        // Same three-per-row layout as the history section, with a 20-pixel top margin on the
        // label to separate the two sections.
        if(allServers.getAllCount() > 0)
        {
            LinearLayout recentLl = new LinearLayout(this);
            ImageView recentSeverLabel = new ImageView(this);
            recentSeverLabel.setImageResource(R.drawable.allserver_label);
            recentLl.addView(recentSeverLabel);

            LinearLayout.LayoutParams recentLpLl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            recentLpLl.setMargins(0, 20, 0, 0);
            recentSeverLabel.setLayoutParams(recentLpLl);

            parentsLl.addView(recentLl);

            // 每行显示3个服务器选项
            ArrayList items = allServers.getAllServers();
            int row = items.size() / 3;
            if(items.size() % 3 != 0)
            {
                row++;
            }
            for(int i = 0; i < row; i++)
            {
                LinearLayout rowLl = new LinearLayout(this);
                rowLl.setOrientation(LinearLayout.HORIZONTAL);

                for(int j = 0; j < 3; j++)
                {
                    int index = i*3 + j;
                    if(index < items.size())
                    {
                        ServerEntry entry = (ServerEntry) items.get(index);

                        View itemV = getLayoutInflater().inflate(R.layout.gmserver_item, null);
                        ImageView busyDegree = (ImageView) itemV.findViewById(R.id.iv_busyDegree);
                        // Maps status to an icon: 0 well, 2 busy, 1 full, 3 halt; any other value
                        // keeps the icon from the layout.
                        if(entry.status == 0)
                        {
                            busyDegree.setImageResource(R.drawable.gmserver_well);
                        }
                        else if(entry.status == 2)
                        {
                            busyDegree.setImageResource(R.drawable.gmserver_busy);
                        }
                        else if(entry.status == 1)
                        {
                            busyDegree.setImageResource(R.drawable.gmserver_full);
                        }
                        else if(entry.status == 3)
                        {
                            busyDegree.setImageResource(R.drawable.gmserver_halt);
                        }
                        ImageView newSeverIcon = (ImageView) itemV.findViewById(R.id.iv_newServerIcon);
                        if(entry.isNew == false)
                        {
                            newSeverIcon.setVisibility(View.INVISIBLE);
                        }

                        Button severBt = (Button) itemV.findViewById(R.id.btn_server);
                        severBt.setBackgroundResource(R.drawable.btnpress_allserver);
                        severBt.setText(entry.name);
                        severBt.setTag(entry.name);
                        // Full-list entries use a different click listener from the history
                        // entries.
                        severBt.setOnClickListener(new ServerItemDirectClickListener(this));
                        rowLl.addView(itemV);
                    }
                }

                parentsLl.addView(rowLl);
            }
        }

    }

    /**
     * Reads the credentials from the form, not from the fields set in initLoginScreen, so text
     * edited by the user is what gets sent. Both must be non-empty, or a toast asks for valid
     * input and no connection is made.
     */
    protected void autoConnect()
    {
        NetSender.init();

        username = usernameEdit.getText().toString();
        password = passwordEdit.getText().toString();

        // 判断输入是否有效
        if ((username.length() > 0) && (password.length() > 0))
        {
            // 连接登录服务器(SOCKETID_LOGIN)
            GameConfig.username = username;
            GameConfig.password = password;

            // Any earlier login socket is closed before reconnecting, so only one login connection
            // exists at a time; the result arrives later as a socket event handled by
            // onLoginSocketResp.
            NetSender.close("SOCKETID_LOGIN");
            NetSender.connect("SOCKETID_LOGIN", "login1.game.example", 9800);
            showLoading(getString(R.string.serverConnecting));
            bottomLayout.setVisibility(View.GONE);

            if (EventManager.getInstance().isRunning())
            {
            }
        }
        else
        {
            Toast.makeText( this, getString(R.string.validusernametip), Toast.LENGTH_LONG ).show();
        }
    }

    /**
     * Persists false and mirrors it in GameConfig, so the next initLoginScreen does not start
     * connecting by itself.
     */
    public void disableAutoLogin()
    {
        autoLoginEditor.putBoolean("userAutologin", false);
        autoLoginEditor.commit();
        GameConfig.autoLogin = false;
    }

    /****** 回调消息处理 ************/
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what)
        {
            // Socket-connect event: obj is the socket id and arg2 is zero on success. On the login
            // socket, loginMode picks the next step: 2 registers, 3 fast-registers, anything else
            // logs in. On the game-world socket, onGameWorldResp runs.
            case 61440:
            {
                String socIdStr = (String) msg.obj;

                if ("SOCKETID_LOGIN" == socIdStr)
                {
                    if (loginMode == 2) {
                        onRegisterSocketResp(msg);
                        break;
                    }
                    if (loginMode == 3) {
                        onFastRegisterSocketResp(msg);
                        break;
                    }
                    onLoginSocketResp(msg);
                    break;
                }

                if ("SOCKETID_GAMEWORLD" == socIdStr) {
                    onGameWorldResp(msg);
                }
            }
            break;
            // Server response: arg1 is the response type, arg2 the result code and obj the decoded
            // response, which is cast to the type expected for that code.
            case 61442: {
                // Any non-zero result shows the login form again before dispatch, so a failed step
                // always leaves the user able to retry.
                if (msg.arg2 != 0)
                {
                    bottomLayout.setVisibility(View.VISIBLE);
                }

                // Type 2 is the registration reply and type 1 the login reply. The remaining codes
                // are the loading chain: each handler sends the next request when it succeeds.
                if (2 == msg.arg1) {
                    return onRegisterResp((LoginResponse) msg.obj, msg.arg2);
                }
                if (1 == msg.arg1) {
                    onLoginResp((LoginResponse) msg.obj, msg.arg2);
                    break;
                }
                if (39 == msg.arg1) {
                    return onRoleInfoResp((RoleInfoResponse) msg.obj, msg.arg2);
                }
                if (41 == msg.arg1) {
                    return onPlayerDataResp((AccountModifyResult) msg.obj, msg.arg2);
                }
                if (44 == msg.arg1) {
                    return onEnterWorldResp((EnterWorldResponse) msg.obj, msg.arg2);
                }
                if (4 == msg.arg1) {
                    return onLoadStep4Resp((AccountModifyResult) msg.obj, msg.arg2);
                }
                if (7 == msg.arg1) {
                    return onSceneLoadResp((SceneLoadResponse) msg.obj, msg.arg2);
                }
                if (31 == msg.arg1) {
                    return onQueueDispatchResp((QueueDispatchResponse) msg.obj, msg.arg2);
                }
                if (2042 == msg.arg1) {
                    return onQueueResp((QueueResponse) msg.obj, msg.arg2);
                }
                if (2021 == msg.arg1) {
                    return onCheckResp((CheckResponse) msg.obj, msg.arg2);
                }
                if (67 == msg.arg1) {
                    return onLoadStep8Resp((RoleInfoResponse) msg.obj, msg.arg2);
                }
                if (37 == msg.arg1) {
                    return onGameInitResp((GameInitResponse) msg.obj, msg.arg2);
                }
                if (63 == msg.arg1) {
                    return onTaskListResp((TaskListResponse) msg.obj, msg.arg2);
                }
                if (17 == msg.arg1) {
                    return onLoadStep9Resp((SceneLoadResponse) msg.obj, msg.arg2);
                }
                // Both alliance codes share one handler, which tells them apart by the response
                // header's type.
                if (87 == msg.arg1 || 2045 == msg.arg1) {
                    return onAllianceQueryResp((AllianceQueryResponse) msg.obj, msg.arg2);
                }
                break;
            }
            case 61446:
            {
                return handleJump();
            }
            case 61449:
            {
                showNotice((String) msg.obj);
            }
            break;
            default:
                break;
        }
        return false;
    }


    /**
     * Keeps a single dialog: the first call builds and shows it, later calls reuse it, changing
     * the message and showing it again if it was hidden. Its OK and cancel buttons go to the
     * LoginConfirm listeners, and its dismiss listener is attached once after creation.
     */
    public void showOperationDialog(String msg)
    {
        if(operationDialog == null)
        {
            AlertDialog.Builder operationDialogBuilder = new AlertDialog.Builder(this);
            operationDialogBuilder.setIcon(R.drawable.icon);
            operationDialogBuilder.setTitle(R.string.tips);
            operationDialogBuilder.setMessage(msg);
            operationDialogBuilder.setPositiveButton(R.string.ok,new LoginConfirmYesListener(this));
            operationDialogBuilder.setNegativeButton(R.string.cancel,new LoginConfirmNoListener(this));

            try {
                operationDialog = operationDialogBuilder.create();
                operationDialog.show();
            }
            catch (Exception e)
            {
                Log.i("loginlog", "---showOperationDialog: msg:" + e.getMessage());
            }


            operationDialog.setOnDismissListener(new LoginConfirmDismissListener(this));
        }
        else if(operationDialog.isShowing() == false)
        {
            operationDialog.setMessage(msg);
            try {
                operationDialog.show();
            }
            catch (Exception e)
            {
                Log.i("loginlog", "---showOperationDialog: msg:" + e.getMessage());
            }

        }
        else
        {
            operationDialog.setMessage(msg);
        }
    }

    /**
     * Same single-instance pattern as showOperationDialog; used when the game-world connection
     * fails.
     */
    public void showTipDialog(String msg)
    {

        if(tipsDialog == null)
        {
            AlertDialog.Builder tipsDialogBuilder = new AlertDialog.Builder(this);
            tipsDialogBuilder.setIcon(R.drawable.icon);
            tipsDialogBuilder.setTitle(R.string.tips);
            tipsDialogBuilder.setMessage(msg);
            tipsDialogBuilder.setPositiveButton(R.string.ok, new ErrorDialogOkListener(this));
            tipsDialogBuilder.setNegativeButton(R.string.cancel,new LoginErrorDialogListener(this));

            tipsDialog = tipsDialogBuilder.create();
            tipsDialog.show();
        }
        else if(tipsDialog.isShowing() == false)
        {
            tipsDialog.setMessage(msg);
            tipsDialog.show();
        }
        else
        {
            tipsDialog.setMessage(msg);
        }
    }

    /** The game world could not be reached: the login form comes back. */
    public void onTipsConfirmed()
    {
        // Clearing hasPendingServer means the chosen server is not written to history by a later
        // role-info response.
        hideLoading();
        hasPendingServer = false;
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the next successful role-info response register and start EventManager again, because
     * that happens only while loginStep is 0.
     */
    public void resetLoginState()
    {
        loginStep = 0;
        busy = false;
    }

    /**
     * Runs when the login socket answers while in register mode: a successful connect sends the
     * registration from the register dialog. A failure hides the loading view and shows the error
     * code.
     */
    protected void onRegisterSocketResp(Message msg)
    {
        String socIdStr = (String) msg.obj;
     // 连接登录服务器(SOCKETID_LOGIN)
        if (msg.arg2 == 0 && "SOCKETID_LOGIN" == socIdStr)
        {
            submitRegister();
        }
        else if(msg.arg2 != 0)
        {
            hideLoading();
            showError(msg.arg2);
        }
    }

    /**
     * Fast-register counterpart: a successful connect generates and sends a new account.
     */
    protected void onFastRegisterSocketResp(Message msg)
    {
        String socIdStr = (String) msg.obj;
     // 连接登录服务器(SOCKETID_LOGIN)
        if (msg.arg2 == 0 && "SOCKETID_LOGIN" == socIdStr)
        {
            startFastRegister();
        }
        else if(msg.arg2 != 0)
        {
            hideLoading();
            showError(msg.arg2);
        }
    }


    /**
     * Plain login path: after the login socket connects, sends the account and MD5 password kept
     * in GameConfig; the reply arrives as response type 1 and goes to onLoginResp.
     */
    protected void onLoginSocketResp(Message msg) // 登录 连接登录服务器(SOCKETID_LOGIN),成功实现登录
    {
        String socIdStr = (String) msg.obj;
        if (msg.arg2 == 0 && "SOCKETID_LOGIN" == socIdStr)
        {
            // 成功
            LoginRequest req = RequestFactory.getInstance().createLoginRequest(this.getApplicationContext());
            req.account = GameConfig.username;
            req.password = CryptoUtil.md5(GameConfig.password);
            req.email = "";
            req.phone = "";
            NetSender.send(RequestFactory.getInstance().build(req));
        }
        else if(msg.arg2 != 0)
        {
            hideLoading();
            // 登录失败
            showError(msg.arg2);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step after a server is chosen: once the game-world socket is up, requests the player
     * for the stored account and server id and shows step 1/12. A failed connect opens the tips
     * dialog, whose buttons decide what happens next.
     */
    private void onGameWorldResp(Message msg) { // 登录 连接游戏世界服务器(GameWorld)
        if (msg.arg2 == 0) {
            // 成功
            showLoading(getString(R.string.loadGameing) + "1/12");
            NetSender.requestPlayer(GameConfig.username, GameConfig.serverId);
        } else if (msg.arg2 != 0) {
            showTipDialog(getString(R.string.GmServerConnFailTip));
        }
    }

    /**
     * Response 2042 is split by queue type into three handlers that chain one after another. The
     * method returns false on every path, so handleMessage reports false for this type.
     */
    protected boolean onQueueResp(QueueResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            if (response.getQueueType() == QueueType.Q_UPGRADE)
            {
                return onUpgradeQueueResp(response, resutlCode);
            }
            else if (response.getQueueType() == QueueType.Q_TRAINING)
            {
                return onTrainingQueueResp(response, resutlCode);
            }
            else if (response.getQueueType() == QueueType.Q_MILITARY)
            {
                return onMilitaryQueueResp(response, resutlCode);
            }
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return false;
    }

    /**
     * After the upgrade queue, asks for queue 2042 with argument 2, which leads to
     * onTrainingQueueResp.
     */
    private boolean onUpgradeQueueResp(QueueResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            // 成功
            NetSender.requestQueue(2042, 2);
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return false;
    }

    /**
     * After the training queue, asks for queue 2042 with argument 3, which leads to
     * onMilitaryQueueResp.
     */
    private boolean onTrainingQueueResp(QueueResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            // 成功
            NetSender.requestQueue(2042, 3);
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return false;
    }

    /**
     * Closes this chain by requesting alliance data with code 2045, which is answered in
     * onAllianceQueryResp.
     */
    private boolean onMilitaryQueueResp(QueueResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            // 成功
            NetSender.requestAlliance(2045);
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return false;
    }

    protected boolean onCheckResp(CheckResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            // 成功
            NetSender.requestCheck();

            return true;

        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
            return false;
        }
    }

    /**
     * Response 41: on success asks to enter the world stored in GameConfig.worldId by onLoginResp
     * and shows step 2/12.
     */
    protected boolean onPlayerDataResp(AccountModifyResult response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            NetSender.requestWorldEntry(GameConfig.worldId);
            showLoading(getString(R.string.loadGameing) + "2/12");
            return true;
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
            return false;
        }
    }

    /**
     * Response 4: requests the scene for the loaded role and shows step 4/12; it needs
     * GameContext's player to hold the roleId set in onRoleInfoResp.
     */
    protected boolean onLoadStep4Resp(AccountModifyResult response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            NetSender.requestScene(GameContext.getInstance().getPlayer().roleId);
            showLoading(getString(R.string.loadGameing) + "4/12");
            return true;
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
            return false;
        }
    }

    /**
     * Response 44 ends the sequence. The loading view is hidden first on every path, then on
     * success this activity unregisters from NetSender so no further network results reach it. It
     * also posts message 2 to its own handler and asks to enter the game with 0.
     */
    protected boolean onEnterWorldResp(EnterWorldResponse response, int resutlCode) {
        boolean rtn = false;
        hideLoading();
        if ((response != null) && (resutlCode == 0)) {
            hideLoading();
            NetSender.unregister(this);
            postMessage(2, 0, 0, null);
            NetSender.requestEnterGame(0L);
            rtn = true;
        } else {
            // 登录失败
            showError(resutlCode);
        }
        return rtn;
    }

    /**
     * Response 7: starts the queue-dispatch chain with queue list argument 1 for the player's city
     * and shows step 5/12.
     */
    protected boolean onSceneLoadResp(SceneLoadResponse response, int resutlCode) {
        boolean rtn = true;
        if ((response != null) && (resutlCode == 0)) {
            NetSender.requestQueueList(GameContext.getInstance().getPlayer().cityId, 31, 1);
            showLoading(getString(R.string.loadGameing) + "5/12");
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
            rtn = false;
        }
        return rtn;
    }

    /**
     * Response 31 is split by queue type. Each branch returns its handler's result, and an
     * unmatched type or a failure returns true.
     */
    protected boolean onQueueDispatchResp(QueueDispatchResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            Log.i("queuelog", "---onQueueResp: ----queuetype:" + response.getQueueType().getNumber());
            if (response.getQueueType() == QueueType.Q_UPGRADE) {
                return onUpgradeDispatchResp(response, resutlCode);
            }
            if (response.getQueueType() == QueueType.Q_TRAINING) {
                return onTrainingDispatchResp(response, resutlCode);
            }
            if (response.getQueueType() == QueueType.Q_MILITARY) {
                return onMilitaryDispatchResp(response, resutlCode);
            }
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Last dispatch step: requests alliance data with code 87 and shows step 6/12;
     * onAllianceQueryResp then continues.
     */
    protected boolean onMilitaryDispatchResp(QueueDispatchResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            NetSender.requestAlliance(87);
            showLoading(getString(R.string.loadGameing) + "6/12");
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Dispatch chain step: argument 2 is requested for the player's city.
     */
    protected boolean onUpgradeDispatchResp(QueueDispatchResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            NetSender.requestQueueList(GameContext.getInstance().getPlayer().cityId, 31, 2);
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Dispatch chain step: argument 3 is requested with city 0.
     */
    protected boolean onTrainingDispatchResp(QueueDispatchResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            NetSender.requestQueueList(0L, 31, 3);
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Response 67: requests scene detail for the role and shows step 8/12.
     */
    protected boolean onLoadStep8Resp(RoleInfoResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            NetSender.requestSceneDetail(GameContext.getInstance().getPlayer().roleId);
            showLoading(getString(R.string.loadGameing) + "8/12");
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Response 17: sends a list request for type 1, page 1, as the only element of a batch, and
     * shows step 9/12.
     */
    protected boolean onLoadStep9Resp(SceneLoadResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {
            ArrayList list = new ArrayList();
            ListRequestBuilder builder = ListRequestFactory.newBuilder();
            builder.setType(1);
            builder.setPage(1);
            list.add(builder.build());
            NetSender.sendAll(list);
            showLoading(getString(R.string.loadGameing) + "9/12");
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Response 39, the role lookup for the chosen server. With at least one role, the first role
     * fills the player, rebuilds the building list and sets up move timers, then asks for role
     * data. With none, it posts 12 to GuideManager. Either way a successful reply records the
     * pending server in history.
     */
    protected boolean onRoleInfoResp(RoleInfoResponse response, int resutlCode) { // 登录查询角色信息返回
        if ((response != null) && (resutlCode == 0)) {
            // 成功
            if (response.getRoleCount() > 0)
            {
                RoleInfo info = response.getRole(0);

                PlayerInfo p = GameContext.getInstance().getPlayer();
                BuildingList bl = GameContext.getInstance().getBuildingList();
                // The building list is emptied before refilling so a repeated response does not
                // duplicate buildings.
                bl.clear();

                p.roleId = info.getRoleId();
                p.roleName = info.getRoleName();
                p.loginTime = info.getLoginTime();
                p.displayName = info.getRoleName();

                p.level = info.getLevel();
                p.country = info.getCountry().getNumber();
                p.vipLevel = info.getVipLevel();
                p.allianceId = info.getAllianceId();
                p.cityId = info.getCityId();
                p.gold = info.getGold();
                p.food = info.getFood();
                p.wood = info.getWood();

                p.officialRank = info.getOfficialRank();

                p.headIcon = info.getHeadIcon();
                p.prestige = info.getPrestige();
                if (info.getMoveCooldown() > 0L)
                {
                    CooldownTask cdTask = new CooldownTask();
                    cdTask.ownerId = info.getRoleId();
                    // Start times are whole seconds of System.nanoTime, whose origin is arbitrary,
                    // so they are comparable only with other values taken the same way. For
                    // example 7,500,000,000 ns becomes 7.
                    cdTask.startTime = System.nanoTime() / 1000000000L;
                    cdTask.duration = info.getMoveCooldown();
                    // Type 185 marks the move cooldown timer and 184 the move countdown timer;
                    // each is queued only when its duration is positive, and the matching player
                    // flag records whether one exists.
                    cdTask.type = 185;
                    GameContext.getInstance().getTimerQueue().add(cdTask);
                    p.hasMoveCooldown = true;
                }
                else
                    p.hasMoveCooldown = false;
                if (info.getMoveCountdown() > 0L)
                {
                    CountdownTask cdTask = new CountdownTask();
                    cdTask.ownerId = info.getRoleId();
                    cdTask.startTime = System.nanoTime() / 1000000000L;
                    cdTask.duration = info.getMoveCountdown();
                    cdTask.type = 184;
                    GameContext.getInstance().getTimerQueue().add(cdTask);
                    p.hasMoveCountdown = true;
                }
                else
                    p.hasMoveCountdown = false;

                for (int i = 0; i < info.getBuildingCount(); i++) {
                    TaskData td = info.getBuilding(i);
                    BuildingItem item = new BuildingItem();
                    item.load(td);
                    bl.add(item);
                }

                // EventManager gets its listener and is started only once per login attempt;
                // setting loginStep to 10 stops later role-info responses from doing it again.
                if (0 == loginStep)
                {
                    // 注册监听器
                    EventManager.getInstance().setListener(new LoginConnectCallback(this));
                    EventManager.getInstance().start();

                    EventManager.getInstance().setLoginTime(info.getLoginTime());

                    loginStep = 10;
                }
                NetSender.requestRoleData(p.roleId);

                showLoading(getString(R.string.loadGameing) + "3/12");
            }
            else
            {
                GuideManager.getInstance().postMessage(12, 0, 0, null);
            }

            if (hasPendingServer)
            {
                ServerManager.getInstance().getServerList().addHistory(pendingServer);
                ServerManager.getInstance().save();
                hasPendingServer = false;
            }
            return true;
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
            // The pending server is dropped on failure so a later success for another server does
            // not record this one.
            hasPendingServer = false;
            return false;
        }
    }

    /**
     * Response 63: stores all tasks, then asks for city info and shows step 11/12. Both the
     * success and the failure path return true.
     */
    protected boolean onTaskListResp(TaskListResponse response, int resutlCode) { // 获取任务列表
        if ((response != null) && (resutlCode == 0)) {
            // 保存任务信息
            List tkBaseList = response.getTasks();
            GameContext.getInstance().getTaskList().setTasks(tkBaseList);

            for (int i = 0; i < tkBaseList.size(); ++i) {

                TaskItem item = (TaskItem) tkBaseList.get(i);
                // Only main-line, daily or hidden tasks in the achieved state count. The first
                // match sets the flag and stops the scan, and the flag is never cleared here; e.g.
                // an achieved daily task at index 2 sets it and indices 3 onward are not checked.
                if ((item.getType() == TaskType.JT_MAINLINE || item.getType() == TaskType.JT_DAILY || item.getType() == TaskType.JT_HIDDEN)
                        && item.getState() == TaskState.JS_ACHIEVED) {
                    GameConfig.hasAchievedTask = true;
                    break;
                }
            }

            PlayerInfo p = GameContext.getInstance().getPlayer();
            NetSender.requestCityInfo(p.cityId, null);
            showLoading(getString(R.string.loadGameing) + "11/12");
            return true;
        }
        hideLoading();
        // 登录失败
        showError(resutlCode);
        return true;
    }

    protected boolean onAllianceQueryResp(AllianceQueryResponse response, int resutlCode) { // 联盟信息返回
        if ((response != null) && (resutlCode == 0)) {
            // 成功
            PlayerInfo p = GameContext.getInstance().getPlayer();
            // The header type tells the two alliance replies apart. For 87, players with an
            // alliance go on to the queue chain (2042, argument 1) and players without one skip to
            // the check request, both showing step 7/12. For 2045, the full alliance info for the
            // stored allianceId is requested.
            switch (response.getHeader().getType().getNumber()) {
                case 87:
                {
                    if (p.allianceId != 0L) {
                        NetSender.requestQueue(2042, 1);
                    }
                    else
                    {
                        NetSender.requestCheck();
                    }
                    showLoading(getString(R.string.loadGameing) + "7/12");
                }
                break;
                case 2045:
                {
                    ProtoRequest req = MessageFactory.newBuilder();
                    req.setType(MessageType.AL_GET_ALLIANCE_INFO); // 获取联盟信息
                    PacketBuilder builder = PacketFactory.newBuilder();
                    builder.setRequest(req);
                    builder.setAllianceId(p.allianceId);
                    NetSender.send(builder.build());
                }
                break;
                default:
                    break;
            }
        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Response 37: stores the card record and card rank tables with their versions in GameContext,
     * then requests every task type and shows step 10/12.
     */
    protected boolean onGameInitResp(GameInitResponse response, int resutlCode) {
        if ((response != null) && (resutlCode == 0)) {

            GameContext gc = GameContext.getInstance();

            gc.setCardRecords(response.getCardRecordTable().getVersion(), response.getCardRecordTable().getItems());

            gc.setCardRanks(response.getCardRankTable().getVersion(), response.getCardRankTable().getItems());

            NetSender.requestTasks(TaskType.JT_ANY);
            showLoading(getString(R.string.loadGameing) + "10/12");

        } else {
            hideLoading();
            // 登录失败
            showError(resutlCode);
        }
        return true;
    }

    /**
     * Handles both registration styles. In fast mode, success shows the generated credentials and
     * copies them into the login form. Result 0x000b triggers a new attempt with a freshly
     * generated account, and any other result shows the error. In normal register mode, success
     * immediately logs in with the account and password kept in GameConfig.
     */
    protected boolean onRegisterResp(LoginResponse response, int resultCode){
        if(loginMode == 3)
        {
            if (response != null && (resultCode == 0))
            {
                hideLoading();
                showFastRegisterDialog();
                usernameEdit.setText(username);
                passwordEdit.setText(password);
            }
            else if (resultCode == 0x000b){
                // 再次发送快速注册请求
                Log.e("fastlog", "fast register again ");
                startFastRegister();
            }
            else{
                hideLoading();
                showError(resultCode);
            }
        }
        else
        {
            if (response != null && (resultCode == 0)) {
                Log.i("loginlog", "register success -----> login");

                LoginRequest req = RequestFactory.getInstance().createLoginRequest(this.getApplicationContext());
                req.account = GameConfig.username;
                req.password = CryptoUtil.md5(GameConfig.password);
                req.email = "";
                req.phone = "";
                NetSender.send(RequestFactory.getInstance().build(req));
            } else {
                Log.i("loginlog", "register fail -----> error:" + resultCode);
                hideLoading();
                showError(resultCode);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    protected void onLoginResp(LoginResponse response, int resultCode) { // 登录Start1.0:
        // 检测游戏信息
        hideLoading();
        if ((response != null) && (resultCode == 0)) {

            // 保存用户名和密码
            if(userInfoEditor != null)
            {
                try
                {
                    String usernameStr = "";
                    String passwordStr = "";
                    // Which fields hold the credentials depends on how the login started: the
                    // register dialog in mode 2, the generated pair in mode 3, otherwise the main
                    // form. The password is encrypted before both stores receive it.
                    if(loginMode == 2)
                    {
                        usernameStr = registerUsernameEdit.getText().toString();
                        passwordStr = registerPasswordEdit.getText().toString();
                    }
                    else if(loginMode == 3)
                    {
                        usernameStr = username;
                        passwordStr = password;
                    }
                    else
                    {
                        usernameStr = usernameEdit.getText().toString();
                        passwordStr = passwordEdit.getText().toString();
                    }

                    PasswordCipher cipher = new PasswordCipher();
                    String pwdCipher = cipher.encrypt(passwordStr);
                    userInfoEditor.putBoolean("autosaveuserinfo",true).putString("gmusername",usernameStr).putString("gmuserpsw",pwdCipher);
                    userInfoEditor.commit();
                    UserInfoStore.getInstance().setCredentials(usernameStr, pwdCipher);
                    UserInfoStore.getInstance().saveUserInfo();
                }
                catch( Exception ex){
                    ex.printStackTrace();
                }
            }
            GameConfig.worldId = response.getWorldId();
            GameConfig.serverTime = response.getServerTime();

            // 成功
            ServerList sList = ServerManager.getInstance().getServerList();
            GameConfig.autoLogin = false;

            // When taken, this branch looks for the role whose server id matches the last used
            // server. A role in state 3 sends the user to the server list instead, and otherwise
            // it connects straight to that server's game world, preferring its domain over its IP.
            if (sList.getHistoryCount() > 0 && GameConfig.autoLogin)
            {
                ServerEntry lastServer = sList.getLastServer();
                 if (lastServer != null)
                 {
                    RoleData data = null;
                    Iterator iterator = response.getRoleList().iterator();
                    while (iterator.hasNext()) {
                        RoleData d = (RoleData) iterator.next();
                        if (d.getServerId() == lastServer.id) {
                            data = d;
                            MainActivity.roleName = data.getRoleName();
                            break;
                        }
                    }
                    if (data.getState() == 3)
                    {
                         if (response.getRoleCount() > 0) {
                             sList.updateRoles(response.getRoleList());
                             sList.refresh();
                         }
                        showServerSelectDialog();
                        return;
                    }
                    if(!lastServer.domain.equals(""))
                        GameConfig.serverHost = lastServer.domain;
                    else
                        GameConfig.serverHost = lastServer.ip;

                    GameConfig.serverPort = lastServer.port;
                    GameConfig.serverId = lastServer.id;

                    NetSender.close("SOCKETID_LOGIN");
                    NetSender.connect("SOCKETID_GAMEWORLD", GameConfig.serverHost, GameConfig.serverPort);
                    showLoading(getString(R.string.gmserverConnecting));
                }
                else
                {
                    // The role list from the login reply is merged into the server list before the
                    // dialog is shown, so entries can reflect the account's roles.
                    if (response.getRoleCount() > 0)
                    {
                        sList.updateRoles(response.getRoleList());
                        sList.refresh();
                    }
                    showServerSelectDialog();
                }

            }
            else
            {
                if (response.getRoleCount() > 0) {
                    sList.updateRoles(response.getRoleList());
                    sList.refresh();
                }
                showServerSelectDialog();
            }

            // Stored as true after every successful login, so the next start with saved
            // credentials connects automatically until disableAutoLogin clears it; reloadOnResume
            // is cleared so resuming does not rebuild this screen.
            autoLoginEditor.putBoolean("userAutologin",true);
            autoLoginEditor.commit();
            GameConfig.autoLogin = true;
            GameConfig.reloadOnResume = false;
        } else if(response != null && 10 == resultCode) {
            showOperationDialog(getString(R.string.guideRegisterTip));
        } else {
            // 登录失败
            showError(resultCode);
        }
    }

}
