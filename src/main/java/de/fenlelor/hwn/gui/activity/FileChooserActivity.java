/*
 * Browses the file system as a list, starting at /sdcard/. loadDirectory shows folders first and
 * then files, each group sorted, with a ".." parent entry on top. Tapping a folder or the parent
 * entry reloads the list for that path. Tapping a file shows a progress dialog and runs
 * FileChooserRunnable with the chosen item on a new thread. onListItemClick matches the type
 * strings "Folder" and "Parent Directory" set in loadDirectory, ignoring case, so the two must
 * stay in step.
 */
package de.fenlelor.hwn.gui.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import de.fenlelor.apputils.util.DialogUtils;
import de.fenlelor.hwn.adapter.FileChooserAdapter;
import de.fenlelor.hwn.adapter.ResultItem;
import de.fenlelor.hwn.constants.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileChooserActivity extends ListActivity {
  private File currentDirectory;
  private FileChooserAdapter fileAdapter;

  ProgressDialog progressDialog;

  private String startFilePath = null;

  private void loadDirectory(File dirPath) {
    // If listFiles returns null, the loop throws inside the try and the catch leaves both lists
    // empty, so at most the parent entry is shown.
    File[] dirs = dirPath.listFiles();
    this.setTitle("Current Dir: " + dirPath.getName());
    List<ResultItem> dirData = new ArrayList<ResultItem>();
    List<ResultItem> fileData = new ArrayList<ResultItem>();

    try {
      for (File dir : dirs) {
        if (dir.isDirectory()) {

          dirData.add(new ResultItem(dir.getName(), "Folder", dir
              .getAbsolutePath()));
        } else {
          fileData.add(new ResultItem(dir.getName(),
                                      "File Size: " + dir.length(), dir
                                          .getAbsolutePath()));
        }
      }
    } catch (Exception e) {

    }
    // Requires ResultItem to be Comparable; the order comes from its compareTo.
    Collections.sort(dirData);
    Collections.sort(fileData);
    dirData.addAll(fileData);
    // The test uses the folder name alone, so any folder named sdcard, at any depth, gets no
    // parent entry.
    if (!dirPath.getName().equalsIgnoreCase("sdcard"))
      dirData.add(0, new ResultItem("..", "Parent Directory", dirPath
          .getParent()));
    fileAdapter = new FileChooserAdapter(this, dirData);
    this.setListAdapter(fileAdapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    currentDirectory = new File("/sdcard/");
    loadDirectory(currentDirectory);
    
    Intent i = getIntent();
    // Read after the first directory has already been loaded.
    startFilePath = i.getStringExtra(Settings.importModeKey);
  }

  @Override
  protected void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    ResultItem o = fileAdapter.getItemAt(position);
    if (o.getType().equalsIgnoreCase("folder")
        || o.getType().equalsIgnoreCase("parent directory")) {
      currentDirectory = new File(o.getPath());
      loadDirectory(currentDirectory);
    } else {
      progressDialog = DialogUtils.showProgressDialog(this);
      // The chosen item is passed to the runnable, which runs off the UI thread.
      new Thread(new FileChooserRunnable(this, o)).start();
    }
  }
}
