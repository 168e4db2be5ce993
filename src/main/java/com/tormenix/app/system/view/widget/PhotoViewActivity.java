/*
 * A full-screen image pager. A caller builds an Intent holding image URLs, the screen rectangles
 * of the source views and a start index. initData reads those extras, strips "-thumb" from each
 * URL and gives a ViewPager an adapter that builds one GalleryContainerFragment per URL. The
 * adapter records each fragment in the fragments map by page position, and onBackPressed uses that
 * map to fade the black window background before finishing. initBinding has to run before
 * initData, because initData uses the pager and position text that initBinding assigns.
 */
package com.tormenix.app.system.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tormenix.app.R;
import com.tormenix.app.system.view.widget.gallery.AnimationRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.gallery.GalleryContainerFragment;
import app.gallery.ScaleFadePageTransformer;

import activity.BaseBindingActivity;

import databinding.ShowBigImageBinding;

public class PhotoViewActivity extends BaseBindingActivity<ShowBigImageBinding> {

    ViewPager viewPager;
    View containerView;
    // 图片url集合
    List<String> imageUrls;
    // 初始位置
    int startIndex;
    // 用于图片指示器
    TextView pageNumberText;
    // 原图位置集合(坐标和宽高)
    ArrayList<AnimationRect> imageRects;
    public int shareType;
    public long dataId;
    /**
     * Keyed by page position, and filled both by getItem and by setPrimaryItem.
     */
    Map<Integer, GalleryContainerFragment> fragments = new HashMap<>();
    /**
     * willInAnim is true only when the fragment for startIndex is the first one that getItem
     * creates.
     */
    boolean fragmentCreated = false;
    ColorDrawable background;
    boolean showFlag = false;

    /**
     * Views are matched to URLs by index, and getItem reads imageRects.get(position). With 3 URLs
     * and only 2 views, page 2 throws IndexOutOfBoundsException.
     */
    public static Intent createIntent(Context context, List<String> imageUrls, List<ImageView> imageViews, int startIndex) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        ArrayList<AnimationRect> animationRects = new ArrayList<>();
        for (ImageView imageView : imageViews) {
            animationRects.add(AnimationRect.fromView(imageView));
        }
        intent.putStringArrayListExtra("key_url_array", new ArrayList<>(imageUrls));
        intent.putExtra("key_rect_list", animationRects);
        intent.putExtra("key_index", startIndex);

        return intent;
    }

    /** Every page opens and closes its animation from the one tapped view. */
    public static Intent newIntent(Context context, List<String> imageUrls, ImageView imageView, int startIndex) {
        // nCopies returns imageUrls.size() references to the same view. For 4 URLs, createIntent
        // builds 4 rectangles, all taken from that one view.
        return createIntent(context, imageUrls, Collections.nCopies(imageUrls.size(), imageView), startIndex);
    }

    @Override
    public void onBackPressed() {
        // A page with no map entry gives null, so the default back handling runs.
        GalleryContainerFragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment != null && fragment.isImageFragmentShown()) {
            background = new ColorDrawable(Color.BLACK);

            // With a single target value, the animator reads the drawable's current alpha (fully
            // opaque for a new black ColorDrawable) and animates it down to 0.
            ObjectAnimator alphaAnim = ObjectAnimator.ofInt(background, "alpha", 0);
            alphaAnim.addUpdateListener(animation -> {
                // The drawable is set again on every frame so the view shows the changing alpha.
                if (containerView != null)
                    containerView.setBackground(background);
            });
            alphaAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // finish runs only when the fade ends, so the activity stays on screen for the
                    // whole closing animation.
                    PhotoViewActivity.super.finish();
                    PhotoViewActivity.this.overridePendingTransition(-1, -1);
                }
            });

            // The fade is handed to the fragment, and the activity finishes only if that animator
            // reaches its end.
            fragment.playEnterAnimation(alphaAnim);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        List<String> urlArray = extras.getStringArrayList("key_url_array");
        shareType = extras.getInt("key_share_type");
        dataId = extras.getLong("data_id");
        showFlag = extras.getBoolean("key_show_flag", false);
        // 没有url集合时使用单张图片的url
        if (urlArray != null) {
            // The start index is read only with a URL list. In the single-URL case startIndex
            // stays 0, which is the only page.
            startIndex = extras.getInt("key_index");
        } else {
            urlArray = Collections.singletonList(extras.getString("key_single_url", null));
        }
        imageUrls = new ArrayList<>();
        for (String item : urlArray) {
            // replace removes every occurrence. For example, "a-thumb.jpg" becomes "a.jpg".
            imageUrls.add(item.replace("-thumb", ""));
        }

        // This is null when the extra is missing, and getItem then passes a null rect to each
        // fragment.
        imageRects = getIntent().getParcelableArrayListExtra("key_rect_list");


        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position is zero-based, while the indicator counts from 1.
                pageNumberText.setText(String.valueOf(position + 1));
            }
        });
        viewPager.setCurrentItem(startIndex);
        viewPager.setOffscreenPageLimit(1);// 预加载一页
        viewPager.setPageTransformer(true, new ScaleFadePageTransformer());

        TextView sum = findViewById(R.id.sum);
        // A single image hides the index, the total and the divider. Otherwise, startIndex 2 of 5
        // images shows "3" and "5".
        if (imageUrls.size() == 1) {
            pageNumberText.setVisibility(View.GONE);
            sum.setVisibility(View.GONE);
            findViewById(R.id.indexDivider).setVisibility(View.GONE);
        } else {
            pageNumberText.setText(String.valueOf(startIndex + 1));
            sum.setText(String.valueOf(imageUrls.size()));
        }
    }

    /** The content, before initData sets up the pager: the views its ButterKnife binder bound. */
    @Override
    public void initBinding() {
        setBinding(ShowBigImageBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        viewPager = getBinding().pager;
        pageNumberText = getBinding().position;
        // The window's content root. Its background is the black drawable that the fade animators
        // change.
        containerView = findViewById(android.R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.show_big_image;
    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast holds because getItem creates only GalleryContainerFragment instances.
            if (object instanceof Fragment) {
                fragments.put(position, (GalleryContainerFragment) object);
            }
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A page already in the map is returned as is, so its fragment is not built a second
            // time.
            GalleryContainerFragment fragment = fragments.get(position);
            if (fragment == null) {
                boolean willInAnim = startIndex == position && !fragmentCreated;
                String imageUrl = imageUrls.get(position);
                // With no rectangle list, the fragment gets a null rect.
                AnimationRect rect = imageRects == null ? null : imageRects.get(position);
                fragment = GalleryContainerFragment.newInstance(imageUrl, rect, willInAnim, startIndex == position, showFlag);
                fragmentCreated = true;
                fragments.put(position, fragment);
            }
            return fragment;
        }
    }

    public ObjectAnimator createEnterAnimator() {
        background = new ColorDrawable(Color.BLACK);
        containerView.setBackground(background);
        // Fades the black background from transparent (0) to fully opaque (0xff).
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(background, "alpha", 0, 0xff);
        alphaAnimator.addUpdateListener(animation -> {
            if (containerView != null)
                containerView.setBackground(background);
        });
        return alphaAnimator;
    }

    public void ensureBackground() {
        // A new drawable is made only when no background is set, so an existing one is never
        // replaced.
        if (containerView.getBackground() == null) {
            background = new ColorDrawable(Color.BLACK);
            containerView.setBackground(background);
        }
    }
}
