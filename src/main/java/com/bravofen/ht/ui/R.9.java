package com.bravofen.ht.ui;

/**
 * Application resources accessor.
 */
public final class R {

    /**
     * XML resources accessors.
     */
    public static final class xml {

        public static final int iat_setting = 0x7f050000;
    }

    public static final class styleable {

        public static final int[] dots = {
                0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b
        };

        public static final int dots_checked = 0;
        public static final int dots_left_margin = 2;
        public static final int dots_right_margin = 3;
        public static final int dots_unchecked = 1;

        /**
         * Attributes that can be used with a CircleImageView.
         */
        public static final int[] CircleImageView = {
                0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
                0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
                0x7f010023, 0x7f010024
        };
        public static final int CircleImageView_civ_border_color = 5;
        public static final int CircleImageView_civ_border_overlay = 6;
        public static final int CircleImageView_civ_border_width = 4;
        public static final int CircleImageView_civ_color = 1;
        public static final int CircleImageView_civ_colors = 3;
        public static final int CircleImageView_civ_fill_color = 7;
        public static final int CircleImageView_civ_overlay = 2;
        public static final int CircleImageView_civ_width = 0;
        public static final int CircleImageView_border_color = 9;
        public static final int CircleImageView_border_width = 8;

        /**
         * Attributes that can be used with a EaseChatExtendMenu.
         */
        public static final int[] EaseChatExtendMenu = {
                0x7f010011
        };
        public static final int EaseChatExtendMenu_numColumns = 0;

        /**
         * Attributes that can be used with a EaseChatMessageList.
         */
        public static final int[] EaseChatMessageList = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
        public static final int EaseChatMessageList_msgListShowUserNick = 3;

        /**
         * Attributes that can be used with a EaseContactList.
         */
        public static final int[] EaseContactList = {
                0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
                0x7f01000e
        };
        public static final int EaseContactList_ctsListInitialLetterBg = 3;
        public static final int EaseContactList_ctsListInitialLetterColor = 4;
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;
        public static final int EaseContactList_ctsListPrimaryTextSize = 1;
        public static final int EaseContactList_ctsListShowSiderBar = 2;

        /**
         * Attributes that can be used with a EaseConversationList.
         */
        public static final int[] EaseConversationList = {
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009
        };
        public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
        public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
        public static final int EaseConversationList_cvsListTimeTextColor = 2;
        public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
        public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
        public static final int EaseConversationList_cvsListTimeTextSize = 5;

        /**
         * Attributes that can be used with a EaseEmojiconMenu.
         */
        public static final int[] EaseEmojiconMenu = {
                0x7f01000f, 0x7f010010
        };
        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
        public static final int EaseEmojiconMenu_emojiconColumns = 1;

        /**
         * Attributes that can be used with a EaseSwitchButton.
         */
        public static final int[] EaseSwitchButton = {
                0x7f010016, 0x7f010017, 0x7f010018
        };
        public static final int EaseSwitchButton_switchCloseImage = 1;
        public static final int EaseSwitchButton_switchOpenImage = 0;
        public static final int EaseSwitchButton_switchStatus = 2;

        /**
         * Attributes that can be used with a EaseTitleBar.
         */
        public static final int[] EaseTitleBar = {
                0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
        };
        public static final int EaseTitleBar_titleBarBackground = 3;
        public static final int EaseTitleBar_titleBarLeftImage = 1;
        public static final int EaseTitleBar_titleBarRightImage = 2;
        public static final int EaseTitleBar_titleBarTitle = 0;

        /**
         * Attributes that can be used with a RoundImageView.
         */
        public static final int[] RoundImageView = {
                0x7f01001d, 0x7f01001e
        };
        public static final int RoundImageView_borderRadius = 0;
        public static final int RoundImageView_type = 1;

        /**
         * Attributes that can be used with a roundedimageview.
         */
        public static final int[] roundedimageview = {
                0x7f010025, 0x7f010026, 0x7f010027
        };
        public static final int roundedimageview_border_inside_color = 1;
        public static final int roundedimageview_border_outside_color = 2;
        public static final int roundedimageview_border_thickness = 0;
    }

    public static final class style {

        /**
         * Base application theme.
         */
        public static final int AppBaseTheme = 0x7f0a0015;
        /**
         * Application theme.
         */
        public static final int AppTheme = 0x7f0a0000;
        public static final int AnimBottom = 0x7f0a0006;
        public static final int AnimFade = 0x7f0a0004;
        public static final int AnimFade2 = 0x7f0a0005;
        public static final int AnimTop = 0x7f0a0007;
        public static final int AnimTop2 = 0x7f0a0008;
        public static final int AnimHead = 0x7f0a0009;
        public static final int Anim_style = 0x7f0a000a;
        public static final int Anim_style2 = 0x7f0a000b;
        public static final int Animation = 0x7f0a001b;
        public static final int Animation_SlideTop = 0x7f0a001c;
        public static final int Anim_scale = 0x7f0a002c;
        public static final int Dialog = 0x7f0a002a;
        public static final int HeadScale = 0x7f0a0012;

        public static final int MyDialogStyle = 0x7f0a000e;
        public static final int MyDialogStyleBottom = 0x7f0a0010;
        public static final int MyDialogStyleTop = 0x7f0a0011;
        public static final int MyDialogTopRight = 0x7f0a002b;
        public static final int MyAlertDialog = 0x7f0a000f;
        public static final int Theme_SlideTop = 0x7f0a001a;
        public static final int Theme_UMDefault = 0x7f0a003a;
        public static final int Theme_UMDialog = 0x7f0a0039;
        public static final int TitleBtn = 0x7f0a001f;
        public static final int bottom_line_edit_text_style = 0x7f0a0014;
        public static final int chat_content_date_style = 0x7f0a0001;
        public static final int chat_text_date_style = 0x7f0a0003;
        public static final int chat_text_name_style = 0x7f0a0002;
        public static final int common_text_style_btn_main_color_white_to_cyan = 0x7f0a0021;
        public static final int common_text_style_content_style = 0x7f0a002f;
        public static final int common_text_style_vice_secondary_title_color_cyan_big = 0x7f0a0020;
        public static final int devide_line_eee = 0x7f0a0013;
        public static final int dialog = 0x7f0a0022;
        public static final int horizontal_slide = 0x7f0a000c;
        public static final int layout_full = 0x7f0a0019;
        public static final int layout_vertical = 0x7f0a0017;
        public static final int layout_vertical1 = 0x7f0a0018;
        public static final int loading_dialog = 0x7f0a0023;
        public static final int main_tab_bottom = 0x7f0a001d;
        public static final int main_tab_bottom1 = 0x7f0a001e;
        public static final int main_tab_but_linear = 0x7f0a0016;
        public static final int nornal_style = 0x7f0a000d;
        public static final int push_alias = 0x7f0a002e;
        public static final int push_tag = 0x7f0a002d;
        public static final int red_dialog = 0x7f0a0030;
        public static final int sdw_79351b = 0x7f0a0027;
        public static final int sdw_white = 0x7f0a0029;
        public static final int text_15_666666_sdw = 0x7f0a0028;
        public static final int text_15_ffffff_sdw = 0x7f0a0026;
        public static final int text_16_666666 = 0x7f0a0025;
        public static final int text_18_ffffff = 0x7f0a0024;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0a0032;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0a0033;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0a0031;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0a0037;
        public static final int umeng_socialize_dialog_animations = 0x7f0a0036;
        public static final int umeng_socialize_divider = 0x7f0a003b;
        public static final int umeng_socialize_edit_padding = 0x7f0a003d;
        public static final int umeng_socialize_list_item = 0x7f0a003c;
        public static final int umeng_socialize_popup_dialog = 0x7f0a0035;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0a0034;
        public static final int umeng_socialize_shareboard_animation = 0x7f0a0038;

    }
}
