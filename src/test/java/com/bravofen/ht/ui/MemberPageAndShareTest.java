/*
 * Tests of the member page, the profile edit form and the WeChat shop application form. Each
 * submit is checked three ways: by the parameters the server received, by what the next screen
 * shows, and, for the profile, by what a later sign-in brings back. Screens are reached by
 * clicking and following the started activity, or started straight away with the extras the edit
 * form reads.
 */
package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.util.Myappliaction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MemberPageAndShareTest extends ScreenTest {

	@Test
	public void profileEditIsStoredAndShownOnTheMembersPage() {
		signIn("xihu", "xihu123");
		// The invitation code arrives after sign-in, and the page shows it only once the
		// application instance holds it.
		await(() -> Myappliaction.getInstance().getInvitation() != null);
		MyHappyTooActivity page = start(MyHappyTooActivity.class, new Intent());
		assertEquals("王丽", text(page, R.id.my_name));
		assertEquals("邀请码：INV1001", text(page, R.id.main_moreyaoqongma_txt));
		page.findViewById(R.id.main_xiugai_txt).performClick();
		My_ModificationActivity edit = follow(page, My_ModificationActivity.class);
		assertEquals("xihu", text(edit, R.id.my_ursername_txt));
		assertEquals("王丽", text(edit, R.id.my_username_et));
		type(edit, R.id.my_username_et, "王丽华");
		type(edit, R.id.my_mobile_et, "13900000009");
		// The member has no phone of their own, so the field starts with the company's number.
		assertEquals("0571-87000001", text(edit, R.id.my_dianhua_et)); // the company's, as the member has none
		type(edit, R.id.my_dianhua_et, "0571-88886666");
		type(edit, R.id.my_youjian_et, "wl@xihu.example");
		// `order_secrecy_rb` sends `gender` 0; the next test shows that `order_girl_rb` stands for
		// 1.
		edit.findViewById(R.id.order_secrecy_rb).performClick();
		edit.findViewById(R.id.my_submit_bt).performClick();
		// A successful save starts the member page. Peeking leaves that intent in place for
		// `follow` to take.
		await(() -> shadowOf(edit).peekNextStartedActivity() != null);
		assertEquals("0", server.requests("/buyerapp/member/profile").get(0).params.get("gender"));
		MyHappyTooActivity shown = follow(edit, MyHappyTooActivity.class);
		assertEquals("王丽华", text(shown, R.id.my_name));
		assertEquals("13900000009", text(shown, R.id.my_mobile));
		shown.findViewById(R.id.main_xiugai_txt).performClick();
		My_ModificationActivity again = follow(shown, My_ModificationActivity.class);
		assertEquals("wl@xihu.example", text(again, R.id.my_youjian_et));
		assertTrue(((RadioButton) again.findViewById(R.id.order_secrecy_rb)).isChecked());
		// stored: the next sign-in brings the new profile
		signIn("xihu", "xihu123");
		assertEquals("王丽华", Myappliaction.getInstance().getRealname());
		assertEquals("0571-88886666", text(start(MyHappyTooActivity.class, new Intent()), R.id.my_tel));
	}

	@Test
	public void savingOnlyANewMobileKeepsTheQqAndGender() {
		signIn("xihu", "xihu123");
		MyHappyTooActivity page = start(MyHappyTooActivity.class, new Intent());
		page.findViewById(R.id.main_xiugai_txt).performClick();
		My_ModificationActivity edit = follow(page, My_ModificationActivity.class);
		type(edit, R.id.my_mobile_et, "13900000009");
		edit.findViewById(R.id.my_submit_bt).performClick();
		await(() -> shadowOf(edit).peekNextStartedActivity() != null);
		// Only the mobile changed, yet the request carries the stored QQ and gender, so saving one
		// field does not clear the others.
		java.util.Map<String, String> sent = server.requests("/buyerapp/member/profile").get(0).params;
		assertEquals("10086001", sent.get("qq"));
		assertEquals("1", sent.get("gender"));
		MyHappyTooActivity shown = follow(edit, MyHappyTooActivity.class);
		shown.findViewById(R.id.main_xiugai_txt).performClick();
		My_ModificationActivity again = follow(shown, My_ModificationActivity.class);
		assertEquals("13900000009", text(again, R.id.my_mobile_et));
		assertEquals("10086001", text(again, R.id.my_qq_et));
		assertTrue(((RadioButton) again.findViewById(R.id.order_girl_rb)).isChecked());
	}

	@Test
	public void emptyRealNameIsRefusedAndTheProfileStays() {
		signIn("xihu", "xihu123");
		// The edit form is started directly with the extras it reads, so no member page is
		// involved.
		Intent intent = new Intent().putExtra("name", "xihu").putExtra("realname", "王丽").putExtra("mobile",
				"13800000001");
		My_ModificationActivity edit = start(My_ModificationActivity.class, intent);
		type(edit, R.id.my_username_et, "");
		edit.findViewById(R.id.my_submit_bt).performClick();
		// Submitting an empty real name only shows this toast: no screen starts, the form stays
		// open, and the stored real name is unchanged.
		await(() -> "真实姓名不能为空".equals(lastToast()));
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertFalse(edit.isFinishing());
		assertEquals("王丽", Myappliaction.getInstance().getRealname());
	}

	@Test
	public void weChatShopApplicationReachesTheServerSigned() {
		signIn("xihu", "xihu123");
		SignUpSktActivity apply = start(SignUpSktActivity.class, new Intent());
		type(apply, R.id.edit_phone, "1380000");
		apply.findViewById(R.id.btn_tijiao).performClick();
		// A 7-digit number is refused with a toast before any request is sent.
		assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
		type(apply, R.id.edit_phone, "17800000001");
		type(apply, R.id.edit_appId, "gzh@xihu.example");
		type(apply, R.id.edit_appSecret, "gzh-pass");
		type(apply, R.id.edit_gzhao, "xihu-skt");
		type(apply, R.id.edit_gzhaoSecret, "skt-pass");
		// Choosing `rbt_server` sends `category` 0, and the company id 101 comes from the
		// signed-in account.
		apply.findViewById(R.id.rbt_server).performClick();
		apply.findViewById(R.id.btn_tijiao).performClick();
		// The result is shown in a PopupWindow, which the application's shadow tracks, so the test
		// waits for it there.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("恭喜您，申请已提交", text(result.getContentView(), R.id.tv_signup_result1));
		java.util.Map<String, String> sent = server.requests("/api/receive/wechatshop/apply").get(0).params;
		assertEquals("0", sent.get("category"));
		assertEquals("101", sent.get("companyid"));
		assertEquals("17800000001", sent.get("mobile"));
		assertEquals(32, sent.get("header.sign").length());
		// the back arrow only closes the form
		apply.findViewById(R.id.iv_back).performClick();
		assertTrue(apply.isFinishing());
		assertNull(shadowOf(apply).getNextStartedActivity());
	}

	/**
	 * Takes any view, so the popup's content view can be read the same way as a screen.
	 */
	private String text(android.view.View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}
}
