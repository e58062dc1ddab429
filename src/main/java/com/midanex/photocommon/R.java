package com.midanex.photocommon;

public final class R {
    public static final class drawable {
        public static final int back = 2130837506;
        public static final int back2 = 2130837507;
        public static final int back_ = 2130837508;
        public static final int back_selector = 2130837509;
        public static final int background = 2130837510;
        public static final int border = 2130837513;
        public static final int bt_queding = 2130837515;
        public static final int bt_quxiao = 2130837516;
        public static final int cam = 2130837518;
        public static final int cam_ = 2130837519;
        public static final int camera_small_selector = 2130837520;
        public static final int capture_selector = 2130837522;
        public static final int crop = 2130837570;
        public static final int crop_ = 2130837571;
        public static final int crop_selector = 2130837572;
        public static final int delete_selector = 2130837574;
        public static final int dlt = 2130837575;
        public static final int dlt_ = 2130837576;
        public static final int done = 2130837577;
        public static final int done_ = 2130837578;
        public static final int done_selector = 2130837579;
        public static final int flip = 2130837582;
        public static final int flip_ = 2130837583;
        public static final int flip_selector = 2130837584;
        public static final int gallery = 2130837592;
        public static final int gallery_ = 2130837593;
        public static final int gallery_selector = 2130837594;
        public static final int gallery_small_selector = 2130837595;
        public static final int glry = 2130837596;
        public static final int glry_ = 2130837597;
        public static final int go = 2130837598;
        public static final int go_ = 2130837599;
        public static final int go_selector = 2130837600;
        public static final int ic_empty;
        public static final int ic_launcher = 2130837603;
        public static final int icon_queding_focused = 2130837609;
        public static final int icon_queding_unfocused = 2130837610;
        public static final int icon_quxiao_focused = 2130837611;
        public static final int icon_quxiao_unfocused = 2130837612;
        public static final int mywork = 2130837621;
        public static final int mywork_ = 2130837622;
        public static final int mywork_selector = 2130837624;
        public static final int new_selector = 2130837627;
        public static final int newi = 2130837628;
        public static final int newi_ = 2130837629;
        public static final int redo = 2130837633;
        public static final int redo_ = 2130837634;
        public static final int redo_selector = 2130837636;
        public static final int reset = 2130837637;
        public static final int reset_ = 2130837638;
        public static final int reset_selector = 2130837642;
        public static final int rotate = 2130837643;
        public static final int rotate_ = 2130837644;
        public static final int rotate_l = 2130837645;
        public static final int rotate_r = 2130837646;
        public static final int rotate_selector = 2130837647;
        public static final int save = 2130837648;
        public static final int save_ = 2130837649;
        public static final int save_selector = 2130837653;
        public static final int share = 2130837654;
        public static final int share_ = 2130837655;
        public static final int share_app = 2130837656;
        public static final int share_app_ = 2130837657;
        public static final int share_app_selector = 2130837658;
        public static final int share_selector = 2130837660;
        public static final int splitter = 2130837661;
        public static final int takephoto = 2130837663;
        public static final int takephoto_ = 2130837664;
        public static final int undo = 2130837671;
        public static final int undo_ = 2130837672;
        public static final int undo_selector = 2130837674;

        static {
            ic_empty = 2130837602;
        }
    }

    public static final class id {
        public static final int backBtn = 2131296300;
        public static final int bottomView = 2131296299;
        public static final int btnCapture = 2131296317;
        public static final int btnGallery = 2131296318;
        public static final int btnShare = 2131296320;
        public static final int btnWork = 2131296319;
        public static final int canvasImageView = 2131296298;
        public static final int clip = 2131296313;
        public static final int crop_cancel = 2131296308;
        public static final int crop_display = 2131296304;
        public static final int crop_list = 2131296307;
        public static final int crop_ok = 2131296309;
        public static final int done = 2131296315;
        public static final int galleryLayout = 2131296321;
        public static final int gridView = 2131296355;
        public static final int image = 2131296329;
        public static final int mainImageView = 2131296328;
        public static final int menuBottom = 2131296324;
        public static final int newBtn = 2131296302;
        public static final int operation_list = 2131296305;
        public static final int original_display = 2131296306;
        public static final int progress = 2131296330;
        public static final int rotate = 2131296314;
        public static final int rotate_ccw = 2131296311;
        public static final int rotate_cw = 2131296312;
        public static final int rotate_list = 2131296310;
        public static final int shareBtn = 2131296301;
        public static final int startAppBanner = 2131296303;
        public static final int titleImage = 2131296316;
    }

    public static final class layout {
        public static final int activity_complete = 2130903040;
        public static final int activity_crop_rotate = 2130903041;
        public static final int activity_menu = 2130903042;
        public static final int galleryadapter = 2130903044;
        public static final int image_detail = 2130903045;
        public static final int item_grid_image = 2130903046;
        public static final int work_category = 2130903050;
    }

    public static final class string {
        public static final int app_name = 2131099648;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int ProgressBarStyle = 2131165186;
    }
}
