package com.pelvovik.ui;

/**
 * Colour choosers' callback.
 */
public class ColorPicker {

    public interface IColorListener {
        /**
         * @param color    the chosen colour
         * @param position its index in the chooser
         */
        void getColor(int color, int position);
    }
}
