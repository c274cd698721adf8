/*
 * Lets the user walk the folder tree and pick one folder. onCreate binds the list to folderNames,
 * and showFolder refills that list in place for each folder visited. A tap on PARENT goes up, any
 * other name goes into that subfolder, and the choose button returns the folder on screen. folder
 * always holds the last folder passed to showFolder, so that folder is the one returned.
 */
package com.valletia.glass.magnifier.magnifying.mirror.folderselectionlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valletia.glass.magnifier.magnifying.mirror.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses folders from the one given in the "folder" extra. The chosen folder comes back in the
 * "folder" extra with RESULT_OK; Back returns nothing.
 */
public class FolderSelectionActivity extends Activity {

    public static final String PARENT = "..";
    public File folder;
    public TextView folderPath;
    /** The shown folder's subfolders, after PARENT where it has a parent. */
    public final List<String> folderNames = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_selection);
        folderPath = (TextView) findViewById(R.id.folderPath);
        // The adapter is backed by folderNames itself, so showFolder must change that list in
        // place and then notify.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folderNames);
        ListView folderList = (ListView) findViewById(R.id.folderList);
        folderList.setAdapter(adapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = folderNames.get(position);
                showFolder(name.equals(PARENT) ? folder.getParentFile() : new File(folder, name));
            }
        });
        findViewById(R.id.chooseFolder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("folder", folder.getPath()));
                finish();
            }
        });
        // The starting folder must be given. showFolder runs last because it needs folderPath and
        // adapter to be set.
        showFolder(new File(getIntent().getStringExtra("folder")));
    }

    public void showFolder(File shown) {
        folder = shown;
        folderPath.setText(shown.getPath());
        List<String> subfolders = new ArrayList<>();
        // listFiles gives null for an unreadable path or for a plain file, which leaves only
        // PARENT in the list.
        File[] files = shown.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory())
                    subfolders.add(file.getName());
            }
        }
        // Sorted in String order, so capitals come before lowercase: B before a.
        Collections.sort(subfolders);
        folderNames.clear();
        // The root, and relative paths without a parent, get no PARENT entry, so the user cannot
        // go above them.
        if (shown.getParentFile() != null)
            folderNames.add(PARENT);
        folderNames.addAll(subfolders);
        adapter.notifyDataSetChanged();
    }
}
