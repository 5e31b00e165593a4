/*
 * Lets only one load run at a time: submit marks the loader busy, tells the listener onLoadStart
 * with the tag and hands itself to the delegate. The delegate must later call loadDone or
 * loadError, which clears the busy flag and reports to the listener with the same tag. A submit
 * made while busy, or with a null delegate, is ignored.
 */
package com.bravofen.ht.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * 用于内容加载的Loader,异步的调用接口,防止多次调用
 */
public class ContentLoader {

	/**
	 * Error codes for loadError, handed unchanged to the listener's onLoadError.
	 */
	public static final int CODE_SUCCESS		= 0;
	public static final int CODE_CONNECT_ERR	= 1;
	public static final int CODE_PARSER_ERR		= 2;
	public static final int CODE_FORMAT_ERR		= 3;
	public interface ILoaderListner {
		void onLoadStart(int tag);
		void onLoadDone(int tag);
		void onLoadError(int tag, int errCode);
	}
	
	private final int tag;
	private final Handler uiHandler;
	private boolean isLoading;
	private ILoaderDelegate delegate;
	private ILoaderListner listner;
	
	public ContentLoader(int tag){
		this(tag, null);
	}
	
	/**
	 * The listener may be null; every notification checks for it first.
	 */
	public ContentLoader(int tag, ILoaderListner listner){
		this.tag = tag;
		this.listner = listner;
		isLoading = false;
		uiHandler = new Handler(Looper.getMainLooper());
	}
	
	public boolean isLoading(){
		return isLoading;
	}
	
	public int getTag(){
		return tag;
	}
	
	public void submit(ILoaderDelegate deg){
		if(deg != null && !isLoading){
			// The busy flag and onLoadStart come before the delegate starts the work.
			loadStart();
			delegate = deg;
			delegate.onLoadSubmit(this);			
		}
	}
	
	private void loadStart(){
		isLoading = true;
		if(listner != null){
			listner.onLoadStart(tag);
		}
	}
	
	public void loadDone(){
		isLoading = false;
		if(listner != null){
			listner.onLoadDone(tag);
		}
	}
	
	public void loadError(int errCode){
		isLoading = false;
		if(listner != null){
			listner.onLoadError(tag, errCode);
		}
	}
	
	public interface ILoaderDelegate {
		void onLoadSubmit(ContentLoader loader);
		void onLoadResult(ContentLoader loader, Object dataJO);
	}
}
