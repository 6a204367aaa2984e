// Stand-in for BGAPhotoPicker's BGAPhotoPickerActivity (the device's gallery): only the members
// this app calls.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the pictures found under Pictures, DCIM, the camera dir and the app's external files dir;
 * the user ticks up to maxChooseCount and 确定 returns their paths. As the device's gallery it also
 * answers GET_CONTENT for a picture.
 */
public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private ListView mListView;
    private Button mOkButton;
    private int mMaxChooseCount;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** The list shows no thumbnails, so there is no loading to pause. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxChooseCount = intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        // This stub only searches the camera dir for pictures already there. In the library, a
        // non-null dir also adds a take-photo entry that saves into it, which this stub does not
        // offer.
        collect((File) intent.getSerializableExtra(EXTRA_CAMERA_FILE_DIR));
        collect(getExternalFilesDir(null));

        mOkButton = new Button(this);
        mOkButton.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            SparseBooleanArray checked = mListView.getCheckedItemPositions();
            for (int i = 0; i < mPhotos.size(); i++) {
                if (checked.get(i)) chosen.add(mPhotos.get(i));
            }
            Intent result = new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, chosen);
            // Asked as the device's gallery (GET_CONTENT), it answers the picture's Uri.
            if (!chosen.isEmpty()) result.setData(Uri.fromFile(new File(chosen.get(0))));
            setResult(RESULT_OK, result);
            finish();
        });
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPhotos));
        ArrayList<String> selected = getSelectedPhotos(intent);
        if (selected != null) {
            for (String path : selected) {
                if (mPhotos.contains(path)) mListView.setItemChecked(mPhotos.indexOf(path), true);
            }
        }
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListView.getCheckedItemCount() > mMaxChooseCount) {
                mListView.setItemChecked(position, false);
                Toast.makeText(this, "最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            }
            showCount();
        });
        showCount();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mOkButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void showCount() {
        mOkButton.setText("确定(" + mListView.getCheckedItemCount() + "/" + mMaxChooseCount + ")");
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif")) && !mPhotos.contains(file.getPath())) {
                mPhotos.add(file.getPath());
            }
        }
    }
}
