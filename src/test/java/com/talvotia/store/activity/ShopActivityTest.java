package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.fragment.ShopBrandsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37/J40: the shop's brands tab, and a brand added with its logo. */
public class ShopActivityTest extends StoreTestCase {

    @Test
    public void anAddedBrandShowsInTheBrandsTab() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "logo.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn();

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        Fragment brands = null;
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopBrandsFragment) {
                brands = f;
            }
        }
        RecyclerView list = brands.getView().findViewById(R.id.recycler_view1);
        waitFor("the brands", () -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();

        click(brands.getView().findViewById(R.id.add_btn));
        AddBrandActivity add = Robolectric.buildActivity(AddBrandActivity.class, started(shop, AddBrandActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("新品牌");
        click(add.findViewById(R.id.iv_logo));
        Intent pick = started(add, BGAPhotoPickerActivity.class);
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        ImageView logo = add.findViewById(R.id.iv_logo);
        Drawable placeholder = logo.getDrawable();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, chooseFirst(picker));
        waitFor("the uploaded logo", () -> logo.getDrawable() != placeholder);

        click(add.findViewById(R.id.commit_btn));
        waitForToast("品牌添加成功");
        assertTrue(add.isFinishing());
        waitFor("the new brand", () -> list.getAdapter().getItemCount() == before + 1);
    }

    static Intent chooseFirst(BGAPhotoPickerActivity picker) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) root.getChildAt(1);
        assertEquals(1, photos.getCount());
        photos.performItemClick(null, 0, 0);
        root.getChildAt(0).performClick();
        return shadowOf(picker).getResultIntent();
    }
}
