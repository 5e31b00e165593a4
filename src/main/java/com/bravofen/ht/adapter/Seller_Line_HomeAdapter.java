/*
 * Binds a list of Seller_line records to list view rows, one inflated row layout per record.
 * setData stores the list and asks the view to refresh, getCount and getItem read that same list,
 * and getView fills each row's texts, icons and image from the record at its position. Rows are
 * recycled through a ViewHolder kept as the view's tag, and resetViewHolder clears some of a
 * recycled row's views before it is refilled. Several per-row results are held in adapter fields
 * that every getView call overwrites, so their values belong only to the most recently bound row.
 */
package com.bravofen.ht.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.api.PhotoLoader;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.SystemInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Seller_Line_HomeAdapter extends BaseAdapter {
    // 线路内容
    private String chanpintxt;
    // 交通工具
    String line_jiaotong_txt, didastrs;
    String line_tuanqi, line_tuanqis, line_tuanqies;
    String line_tuanqi_txt, line_tuanqi_Str;
    /**
     * Holds the caller's list object itself, not a copy; it stays null until setData is called,
     * and getCount and getItem treat that as empty.
     */
    private List<Seller_line> list;
    /**
     * Created once per adapter from the application context, so every row loads its image through
     * this one loader.
     */
    public PhotoLoader imageLoader;
    private LayoutInflater inflater = null;
    private Context context;

    public Seller_Line_HomeAdapter(Context context) {
        this.context = context;
        // The inflater comes from the given context's system service and is reused for every new
        // row that getView creates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new PhotoLoader(context.getApplicationContext());
    }

    public List<Seller_line> getData() {
        return list;
    }

    /**
     * Stores the new list and calls notifyDataSetChanged, which makes the attached list view ask
     * getCount and getView again.
     */
    public void setData(List<Seller_line> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield 0, so no rows are requested before data exists.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1, or a missing list, return null instead of throwing.
        if (list != null && list.size() > 0 && position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        // A new row inflates the layout once and looks up its child views into a ViewHolder stored
        // as the tag; a recycled row reads that holder back, so findViewById runs only for new
        // rows.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.line_listitem_home, null);
            vh = new ViewHolder();
            vh.line_type_btn = (ImageView) convertView
                    .findViewById(R.id.line_type_btn);
            vh.image = (ImageView) convertView.findViewById(R.id.image);
            vh.chanpinTxt = (TextView) convertView.findViewById(R.id.line_item_tx);
            vh.line_goday_tx = (TextView) convertView.findViewById(R.id.line_goday_tx);
            vh.line_jiaotong_tx = (TextView) convertView.findViewById(R.id.line_jiaotong_tx);
            vh.line_go_tx = (TextView) convertView.findViewById(R.id.line_go_tx);
            vh.jifentext = (LinearLayout) convertView.findViewById(R.id.jifen);
            vh.integralTxt = (TextView) convertView.findViewById(R.id.line_integral_tx);
            vh.line_tuanqi_txt = (TextView) convertView.findViewById(R.id.line_tuanqi);
            vh.priceTxt = (TextView) convertView.findViewById(R.id.line_price_tx);
            vh.line_pingtai_txt = (TextView) convertView.findViewById(R.id.line_pingtai_txt);
            vh.line_pingtai_layout = (LinearLayout) convertView
                    .findViewById(R.id.line_pingtai_layout);
            vh.line_leixing_txt = (ImageView) convertView.findViewById(R.id.line_leixing);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            // Clears the integral, price, image background and route left over from the record
            // this view showed before.
            resetViewHolder(vh);
        }
        // Any exception in the steps below is caught and printed, and the row is returned with
        // only the views set before the failing step.
        try {
            String brandtitle = list.get(position).getBrandtitle();
            String subtitle = list.get(position).getSubtitle();
            String chanpingtext1, chanpingtext;
            // The title is built as the brand in brackets, then the title, then a bar and the
            // subtitle; for example brand A, title B and subtitle C give 【A】B|C, and an empty or
            // null brand or subtitle drops its part.
            if (!"".equals(brandtitle) && brandtitle != null) {
                chanpingtext1 = "【" + brandtitle + "】" + list.get(position).getTitle();
            } else {
                chanpingtext1 = list.get(position).getTitle();
            }
            if (!"".equals(subtitle) && subtitle != null) {
                chanpingtext = chanpingtext1 + "|" + subtitle;
            } else {
                chanpingtext = chanpingtext1;
            }
            // Text of 30 or more characters goes through SubString with bounds 0 and 28 and gets
            // an ellipsis appended; shorter text is only trimmed.
            if (chanpingtext.length() >= 30) {
                chanpintxt = SystemInfoUtil.SubString(
                        chanpingtext.toString(), 0, 28)
                        + "...";
            } else {
                chanpintxt = chanpingtext.toString().trim();
            }
            vh.chanpinTxt.setText(chanpintxt);
            vh.line_goday_tx.setText(list.get(position).getDays() + "天");

            // The points layout is shown only when the integral is neither empty nor the string 0.
            if (!list.get(position).getIntegral().equals("")
                    && !list.get(position).getIntegral().equals("0")) {
                vh.jifentext.setVisibility(View.VISIBLE);
                vh.integralTxt.setText(list.get(position).getIntegral());
            } else {
                vh.jifentext.setVisibility(View.GONE);
            }

            // A non-empty takeinfo picks the shuttle triangle; otherwise a non-empty takeids picks
            // the tag triangle, and when both are empty the badge is hidden.
            if (!"".equals(list.get(position).getTakeinfo())) {
                vh.line_type_btn.setVisibility(View.VISIBLE);
                vh.line_type_btn.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.triangle_shuttle));
            } else {// 标签
                if (!list.get(position).getTakeids().equals("")) {
                    vh.line_type_btn.setVisibility(View.VISIBLE);
                    vh.line_type_btn.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.tag_triangle_shuttle));
                } else {
                    vh.line_type_btn.setVisibility(View.GONE);
                }
            }

            // Maps traffic tool codes 0 to 9 to text labels held in the shared field, which is
            // written to the row after the grade switch.
            switch (list.get(position).getTraffictool()) {
                case 0:
                    line_jiaotong_txt = "不限";
                    break;
                case 1:
                    line_jiaotong_txt = "飞机";
                    break;
                case 2:
                    line_jiaotong_txt = "火车";
                    break;
                case 3:
                    line_jiaotong_txt = "高铁";
                    break;
                case 4:
                    line_jiaotong_txt = "动车";
                    break;
                case 5:
                    line_jiaotong_txt = "巴士";
                    break;
                case 6:
                    line_jiaotong_txt = "飞机+火车";
                    break;
                case 7:
                    line_jiaotong_txt = "飞机+巴士";
                    break;
                case 8:
                    line_jiaotong_txt = "邮轮";
                    break;
                case 9:
                    line_jiaotong_txt = "待定";
                    break;
            }
            // Grades 0 to 3 each set their own label with the same blue frame and text color.
            switch (list.get(position).getGrade()) {
                case 0:
                    vh.line_pingtai_txt.setText("跟团游");
                    vh.line_pingtai_layout.setBackgroundResource(R.drawable.xianlu_frame_blue);
                    vh.line_pingtai_txt.setTextColor(Color.parseColor("#03ACFF"));
                    break;
                case 1:
                    vh.line_pingtai_txt.setText("自由行");
                    vh.line_pingtai_layout.setBackgroundResource(R.drawable.xianlu_frame_blue);
                    vh.line_pingtai_txt.setTextColor(Color.parseColor("#03ACFF"));
                    break;
                case 2:
                    vh.line_pingtai_txt.setText("自驾游");
                    vh.line_pingtai_layout.setBackgroundResource(R.drawable.xianlu_frame_blue);
                    vh.line_pingtai_txt.setTextColor(Color.parseColor("#03ACFF"));
                    break;
                case 3:
                    vh.line_pingtai_txt.setText("游轮");
                    vh.line_pingtai_layout.setBackgroundResource(R.drawable.xianlu_frame_blue);
                    vh.line_pingtai_txt.setTextColor(Color.parseColor("#03ACFF"));
                    break;
            }
            vh.line_jiaotong_tx.setText(line_jiaotong_txt);
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            // 出发时间以秒为单位
            long lcc_times = Long.valueOf(list.get(position).getGotime());
            String startDate = sdfs.format(new Date(lcc_times * 1000L));
            String startDate1;
            // A full yyyy-MM-dd string is 10 characters long, so bounds 5 and 10 cover its
            // month-day span; shorter output is shown unchanged.
            if (startDate.length() >= 10) {
                startDate1 = SystemInfoUtil.SubString(startDate, 5, 10);
            } else {
                startDate1 = startDate;
            }
            vh.line_tuanqi_txt.setText(startDate1);
            // The adult market price is set first as a default; the flags then override it in the
            // order adult, child, baby, so the first flag equal to 1 decides, and with no flag set
            // the adult price stays.
            vh.priceTxt.setText(list.get(position).getAdultpricemarket() + "");
            if (list.get(position).getIstakeadult() == 1) {
                vh.priceTxt.setText(list.get(position).getAdultpricemarket() + "");
            } else if (list.get(position).getIstakechild() == 1) {
                vh.priceTxt.setText(list.get(position).getChildpricemarket() + "");
            } else if (list.get(position).getIstakebaby() == 1) {
                vh.priceTxt.setText(list.get(position).getBabypricemarket() + "");
            }

            // The photo path is appended to a fixed base address and passed to the loader together
            // with the row's image view and the line_beijing drawable.
            String url = "http://img.travelhub.example/" + list.get(position).getPhoto();
            imageLoader.DisplayImage(url, vh.image, R.drawable.line_beijing);

            // Category codes 0 to 15 each select one seller label drawable as the background of
            // line_leixing.
            switch (list.get(position).getCategory()) {
                case 0:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_new);
                    break;
                case 1:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_rexiao);
                    break;
                case 2:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_tuijian);
                    break;
                case 3:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_tejia);
                    break;
                case 4:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_haohua);
                    break;
                case 5:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_chunwan);
                    break;
                case 6:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_yuyue);
                    break;
                case 7:
                    vh.line_leixing_txt
                            .setBackgroundResource(R.drawable.xianlu_seller_huochezhuanlie);
                    break;
                case 8:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_ziyouxing);
                    break;
                case 9:
                    vh.line_leixing_txt
                            .setBackgroundResource(R.drawable.xianlu_seller_chunjiexian_gq);
                    break;
                case 10:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_chunjiexian);
                    break;
                case 11:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_xialingying);
                    break;
                case 12:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_xiyanghong);
                    break;
                case 13:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_qinziyou);
                    break;
                case 14:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_zijiayou);
                    break;
                case 15:
                    vh.line_leixing_txt.setBackgroundResource(R.drawable.xianlu_seller_pinzhi);
                    break;
            }

            String didastr = list.get(position).getDestination();
            // Reset on every call, so a row without a destination shows the departure city
            // followed by a bare slash.
            didastrs = "";
            // An empty, null or literal null destination is skipped; any other value goes to
            // JsonUtils.jsonTest2, and its result is shown after the slash.
            if (!"".equals(didastr) && didastr != null && !didastr.equals("null")) {
                didastrs = JsonUtils.jsonTest2(didastr);
            }

            vh.line_go_tx.setText(list.get(position).getGocity() + "/" + didastrs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Clears four views so that a recycled row does not keep the previous record's integral,
     * price, image background or route text; setText(null) shows empty text.
     */
    private void resetViewHolder(ViewHolder vh) {
        vh.integralTxt.setText(null);
        vh.priceTxt.setText(null);
        vh.image.setBackgroundDrawable(null);
        vh.line_go_tx.setText(null);
    }


    /**
     * The fields are filled only in getView's inflate branch and read back from the row's tag when
     * the row is recycled.
     */
    static class ViewHolder {
        ImageView image;
        TextView chanpinTxt, line_goday_tx, line_jiaotong_tx;
        TextView integralTxt, priceTxt, line_go_tx;
        LinearLayout jifentext, line_pingtai_layout;
        TextView line_tuanqi_txt, line_pingtai_txt;
        ImageView line_type_btn, line_leixing_txt;
    }
}
