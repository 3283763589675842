/*
 * Runs the home screen where the user picks a crosshair shape and color, sets its alpha and size,
 * and starts or stops the floating overlay service. onViewCreated attaches listeners to tagged
 * views and restores each stored choice from PreferenceUtils. selectColor and selectZx mark the
 * chosen view, save the choice and refresh the preview image. Whether the service runs is judged
 * by an entry under "FloatingService" in ServiceRegistry.controllers. onResume brings the button
 * text, play icon, size slider and notify checkbox back in line with that state and the stored
 * values.
 */
package com.quavitra.custom.crosshair.aim.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.Slider;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.App;
import com.quavitra.custom.crosshair.aim.BaseActivity;
import com.quavitra.custom.crosshair.aim.MainActivity;
import com.quavitra.custom.crosshair.aim.R;
import com.quavitra.custom.crosshair.aim.services.FloatingService;

import app.shared.AdCallbackHolder;

import ui.ColorUtils;

import registry.ServiceRegistry;

import app.listeners.DismissDialogListener;
import app.listeners.PermissionDialogListener;

import crosshair.listeners.AlphaSliderListener;
import crosshair.listeners.ColorPickerClickListener;
import crosshair.listeners.NotifyToggleListener;
import crosshair.listeners.SizeSliderListener;
import crosshair.listeners.TagActionClickListener;

public class HomeFragment extends Fragment {
    /**
     * The two shared listeners differ only by the int given to TagActionClickListener. Each serves
     * every swatch or shape view of its kind.
     */
    public final TagActionClickListener colorClickListener = new TagActionClickListener(this, 0);
    public final TagActionClickListener zxClickListener = new TagActionClickListener(this, 1);
    /**
     * These views are null until onViewCreated assigns them, which is why onResume null-checks
     * startButton, sizeSlider and holdFloatOnNotify.
     */
    public AppCompatImageView iconPreviewImageView;
    public Slider sizeSlider;
    public CheckBox settingsPanelToggle;
    public CheckBox holdFloatOnNotify;
    public Button startButton;

    /**
     * Walks all seven swatch tags color0..color6, selecting the view whose tag equals the argument
     * and deselecting the rest. Example: "color1" stores "#FF0000" as config_hex_color and tints
     * the preview with it at the stored config_alpha (default 0.2). If no tag matches, every
     * swatch is deselected and nothing is saved. It needs getView() and iconPreviewImageView, so
     * it can only run after onViewCreated has set them.
     */
    public final void selectColor(String tag) {
        for (int i = 0; i < 7; i++) {
            String targetTag = "color" + i;
            // Each of the seven tags must exist in the layout, otherwise view is null and getTag
            // throws.
            View view = getView().findViewWithTag(targetTag);
            if (tag.equals(view.getTag())) {
                view.setSelected(true);
                PreferenceUtils.setPrefString(getContext(), "config_color", targetTag);
                float alphaVal = PreferenceUtils.getPrefFloat(getContext(), "config_alpha", 0.2F);
                String colorHex = "";
                switch (targetTag) {
                    case "color0": colorHex = "#00FF00"; break;
                    case "color1": colorHex = "#FF0000"; break;
                    case "color2": colorHex = "#0000FF"; break;
                    case "color3": colorHex = "#FFFFFF"; break;
                    case "color4": colorHex = "#FFFF00"; break;
                    case "color5": colorHex = "#4B0082"; break;
                }

                // 自定义颜色没有预设值，沿用已保存的颜色
                if (!TextUtils.isEmpty(colorHex)) {
                    PreferenceUtils.setPrefString(getContext(), "config_hex_color", colorHex);
                } else {
                    colorHex = PreferenceUtils.getPrefString(getContext(), "config_hex_color", "#00FF00");
                }

                // The tint merges the chosen hex with the current alpha, so the preview shows both
                // settings at once.
                iconPreviewImageView.setImageTintList(ColorStateList.valueOf(ColorUtils.toColorWithAlpha(colorHex, alphaVal)));
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Builds zero-padded tags zx_01..zx_50; for example i=7 gives "zx_07" and i=12 gives "zx_12".
     * The matching shape is saved under config_zx and its drawable is put in the preview,
     * replacing the previous image.
     */
    public final void selectZx(String tag) {
        for (int i = 1; i <= 50; i++) {
            String zxId = "zx_" + (i < 10 ? "0" + i : String.valueOf(i));
            View view = getView().findViewWithTag(zxId);
            if (tag.equals(view.getTag())) {
                view.setSelected(true);
                PreferenceUtils.setPrefString(getContext(), "config_zx", zxId);
                iconPreviewImageView.setImageResource(ColorUtils.getDrawableId(zxId));
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Starts the ads setup through App only when adInitialized is false. It then creates a new
     * banner manager on each call, stores it on the activity (replacing any earlier one) and shows
     * the banner in adContent.
     */
    public final void loadBanner() {
        BaseActivity act = (BaseActivity) getActivity();
        ViewGroup adContainer = getView().findViewById(R.id.adContent);
        App app = App.instance;
        if (!app.adInitialized) {
            app.initAds();
        }
        (act.bannerManager = GAD.createBannerManager()).showBanner(act, adContainer, "YOUR_BANNER_UNIT_ID", AdCallbackHolder.callback);
    }

    /**
     * Has three outcomes. Without overlay permission it only shows a dialog. With an entry under
     * "FloatingService" it stops the service. Otherwise it starts the service. The button text and
     * play icon follow the last two branches.
     */
    public final void toggleFloatingService() {
        if (!Settings.canDrawOverlays(getActivity())) {
            // 没有悬浮窗权限时先提示去设置
            BaseActivity act = (BaseActivity) getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle(R.string.permission_statement);
            builder.setMessage(R.string.permission_statement_tip);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.now_set_it_up, new PermissionDialogListener(act, 2));
            builder.setNegativeButton(R.string.set_up_later, new DismissDialogListener(0));
            builder.create().show();
        } else if (ServiceRegistry.controllers.get("FloatingService") != null) {
            // 服务已在运行则停止，否则启动
            Intent svc = new Intent(getActivity(), FloatingService.class);
            getActivity().stopService(svc);
            startButton.setText(R.string.start_floating);
            ((MainActivity) getActivity()).updatePlayIcon(false);
        } else {
            Intent svc = new Intent(getActivity(), FloatingService.class);
            try {
                svc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With hold_on_notify set, the service is started in the foreground, which Android
                // requires to post a notification soon after starting.
                if (PreferenceUtils.getPrefBoolean(getContext(), "hold_on_notify", false)) {
                    getActivity().startForegroundService(svc);
                } else {
                    getActivity().startService(svc);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                getActivity().startService(svc);
            }
            startButton.setText(R.string.stop_floating);
            ((MainActivity) getActivity()).updatePlayIcon(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped before onViewCreated has run. Otherwise this re-reads the service entry, so the
        // label matches the service after the user returns to the screen.
        if (startButton != null) {
            if (ServiceRegistry.controllers.get("FloatingService") != null) {
                startButton.setText(R.string.stop_floating);
                ((MainActivity) getActivity()).updatePlayIcon(true);
            } else {
                startButton.setText(R.string.start_floating);
                ((MainActivity) getActivity()).updatePlayIcon(false);
            }
        }

        if (sizeSlider != null) {
            sizeSlider.setValue(PreferenceUtils.getPrefFloat(getContext(), "config_size", 1.0F));
        }

        if (holdFloatOnNotify != null) {
            holdFloatOnNotify.setChecked(PreferenceUtils.getPrefBoolean(getContext(), "hold_on_notify", false));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only color0..color5 get the shared color listener. color6 opens a picker, and
        // selectColor keeps the stored hex for it because it has no preset.
        for (int i = 0; i < 6; i++) {
            String colorTag = "color" + i;
            view.findViewWithTag(colorTag).setOnClickListener(colorClickListener);
        }

        View pickerView = view.findViewWithTag("color6");
        pickerView.setOnClickListener(new ColorPickerClickListener(this));

        iconPreviewImageView = view.findViewById(R.id.image);

        // 恢复存储的准星样式
        String zxChoice = PreferenceUtils.getPrefString(getContext(), "config_zx", "zx_01");
        selectZx(zxChoice);

        // Every tag zx_01..zx_50 must exist in the layout, or setOnClickListener throws on null.
        for (int i = 1; i <= 50; i++) {
            String zxTag = "zx_" + (i < 10 ? "0" + i : String.valueOf(i));
            view.findViewWithTag(zxTag).setOnClickListener(zxClickListener);
        }

        settingsPanelToggle = view.findViewById(R.id.enable_settings_panel);
        settingsPanelToggle.setChecked(PreferenceUtils.getPrefBoolean(getContext(), "enable_settings_panel", true));
        settingsPanelToggle.setOnCheckedChangeListener(new NotifyToggleListener(this, 0));

        holdFloatOnNotify = view.findViewById(R.id.hold_on_notify);
        holdFloatOnNotify.setChecked(PreferenceUtils.getPrefBoolean(getContext(), "hold_on_notify", false));
        holdFloatOnNotify.setOnCheckedChangeListener(new NotifyToggleListener(this, 1));

        startButton = view.findViewById(R.id.btn_float);
        startButton.setOnClickListener(new TagActionClickListener(this, 2));

        // 恢复选中的颜色，并应用颜色和透明度
        String colorSelection = PreferenceUtils.getPrefString(getContext(), "config_color", "color0");
        // Also tints the preview when the stored tag matches a swatch. The lines below apply the
        // stored color and alpha again, so the preview is tinted even when no swatch tag matches.
        selectColor(colorSelection);

        String presetColorHex = PreferenceUtils.getPrefString(getContext(), "config_hex_color", "#00FF00");
        float preSetAlpha = PreferenceUtils.getPrefFloat(getContext(), "config_alpha", 0.2F);
        iconPreviewImageView.setImageTintList(ColorStateList.valueOf(ColorUtils.toColorWithAlpha(presetColorHex, preSetAlpha)));

        Slider alphaSlider = view.findViewById(R.id.slider_alpha);
        // A Material Slider throws if the value lies outside its configured range. The listener is
        // added after setValue, so restoring the value does not fire it.
        alphaSlider.setValue(preSetAlpha);
        alphaSlider.addOnChangeListener(new AlphaSliderListener(this));

        sizeSlider = view.findViewById(R.id.slider_size);
        sizeSlider.setValue(PreferenceUtils.getPrefFloat(getContext(), "config_size", 1.0F));
        sizeSlider.addOnChangeListener(new SizeSliderListener(this));
    }
}
