/*
 * ViewPager whose pages are GridViews cut from one ListAdapter, six items per page in three
 * columns. setAdapter keeps the adapter, registers an observer that calls buildPages on every
 * change, and builds the pages once. buildPages makes one grid per page, each backed by a small
 * adapter offset by the page's first index, and then installs a fresh PagerAdapter over the pages
 * list. Clicks are translated back to whole-adapter positions before they reach the listener.
 */
package com.calrolix.beidoucheguanjia.view.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid in pages of three columns and two rows, swiped sideways. Item clicks report the item's
 * position in the whole adapter.
 */
public class DraggableGridViewPager extends ViewPager {
    private static final int COLUMNS = 3;
    /**
     * Items per page: COLUMNS times two rows.
     */
    private static final int PAGE_SIZE = 6;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private final List<GridView> pages = new ArrayList<GridView>();

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads ViewPager.setAdapter with a ListAdapter. It must be called before getPageCount,
     * which reads adapter.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildPages();
            }
        });
        buildPages();
    }

    public int getPageCount() {
        // Rounds up: 6 items give 1 page, 7 give (7 + 5) / 6 = 2, and 0 give 0.
        return (adapter.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Read when a click happens, so it may be set before or after setAdapter.
        itemClickListener = listener;
    }

    private void buildPages() {
        // Old grids are dropped and every page is rebuilt, so any change in the source adapter
        // redraws all pages.
        pages.clear();
        for (int page = 0; page < getPageCount(); page++) {
            // Index in the whole adapter of this page's first cell, captured per page by the inner
            // adapters.
            final int first = page * PAGE_SIZE;
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // The last page may be short: with 7 items, page 1 has first 6 and shows
                    // min(6, 1) = 1 cell.
                    return Math.min(PAGE_SIZE, adapter.getCount() - first);
                }

                @Override
                public Object getItem(int position) {
                    return adapter.getItem(first + position);
                }

                @Override
                public long getItemId(int position) {
                    // Ids are whole-adapter positions, so the id passed to the click listener
                    // matches the translated position.
                    return first + position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return adapter.getView(first + position, convertView, parent);
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        // Adds first so the listener sees whole-adapter positions; the second cell
                        // of page 1 arrives as 6 + 1 = 7.
                        itemClickListener.onItemClick(parent, view, first + position, id);
                    }
                }
            });
            pages.add(grid);
        }
        // super reaches ViewPager's own setAdapter. The new PagerAdapter reads pages directly, so
        // its count is the number of pages just built.
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Adds nothing to ViewPager.OnPageChangeListener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
