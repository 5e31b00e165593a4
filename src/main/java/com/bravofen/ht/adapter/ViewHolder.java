package com.bravofen.ht.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.view.MixtureTextView;

class ViewHolder {// 路线名称
	TextView tv_title;
	// 天数
	TextView tv_days;
	// 线路ID
	TextView tv_lineid;
	// 返水积分
	TextView tv_jifen;
	// 获取利润
	TextView tv_lirun;
	// 立减
	TextView tv_lijian;
	// 抵扣
	TextView tv_dikou;
	// 结算价
	TextView tv_jiesuanjia;
	// 门市价
	TextView tv_menshijia;
	// 目的地
	TextView tv_destination;
	TextView tv_tuanqi;
	// 首页折扣
	ImageView iv_home_zhekou;
	MixtureTextView mixtureTextView;
	LinearLayout re_content;
	// 删除按钮
	TextView tv_delete;
}
