/*
 * Holds billing-screen settings in statics: a hex color pattern, two mutable text fields, a list
 * of screen names, and a tools style built once at class load from fonts, parsed colors and two
 * mipmap backgrounds. The styleListener field is a mutable static that starts null until something
 * assigns it.
 */
package app.style4;

import android.graphics.Color;

import app.callback2.StatusCallback;

import com.elrino.billing.model.style.VslFontStyle;
import com.elrino.billing.model.style.VslToolsStyleConfig;

import kotlin.text.Regex;

public abstract class BillingConfig {
    /**
     * Accepts "#" followed by exactly 6 or 8 hex digits: "#2152FA" and "#FF2152FA" match, "#FFF"
     * does not.
     */
    public static final Regex HEX_COLOR_PATTERN = new Regex("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");
    public static String placeholderText = "";
    public static String fallbackText = "";
    /**
     * Names are separated by a comma and a space, so splitting on "," alone leaves leading spaces.
     */
    public static final String screenNames = "after_onboarding, after_inter_old, home, setting";
    public static final VslToolsStyleConfig styleConfig;

    public static StatusCallback styleListener;

    static {
        VslFontStyle fontStyle = new VslFontStyle(R.font.opensans_bold, R.font.opensans_semibold_italic, R.font.opensans_regular,
                R.font.poppins_regular);
        // Color.parseColor throws IllegalArgumentException on a malformed string, which here would
        // fail the class's static initialisation.
        int offerTextColor = Color.parseColor("#FFFFFF");
        int skuTextColor = Color.parseColor("#797C80");
        int skuFocusedTextColor = Color.parseColor("#141414");
        int purchaseButtonBackgroundColor = Color.parseColor("#2152FA");
        int purchaseButtonTextFocusedColor = Color.parseColor("#839DFF");

        styleConfig = new VslToolsStyleConfig(fontStyle, offerTextColor, skuTextColor, skuFocusedTextColor, purchaseButtonBackgroundColor,
                purchaseButtonTextFocusedColor, R.mipmap.bg_selected_billing, R.mipmap.bg_default_billing);
    }
}
