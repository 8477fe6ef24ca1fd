// Stand-in for the Lottie animation library's view (com.airbnb.lottie.LottieAnimationView): a plain
// image view that shows its drawable; it renders no Lottie composition, so play and cancel change nothing.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {
  public LottieAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void playAnimation() {
  }

  public void cancelAnimation() {
  }
}
