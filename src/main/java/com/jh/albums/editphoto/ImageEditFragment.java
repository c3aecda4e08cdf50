/*
 * Hosts an image editor for one bitmap, offering doodle and text modes, and then either returns
 * the result directly or uploads it. The bitmap is held in mInitphoto and pushed into the IMGView
 * once the view exists. mCurrentType drives the screen: 0 is idle, 1 is doodle, 2 is text and 3 is
 * a failed upload. On confirm with an empty upload path, the callback gets the bitmap at once.
 * Otherwise the bitmap is written as PNG to that path, compressed into the cache directory and
 * sent through the upload component. Any failure along the way ends in state 3, where the user can
 * retry.
 */
package com.jh.albums.editphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.albums.R;
import com.jh.albums.adapter.PhotoEditColorAdapter;
import com.jh.albums.compress.CompressionPredicate;
import com.jh.albums.compress.Luban;
import com.jh.albums.compress.OnCompressListener;
import com.jh.albums.editsdk.core.IMGMode;
import com.jh.albums.editsdk.core.IMGText;
import com.jh.albums.editsdk.core.file.IMGAssetFileDecoder;
import com.jh.albums.editsdk.core.file.IMGDecoder;
import com.jh.albums.editsdk.core.file.IMGFileDecoder;
import com.jh.albums.editsdk.core.sticker.IMGSticker;
import com.jh.albums.editsdk.core.util.IMGUtils;
import com.jh.albums.editsdk.view.IMGStickerTextView;
import com.jh.albums.editsdk.view.IMGView;
import com.jh.albums.editsdk.widget.OnIMGLisener;
import com.jh.albums.models.ColorModel;
import com.jh.albums.utils.PicUtils;
import com.jh.albumsinterface.interfaces.IPhotoEditManager;
import com.jh.albumsinterface.interfaces.OnPhotoEdotCallback;
import com.jh.app.util.BaseToast;
import com.jh.common.cache.FileCache;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.util.GUID;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageEditFragment extends Fragment implements IPhotoEditManager, OnIMGLisener, View.OnClickListener {


    /**
     * getBitmap bounds each side to this size, downsampling the decoded bitmap when either
     * dimension exceeds it.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_edit, null);
        // initView must run first because initData uses mPhotoEditorView, which initView assigns.
        initView(v);
        initData();
        return v;
    }
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    private IMGView mPhotoEditorView;

    /**
     * A bitmap given through setImageBitmap before the view existed was only stored, so it is
     * handed to the view here. isRecycle is false because it is the same object.
     */
    private void initData() {
        mPhotoEditorView.setOnIMGLisener(this);
        if (mInitphoto != null) {
            setImageBitmap(mInitphoto, false);
        }
    }

    /**
     * Decodes in two passes: first the bounds only, then pixels at a sample size chosen from them.
     * Returns null when the path is empty or the scheme matches neither "asset" nor "file".
     */
    public Bitmap getBitmap(String uriSt) {
        Uri uri = Uri.fromFile(new File(uriSt));
        if (uri == null) {
            return null;
        }

        // 解码器
        IMGDecoder decoder = null;
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            if (uri.getScheme().equalsIgnoreCase("asset")) {
                decoder = new IMGAssetFileDecoder(this.getActivity(), uri);// 从asset资源文件解析
            } else if (uri.getScheme()
                    .equalsIgnoreCase("file")) {
                decoder = new IMGFileDecoder(uri);// 从文件解析
            }
        }

        if (decoder == null) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        // 只返回大小
        options.inJustDecodeBounds = true;
        decoder.decode(options);

        if (options.outWidth > MAX_WIDTH) {// 原始图片宽度比容器宽
            options.inSampleSize = IMGUtils.inSampleSize(Math.round(options.outWidth * 1.0f / MAX_WIDTH));
        }


        // Example: for 3000x2000, the ratios round to 3 and 2. Each is passed through
        // IMGUtils.inSampleSize, and the larger result is kept.
        if (options.outHeight > MAX_HEIGHT) {// 原始图片高度比容器高
            options.inSampleSize = Math.max(options.inSampleSize, IMGUtils.inSampleSize(Math.round(options.outHeight * 1.0f / MAX_HEIGHT)));
        }

        // The second pass returns the actual pixels at the chosen inSampleSize.
        options.inJustDecodeBounds = false;
        return decoder.decode(options);
    }
    /**
     * When isRecycle is true, the previous bitmap is recycled before being replaced, so no caller
     * may still draw it. If the view is not yet created, the photo is only stored.
     */
    public void setImageBitmap(Bitmap photo, boolean isRecycle) {
        if (isRecycle && mInitphoto != null && !mInitphoto.isRecycled()) {
            mInitphoto.recycle();
        }
        mInitphoto = photo;
        if (mPhotoEditorView != null) {
            mPhotoEditorView.setImageBitmap(photo);
        }

    }
    /**
     * The interface entry point always recycles the previous bitmap.
     */
    @Override
    public void setImageBitmap(Bitmap photo) {
        setImageBitmap(photo, true);
    }

    /**
     * Receives either the final bitmap with its URLs or a cancellation.
     */
    private OnPhotoEdotCallback onPhotoEdotCallback;
    @Override
    public void setPhotoEditCallback(OnPhotoEdotCallback onPhotoEdotCallback) {
    this.onPhotoEdotCallback = onPhotoEdotCallback;
    }

    /**
     * The value is used as the local file the edited bitmap is written to before compressing. An
     * empty value makes confirm skip uploading.
     */
    @Override
    public void setUploadUrl(String Url) {
            mLocalUrl =Url;
    }

    private String mLocalUrl;
    @Override
    public void onReenterInit() {
        if (btnBpSure != null) {
            btnBpSure.setText("上传");
        }

    }
    /**
     * Current edited bitmap. It is replaced after each single save, passed to the callback, and
     * recycled in onDestroy.
     */
    private Bitmap mInitphoto;
    private PhotoEditColorAdapter colorAdaper;
    private RecyclerView rcyColor;
    private TextView textTitle;
    private View btnSelectText,btnSelectBrush;
    private View btnSingleSure,btnSingleCancel;
    private TextView btnBpSure,btnBpCancel;
    private ImageView imgUndo;
    private ImageView imgRedo;
    private View undoLayout;
    private List<ColorModel> colors ;
    private void initView(View view) {
        mPhotoEditorView = (IMGView) view.findViewById(R.id.photoEditorView);
        undoLayout = view.findViewById(R.id.llayout_undo);
        imgUndo = (ImageView) view.findViewById(R.id.imgUndo);
        imgRedo = (ImageView) view.findViewById(R.id.imgRedo);
        imgUndo.setOnClickListener(this);
        imgRedo.setOnClickListener(this);
        btnSelectBrush = view.findViewById(R.id.btn_edit_brush);
        btnSelectText = view.findViewById(R.id.btn_edit_text);
        btnSelectBrush.setOnClickListener(this);
        btnSelectText.setOnClickListener(this);
        rcyColor = (RecyclerView) view.findViewById(R.id.rcy_color);
        btnBpSure = (TextView) view.findViewById(R.id.text_bitmap_sure);
        btnBpCancel = (TextView) view.findViewById(R.id.text_bitmap_cancel);
        btnBpSure.setOnClickListener(this);
        btnBpCancel.setOnClickListener(this);
        btnSingleSure = view.findViewById(R.id.btn_single_save);
        btnSingleCancel = view.findViewById(R.id.btn_single_cancle);
        btnSingleSure.setOnClickListener(this);
        btnSingleCancel.setOnClickListener(this);
        textTitle = (TextView) view.findViewById(R.id.text_title);
        imgRedo = (ImageView) view.findViewById(R.id.imgRedo);
        imgRedo.setOnClickListener(this);
        // Six palette entries; setEditState preselects index 4 for both brush and text.
        colors = new ArrayList<>();
         colors.add(new ColorModel(Color.parseColor("#ff2a3352"),false));
         colors.add(new ColorModel(Color.parseColor("#FFFFFFFF"),false));
         colors.add(new ColorModel(Color.parseColor("#FFFF6A34"),false));
         colors.add(new ColorModel(Color.parseColor("#FF2CD773"),false));
         colors.add(new ColorModel(Color.parseColor("#FFE80037"),false));
         colors.add(new ColorModel(Color.parseColor("#FF428BFE"),false));
        rcyColor.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // Created without data; resetColorAdapter fills it when an edit mode starts.
        colorAdaper = new PhotoEditColorAdapter(getActivity(),null,R.layout.item_photoedit_color_layout);
        colorAdaper.setOnColorSelect(new PhotoEditColorAdapter.OnColorSelect() {
            @Override
            public void onColor(int color) {
                if (mCurrentType == 1 ) {
                    mPhotoEditorView.setPenColor(color);
                } else if (mCurrentType == 2) {
                    mPhotoEditorView.setTextColor(color);
                }

            }
        });
        rcyColor.setAdapter(colorAdaper);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.imgUndo) {
            mPhotoEditorView.undoDoodle();
        } else if (i == R.id.imgRedo) {
            mPhotoEditorView.redoDoodle();
        } else if (i == R.id.btn_edit_brush) {
            setEditState(1);
        } else if (i == R.id.btn_edit_text) {
            setEditState(2);
        } else if (i == R.id.text_bitmap_sure) {
            // With no upload path, the bitmap is returned with a null network URL.
            if (TextUtils.isEmpty(mLocalUrl)) {
                if (onPhotoEdotCallback != null) {
                    onPhotoEdotCallback.onSuccess(mInitphoto, null, mLocalUrl);
                }
            } else {
                // The dialog is created once and reused; dismiss() hides it on both success and
                // failure.
                if (progressDialog == null) {
                    progressDialog = ProgressDialogUtils.getDialog(getActivity(), "图片上传中...");
                }
                progressDialog.show();
                // Chain: save, then compress, then upload. If the save fails, it goes straight to
                // the retry state.
                if (saveMyBitmap(mLocalUrl, mInitphoto)) {
                    compressPic(mLocalUrl);
                } else {
                    setAgainUploadFile();
                }
            }


        } else if (i == R.id.text_bitmap_cancel) {
            if (onPhotoEdotCallback != null) {
                onPhotoEdotCallback.onCancel();
            }


        } else if (i == R.id.btn_single_save) {
            // Merges pending edits into a new bitmap, recycles the old one and returns to idle.
            setImageBitmap(mPhotoEditorView.saveBitmap(), true);
            setEditState(0);

        } else if (i == R.id.btn_single_cancle) {
            // Discards the pending doodle or text instead of merging it.
            mPhotoEditorView.clearView();
            setEditState(0);
        }

    }

    /**
     * Writes the bitmap as PNG, where the quality argument has no effect, replacing any existing
     * content of the file. Returns true only if no IOException occurred.
     */
    public boolean saveMyBitmap(String bitName, Bitmap mBitmap) {
        boolean returnState = false;
        try {
            File f = new File(bitName);
            f.createNewFile();
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            returnState = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnState;
    }
    /**
     * -1 before any mode is chosen; otherwise 0, 1, 2 or 3 as set by setEditState.
     */
    private int mCurrentType = -1;

    /**
     * Switches the toolbar, palette and title for the given state. Values other than 0 to 3 only
     * store the type.
     */
    public void setEditState(int type) {
        mCurrentType = type;
        if (type == 1) {
            resetColorAdapter(4);
            // Each doodle session starts with palette colour 4 and width 8.
            mPhotoEditorView.setPenColor(colors.get(4).getColor());
            mPhotoEditorView.setPenWidth(8);
            mPhotoEditorView.setMode(IMGMode.DOODLE);
            // Both arrows start disabled; onDoubleUndoRodo enables them as the view reports
            // history.
            setBrushredoState(false);
            setBrushUndoState(false);
            btnSelectBrush.setVisibility(View.GONE);
            btnSelectText.setVisibility(View.GONE);
            rcyColor.setVisibility(View.VISIBLE);
            btnBpSure.setVisibility(View.GONE);
            btnBpCancel.setVisibility(View.GONE);
            btnSingleCancel.setVisibility(View.VISIBLE);
            btnSingleSure.setVisibility(View.VISIBLE);
            undoLayout.setVisibility(View.VISIBLE);
            textTitle.setText("涂鸦");

        } else if (type == 2) {
            resetColorAdapter(4);
            mPhotoEditorView.setMode(IMGMode.NONE);
            // Starts the text mode with an empty sticker coloured like palette entry 4.
            mPhotoEditorView.addStickerText(new IMGText("", colors.get(4).getColor()));
            btnSelectBrush.setVisibility(View.GONE);
            btnSelectText.setVisibility(View.GONE);
            rcyColor.setVisibility(View.VISIBLE);
            btnBpSure.setVisibility(View.GONE);
            btnBpCancel.setVisibility(View.GONE);
            btnSingleCancel.setVisibility(View.VISIBLE);
            btnSingleSure.setVisibility(View.VISIBLE);
            undoLayout.setVisibility(View.INVISIBLE);
            textTitle.setText("文字");

        } else if (type == 3) {
            btnSelectBrush.setVisibility(View.INVISIBLE);
            btnSelectText.setVisibility(View.INVISIBLE);
            btnBpSure.setText("重新上传");
        } else if (type == 0) {
            mPhotoEditorView.setMode(IMGMode.NONE);
            rcyColor.setVisibility(View.GONE);
            btnSelectBrush.setVisibility(View.VISIBLE);
            btnSelectText.setVisibility(View.VISIBLE);
            btnBpSure.setVisibility(View.VISIBLE);
            btnBpCancel.setVisibility(View.VISIBLE);
            btnSingleCancel.setVisibility(View.GONE);
            btnSingleSure.setVisibility(View.GONE);
            undoLayout.setVisibility(View.INVISIBLE);

            textTitle.setText("");
        }

    }
    /**
     * Marks only the given index as selected; an index outside 0 to 5 selects none.
     */
    public void resetColorAdapter(int select) {
        for (int i = 0; i < colors.size(); i++) {
            if (i ==select) {
                colors.get(i).setSelect(true);
            } else {
                colors.get(i).setSelect(false);
            }
        }
        colorAdaper.setData(colors);


    }

    /**
     * Clickability and icon change together so the disabled look matches the behaviour.
     */
    public void setBrushUndoState(boolean isSelect) {
        imgUndo.setClickable(isSelect);
        imgUndo.setImageResource(isSelect ? R.drawable.icon_photoedit_left_select : R.drawable.icon_photoedit_left_unselect);
    }

    public void setBrushredoState(boolean isSelect) {
        imgRedo.setClickable(isSelect);
        imgRedo.setImageResource(isSelect ? R.drawable.icon_photoedit_right_select : R.drawable.icon_photoedit_right_unselect);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset to null after recycling so a later recycle check doesn't act on the same object.
        if (mInitphoto != null && !mInitphoto.isRecycled()) {
            mInitphoto.recycle();
            mInitphoto = null;
        }

    }

    @Override
    public void onDoubleUndoRodo(int undoSize, int redoSize) {
        setBrushUndoState(undoSize > 0);
        setBrushredoState(redoSize > 0);

    }

    @Override
    public void onTextForeChange(IMGSticker textView) {
        if (textView != null) {
            if (textView instanceof IMGStickerTextView) {
                IMGStickerTextView textSticker = (IMGStickerTextView) textView;
                int color = textSticker.getText().getColor();
                colorAdaper.selectColor(color);
            }
        }

    }

    private ProgressDialog progressDialog;

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shared failure path: hides progress and switches to state 3.
     */
    public void setAgainUploadFile() {
        dismiss();
        setEditState(3);
    }

    /**
     * Compresses the saved file into getPath() with a threshold of 100 passed to ignoreBy. The
     * filter rejects empty paths and paths ending in .gif. A compressed file is uploaded, and an
     * error leads to the retry state.
     */
    private void compressPic(String locUrl) {
        Luban.with(getActivity())
                .load(locUrl)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            uploadImgToServer(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setAgainUploadFile();
                    }
                }).launch();
    }

    /**
     * Target directory for compressed output, taken from the compression image cache entry.
     */
    private String getPath() {
       return PicUtils.getAbsoluteFile(FileCache.FileEnum.COMPRESSIONIMAGE);
    }

    private void uploadImgToServer(String localUrl) {
        // With no network, a toast is shown and the screen switches to the re-upload state.
        if (!NetStatus.hasNet(getActivity())) {
            BaseToast.getInstance(getActivity(), getActivity().getResources().getString(R.string.no_network)).show();
            setAgainUploadFile();
        } else {
            List<UploadFileInfo> uploadFileInfo = new ArrayList<>();
            UploadFileInfo uploadInfo = new UploadFileInfo();
            uploadInfo.setFileLocalPath(localUrl);
            uploadInfo.setUploadFileType(UploadFileType.picture);
            // A new GUID per upload keeps remote names distinct.
            uploadInfo.setFileName("img_photo_edit_" + GUID.getGUID() + ".jpg");
            uploadFileInfo.add(uploadInfo);
            // Looks up the upload component by name at runtime. Null means it is not integrated,
            // which the else branch reports.
            IUpLoadDialogManager iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
            if (iUpLoadDialogManager != null) {
                iUpLoadDialogManager.initUploadDialog(getActivity());
                iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
                iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {
                    @Override
                    public void onSuccess(List<UploadFileInfo> fileInfos) {
                        // Only the first entry is checked; a null entry or empty URL counts as
                        // failure.
                        if (fileInfos.get(0) != null) {
                            String url = fileInfos.get(0).getFileNetUrl();
                            if (!TextUtils.isEmpty(url)) {
                                dismiss();
                                if (onPhotoEdotCallback != null) {
                                    // Passes the edited bitmap, its network URL and the local path
                                    // it was saved to.
                                    onPhotoEdotCallback.onSuccess(mInitphoto, url, mLocalUrl);
                                }
                                // Returning here skips the failure path below.
                                return;
                            }
                        }
                        setAgainUploadFile();

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        setAgainUploadFile();
                    }

                    @Override
                    public void onCancle() {
                        setAgainUploadFile();
                    }
                });
                iUpLoadDialogManager.addUploadFiles(uploadFileInfo);
            } else {
                dismiss();
               BaseToast.getInstance(getActivity(), "没有集成上传组件").show();
            }
        }
    }

}
