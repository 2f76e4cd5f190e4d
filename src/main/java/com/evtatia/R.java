package com.evtatia;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int toolbar_background = 0x7f050074;

        public static int primary = 0x7f050060;
        public static int primary_dark = 0x7f050061;
        public static int primary_dark_ori = 0x7f050064;

        public static int editor_primary_dark = 0x7f05003c;
        public static int editor_primary_dark_ori = 0x7f05003d;

        public static int editor_toolbar_color = 0x7f05003e;
        public static int editor_toolbar_split_color = 0x7f05003f;
        public static int edit_pickbar_color = 0x7f050039;
        public static int blue_button_color = 0x7f050025;
        public static int editor_more_tools_win_color = 0x7f05003a;
        public static int editor_more_tools_winline_color = 0x7f05003b;
        public static int edit_menu_bar_split_color = 0x7f050037;
        public static int edit_menu_status_color = 0x7f050038;

        public static int accent = 0x7f050019;
    }

    public static final class drawable {
        private drawable() {}

        public static int edit_back_to_top_dlg_window = 0x7f07006d;
        public static int ci_logo_two = 0x7f070067;
        public static int res_43img = 0x7f0700a2;
        public static int round_button = 0x7f0700a4;
    }

    public static final class string {
        private string() {}

        public static int need_Instargram = 0x7f0d0035;
        public static int need_Twitter = 0x7f0d0036;
        public static int need_share_app = 0x7f0d0037;
        public static int rating_later = 0x7f0d0039;
        public static int rating_no_thanks = 0x7f0d003a;
        public static int rating_ok_ratenow = 0x7f0d003b;
        public static int rating_qustion = 0x7f0d003c;
        public static int select_app_share = 0x7f0d003e;
        public static int share_market_title = 0x7f0d003f;
    }

    public static final class id {
        private id() {}

        public static int jlib_list_popup_dlg_id = 0x7f0800a3;
        public static int jlib_list_popup_dlg_view = 0x7f0800a8;
        public static int jlib_list_popup_dlg_top_bar_id = 0x7f0800a6;
        public static int jlib_list_popup_listitem_id = 0x7f0800a9;

        public static int jlib_iiiiits_img_4_id = 0x7f080094;
        public static int jlib_iiiiits_img_3_id = 0x7f080093;
        public static int jlib_iiiiits_img_2_id = 0x7f080092;
        public static int jlib_iiiiits_img_1_id = 0x7f080091;
        public static int jlib_iiiiits_img_0_id = 0x7f080090;

        public static int jlib_itsb_btn_id = 0x7f08009a;

        public static int jlib_tsb_btn_id = 0x7f0800ac;
        public static int jlib_ts_sub_info_id = 0x7f0800aa;
        public static int jlib_ts_title_id = 0x7f0800ab;

        public static int jlib_its_sub_info_id = 0x7f080098;
        public static int jlib_its_img_id = 0x7f080097;
        public static int jlib_its_title_id = 0x7f080099;

        public static int jlib_iiiits_sub_info_id = 0x7f080095;
        public static int jlib_iiiits_title_id = 0x7f080096;

        public static int jlib_itsb_sub_info_id = 0x7f08009c;
        public static int jlib_itsb_title_id = 0x7f08009d;
        public static int jlib_itsb_img_id = 0x7f08009b;

        public static int jlib_list_popup_dlg_top_bar_btn_00_id = 0x7f0800a4;
        public static int jlib_list_popup_dlg_top_bar_btn_01_id = 0x7f0800a5;
        public static int jlib_list_popup_dlg_top_bar_text = 0x7f0800a7;

        public static int jlib_type_img_title_btn_imageview_id = 0x7f0800b1;
        public static int jlib_type_img_title_btn_textview_id = 0x7f0800b2;
        public static int jlib_type_img_title_imageview_id = 0x7f0800b3;
        public static int jlib_type_img_title_textview_btn_btn_id = 0x7f0800b4;
        public static int jlib_type_img_title_textview_id = 0x7f0800b5;
        public static int jlib_type_title_btn_textview_id = 0x7f0800b6;
        public static int jlib_type_title_textview_btn_btn_id = 0x7f0800b7;

        public static int jlib_type_btn0 = 0x7f0800af;
        public static int jlib_type_btn1 = 0x7f0800b0;

        public static int jlib_tsb_sub_info_id = 0x7f0800ad;
        public static int jlib_tsb_title_id = 0x7f0800ae;

        public static int jlib_ittwo_btn_popup_textview_id = 0x7f0800a2;
        public static int jlib_ittwo_btn_popup_ok_btn_id = 0x7f0800a1;
        public static int jlib_ittwo_btn_popup_cancel_btn_id = 0x7f08009f;
        public static int jlib_ittwo_btn_popup_image_id = 0x7f0800a0;

        public static int jlib_ittwo_btn_popup_bg_layout_id = 0x7f08009e;

    }

    public static final class layout {
        private layout() {}

        public static int jlib_list_pop_dlg = 0x7f0b002e;
        public static int jlib_list_img_pop_dlg = 0x7f0b002d;

        public static int jlib_type_title_subinfo_item_layout = 0x7f0b0038;
        public static int jlib_type_normal_item_layout = 0x7f0b0035;

        public static int jilb_type_img_title_btn_item_layout = 0x7f0b002b;
        public static int jlib_type_img_title_item_layout = 0x7f0b0031;

        public static int jlib_type_img_title_subinfo_btn_item_layout = 0x7f0b0033;
        public static int jlib_type_img_title_subinfo_item_layout = 0x7f0b0034;

        public static int jlib_type_title_subinfo_btn_item_layout = 0x7f0b0037;
        public static int jlib_type_title_btn_item_layout = 0x7f0b0036;

        public static int jlib_type_btn_item_layout = 0x7f0b002f;

        public static int jlib_img_centerinfo_two_btn_dlg = 0x7f0b002c;

        public static int jlib_type_iiiiimg_title_subinfo_item_layout = 0x7f0b0030;
        public static int jlib_type_img_title_subinfo_2btn_item_layout = 0x7f0b0032;
    }

}
