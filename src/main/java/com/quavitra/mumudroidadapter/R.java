package com.quavitra.mumudroidadapter;

public final class R {
   public static final class layout {
      public static int activity_quavitra_interstitial = 2131427357;
      public static int activity_quavitra_webview = 2131427358;
      public static int layout_quavitra_banner_320x60 = 2131427391;
      public static int layout_quavitra_splash = 2131427392;

      private layout() {}
   }
   public static final class id {
      public static int adopen = 2131230796;
      public static int adpic = 2131230797;
      public static int adtip = 2131230798;
      public static int close = 2131230868;
      public static int downloads_desc = 2131230915;
      public static int img = 2131230992;
      public static int iv_close = 2131231004;
      public static int pb_loading = 2131231148;
      public static int price_desc = 2131231160;
      public static int rating_desc = 2131231167;
      public static int right_layout = 2131231179;
      public static int sales_desc = 2131231184;
      public static int subtitle = 2131231262;
      public static int title = 2131231296;
      public static int tv_title = 2131231352;
      public static int webview = 2131231368;

      private id() {}
   }
   public static final class string {
      public static int quavitra_adclick_name = 2131820817;
      public static int quavitra_adtip = 2131820818;
      public static int quavitra_buy = 2131820819;
      public static int quavitra_download = 2131820820;
      public static int quavitra_open = 2131820821;
      public static int quavitra_skip = 2131820822;

      private string() {}
   }
   public static final class drawable {
      public static int bg_quavitra_ad_click = 2131165310;
      public static int bg_quavitra_ad_subtitle = 2131165311;
      public static int bg_quavitra_panel = 2131165312;
      public static int bg_quavitra_panel_img = 2131165313;
      public static int bg_quavitra_start_page_circle = 2131165314;
      public static int bg_quavitra_state_default = 2131165315;
      public static int bg_quavitra_state_pressed = 2131165316;
      public static int ic_quavitra_ads_arrow = 2131165392;
      public static int ic_quavitra_ads_close = 2131165393;
      public static int ic_quavitra_ads_close_gray = 2131165394;
      public static int ic_quavitra_ads_star = 2131165395;
      public static int ic_quavitra_baseline_close_24 = 2131165396;
      public static int quavitra_ads_progress_bar = 2131165469;
      public static int selector_quavitra_btn = 2131165488;

      private drawable() {}
   }
   public static final class style {
      public static int quavitra_ads_TranslucentTheme = 2131887367;

      private style() {}
   }
   private R() {}
}
