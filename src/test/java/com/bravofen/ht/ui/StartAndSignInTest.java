/*
 * Walks the app's entry path: the start screen leading to the guide or to sign-in, sign-in itself,
 * registration of a new agency, and the refusals for bad input, a wrong password and a seller
 * account. Requests go to the server field from ScreenTest, whose recorded requests let tests
 * assert that a refused form sent nothing. Sign-in fills the Myappliaction singleton in stages, so
 * the later fields are awaited rather than read at once. Starting the app goes through launch(),
 * which advances the main looper's clock before checking what the start screen opened.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartAndSignInTest extends ScreenTest {

	private AppStartActivity launch() {
		AppStartActivity start = start(AppStartActivity.class, new Intent());
		// Moves the main looper's clock two seconds ahead, so work that the start screen posts
		// with a delay of up to that long runs before the caller looks for the next started
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return start;
	}

	@Test
	public void firstRunShowsTheGuideThenSignIn() {
		GuideActivity guide = follow(launch(), GuideActivity.class);
		android.widget.ViewFlipper pages = (android.widget.ViewFlipper) guide.findViewById(R.id.vp_guide);
		// One click per page: the loop count is the flipper's child count, and each click on the
		// current page moves on, so the last click leaves the guide for sign-in.
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getCurrentView().performClick();
		}
		assertEquals(LoginActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// the guide shows once: the next start goes to sign-in
		follow(launch(), LoginActivity.class);
	}

	@Test
	public void buyerSignsInAndTheSessionIsFilled() {
		MainActivity main = signIn("xihu", "xihu123");
		assertNotNull(main);
		Myappliaction app = Myappliaction.getInstance();
		assertEquals("1001", app.getId());
		assertEquals("王丽", app.getRealname());
		assertEquals("西湖国际旅行社", app.getCompanyname());
		assertEquals("101", app.getCompanyid());
		assertEquals("杭州", app.getSiteName());
		// isseller 0 marks a buyer; the seller account in sellerIsRefusedWithTheDownloadWindow is
		// refused instead.
		assertEquals(0, app.getIsseller());
		assertEquals("1001", ApplicationContext.getMid());
		// Site data, invitation and guest id arrive after MainActivity opens, so they are polled
		// for; asserting them at once could see null.
		await(() -> app.getSiteData() != null && app.getInvitation() != null && app.getReceiveGuestId() != null);
		assertEquals(2, app.getSiteData().size());
		assertEquals("上海", app.getListData().get(1));
		assertEquals("INV1001", app.getInvitation());
		assertEquals("guest101", app.getReceiveGuestId());
		// The saved password is what savedSignInGoesStraightToMain puts back to sign in without
		// typing.
		assertEquals("xihu123", RuntimeEnvironment.getApplication()
				.getSharedPreferences("userdata", Context.MODE_PRIVATE).getString("password", null));
	}

	@Test
	public void newAgencyRegistersThenSignsIn() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		login.findViewById(R.id.login_zhuce_bt).performClick();
		RegisterActivity register = follow(login, RegisterActivity.class);
		assertEquals("组团社注册", text(register, R.id.title));
		type(register, R.id.rg_namegs_et, "钱塘旅行社");
		type(register, R.id.rg_gstel_et, "0571-87000003");
		type(register, R.id.rg_username_et, "qiantang");
		type(register, R.id.rg_zsname_et, "赵敏");
		type(register, R.id.rg_mob_et, "13800000003");
		type(register, R.id.rg_password_et, "qt2024");
		type(register, R.id.rg_password2_et, "qt2024");
		register.findViewById(R.id.rg_tijiao_bt).performClick();
		await(register::isFinishing);
		// Registering from the sign-in screen has to create a buyer, so the first recorded
		// register request carries isseller "0".
		assertEquals("0", server.requests("/buyerapp/register").get(0).params.get("isseller"));
		// Signing in with the new credentials shows the registration was kept, and the session
		// then holds the company name typed above.
		signIn("qiantang", "qt2024");
		assertEquals("钱塘旅行社", Myappliaction.getInstance().getCompanyname());
	}

	@Test
	public void registrationRefusesMismatchedPasswordsAndTakenNames() {
		// The extras give the screen its account type and title directly, without going through
		// the sign-in screen.
		Intent intent = new Intent().putExtra("isseller", "0").putExtra("register", "组团社注册");
		RegisterActivity register = start(RegisterActivity.class, intent);
		type(register, R.id.rg_namegs_et, "钱塘旅行社");
		type(register, R.id.rg_username_et, "xihu");
		type(register, R.id.rg_zsname_et, "赵敏");
		type(register, R.id.rg_mob_et, "13800000003");
		type(register, R.id.rg_password_et, "a1");
		type(register, R.id.rg_password2_et, "a2");
		register.findViewById(R.id.rg_tijiao_bt).performClick();
		assertEquals("两次输入的密码不一致", lastToast());
		// The mismatch is caught on the device: the toast shows at once and no register request
		// was recorded.
		assertTrue(server.requests("/buyerapp/register").isEmpty());
		type(register, R.id.rg_password2_et, "a1");
		register.findViewById(R.id.rg_tijiao_bt).performClick();
		// With matching passwords the request is sent, and "xihu", already used by the buyer
		// account, is refused; that toast comes back asynchronously, hence the wait.
		await(() -> "用户名已存在".equals(lastToast()));
		assertFalse(register.isFinishing());
	}

	@Test
	public void wrongPasswordStaysOnSignIn() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.login_name_et, "xihu");
		type(login, R.id.login_pass_et, "nope");
		login.findViewById(R.id.login_log_bt).performClick();
		await(() -> "用户名或密码错误".equals(lastToast()));
		// No screen was opened after the failed sign-in, so there is no next started activity.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyUsernameIsRefusedBeforeAnyRequest() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.login_pass_et, "xihu123");
		login.findViewById(R.id.login_log_bt).performClick();
		// An empty username is caught before sending, so the toast is already there without
		// waiting.
		assertEquals("请输入用户名和密码", lastToast());
		assertTrue(server.requests("/buyerapp/login").isEmpty());
	}

	@Test
	public void sellerIsRefusedWithTheDownloadWindow() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.login_name_et, "huanqiu");
		type(login, R.id.login_pass_et, "huanqiu123");
		login.findViewById(R.id.login_log_bt).performClick();
		// The popup appears only once the sign-in answer comes back, so the test waits for it.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		assertNotNull(window.getContentView().findViewById(R.id.tv_ok));
		assertNull(shadowOf(login).getNextStartedActivity());
		// The session id stays null: a refused seller leaves the session unfilled.
		assertNull(Myappliaction.getInstance().getId());
	}

	@Test
	public void savedSignInGoesStraightToMain() {
		// Marking the guide as seen and saving the credentials puts the app in the state an
		// earlier sign-in leaves behind.
		ShareUtil.putBoolean("isFirstIn", false);
		RuntimeEnvironment.getApplication().getSharedPreferences("userdata", Context.MODE_PRIVATE).edit()
				.putString("username", "xihu").putString("password", "xihu123").commit();
		AppStartActivity start = launch();
		// peekNextStartedActivity leaves the intent queued so follow can still take it; the wait
		// covers the automatic sign-in finishing.
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		follow(start, MainActivity.class);
		assertEquals("王丽", Myappliaction.getInstance().getRealname());
	}
}
