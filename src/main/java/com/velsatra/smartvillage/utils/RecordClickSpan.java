/*
 * Draws linked text in a fixed blue without underline; tapping it runs an empty handler, so the
 * span changes only how the text looks.
 */
package com.velsatra.smartvillage.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 自定义 ClickableSpan
 */

public class RecordClickSpan extends ClickableSpan {
  @Override
  public void updateDrawState(TextPaint ds) {
      // 在这里可以设置文字颜色和样式、是否添加下划线等
    ds.setColor(Color.parseColor("#007AFE"));
    ds.setUnderlineText(false);
  }
  @Override
  public void onClick(View widget) {

  }
}
