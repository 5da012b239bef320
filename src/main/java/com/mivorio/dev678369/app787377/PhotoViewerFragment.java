/*
 * Builds one pager page from its arguments: title, caption, caption visibility and the asset path
 * of the photo. If the photo is cached, it comes from ImageCache at once; otherwise an
 * ImageLoadTask fills it in later and finds the view through its tag. Caption visibility lives in
 * the arguments, so setCaptionVisible works before the view exists or after it is gone, and
 * onCreateView applies the stored value.
 */
package com.mivorio.dev678369.app787377;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, fitted to the page, over a caption panel with its title
 * and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";

    private ImageCache imageCache;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(final String assetPath, final String title, final String caption,
            final boolean captionVisible, final ImageCache imageCache) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(ASSET_PATH, assetPath);
        arguments.putString(TITLE, title);
        arguments.putString(CAPTION, caption);
        arguments.putBoolean(CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(arguments);
        // ImageCache is not Parcelable, so it is held in a field rather than in the arguments, and
        // only a page built here has it.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(arguments.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(arguments.getString(CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // No fade here, because the stored state is applied as the page appears.
        setCaptionVisible(arguments.getBoolean(CAPTION_VISIBLE), false);

        final ImageView photo = view.findViewById(R.id.photo);
        registerForContextMenu(photo);
        // A page restored by the fragment manager was not handed a cache.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(inflater.getContext());
        }
        final String assetPath = arguments.getString(ASSET_PATH);
        // The tag marks which asset the view is waiting for, and ImageLoadTask applies its result
        // only while the tag still equals this path.
        photo.setTag(assetPath);
        final BitmapDrawable drawable = imageCache.getBitmap(assetPath, new ImageLoadTask(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // On a cache hit no task runs, and clearing the tag leaves the view as a finished task
            // would.
            photo.setTag(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the panel means later setCaptionVisible calls only update the arguments, and
        // the destroyed view is no longer held.
        captionPanel = null;
    }

    /**
     * Shows or hides the caption panel, fading it when animate is set. The setting is kept in the
     * arguments, so a page created or restored later shows it too.
     */
    public void setCaptionVisible(final boolean visible, final boolean animate) {
        // Requires arguments, as newInstance sets them; a fragment created any other way fails
        // here.
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (animate) {
                captionPanel.startAnimation(AnimationUtils.loadAnimation(captionPanel.getContext(),
                        visible ? android.R.anim.fade_in : android.R.anim.fade_out));
            }
        }
    }
}
