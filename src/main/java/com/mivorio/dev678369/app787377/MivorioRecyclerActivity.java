/*
 * Lists activities in a grid with at least one column and launches the tapped one through
 * ActivityLauncher, so the interstitial decides when the start happens. The layout is set during
 * MivorioActivity.onCreate, through setActivityContentView and initLayout. Only after that does
 * this class's onCreate find the recycler and attach the adapter, so super.onCreate must come
 * first. Labels come from the package manager and fall back to the raw entry.
 */
package com.mivorio.dev678369.app787377;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen that lists the activities named by getActivityClasses in a grid, each labelled with
 * its manifest label; a tap starts that activity.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    final class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryHolder> {
        /**
         * Read once when the adapter is built, so later results of getActivityClasses are not seen
         * by this adapter.
         */
        final String[] classNames = getActivityClasses();

        /** Entries name activities relative to the package. */
        ComponentName componentAt(final int position) {
            // An entry such as Gallery147263 becomes the class <package>.Gallery147263 in this
            // package.
            return new ComponentName(getPackageName(), getPackageName() + "." + classNames[position]);
        }

        final class EntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            EntryHolder(final View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(final View v) {
                // The position is read at tap time, so it matches the entry currently bound to
                // this holder.
                ActivityLauncher.start(MivorioRecyclerActivity.this, new Intent().setComponent(componentAt(getAdapterPosition())));
            }
        }

        @Override
        public EntryHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // simple_list_item_1 has a TextView as its root, and onBindViewHolder relies on that
            // when it casts itemView.
            return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(final EntryHolder holder, final int position) {
            final PackageManager packageManager = getPackageManager();
            CharSequence label = classNames[position];
            try {
                label = packageManager.getActivityInfo(componentAt(position), 0).loadLabel(packageManager);
            } catch (final PackageManager.NameNotFoundException e) {
                // An entry that names no activity of this app shows its class name.
            }
            ((TextView) holder.itemView).setText(label);
        }

        @Override
        public int getItemCount() {
            return classNames.length;
        }
    }

    protected String[] getDashboardClassNames() {
        return getResources().getStringArray(R.array.dashboard_classes);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.recycler_main);
    }

    @Override
    protected void setActivityContentView() {
        initLayout();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecyclerView recyclerView = findViewById(R.id.recycler);
        // The 1 is the minimum column count handed to ColumnGridLayoutManager.
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 1));
        recyclerView.setAdapter(new EntryAdapter());
    }
}
