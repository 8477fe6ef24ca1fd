// Stand-in for the Lottie animation library's view (com.airbnb.lottie.LottieAnimationView): a plain
// image view that shows its drawable and keeps the play state; it renders no Lottie composition.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {
  private boolean animating;

  public LottieAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void playAnimation() {
    animating = true;
  }

  public void cancelAnimation() {
    animating = false;
  }

  public boolean isAnimating() {
    return animating;
  }
}
