/*
 * Shows one image full screen with pinch zoom and closes the host activity when the image is
 * tapped. getInstance packs an image path and a photo list into the arguments. initViewsAndEvents
 * reads them back and loads the path through Glide as a bitmap. When the bitmap arrives, it goes
 * into the ImageView that a PhotoViewAttacher wraps for zoom and tap handling.
 */
package com.ixvera.cartonfm.ui.comm.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.R2;
import com.ixvera.cartonfm.config.Constants;
import com.ixvera.cartonfm.ui.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PicturePreviewActivity;
import com.lxj.xpopup.photoview.OnViewTapListener;
import com.lxj.xpopup.photoview.PhotoViewAttacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnlargePhotoFragment extends BaseFragment {




    /**
     * The photo list is cast to Serializable, so callers must pass a list type that implements it,
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static EnlargePhotoFragment getInstance(String path, List<String> photos){

        EnlargePhotoFragment fragment=new EnlargePhotoFragment();

        Bundle bundle=new Bundle();
        bundle.putString(PATH,path);
        bundle.putSerializable(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) photos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R2.id.iv_image)
    ImageView ivImage;

    public static final String PATH="path";
    private List<String>mPhotos=new ArrayList<>();


    @Override
    protected void initViewsAndEvents(View rootView, Bundle savedInstanceState) {

        // Bundle's getStringArrayList returns null when the key is absent or holds another type,
        // so mPhotos can be null after this line.
        mPhotos=getArguments().getStringArrayList(Constants.EXTRA_ENLARGE_PHOTO);

        String path=getArguments().getString(PATH);


        PhotoViewAttacher mAttacher = new PhotoViewAttacher(ivImage);
        // The 480 by 800 SimpleTarget asks Glide for a bitmap sized to those bounds rather than to
        // the view.
        Glide.with(getActivity())
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>(480,800) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivImage.setImageBitmap(resource);
                        // update makes the attacher recompute its zoom matrix for the newly set
                        // bitmap; otherwise the scale stays based on the drawable it saw when it
                        // was created.
                        mAttacher.update();
                    }
                });


        mAttacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {

                // Both branches finish the host activity and then override the transition, so
                // there is no enter animation and toast_out plays as the closing animation.
                if(getActivity() instanceof PicturePreviewActivity){
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.toast_out);
                }else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, R.anim.toast_out);
                }

            }
        });
    }


    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_enlager_photo;
    }
}
