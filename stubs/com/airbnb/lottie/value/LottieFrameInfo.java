// Stand-in for the Lottie animation library's frame info (com.airbnb.lottie.value.LottieFrameInfo):
// the keyframe values and progress handed to a value callback.
package com.airbnb.lottie.value;

public class LottieFrameInfo<T> {
  public float startFrame;
  public float endFrame;
  public T startValue;
  public T endValue;
  public float linearKeyframeProgress;
  public float interpolatedKeyframeProgress;
  public float overallProgress;
}
