/*
 * Shows a list of image paths in a swipeable full-screen pager and lets the user save the current
 * image into the device photo album. Callers either use startViewPic, which puts the list, start
 * position and counter flag into static fields, or launch the activity with extras (paths, image,
 * news_title, column_name, show) that onCreate reads in their place. A page's image is loaded when
 * the adapter creates the page and again when it is selected, and page changes refresh the
 * position text and the optional "n/total" counter. Saving fetches the current URL through
 * SaveToLocalSync, copies it into a PhotoWallFalls folder on external storage and registers it
 * with MediaStore. onDestroy destroys recycled PhotoViews and stops the download for every path.
 */
package com.jh.common.image.imageswitch;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.cache.FileCache;
import com.jh.common.cache.SaveToLocalSync;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.download.DownloadService;
import com.jh.exception.JHException;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.net.NetworkUtils;
import com.jh.persistence.file.FileUtil;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 本地路径在list中，要以file://开头，网络路径以http://开头，一定要写全
 */
public class ImageShowActivity extends BaseCollectActivity implements
        OnClickListener {

    private HackyViewPager viewPager;
    /**
     * Static, so the list set by startViewPic outlives the call and is shared by every instance of
     * this activity until the next launch replaces it.
     */
    private static List<String> paths = null;
    /**
     * Zero-based start page; onCreate shows it plus one in the position text.
     */
    static int currentIndex = 0;
    private TextView currentTextView;
    private TextView newsTitleText;
    private TextView allTextView, line;
    private ViewPagerAdapter imageAdapter;
    private ImageView imageback;
    private Context context;
    /**
     * Disabled while a save is running so a second tap cannot start another task.
     */
    private Button include_nav_save_button_save = null;
    /**
     * Written in doTask and read in success, so it carries the destination path between the two
     * halves of the save task.
     */
    private String imageFileName;
    private String newsTitle;
    private String currentUrl = null;//当前url
    private String columnName = null;//当前栏目名称
    private TextView tvImgNum;
    static boolean isShowImgNum = false;//是否显示当前图片数量
    private static final int DEGREES = 90;

    /**
     * 本地路径在list中，要以file://开头，网络路径以http://开头，一定要写全，不能使用相对路径
     * 
     * @param context
     * @param paths
     * @param postion
     */

    public static void startViewPic(Context context, List<String> paths,
            int postion) {
        // The intent carries no extras, so onCreate skips its extras branch and uses the static
        // fields set here.
        Intent intent = new Intent();
        intent.setClass(context, ImageShowActivity.class);
        ImageShowActivity.paths = paths;
        ImageShowActivity.currentIndex = postion;
        ImageShowActivity.isShowImgNum = false;
        context.startActivity(intent);
    }

    public static void startViewPic(Context context, List<String> paths,
            int postion, boolean isShowImgNum) {
        Intent intent = new Intent();
        intent.setClass(context, ImageShowActivity.class);
        ImageShowActivity.paths = paths;
        ImageShowActivity.currentIndex = postion;
        // isShowImgNum is static; the other startViewPic overload resets it to false.
        ImageShowActivity.isShowImgNum = isShowImgNum;
        context.startActivity(intent);
    }

    /**
     * Only set from the "show" extra; after a startViewPic launch it keeps its default false and
     * the position views are hidden.
     */
    private boolean isShow;

    /**
     * Builds a path such as <external storage>/PhotoWallFalls/<current millis>.jpg, creating the
     * folder first if it does not exist; the name comes from the clock, not from the URL.
     */
    private String getImagePath(String urlString) {
        String imgName, iamgeFolderPath, path;
        imgName = System.currentTimeMillis() + ".jpg";
        iamgeFolderPath = Environment.getExternalStorageDirectory().getPath()
                + "/PhotoWallFalls/";
        File file = new File(iamgeFolderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        path = iamgeFolderPath + imgName;
        return path;
    }

    /**
     * The task's work is split between doTask, which fetches and copies the file, and the success
     * and fail callbacks, which register the copy or report the failure and re-enable the button.
     */
    private void saveImageToAlbum(final String urlString) {
        BaseTask baseTask = new BaseTask() {

            @Override
            public void doTask() throws JHException {
                try {
                    // The timestamp pattern gives each download a distinct name, e.g. 20240101...
                    // followed by milliseconds and ".jpg".
                    SimpleDateFormat format = new SimpleDateFormat(
                            "yyyyMMddhhmmssSSS");
                    String fileName = format.format(new Date()) + ".jpg";
                    SaveToLocalSync task = new SaveToLocalSync(urlString,
                            fileName, context, new String[] { "image/*",
                                    "application/octet-stream" });

                    // getFile gives the path SaveToLocalSync produced for the URL, which is then
                    // copied to the album folder.
                    String oldPath = task.getFile();
                    imageFileName = getImagePath(urlString);
                    FileUtil.copyFile(oldPath, imageFileName);

                } catch (Exception e) {
                    // Any exception, whether from the download or the copy, becomes a JHException,
                    // which sends the task to fail().
                    throw new JHException();
                }

            }

            @Override
            public void success() {
                super.success();
                try {
                    // 将图片登记到相册
                    if (!TextUtils.isEmpty(imageFileName)) {
                        ContentResolver localContentResolver = getContentResolver();
                        ContentValues localContentValues = new ContentValues(4);
                        localContentValues.put("datetaken",
                                Long.valueOf(System.currentTimeMillis()));
                        localContentValues.put("mime_type", "image/jpeg");
                        localContentValues.put("orientation", Integer.valueOf(0));
                        // The _data column holds the absolute file path, which lets MediaStore
                        // find the copied file and show it in the gallery.
                        localContentValues.put("_data", imageFileName);
                        localContentResolver.insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                localContentValues);
                        Toast.makeText(ImageShowActivity.this, "保存成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ImageShowActivity.this, "保存失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    // The save button is disabled in onClick before the task runs and enabled
                    // again here, in the catch block below and in fail().
                    include_nav_save_button_save.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    include_nav_save_button_save.setClickable(true);
                    Toast.makeText(ImageShowActivity.this, "保存失败",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void fail(JHException e) {
                super.fail(e);
                include_nav_save_button_save.setClickable(true);
                Toast.makeText(ImageShowActivity.this, "保存失败",
                        Toast.LENGTH_SHORT).show();
            }
        };
        excuteTask(baseTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_switcher);
        // Kept so the inner task classes can reach the activity as a Context.
        context = this;
        findViewById(R.id.all_back).setBackgroundColor(0xFF000000);
        currentTextView = (TextView) findViewById(R.id.iv_news_showphoto_title_tv1);
        allTextView = (TextView) findViewById(R.id.iv_news_showphoto_title_tv3);
        line = (TextView) findViewById(R.id.iv_news_showphoto_title_tv2);
        newsTitleText = (TextView) findViewById(R.id.tv_news_showphoto_newstitle);
        include_nav_save_button_save = (Button) findViewById(R.id.include_nav_save_button_save);
        tvImgNum = (TextView) findViewById(R.id.tv_img_num);
        Intent intent = getIntent();
        // Extras take priority: when present they replace the static list and recompute the start
        // page from the "image" URL.
        if (intent != null && intent.getExtras() != null) {
            paths = intent.getStringArrayListExtra("paths");
            newsTitle = intent.getStringExtra("news_title");
            currentUrl = intent.getStringExtra("image");
            columnName = intent.getStringExtra("column_name");
            isShow = intent.getBooleanExtra("show", true);
            // A launch by intent extras never asks for the counter.
            isShowImgNum = false;
            if (!TextUtils.isEmpty(newsTitle)) {
                newsTitleText.setText(newsTitle);
            }
            // indexOf matches the URL by equality, so currentUrl must appear in paths exactly as
            // written.
            currentIndex = paths.indexOf(currentUrl);
        }
        // Shown one-based, e.g. currentIndex 0 displays "1".
        currentTextView.setText((currentIndex + 1) + "");

        imageback = (ImageView) findViewById(R.id.imageback);
        imageback.setOnClickListener(this);
        if (paths != null && paths.size() > 0) {
            allTextView.setText(paths.size() + "");

        }
        // Current number, separator and total are shown or hidden together.
        if (isShow) {
            currentTextView.setVisibility(View.VISIBLE);
            allTextView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);

        } else {
            currentTextView.setVisibility(View.GONE);
            allTextView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        viewPager = (HackyViewPager) findViewById(R.id.vp);
        // Overrides instantiateItem so each page gets its image as soon as the pager creates its
        // view, not only when the page is selected.
        imageAdapter = new ViewPagerAdapter(paths, this,
                R.layout.image_switcher_item) {
            @Override
            public Object instantiateItem(View container, int position) {
                Object view = super.instantiateItem(container, position);
                getImage(position);
                return view;
            }
        };

        viewPager.setAdapter(imageAdapter);

        viewPager.setOnPageChangeListener(new MyPageChangeListener());

        // Moving to the start page before showImgNum means the counter's first value uses
        // currentIndex.
        viewPager.setCurrentItem(currentIndex);

        showImgNum();

        include_nav_save_button_save.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    
    @Override
    protected void onDestroy() {
        // Recycled views are cast to PhotoView, so the adapter's recycled pages must all be
        // PhotoViews.
        if (imageAdapter != null && imageAdapter.getRecycleViews() != null) {
            for (View v : imageAdapter.getRecycleViews()) {
                ((PhotoView)v).destroy();
            }
        }
        
        // Downloads still running for any path in the list are stopped before the activity goes
        // away.
        if(paths != null) {
            for(String path : paths) {
                DownloadService.getInstance().stopDownload(path);
            }
        }
        super.onDestroy();
    }
    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.include_nav_save_button_save) {
            DataCollectManager.collectDataByCurrentServiceType("0x0024", null);
            // The URL is taken from the page being shown, so paths must still match what the
            // adapter displays.
            String srcUrl = paths.get(viewPager.getCurrentItem());
            // Without a network the button stays clickable and only a toast is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                include_nav_save_button_save.setClickable(false);
                saveImageToAlbum(srcUrl);
            } else {
                Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
            }

        }
        else if (v == imageback) {
            finish(); 
        }
    }

    /**
     * Set on each loaded PhotoView, so tapping an image closes the viewer just like the back
     * button.
     */
    private OnClickListener finishActivity = new OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Returns null for pages whose view the adapter does not hold, so callers must check before
     * use.
     */
    private PhotoView getImageView(int position) {
        return imageAdapter.getView(position) == null ? null
                : (PhotoView) imageAdapter.getView(position);
    }

    private void getImage(int position) {

        // Nothing is loaded when the page view does not exist yet; instantiateItem calls this
        // again once it does.
        PhotoView atlasImageView = getImageView(position);
        if (atlasImageView != null) {
            atlasImageView.setOnClickListener(finishActivity);

            String imagePath = paths.get(position);

            Log.i("imagePath", imagePath);

            CommonUtils.getScreenPix(this);
            
            JHImageLoader.with(this).url(imagePath).scale(2).placeHolder(R.drawable.default_news_photo)
                    .into(atlasImageView);
        }
    }

    private class MyPageChangeListener implements OnPageChangeListener {

        // 页面被选中时加载该页图片并更新当前序号
        @Override
        public void onPageSelected(int position) {
            // Loads the selected page again, covering pages whose view existed before the image
            // request was made.
            getImage(position);
            int positions = position + 1;
            currentTextView.setText(positions + "");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on every scroll step, so the counter follows getCurrentItem while swiping,
            // e.g. item 2 of 5 shows "3/5".
            showImgNum();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Entry here and exit in onPause use the same page code, so each visible period is
        // recorded as one entry and exit pair.
        DataCollectManager.collectDataEntrancePager("0x0016");
    }

    @Override
    protected void onPause() {
        super.onPause();
        DataCollectManager.collectDataExitPager("0x0016");
    }

    /**
     * Saves into the TEMP area of FileCache rather than the album. A result of 1 means
     * success and 0 means failure; 2 shows nothing.
     */
    private class ImageSaveTask extends BaseTask {
        /**
         * newPath is filled in doTask and shown to the user in success.
         */
        private String urlString, newPath;
        int result;

        public ImageSaveTask(String urlString) {
            this.urlString = urlString;
        }

        @Override
        public void doTask() throws JHException {

            // The destination is the FileCache TEMP file for this URL, so saving the same URL
            // again targets the same path.
            FileCache fileCache = FileCache
                    .getInstance(ImageShowActivity.this.context);
            newPath = fileCache.getLocalFileAbsoluteName(urlString,
                    FileCache.FileEnum.TEMP);

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmssSSS");
            String fileName = format.format(new Date()) + ".jpg";
            SaveToLocalSync task = new SaveToLocalSync(urlString, fileName,
                    ImageShowActivity.this.context, new String[] { "image/*",
                            "application/octet-stream" });

            String oldPath = task.getFile();
            // copyFile's boolean decides the result: true gives 1, false gives 0.
            result = FileUtil.copyFile(oldPath, newPath) ? 1 : 0;

        }

        @Override
        public void fail(String msg) {
            BaseToastV.getInstance(ImageShowActivity.this.context)
                    .showToastShort(
                            ImageShowActivity.this.context
                                    .getString(R.string.file_save_fail));
        }

        @Override
        public void success() {
            super.success();
            if (result == 1) {
                BaseToastV.getInstance(ImageShowActivity.this.context)
                        .showToastShort(
                                ImageShowActivity.this.context
                                        .getString(R.string.file_save_to)
                                        + newPath);
            } else if (result == 0) {
                BaseToastV.getInstance(ImageShowActivity.this.context)
                        .showToastShort(
                                ImageShowActivity.this.context
                                        .getString(R.string.file_save_fail));
            } else if (result == 2) {
            }
        }

    }

    /**
     * Because the flag is static, the value also applies to later instances; it takes effect the
     * next time showImgNum runs.
     */
    public void setShowImgNum(boolean isShowImgNum) {
        ImageShowActivity.isShowImgNum = isShowImgNum;
    }

    /**
     * 显示当前图片在总图片中的序列
     */
    private void showImgNum() {
        // Uses the pager's item, not currentIndex, so it stays right after swipes, e.g. item 0 of
        // 3 shows "1/3".
        if (isShowImgNum)
            tvImgNum.setText((viewPager.getCurrentItem() + 1) + "/"
                    + paths.size());
    }
}
