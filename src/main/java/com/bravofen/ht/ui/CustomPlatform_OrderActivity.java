/*
 * Shows a bottom-anchored share sheet for an order link, sending ApplicationContext's share title
 * and share URL to WeChat friends, WeChat Moments, QQ, Qzone, SMS or email. Unlike the general
 * share sheet, it has no mid toggle or seller check: every channel uses the URL exactly as read
 * when the activity was constructed. Clicks go through onClick to one method per channel. Umeng
 * outcomes come back as toasts through umShareListener, and onActivityResult forwards results to
 * UMShareAPI.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.Myappliaction;
import com.hyphenate.easeui.controller.EaseUI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class CustomPlatform_OrderActivity extends Activity implements
		OnClickListener {

	private ImageView wechat;
	private ImageView wechat_circle;
	private ImageView sms;
	private ImageView qq;
	private ImageView qq_circle;
	private ImageView email;
	/**
	 * Captured once at construction and sent unchanged by every channel.
	 */
	private String ShareUrl=ApplicationContext.getShare_url();

	/**
	 * Toast feedback for Umeng share outcomes, naming the platform in each message.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(CustomPlatform_OrderActivity.this, platform + "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(CustomPlatform_OrderActivity.this, platform + "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(CustomPlatform_OrderActivity.this, platform + "分享取消", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_windows);
		Myappliaction.getInstance().addActivity(this);
		// Views must be looked up before initEvent attaches listeners to them.
		initView();
		initEvent();
	}

	private void initEvent() {
		wechat.setOnClickListener(this);
		wechat_circle.setOnClickListener(this);
		sms.setOnClickListener(this);
		qq.setOnClickListener(this);
		qq_circle.setOnClickListener(this);
		email.setOnClickListener(this);
		findViewById(R.id.share_cancle).setOnClickListener(this);
	}

	private void initView() {
		wechat = (ImageView) findViewById(R.id.wechat);
		wechat_circle = (ImageView) findViewById(R.id.wechat_circle);
		sms = (ImageView) findViewById(R.id.sms);
		qq = (ImageView) findViewById(R.id.qq);
		qq_circle = (ImageView) findViewById(R.id.qq_circle);
		email = (ImageView) findViewById(R.id.email);

		// 窗口的布局
		Window lp = this.getWindow();
		lp.setGravity(Gravity.BOTTOM); // 改为在底部
		// 宽高
		lp.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {

		// Maps each icon id to its share method; the cancel button closes the sheet, and other ids
		// fall to the empty default.
		switch (v.getId()) {
		case R.id.wechat:// 微信好友

			shareToWeiXin();
			break;
		case R.id.wechat_circle:// 微信朋友圈
			shareToWeiXinCircle();
			break;
			case R.id.sms:// 移动消息
				sendSMS("http://www.google.com.hk/");
			break;
		case R.id.qq:// QQ好友
			shareToQQ();
			break;
		case R.id.qq_circle:// qq空间
			shareToQQCircle();
			break;
		case R.id.email:// 电子邮件
			sendMail("http://www.google.com.hk/");
			break;
		case R.id.share_cancle:// 取消
			finish();
			break;

		default:
			break;
		}

	}
	/**
	 * 移动消息分享
     */
	private void sendSMS(String webUrl){
		// Prefills the SMS text with the share title immediately followed by the URL; request code
		// 1002.
		String smsBody = ApplicationContext.getShare_title()+ShareUrl;
		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body",smsBody);
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivityForResult(sendIntent, 1002);
	}

	/**
	 * 邮箱分享
     */
	private void sendMail(String emailUrl){

			// Subject is the share title and body is title plus URL, while the chooser heading
			// uses getTitle() rather than getShare_title().
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("text/plain");
			String emailBody = ShareUrl;
			email.putExtra(android.content.Intent.EXTRA_SUBJECT, ApplicationContext.getShare_title());
			email.putExtra(android.content.Intent.EXTRA_TEXT, ApplicationContext.getShare_title()+ShareUrl);
			startActivityForResult(Intent.createChooser(email, ApplicationContext.getTitle()), 1001);

	}
	/**
	 * 分享到QQ好友
	 */

	private void shareToQQ(){


		// QQ and Qzone shares send text and link only, with no image attached.
		new ShareAction(CustomPlatform_OrderActivity.this).setPlatform(SHARE_MEDIA.QQ)
				.setCallback(umShareListener).withText(ApplicationContext.getShare_title()).withTargetUrl(ShareUrl)
				.share();
	}
	/**
	 * 分享到QQ空间
	 */

	private void shareToQQCircle(){


		new ShareAction(CustomPlatform_OrderActivity.this).setPlatform(SHARE_MEDIA.QZONE)
		             .setCallback(umShareListener).withText(ApplicationContext.getShare_title()).withTargetUrl(ShareUrl)
		             .share();
	}

	/**
	 *分享到朋友圈

	 */
	private void shareToWeiXinCircle() {


		    // The thumbnail is built from getPhoto() anew on each share instead of being cached in
		    // a field.
		    new ShareAction(CustomPlatform_OrderActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
		            .setCallback(umShareListener)

		            .withTitle(ApplicationContext.getShare_title())
		            .withText(ApplicationContext.getShare_title())
		            .withMedia(new UMImage(CustomPlatform_OrderActivity.this, ApplicationContext.getPhoto()))
		            .withTargetUrl(ShareUrl)
		            .share();


	}

	/**
	 *分享到微信

	 */
	private void shareToWeiXin() {

		// An empty title string is set explicitly; the share title goes in as the text alongside
		// the link and thumbnail.
		new ShareAction(CustomPlatform_OrderActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(umShareListener)
				.withText(ApplicationContext.getShare_title())
		  		.withTitle("")
		  		.withTargetUrl(ShareUrl)
				.withMedia(new UMImage(CustomPlatform_OrderActivity.this, ApplicationContext.getPhoto()))
				.share();



	}

	/**
	 * 接收分享的返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
	    
		default:
			break;
		}
		// Forwards every activity result to UMShareAPI so shares made through platform apps can
		// report back.
		UMShareAPI.get((Activity) CustomPlatform_OrderActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		// Clears EaseUI notifications each time this sheet stops.
		super.onStop();

		// 取消所有通知
		EaseUI.getInstance().getNotifier().reset();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Uses the same event name as the general share sheet, so both screens are logged under
		// one event.
		MobclickAgent.onEvent(CustomPlatform_OrderActivity.this, "CustomPlatformActivity");//记录页面
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Ends the Umeng page session opened in onResume.
		MobclickAgent.onPause(this);
	}
}
