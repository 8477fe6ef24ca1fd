// Stand-in for the Lottie animation library's text keyframe animation
// (com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation): gives the text for a frame, through
// the value callback when one is set. It must declare no anonymous class: the project's own
// TextKeyframeAnimation$1 takes that name.
package com.airbnb.lottie.animation.keyframe;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class TextKeyframeAnimation {
  private LottieValueCallback<DocumentData> valueCallback;

  @SuppressWarnings("unchecked")
  public void setStringValueCallback(LottieValueCallback<String> valueCallback) {
    this.valueCallback = new TextKeyframeAnimation$1(this, new LottieFrameInfo<>(), valueCallback, new DocumentData());
  }

  public DocumentData getValue(LottieFrameInfo<DocumentData> frameInfo) {
    if (valueCallback != null) {
      return valueCallback.getValue(frameInfo);
    }
    // Without a callback the start keyframe holds until progress reaches exactly 1.
    return frameInfo.interpolatedKeyframeProgress != 1.0F || frameInfo.endValue == null ? frameInfo.startValue : frameInfo.endValue;
  }
}
