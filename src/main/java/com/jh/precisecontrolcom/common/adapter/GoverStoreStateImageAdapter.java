/*
 * Shows a three-column grid of store photos plus an "add" placeholder cell. Tapping the
 * placeholder opens an album or camera dialog from a component looked up by name. A photo that
 * uploads is wrapped in a new model and handed to OnImageTake; the adapter does not insert it into
 * its own list, so the listener must add it and refresh. The delete button removes a photo and
 * puts a placeholder back when the list becomes empty.
 */
package com.jh.precisecontrolcom.common.adapter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.precisecontrolcom.common.model.StoreStataeImageModel;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class GoverStoreStateImageAdapter extends BaseRecycleAdapter<StoreStataeImageModel> {

    /**
     * Side of each square cell and the requested photo size: (screen width − 2dp) / 3. For
     * example, a 1080px screen at density 3 gives (1080 − 6) / 3 = 358px.
     */
    int itemWidth ;
    private OnImageTake onImageTake;
    public GoverStoreStateImageAdapter(Context context, List<StoreStataeImageModel> datas, int layoutId) {
        super(context, datas, layoutId);
        int width = context.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(context,2);
        itemWidth = width / 3;
        setItemWidthAndHeight(itemWidth,itemWidth);

    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, final StoreStataeImageModel storeStataeImageModel, final int postion) {
        final SimpleDraweeView imgCotnet = baseHolder.getView(R.id.patrol_list_image,SimpleDraweeView.class);
        ImageView delete = baseHolder.getView(R.id.img_delete,ImageView.class);

        // A placeholder cell shows the add icon with no delete button, and its tap starts photo
        // selection.
        if (storeStataeImageModel.isAdd()){
            delete.setVisibility(View.GONE);
            imgCotnet.setImageResource(R.drawable.icon_gover_update_add_image);
            baseHolder.getItemView().setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View view) {
                    gotoTake(itemWidth,itemWidth);
                }
            });
        }else {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new PbClickListener() {
                @Override
                public void onClickView(View view) {

                    // Removes by the position captured when the row was bound.
                    // notifyDataSetChanged rebinds every row, so later rows get their new
                    // positions before the next tap. Only when the list ends up empty is a
                    // placeholder added back, so the user can still add a photo.
                    datas.remove(postion);
                    if (datas.size() == 0){
                        StoreStataeImageModel modelImage = new StoreStataeImageModel();
                        modelImage.setAdd(true);
                        datas.add(modelImage);
                    }

                    notifyDataSetChanged();
                }
            });
            FrescoUtils.setSimpleUrl(context,imgCotnet, storeStataeImageModel.getLocalUurl(),itemWidth,itemWidth);
        }

    }


    /**
     * 调起相机
     */
    private void gotoTake(final int width, final int height) {
        // Looks up the album component by its registered name; if it is not available, tapping the
        // add cell does nothing.
        IStartAlbumsInterface mAlbums = (IStartAlbumsInterface) ImplerControl
                .getInstance().getImpl("jhalbums", "IStartAlbumsInterface",
                        null);
        if (mAlbums != null) {
            // Asks for a single photo that is uploaded automatically and zoomed to the cell size,
            // scanning from the external storage root.
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = true;
            attrs.max_choose_count = 1;
            attrs.isAutoUpload = true;
            attrs.dialogType = AlbumsContants.AlbumsDialogType.All;
            attrs.scanAttrs.picPath = Environment.getExternalStorageDirectory()
                    .getPath();
            attrs.scanAttrs.fuzziness = 8;
            attrs.isPhotoZoom = true;
            attrs.takePhotoHeight = height;
            attrs.takePhotoWidth = width;
            mAlbums.showAlbumsDialog(context, attrs,
                    new IOnChoosePhotoFinishedListener() {

                        @Override
                        public void choosePhotoFinished(AlbumsAttrs attrs) {

                            List<PhotoModel> photos = attrs.selectedPhoto;
                            // Only the first selected photo is used. An empty or null selection
                            // shows an upload-failed toast.
                            if (photos != null && photos.size() > 0) {

                                PhotoModel model = photos.get(0);
                                // A photo whose upload did not succeed ends the callback with no
                                // message.
                                if(model.isUploadSuccessed()) {

                                    String path = model.getWebPath();
                                    String pathLocal = model.getLocalPath();
                                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(pathLocal)){
                                        String image = FrescoUtils.getImageThumbnail(path, width, height);
                                        StoreStataeImageModel modle =  new StoreStataeImageModel();
                                        modle.setLocalUurl("file://" + pathLocal);
                                        modle.setUpLoadUrl(image);
                                        modle.setAdd(false);

                                        if (null != onImageTake){
                                            onImageTake.onImageSuccess(modle);
                                        }
                                    }else {
                                        BaseToastV.getInstance(context).showToastShort("上传失败");
                                    }
                                }
                            }else {
                                BaseToastV.getInstance(context).showToastShort("上传失败");
                            }
                        }

                        // Cancelling, or being unable to take a photo, is ignored with no
                        // feedback.
                        @Override
                        public void choosePhotoCanceled() {
                        }

                        @Override
                        public void cantTakePhoto(String message) {
                        }

                    });
        }
    }

    public void setOnImageTake(OnImageTake onImageTake) {
        this.onImageTake = onImageTake;
    }

    public interface OnImageTake{
        void onImageSuccess(StoreStataeImageModel models);
    }

}
