/*
 * Serializable pair of an exam point id and an integer showPage value, both plain ints that
 * default to 0.
 */
package com.draremex.academy.exam.net.bean;

import java.io.Serializable;

public class OutlinesStatusVo implements Serializable {
  private int outlineId;
  private int showPage;

  public int getOutlineId() {
    return outlineId;
  }

  public void setOutlineId(int outlineId) {
    this.outlineId = outlineId;
  }

  public int getShowPage() {
    return showPage;
  }

  public void setShowPage(int showPage) {
    this.showPage = showPage;
  }
}
