/*
 * Shows one local image in a zoomable IntensifyImageView and animates it between the thumbnail
 * rectangle it was opened from and its fitted full-screen position. On the first pre-draw after
 * creation, the image is placed over the thumbnail, then scaled, translated and unclipped into
 * place. startEnterAnimation runs the reverse, shrinking the image back to the thumbnail alongside
 * an animator supplied by the activity. A single tap calls the activity's onBackPressed.
 */
package app.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.tormenix.app.R;
import com.tormenix.app.system.view.widget.gallery.AnimationRect;

import me.kareluo.intensify.image.IntensifyImageView;

import app.gesture.StateChangeListener;

public class ImageDetailFragment extends Fragment {

    private IntensifyImageView imageView;

    /**
     * Exit animation. Moves and scales the image onto the thumbnail rect while clipping away the
     * parts outside it. The given animator runs in the same AnimatorSet. Without a rect, a
     * measurable image or a matching orientation, the image just fades while the animator runs.
     */
    private void animateFromRect(final ObjectAnimator animator){
        final AnimationRect animationRect = getArguments().getParcelable("rect");
        if (animationRect == null){
            imageView.animate().alpha(0);
            animator.start();
            return;
        }

        Rect rect = animationRect.fitRect;
        final Rect actualRect = ImageRectUtils.getImageRect(imageView);
        if (actualRect == null){
            imageView.animate().alpha(0);
            animator.start();
            return;
        }

        boolean barOrientation = OrientationUtils.isLandscape(getActivity());

        // 屏幕方向与打开时不同，直接淡出
        if (barOrientation != animationRect.compact){
            imageView.animate().alpha(0);
            animator.start();
            return;
        }

        // 计算比例
        float scale;

        // Picks the scale that makes the image cover the thumbnail, leaving any overflow for the
        // clip animation to trim. For an image of 1000x500 and a thumbnail of 200x200, the image
        // is wider, so scale = 200/500 = 0.4 and the image becomes 400x200.
        if ((float)actualRect.width()/actualRect.height()>(float)rect.width()/rect.height()){
            scale = (float)rect.height()/actualRect.height();
        }else{
            scale= (float)rect.width()/actualRect.width();
        }

        // Offsets move the image's top-left corner onto the thumbnail's top-left corner.
        final int offsetY = rect.top - actualRect.top;
        final int offsetX = rect.left - actualRect.left;

        // The pivot is the top-left corner of the image centred in the view. Scaling keeps that
        // corner fixed, so the translation above lands it exactly.
        imageView.setPivotY((imageView.getHeight()-actualRect.height())/2);
        imageView.setPivotX((imageView.getWidth()-actualRect.width())/2);

        imageView.animate()
                .translationX(offsetX)
                .translationY(offsetY)
                .scaleY(scale)
                .scaleX(scale)
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new Runnable() {
                    // After the move, the image fades out over 200 ms.
                    @Override
                    public void run() {
                        // 先隐藏图片
                        imageView.animate().alpha(0).setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                    }
                });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The caller's animator shares this set's 300 ms duration and interpolator, so the
        // activity's effect stays in step with the clip.
        animatorSet.playTogether(animator);
        // Clip values grow from 0 to the amounts that cut the image down to the thumbnail's
        // visible area.
        animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipBottom", 0f, AnimationRect.getClipBottom(animationRect, actualRect)));
        animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipRight", 0f, AnimationRect.getClipRight(animationRect, actualRect)));
        animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipTop", 0f, AnimationRect.getClipTop(animationRect, actualRect)));
        animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipLeft", 0f, AnimationRect.getClipLeft(animationRect, actualRect)));
        animatorSet.start();
    }

    /**
     * path must be a local file. It is shown directly and also decoded for its size during the
     * entry animation.
     */
    public static ImageDetailFragment newInstance(String url, AnimationRect rect, boolean animationIn, Boolean showFlag) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("path", url);
        args.putParcelable("rect", rect);
        args.putBoolean("animationIn", animationIn);
        args.putBoolean("showFlag", showFlag);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Turns off the window transition so that only the view animation is seen.
     */
    public void startEnterAnimation(ObjectAnimator objectAnimator){
        getActivity().overridePendingTransition(0,0);
        animateFromRect(objectAnimator);
    }


    boolean showFlag = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.gallery_general_layout, container, false);

        imageView = (IntensifyImageView)view.findViewById(R.id.intensify_image);
        // Any single tap leaves the page through the activity's back handling.
        imageView.setOnSingleTapListener(new StateChangeListener() {
            @Override
            public void onStateChanged(boolean showTagTable) {
                if (getActivity()!=null){
                    getActivity().onBackPressed();;

                }
            }
        });

        final Bundle arguments = getArguments();
        final String path = arguments.getString("path");
        final boolean animationIn = arguments.getBoolean("animationIn");
        final AnimationRect rect = arguments.getParcelable("rect");
        showFlag = arguments.getBoolean("showFlag");

        imageView.setImage(path);

        // Clears animationIn when the entry animation ends, or when it is skipped, so that the
        // argument reads false afterwards.
        final Runnable endAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                getArguments().putBoolean("animationIn", false);
            }
        };

        // Waits for the first pre-draw so that the view has its size and screen position. The
        // listener removes itself on every path, so the animation runs only once.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                if (rect == null || !animationIn){
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    endAnimationRunnable.run();
                    return true;
                }

                // The copy keeps the parcelled thumbnail rect unchanged.
                Rect fitRect = new Rect(rect.fitRect);  // 先拷贝一份


                // inJustDecodeBounds reads only the image's width and height, without loading
                // pixels.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int width = opts.outWidth;
                int height = opts.outHeight;

                // A null result means the image size could not be read. The image is then shown in
                // place with no animation.
                Rect dstRect = ImageRectUtils.getFittedRect(imageView, width, height);
                if (dstRect == null) {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    endAnimationRunnable.run();
                    return true;
                }

                // 计算比例
                float scale = (float)dstRect.width()/fitRect.width();
                // Fits the thumbnail inside dstRect. For a destination of 1080x810, a thumbnail of
                // 200x100 gives scale 5.4, and its height of 540 fits. A thumbnail of 200x200
                // would reach a height of 1080, so the scale drops to 810/200 = 4.05.
                if (fitRect.height()*scale>dstRect.height()){ // 如果开启页面时，缩略图大小放大后已大于dstRect的时候
                    scale = (float)dstRect.height()/fitRect.height();
                }

                int offsetY = fitRect.top - dstRect.top;
                int offsetX = fitRect.left - dstRect.left;

                imageView.setPivotY((imageView.getHeight()-dstRect.height())/2);
                imageView.setPivotX((imageView.getWidth()-dstRect.width())/2);


                // The image starts at the inverse scale and at the thumbnail's offset, so on the
                // first frame it sits over the thumbnail. It then animates back to identity.
                imageView.setScaleX(1/scale);
                imageView.setScaleY(1/scale);
                imageView.setTranslationX(offsetX);
                imageView.setTranslationY(offsetY);

                imageView.animate()
                        .translationY(0)
                        .translationX(0)
                        .scaleY(1)
                        .scaleX(1)
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(endAnimationRunnable);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                // The clips start at the amounts that hide the parts outside the thumbnail and
                // shrink to 0 in step with the move.
                animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipBottom", AnimationRect.getClipBottom(rect, dstRect), 0));
                animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipRight", AnimationRect.getClipRight(rect, dstRect), 0));
                animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipTop", AnimationRect.getClipTop(rect, dstRect), 0));
                animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "clipLeft", AnimationRect.getClipLeft(rect, dstRect), 0));
                animatorSet.start();

                imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });

        return view;
    }
}
