/*
 * Collects three identity photos in turn. A tap on a photo slot records which slot is in progress
 * in mType and offers camera or gallery. If a permission is missing it is requested, and the same
 * path is retried once it is granted. Each returned image is scaled, shown, Base64-encoded and
 * uploaded. The presenter reports the stored file name back into mImagNames. "Next" goes on only
 * when all three names are present.
 */
package com.midano.qmwallet.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.midano.qmwallet.bean.RealNeedBean;
import com.midano.qmwallet.bean.RealUpOnBean;
import com.midano.qmwallet.config.WholeConfig;
import com.midano.qmwallet.mvp.base.BaseActivity;
import com.midano.qmwallet.mvp.contract.RealName2Contract;
import com.midano.qmwallet.mvp.model.RealName2Model;
import com.midano.qmwallet.mvp.presenter.RealName2Presenter;
import com.midano.qmwallet.utils.DialogUtils;
import com.midano.qmwallet.utils.MResource;
import com.midano.qmwallet.utils.ReadImgToBinary2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 实名认证照片：身份证正面（1）、反面（2）、银行卡（3），拍照或从相册选择，逐张上传；
 * 全部上传后去填写资料（RealNameTxtActivity，type 2）
 */
public class RealName2Activity extends BaseActivity implements RealName2Contract.View {
    /**
     * Used both as the permission request code and as the activity request code, so one value
     * leads through both steps of each path.
     */
    private static final int CAMERA_REQUEST = 100;
    private static final int GALLERY_REQUEST = 200;
    /**
     * Bounding size, in both width and height, for the decoded preview and the encoded upload.
     */
    private static final int PHOTO_SIZE = 800;
    private RealName2Presenter mPresenter;
    /**
     * Slot type - 1 holds the server's name for photo type; for example, type 3 uses index 2. A
     * null entry means that photo is not uploaded yet.
     */
    private final String[] mImagNames = new String[3];
    /**
     * Set on tap and read later in upload. It therefore has to stay unchanged across the dialog,
     * the permission request and the camera or gallery round trip.
     */
    private int mType;
    /**
     * Set by camera() and read in onActivityResult to find the captured image.
     */
    private File mFile;

    @Override
    protected void initPresenters() {
        mPresenter = new RealName2Presenter();
        mPresenter.attachVM(this, new RealName2Model());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(obtainRootView());
        setTitle("实名认证", "", true);
        // Photo views have ids photo_1 to photo_3, one per slot, matching types 1 to 3.
        for (int type = 1; type <= mImagNames.length; type++) {
            photoView(type).setOnClickListener(this);
        }
        findViewById(MResource.getIdByName(this, "id", "next")).setOnClickListener(this);
    }

    private ImageView photoView(int type) {
        return (ImageView) findViewById(MResource.getIdByName(this, "id", "photo_" + type));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        for (int type = 1; type <= mImagNames.length; type++) {
            // Views are compared by identity against each slot's view. A match records the slot
            // before the dialog opens.
            if (v == photoView(type)) {
                mType = type;
                choosePhoto();
            }
        }
        if (v.getId() == MResource.getIdByName(this, "id", "next")) {
            next();
        }
    }

    private void choosePhoto() {
        View view = LayoutInflater.from(this).inflate(MResource.getIdByName(this, "layout", "dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(this, view, true, true);
        dialog.findViewById(MResource.getIdByName(this, "id", "play")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                camera();
            }
        });
        dialog.findViewById(MResource.getIdByName(this, "id", "choose")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                gallery();
            }
        });
    }

    private void camera() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            return;
        }
        // One file per slot in the external storage root, for example realname2.jpg for type 2. A
        // retake overwrites it.
        mFile = new File(Environment.getExternalStorageDirectory(), "realname" + mType + ".jpg");
        // The authority is the "packagename" string resource plus ".fileprovider", and it must
        // match the provider declared for the app.
        Uri uri = FileProvider.getUriForFile(this, getResources().getString(MResource.getIdByName(this, "string", "packagename")) + ".fileprovider", mFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the full-size image to the shared URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    private void gallery() {
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_REQUEST);
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), GALLERY_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result or a first entry that is not granted counts as a denial. The user gets a
        // toast and no retry.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("Permission Denied");
        } else if (requestCode == CAMERA_REQUEST) {
            camera();
        } else if (requestCode == GALLERY_REQUEST) {
            gallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick does nothing, so the slot keeps its earlier image and name.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST) {
            upload(mFile.getAbsolutePath());
        } else if (requestCode == GALLERY_REQUEST && data != null) {
            // Gallery results carry their image in data, so a null Intent is ignored.
            upload(pathOf(data.getData()));
        }
    }

    private String pathOf(Uri uri) {
        // Asks the content provider for the file path column. The raw URI path is the fallback
        // when the query fails or returns no rows.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }

    private void upload(String path) {
        // Decodes the image scaled within 800 by 800. A null result shows a toast and leaves the
        // slot unchanged.
        Bitmap bitmap = ReadImgToBinary2.getBitmap(path, PHOTO_SIZE, PHOTO_SIZE);
        if (bitmap == null) {
            showToast("选择图片失败");
            return;
        }
        // The preview appears before the upload reply, so a slot can show an image whose name is
        // still null.
        photoView(mType).setImageBitmap(bitmap);
        String merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
        String image = ReadImgToBinary2.imgToBase64(path, PHOTO_SIZE, PHOTO_SIZE, bitmap, null);
        // mType is sent along so the reply is stored in the slot it came from, even if another
        // slot is tapped before it arrives.
        mPresenter.updateSingle(new RealUpOnBean(merchantNo, mType, image), mType);
    }

    @Override
    public void updateSingleSuccess(int type, String str) {
        mImagNames[type - 1] = str;
    }

    private void next() {
        for (String name : mImagNames) {
            // Any null name stops here. All three uploads must have answered before going on.
            if (name == null) {
                showToast("请先上传全部照片");
                return;
            }
        }
        // The names keep slot order: front of ID card, back, then bank card.
        RealNeedBean bean = new RealNeedBean(new ArrayList<>(Arrays.asList(mImagNames)));
        // Type 2 opens RealNameTxtActivity in fill-in mode with the uploaded names.
        startActivity(new Intent(this, RealNameTxtActivity.class).putExtra("type", 2).putExtra("data", bean));
    }

    @Override
    public View obtainRootView() {
        // Inflates a new view on every call; onCreate calls it once.
        return LayoutInflater.from(this).inflate(MResource.getIdByName(this, "layout", "activity_realname2"), null);
    }
}
