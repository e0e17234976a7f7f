/*
 * Screen for picking one local image. onCreate binds the views, starts a LocalImageScanner on a
 * background thread with a progress dialog, then wires the listeners: the title toggles the folder
 * list, a folder click calls selected, and a photo click returns the file path. selected points
 * currentDir at the chosen folder, loadPhotos lists its image files into a new PhotoAdapter, and
 * the folder list is rebuilt with only that folder marked.
 */
package com.weldetec.gold.ui.home.exchange;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.ImageFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ShowLocalPicActivity extends BaseActivity {

    private GridView gridView;
    private PhotoAdapter photoAdapter;
    /**
     * Refilled in place by loadPhotos and given to each new PhotoAdapter.
     */
    private List<String> photoPaths = new ArrayList<String>();
    File currentDir;
    int selectedIndex;
    ListView folderList;
    String title;
    private TextView titleView;
    ProgressDialog progressDialog;
    /**
     * The background scan and ImageScanHandler use this together with folders; the scan mechanics
     * are inside those classes.
     */
    HashSet<String> seenPaths = new HashSet<String>();
    List<ImageFloder> folders = new ArrayList<ImageFloder>();
    Handler handler = new ImageScanHandler(this);
    int folderIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindBackButton must run before bindListeners, because it looks up titleView, folderList
        // and gridView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_local_pic);
        bindBackButton();
        startScan();
        bindListeners();
    }

    private void startScan() {
        // Without mounted external storage no scan starts and no progress dialog is shown.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new LocalImageScanner(this)).start();
    }

    private void bindListeners() {
        titleView.setOnClickListener(new FolderToggleClickListener(this));
        folderList.setOnItemClickListener(new FolderItemClickListener(this));
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.top_bar_tv_center)).setText("从本地相册选择图片");
        gridView = (GridView) findViewById(R.id.photoGridView);
        titleView = (TextView) findViewById(R.id.tv_title);
        folderList = (ListView) findViewById(R.id.folderlist);
    }

    final void loadPhotos() {
        //        循环遍历图片目录，拿到所有图片的路径
        if (currentDir == null) {
            Toast.makeText(getApplicationContext(), "擦，一张图片没扫描到", Toast.
                    LENGTH_SHORT).show();
            return;
        }
        this.photoPaths.clear();
        // Only names that ImageFileFilter accepts are kept.
        this.photoPaths.addAll(Arrays.asList(currentDir.list(new ImageFileFilter(this))));
        // Reversed so the grid shows the order opposite to what list() returned.
        Collections.reverse(photoPaths);
        photoAdapter = new PhotoAdapter(getApplicationContext(),
                photoPaths,
                currentDir.getAbsolutePath());
        gridView.setAdapter(photoAdapter);
        // Title shows the title field plus the number of files found.
        titleView.setText(title + "(" + photoPaths.size() + "张)");
    }

    public void selected(int index) {
        // Index is a position in folders, as passed from the folder list click.
        currentDir = new File(folders.get(index).getDir());
        loadPhotos();
        // The label uses the folder's stored count, which can differ from the number of files
        // loadPhotos just listed.
        titleView.setText(folders.get(index).getName() + "(" + folders.get(index).getCount() + "张)");
        // Marks only the chosen folder, so at most one row shows the check.
        for (int i = 0; i < folders.size(); i++) {
            if (i == index) {
                folders.get(index).setFloaderChoosed(true);
            } else {
                folders.get(i).setFloaderChoosed(false);
            }
        }
        // A new adapter makes the list redraw with the new marks.
        folderList.setAdapter(new FolderAdapter(this, folders));
        //隐藏列表
        folderList.setVisibility(View.INVISIBLE);
        // Same hide animation as FolderToggleClickListener: 500 px down over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 500);
        translateAnimation.setDuration(200);
        folderList.startAnimation(translateAnimation);
    }
}
