package com.bravofen.ht.ui;

public final class R {
    public static final class attr {
        public static final int left_margin=0x7f01002a;
        public static final int unchecked=0x7f010029;
        public static final int ctsListInitialLetterBg=0x7f01000d;
        public static final int bigEmojiconRows=0x7f01000f;
        public static final int right_margin=0x7f01002b;
        public static final int numColumns=0x7f010011;
        public static final int type=0x7f01001e;
        public static final int border_width = 0x7f010023;

        public static final int border_inside_color=0x7f010026;

        public static final int border_color = 0x7f010024;

        public static final int border_outside_color=0x7f010027;

        public static final int borderRadius=0x7f01001d;

        public static final int checked = 0x7f010028;

        public static final int emojiconColumns=	0x7f010010;
        public static final int ctsListShowSiderBar=0x7f01000c;
        public static final int ctsListPrimaryTextColor=0x7f01000a;
        public static final int titleBarTitle=0x7f010012;
        public static final int msgListMyBubbleBackground=0x7f010000;
        public static final int switchOpenImage=0x7f010016;
        public static final int ctsListInitialLetterColor=0x7f01000e;
        public static final int msgListOtherBubbleBackground=0x7f010001;
        public static final int titleBarLeftImage=0x7f010013;
        public static final int titleBarRightImage=0x7f010014;
        public static final int titleBarBackground=0x7f010015;
        public static final int switchStatus=0x7f010018;
        public static final int switchCloseImage=0x7f010017;
        public static final int civ_width=0x7f010019;

        public static final int ctsListPrimaryTextSize=0x7f01000b;

        public static final int civ_colors=0x7f01001c;
        public static final int civ_border_color=0x7f010020;
        public static final int civ_border_overlay=0x7f010021;
        public static final int civ_fill_color=0x7f010022;
        public static final int civ_border_width=0x7f01001f;
        public static final int civ_color=0x7f01001a;
        public static final int civ_overlay=0x7f01001b;
        public static final int msgListShowUserAvatar=0x7f010002;
        public static final int msgListShowUserNick=0x7f010003;
        public static final int cvsListPrimaryTextColor=0x7f010004;
        public static final int cvsListPrimaryTextSize=0x7f010007;
        public static final int cvsListSecondaryTextColor=0x7f010005;
        public static final int cvsListTimeTextColor=0x7f010006;
        public static final int cvsListSecondaryTextSize=0x7f010008;
        public static final int cvsListTimeTextSize=0x7f010009;

        public static final int border_thickness = 0x7f010025;

    }
    public static final class color {
        public static final int bottom_bar_normal_bg=0x7f07000f;
        public static final int bottom_text_color_normal=0x7f070010;
        public static final int btn_blue_normal=0x7f070018;
        public static final int btn_blue_pressed=0x7f070019;
        public static final int btn_gray_normal=0x7f070015;
        public static final int btn_gray_pressed=0x7f070017;
        public static final int btn_gray_pressed_status=0x7f070016;
        public static final int btn_green_noraml=0x7f070013;
        public static final int btn_green_pressed=0x7f070014;
        public static final int btn_login_normal=0x7f070001;
        public static final int btn_login_pressed=0x7f070002;
        public static final int btn_logout_normal=0x7f070003;
        public static final int btn_logout_pressed=0x7f070004;
        public static final int btn_pressed_green_solid=0x7f07000b;
        public static final int btn_register_normal=0x7f070005;
        public static final int btn_register_pressed=0x7f070006;
        public static final int btn_white_normal=0x7f070011;
        public static final int btn_white_pressed=0x7f070012;

        public static final int color_radiobutton = 0x7f070096;

        public static final int list_backgroud_color = 0x7f070051;

        public static final int state_mingdan = 0x7f070042;
        public static final int state_chupiao = 0x7f070040;
        public static final int transparent_background = 0x7f07003c;
        public static final int grid_state_pressed = 0x7f07001d;
        public static final int grid_state_focused = 0x7f07001e;
        public static final int black_deep = 0x7f070020;
        public static final int big_common_btn_text_color_style1 = 0x7f070095;
        public static final int common_botton_bar_blue = 0x7f070009;
        public static final int common_bottom_bar_selected_bg = 0x7f070008;
        public static final int common_bottom_bar_normal_bg = 0x7f070007;
        public static final int common_top_bar_blue = 0x7f070000;
        public static final int btn_answer_normal = 0x7f070022;
        public static final int btn_answer_pressed = 0x7f070021;

        public static final int huantu_zijiayong_color = 0x7f070060;
        public static final int huantu_xialingying_color = 0x7f070061;
        public static final int huantu_qinziyong_color = 0x7f070062;
        public static final int huantu_yuyue_color = 0x7f07005b;
        public static final int huantu_tejia_color = 0x7f07005a;
        public static final int huantu_chongwan_color = 0x7f070059;
        public static final int line_quanbu = 0x7f070048;
        public static final int app_base_color_888888 = 0x7f070066;

        public static final int huantu_tuijian_color = 0x7f07005e;
        public static final int huantu_huoche_color = 0x7f07005f;
        public static final int huantu_new_color = 0x7f07005d;
        public static final int huantu_haohua_color = 0x7f07005c;
        public static final int hongbaoziti = 0x7f070069;


        public static final int line_type = 0x7f07006b;
        public static final int error_item_color = 0x7f07000e;
        public static final int line_ziti = 0x7f070049;
        public static final int hongse = 0x7f07003e;
        public static final int viewfinder_laser = 0x7f070081;
        public static final int viewfinder_mask = 0x7f070082;
        public static final int viewfinder_frame = 0x7f070083;
        public static final int possible_result_points = 0x7f07007f;
        public static final int result_text = 0x7f070080;


        public static final int orange = 0x7f07001a;

        public static final int blackColor = 0x7f070044;
        public static final int danlanse = 0x7f070046;

        public static final int juse = 0x7f07003b;
        public static final int background_color = 0x7f070039;
        public static final int danlvse = 0x7f070067;
        public static final int danhuises = 0x7f070068;
        public static final int hongbaoziti1 = 0x7f07006a;

        public static final int chengse = 0x7f07004f;
        public static final int beijing = 0x7f070030;
        public static final int line_huantu_color = 0x7f070055;
        public static final int huantu_color = 0x7f070054;
        public static final int huantu_chengse_color = 0x7f070056;
        public static final int huantu_chengse_color1 = 0x7f070057;
        public static final int huantu_rexiao_color = 0x7f070058;
        public static final int content_color = 0x7f070053;
        public static final int title_color = 0x7f070052;
        public static final int Noteback = 0x7f07004d;
        public static final int ToDayText = 0x7f07004c;
        public static final int noMonth = 0x7f07004e;
        public static final int Text = 0x7f07004b;
        public static final int f33 = 0x7f070031;

        public static final int linebg = 0x7f070034;
        public static final int topbar = 0x7f070036;
        public static final int danhuise = 0x7f070037;
        public static final int actionbar_bg = 0x7f070050;
        public static final int huise = 0x7f070038;
        public static final int blacks = 0x7f07003a;
        public static final int qianlanse = 0x7f070047;
        public static final int lanse = 0x7f070045;

        public static final int state_quxiao = 0x7f07003f;
        public static final int red = 0x7f07003d;
        public static final int gray_normal = 0x7f07001c;
        public static final int order_quxiao = 0x7f070075;
        public static final int order_tuikuan = 0x7f070076;
        public static final int order_yizhifu = 0x7f070077;
        public static final int order_danzhifu = 0x7f070078;
        public static final int order_daiqueren = 0x7f070079;
        public static final int order_yiqueren = 0x7f07007a;
        public static final int order_mingdanbuquan = 0x7f07007b;
        public static final int order_yichupiao = 0x7f07007c;



        public static final int text_6 = 0x7f07004a;


        public static final int skin_bar_text = 0x7f070098;


        public static final int read_color = 0x7f07007e;
        public static final int unread_color = 0x7f07007d;
        public static final int title_tv_color = 0x7f070085;
        public static final int white = 0x7f07002e;

        public static final int black = 0x7f070032;

        public static final int blue = 0x7f07002f;
        public static final int transparent = 0x7f070086;

        public static final int backgroud = 0x7f070084;
        public static final int big_common_btn_text_color_style = 0x7f070094;
        public static final int color_1 = 0x7f07006d;
        public static final int color_2 = 0x7f07006e;
        public static final int color_3 = 0x7f07006f;
        public static final int color_4 = 0x7f070070;
        public static final int color_5 = 0x7f070071;
        public static final int color_6 = 0x7f070072;
        public static final int color_7 = 0x7f070073;
        public static final int color_8 = 0x7f070074;
        public static final int common_bg = 0x7f07000a;
        public static final int divider_list = 0x7f07000c;
        public static final int emojicon_tab_nomal = 0x7f07002a;
        public static final int emojicon_tab_selected = 0x7f070029;
        public static final int gray_pressed = 0x7f07001b;
        public static final int heiseziti = 0x7f070035;
        public static final int holo_blue_bright = 0x7f070025;
        public static final int holo_green_light = 0x7f070026;
        public static final int holo_orange_light = 0x7f070027;
        public static final int holo_red_light = 0x7f070028;
        public static final int huantu_chunjiexian_color = 0x7f070063;
        public static final int huantu_huise_color = 0x7f070065;
        public static final int huantu_xiyanghong_color = 0x7f070064;
        public static final int im_content = 0x7f07002b;
        public static final int im_content_receive = 0x7f07002c;
        public static final int im_primary_menu = 0x7f07002d;
        public static final int im_title = 0x7f07006c;
        public static final int list_itease_primary_color = 0x7f070024;
        public static final int list_itease_secondary_color = 0x7f070023;
        public static final int logListBgColor = 0x7f070043;
        public static final int radiobutton = 0x7f070097;
        public static final int state_weiqueding = 0x7f070041;
        public static final int top_bar_normal_bg = 0x7f07000d;
        public static final int umeng_socialize_color_group = 0x7f070088;
        public static final int umeng_socialize_comments_bg = 0x7f070087;
        public static final int umeng_socialize_divider = 0x7f07008b;
        public static final int umeng_socialize_edit_bg = 0x7f070092;
        public static final int umeng_socialize_grid_divider_line = 0x7f070093;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f07008a;
        public static final int umeng_socialize_list_item_textcolor = 0x7f070089;
        public static final int umeng_socialize_text_friends_list = 0x7f07008e;
        public static final int umeng_socialize_text_share_content = 0x7f07008f;
        public static final int umeng_socialize_text_time = 0x7f07008c;
        public static final int umeng_socialize_text_title = 0x7f07008d;
        public static final int umeng_socialize_text_ucenter = 0x7f070091;
        public static final int umeng_socialize_ucenter_bg = 0x7f070090;
        public static final int voip_interface_text_color = 0x7f07001f;
        public static final int zitiyanse = 0x7f070033;

    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f08000b;
        public static final int activity_vertical_margin=0x7f08000c;

        public static final int alphabet_size=0x7f080028;
        public static final int size_1=0x7f080026;
        public static final int size_2=0x7f080027;
        public static final int size_3=0x7f080025;
        public static final int call_button_padding_left=0x7f080008;
        public static final int call_button_padding_right=0x7f080009;
        public static final int call_button_padding_vertical=0x7f080007;
        public static final int chat_nick_margin_left=0x7f08000f;
        public static final int chat_nick_text_size=0x7f080010;
        public static final int field_margin_right=0x7f080006;
        public static final int field_textsize=0x7f080005;
        public static final int height_row_weixin=0x7f080002;
        public static final int height_top_bar=0x7f080000;
        public static final int image_thumbnail_size=0x7f08000d;
        public static final int image_thumbnail_spacing=0x7f08000e;
        public static final int margin_chat_activity=0x7f080004;
        public static final int padding_search_bar=0x7f080001;
        public static final int sidebar_text_size=0x7f08000a;
        public static final int size_avatar=0x7f080003;
        public static final int textSize_10=0x7f080014;
        public static final int textSize_12=0x7f080015;
        public static final int textSize_13=0x7f080016;
        public static final int textSize_14=0x7f080017;
        public static final int textSize_15=0x7f080018;
        public static final int textSize_16=0x7f080019;
        public static final int textSize_17=0x7f08001a;
        public static final int textSize_18=0x7f08001b;
        public static final int textSize_20=0x7f08001c;
        public static final int textSize_22=0x7f08001d;
        public static final int textSize_25=0x7f08001e;
        public static final int textSize_30=0x7f08001f;
        public static final int textSize_35=0x7f080020;
        public static final int textSize_4=0x7f080011;
        public static final int textSize_40=0x7f080021;
        public static final int textSize_45=0x7f080022;
        public static final int textSize_5=0x7f080012;
        public static final int textSize_50=0x7f080023;
        public static final int textSize_55=0x7f080024;
        public static final int textSize_8=0x7f080013;
        public static final int umeng_socialize_pad_window_height=0x7f080029;
        public static final int umeng_socialize_pad_window_width=0x7f08002a;

    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int a4n=0x7f020001;
        public static final int about=0x7f020002;
        public static final int about2=0x7f020003;
        public static final int about_ico=0x7f020004;
        public static final int about_us_icon=0x7f020005;
        public static final int about_us_text=0x7f020006;
        public static final int around=0x7f020007;
        public static final int around_red_bg=0x7f020008;
        public static final int around_text=0x7f020009;
        public static final int b=0x7f02000a;
        public static final int b2b_order=0x7f02000b;
        public static final int back_ground=0x7f02000c;
        public static final int banner_1=0x7f02000d;
        public static final int banner_2=0x7f02000e;
        public static final int banner_3=0x7f02000f;
        public static final int banner_idot_h=0x7f020010;
        public static final int banner_idot_n=0x7f020011;
        public static final int bg_=0x7f020012;
        public static final int bg_bombbox=0x7f020013;
        public static final int bg_hongbao=0x7f020014;
        public static final int bg_jifen=0x7f020015;
        public static final int bg_toast=0x7f020016;
        public static final int bianhao_shape=0x7f020017;
        public static final int blue1=0x7f0203f2;
        public static final int boss_unipay_dr_list_c=0x7f020018;
        public static final int boss_unipay_list_c=0x7f020019;
        public static final int boss_unipay_list_c_h=0x7f02001a;
        public static final int boss_unipay_list_c_line_go=0x7f02001b;
        public static final int boss_unipay_list_unpressed=0x7f02001c;
        public static final int btn_cancel=0x7f02001d;
        public static final int btn_cancel_pressed=0x7f02001e;
        public static final int btn_cancel_selector=0x7f02001f;
        public static final int btn_checked_n=0x7f020020;
        public static final int btn_d=0x7f020021;
        public static final int btn_dijieshe=0x7f020022;
        public static final int btn_h=0x7f020023;
        public static final int btn_history_site_shape=0x7f020024;
        public static final int btn_hongbao_2=0x7f020025;
        public static final int btn_location_shape=0x7f020026;
        public static final int btn_login_shape=0x7f020027;
        public static final int btn_ok_normal=0x7f020028;
        public static final int btn_ok_pressed=0x7f020029;
        public static final int btn_ok_selector=0x7f02002a;
        public static final int btn_qx=0x7f02002b;
        public static final int btn_r=0x7f02002c;
        public static final int btn_tjsq=0x7f02002d;
        public static final int btn_u=0x7f02002e;
        public static final int btn_unchecked=0x7f02002f;
        public static final int btn_unchecked_n=0x7f020030;
        public static final int btn_unchecked_p=0x7f020031;
        public static final int btn_zutuanshe=0x7f020032;
        public static final int businesses=0x7f020033;
        public static final int c=0x7f020034;
        public static final int cancel=0x7f020035;
        public static final int cancel_button=0x7f020036;
        public static final int cancel_p=0x7f020037;
        public static final int canyurenshu=0x7f020038;
        public static final int category_item_btn_shape=0x7f020039;
        public static final int checkbox=0x7f02003a;
        public static final int checkbox_on=0x7f02003b;
        public static final int checkbox_selector=0x7f02003c;
        public static final int choose_photo_shape=0x7f02003d;
        public static final int class_btn_nor=0x7f02003e;
        public static final int color_1=0x7f02003f;
        public static final int color_2=0x7f020040;
        public static final int color_3=0x7f020041;
        public static final int color_4=0x7f020042;
        public static final int color_5=0x7f020043;
        public static final int color_6=0x7f020044;
        public static final int color_7=0x7f020045;
        public static final int color_8=0x7f020046;
        public static final int common_btn_gradient=0x7f020047;
        public static final int common_close=0x7f020048;
        public static final int common_dialog_btn_bg2=0x7f020049;
        public static final int common_edittext_bg=0x7f02004a;
        public static final int common_frame=0x7f02004b;
        public static final int common_icon_arrow=0x7f02004c;
        public static final int common_input_remind=0x7f02004d;
        public static final int common_nav_btn_close=0x7f02004e;
        public static final int common_select_h=0x7f02004f;
        public static final int common_select_n=0x7f020050;
        public static final int common_succes=0x7f020051;
        public static final int common_success=0x7f020052;
        public static final int confirm_btn=0x7f020053;
        public static final int corners_bg=0x7f020054;
        public static final int credits_bg=0x7f020055;
        public static final int credits_icon=0x7f020056;
        public static final int credits_point_unit=0x7f020057;
        public static final int credits_text=0x7f020058;
        public static final int d=0x7f020059;
        public static final int dddddd=0x7f02005a;
        public static final int ddxq_seller_btn_1=0x7f02005b;
        public static final int ddxq_seller_btn_2=0x7f02005c;
        public static final int delete_expression=0x7f02005d;
        public static final int detail_icon_down=0x7f02005e;
        public static final int detail_icon_right=0x7f02005f;
        public static final int detail_icon_up=0x7f020060;
        public static final int dialog_bg=0x7f020061;
        public static final int dialog_bottom_bg=0x7f020062;
        public static final int dijieshe=0x7f020063;
        public static final int dikou_shape=0x7f020064;
        public static final int dingdan_arrow_down=0x7f020065;
        public static final int dingdan_arrow_up=0x7f020066;
        public static final int dingdan_btn=0x7f020067;
        public static final int dingdan_btn_yincang=0x7f020068;
        public static final int dingdan_frame_1=0x7f020069;
        public static final int dingdan_frame_2=0x7f02006a;
        public static final int dingdan_frame_blue=0x7f02006b;
        public static final int dingdan_frame_gray=0x7f02006c;
        public static final int dingdan_frame_meicheng=0x7f02006d;
        public static final int dingdan_frame_orange=0x7f02006e;
        public static final int dingdan_frame_violet=0x7f02006f;
        public static final int dingdan_frame_yellow=0x7f020070;
        public static final int dingdan_icon_frame=0x7f020071;
        public static final int dingdan_nav_btn_l_nor=0x7f020072;
        public static final int dingdan_nav_btn_l_sel=0x7f020073;
        public static final int dingdan_nav_btn_m_nor=0x7f020074;
        public static final int dingdan_nav_btn_m_sel=0x7f020075;
        public static final int dingdan_nav_btn_r_nor=0x7f020076;
        public static final int dingdan_nav_btn_r_sel=0x7f020077;
        public static final int dingdan_seller_icon_arrow_down=0x7f020078;
        public static final int dingdan_seller_icon_arrow_up=0x7f020079;
        public static final int dingdan_tab_lh=0x7f02007a;
        public static final int dingdan_tab_m_h=0x7f02007b;
        public static final int dingdan_tab_r_n=0x7f02007c;
        public static final int dingdan_tabl_n=0x7f02007d;
        public static final int dingdanxiangqing_btn_baocun=0x7f02007e;
        public static final int dingdanxiangqing_btn_quxiao=0x7f02007f;
        public static final int dingdanxiangqing_img_1=0x7f020080;
        public static final int dingdanxiangqing_img_2=0x7f020081;
        public static final int dingdanxiangqing_img_bottom=0x7f020082;
        public static final int dingdanxiangqing_img_top=0x7f020083;
        public static final int dingwei_icon_search=0x7f020084;
        public static final int discover_banner_bg_supplier=0x7f020085;
        public static final int dot=0x7f020086;
        public static final int dot_focused=0x7f020087;
        public static final int dot_normal=0x7f020088;
        public static final int downbutton_corner=0x7f020089;
        public static final int downbutton_corner1=0x7f02008a;
        public static final int download_doc_shape=0x7f02008b;
        public static final int download_seller_shape=0x7f02008c;
        public static final int duanxin=0x7f02008d;
        public static final int ease_app_panel_video_icon=0x7f02008e;
        public static final int ease_appitem_del_btn_normal=0x7f02008f;
        public static final int ease_appitem_del_btn_pressed=0x7f020090;
        public static final int ease_back=0x7f020091;
        public static final int ease_blue_add=0x7f020092;
        public static final int ease_btn_blue_normal_shape=0x7f020093;
        public static final int ease_btn_blue_pressed_shape=0x7f020094;
        public static final int ease_btn_blue_selector=0x7f020095;
        public static final int ease_btn_cancel_bj=0x7f020096;
        public static final int ease_btn_cancel_normal_shape=0x7f020097;
        public static final int ease_btn_cancel_pressed_shape=0x7f020098;
        public static final int ease_chat_edit_normal=0x7f020099;
        public static final int ease_chat_face_normal=0x7f02009a;
        public static final int ease_chat_face_pressed=0x7f02009b;
        public static final int ease_chat_image_pressed=0x7f02009c;
        public static final int ease_chat_image_selector=0x7f02009d;
        public static final int ease_chat_item_file=0x7f02009e;
        public static final int ease_chat_location_pressed=0x7f02009f;
        public static final int ease_chat_location_selector=0x7f0200a0;
        public static final int ease_chat_press_speak_btn=0x7f0200a1;
        public static final int ease_chat_press_speak_btn_normal=0x7f0200a2;
        public static final int ease_chat_press_speak_btn_pressed=0x7f0200a3;
        public static final int ease_chat_send_btn_normal=0x7f0200a4;
        public static final int ease_chat_send_btn_pressed=0x7f0200a5;
        public static final int ease_chat_send_btn_selector=0x7f0200a6;
        public static final int ease_chat_takepic_pressed=0x7f0200a7;
        public static final int ease_chat_takepic_selector=0x7f0200a8;
        public static final int ease_chat_video_call_receive=0x7f0200a9;
        public static final int ease_chat_video_call_self=0x7f0200aa;
        public static final int ease_chat_video_mask_to=0x7f0200ab;
        public static final int ease_chat_voice_call_receive=0x7f0200ac;
        public static final int ease_chat_voice_call_self=0x7f0200ad;
        public static final int ease_chatfrom_bg=0x7f0200ae;
        public static final int ease_chatfrom_bg_focused=0x7f0200af;
        public static final int ease_chatfrom_bg_normal=0x7f0200b0;
        public static final int ease_chatfrom_voice_playing=0x7f0200b1;
        public static final int ease_chatfrom_voice_playing_f1=0x7f0200b2;
        public static final int ease_chatfrom_voice_playing_f2=0x7f0200b3;
        public static final int ease_chatfrom_voice_playing_f3=0x7f0200b4;
        public static final int ease_chatting_biaoqing_btn_enable=0x7f0200b5;
    }
}
