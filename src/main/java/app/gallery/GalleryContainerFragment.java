/*
 * Hosts one gallery page. onCreateView shows a wait label and a circular progress view, then
 * starts an ImageDownloader and passes each percentage to the progress view. After the progress
 * animation finishes, the page shows either an error text or an ImageDetailFragment in the
 * R.id.child container. Setup is read from the arguments Bundle built by newInstance, and flags
 * are written back into it so that one-time steps do not repeat. The host activity must be a
 * PhotoViewActivity, which supplies the background and the enter animator.
 */
package app.gallery;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseObserver;
import com.tormenix.app.other.image.ImageUtils;
import com.tormenix.app.system.view.widget.PhotoViewActivity;
import com.tormenix.app.system.view.widget.gallery.AnimationRect;
import com.tormenix.app.system.view.widget.gallery.CircleProgressView;

/**
 * 此类用于包含ImageDetailFragment
 */
public class GalleryContainerFragment extends Fragment{
    private CircleProgressView loadingView;
    private TextView errorView;
    private TextView waitView;


    /**
     * Local file path from the downloader, set only in the completion callback.
     */
    private String imagePath;

    /**
     * Replaces the child slot with an ImageDetailFragment for the local file val. The
     * activity-level enter animation or background runs only for the page opened first, because
     * firstOpenPage is cleared in the arguments right after.
     */
    private void showImageFragment(String val, boolean animationIn){
        PhotoViewActivity activity = (PhotoViewActivity)getActivity();
        AnimationRect rect = getArguments().getParcelable("rect");
        if (getArguments().getBoolean("firstOpenPage")) {
            if (animationIn){
                activity.createEnterAnimator().start();
            }else{
                activity.ensureBackground();
            }
            getArguments().putBoolean("firstOpenPage", false);}

        // commitAllowingStateLoss lets the swap go through even if the download finishes after the
        // activity has saved its state.
        ImageDetailFragment fragment = ImageDetailFragment.newInstance(val, rect, animationIn,showFlag);
        getChildFragmentManager().beginTransaction().replace(R.id.child, fragment).commitAllowingStateLoss();
    }

    private void downloadImage(String url){
        final ImageDownloader downloader = new ImageDownloader(url);

        // onNext drives the progress view, onError shows the failure text at once, and onComplete
        // waits for the progress view to finish animating before choosing what to show.
        downloader.download().subscribe(new BaseObserver<Integer>() {
            @Override
            public void onComplete() {

                loadingView.whenAnimationFinished(new Runnable() {
                    @Override
                    public void run() {
                        // The page may have been detached while the progress animation ran.
                        if (getActivity()==null){return;}

                        loadingView.setVisibility(View.INVISIBLE);
                        waitView.setVisibility(View.INVISIBLE);

                        imagePath = downloader.getFilePath();

                        // An empty path means no file was produced. A path that ImageUtils cannot
                        // read as a bitmap gets a different message.
                        if (TextUtils.isEmpty(imagePath)){
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setText(getActivity().getResources().getText(R.string.android_download_file_failed));
                        }else {
                            if (!ImageUtils.isThisBitmapCanRead(imagePath)){
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(getResources().getText(R.string.AddNewUserViewController_failToSend));
                            }else {
                                errorView.setVisibility(View.INVISIBLE);
                                // Passes false for animationIn, so this page gets the activity
                                // background rather than the enter animator.
                                showImageFragment(imagePath, false);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // As in onComplete, the views are left alone if the fragment is no longer
                // attached.
                if (getActivity()==null){return;}
                loadingView.setVisibility(View.INVISIBLE);
                waitView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(getResources().getText(R.string.android_download_file_failed));
            }

            @Override
            public void onNext(Integer i) {
                waitView.setVisibility(View.INVISIBLE);
                loadingView.setProgress(i);
            }
        });
    }

    public static GalleryContainerFragment newInstance(String url, AnimationRect rect,  boolean animationIn, boolean firstOpen, Boolean showFlag) {
        GalleryContainerFragment fragment = new GalleryContainerFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putParcelable("rect", rect);
        args.putBoolean("animationIn", animationIn);
        args.putBoolean("firstOpenPage", firstOpen);
        args.putBoolean("showFlag", showFlag);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Forwards the activity's animator to the child image page. While the download is pending or
     * has failed, the slot holds no ImageDetailFragment and nothing happens.
     */
    public void playEnterAnimation(ObjectAnimator animator){
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.child);
        if (fragment instanceof ImageDetailFragment){
            ((ImageDetailFragment) fragment).startEnterAnimation(animator);
        }
    }

    /**
     * True only once a downloaded image has replaced the loading state in the child slot.
     */
    public boolean isImageFragmentShown(){
        return getChildFragmentManager().findFragmentById(R.id.child) instanceof ImageDetailFragment;
    }


    boolean showFlag = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gallery_container_layout, container, false);
        // A tap on the page closes the activity only while the wait label or error text is
        // visible.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitView.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE){
                    getActivity().finish();
                }
            }
        });

        loadingView = (CircleProgressView)view.findViewById(R.id.loading);
        waitView = view.findViewById(R.id.wait);
        errorView = (TextView) view.findViewById(R.id.error);
        Bundle arguments = getArguments();
        String path = arguments.getString("url");
        boolean animationIn = arguments.getBoolean("animationIn");
        showFlag = arguments.getBoolean("showFlag");
        // Resetting animationIn in the arguments makes a recreated view read false.
        arguments.putBoolean("animationIn", false);
        PhotoViewActivity activity = (PhotoViewActivity)getActivity();
        activity.ensureBackground();
        loadingView.setVisibility(View.VISIBLE);
        waitView.setVisibility(View.VISIBLE);
        loadingView.setMax(100);


        downloadImage(path);
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
