/*
 * Loads the user's profile from the server into an edit form, lets the user change name, gender,
 * avatar and contact fields, and sends everything back on save. initData fills the form from
 * getUpdateUserInfo, and the gender sheet and image picker update mGender and headPath.
 * saveUserInfo reads those two values together with the current text of the edit fields. A picked
 * image reaches the form through onActivityResult, which also previews it. Both requests are tied
 * to the activity lifecycle through bindToLife, and a successful save closes the screen.
 */
package com.calrorio.read.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.calrorio.read.R;
import com.calrorio.read.api.ServerApi;
import com.calrorio.read.app.GlideApp;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.mode.bean.UpdateInfoBean;
import com.calrorio.read.mode.callback.HttpResponse;
import com.calrorio.read.mode.callback.SimpleResponse;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.calrorio.read.utils.GlideAppUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * description：修改用户资料页
 */
public class UpdateInfoActivity extends BaseActivtiy {


    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(com.xj.read.R.id.title_txt)
    TextView titleBarTitle;

    @BindView(com.xj.read.R.id.title_sign)
    TextView titleBarSign;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_loading)
    LinearLayout loading;

    /**
     * Holds the two gender labels. The index of the chosen label is sent as mGender, so the order
     * must match the sex codes read in initData.
     */
    private String[] stringItems;
    /**
     * Gender code sent on save, 0 for the first label and 1 for the second. It stays 0 until the
     * profile loads or the user picks a label.
     */
    private int mGender;
    //相册
    private List<LocalMedia> images;
    /**
     * Local path of the chosen avatar file. When it is null or empty, save sends no image file.
     */
    private String headPath;   //头像
    private LoadingDialog loadingDialog;

    @BindView(R.id.et_info_name)
    EditText etInfoName;
    @BindView(R.id.et_info_area)
    EditText etInfoArea;
    @BindView(R.id.et_info_phone)
    EditText etInfoPhone;
    @BindView(R.id.et_info_address)
    EditText etInfoAddress;


    @OnClick({R.id.civ_head, com.xj.read.R.id.title_back, com.xj.read.R.id.title_sign, R.id.rl_gender})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                openPhoto();
                break;
            case com.xj.read.R.id.title_back:
                finish();
                break;
            case com.xj.read.R.id.title_sign:
                saveUserInfo();
                break;
            case R.id.rl_gender:
                // Builds the sheet from stringItems with no title, and the tapped row position
                // becomes mGender directly. For example, tapping the second row sets 1 and shows
                // the second label.
                final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
                dialog.isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mGender = position;
                        tvGender.setText(stringItems[position]);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void initLoadBefore() {
        // This order fixes the gender codes: the first string is code 0 and the second is code 1,
        // matching both the sheet positions and the sex values handled in initData.
        stringItems = new String[]{getString(R.string.update_tv_nanshen), getString(R.string.update_tv_nvshen)};
        titleBarTitle.setText(getString(R.string.update_tv_title));
        titleBarSign.setVisibility(View.VISIBLE);
        titleBarSign.setText(getString(R.string.update_tv_save));
        titleBarSign.setTextColor(ContextCompat.getColor(this, R.color.white));
        titleBarSign.setTextSize(18);
    }

    @Override
    protected void initView() {
        showLoading(loading);
        // The dialog must exist before saveUserInfo runs, because that request's onSubscribe shows
        // it.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        ServerApi.getUpdateUserInfo().compose(bindToLife()).subscribe(new Observer<HttpResponse<UpdateInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<UpdateInfoBean> updateInfoBeanHttpResponse) {
                // A code other than 1, or a missing body, leaves the form unfilled and skips
                // showSuccess.
                if (updateInfoBeanHttpResponse.getCode() != 1 ||
                        updateInfoBeanHttpResponse.getData() == null) {
                    return;
                }
                showSuccess();
                UpdateInfoBean infoBean = updateInfoBeanHttpResponse.getData();
                etName.setText(infoBean.getUsername());
                // Sex 0 selects the first label. Any other value, not only 1, selects the second
                // label and sets mGender to 1.
                if (infoBean.getSex() == 0) {
                    mGender = 0;
                    tvGender.setText(getString(R.string.update_tv_nanshen));
                } else {
                    mGender = 1;
                    tvGender.setText(getString(R.string.update_tv_nvshen));
                }
                GlideAppUtil.loadImage(UpdateInfoActivity.this, infoBean.getImg(), R.mipmap.default_head, civHead);
                // The four contact fields are filled only when the server value is non-empty, so
                // empty values keep what the layout already shows.
                if (!TextUtils.isEmpty(infoBean.getName())) {
                    etInfoName.setText(infoBean.getName());
                }
                if (!TextUtils.isEmpty(infoBean.getTel())) {
                    etInfoPhone.setText(infoBean.getTel());
                }
                if (!TextUtils.isEmpty(infoBean.getAddress())) {
                    etInfoAddress.setText(infoBean.getAddress());
                }
                if (!TextUtils.isEmpty(infoBean.getArea())) {
                    etInfoArea.setText(infoBean.getArea());
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed profile request switches the page to its error state.
                showError();
            }

            @Override
            public void onComplete() {

            }
        });

    }


    private void saveUserInfo() {
        // file stays null when no new avatar was picked, and the save call then receives a null
        // file alongside the text fields and gender.
        File file = null;
        if (!TextUtils.isEmpty(headPath)) {
            file = new File(headPath);
        }
        ServerApi.getSaveUserInfo(etName.getText().toString(), mGender, file,
                etInfoName.getText().toString(),
                etInfoPhone.getText().toString(),
                etInfoAddress.getText().toString(),
                etInfoArea.getText().toString()).compose(bindToLife()).subscribe(new Observer<SimpleResponse<Void>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog is shown when the request subscribes and is dismissed on either error
                // or completion.
                loadingDialog.show();
            }

            @Override
            public void onNext(SimpleResponse<Void> voidSimpleResponse) {
                // Code 1 closes the screen, and the server message is shown as a toast in every
                // case.
                if (voidSimpleResponse.getCode() == 1) {
                    finish();
                }
                ToastUtils.showShort(voidSimpleResponse.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Errors only dismiss the dialog: no message is shown and the form stays open.
                loadingDialog.dismiss();
            }

            @Override
            public void onComplete() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_info;
    }

    public void openPhoto() {
        // Opens the gallery for a single image, with a camera entry, a circular crop and
        // compression. The result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .selectionMedia(images)
                .synOrAsy(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled picks, a missing result intent and other request codes.
        if (resultCode == Activity.RESULT_OK && (data != null) && requestCode == PictureConfig.CHOOSE_REQUEST) {
            images = PictureSelector.obtainMultipleResult(data);

            // Takes the first selected entry and prefers the cropped file, then the compressed
            // file, then the original path. Because crop is enabled, the cropped path wins
            // whenever the entry was cut.
            if (images.get(0).isCut()) {
                headPath = images.get(0).getCutPath();
            } else if (images.get(0).isCompressed()) {
                headPath = images.get(0).getCompressPath();
            } else {
                headPath = images.get(0).getPath();
            }
            // Previews the local file right away; nothing is uploaded until the user saves.
            GlideApp.with(this)
                    .load(new File(headPath))
                    .into(civHead);
        }

    }
}
