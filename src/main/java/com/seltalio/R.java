package com.seltalio;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background = 2131034141;
        public static int black = 2131034146;
        public static int border = 2131034147;
        public static int error = 2131034215;
        public static int gold = 2131034220;
        public static int gold_dark = 2131034221;
        public static int ic_launcher_background = 2131034224;
        public static int maroon = 2131034657;
        public static int maroon_dark = 2131034658;
        public static int maroon_darker = 2131034659;
        public static int primary = 2131034881;
        public static int primary_dark = 2131034882;
        public static int primary_light = 2131034885;
        public static int success = 2131034898;
        public static int surface = 2131034899;
        public static int text_secondary = 2131034906;
        public static int warning = 2131034911;
        public static int white = 2131034912;

        private color() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class integer {
        public static int action_button_columns = 2131296258;
        public static int game_type_grid_columns = 2131296265;
        public static int market_grid_columns = 2131296297;
        public static int number_grid_columns = 2131296326;

        private integer() {
        }
    }

    public static final class dimen {
        public static int action_button_corner_radius = 2131099729;
        public static int action_button_icon_size = 2131099730;
        public static int action_button_size = 2131099731;
        public static int action_button_text_size = 2131099732;
        public static int button_corner_radius = 2131099734;
        public static int button_height = 2131099735;
        public static int button_height_small = 2131099736;
        public static int button_padding_horizontal = 2131099737;
        public static int button_padding_vertical = 2131099738;
        public static int card_corner_radius = 2131099739;
        public static int card_elevation = 2131099740;
        public static int card_margin = 2131099741;
        public static int card_padding = 2131099742;
        public static int container_padding = 2131099754;
        public static int game_card_icon_size = 2131099809;
        public static int game_card_padding = 2131099810;
        public static int game_card_size = 2131099811;
        public static int icon_size_large = 2131099819;
        public static int icon_size_medium = 2131099820;
        public static int icon_size_small = 2131099821;
        public static int icon_size_tiny = 2131099822;
        public static int icon_size_xlarge = 2131099823;
        public static int icon_size_xxlarge = 2131099824;
        public static int input_corner_radius = 2131099825;
        public static int input_height = 2131099826;
        public static int input_padding = 2131099827;
        public static int market_card_border_width = 2131100213;
        public static int market_card_corner_radius = 2131100214;
        public static int market_card_icon_size = 2131100215;
        public static int market_card_padding = 2131100216;
        public static int max_content_width = 2131100254;
        public static int max_form_width = 2131100255;
        public static int spacing_large = 2131100468;
        public static int spacing_medium = 2131100469;
        public static int spacing_small = 2131100470;
        public static int spacing_tiny = 2131100471;
        public static int spacing_xlarge = 2131100472;
        public static int spacing_xxlarge = 2131100473;
        public static int text_size_display = 2131100474;
        public static int text_size_headline = 2131100475;
        public static int text_size_large = 2131100476;
        public static int text_size_medium = 2131100477;
        public static int text_size_small = 2131100478;
        public static int text_size_tiny = 2131100479;
        public static int text_size_xlarge = 2131100480;
        public static int text_size_xxlarge = 2131100481;

        private dimen() {
        }
    }

    public static final class style {
        public static int Theme_MatkaApps = 2131821172;

        private style() {
        }
    }

    public static final class string {
        public static int account_holder_name = 2131755035;
        public static int account_number = 2131755036;
        public static int add_money = 2131755037;
        public static int ai_support = 2131755038;
        public static int already_have_account = 2131755039;
        public static int amount = 2131755040;
        public static int app_name = 2131755042;
        public static int back = 2131755044;
        public static int bank_details = 2131755045;
        public static int bank_name = 2131755046;
        public static int bet_amount = 2131755047;
        public static int bet_number = 2131755048;
        public static int bet_placement = 2131755049;
        public static int betting_history_appear_here = 2131755050;
        public static int bids = 2131755051;
        public static int cancel = 2131755065;
        public static int change_password = 2131755066;
        public static int chart = 2131755070;
        public static int chatbot = 2131755071;
        public static int chatbot_welcome = 2131755072;
        public static int clear_chat = 2131755073;
        public static int close_session = 2131755076;
        public static int close_time = 2131755078;
        public static int closed = 2131755079;
        public static int common_questions = 2131755096;
        public static int confirm_password = 2131755099;
        public static int contact_us = 2131755100;
        public static int continue_text = 2131755101;
        public static int current_password = 2131755102;
        public static int dont_have_account = 2131755105;
        public static int double_pana = 2131755106;
        public static int email = 2131755108;
        public static int english = 2131755109;
        public static int enter_amount = 2131755110;
        public static int enter_message = 2131755111;
        public static int error = 2131755112;
        public static int error_loading_markets = 2131755115;
        public static int error_loading_winnings = 2131755116;
        public static int faq_address = 2131755120;
        public static int faq_helpline = 2131755121;
        public static int faq_market_rates = 2131755122;
        public static int faq_max_withdrawal = 2131755123;
        public static int faq_min_bid = 2131755124;
        public static int faq_min_deposit = 2131755125;
        public static int faq_min_withdrawal = 2131755126;
        public static int faq_support_24_7 = 2131755127;
        public static int faq_trusted = 2131755128;
        public static int faq_withdrawal_count = 2131755129;
        public static int faq_withdrawal_time = 2131755130;
        public static int forgot_password = 2131755132;
        public static int full_name = 2131755133;
        public static int full_sangam = 2131755134;
        public static int game_rates = 2131755135;
        public static int game_type = 2131755136;
        public static int gcm_defaultSenderId = 2131755137;
        public static int google_api_key = 2131755138;
        public static int google_app_id = 2131755139;
        public static int google_crash_reporting_api_key = 2131755140;
        public static int google_storage_bucket = 2131755141;
        public static int half_sangam = 2131755142;
        public static int hindi = 2131755144;
        public static int how_to_play = 2131755145;
        public static int ifsc_code = 2131755147;
        public static int jodi_digit = 2131755151;
        public static int kannada = 2131755152;
        public static int live_result = 2131755153;
        public static int load_more = 2131755154;
        public static int loading = 2131755155;
        public static int login = 2131755156;
        public static int logout = 2131755157;
        public static int logout_confirmation = 2131755158;
        public static int marathi = 2131755231;
        public static int market_closed_message = 2131755232;
        public static int markets = 2131755233;
        public static int marquee_text = 2131755234;
        public static int maximum_amount = 2131755257;
        public static int minimum_amount = 2131755258;
        public static int new_password = 2131755322;
        public static int no = 2131755323;
        public static int no_bets_found = 2131755324;
        public static int no_markets = 2131755325;
        public static int no_winnings_yet = 2131755326;
        public static int notice_board = 2131755328;
        public static int notifications = 2131755329;
        public static int ok = 2131755331;
        public static int open = 2131755333;
        public static int open_session = 2131755334;
        public static int open_time = 2131755335;
        public static int passbook = 2131755336;
        public static int password = 2131755337;
        public static int phone_number = 2131755343;
        public static int place_bet = 2131755344;
        public static int premium_matka_experience = 2131755345;
        public static int proceed = 2131755346;
        public static int profile = 2131755347;
        public static int project_id = 2131755348;
        public static int refer_a_friend = 2131755351;
        public static int register = 2131755352;
        public static int regular_market = 2131755353;
        public static int response_address = 2131755354;
        public static int response_default = 2131755355;
        public static int response_helpline = 2131755356;
        public static int response_how_to_play = 2131755357;
        public static int response_market_rates = 2131755358;
        public static int response_max_withdrawal = 2131755359;
        public static int response_min_bid = 2131755360;
        public static int response_min_deposit = 2131755361;
        public static int response_min_withdrawal = 2131755362;
        public static int response_support_24_7 = 2131755363;
        public static int response_thank_you = 2131755364;
        public static int response_trusted = 2131755365;
        public static int response_withdrawal_count = 2131755366;
        public static int response_withdrawal_time = 2131755367;
        public static int results = 2131755368;
        public static int retry = 2131755369;
        public static int royal_matka = 2131755370;
        public static int save = 2131755371;
        public static int select_language = 2131755376;
        public static int select_market = 2131755377;
        public static int select_numbers = 2131755378;
        public static int send = 2131755380;
        public static int session = 2131755381;
        public static int settings = 2131755382;
        public static int single_digit = 2131755385;
        public static int single_pana = 2131755386;
        public static int submit = 2131755388;
        public static int success = 2131755389;
        public static int tamil = 2131755392;
        public static int telegram = 2131755393;
        public static int telegram_support = 2131755394;
        public static int telugu = 2131755395;
        public static int total_winnings = 2131755399;
        public static int transaction_history = 2131755400;
        public static int triple_pana = 2131755401;
        public static int try_again = 2131755402;
        public static int type_your_message = 2131755403;
        public static int wallet_balance = 2131755404;
        public static int welcome = 2131755405;
        public static int whatsapp = 2131755406;
        public static int win_amount = 2131755407;
        public static int winning_bets_appear_here = 2131755408;
        public static int winnings = 2131755409;
        public static int withdraw = 2131755410;
        public static int yes = 2131755411;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int file_paths = 2131951618;

        private xml() {
        }
    }

    public static final class drawable {
        public static int add_payment = 2131165303;
        public static int addfunds = 2131165304;
        public static int chart = 2131165315;
        public static int chat = 2131165316;
        public static int chatbot = 2131165317;
        public static int digit_based_jodi = 2131165342;
        public static int double_pana = 2131165343;
        public static int dp_common = 2131165344;
        public static int dp_motor = 2131165345;
        public static int full_sangam = 2131165346;
        public static int gpay = 2131165349;
        public static int half_sangam = 2131165350;
        public static int ic_launcher_foreground = 2131165361;
        public static int ic_notification = 2131165369;
        public static int jodi_bulk_digit = 2131165371;
        public static int jodi_digit = 2131165372;
        public static int logo = 2131165373;
        public static int logo_old = 2131165374;
        public static int millan = 2131165396;
        public static int money = 2131165397;
        public static int paytm = 2131165449;
        public static int phonepe = 2131165450;
        public static int red_jodi = 2131165451;
        public static int single_digit = 2131165452;
        public static int single_digit_bulk = 2131165453;
        public static int single_pana = 2131165454;
        public static int smart_assistance = 2131165455;
        public static int sp_common = 2131165456;
        public static int sp_motor = 2131165457;
        public static int technical_support = 2131165458;
        public static int telegram = 2131165459;
        public static int tp_common = 2131165463;
        public static int triple_pana = 2131165464;
        public static int whatsapp = 2131165465;
        public static int withdrawl = 2131165466;

        private drawable() {
        }
    }
}
