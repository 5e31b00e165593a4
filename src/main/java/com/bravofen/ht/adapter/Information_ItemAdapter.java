/*
 * Shows information items in a list: each row gets a title, a creation time formatted as
 * yyyy-MM-dd HH:mm:ss and an HTML body rendered in its own WebView. Rows are inflated from
 * information_item only when not recycled, and child views are found again on every call since no
 * holder is cached. getView stores the row's WebView in a field before calling localHtmlImage,
 * which loads into that field, so these two steps must stay in this order.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravofen.ht.bean.Information;
import com.bravofen.ht.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Information_ItemAdapter extends BaseAdapter {
    /**
     * Overwritten on every bind, so it points at the WebView of the row bound last.
     */
    private WebView webView;
    final String mimeType = "text/html";
    final String encoding = "utf-8";
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * same list object.
     */
    private ArrayList<Information> zhoubiansell = new ArrayList<Information>();

    public Information_ItemAdapter(Context context,ArrayList<Information> zhoubiansell) {
        this.zhoubiansell = zhoubiansell;
        mContext = context;
    }

    private Context mContext;

    @Override
    public int getCount() {
        return zhoubiansell.size();
    }

    @Override
    public Object getItem(int position) {
        return zhoubiansell.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Information zhoubian = zhoubiansell.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.information_item, null);

        }
        TextView biaotiTxt = (TextView) convertView
                .findViewById(R.id.title);
        biaotiTxt.setText(zhoubian.getTitle());
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         /*
          * 输入创建时间---10位数了
		  * */
        long lcc_times = Long.valueOf(zhoubian.getCreatetime());
        // The createtime parsed above is in seconds and is multiplied by 1000 because Date takes
        // milliseconds; a non-numeric createtime makes Long.valueOf throw.
        String ss = sdfs.format(new Date(lcc_times * 1000));

        TextView bianhaoTxt = (TextView) convertView
                .findViewById(R.id.shijian);
        System.out.println("ggggggggggggggg=====" + ss);
        bianhaoTxt.setText(ss);
        String text =zhoubian.getDetail();
        webView = (WebView) convertView.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the detail HTML before it is loaded.
        settings.setJavaScriptEnabled(true);
        localHtmlImage(text);
        return convertView;
    }


    /**
     * Loads the text as UTF-8 HTML with about:blank as its base URL into the WebView bound last;
     * any exception is only printed.
     */
    private void localHtmlImage(String text) {
        String data = text;
        try {

            webView.loadDataWithBaseURL("about:blank",
                    data, "text/html", "utf-8", "");
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }
}
