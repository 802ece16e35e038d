/*
 * Fills the shared AppConfig.bannerImages list with local placeholder banners as soon as the
 * presenter is built, shows them, then asks HomeTopService for remote banner URLs. When the
 * service returns at least one URL, an AsyncTask probes the first one off the main thread by
 * reading only its image bounds. If that probe yields positive dimensions, the shared list is
 * replaced with the remote URLs and the view is refreshed. A failed request or probe leaves the
 * local placeholders on screen.
 */
package com.calrolix.beidoucheguanjia.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.calrolix.beidoucheguanjia.R;
import com.calrolix.beidoucheguanjia.config.AppConfig;
import com.calrolix.beidoucheguanjia.view.OilPriceView;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.ffb.desnnetlib.net.callback.ResponseCallback;
import com.example.ZhongxingLib.hometop.HomeTopService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class BannerPresenter extends BasePresenter {
    private final Context context;
    private final OilPriceView view;

    public BannerPresenter(Context context, OilPriceView view) {
        this.context = context;
        this.view = view;
        loadBannerList();
    }

    private void loadBannerList() {
        // The list is static and shared, so clearing it first keeps a second construction from
        // piling entries on top; the three local images are then added twice, giving six entries.
        AppConfig.bannerImages.clear();
        // 默认先显示本地图片
        AppConfig.bannerImages.add("drawable://" + R.drawable.banner_1);
        AppConfig.bannerImages.add("drawable://" + R.drawable.banner_2);
        AppConfig.bannerImages.add("drawable://" + R.drawable.banner_3);
        AppConfig.bannerImages.add("drawable://" + R.drawable.banner_1);
        AppConfig.bannerImages.add("drawable://" + R.drawable.banner_2);
        AppConfig.bannerImages.add("drawable://" + R.drawable.banner_3);
        view.showBanners(AppConfig.bannerImages);
        loadBanners();
    }

    private void loadBanners() {
        HomeTopService.loadHomeTopList(context, "cn", new ResponseCallback() {
            // Left empty: on failure the placeholder banners already shown simply stay.
            @Override
            public void onFailure(NetworkReasonEnums reason, String message) {

            }

            @Override
            public void onSuccess(List data) {
                if (data.size() != 0) {
                    startImageTask(data);
                }
            }
        });
    }

    private void startImageTask(List data) {
        // Only the first URL is probed, read through toString() because the callback hands over a
        // raw List; the task keeps the whole list for the later swap.
        new ImageSizeTask(data).execute(data.get(0).toString());
    }

    private class ImageSizeTask extends AsyncTask<String, Void, String> {
        private final List<String> urls;

        public ImageSizeTask(List<String> urls) {
            this.urls = urls;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the AsyncTask worker thread, so the network read stays off the main thread.
            return fetchImageSize(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread. A non-null result means the first URL decoded
            // as an image; the remote URLs are then added twice, matching the doubled placeholder
            // list.
            if (result != null) {
                AppConfig.bannerImages.clear();
                AppConfig.bannerImages.addAll(urls);
                AppConfig.bannerImages.addAll(urls);
            }
            // When the probe fails, the list still holds the placeholders, so they are shown
            // again.
            if (AppConfig.bannerImages.size() != 0) {
                view.showBanners(AppConfig.bannerImages);
            }
        }
    }

    private String fetchImageSize(String url) {
        String imageSize = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream is = conn.getInputStream();
            BitmapFactory.Options op = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // allocates no pixel memory.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, op);
            is.close();
            int width = op.outWidth;
            int height = op.outHeight;
            // Zero or negative sizes mean the stream did not decode as an image, so the result
            // stays null; callers only test the label built below for null.
            if (height > 0 && width > 0) {
                imageSize = "\ufffd\u07f6\ufffd\ufffd\ufffd" + height + "\ufffd\ufffd\ufffd\ufffd\ufffd" + width;
            }
        } catch (Exception e) {
            // Any network or decode error is printed and yields null instead of propagating.
            e.printStackTrace();
        } finally {
            // Also closes the stream when reading it failed.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return imageSize;
    }
}
