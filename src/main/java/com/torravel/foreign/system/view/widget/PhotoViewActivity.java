/*
 * Full-screen photo viewer. A caller builds the Intent with createIntent, carrying image URLs,
 * screen rectangles of the source thumbnails and a start index. initData reads these, strips
 * "-thumb" from each URL and fills a pager with one PhotoFragment per image. Fragments are cached
 * by position, so a back press can hand the current one an exit animator while the black
 * background fades out, and the activity finishes only when that animator ends. A one-based
 * position counter follows page changes and is hidden when there is a single image.
 */
package com.torravel.foreign.system.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.a.l;
import android.support.v4.a.q;
import android.support.v4.g.u;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.torravel.foreign.system.view.widget.gallery.ImageRect;
import com.torravel.foreign.system.view.widget.gallery.PageTransformer;
import com.torravel.foreign.system.view.widget.gallery.PhotoFragment;
import com.torravel.health.base.view.activity.BaseActivity;
import com.dravanex.tormenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoViewActivity extends BaseActivity{

	/**
	 * Each origin view becomes an ImageRect; originViews must line up with imageUrls by index,
	 * since the adapter reads imageRects.get(position) for each page.
	 */
	public static Intent createIntent(Context context, List<String> imageUrls, List<ImageView> originViews, int index) {
		ArrayList<ImageRect> rectList = new ArrayList<ImageRect>();
		for (ImageView v : originViews) {
			rectList.add(ImageRect.fromView(v));
		}
		return new Intent(context, PhotoViewActivity.class)
				.putStringArrayListExtra("key_url_array", new ArrayList<String>(imageUrls))
				.putExtra("key_rect_list", rectList)
				.putExtra("key_index", index);
	}

	@Bind(R.id.pager)
	u pager;

	@Bind(R.id.position)
	TextView positionTv;

	@Bind(android.R.id.content)
	View background;

    public int shareType;
    public long dataId;

	List<String> imageUrls;

	ArrayList<ImageRect> imageRects;

	/**
	 * Position-to-fragment map filled when the adapter creates a fragment and again in
	 * b(ViewGroup, int, Object); onBackPressed reads it to find the page on screen.
	 */
	Map<Integer, PhotoFragment> fragmentCache = new HashMap<Integer, PhotoFragment>();

	int currentIndex;

	ColorDrawable backgroundDrawable;

	boolean firstFragmentCreated = false;

    boolean showFlag = false;

	@Override
	protected int getLayoutId() {
		return R.layout.show_big_image;
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		// Without a URL list the single-URL extra is used as a one-element list, and currentIndex
		// keeps its default of 0.
		List<String> ll = bundle.getStringArrayList("key_url_array");
        shareType = bundle.getInt("key_share_type");
        dataId = bundle.getLong("data_id");
        showFlag = bundle.getBoolean("key_show_flag", false);
		if (ll != null) {
			currentIndex=bundle.getInt("key_index");
		} else {
			 ll = Collections.singletonList(bundle.getString("key_single_url", null));
		}
		imageUrls = new ArrayList<String>();
		for (String url : ll) {
			// Every "-thumb" occurrence is removed, e.g. "a-thumb.jpg" becomes "a.jpg".
			imageUrls.add(url.replace("-thumb", ""));
		}
		// imageRects is null when the intent has no rect list; the adapter then passes a null rect
		// to each fragment.
		imageRects = getIntent().getParcelableArrayListExtra("key_rect_list");
		pager.setAdapter(new PhotoPagerAdapter(e()));
		pager.a(new u.j() {
			@Override
			public void b(int arg0) {

			}

			@Override
			public void a(int arg0) {
				super.a(arg0);
				// The counter is one-based: page 0 shows "1".
				positionTv.setText(String.valueOf(arg0 + 1));
			}
		});
		pager.setCurrentItem(currentIndex);
		pager.setOffscreenPageLimit(1);
		pager.a(true, new PageTransformer());
		TextView sumTv= (TextView) findViewById(R.id.sum);
		// With one image the position, total and divider views are hidden; otherwise index 2 of 5
		// shows "3" and "5".
		if (imageUrls.size() == 1) {
			positionTv.setVisibility(View.GONE);
			sumTv.setVisibility(View.GONE);
			findViewById(R.id.indexDivider).setVisibility(View.GONE);
		} else{
			positionTv.setText(String.valueOf(currentIndex + 1));
			sumTv.setText(String.valueOf(imageUrls.size()));
			
		}
	}

	public void ensureBackground() {
		
		// A black drawable is installed only when the root view has none, so a drawable set by an
		// animator is left in place.
		if (background.getBackground() == null) {
			backgroundDrawable = new ColorDrawable(Color.BLACK);
			background.setBackground(backgroundDrawable);
		}
	}

	/**
	 * Installs a fresh opaque-black drawable and returns an unstarted animator taking its alpha
	 * from 0 to 255; each frame reassigns the drawable to the background view.
	 */
	public ObjectAnimator createFadeInAnimator() {
		backgroundDrawable = new ColorDrawable(Color.BLACK);
		background.setBackground(backgroundDrawable);
		ObjectAnimator animator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				if (background != null) {
					background.setBackground(backgroundDrawable);
				}
			}
		});
		return animator;
	}

	@Override
	public void onBackPressed() {
		// The cache is keyed by pager position, so the page on screen is found through
		// getCurrentItem; with no cached fragment, or one that cannot animate, normal back
		// handling runs.
		PhotoFragment frag = fragmentCache.get(pager.getCurrentItem());
		if (frag != null && frag.canAnimateExit()) {
			backgroundDrawable = new ColorDrawable(Color.BLACK);
			// With a single value, alpha runs from the new drawable's current alpha (255 for
			// black) down to 0.
			ObjectAnimator animator = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animator) {

					if (background != null) {
						background.setBackground(backgroundDrawable);
					}
				}
			});
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					// finish runs only once the fade has ended, so the window stays open while the
					// exit animation plays.
					PhotoViewActivity.super.finish();
					overridePendingTransition(-1, -1);
				}
			});
			frag.animateExit(animator);
			
		} else {
			super.onBackPressed();
		}
	}

	private class PhotoPagerAdapter extends android.support.v4.a.u {

		public PhotoPagerAdapter(q fm) {
			super(fm);
		}

		@Override
		public l a(int position) {
			PhotoFragment photoFragment = fragmentCache.get(position);
			if (photoFragment != null) {
				return photoFragment;
			}
			// triggerCurrent is true only for the start index and only while no fragment of any
			// position has been created yet; after the first creation it stays false for every
			// page.
			boolean triggerCurrent = currentIndex == position && !firstFragmentCreated;
			photoFragment = PhotoFragment.newInstance(
					imageUrls.get(position),
					imageRects == null ? null : imageRects.get(position),
					triggerCurrent,currentIndex==position,showFlag);
			firstFragmentCreated = true;
			fragmentCache.put(position, photoFragment);
			return photoFragment;
		}

		@Override
		public int b() {
			return imageUrls.size();
		}

		@Override
		public void b(ViewGroup container, int position, Object fragment) {
			// After the superclass call, the given fragment is stored under its position so the
			// cache refers to that instance.
			super.b(container, position, fragment);
			if (fragment instanceof l) {
				fragmentCache.put(position, (PhotoFragment) fragment);
			}
		}
	}
}
