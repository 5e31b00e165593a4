/*
 * Shows a popup panel of share targets and, when one is tapped, builds a share link from values
 * held in ApplicationContext and hands it to ShareSDK for email, WeChat, WeChat Moments, QZone or
 * QQ. The constructor takes an existing content view, and init wires click handlers on the views
 * inside it. onClick rebuilds the shared field ShareUrls on every tap before sending. For WeChat
 * and Moments this class is also the platform listener: onComplete, onError and onCancel pack a
 * result code into a Message and pass it through ShareSDK's UIHandler to handleMessage, which
 * shows toasts.
 */
package com.bravofen.ht.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bravofen.ht.util.ApplicationContext;
import com.bravofen.ht.util.SystemInfoUtil;

import java.util.HashMap;

public class TestSharePopWindow extends PopupWindow implements
		View.OnClickListener ,PlatformActionListener,Handler.Callback{
	private View mListView;
	private Context mContext;
	private int heigth;
	private int width;
	private String url;
	private Bitmap bitmanp;
	private Bitmap bitmanpData;
	private RadioButton order_shi_rb,order_fu_rb;
	/**
	 * Message.what codes read by handleMessage; the three listener callbacks only send
	 * MSG_ACTION_CCALLBACK, with arg1 set to 1, 2 or 3 for complete, error or cancel.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	
	private String ShareTitle="示例出行";
	/**
	 * ShareText and ShareUrl are read from ApplicationContext once, when the popup is built, while
	 * the Moments, QZone and QQ branches call getTitle() again at click time.
	 */
	private String ShareText=ApplicationContext.getTitle();
	private String ShareimagePath="http://img.example/aboutwelogo.jpg";
	private String ShareUrl=ApplicationContext.getUrl();
	/**
	 * Read once per instance: 1 shows the yingcang_layout row, 0 lets the radio buttons decide the
	 * mid value, and any other value always shares mid=0.
	 */
	private int isseller=ApplicationContext.getIsseller();
	/**
	 * Rebuilt on each share tap as ShareUrl plus a mid parameter, e.g. a ShareUrl ending in ?id=5
	 * with mid 12 gives ...?id=5&mid=12.
	 */
	private String ShareUrls;
	
	public TestSharePopWindow(Context context, View listview, int heigth,
			int width) {
		// The given view becomes the popup content; init must run after mListView is assigned
		// because it looks up every button inside that view.
		super(listview, heigth, width);
		mContext = context;
		mListView = listview;
		this.heigth = heigth;
		this.width = width;
		this.url = ApplicationContext.getPhoto();
		init();
	}

	public void init() {
		setFocusable(true);
		// A non-null background lets the focusable popup be closed by outside touches and the back
		// key.
		setBackgroundDrawable(new BitmapDrawable());
		ImageView iv0 = (ImageView) mListView.findViewById(R.id.share_img);
		iv0.setOnClickListener(this);
		ImageView iv1 = (ImageView) mListView.findViewById(R.id.share_img1);
		iv1.setOnClickListener(this);
		ImageView iv2 = (ImageView) mListView.findViewById(R.id.share_img2);
		iv2.setOnClickListener(this);
		ImageView iv3 = (ImageView) mListView.findViewById(R.id.share_img3);
		iv3.setOnClickListener(this);
		ImageView iv4 = (ImageView) mListView.findViewById(R.id.share_img4);
		iv4.setOnClickListener(this);
		ImageView iv7 = (ImageView) mListView.findViewById(R.id.share_img7);
		iv7.setOnClickListener(this);
		order_shi_rb=(RadioButton) mListView.findViewById(R.id.order_shi_rb);
		order_fu_rb=(RadioButton) mListView.findViewById(R.id.order_fu_rb);
		Button backbtn = (Button) mListView.findViewById(R.id.button_back);
		backbtn.setOnClickListener(this);
		LinearLayout yincang_ll=(LinearLayout) mListView.findViewById(R.id.yingcang_layout);
		// The row starts hidden and is only made visible when isseller is 1.
		yincang_ll.setVisibility(View.GONE);
		if (isseller==1) {
			yincang_ll.setVisibility(View.VISIBLE);
		}else {
			yincang_ll.setVisibility(View.GONE);
		}
	}

	public void show(View parent, int gravity, int x, int y) {
		// parent only supplies the window to attach to; gravity, x and y place the popup.
		TestSharePopWindow.this.showAtLocation(parent, gravity, x, y);
	}

	public void hide() {
		// Guarded so calling hide on a popup that is already closed does nothing.
		if (TestSharePopWindow.this.isShowing())
			TestSharePopWindow.this.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Each share case builds ShareUrls, fills platform-specific ShareParams, calls share and
		// closes the popup; within a case the isseller 0 branch and the other branch differ only
		// in how mid is chosen.
		switch (v.getId()) {
		//邮件
		case R.id.share_img:
			if(isseller==0){
				if(order_shi_rb.isChecked()){
					// The null check comes after "".equals, which returns false for null, so a
					// null or empty mid both fall through to mid=0.
					if(!"".equals(ApplicationContext.getMid()) && ApplicationContext.getMid()!=null){
						ShareUrls=ShareUrl+"&mid="+ApplicationContext.getMid();
					}else{
						ShareUrls=ShareUrl+"&mid="+"0";
					}
				}else if(order_fu_rb.isChecked()){
					ShareUrls=ShareUrl+"&mid="+"0";
				}
				// The email body is the title text immediately followed by the link, e.g. text T
				// and link L give TL with no separator.
				Email.ShareParams sp2 = new Email.ShareParams();
				sp2.text = ShareText+ShareUrls;
				sp2.title = ShareText;
				
				Platform qqPlatform2 = ShareSDK.getPlatform(mContext, Email.NAME);
				qqPlatform2.share(sp2);
				hide();
			}else{
				ShareUrls=ShareUrl+"&mid="+"0";
				Email.ShareParams sp2 = new Email.ShareParams();
				sp2.text = ShareText+ShareUrls;
				sp2.title = ShareText;
				
				Platform qqPlatform2 = ShareSDK.getPlatform(mContext, Email.NAME);
				qqPlatform2.share(sp2);
				hide();
			}
			break;
			//微信
		case R.id.share_img1:
			if(isseller==0){
				if(order_shi_rb.isChecked()){
					if(!"".equals(ApplicationContext.getMid()) && ApplicationContext.getMid()!=null){
						ShareUrls=ShareUrl+"&mid="+ApplicationContext.getMid();
					}else{
						ShareUrls=ShareUrl+"&mid="+"0";
					}
				}else if(order_fu_rb.isChecked()){
					ShareUrls=ShareUrl+"&mid="+"0";
				}
				Wechat.ShareParams wechatSp = new Wechat.ShareParams();  
				        wechatSp.title=ShareText;  
				        wechatSp.text=ShareText;  
				        wechatSp.url=ShareUrls;
				        wechatSp.imageData=bitmanp;
				        
				        wechatSp.shareType = 4;  
				        wechatSp.setTitleUrl(ShareUrls);
				        wechatSp.setUrl(ShareUrls);
				        // Falls back to a fixed image URL when no photo is set.
				        if (!"".equals(ApplicationContext.getPhoto()) && ApplicationContext.getPhoto()!=null) {
				        	wechatSp.setImageUrl(ApplicationContext.getPhoto());
						}else {
							wechatSp.setImageUrl("http://img0.bdstatic.com/img/image/shouye/bzhtst-9430411752.jpg");
						}
				        
				        Platform wechat = ShareSDK.getPlatform(mContext, Wechat.NAME);
				        // Only the WeChat and Moments branches register this class as listener, so
				        // result toasts appear only for those two targets.
				        wechat.setPlatformActionListener(this);
				        wechat.share(wechatSp);
				        hide();
			}else{
				ShareUrls=ShareUrl+"&mid="+"0";
				Wechat.ShareParams wechatSp = new Wechat.ShareParams();  
				        wechatSp.title=ShareText;  
				        wechatSp.text=ShareText;  
				        wechatSp.url=ShareUrls;
				        wechatSp.imageData=bitmanp;
				        wechatSp.shareType = 4;  
				        wechatSp.setTitleUrl(ShareUrls);
				        wechatSp.setUrl(ShareUrls);
				        if (!"".equals(ApplicationContext.getPhoto()) && ApplicationContext.getPhoto()!=null) {
				        	wechatSp.setImageUrl(ApplicationContext.getPhoto());
						}else {
							wechatSp.setImageUrl("http://img0.bdstatic.com/img/image/shouye/bzhtst-9430411752.jpg");
						}
				        Platform wechat = ShareSDK.getPlatform(mContext, Wechat.NAME);
				        wechat.setPlatformActionListener(this);
				        wechat.share(wechatSp);
				        hide();
			}
			break;
		// This target shares nothing; it closes the popup and shows the fenxiang string as a
		// toast.
		case R.id.share_img2:
			hide();
			SystemInfoUtil.showToast(mContext, R.string.fenxiang);
			break;
			//朋友圈
		case R.id.share_img3:
			if(isseller==0){
				if(order_shi_rb.isChecked()){
					if(!"".equals(ApplicationContext.getMid()) && ApplicationContext.getMid()!=null){
						ShareUrls=ShareUrl+"&mid="+ApplicationContext.getMid();
					}else{
						ShareUrls=ShareUrl+"&mid="+"0";
					}
				}else if(order_fu_rb.isChecked()){
					ShareUrls=ShareUrl+"&mid="+"0";
				}
				WechatMoments.ShareParams spp = new WechatMoments.ShareParams();
				spp.title = ApplicationContext.getTitle();
				spp.text = ApplicationContext.getTitle()+ShareUrls;
				if (!"".equals(ApplicationContext.getPhoto()) && ApplicationContext.getPhoto()!=null) {
					spp.imageUrl = ApplicationContext.getPhoto();
				}else {
					spp.imageUrl = "http://img0.bdstatic.com/img/image/shouye/bzhtst-9430411752.jpg";
				}
				spp.url=ShareUrls;
				spp.shareType = 4; 
				spp.imageData=bitmanp;
				spp.setUrl(ShareUrls);
				Platform webchatmoments = ShareSDK.getPlatform(mContext,"WechatMoments");
				webchatmoments.setPlatformActionListener(this);
				webchatmoments.share(spp);
				hide();
			}else{
				ShareUrls=ShareUrl+"&mid="+"0";
				WechatMoments.ShareParams spp = new WechatMoments.ShareParams();
				spp.title = ApplicationContext.getTitle();
				spp.text = ApplicationContext.getTitle()+ShareUrls;
				if (!"".equals(ApplicationContext.getPhoto()) && ApplicationContext.getPhoto()!=null) {
					spp.imageUrl = ApplicationContext.getPhoto();
				}else {
					spp.imageUrl = "http://img0.bdstatic.com/img/image/shouye/bzhtst-9430411752.jpg";
				}
				spp.url=ShareUrls;
				spp.shareType = 4; 
				spp.imageData=bitmanp;
				spp.setUrl(ShareUrls);
				Platform webchatmoments = ShareSDK.getPlatform(mContext,"WechatMoments");
				webchatmoments.setPlatformActionListener(this);
				webchatmoments.share(spp);
				hide();
			}
			break;
			//QQ空间
		case R.id.share_img4:
			if(isseller==0){
				if(order_shi_rb.isChecked()){
					if(!"".equals(ApplicationContext.getMid()) && ApplicationContext.getMid()!=null){
						ShareUrls=ShareUrl+"&mid="+ApplicationContext.getMid();
					}else{
						ShareUrls=ShareUrl+"&mid="+"0";
					}
				}else if(order_fu_rb.isChecked()){
					ShareUrls=ShareUrl+"&mid="+"0";
				}
				QZone.ShareParams sp4=new  QZone.ShareParams();
				sp4.title = ApplicationContext.getTitle();
				sp4.titleUrl = ShareUrls; // 标题的超链接
				sp4.text = ApplicationContext.getTitle();
				sp4.site = ApplicationContext.getTitle();//分享此内容的网站名称
				sp4.siteUrl = ShareUrls;//分享此内容的网站地址,仅在QQ空间使用
				// Unlike the WeChat targets, QZone gets the photo as it is, with no fallback
				// image.
				sp4.imageUrl=ApplicationContext.getPhoto();
				Platform qzone =ShareSDK.getPlatform(mContext, QZone.NAME);
				qzone.share(sp4);
				hide();
			}else{
				ShareUrls=ShareUrl+"&mid="+"0";
				QZone.ShareParams sp4=new  QZone.ShareParams();
				sp4.title = ApplicationContext.getTitle();
				sp4.titleUrl = ShareUrls; // 标题的超链接
				sp4.text = ApplicationContext.getTitle();
				sp4.site = ApplicationContext.getTitle();//分享此内容的网站名称
				sp4.siteUrl = ShareUrls;//分享此内容的网站地址,仅在QQ空间使用
				sp4.imageUrl=ApplicationContext.getPhoto();
				Platform qzone =ShareSDK.getPlatform(mContext, QZone.NAME);
				qzone.share(sp4);
				hide();
			}
			break;
			//QQ
		case R.id.share_img7:
			if(isseller==0){
				if(order_shi_rb.isChecked()){
					if(!"".equals(ApplicationContext.getMid()) && ApplicationContext.getMid()!=null){
						ShareUrls=ShareUrl+"&mid="+ApplicationContext.getMid();
					}else{
						ShareUrls=ShareUrl+"&mid="+"0";
					}
				}else if(order_fu_rb.isChecked()){
					ShareUrls=ShareUrl+"&mid="+"0";
				}
				// An exception here, such as getTitle() returning null, is printed and swallowed
				// before hide() runs, leaving the popup open.
				try {
					System.out.println("ShareUrls====="+ShareUrls);
					QQ.ShareParams sp5 = new QQ.ShareParams();
					// Titles longer than 10 characters get a text of
					// SystemInfoUtil.SubString(title, 0, 10), then "..." and the link, and also
					// carry the photo; a title of exactly 10 characters takes the else branch,
					// which sends the full title and no image. In both branches the title field is
					// the full title followed by the link.
					if (ApplicationContext.getTitle().length()>10) {
						
						sp5.text=SystemInfoUtil.SubString(ApplicationContext.getTitle(), 0, 10)+"..."+ShareUrls;
						sp5.title = ApplicationContext.getTitle()+ShareUrls;
						sp5.titleUrl =ShareUrls; // 标题的超链接
						sp5.imageUrl=ApplicationContext.getPhoto();
						Platform qqPlatform = ShareSDK.getPlatform(mContext, QQ.NAME);
						qqPlatform.share(sp5);
						hide();
					}else{
						sp5.text =ApplicationContext.getTitle()+ShareUrls;
						sp5.title = ApplicationContext.getTitle()+ShareUrls;
						sp5.titleUrl =ShareUrls; // 标题的超链接
						Platform qqPlatform = ShareSDK.getPlatform(mContext, QQ.NAME);
						qqPlatform.share(sp5);
						hide();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				ShareUrls=ShareUrl+"&mid="+"0";
				try {
					System.out.println("ShareUrls====="+ShareUrls);
					QQ.ShareParams sp5 = new QQ.ShareParams();
					if (ApplicationContext.getTitle().length()>10) {
						
						sp5.text=SystemInfoUtil.SubString(ApplicationContext.getTitle(), 0, 10)+"..."+ShareUrls;
						sp5.title = ApplicationContext.getTitle()+ShareUrls;
						sp5.titleUrl =ShareUrls; // 标题的超链接
						sp5.imageUrl=ApplicationContext.getPhoto();
						Platform qqPlatform = ShareSDK.getPlatform(mContext, QQ.NAME);
						qqPlatform.share(sp5);
						hide();
					}else{
						sp5.text =ApplicationContext.getTitle()+ShareUrls;
						sp5.title = ApplicationContext.getTitle()+ShareUrls;
						sp5.titleUrl =ShareUrls; // 标题的超链接
						Platform qqPlatform = ShareSDK.getPlatform(mContext, QQ.NAME);
						qqPlatform.share(sp5);
						hide();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.button_back:
			// Dismisses directly without the isShowing check, since the button can only be tapped
			// while the popup is shown.
			dismiss();
			break;
		default:
			break;
		}
	}

	private Resources getResources() {
		return null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Receives the messages the listener callbacks send through UIHandler and returns false in
		// every case.
		switch (msg.what) {
		case MSG_TOAST: {
			String text = String.valueOf(msg.obj);
			Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_ACTION_CCALLBACK: {
			// A success code shows nothing, while failure and cancel each show a fixed toast;
			// other arg1 values are ignored.
			switch (msg.arg1) {
			case 1: {
				// 成功
			
			}
				break;
			case 2: {
				// 失败
				Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
			}
				break;
			case 3: {
				// 取消
			
				Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
			}
				break;
			}
		}
			break;
		case MSG_CANCEL_NOTIFY: {
			// Expects obj to be a NotificationManager and arg1 the notification id to cancel; a
			// null manager is skipped.
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;
		}
		return false;
	}
	@Override
	public void onCancel(Platform platform, int action) {
		// arg1 carries the outcome code, arg2 the ShareSDK action and obj the platform; UIHandler
		// gets this class as callback so the toast is raised from handleMessage.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// Unlike the other two callbacks, obj holds the Throwable rather than the platform;
		// handleMessage reads only what and arg1 here, so the toast is the same.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
}
