package com.bratatia.shoppinghelper;

public final class R {

    public static final class color {
        public static int bg_input = 2131034146;
        public static int black = 2131034147;
        public static int black_bg = 2131034148;
        public static int blue_low_bar = 2131034150;
        public static int blue_top_bar = 2131034151;
        public static int dark_gray = 2131034160;
        public static int darkgray = 2131034161;
        public static int dimgray = 2131034166;
        public static int green_top_bar = 2131034180;
        public static int hint_gray = 2131034183;
        public static int light_blue_title = 2131034184;
        public static int light_dark_gray = 2131034185;
        public static int light_green_title = 2131034186;
        public static int light_red_title = 2131034187;
        public static int light_yellow_title = 2131034188;
        public static int lowbar_bg = 2131034189;
        public static int midnightblue = 2131034202;
        public static int orange_bar = 2131034206;
        public static int orange_bg = 2131034207;
        public static int primary_dark_ori = 2131034212;
        public static int silver = 2131034225;
        public static int white = 2131034235;
        public static int white_bg = 2131034236;
        public static int yellow_top_bar = 2131034237;

        private color() {
        }
    }

    private R() {
    }

    public static final class drawable {
        public static int add_blue_goods_icon = 2131165263;
        public static int add_goods_cancel_btn = 2131165264;
        public static int add_goods_change_btn = 2131165265;
        public static int add_goods_exp_price_icon = 2131165266;
        public static int add_goods_goods_icon = 2131165267;
        public static int add_goods_icon = 2131165268;
        public static int add_goods_icon_blue = 2131165269;
        public static int add_goods_ok_btn = 2131165270;
        public static int add_goods_price_icon = 2131165271;
        public static int back_to = 2131165272;
        public static int buy_card_icon = 2131165281;
        public static int buy_goods_icons = 2131165282;
        public static int c_back_to_prv = 2131165283;
        public static int c_back_to_prv_red = 2131165284;
        public static int c_back_to_prv_white = 2131165285;
        public static int cancel = 2131165286;
        public static int current = 2131165288;
        public static int delete_all_icons = 2131165289;
        public static int delete_all_icons_blue = 2131165290;
        public static int delete_current_item = 2131165291;
        public static int delete_good_icon = 2131165292;
        public static int exit_do_not_save = 2131165294;
        public static int exp_price_icon = 2131165295;
        public static int from_gallery = 2131165296;
        public static int grey = 2131165297;
        public static int half_color_money_icon = 2131165298;
        public static int heat_on_head = 2131165299;
        public static int ic_action_mic = 2131165300;
        public static int ic_action_mic_blue = 2131165301;
        public static int ic_action_settings = 2131165302;
        public static int ic_action_settings_blue = 2131165303;
        public static int ic_edit = 2131165304;
        public static int ic_launcher = 2131165305;
        public static int ic_save = 2131165306;
        public static int ic_setting = 2131165307;
        public static int ic_star_rate_white_18dp = 2131165308;
        public static int item_d = 2131165309;
        public static int item_delete = 2131165310;
        public static int item_dl = 2131165311;
        public static int item_dr = 2131165312;
        public static int item_l = 2131165313;
        public static int item_r = 2131165314;
        public static int item_u = 2131165315;
        public static int item_ul = 2131165316;
        public static int item_ur = 2131165317;
        public static int list_icon = 2131165318;
        public static int low_action_bar_base = 2131165319;
        public static int main_top_base = 2131165320;
        public static int minus = 2131165321;
        public static int minus_decrease_icon = 2131165322;
        public static int more_apps_icon = 2131165323;
        public static int more_apps_icon_blue = 2131165324;
        public static int new_ci = 2131165325;
        public static int ok_icon = 2131165338;
        public static int ok_long_icon = 2131165339;
        public static int ok_long_icon_orange_yellow = 2131165340;
        public static int ok_long_icon_red = 2131165341;
        public static int ok_long_icon_sky_blue = 2131165342;
        public static int plus = 2131165343;
        public static int plus_add_icon = 2131165344;
        public static int price_icon = 2131165345;
        public static int rl_dlg_base = 2131165347;
        public static int scale_decrease = 2131165349;
        public static int scale_increase = 2131165350;
        public static int top_bar = 2131165354;

        private drawable() {
        }
    }

    public static final class id {
        public static int add_goods_btn = 2131230780;
        public static int background_layout = 2131230785;
        public static int cancel_action = 2131230790;
        public static int cancel_btn = 2131230791;
        public static int cancel_insert_goods_btn = 2131230792;
        public static int confirm_btn = 2131230802;
        public static int confirm_layout = 2131230803;
        public static int custom_progress_bar = 2131230808;
        public static int custom_progress_info_text = 2131230809;
        public static int delete_all_action = 2131230812;
        public static int delete_all_action2 = 2131230813;
        public static int delete_all_btn = 2131230814;
        public static int delete_btn = 2131230815;
        public static int delete_purchased_action = 2131230816;
        public static int delete_purchased_action2 = 2131230817;
        public static int delete_unpurchased_action = 2131230818;
        public static int delete_unpurchased_action2 = 2131230819;
        public static int difference_price_text = 2131230821;
        public static int edit_btn = 2131230823;
        public static int edit_quantity = 2131230824;
        public static int file_title_id = 2131230830;
        public static int good_expect_price_edit = 2131230836;
        public static int good_name_edit = 2131230837;
        public static int good_price_edit = 2131230838;
        public static int goods_expect_price_text = 2131230839;
        public static int goods_list_view = 2131230840;
        public static int goods_name_text = 2131230841;
        public static int goods_num = 2131230842;
        public static int goods_price_text = 2131230843;
        public static int group_sort = 2131230845;
        public static int id_all_goods = 2131230850;
        public static int id_contents = 2131230851;
        public static int id_purchased_goods = 2131230852;
        public static int id_unpurchased_goods = 2131230853;
        public static int in_cart_icon_id = 2131230856;
        public static int input_title_layout = 2131230858;
        public static int low_bar = 2131230909;
        public static int minus_btn = 2131230913;
        public static int more_games_btn = 2131230914;
        public static int ok_btn = 2131230923;
        public static int ok_insert_goods_btn = 2131230924;
        public static int ok_layout = 2131230925;
        public static int pd_insert_goods_add = 2131230928;
        public static int pd_insert_goods_name = 2131230929;
        public static int pd_insert_goods_num = 2131230930;
        public static int pd_insert_goods_price = 2131230931;
        public static int pd_insert_goods_top_split = 2131230932;
        public static int pd_maintop_topmenu_layout_id = 2131230933;
        public static int pd_maintop_topmenu_layout_split_id = 2131230934;
        public static int pd_maintop_total_layout_id = 2131230935;
        public static int plus_btn = 2131230936;
        public static int question_layout = 2131230939;
        public static int setting_btn = 2131230959;
        public static int show_list_btn = 2131230964;
        public static int sort_name_action2 = 2131230965;
        public static int sort_price_action2 = 2131230966;
        public static int sort_write_action2 = 2131230967;
        public static int speak_btn0 = 2131230969;
        public static int statusBarBackground_maintop = 2131230976;
        public static int title_bar = 2131231001;
        public static int title_layout_id = 2131231002;
        public static int top_all = 2131231006;
        public static int top_split = 2131231007;
        public static int topbar = 2131231008;
        public static int total_price_text = 2131231009;
        public static int tv_insert_goods_title = 2131231010;
        public static int tv_modified_time = 2131231011;
        public static int tv_question = 2131231012;
        public static int tv_total_num = 2131231013;
        public static int tv_total_price = 2131231014;

        private id() {
        }
    }

    public static final class layout {
        public static int blue_custom_dialog_layout = 2131427356;
        public static int blue_db_goods_list_item_layout = 2131427357;
        public static int blue_db_list_layout = 2131427358;
        public static int blue_delete_all_layout = 2131427359;
        public static int blue_delete_goods_layout = 2131427360;
        public static int blue_goods_list_item_layout = 2131427361;
        public static int blue_insert_goods_layout = 2131427362;
        public static int blue_main_top_activity_layout = 2131427363;
        public static int blue_new_goods_layout = 2131427364;
        public static int blue_sorting_layout = 2131427365;
        public static int create_new_file_layout = 2131427366;
        public static int custom_dialog_layout = 2131427368;
        public static int goods_list_item_layout = 2131427369;
        public static int insert_goods_layout = 2131427370;
        public static int progress_dlg = 2131427400;

        private layout() {
        }
    }

    public static final class string {
        public static int ad_unit_id = 2131558427;
        public static int app_name = 2131558429;
        public static int confirm = 2131558430;
        public static int db_list_title = 2131558431;
        public static int delete_all_goods_msg_all = 2131558432;
        public static int delete_all_goods_msg_bought = 2131558433;
        public static int delete_all_goods_msg_other = 2131558434;
        public static int delete_all_goods_str = 2131558435;
        public static int delete_all_list_str = 2131558436;
        public static int delete_gooods_str = 2131558437;
        public static int edit_title_str = 2131558438;
        public static int expect_price = 2131558439;
        public static int file_title_hint_id = 2131558440;
        public static int file_title_str_id = 2131558441;
        public static int firm_logo = 2131558442;
        public static int force = 2131558443;
        public static int goods = 2131558444;
        public static int goods_already_exit = 2131558445;
        public static int ig_expect_price_str = 2131558446;
        public static int ig_goods_price_str = 2131558447;
        public static int ig_quantity_str = 2131558448;
        public static int input_goods_msg = 2131558449;
        public static int input_goods_name_str = 2131558450;
        public static int insert_title_str = 2131558451;
        public static int more_games_url = 2131558452;
        public static int price = 2131558456;
        public static int sort_all_goods_name = 2131558464;
        public static int sort_all_goods_price = 2131558465;
        public static int sort_all_goods_str = 2131558466;
        public static int sort_all_goods_write = 2131558467;
        public static int speak = 2131558468;
        public static int speech_error = 2131558469;
        public static int total_expect_price_str = 2131558471;
        public static int total_price_str = 2131558472;
        public static int wait_for_db_loading = 2131558473;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131623941;
        public static int AppTheme = 2131623942;
        public static int FontConfirm = 2131624099;
        public static int FontCustomDialog = 2131624100;
        public static int FontForce = 2131624101;
        public static int FontLW = 2131624102;
        public static int FontS = 2131624103;
        public static int FontTitle = 2131624104;

        private style() {
        }
    }

    public static final class xml {
        public static int app_tracker = 2131755008;
        public static int ecommerce_tracker = 2131755009;
        public static int global_tracker = 2131755010;

        private xml() {
        }
    }
}
