package com.calveria.destinycontroller;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int about = 2130837504;

        public static final int background_image = 2130837505;

        public static final int background_image_1 = 2130837506;

        public static final int brain_image = 2130837507;

        public static final int calendar = 2130837508;

        public static final int calendar_bg_orange = 2130837509;

        public static final int calendar_button_selector = 2130837510;

        public static final int calendar_days = 2130837511;

        public static final int calendar_empty_small = 2130837512;

        public static final int calendar_tile = 2130837513;

        public static final int calendar_tile_small = 2130837514;

        public static final int center_split_image = 2130837515;

        public static final int custom_button = 2130837516;

        public static final int custom_date_button = 2130837517;

        public static final int custom_image_button_next = 2130837518;

        public static final int custom_image_button_prev = 2130837519;

        public static final int help = 2130837520;

        public static final int ic_launcher = 2130837521;

        public static final int ic_launcher_1 = 2130837522;

        public static final int info = 2130837523;

        public static final int l_auspicious = 2130837524;

        public static final int l_auspicious_small = 2130837525;

        public static final int l_unauspicious = 2130837526;

        public static final int l_unauspicious_small = 2130837527;

        public static final int left_brain = 2130837528;

        public static final int left_nostril_auspicious = 2130837529;

        public static final int left_nostril_unauspicious = 2130837530;

        public static final int logo = 2130837531;

        public static final int month_icon = 2130837532;

        public static final int moon = 2130837533;

        public static final int next = 2130837534;

        public static final int next_pressed = 2130837535;

        public static final int normal = 2130837536;

        public static final int pressed = 2130837537;

        public static final int prev = 2130837538;

        public static final int prev_pressed = 2130837539;

        public static final int r_aspicious = 2130837540;

        public static final int r_aspicious_small = 2130837541;

        public static final int r_unaspicious = 2130837542;

        public static final int r_unaspicious_small = 2130837543;

        public static final int right_brain = 2130837544;

        public static final int right_left_brain = 2130837545;

        public static final int right_nostril_auspicious = 2130837546;

        public static final int right_nostril_unauspicious = 2130837547;

        public static final int sun = 2130837548;

    }

    public static final class id {
        public static final int action_about = 2131296284;

        public static final int action_help = 2131296282;

        public static final int action_how_it_works = 2131296283;

        public static final int action_month_view = 2131296285;

        public static final int button1 = 2131296270;

        public static final int buttonlayout = 2131296272;

        public static final int calendar = 2131296277;

        public static final int calendar_day_gridcell = 2131296280;

        public static final int calendarheader = 2131296276;

        public static final int currentMonth = 2131296274;

        public static final int imageButton1 = 2131296271;

        public static final int imageButton2 = 2131296269;

        public static final int imageView1 = 2131296256;

        public static final int imageView10 = 2131296267;

        public static final int imageView2 = 2131296259;

        public static final int imageView3 = 2131296260;

        public static final int imageView4 = 2131296261;

        public static final int imageView5 = 2131296262;

        public static final int imageView6 = 2131296263;

        public static final int imageView7 = 2131296264;

        public static final int imageView8 = 2131296265;

        public static final int imageView9 = 2131296266;

        public static final int latitude = 2131296278;

        public static final int listView1 = 2131296258;

        public static final int longitude = 2131296279;

        public static final int nextMonth = 2131296275;

        public static final int num_events_per_day = 2131296281;

        public static final int prevMonth = 2131296273;

        public static final int textView1 = 2131296257;

        public static final int textView2 = 2131296268;

    }

    public static final class layout {
        public static final int activity_about_us = 2130903040;

        public static final int activity_help = 2130903041;

        public static final int activity_left_brain = 2130903042;

        public static final int activity_main = 2130903043;

        public static final int activity_month_planner = 2130903044;

        public static final int activity_right_brain = 2130903045;

        public static final int activity_splash_screen = 2130903046;

        public static final int custom_settings = 2130903047;

        public static final int screen_gridcell = 2130903048;

    }

    public static final class menu {
        public static final int about_us = 2131230720;

        public static final int help = 2131230721;

        public static final int left_brain = 2131230722;

        public static final int main_activity_actions = 2131230723;

        public static final int month_planner = 2131230724;

        public static final int right_brain = 2131230725;

        public static final int splash_screen = 2131230726;

    }

    public static final class string {
        public static final int about = 2131099677;

        public static final int action_settings = 2131099649;

        public static final int app_name = 2131099648;

        public static final int button_date = 2131099652;

        public static final int button_month = 2131099651;

        public static final int header_left_brain = 2131099668;

        public static final int header_right_brain = 2131099667;

        public static final int hello_world = 2131099650;

        public static final int help = 2131099675;

        public static final int how_it_works = 2131099676;

        public static final int icon_left_auspicious = 2131099663;

        public static final int icon_left_unauspicious = 2131099664;

        public static final int icon_right_auspicious = 2131099665;

        public static final int icon_right_unauspicious = 2131099666;

        public static final int image_left_auspicious = 2131099655;

        public static final int image_left_unauspicious = 2131099656;

        public static final int image_moon = 2131099662;

        public static final int image_next = 2131099659;

        public static final int image_prev = 2131099660;

        public static final int image_right_auspicious = 2131099657;

        public static final int image_right_unauspicious = 2131099658;

        public static final int image_sun = 2131099661;

        public static final int lat = 2131099672;

        public static final int lon = 2131099673;

        public static final int settings_message = 2131099674;

        public static final int text_left = 2131099653;

        public static final int text_right = 2131099654;

        public static final int title_activity_about_us = 2131099679;

        public static final int title_activity_help = 2131099680;

        public static final int title_activity_left_nostril = 2131099669;

        public static final int title_activity_month_planner = 2131099671;

        public static final int title_activity_right_nostril = 2131099670;

        public static final int title_activity_splash_screen = 2131099678;

    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;

        public static final int activity_vertical_margin = 2131034113;

    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;

        public static final int AppTheme = 2131165185;

        public static final int calendar_event_style = 2131165186;

    }

    public static final class color {
        public static final int black = 2130968577;

        public static final int blue = 2130968583;

        public static final int dark = 2130968589;

        public static final int darkorrange = 2130968592;

        public static final int gray = 2130968586;

        public static final int journal_entry_listitem_text_color = 2130968581;

        public static final int lightgray = 2130968587;

        public static final int lightgray02 = 2130968588;

        public static final int lightgreen = 2130968590;

        public static final int navy = 2130968584;

        public static final int note_text_disabled = 2130968582;

        public static final int orrange = 2130968591;

        public static final int reaction_color_selected = 2130968579;

        public static final int sky = 2130968585;

        public static final int static_text_color = 2130968580;

        public static final int symptom_color_selected = 2130968578;

        public static final int white = 2130968576;

    }

}
