package com.soldevan;

public final class R {
    public static final class anim {
        public static final int push_none=0x7f040000;
        public static final int push_up_in=0x7f040001;
        public static final int push_up_out=0x7f040002;
    }
    public static final class array {
        public static final int index_titles=0x7f050000;
        public static final int tips=0x7f050001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int common_basic_bg=0x7f060000;
        public static final int common_basic_red=0x7f060001;
        public static final int common_basic_red_pre=0x7f060002;
        public static final int common_black=0x7f060003;
        public static final int common_black_translucence=0x7f060004;
        public static final int common_blue=0x7f060005;
        public static final int common_floating_pre=0x7f060006;
        public static final int common_game_info_size=0x7f060007;
        public static final int common_gray=0x7f060008;
        public static final int common_gray_deep=0x7f060009;
        public static final int common_gray_light=0x7f06000a;
        public static final int common_gray_while=0x7f06000b;
        public static final int common_line=0x7f06000c;
        public static final int common_search_bg=0x7f06000d;
        public static final int common_textcolor_gray=0x7f06000e;
        public static final int common_translucence=0x7f06000f;
        public static final int common_translucence_deep=0x7f060010;
        public static final int common_translucence_light=0x7f060011;
        public static final int common_transparent=0x7f060012;
        public static final int common_white=0x7f060013;
        public static final int common_white_pre=0x7f060014;
        public static final int common_yellow=0x7f060015;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int dlg_input=0x7f070002;
        public static final int dlg_margin=0x7f070003;
    }
    public static final class drawable {
        public static final int color_progressbar=0x7f020000;
        public static final int common_btn_red_two_redpre_selector=0x7f020001;
        public static final int common_dialog_content_bg=0x7f020002;
        public static final int common_dialog_title_bg=0x7f020003;
        public static final int common_frame_bottom_nor=0x7f020004;
        public static final int common_frame_top_nor=0x7f020005;
        public static final int common_gray_2_red_selector=0x7f020006;
        public static final int common_page_loading=0x7f020007;
        public static final int common_red_frame_nor=0x7f020008;
        public static final int common_red_frame_round_nor=0x7f020009;
        public static final int common_red_frame_round_pre=0x7f02000a;
        public static final int common_red_frame_round_selector=0x7f02000b;
        public static final int common_red_frame_stroke_nor=0x7f02000c;
        public static final int common_red_round_nor=0x7f02000d;
        public static final int common_red_round_pre=0x7f02000e;
        public static final int common_red_round_selector=0x7f02000f;
        public static final int common_textcolor_black_2_red_selector=0x7f020010;
        public static final int common_textcolor_black_2_white_selector=0x7f020011;
        public static final int common_transparent_selector=0x7f020012;
        public static final int common_white_2_red_selector=0x7f020013;
        public static final int common_white_2_red_stroke_selector=0x7f020014;
        public static final int common_white_2_translucence_light_selector=0x7f020015;
        public static final int common_white_frame_nor=0x7f020016;
        public static final int cookie=0x7f020017;
        public static final int filechooser=0x7f020018;
        public static final int first_in=0x7f020019;
        public static final int firstx5=0x7f02001a;
        public static final int flash=0x7f02001b;
        public static final int fullscreen=0x7f02001c;
        public static final int function=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int idscovery_selected=0x7f02001f;
        public static final int imageselect=0x7f020020;
        public static final int jsjava=0x7f020021;
        public static final int lion_arrow_right_gray=0x7f020022;
        public static final int lion_icon_grey=0x7f020023;
        public static final int lion_ion_check_circle_checked=0x7f020024;
        public static final int lion_nav_back=0x7f020025;
        public static final int lion_nav_del=0x7f020026;
        public static final int lion_page_loading1=0x7f020027;
        public static final int lion_page_loading2=0x7f020028;
        public static final int lion_page_loading3=0x7f020029;
        public static final int lion_page_loading4=0x7f02002a;
        public static final int lion_page_loading5=0x7f02002b;
        public static final int lion_page_loading6=0x7f02002c;
        public static final int lion_page_loading7=0x7f02002d;
        public static final int lion_page_nothing=0x7f02002e;
        public static final int lion_user_noavatar=0x7f02002f;
        public static final int longclick=0x7f020030;
        public static final int me=0x7f020031;
        public static final int people=0x7f020032;
        public static final int refresh=0x7f020033;
        public static final int search=0x7f020034;
        public static final int securityjs=0x7f020035;
        public static final int shake=0x7f020036;
        public static final int sysweb=0x7f020037;
        public static final int tbs_db=0x7f020038;
        public static final int tbsvideo=0x7f020039;
        public static final int tbsweb=0x7f02003a;
        public static final int theme_adrbar_btn_refresh_normal0=0x7f02003b;
        public static final int theme_menu_btn_quit_fg_normal0=0x7f02003c;
        public static final int theme_toolbar_btn_back_fg_normal0=0x7f02003d;
        public static final int theme_toolbar_btn_cleardata_normal0=0x7f02003e;
        public static final int theme_toolbar_btn_forward_fg_normal0=0x7f02003f;
        public static final int theme_toolbar_btn_home_fg_normal2=0x7f020040;
        public static final int theme_toolbar_btn_menu_fg_normal=0x7f020041;
        public static final int theme_toolbar_btn_menu_fg_pressed=0x7f020042;
        public static final int theme_toolbar_btn_openfile_normal0=0x7f020043;
        public static final int theme_toolbar_btn_testprocesses_fg_normal0=0x7f020044;
        public static final int theme_toolbar_btn_testwebviews_fg_normal0=0x7f020045;
        public static final int two_divisions=0x7f020046;
        public static final int webtips=0x7f020047;
        public static final int webviewtransport=0x7f020048;
    }
    public static final class id {
        public static final int ActionbarMenuLayout=0x7f080019;
        public static final int activity_user_order_info=0x7f080004;
        public static final int activity_user_order_info_channel_item_icon=0x7f080002;
        public static final int activity_user_order_info_channel_item_name=0x7f080003;
        public static final int activity_user_order_info_channel_list=0x7f080009;
        public static final int activity_user_order_info_name=0x7f080006;
        public static final int activity_user_order_info_notice=0x7f08000a;
        public static final int activity_user_order_info_notice_pay=0x7f080008;
        public static final int activity_user_order_info_num=0x7f080007;
        public static final int activity_user_order_info_price=0x7f080005;
        public static final int activity_user_order_info_service=0x7f08000b;
        public static final int activity_user_recharge_card_btn=0x7f080012;
        public static final int activity_user_recharge_card_item_name=0x7f080013;
        public static final int activity_user_recharge_card_no=0x7f08000e;
        public static final int activity_user_recharge_card_no_clear=0x7f08000f;
        public static final int activity_user_recharge_card_pwd=0x7f080010;
        public static final int activity_user_recharge_card_pwd_clear=0x7f080011;
        public static final int activity_user_recharge_card_type_gridview=0x7f08000c;
        public static final int activity_user_recharge_card_value_gridview=0x7f08000d;
        public static final int bt_filechooser_back=0x7f080029;
        public static final int bt_filechooser_flush=0x7f080028;
        public static final int bt_filechooser_home=0x7f08002a;
        public static final int dlg_close=0x7f080017;
        public static final int dlg_ll_two_btn=0x7f080016;
        public static final int dlg_loading_content=0x7f080014;
        public static final int dlg_notice_content=0x7f080015;
        public static final int dlg_sure=0x7f080018;
        public static final int dlg_title=0x7f080000;
        public static final int frame_web_video=0x7f08002e;
        public static final int layout_actionbar_back=0x7f08001e;
        public static final int layout_actionbar_menu_icon=0x7f08001a;
        public static final int layout_actionbar_menu_text=0x7f08001b;
        public static final int layout_actionbar_title=0x7f08001d;
        public static final int layout_actionbar_title_layout=0x7f08001c;
        public static final int layout_framelayout=0x7f08001f;
        public static final int layout_recharge_num=0x7f080025;
        public static final int layout_webview=0x7f080026;
        public static final int linear_filechooser_btn_pool=0x7f080027;
        public static final int loading_layout=0x7f080020;
        public static final int loading_layout_fail=0x7f080024;
        public static final int loading_layout_loading=0x7f080021;
        public static final int loading_layout_nodata=0x7f080022;
        public static final int loading_layout_nodata_tv=0x7f080023;
        public static final int refreshPool=0x7f08002c;
        public static final int refreshText=0x7f08002d;
        public static final int webView=0x7f080001;
        public static final int web_filechooser=0x7f08002b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_user_order_info_channel_item=0x7f030001;
        public static final int activity_user_order_info_pay=0x7f030002;
        public static final int activity_user_recharge_card=0x7f030003;
        public static final int activity_user_recharge_card_item=0x7f030004;
        public static final int dlg_loading=0x7f030005;
        public static final int dlg_notice=0x7f030006;
        public static final int dlg_two_btn=0x7f030007;
        public static final int fragment_weixin_pay=0x7f030008;
        public static final int layout_actionbar_menu=0x7f030009;
        public static final int layout_actionbar_menu_icon=0x7f03000a;
        public static final int layout_actionbar_menu_text=0x7f03000b;
        public static final int layout_actionbar_normal=0x7f03000c;
        public static final int layout_framelayout=0x7f03000d;
        public static final int layout_loading=0x7f03000e;
        public static final int layout_recharge_friendly_notices=0x7f03000f;
        public static final int layout_recharge_input_num=0x7f030010;
        public static final int layout_recharge_num=0x7f030011;
        public static final int layout_webview=0x7f030012;
        public static final int refresh_layout=0x7f030013;
        public static final int video_layout=0x7f030014;
    }
    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int dlg_cancel=0x7f090001;
        public static final int dlg_loading=0x7f090002;
        public static final int dlg_notice=0x7f090003;
        public static final int dlg_sure=0x7f090004;
        public static final int hint_input_card_no=0x7f090005;
        public static final int hint_input_card_pwd=0x7f090006;
        public static final int load_fail=0x7f090007;
        public static final int load_loading=0x7f090008;
        public static final int load_nodata=0x7f090009;
        public static final int text_recharge_notice_1=0x7f09000a;
        public static final int text_recharge_notice_2=0x7f09000b;
        public static final int text_recharge_notice_3=0x7f09000c;
        public static final int text_recharge_notice_4=0x7f09000d;
        public static final int text_recharge_notice_5=0x7f09000e;
        public static final int text_user_balance_to_cc_btn=0x7f09000f;
        public static final int text_wallet_order_channel_list=0x7f090010;
        public static final int text_wallet_order_deduction=0x7f090011;
        public static final int text_wallet_order_give=0x7f090012;
        public static final int text_wallet_order_must_pay=0x7f090013;
        public static final int text_wallet_order_name=0x7f090014;
        public static final int text_wallet_order_notice_1=0x7f090015;
        public static final int text_wallet_order_notice_2=0x7f090016;
        public static final int text_wallet_order_price=0x7f090017;
    }
    public static final class style {
        public static final int CCpayTheme=0x7f0a0000;
        public static final int activity_rechargeable_care_btn=0x7f0a0001;
        public static final int style_dlg_btn=0x7f0a0002;
        public static final int style_dlg_btn_right=0x7f0a0003;
        public static final int style_dlg_sign=0x7f0a0004;
        public static final int style_dlg_title=0x7f0a0005;
        public static final int textview_red_button=0x7f0a0006;
        public static final int transparent=0x7f0a0007;
    }
}
