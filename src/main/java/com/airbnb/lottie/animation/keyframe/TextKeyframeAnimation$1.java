/*
 * Wraps a string-valued callback so it can drive keyframes whose values are DocumentData. Each
 * call copies the frame timing and progress into a reused string frame info, substitutes the start
 * and end texts for the document values, and asks the wrapped callback for the text. The resulting
 * text is then combined with the styling of the start or end keyframe and written into one shared
 * DocumentData instance that is returned every time. Because of this reuse, a returned value is
 * overwritten by the next call.
 */
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.value.LottieValueCallback;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.LottieFrameInfo;

public class TextKeyframeAnimation$1 extends LottieValueCallback {
  public final LottieFrameInfo stringFrameInfo;
  public final LottieValueCallback valueCallback;
  public final DocumentData documentData;

  public TextKeyframeAnimation$1(TextKeyframeAnimation animation, LottieFrameInfo stringFrameInfo, LottieValueCallback valueCallback, DocumentData documentData) {
    super(1);
    this.stringFrameInfo = stringFrameInfo;
    this.valueCallback = valueCallback;
    this.documentData = documentData;
  }

  @Override
  public Object getValue(LottieFrameInfo frameInfo) {
    float startFrame = frameInfo.startFrame, endFrame = frameInfo.endFrame;
    // Both keyframe values must be DocumentData, or these casts throw ClassCastException.
    String startText = ((DocumentData)frameInfo.startValue).text, endText = ((DocumentData)frameInfo.endValue).text;
    float linearProgress = frameInfo.linearKeyframeProgress;
    float interpolatedProgress = frameInfo.interpolatedKeyframeProgress;
    float overallProgress = frameInfo.overallProgress;
    this.stringFrameInfo.startFrame = startFrame;
    this.stringFrameInfo.endFrame = endFrame;
    this.stringFrameInfo.startValue = startText;
    this.stringFrameInfo.endValue = endText;
    this.stringFrameInfo.linearKeyframeProgress = linearProgress;
    this.stringFrameInfo.interpolatedKeyframeProgress = interpolatedProgress;
    this.stringFrameInfo.overallProgress = overallProgress;
    String text = (String)this.valueCallback.getValue(this.stringFrameInfo);
    DocumentData baseData;
    // Only an interpolated progress of exactly 1.0 takes styling from the end keyframe; any other
    // value, including values past 1.0, keeps the start keyframe's font, size, colors and stroke.
    if (frameInfo.interpolatedKeyframeProgress == 1.0F) {
      baseData = (DocumentData)frameInfo.endValue;
    } else {
      baseData = (DocumentData)frameInfo.startValue;
    } 
    // Overwrites every field of the shared instance, so no styling from an earlier frame carries
    // over.
    this.documentData.set$enumunboxing$(text, baseData.fontName, baseData.size, baseData.justification, baseData.tracking, baseData.lineHeight, baseData.baselineShift, baseData.color, baseData.strokeColor, baseData.strokeWidth, baseData.strokeOverFill);
    return this.documentData;
  }
}
