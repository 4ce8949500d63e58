/*
 * Shows and edits the signed-in user's profile. On start it asks MyPresenter for the profile,
 * caches it under a key built from the user id through SPObjectUtils and fills the views, falling
 * back to the cached copy when the request fails. The sex, birthday and city pickers write their
 * choice straight into the text views. The submit click reads those views back, checks the
 * required ones and sends them through editInfo. An avatar returned by PictureSelector is shown at
 * once and uploaded through UploadImagePresenter with this activity as the callback; the returned
 * path goes into header and is sent with editUserHeadimg.
 */
package com.ixvera.cartonfm.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.bean.AddressInfo;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.FileUtil;
import com.ixvera.base.utils.PickerUtil;
import com.ixvera.base.utils.SPObjectUtils;
import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.MyUserBean;
import com.ixvera.cartonfm.bean.UploadImageBean;
import com.ixvera.cartonfm.dialog.AvatarPopup;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.comm.presenter.UploadImagePresenter;
import com.ixvera.cartonfm.ui.my.presenter.MyPresenter;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @describe：个人资料
 */
public class UserPersonalActivity extends BaseActivity<MyPresenter> implements PickerUtil.OnCityClickListener, IView<List<UploadImageBean>> {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.edt_nick_name)
    EditText edtNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_brief)
    EditText tvBrief;
    /**
     * Built on the first sex tap in showSexDialog and reused on every later tap.
     */
    private OptionsPickerView mSexPvOptions;
    /**
     * The sex picker reports a position, and that position indexes this list. Index 0 and 1 are
     * the two labels added in initViewsAndEvents.
     */
    private List<String> sexList;
    /**
     * Built once in initTime; the finish button in its custom layout calls returnData, which fires
     * the date callback that fills tvBirthday.
     */
    TimePickerView mPvTime;
    private OptionsPickerView mCityPickerView;
    private UploadImagePresenter uploadImagePresenter;
    /**
     * Remote avatar path, set from the loaded profile or from an upload result; submit stops while
     * it is empty.
     */
    private String header;
    private String province;
    /**
     * Set only by onCityClick; the same value is shown in tvAddress, which is what submit sends.
     */
    private String city;
    private String district;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        if (defTitleBar != null) {
            defTitleBar.setTitle("我的资料");
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_personal;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Must exist before any avatar result arrives, because setheadImage calls it without a
        // null check.
        uploadImagePresenter = new UploadImagePresenter();
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        // Must run here, because the birthday click calls mPvTime.show() with no null check.
        initTime();
        mPresenter.homePage(new IView<MyUserBean>() {
            @Override
            public void getSucc(MyUserBean data) {
                if (null != data) {
                    // The key joins a fixed prefix with the user id, so each account has its own
                    // cached profile; getError reads the same key back.
                    SPObjectUtils.getInstance().saveObject("MyUserBean" + AccountManger.getInstance().getUserId(), data);
                    header = data.getHead_img();
                    ImageLoader.displayCircle(UserPersonalActivity.this, ivHeader, data.getHead_img(), R.mipmap.ic_avatar);
                    tvId.setText(data.getUser_id());
                    edtNickName.setText(data.getUser_nickname());
                    // Server codes 1 and 2 map to the two labels, and any other code leaves the
                    // text empty, so submit then stops at the sex check.
                    tvSex.setText(data.getSex() == 1 ? "男" : (data.getSex() == 2 ? "女" : ""));
                    // The birthday arrives in seconds, and the long literal keeps the
                    // multiplication in long arithmetic. For example, 946684800 becomes
                    // 946684800000 ms, which is then formatted as yyyy-MM-dd.
                    tvBirthday.setText(TimeUtils.millis2String(data.getBirthday() * 1000l, "yyyy-MM-dd"));
                    tvAddress.setText(data.getAddress());
                    tvBrief.setText(data.getAutograph());
                }
            }

            @Override
            public void getError(int code, String error) {
                // On failure getSucc runs again with the cached bean; if nothing is cached, its
                // null check leaves the views as they are.
                getSucc(SPObjectUtils.getInstance().readObject("MyUserBean" + AccountManger.getInstance().getUserId(), MyUserBean.class));
            }
        });
    }

    private void initTime() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The allowed range runs from 1 January 1900 to the current moment, and endDate is also
        // the preselected date.
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        // Writes the same yyyy-MM-dd format used when the profile loads, so the birthday text
        // submit sends has one shape.
        mPvTime = new TimePickerBuilder(mActivity, (date, v) -> {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                tvBirthday.setText(time);
            }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .isCenterLabel(true)
                .setTextColorOut(getResources().getColor(R.color.color_999999))
                .setLabel("年", "月", "日", "", "", "")
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // returnData fires the selection callback before the dialog closes;
                            // cancel only closes it, so tvBirthday keeps its old text.
                            mPvTime.returnData();
                            mPvTime.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPvTime.dismiss();
                        }
                    });
                }).setDividerColor(getResources().getColor(R.color.color_FFFFFF)).build();
    }

    @OnClick({R.id.iv_header, R.id.tv_sex, R.id.tv_birthday, R.id.tv_address, R.id.tv_submit})
    public void onClick(View view) {
        // Returns at once when ClickUtil.canClick() is false, so no branch below runs for that
        // tap.
        if (!ClickUtil.canClick()) return;
        int id = view.getId();
        if (id == R.id.iv_header) {
            // Only shows AvatarPopup; header changes only later, in getSucc, after an upload
            // finishes.
            new XPopup.Builder(this)
                    .asCustom(new AvatarPopup(this))
                    .show();
        } else if (id == R.id.tv_sex) {
            // Hides the keyboard opened by the nickname or brief fields so it does not stay over
            // the bottom picker.
            KeyboardUtils.hideSoftInput(UserPersonalActivity.this);
            showSexDialog();
        } else if (id == R.id.tv_birthday) {
            KeyboardUtils.hideSoftInput(UserPersonalActivity.this);
            mPvTime.show();
        } else if (id == R.id.tv_address) {
            KeyboardUtils.hideSoftInput(UserPersonalActivity.this);
            // Created and styled on first use, then reused; selections reach onCityClick because
            // this activity is passed as the listener.
            if (mCityPickerView == null) {
                mCityPickerView = PickerUtil.getInstance().initCityPicker(mActivity, UserPersonalActivity.this);
                mCityPickerView.setTitleText("选择城市");
                ((TextView) (mCityPickerView.findViewById(R.id.btnSubmit))).setTextColor(Color.parseColor("#29BBAC"));
                ((TextView) (mCityPickerView.findViewById(R.id.btnCancel))).setTextColor(Color.parseColor("#BFBFBF"));
                ((TextView) (mCityPickerView.findViewById(R.id.tvTitle))).setTextColor(Color.parseColor("#666666"));
                ((TextView) (mCityPickerView.findViewById(R.id.tvTitle))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mCityPickerView.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.bg_fff_top_8);
            }
            mCityPickerView.show();
        } else if (id == R.id.tv_submit) {
            // The checks run in a fixed order and stop at the first empty field with a toast. The
            // brief is not checked and may be sent empty.
            if (TextUtils.isEmpty(header)) {
                toast("请选择头像");
                return;
            } else if (TextUtils.isEmpty(edtNickName.getText().toString())) {
                toast("请输入昵称");
                return;
            } else if (TextUtils.isEmpty(tvSex.getText().toString())) {
                toast("请选择性别");
                return;
            } else if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
                toast("请选择生日");
                return;
            } else if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                toast("请选择地址");
                return;
            }
            // The argument order is header, nickname, sex label, brief, birthday text and address
            // text, all read from the views at this moment.
            mPresenter.editInfo(header, edtNickName.getText().toString(), tvSex.getText().toString(),
                    tvBrief.getText().toString(), tvBirthday.getText().toString(), tvAddress.getText().toString(), new IView() {
                        @Override
                        public void getSucc(Object data) {
                            toast("提交成功");
                            // The screen closes only on success; on error the user's input stays
                            // for another try.
                            finish();
                        }

                        @Override
                        public void getError(int code, String error) {
                            if (!TextUtils.isEmpty(error)) {
                                toast(error);
                            } else {
                                toast("网络错误");
                            }
                        }
                    });
        }
    }

    private void showSexDialog() {
        if (mSexPvOptions == null) {
            mSexPvOptions = new OptionsPickerBuilder(UserPersonalActivity.this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                tvSex.setText(sexList.get(options1));
            }).setTitleText("选择性别")
                    .setContentTextSize(20)
                    .setDividerColor(Color.parseColor("#00eeeeee"))
                    .setSelectOptions(0)
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(Color.parseColor("#FFFFFF"))
                    .setTitleColor(Color.parseColor("#333333"))
                    .setCancelColor(Color.parseColor("#BFBFBF"))
                    .setSubmitColor(Color.parseColor("#F83B37"))
                    .setTextColorCenter(Color.parseColor("#333333"))
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setOutSideColor(0x80000000)
                    .build();
            // Gives the picker its items; the index it returns in the callback is looked up in
            // this same list.
            mSexPvOptions.setPicker(sexList);
            mSexPvOptions.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.bg_fff_top_8);
        }
        mSexPvOptions.show();
    }


    @Override
    public void onCityClick(AddressInfo models) {
        // A null selection is ignored, so the previous address text stays.
        if (models == null) {
            return;
        }
        // When the province name ends with either suffix, the province name itself is kept as the
        // city; otherwise cityName is used. A province name such as "X市" is therefore shown as
        // "X市".
        if (!TextUtils.isEmpty(models.proviceName) && (models.proviceName.endsWith("市") || models.proviceName.endsWith("行政区"))) {
            city = models.proviceName;
        } else {
            city = models.cityName;
        }
        tvAddress.setText(city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the current avatar stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //头像
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used; an empty list changes nothing.
                    if (localMedia.size() > 0) {
                        LocalMedia media = localMedia.get(0);
                        if (media != null && !TextUtils.isEmpty(media.getPath())) {
                            String url = "";
                            // This picks the file to upload. A cropped but uncompressed image uses
                            // the crop path, any compressed image uses the compress path, and
                            // everything else uses the original path.
                            if (media.isCut() && !media.isCompressed()) {
                                url = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                url = media.getCompressPath();
                            } else {
                                url = media.getPath();
                            }
                            // The chosen string is parsed as a Uri and turned into a file path by
                            // FileUtil before it is previewed and uploaded.
                            setheadImage(FileUtil.getRealFilePath(Uri.parse(url)));
                        }
                    }
                    break;
            }
        }
    }

    private void setheadImage(String heads) {
        // The local preview shows before the upload finishes; header keeps its previous value
        // until getSucc runs.
        ImageLoader.displayCircle(this, ivHeader, heads);
        List<String> list = new ArrayList<>();
        list.add(heads);
        // Passing this activity as the callback routes the upload result to getSucc and getError
        // below.
        uploadImagePresenter.upload(list, this);
    }

    @Override
    public void getSucc(List<UploadImageBean> data) {
        // Takes the first returned path; with an empty or null list header keeps its earlier
        // value, which is then sent again below.
        if (null != data && data.size() > 0) {
            header = data.get(0).getPath();
        }
        if (!TextUtils.isEmpty(header)) {
            // Both callbacks are empty, so the outcome of this call changes nothing on screen.
            mPresenter.editUserHeadimg(header, new IView() {
                @Override
                public void getSucc(Object data) {
                }

                @Override
                public void getError(int code, String error) {
                }
            });
        }
    }

    @Override
    public void getError(int code, String error) {
        // Shows the message from the server when there is one, otherwise a generic network error
        // toast.
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        } else {
            toast("网络错误");
        }
    }
}
