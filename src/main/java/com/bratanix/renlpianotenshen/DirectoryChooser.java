package com.bratanix.renlpianotenshen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Dialog for moving through subdirectories from rootPath down. The listener gets the directory
 * shown when the select button is pressed.
 */
public class DirectoryChooser {

	private boolean createAllowed = true;

	/**
	 * Interface defining a callback to be invoked when a directory is chosen.
	 */
	public interface OnDirectoryChosenListener {
		/**
		 * The implementation of this method will be invoked when a directory is
		 * chosen.
		 * 
		 * @param chosenDir
		 *            the full path to the chosen directory. No trailing
		 *            separator is included.
		 */
		void onSelected(String chosenDir);
	}

	public String rootPath = "";
	private String currentPath = "";
	private TextView pathView = null;
	private List<String> entries = null;
	private OnDirectoryChosenListener listener = null;
	private ArrayAdapter<String> adapter = null;
	private Context context;

	/**
	 * Creates a DirectoryChooser which executes the provided callback when a
	 * directory is chosen.
	 * 
	 * @param context
	 *            the application context.
	 * @param listener
	 *            the object that implements the interface
	 *            DirectoryChooser.OnDirectoryChosenListener, ready to be
	 *            invoked. The listener is allowed to be null.
	 */
	public DirectoryChooser(Context context, OnDirectoryChosenListener listener) {
		this.context = context;
		try {
			StringBuilder temp = new StringBuilder();
			boolean useExternalStorage = false;
			// The first found mount point is the candidate root path; joined, several would name
			// no directory.
			for (String v : getMountedVolumes())
				if (temp.length() == 0)
					temp.append(v);
			String tempOutput = temp.toString();
			// Empty output, output without a slash, or output containing ']' falls back to the
			// external storage directory.
			if ((tempOutput.equals("")) || !tempOutput.contains("/")
					|| tempOutput.contains("]")) {
				useExternalStorage = true;
			} else
				rootPath = tempOutput;

			if (useExternalStorage) {
				rootPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
			}
		} catch (Exception error) {
			rootPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}
		this.listener = listener;
		try {
			// Canonical form is needed because the back key compares currentPath, which is
			// canonical, to rootPath by string equality. If this fails, rootPath keeps its
			// uncanonical value.
			rootPath = new File(rootPath).getCanonicalPath();
		} catch (IOException ioe) {
		}
	}

	/**
	 * Sets whether the user will be allowed to create a new directory from
	 * within the DirectoryChooser dialog. The default value of this setting is
	 * {@code true}.
	 * 
	 * @param value
	 *            if set to {@code true} the DirectoryChooser will create a
	 *            button providing the ability to dynamically create a new
	 *            directory where needed.
	 */
	public void setCreateAllowed(boolean value) {
		createAllowed = value;
	}

	/**
	 * Shows the DirectoryChooser dialog on the screen. The currently selected
	 * directory will be initially set to the path that has been provided in
	 * {@code chosenDir}. If this path does not exist, the initially selected
	 * directory will be set to {@code rootPath}.
	 * 
	 * @param chosenDir
	 *            a full path to the initially selected directory of the
	 *            DirectoryChooser dialog.
	 */
	public void show(String chosenDir) {
		// A path that is missing or is not a directory falls back to rootPath.
		File chosenFile = new File(chosenDir);
		if (chosenFile.exists() && chosenFile.isDirectory()) {
			// Good, directory exists
		} else {
			// File does not exist
			chosenDir = rootPath;
		}

		String tempCur = "";
		try {
			tempCur = new File(chosenDir).getCanonicalPath();
		} catch (IOException ioe) {
			// If the start path cannot be made canonical, no dialog is shown.
			return;
		}

		currentPath = tempCur;

		// The adapter is built on this same list object, and refresh() refills it in place.
		// Reassigning the field would leave the list on screen stale.
		entries = listSubdirectories(currentPath);

		class DCOnClickListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Tapping an entry appends its name and moves into that subdirectory.
				currentPath += "/"
						+ ((AlertDialog) dialog).getListView()
								.getAdapter().getItem(which);
				refresh();

			}

		}
		;

		AlertDialog.Builder dialogBuilder = buildDialog(tempCur, entries,
				new DCOnClickListener());

		dialogBuilder.setPositiveButton(context.getResources()
				.getString(R.string.select),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// A null listener makes selection a no-op apart from closing the dialog.
						if (listener != null) {
							listener.onSelected(currentPath);
						}
					}
				}).setNegativeButton("Cancel", null);

		final AlertDialog dirsDialog = dialogBuilder.create();

		// Back key goes to the parent directory until rootPath or the filesystem top is reached
		dirsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					// At rootPath, or at the top when shown outside it, the key is not consumed.
					// Because the dialog is not cancelable, it stays open.
					if (!currentPath.equals(rootPath) && new File(currentPath).getParent() != null) {
						currentPath = new File(currentPath).getParent();
						refresh();
						handled = true;
					}
				}
				return handled;
			}
		});
		dirsDialog.show();
	}

	/**
	 * Returns false if the path already exists or mkdir fails. Only one level is created, so the
	 * parent must exist.
	 */
	private boolean createDirectory(String dir) {
		File newDir = new File(dir);
		if (!newDir.exists()) {
			return newDir.mkdir();
		} else
			return false;
	}

	/**
	 * Returns only names, sorted. A missing path, a non-directory, or any exception gives an empty
	 * list. This includes listFiles returning null for an unreadable directory.
	 */
	private List<String> listSubdirectories(String path) {
		List<String> dirs = new ArrayList<String>();

		try {
			File dir = new File(path);
			if (!dir.exists() || !dir.isDirectory()) {
				return dirs;
			}

			File[] files = dir.listFiles();

			for (File file : files) {
				if (file.isDirectory()) {
					dirs.add(file.getName()); 
				}
			}
		} catch (Exception e) {
		}

		// String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
		Collections.sort(dirs, new Comparator<Object>() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareNames((String) o1, (String) o2);
			}

			public int compareNames(String lhs, String rhs) {
				return lhs.compareTo(rhs);
			}
		});

		return dirs;
	}

	/**
	 * Also reassigns pathView and adapter, which refresh() depends on.
	 */
	private AlertDialog.Builder buildDialog(String path, List<String> entries,
			DialogInterface.OnClickListener handler) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

		 
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.VERTICAL);

		pathView = new TextView(context);
		pathView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		pathView.setTextAppearance(context, android.R.style.TextAppearance_Large);
		pathView.setTextColor(Color.parseColor("#717572"));
		pathView.setGravity(Gravity.CENTER);
		pathView.setText(path);
		
		Button btnCreate = new Button(context);

		btnCreate.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		btnCreate.setPadding(10, 10, 10, 20);
		btnCreate.setText(context.getResources().getString(R.string.new_folder));

		// Create new directory button click
		btnCreate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText input = new EditText(context);
				new AlertDialog.Builder(context)
						.setTitle(context.getResources().getString(
								R.string.new_folder_name))
						.setView(input)
						.setPositiveButton(context.getResources().getString(
								R.string.ok),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int arg1) {
										String newFolderName = input
												.getText().toString();
										// The name is used as typed. An empty name gives a path
										// that already exists, so creation fails.
										String newDir = currentPath + "/"
												+ newFolderName;
										if (createDirectory(newDir)) {
											// On success the dialog moves into the new directory.
											currentPath = newDir;
											refresh();
											Toast.makeText(
													context,
													context.getResources()
															.getString(
																	R.string.success_folder_created),
													Toast.LENGTH_SHORT).show();
										} else {
 
											// This character check only chooses which failure
											// message is shown. It runs after mkdir has already
											// failed.
											if (newFolderName.contains("\"")
													|| newFolderName
															.contains("//")
													|| newFolderName
															.contains("|")
													|| newFolderName
															.contains("\\")
													|| newFolderName
															.contains("?")
													|| newFolderName
															.contains("*")
													|| newFolderName
															.contains("<")
													|| newFolderName
															.contains(":")
													|| newFolderName
															.contains(">")
													|| newFolderName
															.contains("+")
													|| newFolderName
															.contains("[")
													|| newFolderName
															.contains("]")
													|| newFolderName
															.contains("/")
													|| newFolderName
															.contains("'")) {
												Toast.makeText(
														context,
														context.getResources()
																.getString(
																		R.string.folder_name_invalid_symbols),
														Toast.LENGTH_LONG)
														.show();
											} else {
												Toast.makeText(
														context,
														context.getResources()
																.getString(
																		R.string.failed_create)
																+ " '"
																+ newFolderName
																+ "' "
																+ context
																		.getResources()
																		.getString(
																				R.string.folder),
														Toast.LENGTH_LONG)
														.show();
											}
										}

									}
								}).setNegativeButton("Cancel", null).show();

			}
		});

		if (!createAllowed) {
			btnCreate.setVisibility(View.GONE);
		}

		titleLayout.addView(pathView);
		titleLayout.addView(btnCreate);

		dialogBuilder.setCustomTitle(titleLayout);

		adapter = createListAdapter(entries);
		// -1 means no entry starts checked.
		dialogBuilder.setSingleChoiceItems(
				adapter, -1, handler);
		// Not cancelable, so the back key only reaches the key listener above.
		dialogBuilder.setCancelable(false);

		return dialogBuilder;
	}

	/**
	 * Valid only after show() has built the dialog. Before that, entries, pathView and adapter
	 * are null.
	 */
	private void refresh() {
		entries.clear();
		entries.addAll(listSubdirectories(currentPath));
		pathView.setText(currentPath);
		adapter.notifyDataSetChanged();
	}

	private ArrayAdapter<String> createListAdapter(List<String> items) {
		return new ArrayAdapter<String>(context,
				android.R.layout.select_dialog_item, android.R.id.text1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (v instanceof TextView) {
					// Enable list item (directory) text wrapping
					TextView tv = (TextView) v;
					// Wrap-content height plus no ellipsis lets long directory names wrap onto
					// several lines.
					tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					tv.setEllipsize(null);
				}
				return v;
			}
		};
	}

	/**
	 * Runs "mount" and keeps read-write vold lines with a listed filesystem that do not mention
	 * asec. From each kept line it collects every argument that starts with '/' and does not
	 * contain "vold". For example, "/dev/block/vold/179:1 /mnt/sdcard vfat rw" yields
	 * "/mnt/sdcard".
	 */
	static public HashSet<String> getMountedVolumes() {
		HashSet<String> fileSet = new HashSet<String>();
		String processOutput = "";

		try {
			Process process = new ProcessBuilder().command("mount")
					.redirectErrorStream(true).start();
			process.waitFor();
			InputStream in = process.getInputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				processOutput = processOutput + new String(buffer, 0, count);
			}
			in.close();
		} catch (Exception e) {
			// On failure the output stays empty, no line matches, and an empty set is returned.
			e.printStackTrace();
		}

		for (String line : processOutput.split("\n")) {

			if (!line.toLowerCase(Locale.US).contains("asec"))
				if (line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*"))
					for (String argument : line.split(" ")) {
						if (argument.startsWith("/")
								&& !argument.toLowerCase(Locale.US).contains(
										"vold"))
							fileSet.add(argument);
					} 
		}

		return fileSet;
	}

}
