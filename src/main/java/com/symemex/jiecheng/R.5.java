package com.symemex.jiecheng;

public final class R {
    public static final class id {
        private id() {
        }

        public static final int progressText = 2131428313;
        public static final int qr_view = 2131428316;
        public static final int recyclerView = 2131428320;
        public static final int resultHeadTv = 2131428321;
        public static final int resultLl = 2131428322;
        public static final int resultSv = 2131428323;
        public static final int resultTv = 2131428324;
        public static final int right = 2131428326;
        public static final int rightTv = 2131428328;
        public static final int right_column = 2131428329;
        public static final int right_name1 = 2131428331;
        public static final int right_recycle = 2131428332;
        public static final int rl = 2131428334;
        public static final int rltop = 2131428335;
        public static final int rltop2 = 2131428336;
        public static final int root_fl = 2131428337;
        public static final int rvOrder = 2131428343;
        public static final int searchHotTv = 2131428355;
        public static final int searchTitle = 2131428356;
        public static final int searchTv = 2131428357;
        public static final int spaceTv = 2131428412;
        public static final int speed05x = 2131428415;
        public static final int speed075x = 2131428416;
        public static final int speed125x = 2131428417;
        public static final int speed175x = 2131428418;
        public static final int speed1x = 2131428419;
        public static final int speed2x = 2131428420;
        public static final int startTimeTv = 2131428433;
        public static final int t9BgLl = 2131428444;
        public static final int t9PopRl = 2131428445;
        public static final int t9keyboardTv1 = 2131428446;
        public static final int t9keyboardTv2 = 2131428447;
        public static final int text1 = 2131428467;
        public static final int text2 = 2131428468;
        public static final int timeTv = 2131428486;
        public static final int title = 2131428488;
        public static final int titleImg = 2131428490;
        public static final int titleImg2 = 2131428491;
        public static final int titleView = 2131428492;
        public static final int to_login = 2131428497;
        public static final int topLogin = 2131428500;
        public static final int topSaoma = 2131428502;
        public static final int topTv = 2131428503;
        public static final int top_name = 2131428504;
        public static final int trysee_end_view = 2131428517;
        public static final int tv = 2131428518;
        public static final int tv1080 = 2131428519;
        public static final int tv720 = 2131428521;
        public static final int tvBack = 2131428522;
        public static final int tvFilterTotal = 2131428523;
        public static final int tvFilterTotal2 = 2131428524;
        public static final int tvMac = 2131428525;
        public static final int tvNoData = 2131428526;
        public static final int tvXufei = 2131428527;
        public static final int tv_bottom = 2131428528;
        public static final int tv_button_cl = 2131428529;
        public static final int tv_button_text = 2131428530;
        public static final int tv_delete = 2131428531;
        public static final int tv_history = 2131428532;
        public static final int tv_like = 2131428533;
        public static final int tv_loading = 2131428534;
        public static final int tv_no_text = 2131428535;
        public static final int tv_temporary_no = 2131428536;
        public static final int tv_title = 2131428537;
        public static final int tv_update_now = 2131428538;
        public static final int tvtuiding = 2131428539;
        public static final int two_rl = 2131428540;
        public static final int txt_score = 2131428541;
        public static final int upCodeBt = 2131428546;
        public static final int upNumberBt = 2131428547;
        public static final int userAgreementView = 2131428549;
        public static final int vLoadBg = 2131428550;
        public static final int verification_code = 2131428551;
        public static final int video_view = 2131428555;
        public static final int visitingTeamLogoIv = 2131428562;
        public static final int visitingTeamNameTv = 2131428563;
        public static final int vs_noData = 2131428564;
        public static final int webViewContainer = 2131428565;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_about_my = 2131623964;
        public static final int activity_device = 2131623965;
        public static final int activity_filter = 2131623966;
        public static final int activity_filtermain = 2131623967;
        public static final int activity_history = 2131623968;
        public static final int activity_hotel_my = 2131623969;
        public static final int activity_index = 2131623970;
        public static final int activity_list = 2131623971;
        public static final int activity_login = 2131623972;
        public static final int activity_login_new = 2131623973;
        public static final int activity_main = 2131623974;
        public static final int activity_order = 2131623975;
        public static final int activity_search = 2131623976;
        public static final int activity_video_detail = 2131623977;
        public static final int banner = 2131623978;
        public static final int device_not_activated_view = 2131623995;
        public static final int filter_header_layout = 2131624007;
        public static final int fragment_content = 2131624008;
        public static final int fragment_hotel_my = 2131624009;
        public static final int fragment_my = 2131624010;
        public static final int fragment_order_center = 2131624011;
        public static final int fragment_order_duihuan = 2131624012;
        public static final int fragment_orderlist = 2131624013;
        public static final int fragment_orderxufei = 2131624014;
        public static final int fragment_recommend = 2131624015;
        public static final int fragment_short_video = 2131624016;
        public static final int index_floor_player_error = 2131624017;
        public static final int index_floor_player_order = 2131624018;
        public static final int index_floor_player_progress = 2131624019;
        public static final int index_floor_title_layout = 2131624020;
        public static final int index_floor_totop = 2131624021;
        public static final int item_d1_list_content = 2131624022;
        public static final int item_d3_nav = 2131624023;
        public static final int item_detail_history = 2131624024;
        public static final int item_detail_program_table_1 = 2131624025;
        public static final int item_detail_program_table_2 = 2131624026;
        public static final int item_detail_program_table_empty_1 = 2131624027;
        public static final int item_detail_program_table_empty_2 = 2131624028;
        public static final int item_detail_recommend = 2131624029;
        public static final int item_detail_tab_page_text = 2131624030;
        public static final int item_diaplay_type = 2131624031;
        public static final int item_filter = 2131624032;
        public static final int item_history = 2131624033;
        public static final int item_history_text_nav = 2131624034;
        public static final int item_hot_hcontent = 2131624035;
        public static final int item_image_txt_hor = 2131624036;
        public static final int item_index_floor_a49 = 2131624037;
        public static final int item_index_floor_a50 = 2131624038;
        public static final int item_index_floor_b1 = 2131624039;
        public static final int item_index_floor_b10 = 2131624040;
        public static final int item_index_floor_b11 = 2131624041;
        public static final int item_index_floor_b12 = 2131624042;
        public static final int item_index_floor_b13 = 2131624043;
        public static final int item_index_floor_b14 = 2131624044;
        public static final int item_index_floor_b15 = 2131624045;
        public static final int item_index_floor_b2 = 2131624046;
        public static final int item_index_floor_b2_2 = 2131624047;
        public static final int item_index_floor_b2_3 = 2131624048;
        public static final int item_index_floor_b2_4 = 2131624049;
        public static final int item_index_floor_b3 = 2131624050;
        public static final int item_index_floor_b4 = 2131624051;
        public static final int item_index_floor_b5 = 2131624052;
        public static final int item_index_floor_b5_2 = 2131624053;
        public static final int item_index_floor_b6 = 2131624054;
        public static final int item_index_floor_b7 = 2131624055;
        public static final int item_index_floor_b8 = 2131624056;
        public static final int item_index_floor_b9 = 2131624057;
        public static final int item_index_floor_c1 = 2131624058;
        public static final int item_index_floor_c2 = 2131624059;
        public static final int item_index_floor_c3 = 2131624060;
        public static final int item_index_floor_c4 = 2131624061;
        public static final int item_index_floor_c5 = 2131624062;
        public static final int item_index_floor_c6 = 2131624063;
        public static final int item_index_floor_c6_1 = 2131624064;
        public static final int item_index_floor_c7 = 2131624065;
        public static final int item_index_floor_d1 = 2131624066;
        public static final int item_index_floor_d2 = 2131624067;
        public static final int item_index_floor_d2_1 = 2131624068;
        public static final int item_index_floor_d3 = 2131624069;
        public static final int item_index_floor_d4 = 2131624070;
        public static final int item_index_floor_jc1 = 2131624071;
        public static final int item_index_floor_jc32 = 2131624072;
        public static final int item_index_floor_openorclose = 2131624073;
        public static final int item_index_floor_totop = 2131624074;
        public static final int item_index_group_item_nav = 2131624075;
        public static final int item_index_my_collect = 2131624076;
        public static final int item_index_my_history = 2131624077;
        public static final int item_index_my_set_more = 2131624078;
        public static final int item_index_nav = 2131624079;
        public static final int item_index_nav_group = 2131624080;
        public static final int item_keyboard = 2131624081;
        public static final int item_keyboard_button = 2131624082;
        public static final int item_list_content = 2131624083;
        public static final int item_list_nav = 2131624084;
        public static final int item_live_info = 2131624085;
        public static final int item_match_list = 2131624086;
        public static final int item_match_list_hor = 2131624087;
        public static final int item_media_list = 2131624088;
        public static final int item_order_center = 2131624089;
        public static final int item_order_center_vip = 2131624090;
        public static final int item_order_keyboard = 2131624091;
        public static final int item_orderlist = 2131624092;
        public static final int item_player_history = 2131624093;
        public static final int item_short_vod = 2131624094;
        public static final int item_suggest = 2131624095;
        public static final int item_t9keyboard = 2131624096;
        public static final int layout_badge_view = 2131624097;
        public static final int layout_detail_info_popupwindow = 2131624098;
        public static final int layout_detail_ondemandepisodes_popupwindow = 2131624099;
        public static final int layout_detail_video_full_black = 2131624100;
        public static final int layout_detail_video_full_loading = 2131624101;
        public static final int layout_detail_video_status_err = 2131624102;
        public static final int layout_detail_video_status_loading = 2131624103;
        public static final int layout_detail_video_status_noorder_host = 2131624104;
        public static final int layout_detail_video_status_try_see = 2131624105;
        public static final int layout_detail_video_status_try_see_end = 2131624106;
        public static final int layout_dialog_backimg = 2131624107;
        public static final int layout_dialog_downapk = 2131624108;
        public static final int layout_dialog_fullimg = 2131624109;
        public static final int layout_dialog_order = 2131624110;
        public static final int layout_dialog_order_cancel = 2131624111;
        public static final int layout_dialog_tryseeover = 2131624112;
        public static final int layout_dialog_user_exit = 2131624113;
        public static final int layout_error_prompt = 2131624114;
        public static final int layout_login_new_qr = 2131624115;
        public static final int layout_retention_back = 2131624116;
        public static final int layout_retention_prompt = 2131624117;
        public static final int layout_video_play_key_prompt_tips = 2131624118;
        public static final int newtv_view = 2131624224;
        public static final int pop_t9keyboard = 2131624240;
        public static final int top_view = 2131624263;
        public static final int update_dialog = 2131624264;
        public static final int update_other_dialog = 2131624265;
        public static final int useragreenment_view = 2131624266;
        public static final int view_customer_code = 2131624268;
        public static final int view_no_data = 2131624269;
        public static final int view_user_agreement = 2131624270;
        public static final int web_activity_simple = 2131624271;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int all_game_foc = 2131689472;
        public static final int all_game_nor = 2131689473;
        public static final int bg_detail_video_try_see = 2131689474;
        public static final int bg_history_foc1 = 2131689475;
        public static final int bg_history_foc2 = 2131689476;
        public static final int bg_history_foc3 = 2131689477;
        public static final int bg_history_foc4 = 2131689478;
        public static final int bg_history_nor1 = 2131689479;
        public static final int bg_history_nor2 = 2131689480;
        public static final int bg_history_nor3 = 2131689481;
        public static final int bg_history_nor4 = 2131689482;
        public static final int bg_index_my_collect = 2131689483;
        public static final int bg_index_my_history = 2131689484;
        public static final int bg_item_match_list = 2131689485;
        public static final int bg_match_list = 2131689486;
        public static final int bg_suggest = 2131689487;
        public static final int btn_episode_sec = 2131689488;
        public static final int btn_episode_sec_variety = 2131689489;
        public static final int calendar1 = 2131689490;
        public static final int calendar_nor = 2131689491;
        public static final int common_notice = 2131689492;
        public static final int head_clear = 2131689494;
        public static final int head_clear_focus = 2131689495;
        public static final int head_delete = 2131689496;
        public static final int head_delete_focus = 2131689497;
        public static final int home_icon_up_down_foc = 2131689498;
        public static final int home_icon_up_down_nor = 2131689499;
        public static final int ic_app = 2131689500;
        public static final int ic_detail_benefits = 2131689501;
        public static final int ic_detail_btn_collect = 2131689502;
        public static final int ic_detail_btn_collect_f = 2131689503;
        public static final int ic_detail_btn_collect_s = 2131689504;
        public static final int ic_detail_btn_order = 2131689505;
        public static final int ic_detail_btn_order_s = 2131689506;
        public static final int ic_detail_video_from_mg = 2131689507;
        public static final int ic_key_prompt_1 = 2131689508;
        public static final int ic_key_prompt_2 = 2131689509;
        public static final int ic_key_prompt_3 = 2131689510;
        public static final int ic_key_prompt_4 = 2131689511;
        public static final int ic_launcher = 2131689512;
        public static final int ic_launcher_round = 2131689513;
        public static final int ic_migu_mini = 2131689515;
        public static final int ic_more_foc = 2131689516;
        public static final int icon_backward = 2131689517;
        public static final int icon_clear = 2131689518;
        public static final int icon_forward = 2131689519;
        public static final int icon_nonetwork = 2131689520;
        public static final int icon_noresult = 2131689521;
        public static final int icon_player_error = 2131689522;
        public static final int index_my_collect_more = 2131689523;
        public static final int index_my_history_more = 2131689524;
        public static final int index_my_setting_bg = 2131689525;
        public static final int keyboard_bg = 2131689526;
        public static final int label_vip = 2131689527;
        public static final int my_account_bg = 2131689528;
        public static final int my_avatar_default = 2131689529;
        public static final int no1 = 2131689530;
        public static final int no10 = 2131689531;
        public static final int no2 = 2131689532;
        public static final int no3 = 2131689533;
        public static final int no4 = 2131689534;
        public static final int no5 = 2131689535;
        public static final int no6 = 2131689536;
        public static final int no7 = 2131689537;
        public static final int no8 = 2131689538;
        public static final int no9 = 2131689539;
        public static final int nodata = 2131689540;
        public static final int player_bg_vip = 2131689541;
        public static final int player_load_bg = 2131689542;
        public static final int player_load_logo = 2131689543;
        public static final int search_tv_line = 2131689544;
        public static final int status_icon_search_foc = 2131689545;
        public static final int status_icon_search_nor = 2131689546;
        public static final int t9_five_bg = 2131689547;
        public static final int t9_four_bg = 2131689548;
        public static final int t9_two_bg = 2131689549;
        public static final int videocolled = 2131689550;
        public static final int videofs = 2131689551;
        public static final int videohotel = 2131689552;
        public static final int videonocoll = 2131689553;
        public static final int videoorder = 2131689554;
        public static final int videoordered = 2131689555;
        public static final int vip = 2131689556;
        public static final int vs = 2131689557;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886108;
        public static final int check_player_no = 2131886115;
        public static final int check_player_ok = 2131886116;
        public static final int check_vr_info = 2131886117;
        public static final int check_vr_info1 = 2131886118;
        public static final int detail_aspect_ratio = 2131886121;
        public static final int detail_btn_collect = 2131886122;
        public static final int detail_btn_collect_s = 2131886123;
        public static final int detail_btn_order = 2131886124;
        public static final int detail_episodes = 2131886125;
        public static final int detail_icon_broadcast = 2131886126;
        public static final int detail_icon_vip = 2131886127;
        public static final int detail_introduction_more = 2131886128;
        public static final int detail_recommended_for_you = 2131886129;
        public static final int detail_resolution = 2131886130;
        public static final int detail_tips_full_screen_viewing = 2131886131;
        public static final int detail_tips_trying_see_end = 2131886132;
        public static final int detail_tips_trying_to_see = 2131886133;
        public static final int detail_video_err = 2131886134;
        public static final int detail_video_loading = 2131886135;
        public static final int detail_video_net_err = 2131886136;
        public static final int err_btn_back = 2131886137;
        public static final int err_btn_retry = 2131886138;
        public static final int err_tips_retry = 2131886139;
        public static final int full_vr_tip1 = 2131886197;
        public static final int full_vr_tip2 = 2131886198;
        public static final int full_vr_tip3 = 2131886199;
        public static final int full_vr_trysee1 = 2131886200;
        public static final int full_vr_trysee2 = 2131886201;
        public static final int full_vr_trysee4 = 2131886202;
        public static final int full_vr_tyrsee3 = 2131886203;
        public static final int hello_blank_fragment = 2131886204;
        public static final int history_back_key = 2131886206;
        public static final int history_menu_key = 2131886207;
        public static final int index_my_history = 2131886210;
        public static final int index_my_set_more = 2131886211;
        public static final int index_my_user_no = 2131886212;
        public static final int list_search_text = 2131886252;
        public static final int main_user_agree_detail2 = 2131886253;
        public static final int main_user_agree_detail3 = 2131886254;
        public static final int main_user_agree_detail4 = 2131886255;
        public static final int main_user_agree_detail5 = 2131886256;
        public static final int main_user_agree_detail6 = 2131886257;
        public static final int main_user_agree_detail7 = 2131886258;
        public static final int main_user_agree_detail8 = 2131886259;
        public static final int main_user_agreen_detail1 = 2131886260;
        public static final int main_user_agreenment = 2131886261;
        public static final int order_btn_myorder_text = 2131886318;
        public static final int order_btn_ordercenter_text = 2131886319;
        public static final int play_type_index = 2131886325;
        public static final int second_index_page = 2131886327;
        public static final int video_play_key_prompt_key1 = 2131886424;
        public static final int video_play_key_prompt_key2 = 2131886425;
        public static final int video_play_key_prompt_key3 = 2131886426;
        public static final int video_play_key_prompt_key4 = 2131886427;
        public static final int video_play_key_prompt_press = 2131886428;
        public static final int video_play_key_prompt_tips1 = 2131886429;
        public static final int video_play_key_prompt_tips2 = 2131886430;
        public static final int video_play_key_prompt_tips3 = 2131886431;
        public static final int video_play_key_prompt_tips4 = 2131886432;
    }

    public static final class style {
        private style() {
        }

        public static final int FullScreenDialog = 2131951880;
        public static final int FullscreenTheme = 2131951881;
        public static final int SplashTheme = 2131951944;
        public static final int Theme_Jiecheng = 2131952097;
        public static final int blackTheme = 2131952489;
        public static final int floor_textview_style = 2131952490;
        public static final int floor_textview_style1 = 2131952491;
        public static final int text_editStyle = 2131952492;
        public static final int text_editStyleEnd = 2131952493;
        public static final int whiteTheme = 2131952494;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] Banner = {2130968663, 2130968664, 2130968885, 2130969111, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969133, 2130969496, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697};
        public static final int Banner_banner_default_image = 0;
        public static final int Banner_banner_layout = 1;
        public static final int Banner_delay_time = 2;
        public static final int Banner_image_scale_type = 3;
        public static final int Banner_indicator_drawable_selected = 4;
        public static final int Banner_indicator_drawable_unselected = 5;
        public static final int Banner_indicator_height = 6;
        public static final int Banner_indicator_margin = 7;
        public static final int Banner_indicator_selected_height = 8;
        public static final int Banner_indicator_selected_width = 9;
        public static final int Banner_indicator_width = 10;
        public static final int Banner_is_auto_play = 11;
        public static final int Banner_scroll_time = 12;
        public static final int Banner_title_background = 13;
        public static final int Banner_title_height = 14;
        public static final int Banner_title_textcolor1 = 15;
        public static final int Banner_title_textcolor2 = 16;
        public static final int Banner_title_textsize = 17;
        public static final int[] CornerBadgeView = {2130969479};
        public static final int CornerBadgeView_roundedCornerRadius = 0;
        public static final int[] MGSimpleDraweeViewFocusChange = {2130969492};
        public static final int MGSimpleDraweeViewFocusChange_scale = 0;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 2132148224;
        public static final int network_permission_config = 2132148225;
    }

}
