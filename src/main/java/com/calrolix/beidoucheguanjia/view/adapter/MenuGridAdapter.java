/*
 * Grid adapter for the home menu. refresh rebuilds the menus list from MainMenuEnum.getMainMenus,
 * appends a pictures entry and a videos entry when the flags from setMedia allow, and then
 * notifies observers. getView draws each entry as a centred TextView with its icon above the text,
 * looking up the icon and text by dec when the entry has no icon of its own.
 */
package com.calrolix.beidoucheguanjia.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.enums.MainMenuEnum;
import com.calrolix.beidoucheguanjia.entity.MainMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen's menu: the entries for the chosen car's OBD type, then pictures and videos when
 * the car's product type has them.
 */
public class MenuGridAdapter extends BaseAdapter {
    /**
     * Used as both dec and position for the appended media entries.
     */
    private static final int PICTURES = 9;
    private static final int VIDEOS = 10;
    private final Context context;
    private final List<MainMenu> menus = new ArrayList<MainMenu>();
    /**
     * Both flags are false until setMedia is called, so refresh on its own adds no media entries
     * before that.
     */
    private boolean photo;
    private boolean video;

    public MenuGridAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        menus.clear();
        // The list is rebuilt from scratch on each call, so repeated refreshes never duplicate
        // entries.
        menus.addAll(MainMenuEnum.getMainMenus(context, 0, 0));
        if (photo) {
            // Pictures is appended before videos, so with both flags on they are the last two
            // entries, in that order.
            menus.add(mediaMenu(PICTURES, R.drawable.ic_pictures, R.string.str_pictures));
        }
        if (video) {
            menus.add(mediaMenu(VIDEOS, R.drawable.ic_videos, R.string.str_videos));
        }
        // Observers such as DraggableGridViewPager rebuild their pages on this call.
        notifyDataSetChanged();
    }

    /**
     * Media entries get their own non-zero icon, so getView never needs the MainMenuEnum lookup
     * for them.
     */
    private static MainMenu mediaMenu(int dec, int ic, int resString) {
        MainMenu menu = new MainMenu();
        menu.dec = dec;
        menu.position = dec;
        menu.ic = ic;
        menu.resString = resString;
        return menu;
    }

    public void setMedia(boolean photo, boolean video) {
        this.photo = photo;
        this.video = video;
        // Rebuilds at once, so the new flags take effect immediately.
        refresh();
    }

    public MainMenu getMenu(int position) {
        return menus.get(position);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenu(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view made here is a TextView, so a recycled convertView can be cast back to one.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        MainMenu menu = getMenu(position);
        int ic = menu.ic;
        int text = menu.resString;
        // An icon of 0 means the entry carries none. Key 1 of the looked-up map gives the icon and
        // key 2 gives the text resource.
        if (ic == 0) {
            HashMap<Integer, Integer> name = MainMenuEnum.getName(menu.dec);
            ic = name.get(1);
            text = name.get(2);
        }
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // Places the icon above the text.
        view.setCompoundDrawablesWithIntrinsicBounds(0, ic, 0, 0);
        return view;
    }
}
