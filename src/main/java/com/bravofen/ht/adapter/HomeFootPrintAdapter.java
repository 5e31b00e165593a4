/*
 * Binds footprint entries (FootPrintEntity) into home_foot_item rows, each showing a thumbnail, a
 * title and a price.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.bean.FootPrintEntity;
import com.bravofen.ht.ui.R;
import com.squareup.picasso.Picasso;

public class HomeFootPrintAdapter extends MyAbsAdapter<FootPrintEntity> {

    private static final String TAG = "okhttp";
    private Context context;

    /**
     * The resid argument is not passed on; the layout is always home_foot_item.
     */
    public HomeFootPrintAdapter(Context context, int[] resid) {
        super(context, R.layout.home_foot_item);
        this.context = context;
    }

    @Override
    public void bindDatas(ViewHolder viewHolder, FootPrintEntity data) {

    }

    @Override
    public void myBindDatas(ViewHolder viewHolder, FootPrintEntity data, int position) {
        ImageView iv_home_foot = (ImageView) viewHolder.getView(R.id.iv_home_foot);
        TextView tv_home_fptitle = (TextView) viewHolder.getView(R.id.tv_home_fptitle);
        TextView tv_home_footprice = (TextView) viewHolder.getView(R.id.tv_home_footprice);
        // The photo path is appended to a fixed image host; Picasso scales it to 98x98 pixels,
        // crops the center and shows zuji_img_default until loading finishes.
        Picasso.with(context).load("http://img.tourimages.example/" + data.getPhoto())
                .resize(98, 98).centerCrop().placeholder(R.drawable.zuji_img_default)
                .into(iv_home_foot);
        tv_home_fptitle.setText(data.getTitle());
        // Because of string concatenation, a null price reads "￥null".
        tv_home_footprice.setText("￥" + data.getAdultprice());
    }
}
