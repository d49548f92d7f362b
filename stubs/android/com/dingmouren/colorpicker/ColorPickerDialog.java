// Stand-in for com.dingmouren.colorpicker.ColorPickerDialog of the dingmouren ColorPicker library
// (not on Maven Central): a dialog that picks a colour with hue, saturation and brightness sliders
// (and an alpha slider when asked), starting from the given colour, with a preview of the colour.
package com.dingmouren.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {

    private final Context context;
    private final boolean supportAlpha;
    private final OnColorPickerListener listener;
    private final float[] hsv = new float[3];
    private int alpha;
    private int color;
    private View preview;

    public ColorPickerDialog(Context context, int defaultColor, boolean supportAlpha,
                             OnColorPickerListener listener) {
        this.context = context;
        this.supportAlpha = supportAlpha;
        this.listener = listener;
        this.color = defaultColor;
        this.alpha = supportAlpha ? Color.alpha(defaultColor) : 255;
        Color.colorToHSV(defaultColor, hsv);
    }

    public ColorPickerDialog show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        preview = new View(context);
        preview.setBackgroundColor(color);
        layout.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 3 * padding));
        layout.addView(slider(360, (int) hsv[0], 0));
        layout.addView(slider(100, (int) (hsv[1] * 100), 1));
        layout.addView(slider(100, (int) (hsv[2] * 100), 2));
        if (supportAlpha) {
            layout.addView(slider(255, alpha, 3));
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onColorConfirm(ColorPickerDialog.this, color);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onColorCancel(ColorPickerDialog.this);
                        }
                    }
                })
                .show();
        return this;
    }

    /** A slider for hue (part 0), saturation (1), brightness (2) or alpha (3). */
    private SeekBar slider(int max, int progress, final int part) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                if (part == 3) {
                    alpha = value;
                } else {
                    hsv[part] = part == 0 ? value : value / 100f;
                }
                color = Color.HSVToColor(alpha, hsv);
                preview.setBackgroundColor(color);
                if (listener != null) {
                    listener.onColorChange(ColorPickerDialog.this, color);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return seekBar;
    }
}
