package org.norsalia.xfjy.base;

public final class R {

    public static final class anim {
        public static final int activity_out = 2130968576;
        public static final int loading_anim = 2130968580;
        public static final int pop_fade_in = 2130968583;
        public static final int pop_fade_out = 2130968584;
        public static final int pull_arrow_down = 2130968587;
        public static final int pull_arrow_up = 2130968588;
        public static final int push_left_in = 2130968591;
        public static final int push_left_out = 2130968592;
        public static final int update_loading_progressbar_anim = 2130968599;
        public static final int zoom_in = 2130968600;
        public static final int zoom_out = 2130968601;
    }

    public static final class attr {
        public static final int rightPadding = 2130771968;
    }

    public static final class drawable {
        public static final int app_bg = 2130838359;
        public static final int bbs_left_menu_light_gray = 2130838358;
        public static final int default_ptr_rotate = 2130837740;
        public static final int half_transparent = 2130838357;
        public static final int ic_launcher = 2130837814;
        public static final int loading = 2130837826;
        public static final int loading_anim2 = 2130837827;
        public static final int loading_one = 2130837828;
        public static final int loading_text = 2130837829;
        public static final int loading_two = 2130837830;
        public static final int transparent = 2130838356;
        public static final int xsearch_loading = 2130838341;
        public static final int xsearch_msg_pull_arrow_down = 2130838342;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int button_margin = 2131034114;
        public static final int pciture_view_pager_margin = 2131034115;
        public static final int picture_action_bar_button_margin = 2131034116;
        public static final int picture_action_bar_height = 2131034117;
        public static final int picture_action_bar_page_index_text_size = 2131034127;
        public static final int picture_album_column_margin = 2131034124;
        public static final int picture_album_item_title_height = 2131034126;
        public static final int picture_album_text_margin = 2131034123;
        public static final int picture_album_title_text_size = 2131034119;
        public static final int picture_album_top_margin = 2131034125;
        public static final int picture_album_view_margin = 2131034121;
        public static final int picture_album_view_margin_bottom = 2131034122;
        public static final int picture_count_text_size = 2131034120;
        public static final int picture_loading_text_top_margin = 2131034129;
        public static final int picture_pull_to_refresh_footer_height = 2131034133;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131034131;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131034132;
        public static final int picture_pull_to_refresh_loading_text_size = 2131034130;
        public static final int picture_reload_text_size = 2131034118;
        public static final int picture_user_guide_margin = 2131034128;
    }

    public static final class id {
        public static final int dialog_view = 2131296746;
        public static final int image = 2131296736;
        public static final int img = 2131296519;
        public static final int loading = 2131296737;
        public static final int pop_dialog_text = 2131296988;
        public static final int pull_to_load_footer_content = 2131296990;
        public static final int pull_to_load_footer_hint_textview = 2131296992;
        public static final int pull_to_load_footer_progressbar = 2131296991;
        public static final int pull_to_refresh_header_arrow = 2131296998;
        public static final int pull_to_refresh_header_content = 2131296993;
        public static final int pull_to_refresh_header_hint_textview = 2131296995;
        public static final int pull_to_refresh_header_progressbar = 2131296999;
        public static final int pull_to_refresh_header_text = 2131296994;
        public static final int pull_to_refresh_header_time = 2131296997;
        public static final int pull_to_refresh_last_update_time_text = 2131296996;
    }

    public static final class layout {
        public static final int image_detail_fragment = 2130903161;
        public static final int loading_dialog_layout = 2130903165;
        public static final int pop_dialog_layout = 2130903221;
        public static final int pull_to_load_footer = 2130903223;
        public static final int pull_to_refresh_header = 2130903224;
    }

    public static final class string {
        public static final int app_name = 2131099670;
        public static final int picture_image_loading = 2131099656;
        public static final int picture_load_image_failed = 2131099655;
        public static final int picture_next_album = 2131099668;
        public static final int picture_previous_album = 2131099669;
        public static final int picture_save_fail = 2131099667;
        public static final int picture_save_succeed = 2131099666;
        public static final int pull_to_refresh_footer_hint_ready = 2131099662;
        public static final int pull_to_refresh_header_hint_loading = 2131099660;
        public static final int pull_to_refresh_header_hint_normal = 2131099657;
        public static final int pull_to_refresh_header_hint_normal2 = 2131099658;
        public static final int pull_to_refresh_header_hint_ready = 2131099659;
        public static final int pull_to_refresh_header_last_time = 2131099661;
        public static final int pull_to_refresh_network_error = 2131099665;
        public static final int pull_to_refresh_no_more_data = 2131099663;
        public static final int pull_to_refresh_refreshing_labele = 2131099664;
        public static final int pushmsg_center_load_more_ongoing_text = 2131099653;
        public static final int pushmsg_center_no_more_msg = 2131099648;
        public static final int pushmsg_center_pull_down_text = 2131099650;
        public static final int pushmsg_center_pull_down_update_time = 2131099652;
        public static final int pushmsg_center_pull_release_text = 2131099651;
        public static final int pushmsg_center_pull_up_text = 2131099649;
        public static final int viewpager_indicator = 2131099671;
        public static final int xsearch_loading = 2131099654;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int loading_dialog = 2131165187;
        public static final int pop_anim = 2131165186;
    }

    public static final class styleable {
        public static final int[] SlidingMenu = {R.attr.rightPadding};
        public static final int SlidingMenu_rightPadding = 0;
    }
}
