/*
 * Full-screen photo viewer. It reads a list of image paths and a start index from the launching
 * intent. It pages through them with one EnlargePhotoFragment per item and closes when the done
 * button is tapped.
 */
package com.ixvera.cartonfm.ui.comm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.config.Constants;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.comm.fragment.EnlargePhotoFragment;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 查看大图
 */
public class EnlargePhotoActivity extends BaseActivity {
    @BindView(R.id.preview_pager)
    PreviewViewPager previewPager;
    @BindView(R.id.tv_done)
    TextView tv_done;

    private SimpleFragmentAdapter mAdapter;
    private int mIndex = 0;
    private List<String> mPhotos = new ArrayList<>();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("查看图片");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // The index defaults to 0 when its extra is absent. The list extra replaces the empty
        // default list, so the page count comes from the caller.
        mIndex = getIntent().getIntExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
        mPhotos = getIntent().getStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO);

        // The adapter is created only after mPhotos is read, because getItem and getCount both
        // read that list.
        mAdapter = new SimpleFragmentAdapter(getSupportFragmentManager());
        previewPager.setAdapter(mAdapter);
        // This runs after setAdapter so the pager has pages to move to. With photos a, b, c and
        // index 2, it opens on c.
        previewPager.setCurrentItem(mIndex);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enlarge_photo;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    public class SimpleFragmentAdapter extends FragmentPagerAdapter {
        public SimpleFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own path plus the whole list.
            return EnlargePhotoFragment.getInstance(mPhotos.get(position), mPhotos);
        }

        @Override
        public int getCount() {
            return mPhotos.size();
        }
    }
}
