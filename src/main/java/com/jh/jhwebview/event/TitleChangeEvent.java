/*
 * Event object that carries a single title string, titleStr, through its getter and setter.
 */
package com.jh.jhwebview.event;

public class TitleChangeEvent {
   private String titleStr;

   public String getTitleStr() {
      return titleStr;
   }

   public void setTitleStr(String titleStr) {
      this.titleStr = titleStr;
   }
}
