/*
 * Grid layout manager that, on tablets, raises the column count so columns come close to a target
 * width. The requested count is stored in spanCount. The count actually applied is computed when
 * the RecyclerView attaches. If the view has no width yet, the calculation is deferred to a
 * one-shot global-layout listener, which applies the result later. Computed counts go through
 * super.setSpanCount so the stored request is not overwritten. The view is held weakly and the
 * reference is cleared on detach.
 */
package com.mivorio.dev678369.app787377;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    protected int spanCount;
    protected WeakReference<RecyclerView> recyclerViewRef;

    protected final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public LayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // The listener removes itself first so it runs once per deferral.
                this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // Calls the superclass setter, so the requested spanCount stays as the base for later
            // calculations.
            ColumnGridLayoutManager.super.setSpanCount(ColumnGridLayoutManager.this.calculateSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }

    // On tablets, picks the column count whose width is closest to the screen width divided by the given count
    protected final int calculateSpanCount(int minSpanCount) {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView != null) {
            if (recyclerView.getWidth() == 0) {
                // Returns minSpanCount for now. The listener reruns the calculation once layout
                // gives the view a width.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (ScreenUtils.isTablet(context)) {
                    int recyclerViewWidth = recyclerView.getWidth();
                    // Target column width is the full screen width over the requested count.
                    // Columns are cut from the RecyclerView's own width.
                    int desiredWidth = ScreenUtils.getScreenWidth(context) / minSpanCount;
                    int minDiff = Integer.MAX_VALUE;
                    int result = minSpanCount;
                    int previousDiff = Integer.MAX_VALUE;
                    // Tries minSpanCount to minSpanCount+8 and stops once the gap starts growing.
                    // Example: screen 1200, min 2 gives a target of 600. In a view 2400 wide, the
                    // gaps are 600, 200, 0, then 120, so the result is 4.
                    for (int i = 0; i < 9; i++) {
                        int columnWidth = recyclerViewWidth / (minSpanCount + i);
                        int diff = Math.abs(columnWidth - desiredWidth);
                        if (diff < minDiff) {
                            minDiff = diff;
                            result = minSpanCount + i;
                        } else if (diff > previousDiff) {
                            break;
                        }
                        previousDiff = diff;
                    }
                    return result;
                }
            }
        }
        return minSpanCount;
    }

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // Empty reference so calculateSpanCount returns the request unchanged before attach.
        this.recyclerViewRef = new WeakReference<>(null);
    }

    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // A public change is applied as given. The tablet adjustment only happens at the next
        // attach.
        this.spanCount = spanCount;
    }

    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerViewRef = new WeakReference<>(view);
        super.setSpanCount(calculateSpanCount(this.spanCount));
    }

    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerViewRef = new WeakReference<>(null);
    }
}
