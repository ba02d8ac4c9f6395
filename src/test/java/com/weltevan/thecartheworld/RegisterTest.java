/*
 * Robolectric tests of registration and password reset, which share one form of captcha, SMS code
 * and a password typed twice. openAndGetSmsCode goes from the login screen to the form and types a
 * wrong captcha, then the real one read by reflection. It then waits until the stub server holds
 * an SMS code for the phone. Tests then submit with server.smsCode, the code last sent, or a
 * different code, and check the toasts, the screens started, what is logged and whether the code
 * was spent.
 */
package com.weltevan.thecartheworld;

import static com.weltevan.thecartheworld.TestSession.login;
import static com.weltevan.thecartheworld.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.weltevan.thecartheworld.activities.AC_BindTerminal;
import com.weltevan.thecartheworld.activities.AC_Login;
import com.weltevan.thecartheworld.activities.AC_Main;
import com.weltevan.thecartheworld.activities.AppState;
import com.weltevan.thecartheworld.dialog.Dg_Alert;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Register and password reset: both screens share one form (captcha, SMS code, password twice). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the captcha PNG from a stream as a device does
public class RegisterTest {
	/**
	 * NEW_PHONE is used to create an account, and OLD_PHONE is used where the password reset must
	 * find an existing account.
	 */
	static final String NEW_PHONE = "13700137000", OLD_PHONE = "13900139000";
	StubServer server;

	@Before
	public void startServer() {
		server = TestSession.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Opens the screen of this action from the login screen, types the phone and the captcha once it shows, asks for the SMS code. */
	Activity openAndGetSmsCode(String action, String phone) throws Exception {
		AC_Login login = Robolectric.buildActivity(AC_Login.class).setup().get();
		// An action ending in "register" picks the register link, and any other action picks the
		// forgot-password link.
		click(login, action.endsWith("register") ? R.id.txt_register : R.id.txt_forgetpwd);
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		// The intent is resolved to whatever class the manifest maps it to, and that class is
		// built with the same intent.
		Class<? extends Activity> type = Class.forName(login.getPackageManager().resolveActivity(intent, 0).activityInfo.name)
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		// The captcha image becomes visible once it has loaded, and the code read later is only
		// meaningful after that.
		waitFor(() -> screen.findViewById(R.id.img_imgVerifycode).getVisibility() == View.VISIBLE);
		type(screen, R.id.et_tel, phone);
		type(screen, R.id.et_img_verifycode, "xxxx");
		click(screen, R.id.btn_getsmsverifycode);
		// A wrong captcha is rejected on the screen with a toast before any request, so no SMS is
		// sent for it.
		assertEquals("请按图输入正确验证码", ShadowToast.getTextOfLatestToast());
		// The code is typed in lower case, so the screen is expected to accept the captcha
		// regardless of case.
		type(screen, R.id.et_img_verifycode, captcha(screen).toLowerCase());
		click(screen, R.id.btn_getsmsverifycode);
		waitFor(() -> server.smsCode(phone) != null);
		return screen;
	}

	/** A six-digit code other than the one last sent to this phone. */
	String wrongCode(String phone) {
		// If the real code is "000000" the other is "111111"; otherwise it is "000000". Both have
		// six digits and never match the real code.
		return "000000".equals(server.smsCode(phone)) ? "111111" : "000000";
	}

	/** The code of the captcha image on screen, as the screen holds it. */
	static String captcha(Activity screen) throws Exception {
		// The code sits in a private field named captchaCode on AC_Register and imgCode on the
		// other screen, so renaming either field breaks this lookup.
		Field f = screen.getClass().getDeclaredField(screen.getClass().getSimpleName().equals("AC_Register") ? "captchaCode" : "imgCode");
		f.setAccessible(true);
		return (String) f.get(screen);
	}

	@Test
	public void registerThenBindATerminalThenLogInWithTheNewAccount() throws Exception {
		Activity register = openAndGetSmsCode("com.thecartheworld.register", NEW_PHONE);
		type(register, R.id.et_smsverifycode, server.smsCode(NEW_PHONE));
		type(register, R.id.et_newpwd, "pass99");
		type(register, R.id.et_repeatpwd, "pass99");
		click(register, R.id.btn_sure);
		// A successful registration finishes the screen, and the toast is checked after that.
		waitFor(register::isFinishing);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

		Intent next = shadowOf(register).getNextStartedActivity();
		// Registration then starts the bind screen with IsRegisterCome set to true, and that
		// screen fills the contact phone in advance.
		assertTrue(next.getBooleanExtra("IsRegisterCome", false));
		AC_BindTerminal bind = Robolectric.buildActivity(AC_BindTerminal.class, next).setup().get();
		assertEquals(NEW_PHONE, ((EditText) bind.findViewById(R.id.et_contracttel)).getText().toString());
		type(bind, R.id.et_sn, "OBD20150003");
		type(bind, R.id.et_terminalsim, "14700000003");
		click(bind, R.id.btn_bind);
		// A successful bind shows an alert, and confirming it finishes the bind screen.
		waitFor(() -> TerminalsTest.dialogs(bind, Dg_Alert.class) != null);
		TerminalsTest.clickText(TerminalsTest.dialogs(bind, Dg_Alert.class).getView(), bind.getString(R.string.sure));
		assertTrue(bind.isFinishing());

		AC_Login login = Robolectric.buildActivity(AC_Login.class).setup().get();
		// The login screen comes up with the new phone already filled in.
		assertEquals(NEW_PHONE, ((EditText) login.findViewById(R.id.et_loginname)).getText().toString());
		click(login, R.id.btn_login);
		assertEquals("com.thecartheworld.main", TestSession.nextAction(login));
		Robolectric.buildActivity(AC_Main.class, new Intent("com.thecartheworld.main")).setup();
		// Opening the main screen loads the user's terminals into AppState. The newly bound SIM
		// appearing there shows the bind reached the server.
		waitFor(() -> AppState.getInstance().getTerminals().containsKey("14700000003"));
	}

	@Test
	public void wrongSmsCodeLeavesTheRegisterScreenOpenWithTheReason() throws Exception {
		Activity register = openAndGetSmsCode("com.thecartheworld.register", NEW_PHONE);
		type(register, R.id.et_smsverifycode, wrongCode(NEW_PHONE));
		type(register, R.id.et_newpwd, "pass99");
		click(register, R.id.btn_sure);
		waitForToast("短信验证码错误或已过期");
		// No fragments left means the waiting dialog has closed.
		waitFor(() -> ((FragmentActivity) register).getSupportFragmentManager().getFragments().isEmpty());
		assertFalse(register.isFinishing());
		assertNull(shadowOf(register).getNextStartedActivity()); // no bind screen after a failure
		assertTrue(register.findViewById(R.id.btn_sure).isEnabled());
		// The code still works after a wrong attempt, so a failed submit does not spend it.
		type(register, R.id.et_smsverifycode, server.smsCode(NEW_PHONE)); // submitting again works
		click(register, R.id.btn_sure);
		waitFor(register::isFinishing);
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() throws Exception {
		Activity reset = openAndGetSmsCode("com.thecartheworld.resetpwd", OLD_PHONE);
		waitForToast("已发送短信验证码,请注意查收！");
		Field held = reset.getClass().getDeclaredField("smsCode");
		held.setAccessible(true);
		// The code held by the screen must differ from the code the server sent.
		assertNotEquals(server.smsCode(OLD_PHONE), held.get(reset)); // the code reaches the phone alone
		type(reset, R.id.et_smsverifycode, wrongCode(OLD_PHONE));
		type(reset, R.id.et_newpwd, "new-pass1");
		type(reset, R.id.et_repeatpwd, "new-pass1");
		click(reset, R.id.btn_sure);
		// Typing a wrong code into the reset form must be refused by the server.
		waitForToast("短信验证码错误或已过期"); // the server checks the typed code
		assertFalse(reset.isFinishing());
		type(reset, R.id.et_smsverifycode, server.smsCode(OLD_PHONE));
		click(reset, R.id.btn_sure);
		waitFor(reset::isFinishing);
		assertEquals("密码重设成功，您的新密码已生效！", ShadowToast.getTextOfLatestToast());
		// Neither the reset nor its requests may log the new password.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("new-pass1"))); // not logged
		assertEquals("com.thecartheworld.main", login(OLD_PHONE, "new-pass1"));
	}

	@Test
	public void newPasswordRules() throws Exception {
		Activity reset = openAndGetSmsCode("com.thecartheworld.resetpwd", OLD_PHONE);
		waitForToast("已发送短信验证码,请注意查收！");
		String code = server.smsCode(OLD_PHONE);
		// Each case holds the SMS code, the new password, its repeat and the expected toast. The
		// toast is read right after the click, so these rules are checked on the screen.
		String[][] cases = {
				{code, "ab1", "ab1", "密码强度太弱，请输入6~32位密码"},
				{code, "abc123中文", "abc123中文", "新密码输入有误，密码不能包含有中文"},
				{code, "abc 123", "abc 123", "新密码输入有误，密码不能包含-- 或者%  或者空格字符，请输入有效的新密码"},
				{code, "abc:123", "abc:123", "新密码输入有误，密码不能包含 \"\\:' 字符，请输入有效的新密码"},
				{code, "abcdefg", "abcdefg", "密码强度太弱，应至少包含字母、数字及其它字符中的两种"},
				{code, "abc123", "abc124", "两次密码输入不一致，请一致输入您的新密码"}};
		for (String[] c : cases) {
			type(reset, R.id.et_smsverifycode, c[0]);
			type(reset, R.id.et_newpwd, c[1]);
			type(reset, R.id.et_repeatpwd, c[2]);
			click(reset, R.id.btn_sure);
			// The typed password is the assert message, so a failure names its case.
			assertEquals(c[1], c[3], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(reset.isFinishing());
		// The code is still held by the server, so no case reached a reset request.
		assertTrue(server.smsCode(OLD_PHONE) != null); // unspent: no reset was submitted
	}
}
