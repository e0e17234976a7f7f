/*
 * Gives each name in a long list a fixed int value, as public static final fields of one class
 * that has no methods and no mutable state. All values share the high part 0x7f05. Reading down
 * the listing, the values climb by one per field from 0x7f050000 to 0x7f0502cb, while the names
 * run in ascending character-code order. The one field out of numeric step is
 * status_bar_notification_info_overflow: its value 0x7f050011 fills the gap left after
 * abc_toolbar_collapse_description. Callers need no setup and no call order; each field is a
 * compile-time constant read directly by name.
 */
package com.weldetec.gold;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but nothing needs an instance because every member is static. Each field is
 * static, final, of type int and set from a literal, which makes it a constant variable. javac
 * therefore copies the number into every class that names the field, and such a read neither loads
 * nor initialises this class at run time.
 */
public final class R$string {
    /**
     * Lowest value in the table: 0x7f050000, which is 2131034112 in decimal. It is below
     * Integer.MAX_VALUE (2147483647), and so is the highest value, 0x7f0502cb = 2131034827. Every
     * value here is therefore a positive int, and signed comparison orders them exactly as their
     * hex forms do. Subtracting this base gives a field's offset; for example,
     * abc_action_mode_done is 0x7f050005 minus 0x7f050000 = 5.
     */
    public static final int abc_action_bar_home_description = 0x7f050000;
    public static final int abc_action_bar_home_description_format = 0x7f050001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f050002;
    /**
     * In this first run, each offset equals the field's zero-based position in the listing:
     * abc_action_bar_up_description is at position 3 and holds 0x7f050003. That match lasts only
     * through abc_toolbar_collapse_description. From about_us on, each offset is one more than the
     * position, until status_bar_notification_info_overflow; after it, offset and position agree
     * again.
     */
    public static final int abc_action_bar_up_description = 0x7f050003;
    public static final int abc_action_menu_overflow_description = 0x7f050004;
    public static final int abc_action_mode_done = 0x7f050005;
    public static final int abc_activity_chooser_view_see_all = 0x7f050006;
    public static final int abc_activitychooserview_choose_application = 0x7f050007;
    /**
     * abc_search_hint is at position 8 and holds 0x7f050008. The five abc_searchview_description_*
     * fields after it take 0x7f050009 through 0x7f05000d, one per field. Their order is the
     * alphabetical order of their last word (clear, query, search, submit, voice).
     */
    public static final int abc_search_hint = 0x7f050008;
    public static final int abc_searchview_description_clear = 0x7f050009;
    public static final int abc_searchview_description_query = 0x7f05000a;
    public static final int abc_searchview_description_search = 0x7f05000b;
    public static final int abc_searchview_description_submit = 0x7f05000c;
    public static final int abc_searchview_description_voice = 0x7f05000d;
    public static final int abc_shareactionprovider_share_with = 0x7f05000e;
    public static final int abc_shareactionprovider_share_with_application = 0x7f05000f;
    /**
     * Ends the first numeric run at 0x7f050010, offset 16. The next number, 0x7f050011, goes not
     * to about_us but to status_bar_notification_info_overflow, much lower in the listing.
     * about_us therefore starts at 0x7f050012, leaving a numeric gap at this point when the class
     * is read top to bottom.
     */
    public static final int abc_toolbar_collapse_description = 0x7f050010;
    /**
     * From here the offset is the position plus one: about_us is at position 17 and holds
     * 0x7f050012, which is 18. The same rule gives app_name, at position 37, the value 0x7f050026
     * = 38.
     */
    public static final int about_us = 0x7f050012;
    public static final int about_us_phone = 0x7f050013;
    public static final int about_version_no = 0x7f050014;
    public static final int account_name = 0x7f050015;
    public static final int account_security = 0x7f050016;
    public static final int action_settings = 0x7f050017;
    public static final int add_bank_card = 0x7f050018;
    public static final int add_newaddress = 0x7f050019;
    public static final int add_newaddress_success = 0x7f05001a;
    public static final int address_manage = 0x7f05001b;
    public static final int agree_buy_protocol = 0x7f05001c;
    public static final int agree_exchange_protocol = 0x7f05001d;
    public static final int agree_regist_protocol = 0x7f05001e;
    public static final int agree_save_protocol = 0x7f05001f;
    public static final int agree_sell_protocol = 0x7f050020;
    public static final int agree_withdraw_protocol = 0x7f050021;
    public static final int alipay = 0x7f050022;
    public static final int alipay_client_inavailable = 0x7f050023;
    /**
     * ampm_circle_radius_multiplier sits among the "a" names only by spelling, and its value
     * 0x7f050024 comes from that place in the alphabet. It is not grouped with the other
     * *_radius_multiplier fields, such as circle_radius_multiplier at 0x7f050080 and
     * selection_radius_multiplier at 0x7f050236. Code that needs all of them must name each field,
     * because no value range covers them.
     */
    public static final int ampm_circle_radius_multiplier = 0x7f050024;
    public static final int app_exit = 0x7f050025;
    public static final int app_name = 0x7f050026;
    public static final int area = 0x7f050027;
    /**
     * The assets_* fields form one contiguous block of 50 values, from 0x7f050028
     * (assets_advance_into) to 0x7f050059 (assets_withdraw_gold). They stay together only because
     * the shared prefix keeps them adjacent in name order. A membership test by numeric range
     * holds only while every number in the block stays as written.
     */
    public static final int assets_advance_into = 0x7f050028;
    public static final int assets_available_add = 0x7f050029;
    public static final int assets_available_balance = 0x7f05002a;
    public static final int assets_available_gold = 0x7f05002b;
    public static final int assets_available_gold_records = 0x7f05002c;
    public static final int assets_available_sub = 0x7f05002d;
    public static final int assets_box_gold = 0x7f05002e;
    public static final int assets_buy_gold = 0x7f05002f;
    public static final int assets_cash = 0x7f050030;
    public static final int assets_cumulative_buy = 0x7f050031;
    public static final int assets_exchange_gold = 0x7f050032;
    public static final int assets_experience = 0x7f050033;
    public static final int assets_experience_amounts = 0x7f050034;
    public static final int assets_experience_available = 0x7f050035;
    public static final int assets_fee = 0x7f050036;
    public static final int assets_freeze_count = 0x7f050037;
    public static final int assets_gold = 0x7f050038;
    public static final int assets_gold_available = 0x7f050039;
    public static final int assets_gold_available_no = 0x7f05003a;
    public static final int assets_gold_availables = 0x7f05003b;
    public static final int assets_gold_buy = 0x7f05003c;
    public static final int assets_gold_freeze = 0x7f05003d;
    public static final int assets_gold_sale = 0x7f05003e;
    public static final int assets_gold_store = 0x7f05003f;
    public static final int assets_gold_total = 0x7f050040;
    public static final int assets_gold_withdraw = 0x7f050041;
    public static final int assets_income = 0x7f050042;
    public static final int assets_income_duein = 0x7f050043;
    public static final int assets_income_settle = 0x7f050044;
    public static final int assets_income_total = 0x7f050045;
    /**
     * assets_income_wait (0x7f050046) and assets_income_waite (0x7f050047) are two separate
     * fields, one value apart. Java resolves each name exactly, and both are plain ints, so using
     * one where the other was meant compiles without complaint.
     */
    public static final int assets_income_wait = 0x7f050046;
    public static final int assets_income_waite = 0x7f050047;
    /**
     * The shorter name sorts first when it is a prefix of the longer one. So
     * assets_income_yesterday takes 0x7f050048 and assets_income_yesterday_ava takes 0x7f050049.
     */
    public static final int assets_income_yesterday = 0x7f050048;
    public static final int assets_income_yesterday_ava = 0x7f050049;
    public static final int assets_into = 0x7f05004a;
    public static final int assets_live_gold = 0x7f05004b;
    public static final int assets_my_box_gold = 0x7f05004c;
    public static final int assets_overdue = 0x7f05004d;
    public static final int assets_record = 0x7f05004e;
    public static final int assets_records = 0x7f05004f;
    public static final int assets_sale_gold = 0x7f050050;
    public static final int assets_save_gold = 0x7f050051;
    public static final int assets_settle = 0x7f050052;
    public static final int assets_total = 0x7f050053;
    public static final int assets_turn_in = 0x7f050054;
    public static final int assets_turn_out = 0x7f050055;
    /**
     * assets_turn_out_d and assets_turn_out_k hold 0x7f050056 and 0x7f050057. Their one-letter
     * suffixes place them after assets_turn_out (0x7f050055) and before assets_turn_out_rate
     * (0x7f050058), because 'd' and 'k' sort before 'r'.
     */
    public static final int assets_turn_out_d = 0x7f050056;
    public static final int assets_turn_out_k = 0x7f050057;
    public static final int assets_turn_out_rate = 0x7f050058;
    public static final int assets_withdraw_gold = 0x7f050059;
    public static final int baidutieba = 0x7f05005a;
    public static final int baidutieba_client_inavailable = 0x7f05005b;
    /**
     * bank_card_manage (0x7f05005c) and bankcard_manage (0x7f05005d) differ only by an underscore,
     * yet they are distinct fields with distinct values. The underscore version comes first
     * because '_' (0x5F) is lower than 'c' (0x63).
     */
    public static final int bank_card_manage = 0x7f05005c;
    public static final int bankcard_manage = 0x7f05005d;
    public static final int bind_email = 0x7f05005e;
    public static final int bind_immediately = 0x7f05005f;
    public static final int bind_phone = 0x7f050060;
    public static final int binding = 0x7f050061;
    public static final int bluetooth = 0x7f050062;
    public static final int box_in = 0x7f050063;
    public static final int box_in_title = 0x7f050064;
    public static final int buy_by_money = 0x7f050065;
    public static final int buy_by_money_weight = 0x7f050066;
    public static final int buy_by_weight = 0x7f050067;
    public static final int buy_by_weight_money = 0x7f050068;
    public static final int buy_for_money = 0x7f050069;
    public static final int buy_for_money_hint = 0x7f05006a;
    public static final int buy_for_weight = 0x7f05006b;
    public static final int buy_for_weight_hint = 0x7f05006c;
    public static final int buy_gold_success = 0x7f05006d;
    public static final int buy_gold_title = 0x7f05006e;
    /**
     * cancel, at 0x7f05006f, gets its value only from where "cancel" falls between buy_gold_title
     * and capital_safe. Other short general names are scattered by spelling in the same way, not
     * grouped: confirm at 0x7f050091, done at 0x7f0500ab and sure at 0x7f05026b.
     */
    public static final int cancel = 0x7f05006f;
    public static final int capital_safe = 0x7f050070;
    public static final int card_number = 0x7f050071;
    public static final int card_number_err = 0x7f050072;
    public static final int change_bind_email = 0x7f050073;
    public static final int change_bind_phone = 0x7f050074;
    public static final int change_deal_pwd = 0x7f050075;
    public static final int change_login_pass = 0x7f050076;
    public static final int change_set = 0x7f050077;
    public static final int change_trad_pass = 0x7f050078;
    public static final int check_phone = 0x7f050079;
    public static final int check_save_no_dealpwd = 0x7f05007a;
    public static final int check_save_no_email = 0x7f05007b;
    public static final int check_save_no_login = 0x7f05007c;
    public static final int check_save_no_phone = 0x7f05007d;
    public static final int check_save_no_realname = 0x7f05007e;
    public static final int check_updata = 0x7f05007f;
    /**
     * circle_radius_multiplier and circle_radius_multiplier_24HourMode hold 0x7f050080 and
     * 0x7f050081. Java field names are case-sensitive, so the capitals in the second name are part
     * of it as written. A reflective lookup such as
     * getField("circle_radius_multiplier_24HourMode") must match that casing, or it throws
     * NoSuchFieldException.
     */
    public static final int circle_radius_multiplier = 0x7f050080;
    public static final int circle_radius_multiplier_24HourMode = 0x7f050081;
    public static final int comm_delete = 0x7f050082;
    public static final int comm_finish = 0x7f050083;
    /**
     * The comm_gram* and comm_money* fields run from 0x7f050084 to 0x7f05008b. Because each is a
     * constant variable, several of them can serve as case labels in one switch. javac rejects
     * duplicate case values, so such a switch also checks at compile time that the values it uses
     * differ.
     */
    public static final int comm_gram = 0x7f050084;
    public static final int comm_gram_bracket = 0x7f050085;
    public static final int comm_gram_unit = 0x7f050086;
    public static final int comm_money = 0x7f050087;
    public static final int comm_money_bracket = 0x7f050088;
    public static final int comm_money_rmb = 0x7f050089;
    public static final int comm_money_unit = 0x7f05008a;
    public static final int comm_money_with_rmb = 0x7f05008b;
    public static final int comm_share = 0x7f05008c;
    public static final int comm_success = 0x7f05008d;
    public static final int comm_total = 0x7f05008e;
    public static final int comm_try_again = 0x7f05008f;
    public static final int common_problem = 0x7f050090;
    public static final int confirm = 0x7f050091;
    public static final int confirm_box_in_title = 0x7f050092;
    public static final int confirm_buy = 0x7f050093;
    public static final int confirm_buy_title = 0x7f050094;
    /**
     * confirm_cancer_order, like every name here, is used exactly as spelled. Renaming any field
     * breaks each source file that names it. Changing only its number leaves already compiled
     * callers holding the old inlined value until they are rebuilt.
     */
    public static final int confirm_cancer_order = 0x7f050095;
    public static final int confirm_deal_pwd = 0x7f050096;
    public static final int confirm_input_pwd = 0x7f050097;
    public static final int confirm_new_pwd = 0x7f050098;
    public static final int confirm_pwd = 0x7f050099;
    public static final int confirm_sell = 0x7f05009a;
    public static final int confirm_sell_title = 0x7f05009b;
    public static final int confirmation_submission = 0x7f05009c;
    public static final int congratulations_success = 0x7f05009d;
    public static final int consignee = 0x7f05009e;
    public static final int consignee_name = 0x7f05009f;
    public static final int contact_number = 0x7f0500a0;
    public static final int copy_email_success = 0x7f0500a1;
    public static final int copy_qq_success = 0x7f0500a2;
    public static final int copy_weibo_success = 0x7f0500a3;
    public static final int copy_weixin_success = 0x7f0500a4;
    public static final int count_unit = 0x7f0500a5;
    /**
     * deal_password, deal_pwd_error and deal_pwd_length_error hold 0x7f0500a6 to 0x7f0500a8.
     * Fields with a similar word elsewhere, such as trad_password at 0x7f050293, get unrelated
     * values, because only spelling decides placement.
     */
    public static final int deal_password = 0x7f0500a6;
    public static final int deal_pwd_error = 0x7f0500a7;
    public static final int deal_pwd_length_error = 0x7f0500a8;
    public static final int detailed_address = 0x7f0500a9;
    public static final int do_bind = 0x7f0500aa;
    public static final int done = 0x7f0500ab;
    public static final int done_label = 0x7f0500ac;
    public static final int douban = 0x7f0500ad;
    public static final int dropbox = 0x7f0500ae;
    public static final int email = 0x7f0500af;
    public static final int end_rate_date = 0x7f0500b0;
    public static final int enter_consignee_phone_number = 0x7f0500b1;
    public static final int enter_consignees_name = 0x7f0500b2;
    public static final int enter_detailed_address = 0x7f0500b3;
    public static final int evernote = 0x7f0500b4;
    public static final int exchange_gold_title = 0x7f0500b5;
    public static final int exit = 0x7f0500b6;
    /**
     * exp_rule_1 to exp_rule_6 take 0x7f0500b7 to 0x7f0500bc, so exp_rule_n equals 0x7f0500b6 + n;
     * for example, exp_rule_4 = 0x7f0500ba. exp_rule_title follows at 0x7f0500bd because digits
     * sort before 't'. Nothing in the class binds these values to each other, so such arithmetic
     * holds only while every number stays as written.
     */
    public static final int exp_rule_1 = 0x7f0500b7;
    public static final int exp_rule_2 = 0x7f0500b8;
    public static final int exp_rule_3 = 0x7f0500b9;
    public static final int exp_rule_4 = 0x7f0500ba;
    public static final int exp_rule_5 = 0x7f0500bb;
    public static final int exp_rule_6 = 0x7f0500bc;
    public static final int exp_rule_title = 0x7f0500bd;
    public static final int experience_cutoff_time = 0x7f0500be;
    public static final int experience_hold = 0x7f0500bf;
    public static final int experience_income = 0x7f0500c0;
    public static final int experience_income_time = 0x7f0500c1;
    public static final int experience_income_total = 0x7f0500c2;
    public static final int experience_money = 0x7f0500c3;
    public static final int experience_overdue = 0x7f0500c4;
    public static final int experience_overdue_time = 0x7f0500c5;
    public static final int experience_settle_time = 0x7f0500c6;
    public static final int experience_settle_up = 0x7f0500c7;
    public static final int experience_use_no = 0x7f0500c8;
    public static final int experience_userecord = 0x7f0500c9;
    public static final int facebook = 0x7f0500ca;
    public static final int facebookmessenger = 0x7f0500cb;
    /**
     * The fee_tab_* values follow the spelling of the number word, not its meaning: four is
     * 0x7f0500cc, one is 0x7f0500cd, three is 0x7f0500ce and two is 0x7f0500cf. A loop over these
     * values in ascending order would visit them as four, one, three, two.
     */
    public static final int fee_tab_four = 0x7f0500cc;
    public static final int fee_tab_one = 0x7f0500cd;
    public static final int fee_tab_three = 0x7f0500ce;
    public static final int fee_tab_two = 0x7f0500cf;
    public static final int fee_title = 0x7f0500d0;
    public static final int find_back = 0x7f0500d1;
    public static final int find_deal_pwd = 0x7f0500d2;
    public static final int find_login_password = 0x7f0500d3;
    public static final int find_login_pwd = 0x7f0500d4;
    public static final int find_pwd_wait_time = 0x7f0500d5;
    public static final int finish = 0x7f0500d6;
    public static final int flickr = 0x7f0500d7;
    public static final int forget_login_password = 0x7f0500d8;
    public static final int forget_pwd = 0x7f0500d9;
    public static final int forget_trad_password = 0x7f0500da;
    public static final int foursquare = 0x7f0500db;
    /**
     * gesture_password and its two _guide_ fields occupy 0x7f0500dc to 0x7f0500de. The bare name
     * comes first, because a name sorts before any longer name that starts with it.
     */
    public static final int gesture_password = 0x7f0500dc;
    public static final int gesture_password_guide_creat_btn = 0x7f0500dd;
    public static final int gesture_password_guide_text = 0x7f0500de;
    public static final int get_gold = 0x7f0500df;
    public static final int get_goods_format_false = 0x7f0500e0;
    public static final int go_to_grade = 0x7f0500e1;
    public static final int go_to_recharge = 0x7f0500e2;
    public static final int gold_certificate = 0x7f0500e3;
    public static final int gold_certificate_have = 0x7f0500e4;
    public static final int gold_certificate_no = 0x7f0500e5;
    public static final int gold_estimated_weight = 0x7f0500e6;
    /**
     * The gold_gold_*_protocol fields, 0x7f0500e7 to 0x7f0500ec, are ordered buy, exchange, sale,
     * save, user, withdraw by their middle word. gold_user_register_protocol sits apart at
     * 0x7f0500f0 because "gold_u" sorts after gold_source at 0x7f0500ef.
     */
    public static final int gold_gold_buy_protocol = 0x7f0500e7;
    public static final int gold_gold_exchange_protocol = 0x7f0500e8;
    public static final int gold_gold_sale_protocol = 0x7f0500e9;
    public static final int gold_gold_save_protocol = 0x7f0500ea;
    public static final int gold_gold_user_protocol = 0x7f0500eb;
    public static final int gold_gold_withdraw_protocol = 0x7f0500ec;
    public static final int gold_information = 0x7f0500ed;
    public static final int gold_price_now = 0x7f0500ee;
    public static final int gold_source = 0x7f0500ef;
    public static final int gold_user_register_protocol = 0x7f0500f0;
    public static final int goods_choose_hint = 0x7f0500f1;
    public static final int goods_count = 0x7f0500f2;
    /**
     * goods_count_X (0x7f0500f3) keeps its capital letter as part of its name. It sorts after
     * goods_count (0x7f0500f2), which is a prefix of it, and before goods_format.
     */
    public static final int goods_count_X = 0x7f0500f3;
    public static final int goods_format = 0x7f0500f4;
    public static final int goods_format_value = 0x7f0500f5;
    public static final int goods_image = 0x7f0500f6;
    public static final int goods_money_sum = 0x7f0500f7;
    public static final int google_plus_client_inavailable = 0x7f0500f8;
    public static final int googleplus = 0x7f0500f9;
    public static final int has_authen = 0x7f0500fa;
    public static final int has_update_version = 0x7f0500fb;
    public static final int have_setted = 0x7f0500fc;
    public static final int hello_world = 0x7f0500fd;
    public static final int hold_current = 0x7f0500fe;
    /**
     * The home_* fields form 14 consecutive values, 0x7f0500ff to 0x7f05010c. The carry from
     * 0x7f0500ff to 0x7f050100 between home_box_gold and home_buy_gold does not break the run; as
     * ints they still differ by exactly one.
     */
    public static final int home_box_gold = 0x7f0500ff;
    public static final int home_buy_gold = 0x7f050100;
    public static final int home_exchange_gold = 0x7f050101;
    public static final int home_get_experence_gold = 0x7f050102;
    public static final int home_my_orders = 0x7f050103;
    public static final int home_new_user_hint = 0x7f050104;
    public static final int home_no_orders = 0x7f050105;
    public static final int home_save_gold = 0x7f050106;
    public static final int home_sell_gold = 0x7f050107;
    public static final int home_title_lab = 0x7f050108;
    public static final int home_title_unit = 0x7f050109;
    public static final int home_to_recharge = 0x7f05010a;
    public static final int home_withdraw_confirm = 0x7f05010b;
    public static final int home_withdraw_gold = 0x7f05010c;
    /**
     * id_card (0x7f05010d) and identity_card (0x7f05010e) are adjacent but separate. Comparing one
     * to the other's value is false, even though both names share the words id and card.
     */
    public static final int id_card = 0x7f05010d;
    public static final int identity_card = 0x7f05010e;
    public static final int income_box_bottom_gold = 0x7f05010f;
    public static final int income_date = 0x7f050110;
    public static final int income_detail = 0x7f050111;
    public static final int income_free_gold = 0x7f050112;
    public static final int income_money = 0x7f050113;
    public static final int income_my_gold = 0x7f050114;
    public static final int income_total_income = 0x7f050115;
    public static final int income_yesterday_income = 0x7f050116;
    public static final int input_bank_card_number = 0x7f050117;
    public static final int input_bind_email = 0x7f050118;
    public static final int input_bind_phone_num = 0x7f050119;
    public static final int input_deal_pwd = 0x7f05011a;
    public static final int input_login_pwd = 0x7f05011b;
    public static final int input_new_deal_pwd = 0x7f05011c;
    public static final int input_new_pwd = 0x7f05011d;
    /**
     * input_nvite_code (0x7f05011e) is placed by its spelling, between input_new_pwd and
     * input_old_deal_pwd. Code must use this exact name; a reference under any other spelling does
     * not compile.
     */
    public static final int input_nvite_code = 0x7f05011e;
    public static final int input_old_deal_pwd = 0x7f05011f;
    public static final int input_old_pwd = 0x7f050120;
    public static final int input_sell_weight = 0x7f050121;
    public static final int input_user_phone = 0x7f050122;
    public static final int input_user_phone_or_email = 0x7f050123;
    public static final int instagram = 0x7f050124;
    public static final int instagram_client_inavailable = 0x7f050125;
    public static final int instapager_email_or_password_incorrect = 0x7f050126;
    public static final int instapager_login_html = 0x7f050127;
    public static final int instapaper = 0x7f050128;
    public static final int instapaper_email = 0x7f050129;
    public static final int instapaper_login = 0x7f05012a;
    public static final int instapaper_logining = 0x7f05012b;
    public static final int instapaper_pwd = 0x7f05012c;
    public static final int introduction = 0x7f05012d;
    public static final int invalid_input_data_format = 0x7f05012e;
    public static final int invite_award = 0x7f05012f;
    public static final int invite_award_detail = 0x7f050130;
    public static final int invite_award_rule = 0x7f050131;
    public static final int invite_buy = 0x7f050132;
    public static final int invite_code = 0x7f050133;
    public static final int invite_content_text = 0x7f050134;
    public static final int invite_copy_success = 0x7f050135;
    public static final int invite_link = 0x7f050136;
    public static final int invite_money = 0x7f050137;
    public static final int invite_register = 0x7f050138;
    /**
     * As with fee_tab_*, the invite_rule_* values follow the spelling of the number word: five
     * 0x7f050139, four 0x7f05013a, one 0x7f05013b, three 0x7f05013c, two 0x7f05013d. So
     * invite_rule_one is neither the lowest nor the highest of the five.
     */
    public static final int invite_rule_five = 0x7f050139;
    public static final int invite_rule_four = 0x7f05013a;
    public static final int invite_rule_one = 0x7f05013b;
    public static final int invite_rule_three = 0x7f05013c;
    public static final int invite_rule_two = 0x7f05013d;
    public static final int invite_save = 0x7f05013e;
    public static final int invite_share = 0x7f05013f;
    public static final int invite_total = 0x7f050140;
    public static final int kaixin = 0x7f050141;
    public static final int kakaostory = 0x7f050142;
    public static final int kakaostory_client_inavailable = 0x7f050143;
    public static final int kakaotalk = 0x7f050144;
    public static final int kakaotalk_client_inavailable = 0x7f050145;
    /**
     * ke_yong_yu_e (0x7f050146) comes before kefu_email (0x7f050147) because '_' (0x5F) is lower
     * than 'f' (0x66). The same character-code rule puts abc_activity_chooser_view_see_all before
     * abc_activitychooserview_choose_application.
     */
    public static final int ke_yong_yu_e = 0x7f050146;
    public static final int kefu_email = 0x7f050147;
    public static final int kefu_email_two = 0x7f050148;
    public static final int kefu_phone = 0x7f050149;
    public static final int laiwang = 0x7f05014a;
    public static final int laiwang_client_inavailable = 0x7f05014b;
    public static final int laiwangmoments = 0x7f05014c;
    public static final int latest_version = 0x7f05014d;
    public static final int limit_day = 0x7f05014e;
    public static final int line = 0x7f05014f;
    public static final int line_client_inavailable = 0x7f050150;
    public static final int linkedin = 0x7f050151;
    public static final int list_friends = 0x7f050152;
    /**
     * The lockpattern_* fields (0x7f050153 to 0x7f05015d) and the lockscreen_access_pattern_*
     * fields (0x7f05015e to 0x7f050161) form two adjacent runs. "lockp" sorts before "locks", so
     * the second run starts directly where the first ends.
     */
    public static final int lockpattern_confirm_button_text = 0x7f050153;
    public static final int lockpattern_continue_button_text = 0x7f050154;
    public static final int lockpattern_need_to_confirm = 0x7f050155;
    public static final int lockpattern_need_to_unlock_wrong = 0x7f050156;
    public static final int lockpattern_pattern_confirmed_header = 0x7f050157;
    public static final int lockpattern_pattern_entered_header = 0x7f050158;
    public static final int lockpattern_recording_incorrect_too_short = 0x7f050159;
    public static final int lockpattern_recording_inprogress = 0x7f05015a;
    public static final int lockpattern_recording_intro_header = 0x7f05015b;
    public static final int lockpattern_retry_button_text = 0x7f05015c;
    public static final int lockpattern_settings_help_how_to_record = 0x7f05015d;
    public static final int lockscreen_access_pattern_cell_added = 0x7f05015e;
    public static final int lockscreen_access_pattern_cleared = 0x7f05015f;
    public static final int lockscreen_access_pattern_detected = 0x7f050160;
    public static final int lockscreen_access_pattern_start = 0x7f050161;
    public static final int login = 0x7f050162;
    public static final int login_password = 0x7f050163;
    public static final int max_sell_weight_one_day = 0x7f050164;
    public static final int max_withdraw_money = 0x7f050165;
    public static final int media_reports = 0x7f050166;
    public static final int min_withdraw_money = 0x7f050167;
    /**
     * The mine_* fields form 20 consecutive values, 0x7f050168 to 0x7f05017b. mine_cancel
     * (0x7f050169) and mine_confirm (0x7f05016a) are separate from cancel (0x7f05006f) and confirm
     * (0x7f050091); their values never compare equal, even though the names share a word.
     */
    public static final int mine_available_balance = 0x7f050168;
    public static final int mine_cancel = 0x7f050169;
    public static final int mine_confirm = 0x7f05016a;
    public static final int mine_fund_record = 0x7f05016b;
    public static final int mine_gold_assets = 0x7f05016c;
    public static final int mine_invitation_award = 0x7f05016d;
    public static final int mine_message = 0x7f05016e;
    public static final int mine_message_detail = 0x7f05016f;
    public static final int mine_message_edit = 0x7f050170;
    public static final int mine_message_msg = 0x7f050171;
    public static final int mine_my_orders = 0x7f050172;
    public static final int mine_received = 0x7f050173;
    public static final int mine_recharge = 0x7f050174;
    public static final int mine_reservation = 0x7f050175;
    public static final int mine_resver_cancel = 0x7f050176;
    public static final int mine_setting = 0x7f050177;
    public static final int mine_sys_send = 0x7f050178;
    public static final int mine_title = 0x7f050179;
    public static final int mine_total_assets = 0x7f05017a;
    public static final int mine_withdraw = 0x7f05017b;
    public static final int mingdao = 0x7f05017c;
    public static final int mingdao_share_content = 0x7f05017d;
    public static final int modify = 0x7f05017e;
    public static final int modify_login_password = 0x7f05017f;
    public static final int multi_share = 0x7f050180;
    public static final int my_available_gold = 0x7f050181;
    public static final int my_boxin_gold = 0x7f050182;
    public static final int my_free_gold = 0x7f050183;
    public static final int neteasemicroblog = 0x7f050184;
    public static final int new_email = 0x7f050185;
    public static final int new_email_info = 0x7f050186;
    public static final int new_pass = 0x7f050187;
    public static final int new_phone = 0x7f050188;
    public static final int new_phone_info = 0x7f050189;
    public static final int new_pwd = 0x7f05018a;
    public static final int news_detail = 0x7f05018b;
    public static final int next_step = 0x7f05018c;
    public static final int no_authen = 0x7f05018d;
    public static final int not_bind = 0x7f05018e;
    public static final int not_enough_money = 0x7f05018f;
    public static final int not_set = 0x7f050190;
    public static final int not_use_experience = 0x7f050191;
    /**
     * The numbers_radius_multiplier_inner/normal/outer trio holds 0x7f050192 to 0x7f050194, and
     * the text_size_multiplier_ trio with the same three suffixes holds 0x7f05026e to 0x7f050270.
     * In each trio, inner, normal, outer is simply alphabetical order. Matching members differ by
     * 0x7f05026e minus 0x7f050192 = 0xdc = 220.
     */
    public static final int numbers_radius_multiplier_inner = 0x7f050192;
    public static final int numbers_radius_multiplier_normal = 0x7f050193;
    public static final int numbers_radius_multiplier_outer = 0x7f050194;
    public static final int old_email = 0x7f050195;
    public static final int old_email_info = 0x7f050196;
    public static final int old_password = 0x7f050197;
    public static final int old_phone = 0x7f050198;
    public static final int old_phone_info = 0x7f050199;
    public static final int one_new_version_available = 0x7f05019a;
    public static final int op_free = 0x7f05019b;
    public static final int open_account = 0x7f05019c;
    public static final int open_branch_bank = 0x7f05019d;
    /**
     * The order_* fields form 45 consecutive values, from order_address at 0x7f05019e to
     * order_withdraw_weight_title at 0x7f0501ca. The three order_detail_business_* fields come
     * right after order_detail (0x7f0501a2), which is a prefix of each.
     */
    public static final int order_address = 0x7f05019e;
    public static final int order_amount = 0x7f05019f;
    public static final int order_business_hours = 0x7f0501a0;
    public static final int order_confirm = 0x7f0501a1;
    public static final int order_detail = 0x7f0501a2;
    public static final int order_detail_business_addr = 0x7f0501a3;
    public static final int order_detail_business_phone = 0x7f0501a4;
    public static final int order_detail_business_time = 0x7f0501a5;
    public static final int order_excharge_gold_confirm = 0x7f0501a6;
    public static final int order_excharge_gold_recharge = 0x7f0501a7;
    public static final int order_gold_weight = 0x7f0501a8;
    public static final int order_goods_count = 0x7f0501a9;
    public static final int order_goods_count_title = 0x7f0501aa;
    public static final int order_goods_format = 0x7f0501ab;
    public static final int order_goods_format_title = 0x7f0501ac;
    public static final int order_id = 0x7f0501ad;
    public static final int order_phone = 0x7f0501ae;
    public static final int order_physical_inventory = 0x7f0501af;
    public static final int order_post_premium = 0x7f0501b0;
    public static final int order_post_premium_title = 0x7f0501b1;
    /**
     * order_poundage and order_poundage_value (0x7f0501b2, 0x7f0501b3) are another case of a name
     * directly preceding its own extension. order_price and order_price_u (0x7f0501b4, 0x7f0501b5)
     * follow the same rule.
     */
    public static final int order_poundage = 0x7f0501b2;
    public static final int order_poundage_value = 0x7f0501b3;
    public static final int order_price = 0x7f0501b4;
    public static final int order_price_u = 0x7f0501b5;
    public static final int order_process_cost = 0x7f0501b6;
    public static final int order_reality_weight = 0x7f0501b7;
    public static final int order_receive_gold = 0x7f0501b8;
    public static final int order_receive_gold_confirm = 0x7f0501b9;
    public static final int order_received = 0x7f0501ba;
    public static final int order_receiver = 0x7f0501bb;
    public static final int order_receiver_address = 0x7f0501bc;
    public static final int order_receiver_phone = 0x7f0501bd;
    public static final int order_reservation = 0x7f0501be;
    public static final int order_resver_cancel = 0x7f0501bf;
    public static final int order_resver_code = 0x7f0501c0;
    public static final int order_resver_time = 0x7f0501c1;
    public static final int order_save_gold_confirm = 0x7f0501c2;
    public static final int order_status = 0x7f0501c3;
    public static final int order_sum = 0x7f0501c4;
    public static final int order_target_weight = 0x7f0501c5;
    public static final int order_time = 0x7f0501c6;
    public static final int order_withdraw_gold_confirm = 0x7f0501c7;
    public static final int order_withdraw_gold_recharge = 0x7f0501c8;
    public static final int order_withdraw_weight = 0x7f0501c9;
    public static final int order_withdraw_weight_title = 0x7f0501ca;
    public static final int orders_wait = 0x7f0501cb;
    /**
     * password (0x7f0501cc) is a field of its own. It has no numeric link to login_password
     * (0x7f050163), deal_password (0x7f0500a6) or withdraw_password (0x7f0502be), each of which is
     * placed only by its full spelling.
     */
    public static final int password = 0x7f0501cc;
    public static final int password_error = 0x7f0501cd;
    public static final int personal_information = 0x7f0501ce;
    public static final int phone = 0x7f0501cf;
    public static final int phone_length_zero = 0x7f0501d0;
    public static final int phone_number = 0x7f0501d1;
    public static final int phone_number_error = 0x7f0501d2;
    public static final int phone_numbers = 0x7f0501d3;
    public static final int phone_or_email_format_error = 0x7f0501d4;
    public static final int picture_image_loading = 0x7f0501d5;
    public static final int picture_load_image_failed = 0x7f0501d6;
    public static final int picture_next_album = 0x7f0501d7;
    public static final int picture_previous_album = 0x7f0501d8;
    public static final int picture_save_fail = 0x7f0501d9;
    public static final int picture_save_succeed = 0x7f0501da;
    public static final int pinterest = 0x7f0501db;
    public static final int pinterest_client_inavailable = 0x7f0501dc;
    public static final int place_open_account = 0x7f0501dd;
    public static final int please_add_address = 0x7f0501de;
    public static final int please_bind_yourself_card = 0x7f0501df;
    public static final int please_choose_goods_format = 0x7f0501e0;
    public static final int please_choose_location_account = 0x7f0501e1;
    public static final int please_enter_account_line = 0x7f0501e2;
    public static final int please_enter_card_number = 0x7f0501e3;
    public static final int please_enter_new_pass = 0x7f0501e4;
    public static final int please_input_branch_bank = 0x7f0501e5;
    public static final int please_input_card_number = 0x7f0501e6;
    public static final int please_input_id_card = 0x7f0501e7;
    public static final int please_input_recharge_money = 0x7f0501e8;
    public static final int please_input_right_info = 0x7f0501e9;
    public static final int please_input_security_code = 0x7f0501ea;
    public static final int please_input_true_name = 0x7f0501eb;
    public static final int please_input_withdraw_weight = 0x7f0501ec;
    public static final int please_select_area = 0x7f0501ed;
    public static final int please_select_gold_sourse = 0x7f0501ee;
    public static final int please_select_gold_weight = 0x7f0501ef;
    public static final int please_select_reserve_time = 0x7f0501f0;
    public static final int please_select_shop = 0x7f0501f1;
    public static final int please_withdraw_choose_bank = 0x7f0501f2;
    public static final int pocket = 0x7f0501f3;
    public static final int product_introduction = 0x7f0501f4;
    public static final int product_name = 0x7f0501f5;
    /**
     * The pull_to_refresh* fields take 10 consecutive values, 0x7f0501f6 to 0x7f0501ff. The
     * pushmsg_center_* fields continue at 0x7f050200 to 0x7f050205. refreshing (0x7f05021e) and
     * release_to_refresh (0x7f050223) lie outside both runs.
     */
    public static final int pull_to_refresh = 0x7f0501f6;
    public static final int pull_to_refresh_footer_hint_ready = 0x7f0501f7;
    public static final int pull_to_refresh_header_hint_loading = 0x7f0501f8;
    public static final int pull_to_refresh_header_hint_normal = 0x7f0501f9;
    public static final int pull_to_refresh_header_hint_normal2 = 0x7f0501fa;
    public static final int pull_to_refresh_header_hint_ready = 0x7f0501fb;
    public static final int pull_to_refresh_header_last_time = 0x7f0501fc;
    public static final int pull_to_refresh_network_error = 0x7f0501fd;
    public static final int pull_to_refresh_no_more_data = 0x7f0501fe;
    public static final int pull_to_refresh_refreshing_label = 0x7f0501ff;
    public static final int pushmsg_center_load_more_ongoing_text = 0x7f050200;
    public static final int pushmsg_center_no_more_msg = 0x7f050201;
    public static final int pushmsg_center_pull_down_text = 0x7f050202;
    public static final int pushmsg_center_pull_down_update_time = 0x7f050203;
    public static final int pushmsg_center_pull_release_text = 0x7f050204;
    public static final int pushmsg_center_pull_up_text = 0x7f050205;
    public static final int putin_gold_weight = 0x7f050206;
    public static final int pwd_repwd_not_same = 0x7f050207;
    public static final int qq = 0x7f050208;
    public static final int qq_client_inavailable = 0x7f050209;
    public static final int qq_jiaoliuque = 0x7f05020a;
    public static final int qq_number = 0x7f05020b;
    public static final int quotation = 0x7f05020c;
    public static final int qzone = 0x7f05020d;
    public static final int rate = 0x7f05020e;
    public static final int read_and_agree = 0x7f05020f;
    public static final int real_name = 0x7f050210;
    public static final int real_name_authen = 0x7f050211;
    public static final int receiver_address_value = 0x7f050212;
    public static final int recent_mounth_income = 0x7f050213;
    public static final int recent_mounth_income_list = 0x7f050214;
    public static final int recent_week_income = 0x7f050215;
    public static final int recent_week_income_list = 0x7f050216;
    public static final int recharge = 0x7f050217;
    public static final int recharge_amount = 0x7f050218;
    public static final int recharge_available = 0x7f050219;
    public static final int recharge_count_hint = 0x7f05021a;
    public static final int recharge_receive = 0x7f05021b;
    public static final int recharge_title = 0x7f05021c;
    public static final int recharging = 0x7f05021d;
    public static final int refreshing = 0x7f05021e;
    public static final int regist = 0x7f05021f;
    public static final int regist_fast = 0x7f050220;
    public static final int registe_invite_code = 0x7f050221;
    public static final int register_name_digits = 0x7f050222;
    public static final int release_to_refresh = 0x7f050223;
    public static final int renren = 0x7f050224;
    public static final int reserve_information = 0x7f050225;
    public static final int reserve_time = 0x7f050226;
    public static final int reset_deal_pwd = 0x7f050227;
    public static final int reset_login_pwd = 0x7f050228;
    public static final int reset_trad_pass = 0x7f050229;
    public static final int reset_trade_password = 0x7f05022a;
    public static final int return_home = 0x7f05022b;
    public static final int save = 0x7f05022c;
    public static final int save_gold_title = 0x7f05022d;
    public static final int security_code = 0x7f05022e;
    public static final int security_code_err = 0x7f05022f;
    public static final int security_code_null = 0x7f050230;
    public static final int select_a_friend = 0x7f050231;
    public static final int select_area = 0x7f050232;
    public static final int select_areas = 0x7f050233;
    public static final int select_one_plat_at_least = 0x7f050234;
    public static final int select_shop = 0x7f050235;
    public static final int selection_radius_multiplier = 0x7f050236;
    public static final int sell_gold_title = 0x7f050237;
    public static final int sell_success_money_into_account = 0x7f050238;
    public static final int sell_weight = 0x7f050239;
    /**
     * send_security_code, send_security_code_faile and send_security_code_success hold 0x7f05023a
     * to 0x7f05023c. "faile" sorts before "success", so it sits in the middle.
     */
    public static final int send_security_code = 0x7f05023a;
    public static final int send_security_code_faile = 0x7f05023b;
    public static final int send_security_code_success = 0x7f05023c;
    public static final int service_time = 0x7f05023d;
    public static final int service_time_two = 0x7f05023e;
    public static final int setting = 0x7f05023f;
    public static final int shake2share = 0x7f050240;
    public static final int share = 0x7f050241;
    /**
     * share_faile (0x7f050244) and share_failed (0x7f050245) differ by one trailing letter and are
     * distinct constants. The shorter one comes first because it is a prefix of the longer.
     */
    public static final int share_canceled = 0x7f050242;
    public static final int share_completed = 0x7f050243;
    public static final int share_faile = 0x7f050244;
    public static final int share_failed = 0x7f050245;
    public static final int share_to = 0x7f050246;
    public static final int share_to_baidutieba = 0x7f050247;
    public static final int share_to_mingdao = 0x7f050248;
    public static final int share_to_qq = 0x7f050249;
    public static final int share_to_qzone = 0x7f05024a;
    public static final int share_to_qzone_default = 0x7f05024b;
    public static final int share_wechat_client_inavailable = 0x7f05024c;
    public static final int sharing = 0x7f05024d;
    public static final int shell_gold_success = 0x7f05024e;
    public static final int shortmessage = 0x7f05024f;
    public static final int show_all_bank = 0x7f050250;
    public static final int show_all_bank_tv = 0x7f050251;
    public static final int sinaweibo = 0x7f050252;
    public static final int sohumicroblog = 0x7f050253;
    public static final int sohusuishenkan = 0x7f050254;
    /**
     * The ssdk_recomm_* fields take 17 consecutive values, 0x7f050255 to 0x7f050265. Within them,
     * the four share_before_* fields run date, hour, minute, second at 0x7f05025a to 0x7f05025d.
     */
    public static final int ssdk_recomm_app_friends_title = 0x7f050255;
    public static final int ssdk_recomm_click_for_more = 0x7f050256;
    public static final int ssdk_recomm_close = 0x7f050257;
    public static final int ssdk_recomm_download = 0x7f050258;
    public static final int ssdk_recomm_friends_sharing = 0x7f050259;
    public static final int ssdk_recomm_share_before_date = 0x7f05025a;
    public static final int ssdk_recomm_share_before_hour = 0x7f05025b;
    public static final int ssdk_recomm_share_before_minute = 0x7f05025c;
    public static final int ssdk_recomm_share_before_second = 0x7f05025d;
    public static final int ssdk_recomm_share_completed = 0x7f05025e;
    public static final int ssdk_recomm_share_failed = 0x7f05025f;
    public static final int ssdk_recomm_share_msg_link = 0x7f050260;
    public static final int ssdk_recomm_share_share_to_another_plats = 0x7f050261;
    public static final int ssdk_recomm_share_to = 0x7f050262;
    public static final int ssdk_recomm_today_news = 0x7f050263;
    public static final int ssdk_recomm_view_count = 0x7f050264;
    public static final int ssdk_recomm_webpage_def_title = 0x7f050265;
    /**
     * Last field before the numeric break: 0x7f050266 is offset 614, one more than its position,
     * 613.
     */
    public static final int start_rate_date = 0x7f050266;
    /**
     * Holds 0x7f050011 (offset 17), far below its neighbours 0x7f050266 and 0x7f050267, although
     * its name sorts correctly between start_rate_date and submit. It is the only field whose
     * value breaks the rise down the listing. Any lookup that assumes listing order equals numeric
     * order, such as a binary search over values gathered in this order, fails at this entry.
     */
    public static final int status_bar_notification_info_overflow = 0x7f050011;
    /**
     * From submit on, the offset equals the position again: submit is at position 615 and holds
     * 0x7f050267 = 615. The value skipped after abc_toolbar_collapse_description has now been
     * taken by the field just above.
     */
    public static final int submit = 0x7f050267;
    public static final int submit_to_reserve = 0x7f050268;
    public static final int submit_to_reserve_false = 0x7f050269;
    public static final int submit_withdraw_gole = 0x7f05026a;
    public static final int sure = 0x7f05026b;
    public static final int sure_authen_name = 0x7f05026c;
    public static final int tencentweibo = 0x7f05026d;
    public static final int text_size_multiplier_inner = 0x7f05026e;
    public static final int text_size_multiplier_normal = 0x7f05026f;
    public static final int text_size_multiplier_outer = 0x7f050270;
    public static final int time_placeholder = 0x7f050271;
    public static final int time_separator = 0x7f050272;
    public static final int tip_book_buy_timeout = 0x7f050273;
    public static final int tip_book_sale_timeout = 0x7f050274;
    public static final int tip_withdraw_success_resver_code = 0x7f050275;
    /**
     * The title_buy_success family shows the prefix rule twice. title_buy_success is 0x7f050276,
     * then _amount is 0x7f050277, _amount_exp is 0x7f050278 and _exp is 0x7f050279, because
     * "amount" sorts before "exp".
     */
    public static final int title_buy_success = 0x7f050276;
    public static final int title_buy_success_amount = 0x7f050277;
    public static final int title_buy_success_amount_exp = 0x7f050278;
    public static final int title_buy_success_exp = 0x7f050279;
    public static final int title_news = 0x7f05027a;
    public static final int title_no_addr = 0x7f05027b;
    public static final int title_resetting_gesture_password = 0x7f05027c;
    public static final int title_setting_gesture_password = 0x7f05027d;
    public static final int title_timer = 0x7f05027e;
    public static final int title_unlock_gesture_password = 0x7f05027f;
    /**
     * tiyanjinguize_1 to tiyanjinguize_5 take 0x7f050280 to 0x7f050284 in digit order. Unlike the
     * fee_tab_* and invite_rule_* groups, here ascending value matches the numeric suffix.
     */
    public static final int tiyanjinguize_1 = 0x7f050280;
    public static final int tiyanjinguize_2 = 0x7f050281;
    public static final int tiyanjinguize_3 = 0x7f050282;
    public static final int tiyanjinguize_4 = 0x7f050283;
    public static final int tiyanjinguize_5 = 0x7f050284;
    /**
     * The total_assets_* fields form 13 consecutive values, 0x7f050285 to 0x7f050291. They are
     * unrelated to the assets_* block above: for example, assets_live_gold is 0x7f05004b while
     * total_assets_live_gold is 0x7f05028e.
     */
    public static final int total_assets_advance_transfer = 0x7f050285;
    public static final int total_assets_buy_into = 0x7f050286;
    public static final int total_assets_cumulative_gain = 0x7f050287;
    public static final int total_assets_deposit = 0x7f050288;
    public static final int total_assets_earnings_yesterday = 0x7f050289;
    public static final int total_assets_extraction = 0x7f05028a;
    public static final int total_assets_fixed_gold = 0x7f05028b;
    public static final int total_assets_frozen_knot = 0x7f05028c;
    public static final int total_assets_has_arrived = 0x7f05028d;
    public static final int total_assets_live_gold = 0x7f05028e;
    public static final int total_assets_revenue_received = 0x7f05028f;
    public static final int total_assets_sell = 0x7f050290;
    public static final int total_assets_turn_into = 0x7f050291;
    /**
     * tow_pwd_error (0x7f050292) follows total_assets_turn_into because, at the third letter, 'w'
     * sorts after 't'.
     */
    public static final int tow_pwd_error = 0x7f050292;
    public static final int trad_password = 0x7f050293;
    public static final int trade_pwd_error_times = 0x7f050294;
    public static final int true_name = 0x7f050295;
    public static final int tumblr = 0x7f050296;
    public static final int turn_in_weight = 0x7f050297;
    public static final int turnin_tremgold_success = 0x7f050298;
    public static final int turnout_tremgold_success = 0x7f050299;
    public static final int twitter = 0x7f05029a;
    public static final int update_tip_content = 0x7f05029b;
    public static final int uploading_or_shoot = 0x7f05029c;
    public static final int use_exp_gold = 0x7f05029d;
    public static final int use_experience = 0x7f05029e;
    public static final int use_login_button = 0x7f05029f;
    public static final int user_account = 0x7f0502a0;
    public static final int user_login_pwd = 0x7f0502a1;
    public static final int user_name_or_pwd_err = 0x7f0502a2;
    public static final int user_protocol = 0x7f0502a3;
    public static final int verify_phone = 0x7f0502a4;
    public static final int verify_pwd_error = 0x7f0502a5;
    public static final int verify_realname_tips = 0x7f0502a6;
    public static final int vkontakte = 0x7f0502a7;
    public static final int website = 0x7f0502a8;
    public static final int wechat = 0x7f0502a9;
    public static final int wechat_client_inavailable = 0x7f0502aa;
    public static final int wechatfavorite = 0x7f0502ab;
    public static final int wechatmoments = 0x7f0502ac;
    public static final int weibo_oauth_regiseter = 0x7f0502ad;
    public static final int weibo_upload_content = 0x7f0502ae;
    public static final int weixin_fuwuhao = 0x7f0502af;
    public static final int weixin_fuwuhao_two = 0x7f0502b0;
    public static final int whatsapp = 0x7f0502b1;
    public static final int whatsapp_client_inavailable = 0x7f0502b2;
    public static final int will_income = 0x7f0502b3;
    /**
     * The withdraw* fields take 16 consecutive values, 0x7f0502b4 to 0x7f0502c3.
     * withdraw_gold_weight and withdraw_gold_weight_1 (0x7f0502bb, 0x7f0502bc) differ only by the
     * digit suffix, which places the second directly after the first.
     */
    public static final int withdraw = 0x7f0502b4;
    public static final int withdraw_available = 0x7f0502b5;
    public static final int withdraw_choose_bank = 0x7f0502b6;
    public static final int withdraw_count = 0x7f0502b7;
    public static final int withdraw_count_hint = 0x7f0502b8;
    public static final int withdraw_fee_tip = 0x7f0502b9;
    public static final int withdraw_gold_success = 0x7f0502ba;
    public static final int withdraw_gold_weight = 0x7f0502bb;
    public static final int withdraw_gold_weight_1 = 0x7f0502bc;
    public static final int withdraw_information = 0x7f0502bd;
    public static final int withdraw_password = 0x7f0502be;
    public static final int withdraw_password_hint = 0x7f0502bf;
    public static final int withdraw_poundage = 0x7f0502c0;
    public static final int withdraw_receive = 0x7f0502c1;
    public static final int withdraw_tip = 0x7f0502c2;
    public static final int withdraw_title = 0x7f0502c3;
    public static final int xinlang_wbh = 0x7f0502c4;
    public static final int xinlang_wbh_two = 0x7f0502c5;
    public static final int xsearch_loading = 0x7f0502c6;
    public static final int yixin = 0x7f0502c7;
    public static final int yixin_client_inavailable = 0x7f0502c8;
    public static final int yixinmoments = 0x7f0502c9;
    public static final int youdao = 0x7f0502ca;
    /**
     * Last and highest field: 0x7f0502cb = 2131034827, offset 715 at position 715. So the 716
     * fields cover offsets 0 to 715 with no value repeated. It comes last because "yu" sorts after
     * "yo" in youdao, just above.
     */
    public static final int yu_e_bu_zu = 0x7f0502cb;
}
