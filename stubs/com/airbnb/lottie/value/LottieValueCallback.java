// Stand-in for the Lottie animation library's value callback (com.airbnb.lottie.value.LottieValueCallback):
// gives a static value unless a subclass computes one from the frame info.
package com.airbnb.lottie.value;

public class LottieValueCallback<T> {
  protected T value;

  public LottieValueCallback() {
  }

  public LottieValueCallback(T staticValue) {
    value = staticValue;
  }

  public T getValue(LottieFrameInfo<T> frameInfo) {
    return value;
  }
}
