package com.netease.ntunisdk.quicksdk;

/**
 * Resource identifiers used by the QuickSDK protocol and loading views.
 */
public final class R{

	public static final class attr {

	}

	public static final class bool {
		public static final int unisdk_common_isTablet = 0x7f0a0000;
	}

	public static final class color {
		// light green.
		public static final int unisdk_protocol_color_light_green = 0x7f05000a;
		// dark green.
		public static final int unisdk_protocol_color_dark_green = 0x7f05000b;
		// light red.
		public static final int unisdk_protocol_color_light_red = 0x7f05000c;
		// dark red.
		public static final int unisdk_protocol_color_dark_red = 0x7f05000d;
		// Color of white.
		public static final int unisdk_protocol_color_white = 0x7f050009;
	}

	public static final class dimen {
		// Height of top bar.
		public static final int unisdk_protocol_view_top_height = 0x7f060003;
		// Height of bottom bar.
		public static final int unisdk_protocol_view_bottom_height = 0x7f060004;
		// Width of button.
		public static final int unisdk_protocol_view_btn_width = 0x7f060005;

	}

	public static final class drawable {
		// quicksdk dialog green selector
		public static final int unisdk_protocol_green_btn_selector = 0x7f020057;
		// quicksdk dialog back arrow
		public static final int unisdk_protocol_left = 0x7f020058;
		// quicksdk dialog back arrow
		public static final int unisdk_protocol_left_white = 0x7f020059;
		// quicksdk dialog line
		public static final int unisdk_protocol_line = 0x7f02005a;
		// quicksdk dialog logo
		public static final int unisdk_protocol_logo = 0x7f02005b;
		// quicksdk dialog red selector
		public static final int unisdk_protocol_red_btn_selector = 0x7f02005c;
		// quicksdk dialog forward arrow
		public static final int unisdk_protocol_right = 0x7f02005d;
		// quicksdk dialog forward arrow
		public static final int unisdk_protocol_right_white = 0x7f02005e;
		// quicksdk loading
		public static final int quicksdk_loading = 0x7f02005f;
		public static final int quicksdk_load01 = 0x7f020060;
		public static final int quicksdk_load02 = 0x7f020061;
		public static final int quicksdk_load03 = 0x7f020062;
		public static final int quicksdk_load04 = 0x7f020063;
		public static final int quicksdk_load05 = 0x7f020064;
		public static final int quicksdk_load06 = 0x7f020065;
		public static final int quicksdk_load07 = 0x7f020066;
		public static final int quicksdk_load08 = 0x7f020067;
		public static final int quicksdk_loadbg = 0x7f020068; 
	}

	public static final class id {
		public static final int unisdk_protocol_top_layout = 0x7f090072;
		public static final int unisdk_protocol_page_tv = 0x7f090073;
		public static final int unisdk_protocol_botttom_layout = 0x7f090074;
		public static final int unisdk_protocol_confirm_btn = 0x7f090075;
		public static final int unisdk_protocol_reject_btn = 0x7f090076;
		public static final int unisdk_protocol_accept_btn = 0x7f090077;
		public static final int protocol_center_layout = 0x7f090078;
		public static final int unisdk_protocol_left_btn = 0x7f090079;
		public static final int unisdk_protocol_right_btn = 0x7f09007a;
		public static final int unisdk_protocol_tv = 0x7f09007b;
		public static final int progressBar1 = 0x7f09007c;
		public static final int quicksdk_img_loading = 0x7f090083;


	}

	public static final class layout {
		// QuickSDK Webview Loading Dialog
		public static final int unisdk_webview_progressdialog = 0x7f030011;
		public static final int unisdk_protocol_view = 0x7f030010;
		public static final int quicksdk_view_loading = 0x7f030014;


	}

	public static final class string {
		// Protocol title.
		public static final int unisdk_protocol_title = 0x7f070086;
		// Confirm button.
		public static final int unisdk_protocol_confirm = 0x7f070087;
		// Accept button.
		public static final int unisdk_protocol_accept = 0x7f070088;
		// Reject button.
		public static final int unisdk_protocol_reject = 0x7f070089;

	}

	public static final class style {
		// QuickSDK Protocol Style
		public static final int unisdk_protocol_dialog = 0x7f08000a;
		// QuickSDK Webview Style
		public static final int unisdk_webview_dialog = 0x7f08000b;
		// QuickSDK Loading Style
		public static final int quick_style_loading = 0x7f08000c;

	}
}
