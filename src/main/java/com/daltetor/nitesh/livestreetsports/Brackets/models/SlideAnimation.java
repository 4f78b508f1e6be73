package com.daltetor.nitesh.livestreetsports.Brackets.models;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Changes a view's layout height from one pixel value to another while the animation runs, so
 * the views below it move with it. At the end the view keeps the final height.
 */
public class SlideAnimation extends Animation
{
    private View mView;
    private int mFromHeight;
    private int mToHeight;

    public SlideAnimation(View view, int fromHeight, int toHeight)
    {
        this.mView = view;
        this.mFromHeight = fromHeight;
        this.mToHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        mView.getLayoutParams().height = mFromHeight + (int) ((mToHeight - mFromHeight) * interpolatedTime);
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds()
    {
        return true;
    }
}
