/*
 * Turns a view from a data-bound layout into its matching binding object, and answers the name
 * lookups that the data-binding framework makes of a module. A static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP so that each of 35 R.layout ids maps to a small local number from 1 to
 * 35. The single-view getDataBinder reads that number, checks the root view's tag against the one
 * expected string for that layout, and builds that layout's binding class. The array overload,
 * getLayoutId and convertBrIdToString build nothing: the first only checks a tag, and the other
 * two read shared maps from LayoutIdMap and DataBindingVariables. collectDependencies returns four
 * further mappers: one from the androidx base adapters library and three from other packages.
 */
package com.elrino.perfectme;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.DataBindingVariables;
import app.databinding.LayoutIdMap;

import com.elrino.perfectme.databinding.ActivityGetGiftBindingImpl;
import com.elrino.perfectme.databinding.ActivityHomeBindingImpl;
import com.elrino.perfectme.databinding.ActivityIntroFeatureBindingImpl;
import com.elrino.perfectme.databinding.ActivityLanguageFirstOpenSdkNewBindingImpl;
import com.elrino.perfectme.databinding.ActivityLanguageSettingBindingImpl;
import com.elrino.perfectme.databinding.ActivityLoadingEnhanceBindingImpl;
import com.elrino.perfectme.databinding.ActivityReceiveGiftBindingImpl;
import com.elrino.perfectme.databinding.ActivitySettingBindingImpl;
import com.elrino.perfectme.databinding.BottomSheetPreviewRemoveObjectBindingImpl;
import com.elrino.perfectme.databinding.DialogActionInResultBindingImpl;
import com.elrino.perfectme.databinding.DialogPromptBindingImpl;
import com.elrino.perfectme.databinding.FragmentGetGiftBindingImpl;
import com.elrino.perfectme.databinding.FragmentOnBoardingFullscreenSdkBindingImpl;
import com.elrino.perfectme.databinding.FragmentOnboarding1BindingImpl;
import com.elrino.perfectme.databinding.FragmentOnboarding1Segment1BindingImpl;
import com.elrino.perfectme.databinding.FragmentOnboarding2Segment1BindingImpl;
import com.elrino.perfectme.databinding.FragmentOnboarding3BindingImpl;
import com.elrino.perfectme.databinding.FragmentOnboarding4Segment1BindingImpl;
import com.elrino.perfectme.databinding.ItemFeatureComingSoonBindingImpl;
import com.elrino.perfectme.databinding.ItemHairStyleBindingImpl;
import com.elrino.perfectme.databinding.ItemLanguageBindingImpl;
import com.elrino.perfectme.databinding.ItemObjectDetectedBindingImpl;
import com.elrino.perfectme.databinding.ItemRatioExpandBindingImpl;
import com.elrino.perfectme.databinding.ItemSliderHomeBindingImpl;
import com.elrino.perfectme.databinding.ItemStartEditHomeBindingImpl;
import com.elrino.perfectme.databinding.ItemToolHomeBindingImpl;
import com.elrino.perfectme.databinding.LayoutDialogGeneratingPhotoBindingImpl;
import com.elrino.perfectme.databinding.LayoutDialogSavingImageBindingImpl;
import com.elrino.perfectme.databinding.LayoutEnhanceGeneratedFailBindingImpl;
import com.elrino.perfectme.databinding.LayoutHomeBannerToolBindingImpl;
import com.elrino.perfectme.databinding.LayoutItemSettingBindingImpl;
import com.elrino.perfectme.databinding.LayoutListHairStyleBindingImpl;
import com.elrino.perfectme.databinding.LayoutListToolBindingImpl;
import com.elrino.perfectme.databinding.LayoutOptionsToolsBindingImpl;
import com.elrino.perfectme.databinding.LayoutPhotoExpandedPreviewRatioBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout has four pieces that must be kept in step by hand: a LAYOUT_ constant, a put in the
 * static block, a case in getDataBinder and an import of its binding class. Without the put, the
 * layout's lookup gives 0 and the method returns null. Without the case, the switch falls through
 * and also returns null. Without the constant or the import, the class no longer compiles.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as a layout it does not handle. A layout given 0 could never
   * be bound.
   */
  private static final int LAYOUT_ACTIVITYGETGIFT = 1;

  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_ACTIVITYINTROFEATURE = 3;

  private static final int LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW = 4;

  private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 5;

  private static final int LAYOUT_ACTIVITYLOADINGENHANCE = 6;

  private static final int LAYOUT_ACTIVITYRECEIVEGIFT = 7;

  private static final int LAYOUT_ACTIVITYSETTING = 8;

  private static final int LAYOUT_BOTTOMSHEETPREVIEWREMOVEOBJECT = 9;

  private static final int LAYOUT_DIALOGACTIONINRESULT = 10;

  private static final int LAYOUT_DIALOGPROMPT = 11;

  private static final int LAYOUT_FRAGMENTGETGIFT = 12;

  private static final int LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK = 13;

  private static final int LAYOUT_FRAGMENTONBOARDING1 = 14;

  private static final int LAYOUT_FRAGMENTONBOARDING1SEGMENT1 = 15;

  private static final int LAYOUT_FRAGMENTONBOARDING2SEGMENT1 = 16;

  private static final int LAYOUT_FRAGMENTONBOARDING3 = 17;

  private static final int LAYOUT_FRAGMENTONBOARDING4SEGMENT1 = 18;

  private static final int LAYOUT_ITEMFEATURECOMINGSOON = 19;

  private static final int LAYOUT_ITEMHAIRSTYLE = 20;

  private static final int LAYOUT_ITEMLANGUAGE = 21;

  private static final int LAYOUT_ITEMOBJECTDETECTED = 22;

  private static final int LAYOUT_ITEMRATIOEXPAND = 23;

  private static final int LAYOUT_ITEMSLIDERHOME = 24;

  private static final int LAYOUT_ITEMSTARTEDITHOME = 25;

  private static final int LAYOUT_ITEMTOOLHOME = 26;

  private static final int LAYOUT_LAYOUTDIALOGGENERATINGPHOTO = 27;

  private static final int LAYOUT_LAYOUTDIALOGSAVINGIMAGE = 28;

  private static final int LAYOUT_LAYOUTENHANCEGENERATEDFAIL = 29;

  private static final int LAYOUT_LAYOUTHOMEBANNERTOOL = 30;

  private static final int LAYOUT_LAYOUTITEMSETTING = 31;

  private static final int LAYOUT_LAYOUTLISTHAIRSTYLE = 32;

  private static final int LAYOUT_LAYOUTLISTTOOL = 33;

  private static final int LAYOUT_LAYOUTOPTIONSTOOLS = 34;

  /**
   * The highest number, 35, equals the number of entries. The same figure sets the initial
   * capacity of INTERNAL_LAYOUT_ID_LOOKUP below, so every put fits without the array growing.
   */
  private static final int LAYOUT_LAYOUTPHOTOEXPANDEDPREVIEWRATIO = 35;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ numbers above. Being public, static
   * and final fixes only the reference. The contents are filled once in the static initializer and
   * read by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once, when the class is initialized, before any method can read the table. Each put
    // uses a different layout id and a different number, so no entry overwrites another; for
    // example, R.layout.activity_home stores 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_get_gift, LAYOUT_ACTIVITYGETGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_intro_feature, LAYOUT_ACTIVITYINTROFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_language_first_open_sdk_new, LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_language_setting, LAYOUT_ACTIVITYLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_loading_enhance, LAYOUT_ACTIVITYLOADINGENHANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_receive_gift, LAYOUT_ACTIVITYRECEIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.bottom_sheet_preview_remove_object, LAYOUT_BOTTOMSHEETPREVIEWREMOVEOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.dialog_action_in_result, LAYOUT_DIALOGACTIONINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.dialog_prompt, LAYOUT_DIALOGPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.fragment_get_gift, LAYOUT_FRAGMENTGETGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.fragment_on_boarding_fullscreen_sdk, LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.fragment_onboarding_1, LAYOUT_FRAGMENTONBOARDING1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.fragment_onboarding_1_segment_1, LAYOUT_FRAGMENTONBOARDING1SEGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.fragment_onboarding_2_segment_1, LAYOUT_FRAGMENTONBOARDING2SEGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.fragment_onboarding_3, LAYOUT_FRAGMENTONBOARDING3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.fragment_onboarding_4_segment_1, LAYOUT_FRAGMENTONBOARDING4SEGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_feature_coming_soon, LAYOUT_ITEMFEATURECOMINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_hair_style, LAYOUT_ITEMHAIRSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_object_detected, LAYOUT_ITEMOBJECTDETECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_ratio_expand, LAYOUT_ITEMRATIOEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_slider_home, LAYOUT_ITEMSLIDERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_start_edit_home, LAYOUT_ITEMSTARTEDITHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.item_tool_home, LAYOUT_ITEMTOOLHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_dialog_generating_photo, LAYOUT_LAYOUTDIALOGGENERATINGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_dialog_saving_image, LAYOUT_LAYOUTDIALOGSAVINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_enhance_generated_fail, LAYOUT_LAYOUTENHANCEGENERATEDFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_home_banner_tool, LAYOUT_LAYOUTHOMEBANNERTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_item_setting, LAYOUT_LAYOUTITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_list_hair_style, LAYOUT_LAYOUTLISTHAIRSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_list_tool, LAYOUT_LAYOUTLISTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_options_tools, LAYOUT_LAYOUTOPTIONSTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elrino.perfectme.R.layout.layout_photo_expanded_preview_ratio, LAYOUT_LAYOUTPHOTOEXPANDEDPREVIEWRATIO);
  }

  /**
   * Builds the binding for a single root view. The layout id is first narrowed to a local number.
   * An id not in the table gives 0, skips all checks and reaches the final return null, so an id
   * that belongs elsewhere yields null rather than an exception.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 35, so views of layouts
      // outside the table never need a tag.
      final Object tag = view.getTag();
      // A root view with no tag ends the call with a RuntimeException instead of null. This keeps
      // a missing tag distinct from an unknown layout, which returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string literal, and the literal is the receiver
      // of equals. A tag that is not a String, or differs in any character, fails the test and
      // reaches the throw below it rather than causing a ClassCastException. Traced: layoutId
      // R.layout.activity_home gives 2, which selects case LAYOUT_ACTIVITYHOME. A tag of
      // "layout/activity_home_0" returns a new ActivityHomeBindingImpl, while the same id with tag
      // "layout/activity_setting_0" throws IllegalArgumentException naming activity_home.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGETGIFT: {
          if ("layout/activity_get_gift_0".equals(tag)) {
            // A new binding is constructed on every call and nothing is cached, so binding the
            // same view twice gives two separate objects.
            return new ActivityGetGiftBindingImpl(component, view);
          }
          // The message appends the received tag by string concatenation, which works for any
          // Object, including tags that are not Strings.
          throw new IllegalArgumentException("The tag for activity_get_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTROFEATURE: {
          if ("layout/activity_intro_feature_0".equals(tag)) {
            return new ActivityIntroFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro_feature is invalid. Received: " + tag);
        }
        // Long names are matched in full: the expected tag holds the whole resource name plus the
        // same "_0" ending used in every case.
        case  LAYOUT_ACTIVITYLANGUAGEFIRSTOPENSDKNEW: {
          if ("layout/activity_language_first_open_sdk_new_0".equals(tag)) {
            return new ActivityLanguageFirstOpenSdkNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_first_open_sdk_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESETTING: {
          if ("layout/activity_language_setting_0".equals(tag)) {
            return new ActivityLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADINGENHANCE: {
          if ("layout/activity_loading_enhance_0".equals(tag)) {
            return new ActivityLoadingEnhanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading_enhance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVEGIFT: {
          if ("layout/activity_receive_gift_0".equals(tag)) {
            return new ActivityReceiveGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPREVIEWREMOVEOBJECT: {
          if ("layout/bottom_sheet_preview_remove_object_0".equals(tag)) {
            return new BottomSheetPreviewRemoveObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_preview_remove_object is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIONINRESULT: {
          if ("layout/dialog_action_in_result_0".equals(tag)) {
            return new DialogActionInResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_action_in_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROMPT: {
          if ("layout/dialog_prompt_0".equals(tag)) {
            return new DialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGETGIFT: {
          if ("layout/fragment_get_gift_0".equals(tag)) {
            return new FragmentGetGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGFULLSCREENSDK: {
          if ("layout/fragment_on_boarding_fullscreen_sdk_0".equals(tag)) {
            return new FragmentOnBoardingFullscreenSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_fullscreen_sdk is invalid. Received: " + tag);
        }
        // fragment_onboarding_1 and fragment_onboarding_1_segment_1 are separate layouts with
        // separate numbers, 14 and 15. Because equals needs the whole string, the tag of one can
        // never satisfy the other's case, even though one name starts with the other.
        case  LAYOUT_FRAGMENTONBOARDING1: {
          if ("layout/fragment_onboarding_1_0".equals(tag)) {
            return new FragmentOnboarding1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING1SEGMENT1: {
          if ("layout/fragment_onboarding_1_segment_1_0".equals(tag)) {
            return new FragmentOnboarding1Segment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_1_segment_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING2SEGMENT1: {
          if ("layout/fragment_onboarding_2_segment_1_0".equals(tag)) {
            return new FragmentOnboarding2Segment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_2_segment_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING3: {
          if ("layout/fragment_onboarding_3_0".equals(tag)) {
            return new FragmentOnboarding3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING4SEGMENT1: {
          if ("layout/fragment_onboarding_4_segment_1_0".equals(tag)) {
            return new FragmentOnboarding4Segment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_4_segment_1 is invalid. Received: " + tag);
        }
        // Cases 19 through 26 handle the item layouts and work like the rest. The order of cases
        // in the switch only follows the numbering and has no effect on which case is chosen.
        case  LAYOUT_ITEMFEATURECOMINGSOON: {
          if ("layout/item_feature_coming_soon_0".equals(tag)) {
            return new ItemFeatureComingSoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_coming_soon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHAIRSTYLE: {
          if ("layout/item_hair_style_0".equals(tag)) {
            return new ItemHairStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hair_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOBJECTDETECTED: {
          if ("layout/item_object_detected_0".equals(tag)) {
            return new ItemObjectDetectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_object_detected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATIOEXPAND: {
          if ("layout/item_ratio_expand_0".equals(tag)) {
            return new ItemRatioExpandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ratio_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLIDERHOME: {
          if ("layout/item_slider_home_0".equals(tag)) {
            return new ItemSliderHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slider_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTARTEDITHOME: {
          if ("layout/item_start_edit_home_0".equals(tag)) {
            return new ItemStartEditHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_start_edit_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLHOME: {
          if ("layout/item_tool_home_0".equals(tag)) {
            return new ItemToolHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_home is invalid. Received: " + tag);
        }
        // Layouts whose resource names begin with layout_ keep that prefix inside the tag as well,
        // giving "layout/layout_..." strings that must match exactly.
        case  LAYOUT_LAYOUTDIALOGGENERATINGPHOTO: {
          if ("layout/layout_dialog_generating_photo_0".equals(tag)) {
            return new LayoutDialogGeneratingPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_generating_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGSAVINGIMAGE: {
          if ("layout/layout_dialog_saving_image_0".equals(tag)) {
            return new LayoutDialogSavingImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_saving_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENHANCEGENERATEDFAIL: {
          if ("layout/layout_enhance_generated_fail_0".equals(tag)) {
            return new LayoutEnhanceGeneratedFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_enhance_generated_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBANNERTOOL: {
          if ("layout/layout_home_banner_tool_0".equals(tag)) {
            return new LayoutHomeBannerToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_banner_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSETTING: {
          if ("layout/layout_item_setting_0".equals(tag)) {
            return new LayoutItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTHAIRSTYLE: {
          if ("layout/layout_list_hair_style_0".equals(tag)) {
            return new LayoutListHairStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_hair_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTTOOL: {
          if ("layout/layout_list_tool_0".equals(tag)) {
            return new LayoutListToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPTIONSTOOLS: {
          if ("layout/layout_options_tools_0".equals(tag)) {
            return new LayoutOptionsToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_options_tools is invalid. Received: " + tag);
        }
        // This is the last case, number 35. The switch has no default branch, so a number present
        // in the table but lacking a case here would leave the switch and reach the return null
        // below.
        case  LAYOUT_LAYOUTPHOTOEXPANDEDPREVIEWRATIO: {
          if ("layout/layout_photo_expanded_preview_ratio_0".equals(tag)) {
            return new LayoutPhotoExpandedPreviewRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_expanded_preview_ratio is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every listed case
    // either returns or throws before this point.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null at once,
   * before views[0] could be read.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, a known layout requires the first view to have a tag, and a
    // null tag throws. The other views in the array are not examined.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding, so every call that does not throw returns null, whatever the
    // layout id.
    return null;
  }

  /**
   * Turns a root tag string back into a layout id through LayoutIdMap.layoutNames. A null tag
   * returns 0 before any lookup is made.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is held as a boxed Integer and checked for null, so a null result becomes 0
    // instead of throwing a NullPointerException during unboxing.
    Integer tmpVal = LayoutIdMap.layoutNames.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name that DataBindingVariables.variableNames gives for a variable id. The method
   * adds no check or default of its own, so whatever that lookup yields for an unknown id is
   * returned unchanged.
   */
  @Override
  public final String convertBrIdToString(int id) {
    return DataBindingVariables.variableNames.get(id);
  }

  /**
   * Returns a new list on each call, sized for its four entries, so a caller may change it without
   * affecting later calls. Entries are added in a fixed order, each freshly constructed: the
   * androidx base adapters mapper first, then the mappers from three other packages.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elrino.art.DataBinderMapperImpl());
    result.add(new com.elrino.beauty_full.DataBinderMapperImpl());
    result.add(new com.elrino.common.DataBinderMapperImpl());
    return result;
  }
}
