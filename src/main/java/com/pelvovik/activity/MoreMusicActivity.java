/*
 * Shows cloud music categories and returns one chosen track. onYunMusic passes the type URL, the
 * music URL and an optional title. onCreate hosts a ListView in a FrameLayout and asks
 * MoreMusicModel for the categories of the type URL with "audio". Whichever callback the model
 * uses, results flow onSuccess → onRdCloudMusic → onSound, which fills the list with menu names. A
 * tap opens that category's CloudSoundFragment on top of the list, and a selection there becomes
 * the result. A failed category load closes the screen.
 */
package com.pelvovik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.fragment.CloudSoundFragment;
import com.pelvovik.listener.OnSelectionListener;
import com.pelvovik.manager.UIConfiguration;
import com.pelvovik.model.AudioMusicInfo;
import com.pelvovik.model.IMusicApi;
import com.pelvovik.mvp.model.MoreMusicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud music library: the categories from the type URL; a category opens its list
 * ({@link CloudSoundFragment} over the music URL) and the chosen track is answered as
 * {@link #EXTRA_PATH}, {@link #EXTRA_NAME}, {@link #EXTRA_DURATION} (ms).
 * The artist of the authorization info, when given, is the title.
 */
public class MoreMusicActivity extends BaseActivity {

    public static final String EXTRA_PATH = "extra_music_path";
    public static final String EXTRA_NAME = "extra_music_name";
    public static final String EXTRA_DURATION = "extra_music_duration";
    private static final String EXTRA_TYPE_URL = "extra_type_url";
    private static final String EXTRA_MUSIC_URL = "extra_music_url";
    private static final String EXTRA_TITLE = "extra_title";

    /**
     * The fragment container; it needs the id set in onCreate because openCategory replaces its
     * content by id.
     */
    private FrameLayout mContent;

    /**
     * @param cloud whether the cloud library is meant (the only library here)
     */
    public static void onYunMusic(Context context, boolean cloud, String typeUrl, String musicUrl,
                                  UIConfiguration.CloudAuthorizationInfo authorizationInfo, int requestCode) {
        Intent intent = new Intent(context, MoreMusicActivity.class);
        intent.putExtra(EXTRA_TYPE_URL, typeUrl);
        intent.putExtra(EXTRA_MUSIC_URL, musicUrl);
        // Without authorization info no title extra is sent, and onCreate keeps the default title.
        if (authorizationInfo != null)
            intent.putExtra(EXTRA_TITLE, authorizationInfo.artist);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null)
            setTitle(title);
        mContent = new FrameLayout(this);
        // A FrameLayout built in code has no id, and a fragment transaction cannot target a view
        // without one, so a fresh id is generated.
        mContent.setId(View.generateViewId());
        setContentView(mContent);
        final ListView listView = new ListView(this);
        mContent.addView(listView);
        new MoreMusicModel(this, new MoreMusicModel.IMusicCallBack() {
            @Override
            public void onFailed() {
                // The screen closes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }

            @Override
            public void onSound(final ArrayList<String> ids, final ArrayList<IMusicApi> apis) {
                // Names keep the order of apis, so list row i opens ids.get(i); ids and apis must
                // be parallel lists of equal length or taps open the wrong category or go out of
                // bounds.
                List<String> names = new ArrayList<>();
                for (IMusicApi api : apis)
                    names.add(api.getMenu());
                listView.setAdapter(new ArrayAdapter<>(MoreMusicActivity.this,
                        android.R.layout.simple_list_item_1, names));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row index picks the category id from the list captured when
                        // the adapter was set.
                        openCategory(ids.get(position));
                    }
                });
            }

            /**
             * Categories given without their ids list: each category carries its id.
             */
            @Override
            public void onRdCloudMusic(ArrayList<IMusicApi> apis) {
                // Builds the parallel ids list from each category's own id, keeping the same order
                // so onSound can index it by row.
                ArrayList<String> ids = new ArrayList<>();
                for (IMusicApi api : apis)
                    ids.add(api.getId());
                onSound(ids, apis);
            }

            @Override
            public void onSuccess(List list) {
                // Items that are not IMusicApi are dropped without notice, so rows only ever show
                // real categories.
                ArrayList<IMusicApi> apis = new ArrayList<>();
                for (Object item : list)
                    if (item instanceof IMusicApi)
                        apis.add((IMusicApi) item);
                onRdCloudMusic(apis);
            }
        }).getSoundType(getIntent().getStringExtra(EXTRA_TYPE_URL), "audio");
    }

    private void openCategory(String category) {
        CloudSoundFragment fragment = new CloudSoundFragment();
        // The category id, the music URL from the starting intent and "audio" select what the
        // fragment loads.
        fragment.setSound(category, getIntent().getStringExtra(EXTRA_MUSIC_URL), "audio");
        fragment.setListener(new OnSelectionListener() {
            @Override
            public void onSelection(AudioMusicInfo info) {
                // Answers with path, name and duration (ms) of the chosen track, then closes; the
                // category list is not returned to.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, info.getPath())
                        .putExtra(EXTRA_NAME, info.getName()).putExtra(EXTRA_DURATION, info.getDuration()));
                finish();
            }

            /**
             * The track could not be fetched: the list stays for another pick.
             */
            @Override
            public void onCancel() {
                onToast(R.string.load_http_failed);
            }
        });
        // Putting the transaction on the back stack makes Back return to the category list instead
        // of closing the screen.
        getSupportFragmentManager().beginTransaction().replace(mContent.getId(), fragment)
                .addToBackStack(null).commit();
    }
}
