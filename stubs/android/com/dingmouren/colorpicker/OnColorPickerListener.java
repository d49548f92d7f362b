// Stand-in for com.dingmouren.colorpicker.OnColorPickerListener of the dingmouren ColorPicker library
// (not on Maven Central): what the picker reports while a colour is chosen and when the dialog is
// closed.
package com.dingmouren.colorpicker;

public interface OnColorPickerListener {

    void onColorCancel(ColorPickerDialog dialog);

    void onColorChange(ColorPickerDialog dialog, int color);

    void onColorConfirm(ColorPickerDialog dialog, int color);
}
