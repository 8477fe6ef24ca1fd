// Stand-in for the Lottie animation library's text document (com.airbnb.lottie.model.DocumentData):
// the text and its styling for one text keyframe; justification is the unboxed enum (an int).
package com.airbnb.lottie.model;

public class DocumentData {
  public String text;
  public String fontName;
  public float size;
  public int justification;
  public int tracking;
  public float lineHeight;
  public float baselineShift;
  public int color;
  public int strokeColor;
  public float strokeWidth;
  public boolean strokeOverFill;

  public void set$enumunboxing$(String text, String fontName, float size, int justification,
      int tracking, float lineHeight, float baselineShift, int color, int strokeColor,
      float strokeWidth, boolean strokeOverFill) {
    this.text = text;
    this.fontName = fontName;
    this.size = size;
    this.justification = justification;
    this.tracking = tracking;
    this.lineHeight = lineHeight;
    this.baselineShift = baselineShift;
    this.color = color;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.strokeOverFill = strokeOverFill;
  }
}
