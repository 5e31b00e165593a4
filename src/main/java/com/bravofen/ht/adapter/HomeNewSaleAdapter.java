/*
 * Fills item_home_list1 rows with tour lines on new sale. myBindDatas fetches each child through
 * the base class's ViewHolder. It then writes the line id, a 50x50 center-cropped logo, city,
 * days, up to three departure dates, prices, discount fields and the title. No click handling is
 * set here.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.AppUtil;
import com.bravofen.ht.view.MixtureTextView;
import com.squareup.picasso.Picasso;

public class HomeNewSaleAdapter extends MyAbsAdapter<NewSaleEntity> {

    private Context context;

    /**
     * The resid argument is ignored; item_home_list1 is always used.
     */
    public HomeNewSaleAdapter(Context context, int[] resid) {
        super(context, R.layout.item_home_list1);
        this.context = context;
    }

    @Override
    public void bindDatas(ViewHolder viewHolder, NewSaleEntity data) {

    }

    @Override
    public void myBindDatas(ViewHolder viewHolder, NewSaleEntity data, int position) {

        ImageView iv_home_zhekou = (ImageView) viewHolder.getView(R.id.iv_home_zhekou);
        TextView tv_dikou = (TextView) viewHolder.getView(R.id.tv_dikou);
        TextView tv_lijian = (TextView) viewHolder.getView(R.id.tv_lijian);
        TextView tv_jifen = (TextView) viewHolder.getView(R.id.tv_jifen);
        TextView tv_lirun = (TextView) viewHolder.getView(R.id.tv_lirun);
        TextView tv_destination = (TextView) viewHolder.getView(R.id.tv_destination);
        TextView tv_days = (TextView) viewHolder.getView(R.id.tv_days);
        TextView tv_tuanqi = (TextView) viewHolder.getView(R.id.tv_tuanqi);
        TextView tv_menshijia = (TextView) viewHolder.getView(R.id.tv_menshijia);
        TextView tv_jiesuanjia = (TextView) viewHolder.getView(R.id.tv_jiesuanjia);
        TextView tv_lineid = (TextView) viewHolder.getView(R.id.tv_lineid);
        tv_lineid.setText(data.getLineid());
        MixtureTextView mixtureTextView = (MixtureTextView) viewHolder.getView(R.id.mixtureTextView);
        Picasso.with(context).
                load("http://img.tourimages.example/" + data.getPhoto())
                .resize(50, 50)
                .centerCrop()
                .placeholder(R.drawable.gys_logo_default)
                .into(iv_home_zhekou);
        tv_destination.setText(data.getGocity());
        tv_days.setText(data.getDays() + "天");
        // An empty gotimes gives no dates; otherwise there is one piece per comma-separated value.
        // Each piece is parsed as a long, and a non-numeric piece throws NumberFormatException.
        String[] mess = data.getGotimes().isEmpty() ? new String[0] : data.getGotimes().split(",");
        StringBuffer goTimes = new StringBuffer("团期：");

        // Both branches show at most the first three dates, and each date keeps a trailing "、"
        // because the text is not trimmed. For example, "a,b,c,d" becomes "团期：" plus three dates
        // each ending in "、", while no dates leave just "团期：".
        if (mess.length > 3) {


            for (int i = 0; i < 3; i++) {
                goTimes.append(AppUtil.getDate(Long.parseLong(mess[i])) + "、");
            }
        } else {

            for (int i = 0; i < mess.length; i++) {
                goTimes.append(AppUtil.getDate(Long.parseLong(mess[i])) + "、");
            }
        }
        tv_tuanqi.setText(goTimes.toString());
        tv_menshijia.setText("门市：￥" + data.getAdultpricemarket());
        // Prices and discount values are written as returned, with no fallback for missing values.
        tv_jiesuanjia.setText(data.getAdultprice());
        tv_dikou.setText(data.getDiscount().getUsecoupon());
        tv_lijian.setText(data.getDiscount().getSubtract());
        tv_jifen.setText(data.getIntegral());
        tv_lirun.setText(data.getDiscount().getProfit());
        mixtureTextView.setText(data.getTitle());
    }
}
