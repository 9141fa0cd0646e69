/*
 * Records audio with MediaRecorder into a temp file under a save directory and, on stop, renames
 * it using the start time and duration. onCreate picks a default directory from the first mounted
 * volume, then loads preferences, which may replace it with a stored choice. Each start command
 * reloads preferences and calls startRecording. startRecording sets source, format and encoder
 * from string settings, falls back through two other directories when no temp file can be made,
 * and retries once with the microphone and 3GP if prepare or start fails. The instance flag
 * recording blocks a second recorder and gates stopRecording.
 */
package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.game.framework.impl.PlayerActivity;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class PianoRecordingService extends Service {
	
	/**
	 * Static flags are shared across instances; isRecording is set true on every start request
	 * and false again when the recorder then fails to start.
	 */
	static boolean isRecording = false;
	/**
	 * Holds the name of the last file kept by stopRecording; being static, it outlives this
	 * service instance.
	 */
	static String lastFileName = "";
	static boolean isPaused = false;

	/**
	 * getService on this binder returns the running instance, so bound clients can call
	 * startRecording and stopRecording on it.
	 */
	private final IBinder binder = new LocalBinder();
	MediaRecorder recorder;
	File outputFile, recordDir, savedFile;
	/**
	 * Wall-clock milliseconds. startMillis is set only after recorder.start returns, and
	 * stopRecording subtracts it to get the duration.
	 */
	Long startMillis, durationMillis;
	/**
	 * True only from a successful start until stopRecording.
	 */
	boolean recording = false;
	/**
	 * These defaults are overwritten by loadPreferences before any recorder is built, and its own
	 * defaults differ: "0" for source and file type.
	 */
	String audioSourceSetting = "1";
	String fileExtension = ".mp4";
	String audioQualitySetting = "2";
	String saveDirPath = "";

	/**
	 * Taken from the Date given to startRecording and formatted into the saved file name.
	 */
	Date startTime;
	String fileTypeSetting = "1";
	boolean insertIntoMediaStore = false;
	boolean autoSaveCloud, wifiOnly = false;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public class LocalBinder extends Binder {
		public PianoRecordingService getService() {
			return PianoRecordingService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The directory is worked out first, so loadPreferences can keep it as the fallback when
		// prefChosenDir is not stored.
		initSaveDirectory();
		loadPreferences(getApplicationContext());

	}
	// The first mount point is taken; joined, several would name no directory.
	@SuppressLint("NewApi")
	private void initSaveDirectory(){
		// From KitKat on, the path goes under Android/data/<package>; the branch below appends the
		// recording path straight to the volume root.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			try{
				StringBuilder sB = new StringBuilder();
				for (String s : DirectoryChooser.getMountedVolumes()){
					if (sB.length() == 0) sB.append(s);
				}
				String strExternalStorage = sB.toString();
				// A volume string that is empty, has no slash or contains ']' is rejected, and
				// primary external storage is used instead.
				if (strExternalStorage.equals("") || !strExternalStorage.contains("/") || strExternalStorage.contains("]")) saveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + getResources().getString(R.string.local_rec_path); else saveDirPath = strExternalStorage + "/Android/data/" + getPackageName() + getResources().getString(R.string.local_rec_path);

			} catch (Exception e){
				// Any exception while listing volumes falls back to primary external storage with
				// the same app-specific suffix.
				saveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + getResources().getString(R.string.local_rec_path);

			}
		}
		else {
			try{
				StringBuilder sB = new StringBuilder();
				for (String s : DirectoryChooser.getMountedVolumes()){
					if (sB.length() == 0) sB.append(s);
				}
				String strExternalStorage = sB.toString();
				if (strExternalStorage.equals("") || !strExternalStorage.contains("/") || strExternalStorage.contains("]")) saveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.local_rec_path); else saveDirPath = strExternalStorage + getResources().getString(R.string.local_rec_path);

			} catch (Exception e){
				saveDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.local_rec_path);

			}
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		isRecording = true;
		startRecording(new Date(), getApplicationContext());
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The static flag is raised before the attempt; startRecording lowers it only when the
		// microphone retry fails too.
		isRecording = true;
		startRecording(new Date(), getApplicationContext());
		// START_STICKY asks the system to recreate the service after it is killed and call this
		// again with a null intent, which this method does not read.
		return START_STICKY;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	public void startRecording(Date date, Context context) {
		// Reloading on every start picks up changes, such as prefAudioSource set to "0" by an
		// earlier failed start.
		loadPreferences(context);
		// Create recording directory
		recordDir = new File(saveDirPath);

		// The result of directory creation is ignored; a missing directory makes createTempFile
		// throw, which leads into the fallback below.
		if (!recordDir.exists()) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				recordDir.mkdirs();
			else recordDir.mkdir();
		}

		// While recording, a repeat start only reloads preferences and ensures the directory; the
		// running recorder is left as it is.
		if (!recording) {
			
		    recorder = new MediaRecorder();
		    startTime = date;

		
		    //select audio source
		    try{
		    	// A value outside "0" to "4" sets no source; MediaRecorder then rejects
		    	// setOutputFormat, the catch ends this block and no format is set.
		    	if (audioSourceSetting.equals("0")){
		    		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		    	} else if (audioSourceSetting.equals("1")){
		    		recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
		    	} else if (audioSourceSetting.equals("2")){
		    		recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_UPLINK);
		    	} else if (audioSourceSetting.equals("3")){
		    		recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_DOWNLINK);
		    	} else if (audioSourceSetting.equals("4")){
		    		recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
		    	}
		    	//select output format
		    	if (fileTypeSetting.equals("0")){
		    		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		    		// fileExtension follows the chosen format; an unmatched fileTypeSetting leaves
		    		// the previous extension in place.
		    		fileExtension = ".3gp";
		    	} else if (fileTypeSetting.equals("1")){
		    		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		    		fileExtension = ".mp4";
		    	}
		    	else if (fileTypeSetting.equals("2")){
		    		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		    		fileExtension = ".amr";
		    	}
		    	
		    } catch(Exception e) {e.printStackTrace();}
		    
		    //select audio encoder
		    
		    try{
		    // The encoder needs an output format already set. If this throws, AMR_NB is tried
		    // once, and that also fails when no format was set.
		    if (audioQualitySetting.equals("0")){
	    	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		    	} else if (audioQualitySetting.equals("1")){
		    		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
		    	}
		    	else if (audioQualitySetting.equals("2")){
		    		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		    	}
		
		    
		    } catch(Exception e) {
		    	try {recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		    } catch (Exception e1){e1.printStackTrace();}
		    }
		    
		    try{
		    	// Exceptions from these two requests are swallowed, so a refused rate does not
		    	// stop setup.
		    	recorder.setAudioEncodingBitRate(320000);
		    	recorder.setAudioSamplingRate(44100);
		    } catch(Exception e){}
		    

		    //create output file  	    
		    try {outputFile = File.createTempFile("temporary", fileExtension, recordDir);}
		    catch (IOException e1) {
					// If no temp file can be made in the chosen directory, primary storage without
					// the Android/data segment is tried. On success that path is saved as
					// prefChosenDir, so later starts begin there.
					saveDirPath = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ getResources().getString(R.string.local_rec_path);
					recordDir = new File(saveDirPath);
					
					if (!recordDir.exists()) {
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
							recordDir.mkdirs();
						else recordDir.mkdir();
					}
		    	
				// createTempFile inserts a generated part between prefix and suffix, as in
				// temp<digits>.mp4, and creates the empty file, so recordings in one directory do
				// not collide.
				try{outputFile = File.createTempFile("temp", fileExtension,recordDir);
				SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = defaultPreferences.edit();
				editor.putString("prefChosenDir", saveDirPath);
				editor.commit();
				}catch(IOException e){outputFile = null;}
		    }
		     //try alternative directory if output file doesn't exist
		     if (outputFile == null || !outputFile.exists()) {
		    	 
		    	// Reached when no temp file could be made in either directory above; it switches
		    	// back to the default app-specific path.
		    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		    		saveDirPath = Environment
		    		.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getPackageName() + getResources().getString(R.string.local_rec_path);
		    	else saveDirPath = Environment
		    		.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.local_rec_path);
		    	// This third directory is the platform default, app-specific from KitKat on;
		    	// success here is also saved as prefChosenDir.
		    	recordDir = new File(saveDirPath);

		    	if (!recordDir.exists()) {
		    		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		    			recordDir.mkdirs();
		    		else recordDir.mkdir();
		    	}

				try{outputFile = File.createTempFile("temp", fileExtension,recordDir);
				SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = defaultPreferences.edit();
				editor.putString("prefChosenDir", saveDirPath);
				editor.commit();
				}catch(IOException e2){outputFile = null; Toast.makeText(getApplicationContext(), "This device doesn't support the recording feature", Toast.LENGTH_LONG).show();}
		     }
		    try{
			// With outputFile null this throws and is ignored; prepare below then fails and
			// triggers the microphone retry.
			recorder.setOutputFile(outputFile.getAbsolutePath());
			} catch(Exception e){

			}
		    
		    // startMillis and recording change only after start returns, so after a failed start
		    // stopRecording has nothing to do.
		    try {
				recorder.prepare();
				recorder.start();
				startMillis = System.currentTimeMillis();
				recording = true;
			} catch (Exception e) {
				File recordingFileToDelete;
				try {
					// The temp file from the failed attempt is deleted; if outputFile is null,
					// both steps throw and are skipped.
					recordingFileToDelete = new File(outputFile.getAbsolutePath());
				} catch (Exception e1){recordingFileToDelete = null;}
				try{recordingFileToDelete.delete();} catch(Exception e1){}
				SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				// The microphone is saved as the source, so the next start goes straight to what
				// this retry uses.
				if (!audioSourceSetting.equals("0")){
					SharedPreferences.Editor editor = defaultPreferences.edit();
					editor.putString("prefAudioSource", "0");
					editor.commit();
				}
				try {
					// The failed recorder is released and replaced. The retry always uses the
					// microphone with 3GP, whatever fileTypeSetting says.
					recorder.release();
					recorder = new MediaRecorder();
					recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
					fileExtension = ".3gp";
				} catch (Exception e2){e2.printStackTrace();}
				
				try{
				    if (audioQualitySetting.equals("0")){
			    	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				    	} else if (audioQualitySetting.equals("1")){
				    		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
				    	}
				    	else if (audioQualitySetting.equals("2")){
				    		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				    	}
				
				    
				    } catch(Exception e2) {recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); }
				    
				    try{
				    	recorder.setAudioEncodingBitRate(320000);
				    	recorder.setAudioSamplingRate(44100);
				    } catch(Exception e2){}
				    
				    // A fresh temp file goes in the current recordDir, which may be any of the
				    // three directories tried above.
				    try {outputFile = File.createTempFile(
								"temp",
								fileExtension,
								recordDir);
					}catch (IOException e2) {outputFile = null;}
				    
				    try {
						recorder.setOutputFile(outputFile.getAbsolutePath());
						recorder.prepare();
						recorder.start();
						startMillis = System.currentTimeMillis();
						recording = true;
					} catch (Exception e2) {
						// Only when the retry also fails is the static flag cleared; recording
						// stays false.
						recorder.release();
						isRecording = false;
						Toast.makeText(getApplicationContext(), "This device doesn't support the recording feature", Toast.LENGTH_LONG).show();
					}
					

			}
		}
	
	}

	/**
	 * isGame picks the name pattern: a game name starts with PlayerActivity.songName, any other
	 * name starts with the file_name string, and both then add the start time, duration and
	 * extension.
	 */
	public void stopRecording(Context context, boolean isGame) {
		if (recording) {
			// stop throws when no audio data came yet; the short file is deleted below.
			try {recorder.stop();} catch (RuntimeException e){}
			recorder.release();
			// The duration counts from the successful start, not from the start request.
			durationMillis = System.currentTimeMillis() - startMillis;
			String duration = formatDuration(durationMillis);
			// dd-MM-yyyy hh:mm:aa gives a 12-hour time with an am/pm marker; colons become
			// hyphens, so the name carries none.
			String dateString = android.text.format.DateFormat.format("dd-MM-yyyy hh:mm:aa", startTime).toString().replaceAll(":", "-");
			
			File recordingFile = new File(outputFile.getAbsolutePath());
			if (isGame)
				lastFileName = (PlayerActivity.songName + " " + context.getResources().getString(R.string.game_file_name) + dateString + ". " + context.getResources().getString(R.string.duration) + duration + fileExtension);
    		else lastFileName = (context.getResources().getString(R.string.file_name)
    				+ dateString + ". " + context.getResources().getString(R.string.duration) + duration + fileExtension);
    		
			// saveDirPath and recordDir were set together by the last startRecording, so the
			// rename stays within one directory.
			savedFile = new File(saveDirPath, lastFileName);
			// A name that cannot be made keeps the recording under its temp name.
			try {if (!recordingFile.renameTo(savedFile)) {savedFile = recordingFile; lastFileName = savedFile.getName();}} catch (Exception e){
				try{savedFile.delete();} catch (Exception e1){}
				try{recordingFile.delete();} catch(Exception e1){}
			}
			try{
			// length()/1024 truncates, so any file under 2048 bytes is deleted: 2047 gives 1 and
			// is deleted, 2048 gives 2 and is kept.
			if ((savedFile.length()/1024) <= 1)	savedFile.delete() ;
			} catch (Exception e){}
			// Cleared even when the file was deleted, so the next start builds a new recorder.
			recording = false;
		}
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds. The padding zero of the seconds is then
	 * stripped, so "05" shows as "5" and 10 seconds as "10".
	 */
	private String formatDuration(long recordingDuration) {
		// Example: 3,725,000 ms gives 1 hr, 2 min and 5 s, built as "1hr,2 min 05 secs" and
		// trimmed to "1hr,2 min 5 secs".
		int hrs = (int) (recordingDuration / (60 * 60 * 1000));
		int min = (int) ((recordingDuration % (60 * 60 * 1000)) / (60 * 1000));
		int sec = (int) (((recordingDuration % (60 * 60 * 1000)) % (60 * 1000)) / (1000));
		String hours = "";
		if (hrs > 0)
			hours = hrs + "hr,";
		String seconds = "";
		if (sec < 10) seconds += "0"+sec; else seconds += sec;
		
		String durationLabel = hours + seconds + " sec";
		// Under one minute the minutes are dropped and the unit is "sec": 7,000 ms becomes "07
		// sec", then "7 sec".
		if (!(min == 0)) {
			durationLabel = hours + min + " min " + seconds + " secs";
		}
		// At zero length only the first digit of "00" is removed, since the second follows a
		// digit, leaving "0 sec".
		durationLabel = durationLabel.replaceAll("(?<!\\d)0(?=\\d)", "");
		durationLabel = durationLabel.replaceAll("-", "");
		durationLabel = durationLabel.replaceAll(":", "");
		return durationLabel;
	}

	/**
	 * Each call overwrites every setting. prefChosenDir falls back to the current saveDirPath, so
	 * the path from initSaveDirectory stays until a directory is stored.
	 */
	private void loadPreferences(Context context) {
		SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		fileTypeSetting = defaultPreferences.getString("prefFileType", "0");
		audioSourceSetting = defaultPreferences.getString("prefAudioSource", "0");
		insertIntoMediaStore = defaultPreferences.getBoolean("prefInsertIntoMediaStore", false);
		audioQualitySetting = defaultPreferences.getString("prefAudioQuality", "2");
		saveDirPath = defaultPreferences.getString("prefChosenDir", saveDirPath);
		autoSaveCloud = defaultPreferences.getBoolean("prefAutoSaveCloud", false);
		wifiOnly = defaultPreferences.getBoolean("prefWifiOnly", false);
	}

}
