/*
 * Plain holder for four theme colors, which EditorConfig.init fills directly through
 * package-private fields; two of them have getters.
 */
package app.util;

 public class ThemeColors {

     public int getThemeColor() {
         return themeColor;
     }

     /**
      * 颜色
      */
     int themeColor;
     /**
      * 选中的颜色（多用于checkBox或radio）
      */
     int checkIconColor;
     int primaryColor;
     /**
      * 按钮色
      */
     int buttonColor;

     public int getButtonColor() {
         return buttonColor;
     }
 }
